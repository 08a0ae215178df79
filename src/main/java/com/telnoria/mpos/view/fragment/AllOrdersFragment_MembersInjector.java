/*
 * Populates an AllOrdersFragment's master, mposCart and preferences fields. The three providers
 * are captured at construction, directly or through create, and injectMembers pulls one value from
 * each, in that order, on every call.
 */
package com.telnoria.mpos.view.fragment;

import android.content.SharedPreferences;

import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.misc.MposCartImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllOrdersFragment_MembersInjector implements MembersInjector<AllOrdersFragment> {
  private final Provider<DaoMaster> masterProvider;

  private final Provider<MposCartImpl> mposCartProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public AllOrdersFragment_MembersInjector(Provider<DaoMaster> masterProvider,
      Provider<MposCartImpl> mposCartProvider, Provider<SharedPreferences> preferencesProvider) {
    this.masterProvider = masterProvider;
    this.mposCartProvider = mposCartProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<AllOrdersFragment> create(Provider<DaoMaster> masterProvider,
      Provider<MposCartImpl> mposCartProvider, Provider<SharedPreferences> preferencesProvider) {
    return new AllOrdersFragment_MembersInjector(masterProvider, mposCartProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(AllOrdersFragment instance) {
    // Null targets are refused with NullPointerException before any provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.master = masterProvider.get();
    instance.mposCart = mposCartProvider.get();
    // preferences is set last, so a failure in an earlier provider leaves this field as it was.
    instance.preferences = preferencesProvider.get();
  }
}
