/*
 * Dagger factory for LifecycleCallback: get() takes the presenter from its provider and asks
 * PresenterModule.provideView for that presenter's callback. A null result throws a
 * NullPointerException.
 */
package app.ui.main.di;

import app.mvp.presenter.LifecycleCallback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewFactory implements Factory<LifecycleCallback> {
   private final PresenterModule module;
   private final Provider<MainContract.Presenter> presenterProvider;

   @Override
   public LifecycleCallback get() {
      return provideView(this.module, this.presenterProvider.get());
   }

   public static ViewFactory create(PresenterModule module, Provider<MainContract.Presenter> presenter) {
      return new ViewFactory(module, presenter);
   }

   public static LifecycleCallback provideView(PresenterModule module, MainContract.Presenter presenter) {
      // The module only forwards getLifecycleCallback, so a failure here means the presenter
      // returned no callback.
      return Preconditions.checkNotNull(module.provideView(presenter), "Cannot return null from a non-@Nullable @Provides method");
   }

   public ViewFactory(PresenterModule module, Provider<MainContract.Presenter> presenterProvider) {
      this.module = module;
      this.presenterProvider = presenterProvider;
   }
}
