/*
 * Fills the DaoMaster field of a CommonItemLinkCreationDialog from a Dagger Provider, which is
 * held until injectMembers is called.
 */
package com.telnoria.mpos.view.fragment;

import com.telnoria.mpos.dao.DaoMaster;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommonItemLinkCreationDialog_MembersInjector implements MembersInjector<CommonItemLinkCreationDialog> {
  private final Provider<DaoMaster> masterProvider;

  public CommonItemLinkCreationDialog_MembersInjector(Provider<DaoMaster> masterProvider) {
    this.masterProvider = masterProvider;
  }

  public static MembersInjector<CommonItemLinkCreationDialog> create(
      Provider<DaoMaster> masterProvider) {
    return new CommonItemLinkCreationDialog_MembersInjector(masterProvider);
  }

  /**
   * Rejects a null dialog before touching any field. It then pulls a value from the provider on
   * each call, so injecting again asks the provider again.
   */
  @Override
  public void injectMembers(CommonItemLinkCreationDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.master = masterProvider.get();
  }
}
