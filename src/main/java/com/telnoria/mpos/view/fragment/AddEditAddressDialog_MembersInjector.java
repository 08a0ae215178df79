/*
 * Fills an AddEditAddressDialog's master field from the DaoMaster provider given to the
 * constructor or to create, pulling a fresh value from that provider on every injectMembers call.
 */
package com.telnoria.mpos.view.fragment;

import com.telnoria.mpos.dao.DaoMaster;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddEditAddressDialog_MembersInjector
    implements MembersInjector<AddEditAddressDialog> {
  private final Provider<DaoMaster> masterProvider;

  public AddEditAddressDialog_MembersInjector(Provider<DaoMaster> masterProvider) {
    this.masterProvider = masterProvider;
  }

  public static MembersInjector<AddEditAddressDialog> create(
      Provider<DaoMaster> masterProvider) {
    return new AddEditAddressDialog_MembersInjector(masterProvider);
  }

  @Override
  public void injectMembers(AddEditAddressDialog instance) {
    // A null target is rejected with NullPointerException before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.master = masterProvider.get();
  }
}
