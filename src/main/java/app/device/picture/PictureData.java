package app.device.picture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;

import app.common.log.AppLogger;

import app.device.frame.TaggedPictureData;

import com.evvezo.alk.enums.DeviceType;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class PictureData {
    private final long receiveTime;
    private int byteCount;
    @NotNull
    private String ssid;
    private int packageCount;
    private byte[] data;
    private int width;
    private int height;
    private float rotate = 0.0f;
    private float scale = 1.0f;
    private boolean mirror;
    private Matrix bitmapMatrix;

    public PictureData(long receiveTime) {
        this.receiveTime = receiveTime;
        this.data = new byte[0];
        this.ssid = "";
        this.bitmapMatrix = new Matrix();
    }

    public final void append(@NotNull byte[] byteArray) {
        Intrinsics.checkParameterIsNotNull(byteArray, "byteArray");
        byte[] oldData = this.data;
        byte[] newData = new byte[(oldData.length + byteArray.length)];
        System.arraycopy(oldData, 0, newData, 0, oldData.length);
        System.arraycopy(byteArray, 0, newData, this.data.length, byteArray.length);
        this.data = newData;
        this.byteCount = newData.length;
        this.packageCount++;
    }

    public final void decodeBounds() {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(this.data, 0, this.data.length, options);
            this.width = options.outWidth;
            this.height = options.outHeight;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void draw(@NotNull Canvas canvas) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        Bitmap bitmap = getBitmap();
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, this.bitmapMatrix, null);
            bitmap.recycle();
        }
    }

    public final boolean checkIntegrity() {
        int prev;
        byte[] trailer = new byte[4];
        byte[] data = this.data;
        int length = data.length;
        boolean result = true;
        if (length < 4) {
            return false;
        }
        // The trailing four bytes hold the expected picture length, little-endian
        trailer[0] = data[length - 1];
        trailer[1] = data[length - 2];
        trailer[2] = data[length - 3];
        trailer[3] = data[length - 4];
        int expectedLength = ((trailer[0] & 255) << 24) | ((trailer[1] & 255) << 16) | ((trailer[2] & 255) << 8) | (trailer[3] & 255);
        // Search backwards for the JPEG end marker FF D9
        int end = data.length - 5;
        while (true) {
            if (end >= 0) {
                byte[] current = this.data;
                if (current[end] == -39 && (prev = end - 1) >= 0 && current[prev] == -1) {
                    break;
                }
                end--;
            } else {
                end = -1;
                break;
            }
        }
        if (end == -1) {
            this.data = new byte[0];
            this.byteCount = 0;
            AppLogger.INSTANCE.error(this, "帧" + (this instanceof TaggedPictureData ? String.valueOf(((TaggedPictureData) this).getFrameNumber()) : "") + " 未找到图片末尾FFD9");
        } else {
            byte[] current = this.data;
            if (end != current.length - 1) {
                byte[] trimmed = new byte[(end + 1)];
                System.arraycopy(current, 0, trimmed, 0, end + 1);
                this.data = trimmed;
                this.byteCount = trimmed.length;
            }
        }
        if (this.byteCount != expectedLength) {
            AppLogger.INSTANCE.warn(this, "图片字节(" + expectedLength + ") 实际接收字节(" + this.byteCount + ") 丢弃该帧");
            result = false;
        }
        return result;
    }

    @Nullable
    public Bitmap decodeBitmap() {
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeByteArray(this.data, 0, this.data.length);
            if (bitmap != null) {
                this.width = bitmap.getWidth();
                this.height = bitmap.getHeight();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }

    @NotNull
    public abstract DeviceType getDeviceType();

    @Nullable
    public final Bitmap getBitmap() {
        return decodeBitmap();
    }

    public final int getByteCount() {
        return this.byteCount;
    }

    @Nullable
    public final Bitmap getSourceBitmap() {
        return null;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getPackageCount() {
        return this.packageCount;
    }

    public final long getReceiveTime() {
        return this.receiveTime;
    }

    @NotNull
    public final String getSsid() {
        return this.ssid;
    }

    @Nullable
    public final Bitmap getProcessedBitmap() {
        return null;
    }

    public final int getWidth() {
        return this.width;
    }

    public final void setSsid(@NotNull String ssid) {
        Intrinsics.checkParameterIsNotNull(ssid, "<set-?>");
        this.ssid = ssid;
    }

    public final void setTransform(boolean mirror, float scale, float angle) {
        float adjustedScale = scale + 0.01f;
        if (!(this.mirror == mirror && this.scale == adjustedScale && this.rotate == angle)) {
            this.mirror = mirror;
            this.scale = adjustedScale;
            this.rotate = angle;
            float pivotX = ((float) this.width) / 2.0f;
            float pivotY = ((float) this.height) / 2.0f;
            Matrix matrix = new Matrix();
            matrix.postRotate(this.rotate, pivotX, pivotY);
            if (mirror) {
                matrix.postScale(-1.0f, 1.0f, pivotX, pivotY);
            }
            float currentScale = this.scale;
            matrix.postScale(currentScale, currentScale, pivotX, pivotY);
            this.bitmapMatrix = matrix;
        }
    }

    // Default-argument constructor: bit 0 of the mask selects the current time
    public PictureData(long receiveTime, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? System.currentTimeMillis() : receiveTime);
    }

    public PictureData() {
        this(0, 1, null);
    }
}
