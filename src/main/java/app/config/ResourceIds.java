/*
 * Maps view ids from the R class to the field names the pages look them up under. Most fields keep
 * the layout's own name. The last five point at ids whose layout names differ, so a page reads
 * Id.recycler_view while the layout declares rv_videos. Both classes only hold constants and
 * cannot be instantiated.
 */
package app.config;

import com.evvezo.alk.R;

/**
 * View ids under the names the pages read them by.
 */
public final class ResourceIds {
    private ResourceIds() {
    }

    public static final class Id {
        public static final int recyclerView = R.id.recyclerView;
        public static final int titleText = R.id.titleText;
        public static final int backButton = R.id.backButton;
        public static final int tv_title = R.id.tv_title;
        public static final int header_iv_return = R.id.header_iv_return;
        public static final int tv_app_version = R.id.tv_app_version;
        public static final int viewPager = R.id.viewPager;
        public static final int tvTitle = R.id.tvTitle;
        public static final int ivBack = R.id.ivBack;
        public static final int btnShare = R.id.btnShare;
        public static final int flTopBar = R.id.flTopBar;
        // fragment_picture_list is shared with the video list, which reads these under their layout names
        public static final int recycler_view = R.id.rv_videos;
        /**
         * The edit panel's id under the name the list pages read. The delete and select-all fields
         * below likewise point at ll_ and tv_ ids.
         */
        public static final int delete_panel = R.id.ll_edit;
        public static final int delete_layout = R.id.ll_delete;
        public static final int select_all_layout = R.id.ll_select_all;
        public static final int select_all_text = R.id.tv_select_all;

        private Id() {
        }
    }
}
