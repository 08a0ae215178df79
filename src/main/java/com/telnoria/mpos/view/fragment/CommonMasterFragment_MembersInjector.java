/*
 * Injects a DaoMaster into a CommonMasterFragment: create wraps the provider, and injectMembers
 * reads it once per call after a null check.
 */
package com.telnoria.mpos.view.fragment;

import com.telnoria.mpos.dao.DaoMaster;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommonMasterFragment_MembersInjector implements MembersInjector<CommonMasterFragment> {
  private final Provider<DaoMaster> masterProvider;

  public CommonMasterFragment_MembersInjector(Provider<DaoMaster> masterProvider) {
    this.masterProvider = masterProvider;
  }

  public static MembersInjector<CommonMasterFragment> create(Provider<DaoMaster> masterProvider) {
    return new CommonMasterFragment_MembersInjector(masterProvider);
  }

  @Override
  public void injectMembers(CommonMasterFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The value is written directly rather than through a setter, so master has to be a
    // non-private field.
    instance.master = masterProvider.get();
  }
}
