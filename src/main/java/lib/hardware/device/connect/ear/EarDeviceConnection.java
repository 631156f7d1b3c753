package lib.hardware.device.connect.ear;

import com.evvezo.alk.enums.DeviceConnectState;
import com.evvezo.alk.enums.DeviceType;

import org.jetbrains.annotations.NotNull;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import app.connection.listener.OnConnectListener;
import app.device.frame.TaggedPictureData;
import app.device.picture.DeviceConnection;
import app.device.picture.PictureDataListener;
import app.device.picture.PictureDecoder;
import app.network.WifiDeviceResolver.DeviceInfo;
import app.socket.udp.UdpSocketConnect;

/*
 * Datagram format of the ear camera (UDP, camera port PORT; the stand-in camera in stubs/ speaks it too):
 * - the app asks for the picture stream with one datagram holding the ASCII bytes "START";
 * - the camera sends each frame as consecutive datagrams, each a 5-byte header and a payload:
 *   header = frame number (4 bytes, big-endian), then 1 on the frame's last datagram, else 0;
 *   the payloads of one frame, joined, are the JPEG followed by its length as 4 bytes little-endian.
 */
public class EarDeviceConnection extends DeviceConnection {
    public static final int PORT = 8730;
    public static final byte[] STREAM_REQUEST = "START".getBytes(StandardCharsets.US_ASCII);
    public static final int HEADER_SIZE = 5;

    private UdpSocketConnect socketConnect;

    public EarDeviceConnection(@NotNull DeviceInfo deviceInfo, @NotNull PictureDataListener onPictureDataReceiveListener) {
        super(deviceInfo, onPictureDataReceiveListener);
    }

    @Override
    public synchronized void connect(@NotNull final OnConnectListener onConnectListener) {
        super.connect(onConnectListener);
        if (this.socketConnect != null) {
            return;
        }
        setConnectState(DeviceConnectState.CONNECTING);
        DeviceInfo info = getDeviceConnectInfo();
        final EarPictureDecoder decoder = new EarPictureDecoder(getOnPictureDataReceiveListener(), info.getSsid());
        this.socketConnect = new UdpSocketConnect(info.getServerAddress(), PORT, decoder, new OnConnectListener() {
            @Override
            public void onConnected() {
                setConnectState(DeviceConnectState.CONNECTED);
                EarDeviceConnection.this.socketConnect.send(STREAM_REQUEST);
                onConnectListener.onConnected();
            }

            @Override
            public void onDisconnected() {
                setConnectState(DeviceConnectState.DISCONNECTED);
                decoder.close();
                onConnectListener.onDisconnected();
            }
        }, 0, info.getClientAddress(), info.getNetwork(), 16, null);
        this.socketConnect.start();
    }

    @Override
    public synchronized void disconnect() {
        if (this.socketConnect != null) {
            this.socketConnect.stop();
        }
    }

    /** Joins the datagrams of each frame; a frame left unfinished when the next one starts is dropped. */
    public static class EarPictureDecoder extends PictureDecoder {
        private final String ssid;
        private TaggedPictureData frame;

        public EarPictureDecoder(@NotNull PictureDataListener listener, @NotNull String ssid) {
            super(listener);
            this.ssid = ssid;
        }

        @Override
        public void handle(byte[] data, int offset, int length) {
            if (length < HEADER_SIZE) {
                return;
            }
            int frameNumber = ((data[offset] & 255) << 24) | ((data[offset + 1] & 255) << 16) | ((data[offset + 2] & 255) << 8) | (data[offset + 3] & 255);
            if (this.frame == null || this.frame.getFrameNumber() != frameNumber) {
                this.frame = new TaggedPictureData(frameNumber, DeviceType.EAR);
                this.frame.setSsid(this.ssid);
            }
            // The socket reuses its buffer, so the payload is copied
            this.frame.append(Arrays.copyOfRange(data, offset + HEADER_SIZE, offset + length));
            if (data[offset + 4] == 1) {
                TaggedPictureData done = this.frame;
                this.frame = null;
                if (done.checkIntegrity()) {
                    decode(done);
                }
            }
        }
    }
}
