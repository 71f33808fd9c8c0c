/*
 * Adds a shared toolbar on top of an activity's content and sets the system status bar style.
 * initDefaultToolbar and initToolbar only fill in defaults and pass on to
 * initToolbarWithElevation. That method inflates the toolbar into the content frame, takes the
 * title and end-button text from an AbstractToolbar, wires the back and end buttons, pushes the
 * page layout down and then calls onToolbarCreated. setStatusBarStyle works on its own and picks
 * system UI flags from the text shade and from whether the bar color is transparent.
 */
package com.brilarix.app.addressbook.bangMotion;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.brilarix.app.addressbook.R;

public class BarUtil {

    /**
     * Toolbar初始化，黑色字体，白色背景色，无阴影
     */
    public static void initDefaultToolbar(final Activity activity, final AbstractToolbar toolbar) {
        // White background, false for dark text and icons, and no elevation through initToolbar.
        initToolbar(activity, Color.WHITE, false, toolbar);
    }

    /**
     * Toolbar初始化 不带elevation
     */
    public static void initToolbar(final Activity activity, int color, Boolean isWhiteTVColor,
                                   final AbstractToolbar toolbar) {
        initToolbarWithElevation(activity, color, isWhiteTVColor, false, toolbar);
    }

    /**
     * Toolbar初始化 选择是否带elevation
     */
    public static void initToolbarWithElevation(final Activity activity,
                                                int color,
                                                Boolean isWhiteTVColor,
                                                boolean hasElevation,
                                                final AbstractToolbar toolbar) {
        // A null toolbar adds nothing and leaves the layout unshifted.
        if (toolbar == null) {
            return;
        }
        ViewGroup decorView = activity.findViewById(android.R.id.content);
        // The first child of the content frame is the page layout already set on the activity, so
        // this must run after the content view is set; that child is the view moved down below.
        ViewGroup rvdsView = (ViewGroup) decorView.getChildAt(0);
        // 在内容区加入Toolbar
        ViewGroup mToolbarView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.toolbar, decorView, false);
        // Added after the page layout, so it is drawn above it at the top of the frame.
        decorView.addView(mToolbarView);
        mToolbarView.setBackgroundResource(0);//去除背景
        mToolbarView.setBackgroundColor(color);//设置Toolbar背景颜色

        // Elevation exists only from API 21; the value is in pixels, so 1 gives a thin shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (hasElevation) {//设置阴影
                mToolbarView.setElevation(1);
            } else {
                mToolbarView.setElevation(0);
            }
        }

        ImageView ivBack = mToolbarView.findViewById(R.id.ivBack);
        TextView tvToolbarTitle = mToolbarView.findViewById(R.id.tvToolbarTitle);
        TextView tvEndBtn = mToolbarView.findViewById(R.id.tvEndBtn);

        //白色文字和图标
        if (isWhiteTVColor) {
            tvToolbarTitle.setTextColor(Color.WHITE);
            tvEndBtn.setTextColor(Color.WHITE);
            ivBack.setColorFilter(Color.WHITE);
        }
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                activity.finish();
            }
        });
        tvToolbarTitle.setText(toolbar.getTitle());
        tvToolbarTitle.setTextIsSelectable(true); // 长按复制
        String endBtnText = toolbar.getEndBtnText();
        // A null or empty text leaves the button blank, and then no click listener is attached.
        tvEndBtn.setText(endBtnText);
        if (endBtnText != null && !endBtnText.isEmpty()) {
            tvEndBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.onClick(v);
                    toolbar.onEndBtnClick((TextView) v);
                }
            });
        }

        // 设置偏移
        FrameLayout.LayoutParams layoutParamsToolbar = (FrameLayout.LayoutParams) rvdsView.getLayoutParams();
        int titleHeight = (int) activity.getResources().getDimension(R.dimen.xxxSize);
        layoutParamsToolbar.topMargin = titleHeight;
        rvdsView.setLayoutParams(layoutParamsToolbar);

        // 回调Toolbar已创建
        toolbar.onToolbarCreated(mToolbarView);
    }

    /**
     * 设置状态栏风格
     *
     * @param isBlackTextColor true--深色字,false--浅色字
     * @param statusColor      @ColorInt 状态栏背景色
     */
    public static void setStatusBarStyle(Activity activity, Boolean isBlackTextColor, int statusColor) {
        // Nothing changes below API 23, where the light status bar flag does not exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            activity.getWindow().setStatusBarColor(statusColor);

            View decorView = activity.getWindow().getDecorView();
            // setSystemUiVisibility replaces the whole flag set. For example, dark text with
            // Color.TRANSPARENT gives LAYOUT_FULLSCREEN plus LIGHT_STATUS_BAR, so content draws
            // under the see-through bar, while an opaque color gives LIGHT_STATUS_BAR alone;
            // isBlackTextColor is unboxed, so null throws.
            if (isBlackTextColor) {// 白色背景，深色字

                if (statusColor == Color.TRANSPARENT) {
                    int uiOptions =
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    decorView.setSystemUiVisibility(uiOptions);
                } else {
                    int uiOptions =
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    decorView.setSystemUiVisibility(uiOptions);
                }
            } else {// 浅色字体
                if (statusColor == Color.TRANSPARENT) {
                    //全透明
                    int uiOptions =
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                    decorView.setSystemUiVisibility(uiOptions);
                } else {
                    int uiOptions =
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                    decorView.setSystemUiVisibility(uiOptions);
                }
            }
        }
    }

}
