/*
 * Fills a ShiftReportsDetailFragment with a DaoMaster and an MposCartImpl. Both providers are held
 * from construction. injectMembers throws on a null target, then assigns master before mposCart,
 * each from its own provider.
 */
package com.telnoria.mpos.view.fragment;

import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.misc.MposCartImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShiftReportsDetailFragment_MembersInjector implements MembersInjector<ShiftReportsDetailFragment> {
  private final Provider<DaoMaster> masterProvider;

  private final Provider<MposCartImpl> mposCartProvider;

  public ShiftReportsDetailFragment_MembersInjector(Provider<DaoMaster> masterProvider,
      Provider<MposCartImpl> mposCartProvider) {
    this.masterProvider = masterProvider;
    this.mposCartProvider = mposCartProvider;
  }

  public static MembersInjector<ShiftReportsDetailFragment> create(
      Provider<DaoMaster> masterProvider, Provider<MposCartImpl> mposCartProvider) {
    return new ShiftReportsDetailFragment_MembersInjector(masterProvider, mposCartProvider);
  }

  @Override
  public void injectMembers(ShiftReportsDetailFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written directly, so the fragment's master and mposCart must be visible within
    // this package.
    instance.master = masterProvider.get();
    instance.mposCart = mposCartProvider.get();
  }
}
