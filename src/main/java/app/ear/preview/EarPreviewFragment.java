/*
 * Live ear-camera page. The presenter delivers each PictureData on the main thread to showPicture,
 * which draws it into a new bitmap, shows it and keeps it in frame. takePhoto writes frame as a
 * JPEG and registers it with MediaFiles. toggleRecording starts a VideoEncoder sized to frame,
 * after which each shown picture is also encoded with its receive time. Recording ends on the next
 * press or when the view is destroyed, and the finished video is then registered for the gallery.
 */
package app.ear.preview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.data.MediaFiles;
import app.device.picture.PictureData;
import app.di.Repository;
import app.ear.preview.EarPreviewContract.EarPreviewArgs;
import app.ear.preview.EarPreviewContract.EarPreviewPresenterContract;
import app.mvp.view.BaseMVPFragment;
import app.video.encode.VideoEncoder;

import com.app.main.storage.StorageConfig;
import com.evvezo.alk.R;
import com.evvezo.alk.app.MyApplication;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

/** Shows the ear camera's live picture; takes photos and records videos of it into the gallery. */
public final class EarPreviewFragment extends BaseMVPFragment<EarPreviewPresenterContract>
        implements EarPreviewContract.EarPreviewView {

    @Inject
    Repository spData;

    /** The picture shown last: what a photo saves and a recording encodes. */
    @Nullable
    private Bitmap frame;

    @Nullable
    private VideoEncoder encoder;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ear_preview;
    }

    @Override
    public void initialize() {
        // Builds the detail component from EarPreviewArgs holding this fragment, then injects this
        // fragment's fields.
        MyApplication.Companion.getInstance().getAppComponent().detailComponentBuilder()
                .module(new EarPreviewArgs(this)).build().inject(this);
    }

    @Override
    public void setListeners() {
        super.setListeners();
        requireView().findViewById(R.id.ear_preview_photo).setOnClickListener(v -> takePhoto());
        requireView().findViewById(R.id.ear_preview_video).setOnClickListener(v -> toggleRecording());
    }

    @Override
    public void showPicture(@NotNull PictureData pictureData) {
        // Pictures can still arrive after the view is gone; they are dropped.
        if (getView() == null) {
            return;
        }
        // The size must be known before drawing. A picture with no positive width or height is
        // skipped, so createBitmap never gets a zero size.
        pictureData.decodeBounds();
        if (pictureData.getWidth() <= 0 || pictureData.getHeight() <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(pictureData.getWidth(), pictureData.getHeight(), Bitmap.Config.ARGB_8888);
        pictureData.setTransform(false, 1.0f, 0.0f);
        pictureData.draw(new Canvas(bitmap));
        // frame keeps the newest picture, so a photo or a new recording takes this one and its
        // size.
        frame = bitmap;
        ((ImageView) requireView().findViewById(R.id.ear_preview_image)).setImageBitmap(bitmap);
        // With no recording the field is null and the picture is only shown. A null from
        // bitmapToFrame skips encoding for this picture alone.
        VideoEncoder encoder = this.encoder;
        if (encoder != null) {
            byte[] data = encoder.bitmapToFrame(bitmap);
            if (data != null) {
                encoder.encodeFrame(data, pictureData.getReceiveTime());
            }
        }
    }

    /** Saves the current picture as a JPEG in the picture folder and registers it for the gallery. */
    private void takePhoto() {
        Bitmap bitmap = frame;
        // Nothing can be saved before the first picture has arrived.
        if (bitmap == null) {
            return;
        }
        File file = new File(StorageConfig.Paths.INSTANCE.getPicturePath(timeName("IMG_", ".jpg")));
        // The folder may not exist yet. If it can't be made, opening the stream throws and the
        // catch below handles it.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException ex) {
            ex.printStackTrace();
            // A file that failed to write is not registered with the gallery.
            return;
        }
        MediaFiles.INSTANCE.register(file.getAbsolutePath());
    }

    private void toggleRecording() {
        Button button = requireView().findViewById(R.id.ear_preview_video);
        // A running encoder means this press stops the recording and restores the button's label.
        if (encoder != null) {
            stopRecording();
            button.setText(R.string.ear_preview_record);
            return;
        }
        Bitmap bitmap = frame;
        if (bitmap == null) {
            return;
        }
        VideoEncoder created = VideoEncoder.Companion.create(timeName("VID_", ".mp4"), bitmap.getWidth(), bitmap.getHeight());
        // When create gives null, nothing starts and the label stays.
        if (created == null) {
            return;
        }
        // start runs before the field is set, so showPicture only ever feeds an encoder that has
        // started.
        created.start();
        encoder = created;
        button.setText(R.string.ear_preview_stop);
    }

    private void stopRecording() {
        VideoEncoder encoder = this.encoder;
        // The field is cleared first so showPicture stops feeding frames before the stream ends.
        // Callers check that encoder is not null.
        this.encoder = null;
        encoder.signalEndOfStream();
        encoder.release();
        MediaFiles.INSTANCE.register(encoder.getVideoPath());
    }

    private static String timeName(String prefix, String suffix) {
        // The time goes down to milliseconds, so two captures in the same second still get
        // different names.
        return prefix + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + suffix;
    }

    @Override
    public void onDestroyView() {
        // A recording still running when the view goes is ended and its file registered.
        if (encoder != null) {
            stopRecording();
        }
        super.onDestroyView();
    }
}
