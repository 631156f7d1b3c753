package com.evvezo.alk;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.Network;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.device.picture.PictureData;

import com.android.providers.media.MediaProvider;
import com.evvezo.alk.enums.DeviceType;
import com.evvezo.alk.enums.MainSlideMenu;
import com.evvezo.alk.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;
import lib.common.base.tool.RxBus;
import lib.hardware.device.connect.ear.EarDeviceConnection;
import lib.hardware.device.connect.ear.StandInEarCamera;

/**
 * The start command (see README): starts the app under Robolectric with the stand-in camera on this machine,
 * optionally opens the menu entry named by -Dscreen=..., prints the texts shown and saves a screenshot under target/.
 * Its name matches none of surefire's test patterns, so it runs only when asked for.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private static final int LOCALHOST = 0x0100007f; // 127.0.0.1 as DhcpInfo holds it

    @Test
    public void start() throws Exception {
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AtomicInteger pictures = new AtomicInteger();
        AtomicReference<String> size = new AtomicReference<>("none");
        Disposable counting = RxBus.withTag(DeviceType.EAR.name()).toObservable(PictureData.class).subscribe(picture -> {
            pictures.incrementAndGet();
            size.set(picture.getWidth() + "x" + picture.getHeight());
        });
        try (StandInEarCamera camera = new StandInEarCamera(EarDeviceConnection.PORT, 320, 240)) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            joinCameraWifi(app);
            for (int i = 0; i < 30; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }
            System.out.println("pictures received: " + pictures.get() + ", last size " + size.get());

            Activity shown = main;
            View screen = main.getWindow().getDecorView();
            String name = System.getProperty("screen", "");
            if (!name.isEmpty()) {
                LinearLayout menu = main.findViewById(R.id.slide_menu);
                menu.getChildAt(MainSlideMenu.valueOf(name).ordinal()).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                Intent next = shadowOf(main).getNextStartedActivity();
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (next != null) {
                    Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    shown = Robolectric.buildActivity(type, next).setup().get();
                    shadowOf(Looper.getMainLooper()).idle();
                    screen = shown.getWindow().getDecorView();
                    dialog = ShadowDialog.getLatestDialog();
                }
                if (dialog != null && dialog.isShowing()) {
                    printTexts(screen);
                    screen = dialog.getWindow().getDecorView();
                }
            }
            System.out.println("screen: " + (name.isEmpty() ? "main" : name) + " (" + shown.getClass().getSimpleName() + ")");
            printTexts(screen);
            save(screen, new File("target/screen-" + (name.isEmpty() ? "main" : name) + ".png"));
        } finally {
            counting.dispose();
        }
    }

    /** The phone joins the camera's Wi-Fi: its DHCP server is this machine, where the stand-in camera runs. */
    private static void joinCameraWifi(Context app) {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("EAR-CAMERA");
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf(wifi).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.serverAddress = LOCALHOST;
        dhcp.ipAddress = LOCALHOST;
        shadowOf(wifi).setDhcpInfo(dhcp);
        Network network = ShadowNetwork.newInstance(1);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(network);
        }
    }

    private static void printTexts(View view) {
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
