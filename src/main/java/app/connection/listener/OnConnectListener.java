package app.connection.listener;

/** Told when a connection opens and when it ends (socket, device connection and the connect manager share it). */
public interface OnConnectListener {
    void onConnected();

    void onDisconnected();
}
