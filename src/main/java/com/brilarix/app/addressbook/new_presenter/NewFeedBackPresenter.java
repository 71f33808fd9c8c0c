/*
 * Sends feedback through FeedbackUtil and handles the reply. The presenter registers itself with
 * the view when it is built. submit marks it busy and passes the view's content, title and files,
 * together with a handler, to FeedbackUtil. The handler clears the busy flag, stops the loading
 * view, and then either closes the page or shows an error toast.
 */
package com.brilarix.app.addressbook.new_presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.brilarix.app.addressbook.bean.Result;
import com.brilarix.app.addressbook.new_interface.INewFeedBackContracts;
import com.brilarix.app.addressbook.util.FeedbackUtil;

/**
 * 意见反馈提交: 交给 FeedbackUtil 上传, 成功后关闭页面
 */
public class NewFeedBackPresenter implements INewFeedBackContracts.INewFeedBackPresenter {
    private final Context context;
    private final INewFeedBackContracts.INewFeedBackView view;
    /**
     * True from submit until the handler receives a reply.
     */
    private boolean submitting;

    /**
     * A Handler built with no Looper binds to the thread that creates it, so the presenter must be
     * built on the main thread.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Cleared before the result is checked, so every reply, good or bad, allows another
            // submission.
            submitting = false;
            view.stopLoading();
            // A Result with what 0 and errorCode 0 counts as success. With what 0 and, say,
            // errorCode 3, the server's message is shown. Any other what, or a null obj, shows the
            // generic failure text.
            if (msg.what == 0 && msg.obj != null && ((Result) msg.obj).getErrorCode() == 0) {
                Toast.makeText(context, "提交成功", Toast.LENGTH_SHORT).show();
                view.finishPage();
            } else if (msg.what == 0 && msg.obj != null) {
                Toast.makeText(context, ((Result) msg.obj).getErrorMessage(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "提交失败, 请稍后重试", Toast.LENGTH_SHORT).show();
            }
        }
    };

    public NewFeedBackPresenter(Context context, INewFeedBackContracts.INewFeedBackView view) {
        this.context = context;
        this.view = view;
        view.setPresenter(this);
    }

    /**
     * 上一次提交未返回前不再提交
     */
    @Override
    public boolean isSubmit() {
        return !submitting;
    }

    @Override
    public void submit() {
        // Set before the upload starts, so a second tap asks isSubmit and gets false; submit
        // itself does not check the flag.
        submitting = true;
        new FeedbackUtil().submitFeedback(context, handler, view.getFeedBackContents(), view.getFeedBackTitle(), view.getFeedBackUploadPicList());
    }
}
