/*
 * Hands a CreateEditAddresssDialog its DaoMaster, SharedPreferences and MposCartImpl, each drawn
 * from a separate Dagger Provider. The three providers are stored by the constructor or the static
 * create factory, and they are asked for values only inside injectMembers.
 */
package com.telnoria.mpos.view.fragment;

import android.content.SharedPreferences;

import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.misc.MposCartImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateEditAddresssDialog_MembersInjector implements MembersInjector<CreateEditAddresssDialog> {
  private final Provider<DaoMaster> masterProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<MposCartImpl> mposCartProvider;

  public CreateEditAddresssDialog_MembersInjector(Provider<DaoMaster> masterProvider,
      Provider<SharedPreferences> preferencesProvider, Provider<MposCartImpl> mposCartProvider) {
    this.masterProvider = masterProvider;
    this.preferencesProvider = preferencesProvider;
    this.mposCartProvider = mposCartProvider;
  }

  public static MembersInjector<CreateEditAddresssDialog> create(
      Provider<DaoMaster> masterProvider, Provider<SharedPreferences> preferencesProvider,
      Provider<MposCartImpl> mposCartProvider) {
    return new CreateEditAddresssDialog_MembersInjector(masterProvider, preferencesProvider, mposCartProvider);
  }

  /**
   * After the null guard, fields are filled in the order master, preferences, mposCart. If one
   * provider throws, the fields after it stay unset while the earlier ones are already written.
   */
  @Override
  public void injectMembers(CreateEditAddresssDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.master = masterProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.mposCart = mposCartProvider.get();
  }
}
