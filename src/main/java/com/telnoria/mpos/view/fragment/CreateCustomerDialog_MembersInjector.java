/*
 * Supplies a CreateCustomerDialog with a DaoMaster and SharedPreferences, each from its own Dagger
 * Provider. The providers are kept from construction and read only when injectMembers runs, master
 * first, then preferences.
 */
package com.telnoria.mpos.view.fragment;

import android.content.SharedPreferences;

import com.telnoria.mpos.dao.DaoMaster;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateCustomerDialog_MembersInjector implements MembersInjector<CreateCustomerDialog> {
  private final Provider<DaoMaster> masterProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public CreateCustomerDialog_MembersInjector(Provider<DaoMaster> masterProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.masterProvider = masterProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<CreateCustomerDialog> create(Provider<DaoMaster> masterProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new CreateCustomerDialog_MembersInjector(masterProvider, preferencesProvider);
  }

  /**
   * A null dialog throws NullPointerException before any provider is queried. Otherwise each field
   * is written directly, so both fields must be non-private in the dialog.
   */
  @Override
  public void injectMembers(CreateCustomerDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.master = masterProvider.get();
    instance.preferences = preferencesProvider.get();
  }
}
