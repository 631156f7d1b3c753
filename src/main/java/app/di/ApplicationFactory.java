/*
 * Dagger factory for the Application binding. Each get takes a MyApplication from its provider and
 * passes it to AppModule.provideApplication. A null result is rejected by
 * Preconditions.checkNotNull, which throws instead of handing null to injected code.
 */
package app.di;

import android.app.Application;

import com.evvezo.alk.app.MyApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationFactory implements Factory<Application> {
  private final AppModule module;

  private final Provider<MyApplication> myApplicationProvider;

  public ApplicationFactory(AppModule module, Provider<MyApplication> myApplicationProvider) {
    this.module = module;
    this.myApplicationProvider = myApplicationProvider;
  }

  @Override
  public Application get() {
    return provideApplication(module, myApplicationProvider.get());
  }

  public static ApplicationFactory create(AppModule module,
      Provider<MyApplication> myApplicationProvider) {
    return new ApplicationFactory(module, myApplicationProvider);
  }

  /**
   * Being static, generated component code can call the module method with an instance it already
   * holds, without creating this factory.
   */
  public static Application provideApplication(AppModule instance,
      MyApplication myApplication) {
    return Preconditions.checkNotNull(instance.provideApplication(myApplication), "Cannot return null from a non-@Nullable @Provides method");
  }
}
