/*
 * Fills a CommonItemCreationDialog's master and mposCart fields from the DaoMaster and
 * MposCartImpl providers supplied to the constructor or to create, reading each provider once per
 * injectMembers call.
 */
package com.telnoria.mpos.view.fragment;

import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.misc.MposCartImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommonItemCreationDialog_MembersInjector
    implements MembersInjector<CommonItemCreationDialog> {
  private final Provider<DaoMaster> masterProvider;

  private final Provider<MposCartImpl> mposCartProvider;

  public CommonItemCreationDialog_MembersInjector(Provider<DaoMaster> masterProvider,
      Provider<MposCartImpl> mposCartProvider) {
    this.masterProvider = masterProvider;
    this.mposCartProvider = mposCartProvider;
  }

  public static MembersInjector<CommonItemCreationDialog> create(
      Provider<DaoMaster> masterProvider, Provider<MposCartImpl> mposCartProvider) {
    return new CommonItemCreationDialog_MembersInjector(masterProvider, mposCartProvider);
  }

  @Override
  public void injectMembers(CommonItemCreationDialog instance) {
    // A null dialog is rejected with NullPointerException before either provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.master = masterProvider.get();
    // mposCart is assigned after master, so an exception from the DaoMaster provider leaves
    // mposCart unchanged.
    instance.mposCart = mposCartProvider.get();
  }
}
