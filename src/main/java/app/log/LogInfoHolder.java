package app.log;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

@Metadata(bv = {1, 0, 3}, d1 = "\0\u0010\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\b\u0007\u0018\u00002\u00020\u0001B\u000f\u0012\u0006\u0010\u0006\u001a\u00020\u0002\u00a2\u0006\u0004\b\u0007\u0010\bR\u0019\u0010\u0006\u001a\u00020\u00028\u0006@\u0006\u00a2\u0006\f\n\u0004\b\u0003\u0010\u0004\u001a\u0004\b\u0003\u0010\u0005\u00a8\u0006\t", d2 = {"Lc/d/a/f/d;", "", "Lc/d/a/f/b;", "a", "Lc/d/a/f/b;", "()Lc/d/a/f/b;", "logInfo", "<init>", "(Lc/d/a/f/b;)V", "quickmvp_release"}, k = 1, mv = {1, 4, 0})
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
