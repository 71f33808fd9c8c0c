/*
 * Holds direct references to the subviews of one timeline row. They are looked up once in the
 * constructor, so TimeLineAdapter can set them on every bind without calling findViewById again.
 * The fields are package-private and are read directly by the adapter, which is in the same
 * package.
 */
package com.brilarix.app.addressbook.rvds.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brilarix.app.addressbook.R;

public class TimeLineViewHolder extends RecyclerView.ViewHolder {
    TextView timeView;
    ImageView typeIcon;
    TextView addressView;
    View itemLayout;
    View batteryColorView;
    TextView oneOneView;
    TextView oneTwoView;
    TextView twoView;
    TextView threeOneView;
    TextView threeTwoView;
    TextView startBatteryView;
    TextView isTogetherView;

    public TimeLineViewHolder(@NonNull View itemView) {
        super(itemView);
        initViews(itemView);
    }

    private void initViews(View view) {
        timeView = view.findViewById(R.id.time);
        typeIcon = view.findViewById(R.id.type);
        addressView = view.findViewById(R.id.address);
        batteryColorView = view.findViewById(R.id.batteryColor);
        startBatteryView = view.findViewById(R.id.startBattery);
        oneOneView = view.findViewById(R.id.one_one);
        oneTwoView = view.findViewById(R.id.one_two);
        twoView = view.findViewById(R.id.two);
        threeOneView = view.findViewById(R.id.three_one);
        threeTwoView = view.findViewById(R.id.three_two);
        isTogetherView = view.findViewById(R.id.isTogether);
        // itemLayout is not looked up by id. It is taken as startBatteryView's parent, so hiding
        // it hides the battery text together with its siblings in that container. Moving
        // startBatteryView to another parent in the layout changes what this field refers to.
        itemLayout = (View) startBatteryView.getParent();
    }
}
