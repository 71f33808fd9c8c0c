/*
 * Renders a list of detail records as a timeline in a RecyclerView, one row per record inflated
 * from item_time_line. The constructor keeps the caller's list and Context. getItemCount reads the
 * list size, and onBindViewHolder reads one element per position. Each bind first hides every
 * optional view and fills the time and the battery bar. It then switches on the record's type
 * string to choose the icon, the texts and colors shown, and whether the battery row stays
 * visible. The list is held by reference, so after changing it the caller must call the adapter's
 * notify methods before the rows show the change.
 */
package com.brilarix.app.addressbook.rvds.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brilarix.app.addressbook.R;
import com.brilarix.app.addressbook.rvds.bean.DetailListBean;

import java.util.List;

public class TimeLineAdapter extends RecyclerView.Adapter {
    /**
     * Backing rows, kept as the caller's own list rather than a copy; adapter position n always
     * maps to details.get(n).
     */
    private List<DetailListBean.DataBean.DetailsListBean> details;
    /**
     * Used both to inflate each row and to read the battery bar's full width from resources.
     */
    private Context context;

    public TimeLineAdapter(List<DetailListBean.DataBean.DetailsListBean> details, Context context) {
        this.details = details;
        this.context = context;
    }

    /**
     * Ignores viewType: every row uses the same layout and the same holder class, and
     * onBindViewHolder relies on that. attachToRoot is false because RecyclerView adds the view to
     * the parent itself.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_time_line, parent, false);
        return new TimeLineViewHolder(view);
    }

    /**
     * Binds one record to a holder that may have been recycled from another row. Because views
     * shown for an earlier record would otherwise stay visible, every optional view is set to GONE
     * first, and each branch of the switch turns back on only the views its type uses.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TimeLineViewHolder lineViewHolder = null;
        // Every holder this adapter receives comes from onCreateViewHolder, which only ever builds
        // a TimeLineViewHolder, so this cast branch is the one taken.
        if (holder instanceof TimeLineViewHolder) {
            lineViewHolder = (TimeLineViewHolder) holder;
        }
        DetailListBean.DataBean.DetailsListBean listBean = details.get(position);
        // The switch matches type by exact string equality, including the combined values such as
        // "31,40". A value matching no case leaves itemLayout hidden, so only the time line is
        // filled for that row.
        String type = listBean.getType();
        lineViewHolder.timeView.setText(listBean.getTime());
        // This is the reset step for the detail lines and the battery row. Removing any of these
        // lines would let a recycled row keep text from a previous record.
        lineViewHolder.itemLayout.setVisibility(View.GONE);
        lineViewHolder.addressView.setVisibility(View.GONE);
        lineViewHolder.oneOneView.setVisibility(View.GONE);
        lineViewHolder.oneTwoView.setVisibility(View.GONE);
        lineViewHolder.twoView.setVisibility(View.GONE);
        lineViewHolder.isTogetherView.setVisibility(View.GONE);
        lineViewHolder.threeOneView.setVisibility(View.GONE);
        lineViewHolder.threeTwoView.setVisibility(View.GONE);
        // Fills the battery number and bar width before branching. Branches that reveal the
        // battery row call it again with the same record, which writes the same values.
        bindBattery(lineViewHolder, listBean);
        switch (type) {
            // Stay record: an address with a zone prefix chosen by isIsinside, start and end
            // times, the duration, two counts and the together flag. An empty or null address
            // shows "--" with no prefix at all. For example, isinside true with address "" gives
            // "--", not the prefix followed by "--".
            case "1":
                lineViewHolder.addressView.setVisibility(View.VISIBLE);
                lineViewHolder.addressView.setTextColor(Color.parseColor("#333333"));
                lineViewHolder.addressView.setText(listBean.isIsinside() ? (TextUtils.isEmpty(listBean.getAddress()) ? "--" : "区内:" + listBean.getAddress()) : (TextUtils.isEmpty(listBean.getAddress()) ? "--" : "区外:" + listBean.getAddress()));
                lineViewHolder.typeIcon.setImageResource(R.mipmap.delay);
                lineViewHolder.oneOneView.setVisibility(View.VISIBLE);
                lineViewHolder.oneOneView.setText("开始时间: " + listBean.getStartTime());
                lineViewHolder.oneOneView.setTextColor(Color.parseColor("#F5A563"));
                lineViewHolder.oneTwoView.setVisibility(View.VISIBLE);
                lineViewHolder.oneTwoView.setText("结束时间: " + listBean.getEndTime());
                lineViewHolder.oneTwoView.setTextColor(Color.parseColor("#F5A563"));
                lineViewHolder.twoView.setVisibility(View.VISIBLE);
                // formatMinutes appends the minutes unit directly after the number, so a duration
                // of 45 shows the label, then 45, then the unit.
                lineViewHolder.twoView.setText("滞留时长:" + formatMinutes(listBean.getDuration()));
                lineViewHolder.twoView.setTextColor(Color.parseColor("#F5A563"));
                lineViewHolder.threeOneView.setVisibility(View.VISIBLE);
                lineViewHolder.threeOneView.setText("派件:" + listBean.getSendnum() + "票");
                lineViewHolder.threeOneView.setTextColor(Color.parseColor("#5c5c5c"));
                lineViewHolder.threeTwoView.setVisibility(View.VISIBLE);
                lineViewHolder.threeTwoView.setText("开单:" + listBean.getBillingnum() + "票");
                lineViewHolder.threeTwoView.setTextColor(Color.parseColor("#5c5c5c"));
                lineViewHolder.isTogetherView.setVisibility(View.VISIBLE);
                lineViewHolder.isTogetherView.setText(listBean.isIstogether() ? "是否聚众: 是" : "是否聚众: 否");
                lineViewHolder.isTogetherView.setTextColor(Color.parseColor("#F5A563"));
                lineViewHolder.itemLayout.setVisibility(View.VISIBLE);
                bindBattery(lineViewHolder, listBean);
                break;
            // The result depends on isPda. When it is true the row shows the address, the battery
            // row and a GPS line whose text and color follow isGps. When it is false only the
            // address line shows, with a fixed warning text in red, and the battery row stays
            // hidden.
            case "2":
                if(listBean.isPda()){
                    lineViewHolder.typeIcon.setImageResource(R.mipmap.green);
                    lineViewHolder.addressView.setVisibility(View.VISIBLE);
                    lineViewHolder.addressView.setTextColor(Color.parseColor("#333333"));
                    lineViewHolder.addressView.setText(TextUtils.isEmpty(listBean.getAddress()) ? "--" : listBean.getAddress());
                    lineViewHolder.itemLayout.setVisibility(View.VISIBLE);
                    bindBattery(lineViewHolder, listBean);
                    lineViewHolder.oneOneView.setVisibility(View.VISIBLE);
                    if (listBean.isGps()) {
                        lineViewHolder.oneOneView.setText("GPS开启");
                        lineViewHolder.oneOneView.setTextColor(Color.parseColor("#57D582"));
                    } else {
                        lineViewHolder.oneOneView.setText("GPS关闭 (请提醒快递员及时开启)");
                        lineViewHolder.oneOneView.setTextColor(Color.parseColor("#FF7A7A"));
                    }
                } else {
                    lineViewHolder.typeIcon.setImageResource(R.mipmap.red);
                    lineViewHolder.addressView.setVisibility(View.VISIBLE);
                    lineViewHolder.addressView.setTextColor(Color.parseColor("#FF7A7A"));
                    lineViewHolder.addressView.setText("PDA未登录 (请提醒快递员登录)");
                }
                break;
            // Shows the same result as the "2" branch with isPda and isGps both true: a green
            // icon, the address, a fixed GPS-on line and the battery row.
            case "41":
                lineViewHolder.typeIcon.setImageResource(R.mipmap.green);
                lineViewHolder.addressView.setVisibility(View.VISIBLE);
                lineViewHolder.addressView.setTextColor(Color.parseColor("#333333"));
                lineViewHolder.addressView.setText(TextUtils.isEmpty(listBean.getAddress()) ? "--" : listBean.getAddress());
                lineViewHolder.oneOneView.setVisibility(View.VISIBLE);
                lineViewHolder.oneOneView.setText("GPS开启");
                lineViewHolder.oneOneView.setTextColor(Color.parseColor("#57D582"));
                lineViewHolder.itemLayout.setVisibility(View.VISIBLE);
                bindBattery(lineViewHolder, listBean);
                break;
            // Only a red icon and a fixed warning in the address line. itemLayout stays GONE from
            // the reset step, so no battery row appears for this type.
            case "30":
                lineViewHolder.typeIcon.setImageResource(R.mipmap.red);
                lineViewHolder.addressView.setVisibility(View.VISIBLE);
                lineViewHolder.addressView.setTextColor(Color.parseColor("#FF7A7A"));
                lineViewHolder.addressView.setText("PDA未登录 (请提醒快递员及时登录)");
                break;
            // Red icon with the GPS-off warning in place of the record's address. Unlike "30", the
            // battery row is shown.
            case "40":
                lineViewHolder.typeIcon.setImageResource(R.mipmap.red);
                lineViewHolder.addressView.setVisibility(View.VISIBLE);
                lineViewHolder.addressView.setTextColor(Color.parseColor("#FF7A7A"));
                lineViewHolder.addressView.setText("GPS关闭 (请提醒快递员及时开启)");
                lineViewHolder.itemLayout.setVisibility(View.VISIBLE);
                bindBattery(lineViewHolder, listBean);
                break;
            // Green icon with the address and a fixed login line. The text color is set before the
            // text here, which has the same effect as the other order.
            case "31":
                lineViewHolder.typeIcon.setImageResource(R.mipmap.green);
                lineViewHolder.addressView.setVisibility(View.VISIBLE);
                lineViewHolder.addressView.setTextColor(Color.parseColor("#333333"));
                lineViewHolder.addressView.setText(TextUtils.isEmpty(listBean.getAddress()) ? "--" : listBean.getAddress());
                lineViewHolder.oneOneView.setVisibility(View.VISIBLE);
                lineViewHolder.oneOneView.setTextColor(Color.parseColor("#57D582"));
                lineViewHolder.oneOneView.setText("PDA登录");
                lineViewHolder.itemLayout.setVisibility(View.VISIBLE);
                bindBattery(lineViewHolder, listBean);
                break;
            // Shows exactly the same result as the "40" case.
            case "31,40":
                lineViewHolder.typeIcon.setImageResource(R.mipmap.red);
                lineViewHolder.addressView.setVisibility(View.VISIBLE);
                lineViewHolder.addressView.setTextColor(Color.parseColor("#FF7A7A"));
                lineViewHolder.addressView.setText("GPS关闭 (请提醒快递员及时开启)");
                lineViewHolder.itemLayout.setVisibility(View.VISIBLE);
                bindBattery(lineViewHolder, listBean);
                break;
            // Shows exactly the same result as the "41" case.
            case "31,41":
                lineViewHolder.typeIcon.setImageResource(R.mipmap.green);
                lineViewHolder.addressView.setVisibility(View.VISIBLE);
                lineViewHolder.addressView.setTextColor(Color.parseColor("#333333"));
                lineViewHolder.addressView.setText(TextUtils.isEmpty(listBean.getAddress()) ? "--" : listBean.getAddress());
                lineViewHolder.oneOneView.setVisibility(View.VISIBLE);
                lineViewHolder.oneOneView.setText("GPS开启");
                lineViewHolder.oneOneView.setTextColor(Color.parseColor("#57D582"));
                lineViewHolder.itemLayout.setVisibility(View.VISIBLE);
                bindBattery(lineViewHolder, listBean);
                break;
        }
    }

    /**
     * Writes the battery value as text and scales batteryColorView's width by it. A null or
     * non-numeric battery string leaves the value at 0, which gives the text 0 and a zero-width
     * bar. Example: with a full width W from R.dimen.x46 and battery "75", the width is (int)(W *
     * 0.75), truncated toward zero.
     */
    private void bindBattery(TimeLineViewHolder lineViewHolder, DetailListBean.DataBean.DetailsListBean listBean) {
        int battery = 0;
        try {
            battery = listBean.getBattery() != null ? Integer.parseInt(listBean.getBattery()) : 0;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // getDimension returns a float pixel size, so the scaling stays in float and is cast to
        // int only once.
        float batteryWidth = context.getResources().getDimension(R.dimen.x46);
        lineViewHolder.startBatteryView.setText(battery + "");
        // The cast requires batteryColorView to sit directly inside a RelativeLayout in
        // item_time_line. setLayoutParams is called again so the view lays itself out with the
        // changed width.
        RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) lineViewHolder.batteryColorView.getLayoutParams());
        layoutParams.width = (int) (batteryWidth * (battery / 100f));
        lineViewHolder.batteryColorView.setLayoutParams(layoutParams);
    }

    /**
     * Returns the number followed by the minutes unit with no space. For example, 0 gives 0 then
     * the unit, and a negative value passes through with its sign.
     */
    private String formatMinutes(int minutes) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(minutes + "分钟");
        return stringBuffer.toString();
    }

    /**
     * Reads the size of the held list on every call, so the count follows changes made through the
     * caller's reference.
     */
    @Override
    public int getItemCount() {
        return details.size();
    }
}
