package app.common.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A HandlerThread that hands out one Handler on its own looper. */
public class LooperThread extends HandlerThread {
    @Nullable
    private final Handler.Callback callback;
    private Handler handler;

    public LooperThread(@NotNull String name, int priority, @Nullable Handler.Callback callback) {
        super(name, priority);
        this.callback = callback;
    }

    // Default arguments selected by the mask: bit 2 the priority, bit 4 the callback
    public LooperThread(String name, int priority, Handler.Callback callback, int mask, DefaultConstructorMarker marker) {
        this(name, (mask & 2) != 0 ? Process.THREAD_PRIORITY_DEFAULT : priority, (mask & 4) != 0 ? null : callback);
    }

    /** The handler of this thread's looper; waits for the looper when the thread has just started. */
    @NotNull
    public final synchronized Handler getHandler() {
        if (this.handler == null) {
            this.handler = new Handler(getLooper(), this.callback);
        }
        return this.handler;
    }
}
