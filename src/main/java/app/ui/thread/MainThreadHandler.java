/*
 * Handler bound to the main looper, so its messages run on the main thread. When the mask's lowest
 * bit is set, the callback is dropped, which gives the no-argument form no callback.
 */
package app.ui.thread;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.Nullable;

public final class MainThreadHandler extends Handler {
    public MainThreadHandler(@Nullable Callback callback) {
        super(Looper.getMainLooper(), callback);
    }

    public MainThreadHandler(Callback callback, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : callback);
    }

    public MainThreadHandler() {
        this(null, 1, null);
    }
}
