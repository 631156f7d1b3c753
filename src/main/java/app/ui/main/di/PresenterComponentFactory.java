/*
 * Dagger factory that supplies MainContract.Presenter: get() pulls a PresenterImpl from its
 * provider and passes it through PresenterModule.providePresenter. A null result is rejected with
 * a NullPointerException, not handed on.
 */
package app.ui.main.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterComponentFactory implements Factory<MainContract.Presenter> {
   private final PresenterModule module;
   private final Provider<PresenterImpl> presenterProvider;

   @Override
   public MainContract.Presenter get() {
      return providePresenter(this.module, this.presenterProvider.get());
   }

   public static PresenterComponentFactory create(PresenterModule module, Provider<PresenterImpl> presenter) {
      return new PresenterComponentFactory(module, presenter);
   }

   public static MainContract.Presenter providePresenter(PresenterModule module, PresenterImpl presenter) {
      MainContract.Presenter provided = module.providePresenter(presenter);
      // The module returns its argument unchanged, so this check can fail only when the
      // PresenterImpl provider itself gave null.
      return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
   }

   public PresenterComponentFactory(PresenterModule module, Provider<PresenterImpl> presenterProvider) {
      this.module = module;
      this.presenterProvider = presenterProvider;
   }
}
