/*
 * Shows a bottom share picker: a RoundCornerDialog wrapping a grid of platform cells, each with an
 * icon and a label. Construction inflates the layout, takes span and list from the Builder (or the
 * factory's default list when there is none), builds the adapter and grid, and then wires the item
 * click. A tapped cell passes its platform type to the registered listener and closes the dialog.
 * The listener is read at tap time, so it may be set after show().
 */
package com.brilarix.app.addressbook.view.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilarix.app.addressbook.R;

import f.f.a.c.a.c_2;
import f.f.a.c.a.e_2;

import java.util.List;

public class CommonShareDialog {

    public interface OnPlatformClickListener {

        void onPlatformClick(int platformType);
    }

    public static final class Builder {

        /**
         * Copied over the dialog's default of 5 whenever a builder is used; initViews lowers
         * anything above 5 to 5.
         */
        private int spanCount;

        private List<SharePlatformEntity> paltformList;

        public CommonShareDialog build(Context context) {
            return new CommonShareDialog(context, this);
        }

        public Builder setList(List<SharePlatformEntity> paltformList) {
            this.paltformList = paltformList;
            return this;
        }

        public Builder setSpanCount(int spanCount) {
            this.spanCount = spanCount;
            return this;
        }
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Binds one SharePlatformEntity per cell of share_dialog_item: the label goes into tv_title
     * and the icon resource into iv_icon.
     */
    public class ShareListAdapter extends c_2<SharePlatformEntity, e_2> {

        public ShareListAdapter() {
            super(R.layout.share_dialog_item);
        }

        @Override
        protected void convert(e_2 view, SharePlatformEntity entity) {
            view.getView(R.id.ll_item);
            ImageView ivIcon = view.getView(R.id.iv_icon);
            TextView tvName = view.getView(R.id.tv_title);
            tvName.setText((entity.getPlatformText()));
            ivIcon.setImageResource(entity.getPlatformIcon());
        }
    }

    private static final int DEFAULT_SPAN_COUNT = 5;

    private RoundCornerDialog dialog;

    private RecyclerView recyclerView;

    private ShareListAdapter adapter;

    private Context context;

    private int spanCount = DEFAULT_SPAN_COUNT;

    private List<SharePlatformEntity> platformList;

    private OnPlatformClickListener platformClickListener;


    /**
     * Without a builder, the span stays at DEFAULT_SPAN_COUNT and the list comes from
     * SharePlatformFactory.getDefaultPlatforms().
     */
    private CommonShareDialog(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.share_common_dialog, null);
        dialog = new RoundCornerDialog(this.context, view, "分享");
        applyBuilder(null);
        initViews(view);
        setupClickListeners();
    }

    private CommonShareDialog(Context context, Builder builder) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.share_common_dialog, null);
        dialog = new RoundCornerDialog(this.context, view, "分享");
        // The order matters: initViews reads spanCount and platformList, so applyBuilder must run
        // first, and setupClickListeners needs the adapter that initViews creates.
        applyBuilder(builder);
        initViews(view);
        setupClickListeners();
    }

    private void applyBuilder(Builder builder) {
        if (builder != null) {
            this.spanCount = builder.spanCount;
            this.platformList = builder.paltformList;
        } else {
            this.platformList = SharePlatformFactory.getDefaultPlatforms();
        }
    }

    private void setupClickListeners() {
        adapter.setOnItemClickListener(new c_2.k() {
            @Override
            public void onItemClick(c_2 adapter, View view, int position) {
                // With no listener registered, a tap neither reports nor dismisses; the dialog
                // stays open.
                if (platformClickListener != null) {
                    if (platformClickListener != null) {
                        // The position indexes the adapter's current data, which is the list
                        // handed over in initViews.
                        platformClickListener.onPlatformClick(CommonShareDialog.this.adapter.getData().get(position).getPlatformType());
                    }
                    dismiss();
                }
            }
        });
    }

    private void initViews(View view) {
        recyclerView = view.findViewById(R.id.recycle_view);
        adapter = new ShareListAdapter();
        // The column count is capped at five, so a span of 8 becomes 5 while 3 stays 3.
        if (spanCount > DEFAULT_SPAN_COUNT) {
            spanCount = DEFAULT_SPAN_COUNT;
        }
        GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount);
        recyclerView.setLayoutManager(layoutManager);
        // The data is set before the adapter is attached, so the first layout already has every
        // cell.
        adapter.setNewData(this.platformList);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void setOnPlatformClickListener(OnPlatformClickListener platformClickListener) {
        this.platformClickListener = platformClickListener;
    }
}
