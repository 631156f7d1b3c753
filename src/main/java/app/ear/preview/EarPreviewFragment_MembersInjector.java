/*
 * Fills an EarPreviewFragment's dependencies from three providers: the presenter contract, the
 * lifecycle callback and the repository. injectMembers pulls one value from each provider per
 * call. It hands the first two to the shared FragmentMembersInjector helpers and writes the
 * repository straight into the fragment's spData field.
 */
package app.ear.preview;

import app.di.Repository;
import app.mvp.presenter.LifecycleCallback;
import app.mvp.view.FragmentMembersInjector;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

public final class EarPreviewFragment_MembersInjector implements MembersInjector<EarPreviewFragment> {
    private final Provider<EarPreviewContract.EarPreviewPresenterContract> contractProvider;

    private final Provider<LifecycleCallback> viewPresenterProvider;

    private final Provider<Repository> spDataProvider;

    public EarPreviewFragment_MembersInjector(
            Provider<EarPreviewContract.EarPreviewPresenterContract> contractProvider,
            Provider<LifecycleCallback> viewPresenterProvider, Provider<Repository> spDataProvider) {
        this.contractProvider = contractProvider;
        this.viewPresenterProvider = viewPresenterProvider;
        this.spDataProvider = spDataProvider;
    }

    public static MembersInjector<EarPreviewFragment> create(
            Provider<EarPreviewContract.EarPreviewPresenterContract> contractProvider,
            Provider<LifecycleCallback> viewPresenterProvider, Provider<Repository> spDataProvider) {
        return new EarPreviewFragment_MembersInjector(contractProvider, viewPresenterProvider, spDataProvider);
    }

    @InjectedFieldSignature("com.evvezo.alk.ui.ear.EarPreviewFragment.spData")
    public static void injectSpData(EarPreviewFragment instance, Repository spData) {
        instance.spData = spData;
    }

    @Override
    public void injectMembers(EarPreviewFragment instance) {
        FragmentMembersInjector.injectPresenter(instance, contractProvider.get());
        FragmentMembersInjector.injectLifecycleCallback(instance, viewPresenterProvider.get());
        injectSpData(instance, spDataProvider.get());
    }
}
