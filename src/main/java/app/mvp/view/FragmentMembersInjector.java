/*
 * Injects the presenter and lifecycleCallback fields of a BaseMVPFragment from two Dagger
 * providers. Construction only stores the providers; injectMembers fetches a value from each and
 * assigns the presenter first, then the callback. The static inject methods write one field each
 * and need no injector instance. Injection has to happen before the fragment's lifecycle hooks
 * run, since those hooks throw on an unset callback.
 */
package app.mvp.view;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import app.mvp.presenter.BasePresenter2;
import app.mvp.presenter.LifecycleCallback;
import javax.inject.Provider;

public final class FragmentMembersInjector<P extends BasePresenter2> implements MembersInjector<BaseMVPFragment<P>> {
    private final Provider<P> presenterProvider;
    private final Provider<LifecycleCallback> lifecycleCallbackProvider;

    public FragmentMembersInjector(Provider<P> presenterProvider, Provider<LifecycleCallback> lifecycleCallbackProvider) {
        this.presenterProvider = presenterProvider;
        this.lifecycleCallbackProvider = lifecycleCallbackProvider;
    }

    public static <P extends BasePresenter2> MembersInjector<BaseMVPFragment<P>> create(Provider<P> presenterProvider, Provider<LifecycleCallback> lifecycleCallbackProvider) {
        return new FragmentMembersInjector<>(presenterProvider, lifecycleCallbackProvider);
    }

    @InjectedFieldSignature("com.lanlelix.quickmvp.mvp.ui.BaseMVPFragment.lifecycleCallback")
    public static <P extends BasePresenter2> void injectLifecycleCallback(BaseMVPFragment<P> instance, LifecycleCallback lifecycleCallback) {
        instance.lifecycleCallback = lifecycleCallback;
    }

    @InjectedFieldSignature("com.lanlelix.quickmvp.mvp.ui.BaseMVPFragment.presenter")
    public static <P extends BasePresenter2> void injectPresenter(BaseMVPFragment<P> instance, P presenter) {
        instance.presenter = presenter;
    }

    @Override
    public void injectMembers(BaseMVPFragment<P> instance) {
        // Each call asks the providers again, so sharing across fragments is decided by the
        // providers, not here.
        injectPresenter(instance, this.presenterProvider.get());
        injectLifecycleCallback(instance, this.lifecycleCallbackProvider.get());
    }
}
