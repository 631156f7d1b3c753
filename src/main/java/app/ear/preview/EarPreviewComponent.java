/*
 * Declares the Dagger component that builds the ear preview graph from EarPreviewModule and fills
 * the injected fields of an EarPreviewFragment.
 */
package app.ear.preview;

import app.ear.preview.EarPreviewContract.EarPreviewArgs;
import app.mvp.presenter.PresenterScope;
import dagger.BindsInstance;
import dagger.Component;
import org.jetbrains.annotations.NotNull;

@PresenterScope
@Component(modules = EarPreviewModule.class)
public interface EarPreviewComponent {
    void inject(@NotNull EarPreviewFragment earPreviewFragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        @NotNull Builder module(@NotNull EarPreviewArgs args);

        @NotNull
        EarPreviewComponent build();
    }
}
