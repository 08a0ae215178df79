/*
 * Injects the master field of a CustomMenuItemSelectionDialog from a Dagger Provider that has been
 * kept since construction.
 */
package com.telnoria.mpos.view.fragment;

import com.telnoria.mpos.dao.DaoMaster;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomMenuItemSelectionDialog_MembersInjector implements MembersInjector<CustomMenuItemSelectionDialog> {
  private final Provider<DaoMaster> masterProvider;

  public CustomMenuItemSelectionDialog_MembersInjector(Provider<DaoMaster> masterProvider) {
    this.masterProvider = masterProvider;
  }

  public static MembersInjector<CustomMenuItemSelectionDialog> create(
      Provider<DaoMaster> masterProvider) {
    return new CustomMenuItemSelectionDialog_MembersInjector(masterProvider);
  }

  /**
   * Each call reads the provider anew, so injecting twice may yield a different DaoMaster
   * depending on the provider's binding. A null target is refused before any read.
   */
  @Override
  public void injectMembers(CustomMenuItemSelectionDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.master = masterProvider.get();
  }
}
