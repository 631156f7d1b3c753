package com.evvezo.alk.service.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.Network;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.evvezo.alk.entities.rxbus.OnDeviceConnectStateChanged;
import com.evvezo.alk.entities.rxbus.OnUnknownDeviceChange;
import com.evvezo.alk.enums.DeviceConnectState;
import com.evvezo.alk.enums.DeviceType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowWifiInfo;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.device.frame.TaggedPictureData;
import app.device.picture.DeviceConnection;
import app.device.picture.PictureData;
import app.network.WifiDeviceResolver;
import io.reactivex.disposables.CompositeDisposable;
import lib.common.base.tool.RxBus;
import lib.hardware.device.connect.ear.EarDeviceConnection;
import lib.hardware.device.connect.ear.StandInEarCamera;

@RunWith(RobolectricTestRunner.class)
public class DeviceConnectManagerTest {
    private static final int LOCALHOST = 0x0100007f; // 127.0.0.1 as DhcpInfo holds it
    /**
     * Every test in the process gets this same instance, which is why tearDown stops its search
     * and why its system managers are read by reflection rather than looked up anew.
     */
    private final DeviceConnectManager manager = DeviceConnectManager.Companion.getInstance();
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * Every event posted on the default bus, in order; a thread-safe list, since the test reads it
     * while the connection's own threads may still be posting.
     */
    private final List<Object> events = new CopyOnWriteArrayList<>();
    /**
     * Blocking, so a test can wait with poll for a frame decoded on another thread; poll gives
     * null on timeout, which the negative tests assert.
     */
    private final BlockingQueue<PictureData> pictures = new LinkedBlockingQueue<>();
    private final List<String> prompts = new CopyOnWriteArrayList<>();
    private StandInEarCamera camera;
    /**
     * Set once the search is started and cleared by a test that stops the search itself, so
     * tearDown stops it at most once.
     */
    private boolean searching;
    /**
     * When false, the requester records the request but never calls back, so the request stays
     * pending for the lost-network test.
     */
    private boolean grant = true;

    @Before
    public void setUp() throws Exception {
        camera = new StandInEarCamera(EarDeviceConnection.PORT, 320, 240);
        subscriptions.add(RxBus.getDefault().toObservable(Object.class).subscribe(events::add));
        subscriptions.add(RxBus.withTag(DeviceType.EAR.name()).toObservable(PictureData.class).subscribe(pictures::add));
        // Replaces whatever requester an earlier test or activity left on the singleton.
        manager.setPermissionRequester(new DeviceConnectManager.PermissionRequester() {
            @Override
            public void request(DeviceConnectManager.RequestCallback callback) {
                prompts.add("request");
                if (grant) {
                    callback.onGranted();
                }
            }

            @Override
            public void cancel() {
                prompts.add("cancel");
            }
        });
        manager.startWifiSearch();
        searching = true;
    }

    @After
    public void tearDown() {
        if (searching) {
            manager.stopWifiSearch();
        }
        // The bus outlives the test, so without this the old subscriptions would keep filling this
        // instance's lists.
        subscriptions.dispose();
        camera.close();
    }

    /** The phone joins a Wi-Fi whose DHCP server is the camera; the manager hears the network come up. */
    private Network joinWifi(String ssid) throws Exception {
        Network network = joinWifi(field("wifiManager"), field("connectivityManager"), ssid);
        // Runs whatever the network callbacks posted to the main looper; in Robolectric's paused
        // looper mode, nothing queued there runs until the test idles it.
        shadowOf(Looper.getMainLooper()).idle();
        return network;
    }

    /** Also the start command's: the Wi-Fi named ssid comes up, its DHCP server (the camera) being 127.0.0.1. */
    public static Network joinWifi(WifiManager wifi, ConnectivityManager connectivity, String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        // COMPLETED matters: the resolver test shows that the same Wi-Fi still associating gives
        // no device.
        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf(wifi).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.serverAddress = LOCALHOST;
        // Both addresses are set because the resolver test shows that a zero client address also
        // gives no device.
        dhcp.ipAddress = LOCALHOST;
        shadowOf(wifi).setDhcpInfo(dhcp);
        // An arbitrary id for the shadow network; the same object goes to every callback, so
        // events can be compared against the returned value.
        Network network = ShadowNetwork.newInstance(42);
        // Calls each callback registered with the shadow ConnectivityManager directly, on the
        // calling thread.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(network);
        }
        return network;
    }

    private Iterable<ConnectivityManager.NetworkCallback> networkCallbacks() throws Exception {
        ConnectivityManager connectivity = field("connectivityManager");
        return shadowOf(connectivity).getNetworkCallbacks();
    }

    // The manager is a process-wide singleton built with the first application: use its own managers
    @SuppressWarnings("unchecked")
    private <T> T field(String name) throws Exception {
        // The fields are private, so reflection reads them from the shared instance.
        Field field = DeviceConnectManager.class.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(manager);
    }

    @Test
    public void cameraOnWifiSendsPicturesToTheBus() throws Exception {
        joinWifi("\"ALK-EAR\"");

        // Frames are read and decoded off the test thread, so the test waits up to ten seconds for
        // the first one.
        PictureData picture = pictures.poll(10, TimeUnit.SECONDS);
        assertNotNull(picture);
        assertEquals(320, picture.getWidth());
        assertEquals(240, picture.getHeight());
        // The picture is the tagged kind and carries a positive frame number from the camera.
        assertTrue(((TaggedPictureData) picture).getFrameNumber() > 0);
        DeviceConnection connection = manager.getCurrDeviceConnect();
        assertEquals(DeviceConnectState.CONNECTED, connection.getState());
        assertTrue(events.contains(new OnDeviceConnectStateChanged(DeviceType.EAR, connection, true)));
    }

    @Test
    public void frameWhoseLengthTrailerDisagreesIsDropped() throws Exception {
        // The decoder runs alone, with no socket, and each decoded picture goes straight into the
        // queue.
        EarDeviceConnection.EarPictureDecoder decoder = new EarDeviceConnection.EarPictureDecoder(pictures::add, "ssid");
        byte[] bad = StandInEarCamera.frame(StandInEarCamera.jpeg(16, 8, 1));
        bad[bad.length - 4]++; // the trailer claims one byte more than the JPEG holds
        feed(decoder, 1, bad);
        // Half a second with nothing decoded shows that the bad frame was dropped rather than
        // delivered late.
        assertNull(pictures.poll(500, TimeUnit.MILLISECONDS));

        // A good frame after the bad one still decodes, so the rejected frame leaves the decoder
        // ready for the next one; the number read back is the 2 passed to feed.
        feed(decoder, 2, StandInEarCamera.frame(StandInEarCamera.jpeg(16, 8, 2)));
        TaggedPictureData picture = (TaggedPictureData) pictures.poll(5, TimeUnit.SECONDS);
        assertEquals(2, picture.getFrameNumber());
        assertEquals(16, picture.getWidth());
        decoder.close();
    }

    private static void feed(EarDeviceConnection.EarPictureDecoder decoder, int frameNumber, byte[] frame) {
        // Splits the frame into the camera's datagrams under this frame number and hands each one
        // whole to the decoder.
        for (byte[] datagram : StandInEarCamera.datagrams(frameNumber, frame)) {
            decoder.handle(datagram, 0, datagram.length);
        }
    }

    @Test
    public void unknownSsidConnectsNothing() throws Exception {
        Network network = joinWifi("\"<unknown ssid>\"");

        // The manager still hears the network and raises the unknown-device flag for it, but it
        // opens no connection.
        assertTrue(events.contains(new OnUnknownDeviceChange(network, true)));
        assertNull(manager.getCurrDeviceConnect());
        assertNull(pictures.poll(500, TimeUnit.MILLISECONDS));
    }

    @Test
    public void lostNetworkCancelsThePermissionRequest() throws Exception {
        // Keeps the request open so the network can drop while the request waits.
        grant = false;
        Network network = joinWifi("\"ALK-EAR\"");
        // Losing the network while the permission request is open must withdraw it; the log shows
        // exactly one request followed by one cancel.
        for (ConnectivityManager.NetworkCallback callback : networkCallbacks()) {
            callback.onLost(network);
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("request", "cancel"), prompts);
        assertNull(manager.getCurrDeviceConnect());
    }

    @Test
    public void deviceEndAndStopWifiSearchDisconnect() throws Exception {
        joinWifi("\"ALK-EAR\"");
        assertNotNull(pictures.poll(10, TimeUnit.SECONDS));
        DeviceConnection first = manager.getCurrDeviceConnect();
        first.disconnect(); // the stream ends as on a socket failure
        // The manager clears its connection after the stream ends rather than within disconnect,
        // so the test polls for it.
        await(() -> manager.getCurrDeviceConnect() == null);
        assertEquals(DeviceConnectState.DISCONNECTED, first.getState());
        // A null connection with false is the event the manager posts when its device goes away.
        assertTrue(events.contains(new OnDeviceConnectStateChanged(DeviceType.EAR, null, false)));

        joinWifi("\"ALK-EAR\"");
        DeviceConnection second = manager.getCurrDeviceConnect();
        // Stopping the search clears the current connection before the call returns, while the
        // dropped connection reaches DISCONNECTED only later, hence the await below.
        manager.stopWifiSearch();
        searching = false;
        assertNull(manager.getCurrDeviceConnect());
        await(() -> second.getState() == DeviceConnectState.DISCONNECTED);
    }

    @Test
    public void resolverTakesOnlyACompletedWifiWithBothDhcpAddresses() throws Exception {
        WifiManager wifi = field("wifiManager");
        ConnectivityManager connectivity = field("connectivityManager");
        Network network = ShadowNetwork.newInstance(5);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("\"ALK-EAR\"");
        shadowOf(info).setSupplicantState(SupplicantState.ASSOCIATING);
        shadowOf(wifi).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.serverAddress = 0x0302017f; // 127.1.2.3, little-endian
        dhcp.ipAddress = 0x0402017f;
        shadowOf(wifi).setDhcpInfo(dhcp);
        // The SSID and both addresses are right, but the supplicant is still associating, so there
        // is no device.
        assertNull(WifiDeviceResolver.INSTANCE.resolveDevice(network, wifi, connectivity));

        shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf(wifi).setConnectionInfo(info);
        WifiDeviceResolver.DeviceInfo device = WifiDeviceResolver.INSTANCE.resolveDevice(network, wifi, connectivity);
        assertEquals(DeviceType.EAR, device.getDeviceType());
        // The address is read from its lowest byte up: 0x0302017f gives 0x7f, 0x01, 0x02, 0x03 in
        // that order, and the client value likewise ends in 0x04.
        assertEquals("127.1.2.3", device.getServerAddress());
        assertEquals("127.1.2.4", device.getClientAddress());
        assertSame(network, device.getNetwork());

        // A zero client address alone is enough to reject an otherwise complete Wi-Fi.
        dhcp.ipAddress = 0;
        shadowOf(wifi).setDhcpInfo(dhcp);
        assertNull(WifiDeviceResolver.INSTANCE.resolveDevice(network, wifi, connectivity));
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 100 tries 50 ms apart, about five seconds, stopping as soon as the condition
        // holds.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        // The condition is checked once more, so a timeout fails the test here instead of passing
        // unnoticed.
        assertTrue(condition.getAsBoolean());
    }
}
