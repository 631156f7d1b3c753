/*
 * Supplies a LifecycleCallback by taking the presenter contract from its provider and asking the
 * module's provideEarPreviewComponent for that contract's callback. The static create and
 * proxyProvidePresenter methods let callers build the factory or run one provision without holding
 * an instance.
 */
package app.ear.preview;

import app.ear.preview.EarPreviewContract.EarPreviewPresenterContract;
import app.mvp.presenter.LifecycleCallback;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EarPreviewModule_ProvidePresenterFactory implements Factory<LifecycleCallback> {
    private final EarPreviewModule module;

    private final Provider<EarPreviewPresenterContract> viewProvider;

    public EarPreviewModule_ProvidePresenterFactory(EarPreviewModule module, Provider<EarPreviewPresenterContract> viewProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
    }

    public static EarPreviewModule_ProvidePresenterFactory create(EarPreviewModule module, Provider<EarPreviewPresenterContract> viewProvider) {
        return new EarPreviewModule_ProvidePresenterFactory(module, viewProvider);
    }

    public static LifecycleCallback proxyProvidePresenter(EarPreviewModule instance, EarPreviewPresenterContract presenter) {
        // A null callback from the module throws here instead of reaching the fragment, because
        // the @Provides method is not @Nullable.
        return Preconditions.checkNotNull(instance.provideEarPreviewComponent(presenter), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LifecycleCallback get() {
        return proxyProvidePresenter(module, viewProvider.get());
    }
}
