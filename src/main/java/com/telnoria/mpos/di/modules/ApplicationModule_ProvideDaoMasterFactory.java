/*
 * Turns ApplicationModule.provideDaoMaster into a Factory<DaoMaster>. Every get() calls the module
 * again, which opens a writable database and builds a new DaoMaster each time. A null result
 * throws NullPointerException. proxyProvideDaoMaster makes the same call without the check.
 */
package com.telnoria.mpos.di.modules;

import com.telnoria.mpos.dao.DaoMaster;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideDaoMasterFactory implements Factory<DaoMaster> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideDaoMasterFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public DaoMaster get() {
    return Preconditions.checkNotNull(module.provideDaoMaster(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DaoMaster> create(ApplicationModule module) {
    return new ApplicationModule_ProvideDaoMasterFactory(module);
  }

  /** Proxies {@link ApplicationModule#provideDaoMaster()}. */
  public static DaoMaster proxyProvideDaoMaster(ApplicationModule instance) {
    return instance.provideDaoMaster();
  }
}
