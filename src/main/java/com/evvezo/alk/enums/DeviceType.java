/*
 * Device kinds, each pairing an icon with a name string resource.
 */
package com.evvezo.alk.enums;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.evvezo.alk.R;

public enum DeviceType {
    /**
     * All three constants share the same icon and differ only in their name strings, so the icon
     * alone cannot tell devices apart.
     */
    EAR(R.drawable.ic_device_ear, R.string.device_ear),
    BK(R.drawable.ic_device_ear, R.string.device_bk),
    UNKNOWN(R.drawable.ic_device_ear, R.string.device_unknown);

    private final int icon;
    private final int displayName;

    DeviceType(@DrawableRes int icon, @StringRes int displayName) {
        this.icon = icon;
        this.displayName = displayName;
    }

    @DrawableRes
    public int getIcon() {
        return icon;
    }

    @StringRes
    public int getDisplayName() {
        return displayName;
    }
}
