package com.evvezo.alk;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaFormat;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.data.MediaFiles;
import app.data.MediaRepository;
import app.device.picture.PictureData;

import com.android.providers.media.MediaProvider;
import com.app.main.storage.StorageConfig;
import com.evvezo.alk.enums.DeviceType;
import com.evvezo.alk.enums.MainSlideMenu;
import com.evvezo.alk.service.wifi.DeviceConnectManagerTest;
import com.evvezo.alk.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaCodec;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;
import lib.common.base.tool.RxBus;
import lib.hardware.device.connect.ear.EarDeviceConnection;
import lib.hardware.device.connect.ear.StandInEarCamera;

/**
 * The start command (see README): starts the app under Robolectric with the stand-in camera on this machine,
 * optionally takes a photo and a short video with the preview (-Dcapture=true), places the pictures and videos of the folder -Dmedia=... in the app's folders, opens the menu entry named
 * by -Dscreen=..., prints the texts shown and saves a screenshot under target/.
 * Its name matches none of surefire's test patterns, so it runs only when asked for.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private static final int WIDTH = 320;
    private static final int HEIGHT = 240;

    @Test
    public void start() throws Exception {
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // Robolectric's video encoder, with input buffers that hold a whole frame of the camera's pictures
        int frame = WIDTH * HEIGHT * 3 / 2;
        // Input and output buffers each hold one frame and the codec copies input straight to
        // output, so recording has an AVC encoder to use.
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, new ShadowMediaCodec.CodecConfig(frame, frame, (in, out) -> out.put(in)));
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AtomicInteger pictures = new AtomicInteger();
        AtomicReference<String> size = new AtomicReference<>("none");
        // Subscribed before the camera starts because the bus only passes on pictures posted after
        // subscription; the count and last size are printed after the streaming wait.
        Disposable counting = RxBus.withTag(DeviceType.EAR.name()).toObservable(PictureData.class).subscribe(picture -> {
            pictures.incrementAndGet();
            size.set(picture.getWidth() + "x" + picture.getHeight());
        });
        // An unset media property gives an empty name, which places nothing.
        placeMedia(System.getProperty("media", ""));
        try (StandInEarCamera camera = new StandInEarCamera(EarDeviceConnection.PORT, WIDTH, HEIGHT)) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            DeviceConnectManagerTest.joinWifi((WifiManager) app.getSystemService(Context.WIFI_SERVICE),
                    (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE), "EAR-CAMERA");
            idle(30);
            System.out.println("pictures received: " + pictures.get() + ", last size " + size.get());
            if (Boolean.getBoolean("capture")) {
                // a photo, then a one-second video, with the preview's buttons
                main.findViewById(R.id.ear_preview_photo).performClick();
                main.findViewById(R.id.ear_preview_video).performClick();
                // About one second of frames goes into the video between the two clicks.
                idle(10);
                main.findViewById(R.id.ear_preview_video).performClick();
                System.out.println("taken: " + MediaFiles.INSTANCE.getPictures().size() + " picture(s), "
                        + MediaRepository.instance.loadVideos().size() + " video(s)");
            }

            Activity shown = main;
            View screen = main.getWindow().getDecorView();
            String name = System.getProperty("screen", "");
            if (!name.isEmpty()) {
                LinearLayout menu = main.findViewById(R.id.slide_menu);
                // The entry is found by position, the menu child at the constant's ordinal; a name
                // that is no MainSlideMenu constant makes valueOf throw IllegalArgumentException.
                menu.getChildAt(MainSlideMenu.valueOf(name).ordinal()).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                // Both outcomes are looked up: Robolectric only records a started activity, so it
                // is built here from its intent, and a dialog is taken as the latest one shown.
                Intent next = shadowOf(main).getNextStartedActivity();
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (next != null) {
                    Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    shown = Robolectric.buildActivity(type, next).setup().get();
                    idle(10);
                    screen = shown.getWindow().getDecorView();
                    // Read again because the new activity may have shown its own dialog while
                    // being set up.
                    dialog = ShadowDialog.getLatestDialog();
                }
                // With a dialog showing, the screen under it is printed first, and the dialog then
                // becomes what is printed and saved.
                if (dialog != null && dialog.isShowing()) {
                    printTexts(screen);
                    screen = dialog.getWindow().getDecorView();
                }
            }
            System.out.println("screen: " + (name.isEmpty() ? "main" : name) + " (" + shown.getClass().getSimpleName() + ")");
            printTexts(screen);
            // The target folder is not created here; FileOutputStream fails if it is missing.
            save(screen, new File("target/screen-" + (name.isEmpty() ? "main" : name) + ".png"));
        } finally {
            // Disposed even when a step throws, so the subscription does not outlive the run.
            counting.dispose();
        }
    }

    /** Lets the main thread run for about a tenth of a second per step while pictures arrive. */
    private static void idle(int steps) throws InterruptedException {
        // Each step runs pending main-thread work, then sleeps 100 ms so socket threads have real
        // time to deliver; 30 steps is about three seconds.
        for (int i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    /** Copies the pictures and videos (.mp4) of a folder into the app's folders, as if the app had taken them. */
    private static void placeMedia(String folder) throws Exception {
        // An empty name and a path that is not a folder, where listFiles returns null, both yield
        // no files.
        File[] files = folder.isEmpty() ? new File[0] : new File(folder).listFiles();
        for (File file : files == null ? new File[0] : files) {
            // Files ending in .mp4 go to the video folder, everything else to the picture folder,
            // keeping their names.
            String path = file.getName().endsWith(".mp4") ? StorageConfig.Paths.INSTANCE.getVideoPath(file.getName())
                    : StorageConfig.Paths.INSTANCE.getPicturePath(file.getName());
            new File(path).getParentFile().mkdirs();
            // Files.copy throws if the target already exists, so a rerun with the copies still in
            // place fails here.
            Files.copy(file.toPath(), new File(path).toPath());
            MediaFiles.INSTANCE.register(path);
        }
    }

    private static void printTexts(View view) {
        // An invisible view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void save(View view, File file) throws Exception {
        // Laid out at a fixed 480 × 800, so every screenshot has the same size whatever the screen
        // shown.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getPath());
    }
}
