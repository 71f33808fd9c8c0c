/*
 * Lists cameras by name and draws the row at selectedPosition in a larger text size. The list is
 * passed to BaseQuickAdapter and also kept in devices as the same reference.
 */
package com.brilarix.app.addressbook.isdm.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.isdm.bean.DeviceInfoBean;

import java.util.List;

public class VideoAdapter extends BaseQuickAdapter<DeviceInfoBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is enlarged until a caller sets another index.
     */
    private int selectedPosition;
    List<DeviceInfoBean> devices;

    public VideoAdapter(List<DeviceInfoBean> devices) {
        super(R.layout.item_isdmvideo, devices);
        this.devices = devices;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceInfoBean item) {
        helper.setText(R.id.tv_videoname, item.getCameraName());
        int layoutPosition = helper.getLayoutPosition();
        // the selected camera is shown with a larger font
        if (selectedPosition == layoutPosition) {
            ((TextView) helper.getView(R.id.tv_videoname)).setTextSize(18);
        } else {
            ((TextView) helper.getView(R.id.tv_videoname)).setTextSize(15);
        }
    }

    /**
     * Only stores the index. Rows change size when they are next bound, for example after
     * notifyDataSetChanged.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }
}
