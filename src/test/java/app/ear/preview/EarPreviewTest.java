/*
 * Drives the ear camera preview under Robolectric. Each test opens MainActivity with EAR saved,
 * feeds pictures through the EAR-tagged RxBus and then checks what the preview shows or what its
 * photo and video buttons store. The bus is a PublishSubject, so pictures must be posted after
 * start() has built the screen, or nothing receives them. One test swaps in a MediaCodec shadow
 * that holds buffers back, and one checks YuvConverter's two layouts on a tiny bitmap.
 */
package app.ear.preview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaCodec;
import android.media.MediaCodecInfo.CodecCapabilities;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import app.data.MediaFiles;
import app.data.MediaRepository;
import app.device.frame.TaggedPictureData;

import com.android.providers.media.MediaProvider;
import com.app.main.media.YuvConverter;
import com.evvezo.alk.R;
import com.evvezo.alk.app.MyApplication;
import com.evvezo.alk.entities.FileInfo;
import com.evvezo.alk.enums.DeviceType;
import com.evvezo.alk.ui.main.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import lib.common.base.tool.RxBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaCodec;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EarPreviewTest {

    /** MainActivity with EAR chosen, as the user starts it. */
    private EarPreviewFragment start() {
        // The media provider is registered under MediaStore's authority so that saving and listing
        // pictures and videos has a content provider to work against.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        // Saving EAR before the activity is built is what makes MainActivity show the preview
        // fragment that is looked up by tag below.
        MyApplication.Companion.getInstance().getRepository().getDevicePreferences().saveDevice(DeviceType.EAR);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the queued fragment transaction and other main-thread work, so the fragment exists
        // and has subscribed before any picture is posted.
        shadowOf(Looper.getMainLooper()).idle();
        return (EarPreviewFragment) activity.getSupportFragmentManager().findFragmentByTag("device_preview");
    }

    /** A 16×16 JPEG of one colour (its YUV frame fits the 512-byte buffers of Robolectric's MediaCodec), posted as the device connection posts pictures. */
    private static void post(int color) {
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        TaggedPictureData picture = new TaggedPictureData(1, DeviceType.EAR);
        picture.append(out.toByteArray());
        // Only subscriptions already open on the EAR-tagged bus receive it; the default bus and
        // other tags never see it.
        RxBus.withTag(DeviceType.EAR.name()).post(picture);
        // Lets the fragment handle the picture on the main thread before the caller inspects the
        // view.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void previewShowsArrivingPicture() {
        EarPreviewFragment fragment = start();
        post(Color.RED);
        ImageView image = fragment.requireView().findViewById(R.id.ear_preview_image);
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals(16, shown.getWidth());
        int pixel = shown.getPixel(8, 8);
        // Wide bounds rather than exact red, because JPEG at quality 100 still shifts colours a
        // little.
        assertTrue(Color.red(pixel) > 200 && Color.green(pixel) < 60 && Color.blue(pixel) < 60);
    }

    @Test
    public void photoButtonSavesJpegThatPictureListShows() throws IOException {
        EarPreviewFragment fragment = start();
        post(Color.BLUE);
        fragment.requireView().findViewById(R.id.ear_preview_photo).performClick();

        List<FileInfo> pictures = MediaFiles.INSTANCE.getPictures();
        assertEquals(1, pictures.size());
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is decoded, which is enough for the MIME type and height without
        // building a bitmap.
        options.inJustDecodeBounds = true;
        byte[] jpeg = Files.readAllBytes(new File(pictures.get(0).getFilePath()).toPath());
        BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, options);
        assertEquals("image/jpeg", options.outMimeType);
        assertEquals(16, options.outHeight);
    }

    /** Starts a recording, posts three pictures into it and stops it; returns the video list. */
    private List<FileInfo> recordThreeFrames() {
        EarPreviewFragment fragment = start();
        // This picture arrives before recording starts and is not recorded; the three posts after
        // the first click are, which the byte count in the stopping test relies on.
        post(Color.GREEN);
        fragment.requireView().findViewById(R.id.ear_preview_video).performClick();
        for (int i = 0; i < 3; i++) {
            post(Color.GREEN);
        }
        fragment.requireView().findViewById(R.id.ear_preview_video).performClick();
        return MediaRepository.instance.loadVideos();
    }

    @Test
    public void recordingWritesVideoThatVideoListShows() {
        List<FileInfo> videos = recordThreeFrames();
        assertEquals(1, videos.size());
        File file = new File(videos.get(0).getFilePath());
        assertTrue(file.getName().endsWith(".mp4") && file.length() > 0);
    }

    /** An encoder that, like a hardware one, hands each input and output out one poll later than it is ready; a waiting dequeue gets it at once. */
    @Implements(MediaCodec.class)
    public static class LateMediaCodec extends ShadowMediaCodec {
        private boolean lateInput;
        private boolean lateOutput;

        @Implementation
        @Override
        protected int native_dequeueInputBuffer(long timeoutUs) {
            // With a timeout of zero or more the answer alternates: the first poll gets
            // INFO_TRY_AGAIN_LATER, the next the real buffer. A negative timeout clears the flag
            // and is served at once.
            lateInput = timeoutUs >= 0 && !lateInput;
            return lateInput ? MediaCodec.INFO_TRY_AGAIN_LATER : super.native_dequeueInputBuffer(timeoutUs);
        }

        @Implementation
        @Override
        protected int native_dequeueOutputBuffer(MediaCodec.BufferInfo info, long timeoutUs) {
            // Output alternates on every call whatever the timeout, so each encoded frame needs a
            // second poll to come out.
            lateOutput = !lateOutput;
            return lateOutput ? MediaCodec.INFO_TRY_AGAIN_LATER : super.native_dequeueOutputBuffer(info, timeoutUs);
        }
    }

    @Test
    @Config(shadows = LateMediaCodec.class)
    public void stoppingWaitsForTheFramesTheEncoderStillHolds() {
        // Three 16×16 YUV420 frames take 3 × 384 = 1152 bytes; a shorter file would mean stopping
        // lost frames the delayed encoder had not yet handed out.
        File file = new File(recordThreeFrames().get(0).getFilePath());
        // Robolectric's muxer writes the samples as they are: each frame's 16×16 YUV420 bytes
        assertEquals(3 * 16 * 16 * 3 / 2, file.length());
    }

    @Test
    public void yuvConverterGivesI420AndNv12() {
        Bitmap bitmap = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        bitmap.setPixel(0, 0, Color.RED);
        // BT.601 limited range: red = Y 82, U 90, V 240; white = Y 235, U 128, V 128; chroma from each block's top-left
        byte w = (byte) 235;
        // A 4×2 image gives 8 Y bytes, then one U and one V per 2×2 block; two blocks make 12
        // bytes in both formats.
        byte[] i420 = YuvConverter.INSTANCE.convertBitmap(CodecCapabilities.COLOR_FormatYUV420Planar, bitmap);
        byte[] nv12 = YuvConverter.INSTANCE.convertBitmap(CodecCapabilities.COLOR_FormatYUV420SemiPlanar, bitmap);
        // I420 keeps the chroma planes apart: U of both blocks (90, 128), then V of both (240,
        // 128); the red pixel sets the first block since chroma comes from its top-left.
        assertArrayEquals(new byte[]{82, w, w, w, w, w, w, w, 90, (byte) 128, (byte) 240, (byte) 128}, i420);
        // NV12 interleaves chroma per block instead: U and V of the first block (90, 240), then of
        // the second (128, 128).
        assertArrayEquals(new byte[]{82, w, w, w, w, w, w, w, 90, (byte) 240, (byte) 128, (byte) 128}, nv12);
    }
}
