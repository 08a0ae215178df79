/*
 * Gives a SalesReportFragment an MposCartImpl and a DaoMaster. Both providers are fixed by create
 * or the constructor. injectMembers rejects a null target and then writes mposCartImpl first and
 * master second.
 */
package com.telnoria.mpos.view.fragment;

import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.misc.MposCartImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SalesReportFragment_MembersInjector implements MembersInjector<SalesReportFragment> {
  private final Provider<MposCartImpl> mposCartImplProvider;

  private final Provider<DaoMaster> masterProvider;

  public SalesReportFragment_MembersInjector(Provider<MposCartImpl> mposCartImplProvider,
      Provider<DaoMaster> masterProvider) {
    this.mposCartImplProvider = mposCartImplProvider;
    this.masterProvider = masterProvider;
  }

  public static MembersInjector<SalesReportFragment> create(
      Provider<MposCartImpl> mposCartImplProvider, Provider<DaoMaster> masterProvider) {
    return new SalesReportFragment_MembersInjector(mposCartImplProvider, masterProvider);
  }

  @Override
  public void injectMembers(SalesReportFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The order matters only on failure: if the DaoMaster provider throws, the cart field has
    // already been replaced.
    instance.mposCartImpl = mposCartImplProvider.get();
    instance.master = masterProvider.get();
  }
}
