/*
 * Gives a CustomMenuItemConfigureFragment its DaoMaster by calling the stored Dagger Provider
 * inside injectMembers; the static create method is the factory form of the constructor.
 */
package com.telnoria.mpos.view.fragment;

import com.telnoria.mpos.dao.DaoMaster;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomMenuItemConfigureFragment_MembersInjector implements MembersInjector<CustomMenuItemConfigureFragment> {
  private final Provider<DaoMaster> masterProvider;

  public CustomMenuItemConfigureFragment_MembersInjector(Provider<DaoMaster> masterProvider) {
    this.masterProvider = masterProvider;
  }

  public static MembersInjector<CustomMenuItemConfigureFragment> create(
      Provider<DaoMaster> masterProvider) {
    return new CustomMenuItemConfigureFragment_MembersInjector(masterProvider);
  }

  /**
   * A null fragment fails fast with NullPointerException. Otherwise master is overwritten, even if
   * it was already set.
   */
  @Override
  public void injectMembers(CustomMenuItemConfigureFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.master = masterProvider.get();
  }
}
