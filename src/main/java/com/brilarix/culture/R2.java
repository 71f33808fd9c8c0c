/*
 * Gives module code one place to read resource ids: each constant re-exposes a value from R,
 * grouped by resource kind. Several constants have names that differ from their resources, so
 * search by the right-hand side when renaming a resource. Layout constants also serve as
 * RecyclerView view types in CultureAdapter, and CultureItemBinding inflates through
 * Layouts.culture_item.
 */
package com.brilarix.culture;

/**
 * 模块资源名到 R 的映射
 */
public final class R2 {
    /**
     * Layout ids; cultureTitle, messageItem and itemVideo point at culture_title, message_item and
     * item_video.
     */
    public static final class Layouts {
        public static final int activity_video_list = R.layout.activity_video_list;
        public static final int view_audio_progress = R.layout.view_audio_progress;
        public static final int culture_item = R.layout.culture_item;
        public static final int culture_item_detail = R.layout.culture_item_detail;
        public static final int culture_view_culture_item_info = R.layout.culture_view_culture_item_info;
        public static final int cultureTitle = R.layout.culture_title;
        public static final int messageItem = R.layout.message_item;
        public static final int itemVideo = R.layout.item_video;
        public static final int culture_banner = R.layout.culture_banner;
    }

    /**
     * View ids; CultureListFragment looks up refresh_layout and recycler_view through these.
     */
    public static final class Ids {
        public static final int back_button = R.id.back_button;
        public static final int refresh_layout = R.id.refresh_layout;
        public static final int search_edit_text = R.id.search_edit_text;
        public static final int recycler_view = R.id.recycler_view;
        public static final int time_text = R.id.time_text;
        public static final int duration_text = R.id.duration_text;
        public static final int time_bar = R.id.time_bar;
        public static final int rewind_button = R.id.rewind_button;
        public static final int forward_button = R.id.forward_button;
        public static final int play_button = R.id.play_button;
        public static final int messageIcon = R.id.messageIcon;
        public static final int bannerContainer = R.id.bannerContainer;
        public static final int superBanner = R.id.superBanner;
        public static final int bannerImage = R.id.bannerImage;
        public static final int bannerText = R.id.bannerText;
        public static final int bannerLayout = R.id.bannerLayout;
    }

    /**
     * Holds only the placeholder drawable; the other drawables are in DrawableIds.
     */
    public static final class Drawables {
        public static final int ic_placeholder = R.drawable.ic_placeholder;
    }

    /**
     * Drawables under other names: ic_play points at ic_audio_play, and defaultLeftIcon points at
     * ic_culture_title_left.
     */
    public static final class DrawableIds {
        public static final int defaultLeftIcon = R.drawable.ic_culture_title_left;
        public static final int defaultRightIcon = R.drawable.ic_culture_title_right;
        public static final int ic_play = R.drawable.ic_audio_play;
        public static final int ic_pause = R.drawable.ic_audio_pause;
    }
}
