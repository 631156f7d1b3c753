/*
 * Declares the app-scoped Dagger component. Its builder takes the MyApplication instance as a
 * binding. It injects the application and hands out builders for the main-activity and ear-preview
 * subcomponents, which share its bindings.
 */
package app.di;

import app.ear.preview.EarPreviewComponent;
import app.ui.main.di.MainActivityComponent;

import com.evvezo.alk.app.MyApplication;

import core.mvp.presenter.AppScope;

import dagger.BindsInstance;
import dagger.Component;

import org.jetbrains.annotations.NotNull;

@Component(modules = {AppModule.class})
@AppScope
public interface AppComponent {
    @NotNull
    MainActivityComponent.Builder mainActivityComponentBuilder();

    @NotNull
    EarPreviewComponent.Builder detailComponentBuilder();

    void inject(@NotNull MyApplication mApplication);

    @Component.Builder
    public interface Builder {
        /**
         * The instance given here becomes the MyApplication binding, and build throws if it was
         * never set.
         */
        @BindsInstance
        @NotNull
        Builder application(@NotNull MyApplication myApplication);

        @NotNull
        AppComponent build();
    }
}
