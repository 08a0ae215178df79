/*
 * Copies the four dependencies of ComboItemActivity from their providers into its package-visible
 * fields. injectMembers fills all four at once, while each static inject method sets a single
 * field. Each call asks its provider again, so whether instances are shared depends on how the
 * providers are bound.
 */
package com.telnoria.mpos.view.activity;

import android.content.SharedPreferences;

import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.misc.MposCartImpl;
import com.telnoria.mpos.misc.User;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds one provider per injected field, in the order the fields are set.
 */
public final class ComboItemActivity_MembersInjector implements MembersInjector<ComboItemActivity> {
  private final Provider<DaoMaster> masterProvider;

  private final Provider<MposCartImpl> mposCartProvider;

  private final Provider<User> userProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public ComboItemActivity_MembersInjector(Provider<DaoMaster> masterProvider,
      Provider<MposCartImpl> mposCartProvider, Provider<User> userProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.masterProvider = masterProvider;
    this.mposCartProvider = mposCartProvider;
    this.userProvider = userProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<ComboItemActivity> create(Provider<DaoMaster> masterProvider,
      Provider<MposCartImpl> mposCartProvider, Provider<User> userProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new ComboItemActivity_MembersInjector(masterProvider, mposCartProvider, userProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(ComboItemActivity instance) {
    // Rejects a null activity before touching any provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Called from onCreate before preferences is read, so all four fields are set before the theme
    // lookup.
    instance.master = masterProvider.get();
    instance.mposCart = mposCartProvider.get();
    instance.user = userProvider.get();
    instance.preferences = preferencesProvider.get();
  }

  /**
   * Sets only the DaoMaster field, leaving the other three as they are.
   */
  public static void injectMaster(ComboItemActivity instance, Provider<DaoMaster> masterProvider) {
    instance.master = masterProvider.get();
  }

  public static void injectMposCart(ComboItemActivity instance,
      Provider<MposCartImpl> mposCartProvider) {
    instance.mposCart = mposCartProvider.get();
  }

  public static void injectUser(ComboItemActivity instance, Provider<User> userProvider) {
    instance.user = userProvider.get();
  }

  public static void injectPreferences(ComboItemActivity instance,
      Provider<SharedPreferences> preferencesProvider) {
    instance.preferences = preferencesProvider.get();
  }
}
