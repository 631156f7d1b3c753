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

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = {"\u00000\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\u0010\b\n\u0000\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0007\b\u00c6\u0002\u0018\u00002\u00020\u0001:\u0001\u0005B\t\b\u0002¢\u0006\u0004\b\u0012\u0010\u0013J\u0017\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002H\u0002¢\u0006\u0004\b\u0005\u0010\u0006J'\u0010\u000e\u001a\u0004\u0018\u00010\r2\u0006\u0010\b\u001a\u00020\u00072\u0006\u0010\n\u001a\u00020\t2\u0006\u0010\f\u001a\u00020\u000b¢\u0006\u0004\b\u000e\u0010\u000fR\u0016\u0010\u0011\u001a\u00020\u00048\u0002@\u0002X\u0082T¢\u0006\u0006\n\u0004\b\u0005\u0010\u0010¨\u0006\u0014"}, d2 = {"Lc/a/a/e/a;", "", "", "address", "", "a", "(I)Ljava/lang/String;", "Landroid/net/Network;", "network", "Landroid/net/wifi/WifiManager;", "wifiManager", "Landroid/net/ConnectivityManager;", "connectivityManager", "Lc/a/a/e/a$a;", "b", "(Landroid/net/Network;Landroid/net/wifi/WifiManager;Landroid/net/ConnectivityManager;)Lc/a/a/e/a$a;", "Ljava/lang/String;", "UNKNOWN_SSID", "<init>", "()V", "app_release"}, k = 1, mv = {1, 4, 0})
public final class WifiDeviceResolver {
    public static final WifiDeviceResolver INSTANCE = new WifiDeviceResolver();
    private static final String UNKNOWN_SSID = "unknown ssid";

    @Metadata(bv = {1, 0, 3}, d1 = {"\u0000\u001e\n\u0000\n\u0002\u0010\u0000\n\u0002\u0010\u000e\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\b\u0018\u00002\u00020\u0001B/\u0012\u0006\u0010\u0013\u001a\u00020\u000f\u0012\u0006\u0010\u0014\u001a\u00020\u0002\u0012\u0006\u0010\u000e\u001a\u00020\u0002\u0012\u0006\u0010\u0007\u001a\u00020\u0002\u0012\u0006\u0010\f\u001a\u00020\b¢\u0006\u0004\b\u0015\u0010\u0016R\u0019\u0010\u0007\u001a\u00020\u00028\u0006@\u0006¢\u0006\f\n\u0004\b\u0003\u0010\u0004\u001a\u0004\b\u0005\u0010\u0006R\u0019\u0010\f\u001a\u00020\b8\u0006@\u0006¢\u0006\f\n\u0004\b\u0005\u0010\t\u001a\u0004\b\n\u0010\u000bR\u0019\u0010\u000e\u001a\u00020\u00028\u0006@\u0006¢\u0006\f\n\u0004\b\n\u0010\u0004\u001a\u0004\b\r\u0010\u0006R\u0019\u0010\u0013\u001a\u00020\u000f8\u0006@\u0006¢\u0006\f\n\u0004\b\r\u0010\u0010\u001a\u0004\b\u0011\u0010\u0012R\u0019\u0010\u0014\u001a\u00020\u00028\u0006@\u0006¢\u0006\f\n\u0004\b\u0011\u0010\u0004\u001a\u0004\b\u0003\u0010\u0006¨\u0006\u0017"}, d2 = {"c/a/a/e/a$a", "", "", "d", "Ljava/lang/String;", "e", "()Ljava/lang/String;", "ssid", "Landroid/net/Network;", "Landroid/net/Network;", "c", "()Landroid/net/Network;", "network", "a", "clientAddress", "Lcom/evvezo/alk/enums/DeviceType;", "Lcom/evvezo/alk/enums/DeviceType;", "b", "()Lcom/evvezo/alk/enums/DeviceType;", "deviceType", "serverAddress", "<init>", "(Lcom/evvezo/alk/enums/DeviceType;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Landroid/net/Network;)V", "app_release"}, k = 1, mv = {1, 4, 0})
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
        if (connectionInfo == null || connectionInfo.getSupplicantState() != SupplicantState.COMPLETED) {
            return null;
        }
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        if (dhcpInfo == null) {
            return null;
        }
        try {
            String ssid = connectionInfo.getSSID();
            AppLog.Printer printer = AppLog.printer;
            WifiDeviceResolver wifiDeviceResolver = INSTANCE;
            printer.print(wifiDeviceResolver, "检测到wifi " + ssid + ' ' + connectionInfo.getNetworkId() + ' ' + network);
            int serverAddress = dhcpInfo.serverAddress;
            int ipAddress = dhcpInfo.ipAddress;
            if (serverAddress != 0 && ipAddress != 0) {
                String serverIp = wifiDeviceResolver.intToIp(serverAddress);
                String clientIp = wifiDeviceResolver.intToIp(ipAddress);
                printer.print(wifiDeviceResolver, "wifi信息 " + ssid + " \n客户端" + clientIp + " 服务端" + serverIp);
                Intrinsics.checkNotNullExpressionValue(ssid, "ssid");
                return StringsKt.contains(ssid, UNKNOWN_SSID, true) ? new DeviceInfo(DeviceType.UNKNOWN, serverIp, clientIp, ssid, network) : new DeviceInfo(DeviceType.EAR, serverIp, clientIp, ssid, network);
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
