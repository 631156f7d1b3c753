package com.evvezo.alk.socket.base;

import java.io.IOException;

import app.common.log.AppLogger;
import app.connection.listener.OnConnectListener;

/**
 * A socket run on its own thread: open, then the read loop until stopped or failing, then close.
 * The listener hears onConnected once the socket is open and onDisconnected when the thread ends.
 */
public abstract class SocketConnect implements Runnable {
    private final OnConnectListener onConnectListener;
    private volatile boolean running;

    public SocketConnect(OnConnectListener onConnectListener) {
        this.onConnectListener = onConnectListener;
    }

    public abstract void openSocket() throws IOException;

    /** Reads while {@link #isRunning()}; returns or throws when the socket ends. */
    public abstract void readData() throws IOException;

    public abstract void writeData(byte[] byteArray) throws IOException;

    public abstract void closeSocket();

    public final boolean isRunning() {
        return this.running;
    }

    public final synchronized void start() {
        if (!this.running) {
            this.running = true;
            new Thread(this, getClass().getSimpleName()).start();
        }
    }

    /** Ends the read loop; closing the socket wakes a blocked read. */
    public final void stop() {
        this.running = false;
        closeSocket();
    }

    /** Sends on the caller's thread; false when the send failed. */
    public final boolean send(byte[] byteArray) {
        try {
            writeData(byteArray);
            return true;
        } catch (IOException e) {
            AppLogger.INSTANCE.error(this, "发送失败 " + e);
            return false;
        }
    }

    @Override
    public void run() {
        try {
            openSocket();
            if (this.running) {
                this.onConnectListener.onConnected();
                readData();
            }
        } catch (IOException e) {
            if (this.running) {
                AppLogger.INSTANCE.error(this, "连接中断 " + e);
            }
        } finally {
            this.running = false;
            closeSocket();
            this.onConnectListener.onDisconnected();
        }
    }
}
