package app.device.picture;

import com.evvezo.alk.enums.DeviceConnectState;
import com.evvezo.alk.enums.DeviceType;

import app.connection.listener.OnConnectListener;
import app.network.WifiDeviceResolver.DeviceInfo;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

@Metadata(bv = {1, 0, 3}, d1 = "\u00006\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\t\n\u0002\u0018\u0002\n\u0002\b\u0007\b&\u0018\u00002\u00020\u0001B\u0017\u0012\u0006\u0010\u0015\u001a\u00020\u0011\u0012\u0006\u0010\u001f\u001a\u00020\u001b\u00a2\u0006\u0004\b \u0010!J\u0017\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002H\u0016\u00a2\u0006\u0004\b\u0005\u0010\u0006J\u000f\u0010\u0007\u001a\u00020\u0004H\u0016\u00a2\u0006\u0004\b\u0007\u0010\bJ\u000f\u0010\t\u001a\u00020\u0004H\u0016\u00a2\u0006\u0004\b\t\u0010\bJ\u000f\u0010\n\u001a\u00020\u0004H\u0016\u00a2\u0006\u0004\b\n\u0010\bJ\u000f\u0010\f\u001a\u00020\u000bH\u0016\u00a2\u0006\u0004\b\f\u0010\rJ\r\u0010\u000f\u001a\u00020\u000e\u00a2\u0006\u0004\b\u000f\u0010\u0010R\u0019\u0010\u0015\u001a\u00020\u00118\u0006@\u0006\u00a2\u0006\f\n\u0004\b\u0007\u0010\u0012\u001a\u0004\b\u0013\u0010\u0014R\"\u0010\u001a\u001a\u00020\u000e8\u0004@\u0004X\u0084\u000e\u00a2\u0006\u0012\n\u0004\b\u0005\u0010\u0016\u001a\u0004\b\u0017\u0010\u0010\"\u0004\b\u0018\u0010\u0019R\u0019\u0010\u001f\u001a\u00020\u001b8\u0006@\u0006\u00a2\u0006\f\n\u0004\b\u0017\u0010\u001c\u001a\u0004\b\u001d\u0010\u001e\u00a8\u0006\"", d2 = {"Lc/a/a/e/b/a;", "", "Lc/a/a/h/a/b;", "onConnectListener", "Lg/t1;", "a", "(Lc/a/a/h/a/b;)V", "b", "()V", "i", "j", "Lcom/evvezo/alk/enums/DeviceType;", "f", "()Lcom/evvezo/alk/enums/DeviceType;", "Lcom/evvezo/alk/enums/DeviceConnectState;", "d", "()Lcom/evvezo/alk/enums/DeviceConnectState;", "Lc/a/a/e/a$a;", "Lc/a/a/e/a$a;", "e", "()Lc/a/a/e/a$a;", "deviceConnectInfo", "Lcom/evvezo/alk/enums/DeviceConnectState;", "c", "h", "(Lcom/evvezo/alk/enums/DeviceConnectState;)V", "connectState", "Lc/a/a/e/b/b;", "Lc/a/a/e/b/b;", "g", "()Lc/a/a/e/b/b;", "onPictureDataReceiveListener", "<init>", "(Lc/a/a/e/a$a;Lc/a/a/e/b/b;)V", "app_release"}, k = 1, mv = {1, 4, 0})
public abstract class DeviceConnection {
    @NotNull
    private final DeviceInfo deviceConnectInfo;
    @NotNull
    private DeviceConnectState connectState = DeviceConnectState.INIT;
    @NotNull
    private final PictureDataListener onPictureDataReceiveListener;

    public DeviceConnection(@NotNull DeviceInfo deviceInfo, @NotNull PictureDataListener onPictureDataReceiveListener) {
        Intrinsics.checkParameterIsNotNull(deviceInfo, "deviceConnectInfo");
        Intrinsics.checkParameterIsNotNull(onPictureDataReceiveListener, "onPictureDataReceiveListener");
        this.deviceConnectInfo = deviceInfo;
        this.onPictureDataReceiveListener = onPictureDataReceiveListener;
    }

    @NotNull
    public final DeviceConnectState getConnectState() {
        return this.connectState;
    }

    @NotNull
    public DeviceType getDeviceType() {
        return this.deviceConnectInfo.getDeviceType();
    }

    @NotNull
    public final PictureDataListener getOnPictureDataReceiveListener() {
        return this.onPictureDataReceiveListener;
    }

    public final void setConnectState(@NotNull DeviceConnectState deviceConnectState) {
        Intrinsics.checkParameterIsNotNull(deviceConnectState, "<set-?>");
        this.connectState = deviceConnectState;
    }

    public void start() {
    }

    public void stop() {
    }

    public void disconnect() {
    }

    public void connect(@NotNull OnConnectListener onConnectListener) {
        Intrinsics.checkParameterIsNotNull(onConnectListener, "onConnectListener");
    }

    @NotNull
    public final DeviceConnectState getState() {
        return this.connectState;
    }

    @NotNull
    public final DeviceInfo getDeviceConnectInfo() {
        return this.deviceConnectInfo;
    }
}
