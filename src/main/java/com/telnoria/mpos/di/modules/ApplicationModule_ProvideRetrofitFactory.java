/*
 * Lets Dagger obtain the Retrofit instance from an ApplicationModule. get() calls provideRetrofit
 * on every request and throws a NullPointerException with the given message on null, create wraps
 * a module in a new factory, and proxyProvideRetrofit skips the null check.
 */
package com.telnoria.mpos.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class ApplicationModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideRetrofitFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return Preconditions.checkNotNull(module.provideRetrofit(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(ApplicationModule module) {
    return new ApplicationModule_ProvideRetrofitFactory(module);
  }

  /** Proxies {@link ApplicationModule#provideRetrofit()}. */
  public static Retrofit proxyProvideRetrofit(ApplicationModule instance) {
    return instance.provideRetrofit();
  }
}
