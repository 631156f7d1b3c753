/*
 * Builds EarPreviewPresenter instances by reading the screen arguments from a provider and passing
 * them to the presenter's constructor.
 */
package app.ear.preview;

import app.ear.preview.EarPreviewContract.EarPreviewArgs;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class EarPreviewPresenter_Factory implements Factory<EarPreviewPresenter> {
    private final Provider<EarPreviewArgs> modelProvider;

    public EarPreviewPresenter_Factory(Provider<EarPreviewArgs> modelProvider) {
        this.modelProvider = modelProvider;
    }

    public static EarPreviewPresenter_Factory create(Provider<EarPreviewArgs> modelProvider) {
        return new EarPreviewPresenter_Factory(modelProvider);
    }

    public static EarPreviewPresenter newInstance(EarPreviewArgs model) {
        return new EarPreviewPresenter(model);
    }

    @Override
    public EarPreviewPresenter get() {
        // Each get() reads the arguments again and constructs a new presenter, and nothing is
        // cached in this factory.
        return newInstance(modelProvider.get());
    }
}
