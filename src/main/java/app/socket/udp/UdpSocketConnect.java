/*
 * Runs a UDP client that exchanges datagrams with one fixed server address and port on behalf of
 * the SocketConnect base class. openSocket must run first to create and bind the socket; until
 * then writeData and readData skip their socket calls. readData then loops while isRunning and
 * passes each received payload to the DataHandler, writeData sends whole arrays to the server, and
 * closeSocket disconnects and closes the socket. A single receive buffer, sized at construction,
 * is reused for every packet.
 */
package app.socket.udp;

import android.net.Network;
import android.os.Build;

import app.connection.listener.DataHandler;
import app.connection.listener.OnConnectListener;
import base.util.Logger;

import com.evvezo.alk.socket.base.SocketConnect;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;

public final class UdpSocketConnect extends SocketConnect {
    /**
     * Reused by every receive, so the DataHandler must consume the bytes before the next packet
     * overwrites them.
     */
    private final byte[] buffer;
    @NotNull
    private final DataHandler dataHandle;
    private final int bufferSize;
    @Nullable
    private final String clientAddress;
    @Nullable
    private final Network network;
    @NotNull
    private final String serverAddress;
    private final int port;
    /**
     * Stays null until openSocket runs; closeSocket does not reset it.
     */
    private DatagramSocket socket;

    public final int getBufferSize() {
        return this.bufferSize;
    }

    @Nullable
    public final String getClientAddress() {
        return this.clientAddress;
    }

    @NotNull
    public final DataHandler getDataHandle() {
        return this.dataHandle;
    }

    @Nullable
    public final Network getNetwork() {
        return this.network;
    }

    public final int getPort() {
        return this.port;
    }

    @NotNull
    public final String getServerAddress() {
        return this.serverAddress;
    }

    @Override
    public void closeSocket() {
        try {
            if (this.socket != null) {
                DatagramSocket current = this.socket;
                if (current != null) {
                    current.disconnect();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (this.socket != null) {
                DatagramSocket current = this.socket;
                if (current != null) {
                    current.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void openSocket() throws IOException {

        // Creating the socket unbound lets setReuseAddress take effect, because that option must
        // be set before bind.
        this.socket = new DatagramSocket((SocketAddress) null);
        DatagramSocket datagramSocket = this.socket;
        if (datagramSocket != null) {
            datagramSocket.setReuseAddress(true);
            // Binds to an ephemeral port, on the client address when one is given
            datagramSocket.bind(new InetSocketAddress(this.clientAddress != null ? InetAddress.getByName(this.clientAddress) : null, 0));
            // Network.bindSocket for datagram sockets requires API 22, so on older devices the
            // socket uses default routing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && this.network != null) {

                this.network.bindSocket(datagramSocket);

            }

            Logger.instance.log(datagramSocket, "绑定" + datagramSocket.isBound() + ", 复用地址" + datagramSocket.getReuseAddress() + ",\n客户端" + datagramSocket.getLocalAddress() + ":" + datagramSocket.getLocalPort() + ", 服务端" + this.serverAddress + ":" + datagramSocket.getPort());

        }
    }

    @Override
    public void readData() throws IOException {

        // receive blocks until a datagram arrives, so the loop checks isRunning once per packet.
        while (this.isRunning()) {
            DatagramPacket datagramPacket = new DatagramPacket(this.buffer, 0, this.buffer.length, InetAddress.getByName(this.serverAddress), this.port);
            DatagramSocket current = this.socket;
            if (current != null) {
                current.receive(datagramPacket);
            }

            byte[] packet = datagramPacket.getData();
            // A datagram longer than the buffer is truncated to buffer length, so bufferSize caps
            // the payload size the handler sees.
            if (packet != null && datagramPacket.getLength() > 0) {
                this.dataHandle.handle(packet, 0, datagramPacket.getLength());
            }
        }

    }

    @Override
    public void writeData(@NotNull byte[] byteArray) throws IOException {
        Intrinsics.checkParameterIsNotNull(byteArray, "byteArray");
        DatagramSocket current = this.socket;
        if (current != null) {
            // The server name is resolved again on every send, and the whole array goes out as one
            // datagram.
            current.send(new DatagramPacket(byteArray, 0, byteArray.length, InetAddress.getByName(this.serverAddress), this.port));
        }

    }

    public UdpSocketConnect(@NotNull String serverAddress, int port, @NotNull DataHandler dataHandle, @NotNull OnConnectListener onConnectListener, int bufferSize, @Nullable String clientAddress, @Nullable Network network) {
        super(onConnectListener);
        Intrinsics.checkParameterIsNotNull(serverAddress, "serverAddress");
        Intrinsics.checkParameterIsNotNull(dataHandle, "dataHandle");
        Intrinsics.checkParameterIsNotNull(onConnectListener, "onConnectListener");
        this.serverAddress = serverAddress;
        this.port = port;
        this.dataHandle = dataHandle;
        this.bufferSize = bufferSize;
        this.clientAddress = clientAddress;
        this.network = network;
        // A negative bufferSize throws NegativeArraySizeException here, and zero gives an empty
        // buffer.
        this.buffer = new byte[getBufferSize()];
    }

    // Applies the default arguments selected by the bit mask
    public UdpSocketConnect(String serverAddress, int port, DataHandler dataHandle, OnConnectListener onConnectListener, int bufferSize, String clientAddress, Network network, int defaultsMask, DefaultConstructorMarker marker) {
        // For example, a mask of 48 (16 | 32) gives bufferSize 1472 and a null clientAddress, and
        // the passed network is kept.
        this(serverAddress, port, dataHandle, onConnectListener,
                (defaultsMask & 16) != 0 ? 1472 : bufferSize,
                (defaultsMask & 32) != 0 ? null : clientAddress,
                (defaultsMask & 64) != 0 ? null : network);
    }
}
