package app.log;

/** The log entry a {@link LogInfoHolder} holds. */
public class LogInfo {
}
