/*
 * Sets the master field of a SalesProcessCallable from the provider given to create. injectMembers
 * asks the provider again on each call, and it throws NullPointerException for a null instance
 * before touching the provider.
 */
package com.telnoria.mpos.utils;

import com.telnoria.mpos.dao.DaoMaster;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SalesProcessCallable_MembersInjector implements MembersInjector<SalesProcessCallable> {
  private final Provider<DaoMaster> masterProvider;

  public SalesProcessCallable_MembersInjector(Provider<DaoMaster> masterProvider) {
    this.masterProvider = masterProvider;
  }

  public static MembersInjector<SalesProcessCallable> create(Provider<DaoMaster> masterProvider) {
    return new SalesProcessCallable_MembersInjector(masterProvider);
  }

  @Override
  public void injectMembers(SalesProcessCallable instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.master = masterProvider.get();
  }
}
