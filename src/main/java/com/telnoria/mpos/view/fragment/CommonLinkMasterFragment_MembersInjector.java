/*
 * Sets the master field of a CommonLinkMasterFragment through Dagger's MembersInjector contract.
 * The provider is stored at construction and only queried during injection.
 */
package com.telnoria.mpos.view.fragment;

import com.telnoria.mpos.dao.DaoMaster;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommonLinkMasterFragment_MembersInjector implements MembersInjector<CommonLinkMasterFragment> {
  private final Provider<DaoMaster> masterProvider;

  public CommonLinkMasterFragment_MembersInjector(Provider<DaoMaster> masterProvider) {
    this.masterProvider = masterProvider;
  }

  public static MembersInjector<CommonLinkMasterFragment> create(Provider<DaoMaster> masterProvider) {
    return new CommonLinkMasterFragment_MembersInjector(masterProvider);
  }

  @Override
  public void injectMembers(CommonLinkMasterFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This is a direct field write, so master must not be private in the fragment; this injector
    // shares its package for that access.
    instance.master = masterProvider.get();
  }
}
