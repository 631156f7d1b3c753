package app.ui.thread;

import android.os.Handler;
import android.os.Looper;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = "\0\u0010\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\u0013\u0012\n\b\u0002\u0010\u0003\u001a\u0004\u0018\u00010\u0002\u00a2\u0006\u0004\b\u0004\u0010\u0005\u00a8\u0006\u0006", d2 = {"Lc/d/a/e/a;", "Landroid/os/Handler;", "Landroid/os/Handler$Callback;", "callback", "<init>", "(Landroid/os/Handler$Callback;)V", "quickmvp_release"}, k = 1, mv = {1, 4, 0})
public final class MainThreadHandler extends Handler {
    public MainThreadHandler(@Nullable Callback callback) {
        super(Looper.getMainLooper(), callback);
    }

    public MainThreadHandler(Callback callback, int i, DefaultConstructorMarker uVar) {
        this((i & 1) != 0 ? null : callback);
    }

    public MainThreadHandler() {
        this(null, 1, null);
    }
}
