package app.ui.main.di;

import app.mvp.presenter.PresenterScope;

import com.evvezo.alk.ui.main.MainActivity;

import dagger.BindsInstance;
import dagger.Component;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@PresenterScope
@Component(modules = PresenterModule.class)
@Metadata(bv = {1, 0, 3}, d1 = "\0\u0016\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\bg\u0018\u00002\u00020\u0001:\u0001\u0005J\u0017\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002H&\u00a2\u0006\u0004\b\u0005\u0010\u0006\u00a8\u0006\u0007", d2 = {"Lc/a/a/i/e/b;", "", "Lcom/evvezo/alk/ui/main/MainActivity;", "view", "Lg/t1;", "a", "(Lcom/evvezo/alk/ui/main/MainActivity;)V", "app_release"}, k = 1, mv = {1, 4, 0})
public abstract interface MainActivityComponent {
   void inject(@NotNull MainActivity view);

   @Component.Builder
   @Metadata(bv = {1, 0, 3}, d1 = "\0\u001c\n\0\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\bg\u0018\u00002\u00020\u0001J\u000f\u0010\u0003\u001a\u00020\u0002H&\u00a2\u0006\u0004\b\u0003\u0010\u0004J\u0017\u0010\b\u001a\u00020\u00072\u0006\u0010\u0006\u001a\u00020\u0005H'\u00a2\u0006\u0004\b\b\u0010\t\u00a8\u0006\n", d2 = {"c/a/a/i/e/b$a", "", "Lc/a/a/i/e/b;", "a", "()Lc/a/a/i/e/b;", "Lc/a/a/i/e/c$b;", "view", "Lc/a/a/i/e/b$a;", "b", "(Lc/a/a/i/e/c$b;)Lc/a/a/i/e/b$a;", "app_release"}, k = 1, mv = {1, 4, 0})
   public interface Builder {
      @NotNull
      @BindsInstance
      MainActivityComponent.Builder module(@NotNull MainContract.View2 view);

      @NotNull
      MainActivityComponent build();
   }
}
