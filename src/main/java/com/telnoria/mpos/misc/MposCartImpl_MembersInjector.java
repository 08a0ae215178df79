/*
 * Fills MposCartImpl's master and preferences fields from two Dagger providers. injectMembers
 * rejects a null instance and then calls get on each provider once per call. The static helpers
 * each set a single field without that null check.
 */
package com.telnoria.mpos.misc;

import android.content.SharedPreferences;

import com.telnoria.mpos.dao.DaoMaster;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MposCartImpl_MembersInjector implements MembersInjector<MposCartImpl> {
  private final Provider<DaoMaster> masterProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public MposCartImpl_MembersInjector(
      Provider<DaoMaster> masterProvider, Provider<SharedPreferences> preferencesProvider) {
    this.masterProvider = masterProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<MposCartImpl> create(
      Provider<DaoMaster> masterProvider, Provider<SharedPreferences> preferencesProvider) {
    return new MposCartImpl_MembersInjector(masterProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(MposCartImpl instance) {
    // The null check runs before either provider is queried, so a null instance causes no provider
    // work.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether get returns a new or a shared object depends on how the binding is scoped, not on
    // this code.
    instance.master = masterProvider.get();
    instance.preferences = preferencesProvider.get();
  }

  public static void injectMaster(MposCartImpl instance, Provider<DaoMaster> masterProvider) {
    instance.master = masterProvider.get();
  }

  public static void injectPreferences(MposCartImpl instance,
      Provider<SharedPreferences> preferencesProvider) {
    instance.preferences = preferencesProvider.get();
  }
}
