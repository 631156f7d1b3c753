package app.device.picture;

import android.graphics.Bitmap;

import app.common.log.AppLogger;
import app.common.thread.LooperThread;

import app.connection.listener.DataHandler;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.io.Closeable;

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

        public final synchronized void schedule(@NotNull PictureData pictureData) {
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
            PictureData current;
            synchronized (this) {
                current = this.pictureData;
                this.pictureData = null;
            }
            if (current != null) {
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
