/*
 * Dagger component that injects MainActivity from PresenterModule; its builder needs the View2
 * bound through module() before build(), because PresenterImpl is constructed with that view.
 */
package app.ui.main.di;

import app.mvp.presenter.PresenterScope;

import com.evvezo.alk.ui.main.MainActivity;

import dagger.BindsInstance;
import dagger.Component;

import org.jetbrains.annotations.NotNull;

@PresenterScope
@Component(modules = PresenterModule.class)
public abstract interface MainActivityComponent {
   void inject(@NotNull MainActivity view);

   @Component.Builder
   public interface Builder {
      @NotNull
      @BindsInstance
      MainActivityComponent.Builder module(@NotNull MainContract.View2 view);

      @NotNull
      MainActivityComponent build();
   }
}
