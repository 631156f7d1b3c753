/*
 * Dagger factory for the Repository binding. Every get calls AppModule.provideSpData afresh and
 * throws if it returns null. Single-instance behavior comes only from the DoubleCheck wrapper
 * DaggerAppComponent puts around this factory.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SpDataFactory implements Factory<Repository> {
  private final AppModule module;

  public SpDataFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Repository get() {
    return provideSpData(module);
  }

  public static SpDataFactory create(AppModule module) {
    return new SpDataFactory(module);
  }

  public static Repository provideSpData(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideSpData(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
