/*
 * Sets the mposCart, master, preferences and user fields of a HomeDeliveryActivity. The
 * constructor, or create which just calls it, keeps one provider per field; injectMembers then
 * reads each provider once and writes the value into the matching field.
 */
package com.telnoria.mpos.view.activity;

import android.content.SharedPreferences;

import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.misc.MposCartImpl;
import com.telnoria.mpos.misc.User;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeDeliveryActivity_MembersInjector implements MembersInjector<HomeDeliveryActivity> {
  private final Provider<MposCartImpl> mposCartProvider;

  private final Provider<DaoMaster> masterProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<User> userProvider;

  public HomeDeliveryActivity_MembersInjector(Provider<MposCartImpl> mposCartProvider,
      Provider<DaoMaster> masterProvider, Provider<SharedPreferences> preferencesProvider,
      Provider<User> userProvider) {
    this.mposCartProvider = mposCartProvider;
    this.masterProvider = masterProvider;
    this.preferencesProvider = preferencesProvider;
    this.userProvider = userProvider;
  }

  public static MembersInjector<HomeDeliveryActivity> create(
      Provider<MposCartImpl> mposCartProvider, Provider<DaoMaster> masterProvider,
      Provider<SharedPreferences> preferencesProvider, Provider<User> userProvider) {
    return new HomeDeliveryActivity_MembersInjector(
        mposCartProvider, masterProvider, preferencesProvider, userProvider);
  }

  @Override
  public void injectMembers(HomeDeliveryActivity instance) {
    // Rejects a null target before touching any provider, so a failed call leaves no provider work
    // done.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Order matters only if a provider fails: fields assigned before the failing get() keep their
    // values, later ones stay at their defaults.
    instance.mposCart = mposCartProvider.get();
    instance.master = masterProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.user = userProvider.get();
  }
}
