/*
 * Runs the main page as the main presenter's view and as the permission requester of the shared
 * device-connection manager. It builds the menu rows, swaps the preview fragment on device events
 * and shows the connection state as text, where the unknown-device flag takes priority. The
 * location permission for the device search goes back to the waiting callback in
 * onRequestPermissionsResult.
 */
package com.evvezo.alk.ui.main;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.ear.preview.EarPreviewFragment;
import app.network.WifiDeviceResolver;
import app.ui.devices.ChooseDeviceFragment;
import app.ui.help.HelpFragment;
import app.ui.main.di.MainContract;
import app.ui.main.di.SwitchMaps;
import app.ui.privacy.PrivacyFragment;
import app.version.VersionFragment;

import com.evvezo.alk.R;
import com.evvezo.alk.app.MyApplication;
import com.evvezo.alk.enums.DeviceType;
import com.evvezo.alk.enums.MainSlideMenu;
import com.evvezo.alk.service.wifi.DeviceConnectManager;
import com.evvezo.alk.ui.mediastore.MediaStoreActivity;
import com.lanlelix.quickmvp.mvp.ui.BaseMVPActivity;

/**
 * The main page: the menu, the chosen device's preview, and the device search.
 */
public final class MainActivity extends BaseMVPActivity<MainContract.Presenter>
        implements MainContract.View2, DeviceConnectManager.PermissionRequester {
    private static final int REQUEST_LOCATION = 1;
    private static final String PREVIEW_TAG = "device_preview";

    /**
     * The callback waiting for the location answer; null when none is waiting or after cancel.
     */
    private DeviceConnectManager.RequestCallback pendingRequest;
    /**
     * Set by showUnknownDevice and read by showConnectedDevice, so each redraw keeps the flag.
     */
    private boolean unknownDevice;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate, so whatever super.onCreate calls must not need the
        // injected fields.
        MyApplication.Companion.getInstance().getAppComponent().mainActivityComponentBuilder().module(this).build().inject(this);
        lifecycleCallback.onCreate();
        DeviceConnectManager manager = DeviceConnectManager.Companion.getInstance();
        // The requester is set before the search starts, so a permission request made by the
        // search can reach this activity.
        manager.setPermissionRequester(this);
        manager.startWifiSearch();
    }

    @Override
    public void onDestroy() {
        DeviceConnectManager manager = DeviceConnectManager.Companion.getInstance();
        // The search is stopped first and the requester cleared after, the reverse of onCreate's
        // order.
        manager.stopWifiSearch();
        manager.setPermissionRequester(null);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void setupFragment() {
        super.setupFragment();
        LinearLayout menu = (LinearLayout) findViewCache(R.id.slide_menu);
        for (final MainSlideMenu item : MainSlideMenu.values()) {
            TextView entry = new TextView(this);
            entry.setText(item.getTitle());
            entry.setTextColor(Color.WHITE);
            entry.setPadding(24, 24, 24, 24);
            entry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onMenuClick(item);
                }
            });
            menu.addView(entry);
        }
    }

    public void onMenuClick(MainSlideMenu item) {
        // The case numbers come from SwitchMaps indexed by the item's ordinal, not from the
        // ordinal itself. An item whose entry matches no case does nothing.
        switch (SwitchMaps.$SwitchMap$com$evvezo$alk$enums$MainSlideMenu[item.ordinal()]) {
            case 1:
                ChooseDeviceFragment.Companion.start(this);
                break;
            case 2:
                showDeviceInfo();
                break;
            case 3:
                MediaStoreActivity.start(this);
                break;
            case 4:
                HelpFragment.Companion.launch(this);
                break;
            case 5:
                PrivacyFragment.Companion.start(this);
                break;
            case 6:
                VersionFragment.Companion.start(this);
                break;
            default:
        }
    }

    private void showDeviceInfo() {
        // Reads the presenter's last info, so the dialog shows the state at the moment of the
        // click. Null gives the none text; otherwise SSID, server and client address fill the
        // format.
        WifiDeviceResolver.DeviceInfo info = presenter.getDeviceInfo();
        String message = info == null ? getString(R.string.device_info_none)
                : getString(R.string.device_info_text, info.getSsid(), info.getServerAddress(), info.getClientAddress());
        new AlertDialog.Builder(this).setTitle(R.string.menu_device_info).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    @Override
    public void showDevice(DeviceType deviceType) {
        Fragment shown = getSupportFragmentManager().findFragmentByTag(PREVIEW_TAG);
        switch (SwitchMaps.$SwitchMap$com$evvezo$alk$enums$DeviceType[deviceType.ordinal()]) {
            case 2:
                // Skips the transaction when the ear preview is already shown, so repeated events
                // keep the same fragment and its state.
                if (!(shown instanceof EarPreviewFragment)) {
                    // Allowing state loss stops a bus event that arrives after the state is saved
                    // from throwing, though the change may not survive a restore.
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.preview_container, new EarPreviewFragment(), PREVIEW_TAG).commitAllowingStateLoss();
                }
                break;
            default:
                // no preview is made for other devices
                if (shown != null) {
                    // Removal finds the preview by PREVIEW_TAG, so other fragments in the page are
                    // left alone.
                    getSupportFragmentManager().beginTransaction().remove(shown).commitAllowingStateLoss();
                }
        }
    }

    @Override
    public void showConnectedDevice(WifiDeviceResolver.DeviceInfo deviceInfo) {
        TextView state = (TextView) findViewCache(R.id.tv_device_state);
        // The unknown flag wins over any info, so unknown true shows the hint even while
        // connected. Otherwise null info shows searching, and non-null info shows connected with
        // its SSID.
        state.setText(unknownDevice ? getString(R.string.device_unknown_hint) : deviceInfo == null
                ? getString(R.string.device_searching) : getString(R.string.device_connected, deviceInfo.getSsid()));
    }

    @Override
    public void showUnknownDevice(boolean unknown) {
        unknownDevice = unknown;
        // Redraws with the presenter's current info, since this event carries only the flag.
        showConnectedDevice(presenter.getDeviceInfo());
    }

    @Override
    public void request(@NonNull DeviceConnectManager.RequestCallback callback) {
        // When the permission is already granted, onGranted is called at once on the caller's
        // thread with no dialog.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            callback.onGranted();
        } else {
            // A new request while one waits replaces pendingRequest, so the earlier callback hears
            // nothing.
            pendingRequest = callback;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        }
    }

    @Override
    public void cancel() {
        // Marks the waiting request obsolete when it is a PermissionRequest, then drops it, so a
        // later answer finds no callback and is ignored.
        if (pendingRequest instanceof DeviceConnectManager.PermissionRequest) {
            ((DeviceConnectManager.PermissionRequest) pendingRequest).setObsolete(true);
        }
        pendingRequest = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        DeviceConnectManager.RequestCallback callback = pendingRequest;
        // Other request codes, and answers that arrive after cancel, end here.
        if (requestCode != REQUEST_LOCATION || callback == null) {
            return;
        }
        // Cleared before the callback runs, so a callback that asks again can set a new pending
        // request.
        pendingRequest = null;
        // An empty result array, as when the request is interrupted, counts as denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }
}
