package app.device.picture;

import android.graphics.Bitmap;

import app.common.log.AppLogger;
import app.common.thread.LooperThread;

import app.connection.listener.DataHandler;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.io.Closeable;

@Metadata(bv = {1, 0, 3}, d1 = "\0*\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\t\b&\u0018\u00002\u00020\u00012\u00020\u0002:\u0001\u0016B\u000f\u0012\u0006\u0010\u0013\u001a\u00020\u000e\u00a2\u0006\u0004\b\u0014\u0010\u0015J\u0017\u0010\u0006\u001a\u00020\u00052\u0006\u0010\u0004\u001a\u00020\u0003H\u0014\u00a2\u0006\u0004\b\u0006\u0010\u0007J\u000f\u0010\b\u001a\u00020\u0005H\u0016\u00a2\u0006\u0004\b\b\u0010\tR\u001a\u0010\r\u001a\u00060\nR\u00020\08\u0002@\u0002X\u0082\u0004\u00a2\u0006\u0006\n\u0004\b\u000b\u0010\fR\u0019\u0010\u0013\u001a\u00020\u000e8\u0006@\u0006\u00a2\u0006\f\n\u0004\b\u000f\u0010\u0010\u001a\u0004\b\u0011\u0010\u0012\u00a8\u0006\u0017", d2 = {"Lc/a/a/e/b/d;", "Lc/a/a/h/a/a;", "Ljava/io/Closeable;", "Lc/a/a/e/b/c;", "pictureData", "Lg/t1;", "n", "(Lc/a/a/e/b/c;)V", "close", "()V", "Lc/a/a/e/b/d$a;", "T", "Lc/a/a/e/b/d$a;", "decodeFrameTask", "Lc/a/a/e/b/b;", "U", "Lc/a/a/e/b/b;", "m", "()Lc/a/a/e/b/b;", "onPictureDataReceiveListener", "<init>", "(Lc/a/a/e/b/b;)V", "a", "app_release"}, k = 1, mv = {1, 4, 0})
public abstract class PictureDecoder implements DataHandler, Closeable {
    private final DecodeTask decodeFrameTask;
    @NotNull
    private final PictureDataListener onPictureDataReceiveListener;

    public PictureDecoder(@NotNull PictureDataListener pictureDataListener) {
        Intrinsics.checkParameterIsNotNull(pictureDataListener, "onPictureDataReceiveListener");
        this.onPictureDataReceiveListener = pictureDataListener;
        this.decodeFrameTask = new DecodeTask();
    }

    @Override
    public void close() {
        this.decodeFrameTask.getDecodeThread().quit();
    }

    @NotNull
    public final PictureDataListener getOnPictureDataReceiveListener() {
        return this.onPictureDataReceiveListener;
    }

    public void decode(@NotNull PictureData pictureData) {
        Intrinsics.checkParameterIsNotNull(pictureData, "pictureData");
        this.decodeFrameTask.schedule(pictureData);
    }

    @Metadata(bv = {1, 0, 3}, d1 = "\0\u001c\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\n\b\u0082\u0004\u0018\u00002\u00020\u0001B\u0007\u00a2\u0006\u0004\b\u0011\u0010\u0012J\u0015\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002\u00a2\u0006\u0004\b\u0005\u0010\u0006J\u000f\u0010\u0007\u001a\u00020\u0004H\u0016\u00a2\u0006\u0004\b\u0007\u0010\bR\u0019\u0010\u000e\u001a\u00020\t8\u0006@\u0006\u00a2\u0006\f\n\u0004\b\n\u0010\u000b\u001a\u0004\b\f\u0010\rR\u0018\u0010\u0003\u001a\u0004\u0018\u00010\u00028\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b\u000f\u0010\u0010\u00a8\u0006\u0013", d2 = {"c/a/a/e/b/d$a", "Ljava/lang/Runnable;", "Lc/a/a/e/b/c;", "pictureData", "Lg/t1;", "b", "(Lc/a/a/e/b/c;)V", "run", "()V", "Lc/d/a/e/b;", "U", "Lc/d/a/e/b;", "a", "()Lc/d/a/e/b;", "decodeThread", "T", "Lc/a/a/e/b/c;", "<init>", "(Lc/a/a/e/b/d;)V", "app_release"}, k = 1, mv = {1, 4, 0})
    public final class DecodeTask implements Runnable {
        @NotNull
        private final LooperThread decodeThread;
        private PictureData pictureData;

        public DecodeTask() {
            LooperThread thread = new LooperThread("图象解码线程", 0, null, 6, null);
            thread.start();
            this.decodeThread = thread;
        }

        @NotNull
        public final LooperThread getDecodeThread() {
            return this.decodeThread;
        }

        public final void schedule(@NotNull PictureData pictureData) {
            Intrinsics.checkParameterIsNotNull(pictureData, "pictureData");
            if (this.pictureData != null) {
                AppLogger.INSTANCE.info(this.pictureData, "上一帧超时，此帧来不及解码，" + pictureData);
            }
            // Only the latest frame is kept; a pending decode is replaced
            this.pictureData = pictureData;
            this.decodeThread.getHandler().removeCallbacks(this);
            this.decodeThread.getHandler().post(this);
        }

        @Override
        public void run() {
            PictureData current = this.pictureData;
            if (current != null) {
                this.pictureData = null;
                Bitmap bitmap = current.getBitmap();
                if (bitmap != null) {
                    bitmap.recycle();
                    if (current.getWidth() != 0 && current.getHeight() != 0) {
                        PictureDecoder.this.getOnPictureDataReceiveListener().onPictureDataReceive(current);
                    }
                }
            }
        }
    }
}
