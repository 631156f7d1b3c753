/*
 * Short toasts from a string resource. Companion and companion are the same object, and showToast
 * only calls show. The $default methods are entries for Kotlin default arguments: when bit 2 of
 * mask is set, the application becomes the context.
 */
package app.ui;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.evvezo.alk.app.MyApplication;

public final class ToastUtils {
    public static final Companion Companion = new Companion();
    public static final Companion companion = Companion;

    public static final class Companion {
        private Companion() {
        }

        /** Shows the text resId as a short toast from context. */
        public final void show(@StringRes int resId, Context context) {
            // makeText needs a thread with a Looper, such as the main thread. A Toast called
            // elsewhere fails.
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }

        public final void showToast(@StringRes int resId, Context context) {
            show(resId, context);
        }

        /** Bit 2 of mask defaults context to the application. */
        public static void show$default(Companion self, int resId, Context context, int mask, Object unused) {
            if ((mask & 2) != 0)
                context = MyApplication.Companion.getInstance();
            self.show(resId, context);
        }

        public static void showToast$default(Companion self, int resId, Context context, int mask, Object unused) {
            if ((mask & 2) != 0)
                context = MyApplication.Companion.getInstance();
            self.showToast(resId, context);
        }
    }
}
