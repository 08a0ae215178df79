/*
 * Sets a BillDetailActivity's cart and SharedPreferences fields from the two providers given to
 * the constructor. injectMembers refuses a null activity, then calls get() on each provider and
 * assigns the results.
 */
package com.telnoria.mpos.view.activity;

import android.content.SharedPreferences;

import com.telnoria.mpos.misc.MposCartImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BillDetailActivity_MembersInjector implements MembersInjector<BillDetailActivity> {
  private final Provider<MposCartImpl> mposCartProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public BillDetailActivity_MembersInjector(Provider<MposCartImpl> mposCartProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.mposCartProvider = mposCartProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<BillDetailActivity> create(Provider<MposCartImpl> mposCartProvider,
      Provider<SharedPreferences> preferencesProvider) {
    // Static factory matching the constructor; arguments go in cart-then-preferences order.
    return new BillDetailActivity_MembersInjector(mposCartProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(BillDetailActivity instance) {
    // The null check runs first, so neither provider is called when there is no activity to fill.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mposCart = mposCartProvider.get();
    instance.preferences = preferencesProvider.get();
  }
}
