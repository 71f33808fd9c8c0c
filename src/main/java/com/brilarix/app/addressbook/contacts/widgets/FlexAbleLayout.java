/*
 * Vertical list of title and description rows built in code. Each addRow call inflates one row and
 * appends it, and makes it clickable if a click listener is given. It then adds any icons into the
 * row and appends an optional divider after it, so rows and dividers follow call order.
 */
package com.brilarix.app.addressbook.contacts.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brilarix.app.addressbook.R;

import java.util.Map;

public class FlexAbleLayout extends LinearLayout {

    public FlexAbleLayout(Context context) {
        this(context, null);
    }

    public void addRow(String title, String desc, boolean needDivider, Map<Integer, OnClickListener> images, OnClickListener itemClick) {
        // Null text becomes empty so both views always get a string.
        if (title == null) title = "";
        if (desc == null) desc = "";
        LinearLayout childView = (LinearLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.view_item_contacts_flex, this, false);
        TextView tvTitle = childView.findViewById(R.id.tvTitle);
        TextView tvDesc = childView.findViewById(R.id.tvDesc);
        tvTitle.setText(title);
        tvDesc.setText(desc);
        addView(childView);
        // Without a row click the description's compound drawables are cleared, removing whatever
        // the row layout put there.
        if (itemClick != null)
            childView.setOnClickListener(itemClick);
        else
            tvDesc.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);


        if (images != null) {
            // Icons go after the row's own views in the map's iteration order, so a LinkedHashMap
            // keeps the caller's order.
            for (Map.Entry<Integer, OnClickListener> entry : images.entrySet()) {
                ImageView imageView = (ImageView) LayoutInflater.from(getContext())
                        .inflate(R.layout.view_image_flex_contacts, childView, false);
                // A key of 0 keeps whatever image the inflated icon layout already has.
                if (entry.getKey() != 0)
                    imageView.setImageResource(entry.getKey());
                if (entry.getValue() != null)
                    imageView.setOnClickListener(entry.getValue());
                childView.addView(imageView);
            }
        }

        if (needDivider) {
            LayoutInflater.from(getContext())
                    .inflate(R.layout.view_divider_horizontal, this, true);
        }
    }

    public FlexAbleLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlexAbleLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both other constructors chain here, so every instance stacks its rows vertically.
        setOrientation(VERTICAL);

    }
}
