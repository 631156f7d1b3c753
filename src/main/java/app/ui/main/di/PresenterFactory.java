/*
 * Dagger factory that constructs PresenterImpl from a View2 and a Repository, each taken from its
 * own provider. Nothing is cached here, so every get() call builds a new PresenterImpl.
 */
package app.ui.main.di;

import app.di.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<PresenterImpl> {
   private final Provider<MainContract.View2> viewProvider;
   private final Provider<Repository> repositoryProvider;

   @Override
   public PresenterImpl get() {
      // Both providers are read on each call, not in the constructor, so the view bound in the
      // component builder is fetched only when a presenter is requested.
      return newPresenter(this.viewProvider.get(), this.repositoryProvider.get());
   }

   public static PresenterFactory create(Provider<MainContract.View2> view, Provider<Repository> repository) {
      return new PresenterFactory(view, repository);
   }

   public static PresenterImpl newPresenter(MainContract.View2 view, Repository repository) {
      return new PresenterImpl(view, repository);
   }

   public PresenterFactory(Provider<MainContract.View2> viewProvider, Provider<Repository> repositoryProvider) {
      this.viewProvider = viewProvider;
      this.repositoryProvider = repositoryProvider;
   }
}
