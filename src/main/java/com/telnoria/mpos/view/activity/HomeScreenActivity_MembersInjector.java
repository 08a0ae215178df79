/*
 * Injects five fields into a HomeScreenActivity, including the isDebug flag taken from a Boolean
 * provider. injectMembers fills them all in one pass, while the static inject methods each set a
 * single field from a provider passed in by the caller, without needing an injector instance.
 */
package com.telnoria.mpos.view.activity;

import android.content.SharedPreferences;

import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.misc.MposCartImpl;
import com.telnoria.mpos.misc.User;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeScreenActivity_MembersInjector implements MembersInjector<HomeScreenActivity> {
  private final Provider<DaoMaster> masterProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<MposCartImpl> mposCartProvider;

  private final Provider<User> userProvider;

  /**
   * Supplies the value for isDebug; the field name differs from the provider name, and injectD is
   * the single-field setter for it.
   */
  private final Provider<Boolean> dProvider;

  public HomeScreenActivity_MembersInjector(Provider<DaoMaster> masterProvider,
      Provider<SharedPreferences> preferencesProvider, Provider<MposCartImpl> mposCartProvider,
      Provider<User> userProvider, Provider<Boolean> dProvider) {
    this.masterProvider = masterProvider;
    this.preferencesProvider = preferencesProvider;
    this.mposCartProvider = mposCartProvider;
    this.userProvider = userProvider;
    this.dProvider = dProvider;
  }

  public static MembersInjector<HomeScreenActivity> create(
      Provider<DaoMaster> masterProvider, Provider<SharedPreferences> preferencesProvider,
      Provider<MposCartImpl> mposCartProvider, Provider<User> userProvider,
      Provider<Boolean> dProvider) {
    return new HomeScreenActivity_MembersInjector(
        masterProvider, preferencesProvider, mposCartProvider, userProvider, dProvider);
  }

  @Override
  public void injectMembers(HomeScreenActivity instance) {
    if (instance == null) {
      // A null target is refused before any provider runs, so no field-setting side effect
      // happens.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.master = masterProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.mposCart = mposCartProvider.get();
    instance.user = userProvider.get();
    // isDebug is written last; if any earlier provider throws, it is never set.
    instance.isDebug = dProvider.get();
  }

  /**
   * Static helpers like this one take the provider as an argument and set one field, with no null
   * check on the target, so a null instance throws when the field is written.
   */
  public static void injectMaster(HomeScreenActivity instance,
      Provider<DaoMaster> masterProvider) {
    instance.master = masterProvider.get();
  }

  public static void injectPreferences(HomeScreenActivity instance,
      Provider<SharedPreferences> preferencesProvider) {
    instance.preferences = preferencesProvider.get();
  }

  public static void injectMposCart(HomeScreenActivity instance,
      Provider<MposCartImpl> mposCartProvider) {
    instance.mposCart = mposCartProvider.get();
  }

  public static void injectUser(HomeScreenActivity instance, Provider<User> userProvider) {
    instance.user = userProvider.get();
  }

  public static void injectD(HomeScreenActivity instance, Provider<Boolean> dProvider) {
    instance.isDebug = dProvider.get();
  }
}
