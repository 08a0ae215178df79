/*
 * Adapts ApplicationModule.getDebug to a Factory<Boolean>. get() boxes the primitive result, so
 * its null check can never fire. The static proxy returns the unboxed value straight from the
 * module, with no wrapping at all.
 */
package com.telnoria.mpos.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_GetDebugFactory implements Factory<Boolean> {
  private final ApplicationModule module;

  public ApplicationModule_GetDebugFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return Preconditions.checkNotNull(module.getDebug(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Boolean> create(ApplicationModule module) {
    return new ApplicationModule_GetDebugFactory(module);
  }

  /** Proxies {@link ApplicationModule#getDebug()}. */
  public static boolean proxyGetDebug(ApplicationModule instance) {
    return instance.getDebug();
  }
}
