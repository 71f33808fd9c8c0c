/*
 * Builds a courier map marker in code as a vertical stack. A 36dp avatar with a 10dp badge in its
 * top-end corner sits above an 11sp name label. Callers choose both images by drawable resource ID
 * and set the name directly through the public nameText.
 */
package com.brilarix.app.addressbook.rvds.custom;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 快递员marker: 头像(PDA在线/离线)、电量标记(是否低于30%)、姓名
 */
public class CustomMarker extends LinearLayout {
    /**
     * Public, so callers set the name text directly; no setter exists for it.
     */
    public TextView nameText;
    private final ImageView avatarView;
    private final ImageView efficientView;

    public CustomMarker(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        float density = getResources().getDisplayMetrics().density;
        FrameLayout avatarLayout = new FrameLayout(context);
        avatarView = new ImageView(context);
        avatarLayout.addView(avatarView, new FrameLayout.LayoutParams((int) (36 * density), (int) (36 * density)));
        efficientView = new ImageView(context);
        // FrameLayout stacks its children, so the badge is drawn over the avatar's top-end corner.
        avatarLayout.addView(efficientView, new FrameLayout.LayoutParams((int) (10 * density), (int) (10 * density), Gravity.TOP | Gravity.END));
        addView(avatarLayout);
        nameText = new TextView(context);
        nameText.setTextColor(Color.parseColor("#333333"));
        nameText.setTextSize(11);
        addView(nameText);
    }

    public void setAvatar(int res) {
        avatarView.setImageResource(res);
    }

    public void setEfficient(int res) {
        efficientView.setImageResource(res);
    }

    public void showName(boolean show) {
        // GONE removes the label's space, so the marker shrinks to the avatar's height.
        nameText.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
