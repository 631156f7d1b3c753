/*
 * Main menu entries, each with a string resource title.
 */
package com.evvezo.alk.enums;

import androidx.annotation.StringRes;

import com.evvezo.alk.R;

/**
 * The entries of the main screen's menu, in the order shown.
 */
public enum MainSlideMenu {
    /**
     * MainActivity builds one row per constant from values(). A new constant gets a row, but a
     * click on it does something only when onMenuClick has a matching case.
     */
    CHOOSE_DEVICE(R.string.menu_choose_device),
    DEVICE_INFO(R.string.menu_device_info),
    PRODUCE_IMAGE(R.string.menu_produce_image),
    USE_HELP(R.string.menu_use_help),
    POLICY_PRIVACY(R.string.menu_policy_privacy),
    VERSION_CHECK(R.string.menu_version_check);

    private final int title;

    MainSlideMenu(@StringRes int title) {
        this.title = title;
    }

    @StringRes
    public int getTitle() {
        return title;
    }
}
