/*
 * Shows one email in full. The activity reads the summary mail and flags from its launching
 * Intent, then asks EmailModel for the detail with bindMail as the callback. bindMail fills the
 * subject, time, sender, receiver and cc rows, the HTML body and the attachment list. Receiver and
 * cc lines are cut to their first four ';'-separated entries, and their more-links switch between
 * full and cut text using receiverExpanded and ccExpanded. Every button click goes to Tracker and
 * then to clickView, which acts by view id, and tapping an attachment builds a download request.
 */
package com.brilarix.app.addressbook.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bigkoo.convenientbanner.g.a;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.applog.tracker.Tracker;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.bean.DpmMailAttachBean;
import com.brilarix.app.addressbook.bean.DpmMailBean;
import com.brilarix.app.addressbook.email.model.EmailModel;
import com.brilarix.app.addressbook.file.FileModel;
import com.brilarix.app.addressbook.rvds.util.ToastUtil;
import com.brilarix.app.addressbook.util.FileUtils;
import com.brilarix.app.addressbook.util.OkHttpUtils;
import com.brilarix.app.addressbook.util.AppConfig;
import com.brilarix.app.addressbook.util.FileTypeUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.jalnotix.base.monitor.Monitor;

import fm.jiecao.jcvideoplayer_lib.g.b;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

public class EmailDetailActivity extends BasicActivity {
    TextView countView;
    ImageView backView;
    AppBarLayout appBarLayout;
    TextView senderView;
    TextView senderContentView;
    TextView receiverLabelView;
    TextView receiverContentView;
    TextView receiverMoreView;
    TextView titleView;
    TextView timeView;
    WebView contentWebView;
    ImageView deleteView;
    ImageView forwardView;
    ImageView newMailView;
    ListView attachmentList;
    View attachmentsContainer;
    TextView ccLabelView;
    TextView ccContentView;
    TextView ccMoreView;
    LinearLayout ccLayout;

    /**
     * Starts as the summary from the Intent extra and is replaced by the detailed mail in
     * bindMail; the delete, forward, toggle and attachment handlers all read whichever value is
     * current.
     */
    private DpmMailBean mail;
    private boolean isDrafts;
    private int position;
    /**
     * True means the next tap on the receiver more-link shows the full list; clickView flips it
     * after each tap.
     */
    private boolean receiverExpanded = true;
    /**
     * Receiver entries split on ';' in bindMail; the cut text and the more-link depend on whether
     * there are more than four.
     */
    private String[] receivers;
    private String[] ccers;
    /**
     * Same role as receiverExpanded, for the cc row.
     */
    private boolean ccExpanded = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The onTrace call with true marks the start of onCreate and the call with false marks its
        // end; onRestart, onResume and onStart use the same pair.
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.EmailDetailActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_detail);
        countView = findViewById(R.id.tv_email_other_back);
        appBarLayout = findViewById(R.id.al_email_other);
        senderView = findViewById(R.id.tv_email_detail_sender);
        senderContentView = findViewById(R.id.tv_email_detail_sender_content);
        receiverLabelView = findViewById(R.id.tv_email_detail_receiver);
        receiverContentView = findViewById(R.id.tv_email_detail_receiver_content);
        receiverMoreView = findViewById(R.id.tv_email_detail_receiver_more);
        titleView = findViewById(R.id.tv_email_detail_title);
        timeView = findViewById(R.id.tv_email_detail_time);
        contentWebView = findViewById(R.id.tv_email_detail_web);
        deleteView = findViewById(R.id.tv_email_detail_delete);
        forwardView = findViewById(R.id.tv_email_detail_zhuanfa);
        newMailView = findViewById(R.id.tv_email_detail_news);
        attachmentList = findViewById(R.id.lv_email_detail_attach);
        attachmentsContainer = findViewById(R.id.view_lists);
        ccLabelView = findViewById(R.id.tv_email_detail_ccer);
        ccContentView = findViewById(R.id.tv_email_detail_receiver_ccer_content);
        ccMoreView = findViewById(R.id.tv_email_detail_ccer_more);
        ccLayout = findViewById(R.id.ll_email_detail_cc);
        backView = findViewById(R.id.iv_email_back);
        // Each clickable view gets a handler that reports the click and then forwards it to
        // clickView, which chooses the action by view id.
        findViewById(R.id.iv_email_back).setOnClickListener(view -> onBackClick(view));
        findViewById(R.id.tv_email_detail_news).setOnClickListener(view -> onNewMailClick(view));
        findViewById(R.id.tv_email_detail_zhuanfa).setOnClickListener(view -> onForwardClick(view));
        findViewById(R.id.tv_email_detail_delete).setOnClickListener(view -> onDeleteClick(view));
        findViewById(R.id.tv_email_detail_ccer_more).setOnClickListener(view -> onCcMoreClick(view));
        findViewById(R.id.tv_email_detail_receiver_more).setOnClickListener(view -> onReceiverMoreClick(view));
        // initView uses contentWebView and loadIntentData uses countView, so both must run after
        // the lookups above; bindMail later touches nearly every view found here.
        initView();
        loadIntentData();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.EmailDetailActivity", "onCreate", false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes AppConfig.downloadPath and everything under it once the screen is torn down.
        FileUtils.deleteRecursively(AppConfig.downloadPath);
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.EmailDetailActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.EmailDetailActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.EmailDetailActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.EmailDetailActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.EmailDetailActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.EmailDetailActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.brilarix.app.addressbook.activity.EmailDetailActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

    private void loadIntentData() {
        // isDrafts is kept for deleteMail; type, default -1, is only passed on to the detail
        // request.
        isDrafts = getIntent().getBooleanExtra("isDrafts", false);
        int type = getIntent().getIntExtra("type", -1);
        int count = getIntent().getIntExtra("count", 0);
        // A count of 0, which is also the default when the extra is missing, hides the counter
        // instead of showing "0".
        if (count == 0) {
            countView.setVisibility(View.GONE);
        } else {
            countView.setText(String.valueOf(count));
        }
        mail = (DpmMailBean) getIntent().getSerializableExtra("mailinfo");
        position = getIntent().getIntExtra("position", 0);
        // The summary mail must carry an email id; bindMail is handed over as the callback that
        // receives the detailed mail and overwrites this summary.
        EmailModel.getEmailDetail(mail.getEmailId(), type, this::bindMail);
    }

    /**
     * Delete callback: returns RESULT_OK to the caller, shows a "deleted successfully" toast and
     * closes the screen.
     */
    private Unit onDeleteSuccess() {
        this.setResult(RESULT_OK);
        ToastUtil.showToast("删除成功");
        finish();
        return null;
    }

    /**
     * Stores the detailed mail for later handlers, sets up the attachments, loads the HTML body
     * with no base URL, and then fills the header rows.
     */
    private Unit bindMail(DpmMailBean mailBean) {
        mail = mailBean;
        showAttachments();
        contentWebView.loadDataWithBaseURL(null, mail.getContent(), "text/html", "utf-8", null);

        // A null or empty subject shows the placeholder "无标题" (no subject).
        titleView.setText(TextUtils.isEmpty(mail.getSubject()) ? "无标题" : mail.getSubject());
        timeView.setText(mail.getReceiveTime());
        senderContentView.setText(Html.fromHtml(mail.getSender()));
        // Kept in the field so the more-link toggle can rebuild the cut text later.
        receivers = mail.getReceiver().split(";");
        String mCcer = mail.getCc();
        // "a;b;c" splits into 3 entries and is shown whole, while "a;b;c;d;e" splits into 5,
        // reveals the more-link and shows "a;b;c;d...".
        if (receivers.length <= 4) {
            receiverContentView.setText(Html.fromHtml("<font color='#ff4f81bd'>" + mail.getReceiver()
                    + "</font><font color='#ffc7c7cc'>"));
        } else {
            receiverMoreView.setVisibility(View.VISIBLE);
            StringBuffer buffer = new StringBuffer();
            buffer.append(receivers[0] + ";" + receivers[1] + ";" + receivers[2] + ";" + receivers[3]).append("...");
            receiverContentView.setText(Html.fromHtml("<font color='#ff4f81bd'>" + buffer.toString()
                    + "</font><font color='#ffc7c7cc'>"));
        }
        // A null, empty or lone ',' cc value hides the whole cc row, and ccers is then never
        // filled.
        if (TextUtils.isEmpty(mCcer) || ",".equals(mCcer)) {
            ccLayout.setVisibility(View.GONE);
        } else {
            // Same four-entry cut rule as for receivers.
            ccers = mail.getCc().split(";");
            if (ccers.length <= 4) {
                ccContentView.setText(Html.fromHtml("<font color='#ff4f81bd'>" + mail.getCc()
                        + "</font><font color='#ffc7c7cc'>"));
            } else {
                ccMoreView.setVisibility(View.VISIBLE);
                StringBuffer buffer = new StringBuffer();
                buffer.append(ccers[0] + ";" + ccers[1] + ";" + ccers[2] + ";" + ccers[3]).append("...");
                ccContentView.setText(Html.fromHtml("<font color='#ff4f81bd'>" + buffer.toString()
                        + "</font><font color='#ffc7c7cc'>"));
            }
        }
        return null;
    }

    /**
     * All six click handlers report the view to Tracker first and then share clickView, so the
     * action depends only on the view id.
     */
    private void onBackClick(View view) {
        Tracker.onClick(view);
        clickView(view);
    }

    private void onNewMailClick(View view) {
        Tracker.onClick(view);
        clickView(view);
    }

    private void onForwardClick(View view) {
        Tracker.onClick(view);
        clickView(view);
    }

    private void onDeleteClick(View view) {
        Tracker.onClick(view);
        clickView(view);
    }

    private void onCcMoreClick(View view) {
        Tracker.onClick(view);
        clickView(view);
    }

    private void onReceiverMoreClick(View view) {
        Tracker.onClick(view);
        clickView(view);
    }

    private void initView() {
        // Reads the body as UTF-8 and enables zoom with the built-in controls at a medium default
        // zoom.
        contentWebView.getSettings().setDefaultTextEncodingName("utf-8");
        contentWebView.getSettings().setSupportZoom(true);
        contentWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        contentWebView.getSettings().setBuiltInZoomControls(true);
    }

    /**
     * Deletion starts only when the mail has an id, and an empty id returns without any message.
     * isDrafts is passed along, and onDeleteSuccess is handed over as the callback.
     */
    private void deleteMail() {
        String emailId = mail.getEmailId();
        if (TextUtils.isEmpty(emailId)) {
            return;
        }
        EmailModel.deleteEmailOther(emailId, isDrafts, this::onDeleteSuccess);
    }

    /**
     * Builds display names for the attachment list and wires item taps to download requests.
     */
    private void showAttachments() {
        List<String> nameList = new ArrayList<>();
        if (mail.getAttachments() != null && mail.getAttachments().size() > 0) {
            // Names are added in attachment order, so list position i matches
            // getAttachments().get(i) in the click handler. A URL with no '@' gives lastIndexOf
            // -1, so the whole URL becomes the name.
            for (int i = 0; i < mail.getAttachments().size(); i++) {
                // 附件名取自附件地址中最后一个 @ 之后的部分
                nameList.add(mail.getAttachments().get(i).getAttachmentUrl()
                        .substring(mail.getAttachments().get(i).getAttachmentUrl().lastIndexOf("@") + 1, mail
                                .getAttachments().get(i).getAttachmentUrl().length()));
            }
        }
        // 有附件并且有下载权限时显示附件列表
        if (mail.getHasAttachments() && AppConfig.hasDownloadPermission) {
            // When either condition fails, no adapter is set and the container's visibility is
            // left unchanged.
            attachmentsContainer.setVisibility(View.VISIBLE);
            ArrayAdapter<String> arrayAdapter =
                    new ArrayAdapter<>(this, R.layout.mail_attachments, nameList);
            attachmentList.setAdapter(arrayAdapter);
        }
        // The listener is attached even when the list stays hidden, and each tap checks the
        // download permission again.
        attachmentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Tracker.onItemClick(parent, view, position, id);
                //附件地址
                String url = mail.getAttachments().get(position).getAttachmentUrl();
                int pointIndex = url.lastIndexOf(".");
                String fileType = url.substring(pointIndex + 1);
                String attachmentId = mail.getAttachments().get(position).getId();
                String emailId = mail.getEmailId();
                if (AppConfig.hasDownloadPermission) {
                    Map<String, String> params = new HashMap<>();
                    params.put("emailId", emailId);
                    params.put("attachmentId", attachmentId);
                    params.put("attachmentUrl", url);
                    String type = FileTypeUtils.getFileType(fileType.toLowerCase());
                    // The "not_allowed" result from FileTypeUtils shows a toast pointing to
                    // Outlook instead of downloading.
                    if ("not_allowed".equals(type)) {
                        ToastUtil.showToast("文件格式不支持，请使用outLook查看");
                    } else {
                        // The request carries the email id, attachment id and URL. The monitor
                        // report runs only after downloadAttachment returns.
                        FileModel.downloadAttachment(params);
                        Monitor.Companion.report("208");
                    }

                } else {
                    // Without download permission the tap only shows a "no download permission"
                    // toast.
                    ToastUtil.showToast("对不起,您暂无下载权限!");
                }
            }
        });
    }

    /**
     * Dispatches a click by view id; ids not listed here do nothing.
     */
    public void clickView(View v) {
        switch (v.getId()) {
            case R.id.tv_email_detail_news:
                // Opens a blank compose screen; nothing from this mail is passed.
                startActivity(new Intent(EmailDetailActivity.this, SendEmailActivity.class));
                break;
            case R.id.tv_email_detail_delete:
                // Deletion needs confirmation: "关闭" (close) only closes the dialog, while "确定"
                // (confirm) runs deleteMail and then dismisses it.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage("是否删除此邮件?");
                builder.setNegativeButton("关闭", null);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Tracker.onClick(dialog, which);
                        deleteMail();
                        dialog.dismiss();
                    }
                });
                builder.show();
                break;
            case R.id.iv_email_back:
                finish();
                break;
            case R.id.tv_email_detail_zhuanfa:
                // Reply and forward need a loaded mail with a receiver value; otherwise the tap is
                // ignored.
                if (mail == null || mail.getReceiver() == null) {
                    return;
                }
                // Binds cancel, forward and reply views. Forward and reply both dismiss, log a
                // monitor code and open RepMailInfoActivity with this mail. They differ only in
                // the type extra: 2 for forward, 1 for reply.
                new fm.jiecao.jcvideoplayer_lib.g.a(this, R.layout.dialog_email_detail_ips) {
                    @Override
                    public void convert(b helper) {
                        helper.e(R.id.tv_cancle, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Tracker.onClick(v);
                                dismiss();
                            }
                        });
                        helper.e(R.id.tv_zhuanfa, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Tracker.onClick(v);
                                dismiss();
                                OkHttpUtils.sendMonitorLog("207");
                                Intent intent = new Intent(EmailDetailActivity.this, RepMailInfoActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("mailinfo", mail);
                                bundle.putInt("type", 2);
                                intent.putExtras(bundle);
                                EmailDetailActivity.this.startActivity(intent);
                            }
                        });
                        helper.e(R.id.tv_reply, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Tracker.onClick(v);
                                dismiss();
                                OkHttpUtils.sendMonitorLog("202");
                                Intent intent = new Intent(EmailDetailActivity.this, RepMailInfoActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("mailinfo", mail);
                                bundle.putInt("type", 1);
                                intent.putExtras(bundle);
                                EmailDetailActivity.this.startActivity(intent);
                            }
                        });
                    }
                }
                        .setWidth((int) (a.c(this) * 0.95F))
                        .backgroundLight(0.5)
                        .fromBottom().showDialog();
                break;
            case R.id.tv_email_detail_receiver_more:
                // While receiverExpanded is true, the tap shows every receiver and relabels the
                // link "隐藏" (hide). Otherwise it relabels the link "详情" (details) and rebuilds the
                // same four-entry cut text that bindMail built.
                if (receiverExpanded) {
                    receiverMoreView.setText("隐藏");
                    receiverContentView.setText(Html.fromHtml("<font color='#ff4f81bd'>" + mail.getReceiver()
                            + "</font><font color='#ffc7c7cc'>"));
                } else {
                    receiverMoreView.setText("详情");
                    if (receivers.length <= 4) {
                        receiverContentView.setText(Html.fromHtml("<font color='#ff4f81bd'>" + mail.getReceiver()
                                + "</font><font color='#ffc7c7cc'>"));
                    } else {
                        StringBuffer buffer = new StringBuffer();
                        buffer.append(receivers[0] + ";" + receivers[1] + ";" + receivers[2] + ";" + receivers[3])
                                .append("...");
                        receiverContentView.setText(Html.fromHtml("<font color='#ff4f81bd'>" + buffer.toString()
                                + "</font><font color='#ffc7c7cc'>"));
                    }
                }
                // Flipping after each tap alternates full and cut views, starting with the full
                // list on the first tap.
                receiverExpanded = !receiverExpanded;
                break;
            case R.id.tv_email_detail_ccer_more:
                // Mirrors the receiver toggle, using ccers and ccExpanded.
                if (ccExpanded) {
                    ccMoreView.setText("隐藏");
                    ccContentView.setText(Html.fromHtml("<font color='#ff4f81bd'>" + mail.getCc()
                            + "</font><font color='#ffc7c7cc'>"));
                } else {
                    ccMoreView.setText("详情");
                    if (ccers.length <= 4) {
                        ccContentView.setText(Html.fromHtml("<font color='#ff4f81bd'>" + mail.getCc()
                                + "</font><font color='#ffc7c7cc'>"));
                    } else {
                        StringBuffer buffer = new StringBuffer();
                        buffer.append(ccers[0] + ";" + ccers[1] + ";" + ccers[2] + ";" + ccers[3])
                                .append("...");
                        ccContentView.setText(Html.fromHtml("<font color='#ff4f81bd'>" + buffer.toString()
                                + "</font><font color='#ffc7c7cc'>"));
                    }
                }
                ccExpanded = !ccExpanded;
                break;
        }
    }
}
