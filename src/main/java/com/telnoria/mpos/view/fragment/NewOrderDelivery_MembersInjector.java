/*
 * Fills the four dependencies of a NewOrderDelivery: DaoMaster, MposCartImpl, SharedPreferences
 * and Retrofit. The providers are captured once, through create or the constructor. Each
 * injectMembers call then pulls one value from each provider and assigns it directly to the
 * target's fields, so those fields must stay visible within this package.
 */
package com.telnoria.mpos.view.fragment;

import android.content.SharedPreferences;

import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.misc.MposCartImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NewOrderDelivery_MembersInjector implements MembersInjector<NewOrderDelivery> {
  private final Provider<DaoMaster> masterProvider;

  private final Provider<MposCartImpl> mposCartProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<Retrofit> retrofitProvider;

  public NewOrderDelivery_MembersInjector(Provider<DaoMaster> masterProvider,
      Provider<MposCartImpl> mposCartProvider, Provider<SharedPreferences> preferencesProvider,
      Provider<Retrofit> retrofitProvider) {
    this.masterProvider = masterProvider;
    this.mposCartProvider = mposCartProvider;
    this.preferencesProvider = preferencesProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<NewOrderDelivery> create(Provider<DaoMaster> masterProvider,
      Provider<MposCartImpl> mposCartProvider, Provider<SharedPreferences> preferencesProvider,
      Provider<Retrofit> retrofitProvider) {
    return new NewOrderDelivery_MembersInjector(masterProvider, mposCartProvider, preferencesProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(NewOrderDelivery instance) {
    // The null check comes before any provider is asked, so a null target fails without triggering
    // any lookups.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments run in the written order; if a later provider throws, the fields set before it
    // keep their new values and the rest stay unchanged.
    instance.master = masterProvider.get();
    instance.mposCart = mposCartProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.retrofit = retrofitProvider.get();
  }
}
