/*
 * Sets the mposCart and preferences fields of a PosFunctionActivity from two providers kept since
 * construction; create only forwards to the constructor, and each injectMembers call reads both
 * providers once.
 */
package com.telnoria.mpos.view.activity;

import android.content.SharedPreferences;

import com.telnoria.mpos.misc.MposCartImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PosFunctionActivity_MembersInjector implements MembersInjector<PosFunctionActivity> {
  private final Provider<MposCartImpl> mposCartProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public PosFunctionActivity_MembersInjector(Provider<MposCartImpl> mposCartProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.mposCartProvider = mposCartProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<PosFunctionActivity> create(
      Provider<MposCartImpl> mposCartProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new PosFunctionActivity_MembersInjector(mposCartProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(PosFunctionActivity instance) {
    // A null target throws before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If the cart provider throws, preferences is left unset.
    instance.mposCart = mposCartProvider.get();
    instance.preferences = preferencesProvider.get();
  }
}
