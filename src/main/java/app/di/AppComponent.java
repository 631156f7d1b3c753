package app.di;

import app.ear.preview.EarPreviewComponent;
import app.ui.main.di.MainActivityComponent;

import com.evvezo.alk.app.MyApplication;

import core.mvp.presenter.AppScope;

import dagger.BindsInstance;
import dagger.Component;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(bv = {1, 0, 3}, d1 = {"\u0000&\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0003\bg\u0018\u00002\u00020\u0001:\u0001\u0003J\u000f\u0010\u0003\u001a\u00020\u0002H&¢\u0006\u0004\b\u0003\u0010\u0004J\u000f\u0010\u0006\u001a\u00020\u0005H&¢\u0006\u0004\b\u0006\u0010\u0007J\u0017\u0010\u000b\u001a\u00020\n2\u0006\u0010\t\u001a\u00020\bH&¢\u0006\u0004\b\u000b\u0010\f¨\u0006\r"}, d2 = {"Lc/a/a/c/a;", "", "Lc/a/a/i/e/b$a;", "a", "()Lc/a/a/i/e/b$a;", "Lc/a/a/i/c/a$a;", "b", "()Lc/a/a/i/c/a$a;", "Lcom/evvezo/alk/app/MyApplication;", "myApplication", "Lg/t1;", "c", "(Lcom/evvezo/alk/app/MyApplication;)V", "app_release"}, k = 1, mv = {1, 4, 0})
@Component(modules = {AppModule.class})
@AppScope
public interface AppComponent {
    @NotNull
    MainActivityComponent.Builder mainActivityComponentBuilder();

    @NotNull
    EarPreviewComponent.Builder detailComponentBuilder();

    void inject(@NotNull MyApplication mApplication);

    @Component.Builder
    @Metadata(bv = {1, 0, 3}, d1 = {"\u0000\u001c\n\u0000\n\u0002\u0010\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0003\bg\u0018\u00002\u00020\u0001J\u000f\u0010\u0003\u001a\u00020\u0002H&¢\u0006\u0004\b\u0003\u0010\u0004J\u0017\u0010\b\u001a\u00020\u00072\u0006\u0010\u0006\u001a\u00020\u0005H'¢\u0006\u0004\b\b\u0010\t¨\u0006\n"}, d2 = {"c/a/a/c/a$a", "", "Lc/a/a/c/a;", "a", "()Lc/a/a/c/a;", "Lcom/evvezo/alk/app/MyApplication;", "myApplication", "Lc/a/a/c/a$a;", "b", "(Lcom/evvezo/alk/app/MyApplication;)Lc/a/a/c/a$a;", "app_release"}, k = 1, mv = {1, 4, 0})
    public interface Builder {
        @BindsInstance
        @NotNull
        Builder application(@NotNull MyApplication myApplication);

        @NotNull
        AppComponent build();
    }
}
