/*
 * A vertical cell for one video, with a cover image on top and then a title line and an info line,
 * all built in code in the constructor. setItem fills these views from an ItemResponse and loads
 * the cover through Glide. A null item blanks all three views.
 */
package com.brilarix.culture.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brilarix.culture.R;
import com.brilarix.culture.data.ItemResponse;
import com.brilarix.culture.util.ReadCountUtil;

/**
 * 视频格子：封面、时长、标题和播放量
 */
public class GridVideoView extends LinearLayout {
    private final ImageView coverView;
    private final TextView titleView;
    private final TextView infoView;

    public GridVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Padding is 12dp at the sides and half that above and below, so at density 2 that is 24px
        // and 12px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The cover spans the full width at a fixed 180dp height and is cropped to fill it.
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (180 * getResources().getDisplayMetrics().density)));
        titleView = new TextView(context);
        titleView.setTextColor(getResources().getColor(R.color.culture_text));
        titleView.setTextSize(15);
        addView(titleView);
        infoView = new TextView(context);
        infoView.setTextColor(getResources().getColor(R.color.culture_text_light));
        infoView.setTextSize(12);
        addView(infoView);
    }

    public void setItem(ItemResponse item) {
        if (item == null) {
            titleView.setText(null);
            infoView.setText(null);
            coverView.setImageDrawable(null);
            return;
        }
        titleView.setText(item.getTitle());
        // The info line joins the video length and the formatted read count with two spaces, then
        // adds the play suffix.
        infoView.setText(item.getVideoLength() + "  " + ReadCountUtil.format(item.getReadNum()) + " 播放");
        Glide.with(getContext()).load(item.getThumbnailUrl()).error(R.drawable.ic_placeholder).into(coverView);
    }
}
