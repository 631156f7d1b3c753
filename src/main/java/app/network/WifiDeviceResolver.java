/*
 * Turns the current Wi-Fi connection into a DeviceInfo for the peer device. resolveDevice checks
 * that the supplicant has finished associating, then reads the DHCP data and converts the server
 * and client addresses into dotted IPv4 strings. The SSID picks the device type: UNKNOWN when it
 * contains the unknown-SSID text, EAR otherwise. Missing data, a zero address or any exception
 * yields null, so callers must handle null. The shared INSTANCE holds no state.
 */
package app.network;

import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.Network;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.evvezo.alk.enums.DeviceType;

import core.ui.AppLog;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WifiDeviceResolver {
    public static final WifiDeviceResolver INSTANCE = new WifiDeviceResolver();
    /**
     * Android reports an unreadable SSID as "<unknown ssid>", which contains this text; it is
     * matched case-insensitively as a substring.
     */
    private static final String UNKNOWN_SSID = "unknown ssid";

    /**
     * Immutable result of resolveDevice; the constructor throws on any null argument, so every
     * getter returns non-null.
     */
    public static final class DeviceInfo {
        @NotNull
        private final String clientAddress;
        @NotNull
        private final Network network;
        @NotNull
        private final String serverAddress;
        @NotNull
        private final String ssid;

        @NotNull
        private final DeviceType deviceType;

        public DeviceInfo(@NotNull DeviceType deviceType, @NotNull String serverAddress, @NotNull String clientAddress, @NotNull String ssid, @NotNull Network network) {
            Intrinsics.checkNotNullParameter(deviceType, "deviceType");
            Intrinsics.checkNotNullParameter(serverAddress, "serverAddress");
            Intrinsics.checkNotNullParameter(clientAddress, "clientAddress");
            Intrinsics.checkNotNullParameter(ssid, "ssid");
            Intrinsics.checkNotNullParameter(network, "network");
            this.deviceType = deviceType;
            this.serverAddress = serverAddress;
            this.clientAddress = clientAddress;
            this.ssid = ssid;
            this.network = network;
        }

        @NotNull
        public final String getClientAddress() {
            return this.clientAddress;
        }

        @NotNull
        public final DeviceType getDeviceType() {
            return this.deviceType;
        }

        @NotNull
        public final Network getNetwork() {
            return this.network;
        }

        @NotNull
        public final String getServerAddress() {
            return this.serverAddress;
        }

        @NotNull
        public final String getSsid() {
            return this.ssid;
        }
    }

    private WifiDeviceResolver() {
    }

    // DhcpInfo holds IPv4 addresses as little-endian ints.
    private final String intToIp(int address) throws UnknownHostException {
        // Each mask picks one byte, lowest first, so the array comes out in network order. For
        // example, 0x0101A8C0 gives bytes C0, A8, 01, 01, which is 192.168.1.1. The top mask is
        // negative and >> keeps the sign, but the (byte) cast keeps only the low eight bits, so
        // the result is still correct.
        InetAddress byAddress = Inet4Address.getByAddress(new byte[]{(byte) (address & 255), (byte) ((65280 & address) >> 8), (byte) ((address & 16711680) >> 16), (byte) ((address & -16777216) >> 24)});
        Intrinsics.checkNotNullExpressionValue(byAddress, "Inet4Address.getByAddres\u2026)\n            )\n        )");
        String hostAddress = byAddress.getHostAddress();
        Intrinsics.checkNotNullExpressionValue(hostAddress, "Inet4Address.getByAddres\u2026  )\n        ).hostAddress");
        return hostAddress;
    }

    @Nullable
    public final DeviceInfo resolveDevice(@NotNull Network network, @NotNull WifiManager wifiManager, @NotNull ConnectivityManager connectivityManager) {
        Intrinsics.checkNotNullParameter(network, "network");
        Intrinsics.checkNotNullParameter(wifiManager, "wifiManager");
        Intrinsics.checkNotNullParameter(connectivityManager, "connectivityManager");
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        // Only a fully completed association counts; during authentication or handshake the method
        // returns null.
        if (connectionInfo == null || connectionInfo.getSupplicantState() != SupplicantState.COMPLETED) {
            return null;
        }
        // DHCP data is read from WifiManager, not from the network argument, which is only logged
        // and stored in the result.
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        if (dhcpInfo == null) {
            return null;
        }
        try {
            String ssid = connectionInfo.getSSID();
            AppLog.Printer printer = AppLog.printer;
            printer.print(this, "检测到wifi " + ssid + ' ' + connectionInfo.getNetworkId() + ' ' + network);
            int serverAddress = dhcpInfo.serverAddress;
            int ipAddress = dhcpInfo.ipAddress;
            if (serverAddress != 0 && ipAddress != 0) {
                String serverIp = intToIp(serverAddress);
                String clientIp = intToIp(ipAddress);
                printer.print(this, "wifi信息 " + ssid + " \n客户端" + clientIp + " 服务端" + serverIp);
                // getSSID can return null; this check then throws, and the catch below turns that
                // into a null result.
                Intrinsics.checkNotNullExpressionValue(ssid, "ssid");
                // With ignoreCase true, "<unknown ssid>" and "UNKNOWN SSID" both give UNKNOWN; any
                // other SSID, including a real quoted name, gives EAR.
                return StringsKt.contains(ssid, UNKNOWN_SSID, true) ? new DeviceInfo(DeviceType.UNKNOWN, serverIp, clientIp, ssid, network) : new DeviceInfo(DeviceType.EAR, serverIp, clientIp, ssid, network);
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
