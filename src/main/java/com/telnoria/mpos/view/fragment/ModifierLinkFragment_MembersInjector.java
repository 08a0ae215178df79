/*
 * Gives a ModifierLinkFragment its DaoMaster after the fragment is built. The provider is fixed
 * when the injector is made, through create or the constructor. Each injectMembers call rejects a
 * null target, asks the provider once and writes the result straight into the fragment's master
 * field.
 */
package com.telnoria.mpos.view.fragment;

import com.telnoria.mpos.dao.DaoMaster;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModifierLinkFragment_MembersInjector implements MembersInjector<ModifierLinkFragment> {
  private final Provider<DaoMaster> masterProvider;

  public ModifierLinkFragment_MembersInjector(Provider<DaoMaster> masterProvider) {
    this.masterProvider = masterProvider;
  }

  public static MembersInjector<ModifierLinkFragment> create(Provider<DaoMaster> masterProvider) {
    return new ModifierLinkFragment_MembersInjector(masterProvider);
  }

  @Override
  public void injectMembers(ModifierLinkFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.master = masterProvider.get();
  }
}
