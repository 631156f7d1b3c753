package lib.hardware.device.connect.ear;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/*
 * Stand-in for the ear camera (a Wi-Fi device), for the start command and the tests: a UDP sender on 127.0.0.1.
 * Datagram format (the one EarDeviceConnection reads):
 * - request (app -> camera): one datagram holding the ASCII bytes "START"; the camera then streams to its sender;
 * - frames (camera -> app), about 10 a second: a JPEG made at run time followed by its length as 4 bytes
 *   little-endian, split into payloads of at most 1024 bytes; each datagram is a 5-byte header and a payload,
 *   header = frame number (4 bytes, big-endian), then 1 on the frame's last datagram, else 0.
 */
public final class StandInEarCamera implements Closeable {
    private static final int PAYLOAD_SIZE = 1024;
    private final DatagramSocket socket;
    private final int width;
    private final int height;
    private volatile SocketAddress client;

    public StandInEarCamera(int port, int width, int height) throws IOException {
        this.socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        this.socket.setSoTimeout(100);
        this.width = width;
        this.height = height;
        Thread thread = new Thread(this::run, "stand-in ear camera");
        thread.setDaemon(true);
        thread.start();
    }

    private void run() {
        byte[] buffer = new byte[64];
        int frameNumber = 0;
        while (!this.socket.isClosed()) {
            try {
                try {
                    DatagramPacket request = new DatagramPacket(buffer, buffer.length);
                    this.socket.receive(request);
                    if ("START".equals(new String(buffer, 0, request.getLength(), StandardCharsets.US_ASCII))) {
                        this.client = request.getSocketAddress();
                    }
                } catch (SocketTimeoutException e) {
                    // no request this time: keep streaming
                }
                SocketAddress to = this.client;
                if (to != null) {
                    frameNumber++;
                    for (byte[] datagram : datagrams(frameNumber, frame(jpeg(this.width, this.height, frameNumber)))) {
                        this.socket.send(new DatagramPacket(datagram, datagram.length, to));
                    }
                }
            } catch (IOException e) {
                if (!this.socket.isClosed()) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** A JPEG of the given size whose colour follows the frame number. */
    public static byte[] jpeg(int width, int height, int frameNumber) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((frameNumber % 36) / 36f, 0.6f, 0.9f)));
        g.fillRect(0, 0, width, height);
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, (frameNumber * 8) % width, height / 8);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    /** The JPEG followed by its length, 4 bytes little-endian. */
    public static byte[] frame(byte[] jpeg) {
        byte[] frame = new byte[jpeg.length + 4];
        System.arraycopy(jpeg, 0, frame, 0, jpeg.length);
        for (int i = 0; i < 4; i++) {
            frame[jpeg.length + i] = (byte) (jpeg.length >>> (8 * i));
        }
        return frame;
    }

    /** The frame split into datagrams with their headers. */
    public static List<byte[]> datagrams(int frameNumber, byte[] frame) {
        List<byte[]> datagrams = new ArrayList<>();
        for (int start = 0; start < frame.length; start += PAYLOAD_SIZE) {
            int size = Math.min(PAYLOAD_SIZE, frame.length - start);
            byte[] datagram = new byte[5 + size];
            for (int i = 0; i < 4; i++) {
                datagram[i] = (byte) (frameNumber >>> (24 - 8 * i));
            }
            datagram[4] = (byte) (start + size == frame.length ? 1 : 0);
            System.arraycopy(frame, start, datagram, 5, size);
            datagrams.add(datagram);
        }
        return datagrams;
    }

    @Override
    public void close() {
        this.socket.close();
    }
}
