package app.device.picture;

import com.evvezo.alk.enums.DeviceConnectState;
import com.evvezo.alk.enums.DeviceType;

import app.connection.listener.OnConnectListener;
import app.network.WifiDeviceResolver.DeviceInfo;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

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
