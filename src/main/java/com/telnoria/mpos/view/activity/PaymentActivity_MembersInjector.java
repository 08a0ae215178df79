/*
 * Injects mposCart, master, preferences and userDetail into a PaymentActivity; userDetail is
 * filled from a provider of User. The constructor and create store the four providers and no other
 * state, and injectMembers asks each for a value once per call and assigns it.
 */
package com.telnoria.mpos.view.activity;

import android.content.SharedPreferences;

import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.misc.MposCartImpl;
import com.telnoria.mpos.misc.User;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentActivity_MembersInjector implements MembersInjector<PaymentActivity> {
  private final Provider<MposCartImpl> mposCartProvider;

  private final Provider<DaoMaster> masterProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<User> userDetailProvider;

  public PaymentActivity_MembersInjector(Provider<MposCartImpl> mposCartProvider,
      Provider<DaoMaster> masterProvider, Provider<SharedPreferences> preferencesProvider,
      Provider<User> userDetailProvider) {
    this.mposCartProvider = mposCartProvider;
    this.masterProvider = masterProvider;
    this.preferencesProvider = preferencesProvider;
    this.userDetailProvider = userDetailProvider;
  }

  public static MembersInjector<PaymentActivity> create(
      Provider<MposCartImpl> mposCartProvider, Provider<DaoMaster> masterProvider,
      Provider<SharedPreferences> preferencesProvider, Provider<User> userDetailProvider) {
    return new PaymentActivity_MembersInjector(
        mposCartProvider, masterProvider, preferencesProvider, userDetailProvider);
  }

  @Override
  public void injectMembers(PaymentActivity instance) {
    // Null targets fail before any provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments follow a fixed order, so when one provider throws, the fields before it are
    // already set and those after it are not.
    instance.mposCart = mposCartProvider.get();
    instance.master = masterProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.userDetail = userDetailProvider.get();
  }
}
