/*
 * Wraps ApplicationModule.getCart as a Factory<MposCartImpl>. Each get() calls getCart afresh, and
 * a null result throws NullPointerException with the stated message instead of being returned. The
 * static proxy calls the module method directly and skips that check.
 */
package com.telnoria.mpos.di.modules;

import com.telnoria.mpos.misc.MposCartImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_GetCartFactory implements Factory<MposCartImpl> {
  private final ApplicationModule module;

  public ApplicationModule_GetCartFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public MposCartImpl get() {
    return Preconditions.checkNotNull(module.getCart(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MposCartImpl> create(ApplicationModule module) {
    return new ApplicationModule_GetCartFactory(module);
  }

  /** Proxies {@link ApplicationModule#getCart()}. */
  public static MposCartImpl proxyGetCart(ApplicationModule instance) {
    return instance.getCart();
  }
}
