package app.device.picture;


import org.jetbrains.annotations.NotNull;

public interface PictureDataListener {
    void onPictureDataReceive(@NotNull PictureData pictureData);
}
