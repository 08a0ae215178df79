/*
 * Fills the mposCart and preferences fields of ConfigureActivity from their providers.
 * injectMembers rejects a null activity and then asks each provider once, so the activity gets
 * whatever instances those bindings supply.
 */
package com.telnoria.mpos.view.activity;

import android.content.SharedPreferences;

import com.telnoria.mpos.misc.MposCartImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfigureActivity_MembersInjector implements MembersInjector<ConfigureActivity> {
  private final Provider<MposCartImpl> mposCartProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public ConfigureActivity_MembersInjector(Provider<MposCartImpl> mposCartProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.mposCartProvider = mposCartProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<ConfigureActivity> create(Provider<MposCartImpl> mposCartProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new ConfigureActivity_MembersInjector(mposCartProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(ConfigureActivity instance) {
    // Checked first, so no provider is asked when the activity is null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mposCart = mposCartProvider.get();
    instance.preferences = preferencesProvider.get();
  }
}
