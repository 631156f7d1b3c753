package app.ui.main.di;

import app.mvp.presenter.LifecycleCallback;
import app.mvp.presenter.PresenterScope;

import dagger.Module;
import dagger.Provides;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Module
@Metadata(bv = {1, 0, 3}, d1 = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\b\u0007\u0018\u00002\u00020\u0001B\u0007\u00a2\u0006\u0004\b\n\u0010\u000bJ\u0017\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002H\u0007\u00a2\u0006\u0004\b\u0005\u0010\u0006J\u0017\u0010\b\u001a\u00020\u00072\u0006\u0010\u0003\u001a\u00020\u0004H\u0007\u00a2\u0006\u0004\b\b\u0010\t\u00a8\u0006\f", d2 = {"Lc/a/a/i/e/g;", "", "Lc/a/a/i/e/d;", "presenter", "Lc/a/a/i/e/c$a;", "b", "(Lc/a/a/i/e/d;)Lc/a/a/i/e/c$a;", "Lc/d/a/g/a/e;", "a", "(Lc/a/a/i/e/c$a;)Lc/d/a/g/a/e;", "<init>", "()V", "app_release"}, k = 1, mv = {1, 4, 0})
public final class PresenterModule {
   @PresenterScope
   @Provides
   @NotNull
   public final MainContract.Presenter providePresenter(@NotNull PresenterImpl presenter) {
      return presenter;
   }

   @Provides
   @NotNull
   public final LifecycleCallback provideView(@NotNull MainContract.Presenter presenter) {
      return presenter.getLifecycleCallback();
   }
}
