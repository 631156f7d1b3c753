/*
 * Dagger module that gives the settings Repository once per AppScope component, and the
 * application under both the Application and Context types.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import com.evvezo.alk.app.MyApplication;

import core.mvp.presenter.AppScope;

import dagger.Module;
import dagger.Provides;

@Module
public final class AppModule {
    @AppScope
    @Provides
    public Repository provideSpData() {
        // Built from the application singleton, not from an injected MyApplication.
        return new Repository(MyApplication.Companion.getInstance());
    }

    @Provides
    public Application provideApplication(MyApplication myApplication) {
        return myApplication;
    }

    @Provides
    public Context provideContext(Application application) {
        return application;
    }
}
