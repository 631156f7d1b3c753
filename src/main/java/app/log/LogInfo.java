package app.log;

/** The log entry a {@link LogInfoHolder} holds; nothing reads its contents yet. */
public class LogInfo {
}
