/*
 * Fills the master, mposCart, user and preferences fields of a ModifierDetailActivity.
 * injectMembers sets all four from the providers stored at construction, in that order; the four
 * static inject methods each set just one field from a provider supplied by the caller, so a field
 * can be refreshed on its own.
 */
package com.telnoria.mpos.view.activity;

import android.content.SharedPreferences;

import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.misc.MposCartImpl;
import com.telnoria.mpos.misc.User;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModifierDetailActivity_MembersInjector implements MembersInjector<ModifierDetailActivity> {
  private final Provider<DaoMaster> masterProvider;

  private final Provider<MposCartImpl> mposCartProvider;

  private final Provider<User> userProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public ModifierDetailActivity_MembersInjector(Provider<DaoMaster> masterProvider,
      Provider<MposCartImpl> mposCartProvider, Provider<User> userProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.masterProvider = masterProvider;
    this.mposCartProvider = mposCartProvider;
    this.userProvider = userProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<ModifierDetailActivity> create(
      Provider<DaoMaster> masterProvider, Provider<MposCartImpl> mposCartProvider,
      Provider<User> userProvider, Provider<SharedPreferences> preferencesProvider) {
    return new ModifierDetailActivity_MembersInjector(
        masterProvider, mposCartProvider, userProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(ModifierDetailActivity instance) {
    // A null target throws here, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If a provider throws, fields set earlier in this sequence keep their new values and the rest
    // stay as they were.
    instance.master = masterProvider.get();
    instance.mposCart = mposCartProvider.get();
    instance.user = userProvider.get();
    instance.preferences = preferencesProvider.get();
  }

  /**
   * Unlike injectMembers, these static setters do not check for a null instance; a null one throws
   * when its field is assigned.
   */
  public static void injectMaster(ModifierDetailActivity instance,
      Provider<DaoMaster> masterProvider) {
    instance.master = masterProvider.get();
  }

  public static void injectMposCart(ModifierDetailActivity instance,
      Provider<MposCartImpl> mposCartProvider) {
    instance.mposCart = mposCartProvider.get();
  }

  public static void injectUser(ModifierDetailActivity instance, Provider<User> userProvider) {
    instance.user = userProvider.get();
  }

  public static void injectPreferences(ModifierDetailActivity instance,
      Provider<SharedPreferences> preferencesProvider) {
    instance.preferences = preferencesProvider.get();
  }
}
