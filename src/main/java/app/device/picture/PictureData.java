package app.device.picture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;

import app.common.log.AppLogger;

import app.device.frame.TaggedPictureData;

import com.evvezo.alk.enums.DeviceType;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = "\0^\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0010\u0012\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u0007\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\n\n\u0002\u0010\t\n\u0002\b\u0004\n\u0002\u0010\b\n\u0002\b\f\n\u0002\u0010\u000e\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0005\b&\u0018\u00002\u00020\u0001B\u0011\u0012\b\b\u0002\u0010(\u001a\u00020$\u00a2\u0006\u0004\b@\u0010AJ\u0015\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002\u00a2\u0006\u0004\b\u0005\u0010\u0006J\r\u0010\b\u001a\u00020\u0007\u00a2\u0006\u0004\b\b\u0010\tJ\r\u0010\n\u001a\u00020\u0004\u00a2\u0006\u0004\b\n\u0010\u000bJ\u0011\u0010\r\u001a\u0004\u0018\u00010\fH\u0014\u00a2\u0006\u0004\b\r\u0010\u000eJ\u000f\u0010\u000f\u001a\u0004\u0018\u00010\f\u00a2\u0006\u0004\b\u000f\u0010\u000eJ\u000f\u0010\u0011\u001a\u00020\u0010H&\u00a2\u0006\u0004\b\u0011\u0010\u0012J%\u0010\u0017\u001a\u00020\u00042\u0006\u0010\u0013\u001a\u00020\u00072\u0006\u0010\u0015\u001a\u00020\u00142\u0006\u0010\u0016\u001a\u00020\u0014\u00a2\u0006\u0004\b\u0017\u0010\u0018J\u0015\u0010\u001b\u001a\u00020\u00042\u0006\u0010\u001a\u001a\u00020\u0019\u00a2\u0006\u0004\b\u001b\u0010\u001cJ\u000f\u0010\u001d\u001a\u0004\u0018\u00010\f\u00a2\u0006\u0004\b\u001d\u0010\u000eJ\u000f\u0010\u001e\u001a\u0004\u0018\u00010\f\u00a2\u0006\u0004\b\u001e\u0010\u000eR\u0016\u0010!\u001a\u00020\u00148\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b\u001f\u0010 R\u0016\u0010#\u001a\u00020\u00028\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b\u001b\u0010\"R\u0019\u0010(\u001a\u00020$8\u0006@\u0006\u00a2\u0006\f\n\u0004\b%\u0010&\u001a\u0004\b%\u0010'R$\u0010.\u001a\u00020)2\u0006\u0010*\u001a\u00020)8\u0006@BX\u0086\u000e\u00a2\u0006\f\n\u0004\b\u0005\u0010+\u001a\u0004\b,\u0010-R\u0016\u0010/\u001a\u00020\u00148\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b\u0011\u0010 R$\u00100\u001a\u00020)2\u0006\u0010*\u001a\u00020)8\u0006@BX\u0086\u000e\u00a2\u0006\f\n\u0004\b\r\u0010+\u001a\u0004\b\u001f\u0010-R\u0016\u0010\u0013\u001a\u00020\u00078\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b,\u00101R$\u00103\u001a\u00020)2\u0006\u0010*\u001a\u00020)8\u0006@BX\u0086\u000e\u00a2\u0006\f\n\u0004\b\b\u0010+\u001a\u0004\b2\u0010-R$\u00105\u001a\u00020)2\u0006\u0010*\u001a\u00020)8\u0006@BX\u0086\u000e\u00a2\u0006\f\n\u0004\b\n\u0010+\u001a\u0004\b4\u0010-R\"\u0010<\u001a\u0002068\u0006@\u0006X\u0086\u000e\u00a2\u0006\u0012\n\u0004\b\u000f\u00107\u001a\u0004\b8\u00109\"\u0004\b:\u0010;R\u0016\u0010?\u001a\u00020=8\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b4\u0010>\u00a8\u0006B", d2 = {"Lc/a/a/e/b/c;", "", "", "byteArray", "Lg/t1;", "a", "([B)V", "", "d", "()Z", "b", "()V", "Landroid/graphics/Bitmap;", "e", "()Landroid/graphics/Bitmap;", "f", "Lcom/evvezo/alk/enums/DeviceType;", "h", "()Lcom/evvezo/alk/enums/DeviceType;", "mirror", "", "s", "angle", "q", "(ZFF)V", "Landroid/graphics/Canvas;", "canvas", "c", "(Landroid/graphics/Canvas;)V", "m", "n", "i", "F", "rotate", "[B", "data", "", "k", "J", "()J", "receiveTime", "", "<set-?>", "I", "g", "()I", "byteCount", "scale", "height", "Z", "o", "width", "j", "packageCount", "", "Ljava/lang/String;", "l", "()Ljava/lang/String;", "p", "(Ljava/lang/String;)V", "ssid", "Landroid/graphics/Matrix;", "Landroid/graphics/Matrix;", "bitmapMatrix", "<init>", "(J)V", "app_release"}, k = 1, mv = {1, 4, 0})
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
