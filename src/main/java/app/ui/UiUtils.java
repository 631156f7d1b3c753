package app.ui;

import android.content.res.Resources;

public final class UiUtils {
    private UiUtils() {
    }

    public static final class Dimen {
        private Dimen() {
        }

        /** Pixels for the given dp on this screen, rounded. */
        public static int dp(float dp) {
            return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
        }
    }
}
