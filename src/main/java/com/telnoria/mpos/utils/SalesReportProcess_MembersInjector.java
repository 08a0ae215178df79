/*
 * Dagger members injector that fills the package-visible master field of a SalesReportProcess from
 * a Provider<DaoMaster>, calling get() afresh on each injection.
 */
package com.telnoria.mpos.utils;

import com.telnoria.mpos.dao.DaoMaster;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SalesReportProcess_MembersInjector implements MembersInjector<SalesReportProcess> {
  private final Provider<DaoMaster> masterProvider;

  public SalesReportProcess_MembersInjector(Provider<DaoMaster> masterProvider) {
    this.masterProvider = masterProvider;
  }

  public static MembersInjector<SalesReportProcess> create(Provider<DaoMaster> masterProvider) {
    return new SalesReportProcess_MembersInjector(masterProvider);
  }

  @Override
  public void injectMembers(SalesReportProcess instance) {
    // A null target is rejected before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.master = masterProvider.get();
  }

  /**
   * Static form of the same assignment, without the null check.
   */
  public static void injectMaster(SalesReportProcess instance, Provider<DaoMaster> masterProvider) {
    instance.master = masterProvider.get();
  }
}
