/*
 * Launches the main activity under Robolectric and checks how it wires itself to the application
 * and to the device manager singleton, how its slide menu behaves, and how it reacts to device
 * events posted on the RxBus. Each test builds the activity through setup and idles the main
 * looper so posted work runs before the asserts. The bus and the manager outlive each activity,
 * which is why destroy and a restarted activity are part of the checks.
 */
package com.evvezo.alk.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvezo.alk.R;
import com.evvezo.alk.app.MyApplication;
import com.evvezo.alk.enums.MainSlideMenu;
import com.evvezo.alk.service.wifi.DeviceConnectManager;
import com.lanlelix.quickmvp.mvp.ui.CommonActivity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.ear.preview.EarPreviewFragment;
import app.network.WifiDeviceResolver;
import app.ui.help.HelpFragment;

import com.evvezo.alk.entities.rxbus.OnDeviceChose;
import com.evvezo.alk.entities.rxbus.OnDeviceConnectStateChanged;
import com.evvezo.alk.entities.rxbus.OnDeviceInfoChanged;
import com.evvezo.alk.entities.rxbus.OnUnknownDeviceChange;
import com.evvezo.alk.enums.DeviceType;

import lib.common.base.tool.RxBus;
import lib.hardware.device.connect.ear.EarDeviceConnection;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startInjectsAndShowsMenuAndStartsSearch() {
        // setup takes the activity through create, start and resume in one call.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        // By the time the activity has started, the application holds a repository.
        assertNotNull(MyApplication.Companion.getInstance().getRepository());
        assertNotNull(activity.getPresenter());
        // The presenter is the very object registered as the activity's lifecycle callback.
        assertSame(activity.getPresenter(), activity.getLifecycleCallback());
        // The activity makes itself the manager's permission requester; the end of the test checks
        // that destroy clears it again, so the singleton keeps no dead activity.
        assertSame(activity, DeviceConnectManager.Companion.getInstance().getPermissionRequester());

        LinearLayout menu = activity.findViewById(R.id.slide_menu);
        // There is one child view per menu entry, in enum order; child 3 is the help entry.
        assertEquals(MainSlideMenu.values().length, menu.getChildCount());
        assertEquals(activity.getString(R.string.menu_use_help), ((TextView) menu.getChildAt(3)).getText().toString());

        menu.getChildAt(3).performClick();
        // Clicking help starts the generic host activity, which learns the fragment to show from
        // the clazz extra.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(HelpFragment.class, next.getSerializableExtra("clazz"));

        controller.destroy();
        assertTrue(DeviceConnectManager.Companion.getInstance().getPermissionRequester() == null);
    }

    @Test
    public void chosenDeviceShowsItsPreviewAndIsBackAfterRestart() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // No device has been chosen yet, so the container holds no preview fragment.
        assertNull(controller.get().getSupportFragmentManager().findFragmentById(R.id.preview_container));

        // The choice is saved first and then announced on the bus; the fragment appears once the
        // looper runs the event.
        MyApplication.Companion.getInstance().getRepository().getDevicePreferences().saveDevice(DeviceType.EAR);
        RxBus.getDefault().post(new OnDeviceChose(DeviceType.EAR));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.preview_container) instanceof EarPreviewFragment);
        controller.destroy();

        // A fresh activity with no saved instance state shows the ear preview again, from the
        // device saved in the preferences above.
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(restarted.getSupportFragmentManager().findFragmentById(R.id.preview_container) instanceof EarPreviewFragment);
    }

    @Test
    public void deviceInfoAndStateShowTheConnectedDeviceOrNone() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout menu = activity.findViewById(R.id.slide_menu);
        // Picks the menu child at the enum's ordinal, relying on the menu being laid out in enum
        // order.
        View deviceInfo = menu.getChildAt(MainSlideMenu.DEVICE_INFO.ordinal());

        deviceInfo.performClick();
        // With no connection, the dialog shows the none text.
        assertEquals(activity.getString(R.string.device_info_none), dialogMessage());

        WifiDeviceResolver.DeviceInfo info = new WifiDeviceResolver.DeviceInfo(DeviceType.EAR, "127.0.0.1", "127.0.0.2",
                "\"EAR-CAMERA\"", ShadowNetwork.newInstance(7));
        // A hand-built connection whose info the activity reads when the connected event arrives;
        // its picture callback does nothing.
        RxBus.getDefault().post(new OnDeviceConnectStateChanged(DeviceType.EAR, new EarDeviceConnection(info, picture -> {
        }), true));
        shadowOf(Looper.getMainLooper()).idle();
        deviceInfo.performClick();
        // The info text takes the SSID first, then the server and client addresses.
        assertEquals(activity.getString(R.string.device_info_text, "\"EAR-CAMERA\"", "127.0.0.1", "127.0.0.2"), dialogMessage());
        TextView state = activity.findViewById(R.id.tv_device_state);
        // The state line names the connected device by its SSID.
        assertEquals(activity.getString(R.string.device_connected, "\"EAR-CAMERA\""), state.getText().toString());

        // The manager's order on an unknown Wi-Fi: the flag, then the camera is dropped; the hint stays.
        RxBus.getDefault().post(new OnUnknownDeviceChange(ShadowNetwork.newInstance(8), true));
        RxBus.getDefault().post(new OnDeviceConnectStateChanged(DeviceType.EAR, null, false));
        RxBus.getDefault().post(new OnDeviceInfoChanged(null));
        // A single idle after all three posts lets the activity handle them in the order posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.device_unknown_hint), state.getText().toString());
        // The manager clears the flag on any other outcome; the line goes back to the search.
        RxBus.getDefault().post(new OnUnknownDeviceChange(ShadowNetwork.newInstance(8), false));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.device_searching), state.getText().toString());
        deviceInfo.performClick();
        // After the drop, the info dialog again has no device to report.
        assertEquals(activity.getString(R.string.device_info_none), dialogMessage());
    }

    private static String dialogMessage() {
        // Takes the latest dialog shown anywhere in the test; its text sits in the platform's
        // standard message view.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
