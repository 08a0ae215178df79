/*
 * Injects a DaoMaster into a GroupCreationDialog from a Dagger Provider that is stored on
 * construction and called only during injection.
 */
package com.telnoria.mpos.view.fragment;

import com.telnoria.mpos.dao.DaoMaster;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupCreationDialog_MembersInjector implements MembersInjector<GroupCreationDialog> {
  private final Provider<DaoMaster> masterProvider;

  public GroupCreationDialog_MembersInjector(Provider<DaoMaster> masterProvider) {
    this.masterProvider = masterProvider;
  }

  public static MembersInjector<GroupCreationDialog> create(Provider<DaoMaster> masterProvider) {
    return new GroupCreationDialog_MembersInjector(masterProvider);
  }

  /**
   * A null instance raises NullPointerException; otherwise the master field is replaced on every
   * call.
   */
  @Override
  public void injectMembers(GroupCreationDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.master = masterProvider.get();
  }
}
