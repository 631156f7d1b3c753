package app.device.frame;

import com.evvezo.alk.enums.DeviceType;

import org.jetbrains.annotations.NotNull;

import app.device.picture.PictureData;

/** A picture assembled from a device's datagrams, tagged with the frame number the device gave it. */
public class TaggedPictureData extends PictureData {
    private final int frameNumber;
    @NotNull
    private final DeviceType deviceType;

    public TaggedPictureData(int frameNumber, @NotNull DeviceType deviceType) {
        this.frameNumber = frameNumber;
        this.deviceType = deviceType;
    }

    public final int getFrameNumber() {
        return this.frameNumber;
    }

    @NotNull
    @Override
    public DeviceType getDeviceType() {
        return this.deviceType;
    }

    @Override
    public String toString() {
        return "帧" + this.frameNumber + " " + getByteCount() + "字节";
    }
}
