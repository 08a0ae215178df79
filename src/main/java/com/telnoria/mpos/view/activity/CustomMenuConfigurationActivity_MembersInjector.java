/*
 * Fills the mposCart and preferences fields of CustomMenuConfigurationActivity from their
 * providers. create wraps the pair of providers, and each injectMembers call rejects a null
 * activity, then asks each provider once, setting the cart field before the preferences field.
 */
package com.telnoria.mpos.view.activity;

import android.content.SharedPreferences;

import com.telnoria.mpos.misc.MposCartImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomMenuConfigurationActivity_MembersInjector implements MembersInjector<CustomMenuConfigurationActivity> {
  private final Provider<MposCartImpl> mposCartProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public CustomMenuConfigurationActivity_MembersInjector(Provider<MposCartImpl> mposCartProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.mposCartProvider = mposCartProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<CustomMenuConfigurationActivity> create(
      Provider<MposCartImpl> mposCartProvider, Provider<SharedPreferences> preferencesProvider) {
    return new CustomMenuConfigurationActivity_MembersInjector(mposCartProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(CustomMenuConfigurationActivity instance) {
    // Checked first, so no provider is asked when the activity is null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mposCart = mposCartProvider.get();
    instance.preferences = preferencesProvider.get();
  }
}
