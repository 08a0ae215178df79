/*
 * Wraps ApplicationModule.provideSharedPreferneces as a Factory<SharedPreferences>. get() asks the
 * application for the private MPOS_SECURE_PREF file on every call and throws NullPointerException
 * on a null result. Android hands back the same SharedPreferences object for a given name, so
 * repeated calls share state.
 */
package com.telnoria.mpos.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideSharedPrefernecesFactory implements Factory<SharedPreferences> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideSharedPrefernecesFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return Preconditions.checkNotNull(module.provideSharedPreferneces(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(ApplicationModule module) {
    return new ApplicationModule_ProvideSharedPrefernecesFactory(module);
  }

  /** Proxies {@link ApplicationModule#provideSharedPreferneces()}. */
  public static SharedPreferences proxyProvideSharedPreferneces(ApplicationModule instance) {
    return instance.provideSharedPreferneces();
  }
}
