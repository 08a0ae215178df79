/*
 * Fills an ItemCreationDialog with a DaoMaster, an MposCartImpl and SharedPreferences, each from a
 * separate Dagger Provider. The argument order is master, cart, preferences, which differs from
 * the address dialog's injector, so callers of create must match this signature.
 */
package com.telnoria.mpos.view.fragment;

import android.content.SharedPreferences;

import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.misc.MposCartImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemCreationDialog_MembersInjector implements MembersInjector<ItemCreationDialog> {
  private final Provider<DaoMaster> masterProvider;

  private final Provider<MposCartImpl> mposCartProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public ItemCreationDialog_MembersInjector(Provider<DaoMaster> masterProvider,
      Provider<MposCartImpl> mposCartProvider, Provider<SharedPreferences> preferencesProvider) {
    this.masterProvider = masterProvider;
    this.mposCartProvider = mposCartProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<ItemCreationDialog> create(Provider<DaoMaster> masterProvider,
      Provider<MposCartImpl> mposCartProvider, Provider<SharedPreferences> preferencesProvider) {
    return new ItemCreationDialog_MembersInjector(masterProvider, mposCartProvider, preferencesProvider);
  }

  /**
   * Rejects null, then assigns master, mposCart and preferences in that order by direct field
   * writes. If one provider throws, the later fields keep their previous values.
   */
  @Override
  public void injectMembers(ItemCreationDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.master = masterProvider.get();
    instance.mposCart = mposCartProvider.get();
    instance.preferences = preferencesProvider.get();
  }
}
