/*
 * Dagger members injector that writes a Repository into MyApplication's spData field.
 * injectMembers pulls one from its provider. The static injectSpData lets component code assign a
 * value it already holds, as DaggerAppComponent does.
 */
package app.di;

import com.evvezo.alk.app.MyApplication;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class MyApplicationInjector implements MembersInjector<MyApplication> {
  private final Provider<Repository> spDataProvider;

  public MyApplicationInjector(Provider<Repository> spDataProvider) {
    this.spDataProvider = spDataProvider;
  }

  public static MembersInjector<MyApplication> create(Provider<Repository> spDataProvider) {
    return new MyApplicationInjector(spDataProvider);
  }

  @Override
  public void injectMembers(MyApplication instance) {
    injectSpData(instance, spDataProvider.get());
  }

  @InjectedFieldSignature("com.evvezo.alk.app.MyApplication.spData")
  public static void injectSpData(MyApplication instance, Repository spData) {
    // A plain field write, with no null check and no copy.
    instance.spData = spData;
  }
}
