/*
 * Fills the presenter and lifecycleCallback fields of a BaseMVPActivity from two Dagger providers.
 * The constructor or create only stores the providers. Nothing is fetched until injectMembers
 * runs, which calls get on each provider and assigns the presenter first, then the lifecycle
 * callback. The two static inject methods each write one field directly, so they can be used
 * without an injector instance.
 */
package app.mvp.view;

import com.lanlelix.quickmvp.mvp.ui.BaseMVPActivity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import app.mvp.presenter.BasePresenter2;
import app.mvp.presenter.LifecycleCallback;
import javax.inject.Provider;

public final class ActivityMembersInjector<P extends BasePresenter2> implements MembersInjector<BaseMVPActivity<P>> {
    private final Provider<P> presenterProvider;
    private final Provider<LifecycleCallback> lifecycleCallbackProvider;

    public ActivityMembersInjector(Provider<P> presenterProvider, Provider<LifecycleCallback> lifecycleCallbackProvider) {
        this.presenterProvider = presenterProvider;
        this.lifecycleCallbackProvider = lifecycleCallbackProvider;
    }

    /**
     * Static factory with the same effect as the constructor, keeping the type parameter inferred
     * from the providers.
     */
    public static <P extends BasePresenter2> MembersInjector<BaseMVPActivity<P>> create(Provider<P> presenterProvider, Provider<LifecycleCallback> lifecycleCallbackProvider) {
        return new ActivityMembersInjector<>(presenterProvider, lifecycleCallbackProvider);
    }

    @InjectedFieldSignature("com.lanlelix.quickmvp.mvp.ui.BaseMVPActivity.lifecycleCallback")
    public static <P extends BasePresenter2> void injectLifecycleCallback(BaseMVPActivity<P> instance, LifecycleCallback lifecycleCallback) {
        instance.lifecycleCallback = lifecycleCallback;
    }

    @InjectedFieldSignature("com.lanlelix.quickmvp.mvp.ui.BaseMVPActivity.presenter")
    public static <P extends BasePresenter2> void injectPresenter(BaseMVPActivity<P> instance, P presenter) {
        instance.presenter = presenter;
    }

    @Override
    public void injectMembers(BaseMVPActivity<P> instance) {
        // Both providers are queried on every injection, so whether two activities share a
        // presenter or callback depends only on what the providers return.
        injectPresenter(instance, this.presenterProvider.get());
        injectLifecycleCallback(instance, this.lifecycleCallbackProvider.get());
    }
}
