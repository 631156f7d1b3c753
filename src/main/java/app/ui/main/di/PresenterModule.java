/*
 * Dagger module that exposes PresenterImpl under the MainContract.Presenter interface, scoped to
 * PresenterScope, and derives the LifecycleCallback from that presenter.
 */
package app.ui.main.di;

import app.mvp.presenter.LifecycleCallback;
import app.mvp.presenter.PresenterScope;

import dagger.Module;
import dagger.Provides;

import org.jetbrains.annotations.NotNull;

@Module
public final class PresenterModule {
   @PresenterScope
   @Provides
   @NotNull
   public final MainContract.Presenter providePresenter(@NotNull PresenterImpl presenter) {
      return presenter;
   }

   /**
    * Unscoped, so each request calls getLifecycleCallback again on the scoped presenter.
    */
   @Provides
   @NotNull
   public final LifecycleCallback provideView(@NotNull MainContract.Presenter presenter) {
      return presenter.getLifecycleCallback();
   }
}
