/*
 * Turns View clicks into calls on a shared OnClickCallback, tagging each with the sourceId fixed
 * at construction so one callback can tell several views apart.
 */
package com.brilarix.culture.generated.callback;

import android.view.View;

/**
 * 绑定布局的点击回调，按 sourceId 区分来源
 */
public final class ClickCallbackListener implements View.OnClickListener {
    final OnClickCallback mListener;
    final int mSourceId;

    public ClickCallbackListener(OnClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface OnClickCallback {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }
}
