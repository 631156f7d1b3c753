/*
 * Supplies the presenter contract by getting an EarPreviewPresenter from its provider and passing
 * it through the module's provideEarPreviewView, which returns that same object typed as the
 * contract. create builds the factory, and proxyProvideView runs one provision directly.
 */
package app.ear.preview;

import app.ear.preview.EarPreviewContract.EarPreviewPresenterContract;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EarPreviewModule_ProvideViewFactory implements Factory<EarPreviewPresenterContract> {
    private final EarPreviewModule module;

    private final Provider<EarPreviewPresenter> presenterProvider;

    public EarPreviewModule_ProvideViewFactory(EarPreviewModule module,
            Provider<EarPreviewPresenter> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    public static EarPreviewModule_ProvideViewFactory create(EarPreviewModule module,
            Provider<EarPreviewPresenter> presenterProvider) {
        return new EarPreviewModule_ProvideViewFactory(module, presenterProvider);
    }

    public static EarPreviewPresenterContract proxyProvideView(EarPreviewModule instance,
            EarPreviewPresenter presenter) {
        // A null result throws here instead of being injected, because the @Provides method is not
        // @Nullable.
        return Preconditions.checkNotNull(instance.provideEarPreviewView(presenter), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public EarPreviewPresenterContract get() {
        // Each call draws a value from presenterProvider again, and no instance is kept in this
        // factory.
        return proxyProvideView(module, presenterProvider.get());
    }
}
