/*
 * Wraps one non-null LogInfo, rejecting null when constructed and returning the same instance from
 * its getter.
 */
package app.log;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class LogInfoHolder {

    @NotNull
    private final LogInfo logInfo;

    public LogInfoHolder(@NotNull LogInfo logInfo) {
        Intrinsics.checkParameterIsNotNull(logInfo, "logInfo");
        this.logInfo = logInfo;
    }

    @NotNull
    public final LogInfo getLogInfo() {
        return this.logInfo;
    }
}
