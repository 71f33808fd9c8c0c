/*
 * Shows one article from the DetailParams stored for this class and finishes at once if there is
 * none. It draws the list's copy of the article immediately, then requests the full detail by
 * contentId and redraws when data comes back. show therefore runs up to twice and calls
 * audioView.play each time.
 */
package com.brilarix.culture.detail;

import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brilarix.culture.R;
import com.brilarix.culture.api.CultureDetailApi;
import com.brilarix.culture.data.CultureShareData;
import com.brilarix.culture.data.DetailParams;
import com.brilarix.culture.data.ItemResponse;
import com.brilarix.culture.util.ReadCountUtil;
import com.brilarix.culture.widget.AudioProgressView;
import com.google.gson.Gson;
import com.jalnotix.base.arouter.ARouterInterface;
import com.jalnotix.base.global.GlobalKt;
import com.jalnotix.base.http.callback.HttpCallback;
import com.jalnotix.base.http.model.HttpData;
import com.jalnotix.base.view.BaseActivity;

/**
 * 文章详情：标题、发布信息、音频或朗读、正文，可分享到企业微信
 */
public class CultureDetailActivity extends BaseActivity {
    private ItemResponse item;
    private AudioProgressView audioView;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_culture_detail);
        findViewById(R.id.detail_back).setOnClickListener(v -> finish());
        findViewById(R.id.detail_share).setOnClickListener(v -> share());
        audioView = findViewById(R.id.detail_audio);
        // Params are read through GlobalKt.getData, with this activity class as the key.
        DetailParams params = (DetailParams) GlobalKt.getData(CultureDetailActivity.class);
        item = params == null ? null : params.getItem();
        if (item == null) {
            finish();
            return;
        }
        show();
        f.n.a.c_2.j(this).a(new CultureDetailApi(item.getContentId())).r(new HttpCallback<HttpData<ItemResponse>>() {
            @Override
            public void onSucceed(HttpData<ItemResponse> result) {
                // A null payload keeps the list's copy of the article on screen.
                if (result.getData() != null) {
                    item = result.getData();
                    show();
                }
            }
        });
    }

    /**
     * Redraws every field from item. The info line joins department, time and formatted read count
     * with two spaces, so readNum "12" ends the line with "12 阅读".
     */
    private void show() {
        ((TextView) findViewById(R.id.detail_title)).setText(item.getTitle());
        ((TextView) findViewById(R.id.detail_info)).setText(item.getPubDept() + "  " + item.getPubTime() + "  " + ReadCountUtil.format(item.getReadNum()) + " 阅读");
        ((TextView) findViewById(R.id.detail_content)).setText(item.getContent());
        audioView.play(item.getVoiceUrl(), item.getContent());
    }

    private void share() {
        // The article type goes into the moudle slot, and secret is left empty.
        CultureShareData data = new CultureShareData(item.getContentId(), item.getType(), "", item.getTitle());
        Object service = ARouter.getInstance().build("/culture/mobShare/ShareARouterImpl").navigation();
        // If the route yields nothing that implements ARouterInterface, sharing does nothing.
        if (service instanceof ARouterInterface) {
            ((ARouterInterface) service).operate(new Gson().toJson(data), null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        audioView.release();
    }
}
