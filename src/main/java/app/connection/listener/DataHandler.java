package app.connection.listener;

/** Takes the bytes a socket received: {@code length} bytes of {@code data} from {@code offset}. */
public interface DataHandler {
    void handle(byte[] data, int offset, int length);
}
