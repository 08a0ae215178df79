/*
 * Fills the master field of ModifierLinkCreationDialog with a DaoMaster from its provider;
 * injectMembers throws NullPointerException for a null dialog before touching it.
 */
package com.telnoria.mpos.view.fragment;

import com.telnoria.mpos.dao.DaoMaster;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModifierLinkCreationDialog_MembersInjector implements MembersInjector<ModifierLinkCreationDialog> {
  private final Provider<DaoMaster> masterProvider;

  public ModifierLinkCreationDialog_MembersInjector(Provider<DaoMaster> masterProvider) {
    this.masterProvider = masterProvider;
  }

  public static MembersInjector<ModifierLinkCreationDialog> create(
      Provider<DaoMaster> masterProvider) {
    return new ModifierLinkCreationDialog_MembersInjector(masterProvider);
  }

  @Override
  public void injectMembers(ModifierLinkCreationDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again, so reuse of the DaoMaster depends on the provider's scope.
    instance.master = masterProvider.get();
  }
}
