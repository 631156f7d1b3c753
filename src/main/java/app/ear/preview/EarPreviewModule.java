/*
 * Dagger module that wires the ear preview presenter into the graph: the concrete presenter is
 * exposed as its contract under the presenter scope, and the lifecycle callback is read from that
 * contract.
 */
package app.ear.preview;

import app.ear.preview.EarPreviewContract.EarPreviewPresenterContract;
import app.mvp.presenter.LifecycleCallback;
import app.mvp.presenter.PresenterScope;
import dagger.Module;
import dagger.Provides;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

@Module
public final class EarPreviewModule {

    @Provides
    public final @NotNull LifecycleCallback provideEarPreviewComponent(@NotNull EarPreviewPresenterContract presenter) {
        // Fails fast with an exception naming the parameter if null is passed.
        Intrinsics.checkParameterIsNotNull(presenter, "presenter");
        return presenter.getLifecycleCallback();
    }

    @PresenterScope
    @Provides
    public final @NotNull EarPreviewPresenterContract provideEarPreviewView(@NotNull EarPreviewPresenter presenter) {
        Intrinsics.checkParameterIsNotNull(presenter, "presenter");
        return presenter;
    }

}
