/*
 * Fills a CancelDuplicateBillActivity's cart and SharedPreferences fields from two providers held
 * since construction. Each injectMembers call checks for a null activity, then calls get() on each
 * provider and writes the results directly into the activity's fields.
 */
package com.telnoria.mpos.view.activity;

import android.content.SharedPreferences;

import com.telnoria.mpos.misc.MposCartImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CancelDuplicateBillActivity_MembersInjector implements MembersInjector<CancelDuplicateBillActivity> {
  private final Provider<MposCartImpl> mposCartProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public CancelDuplicateBillActivity_MembersInjector(Provider<MposCartImpl> mposCartProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.mposCartProvider = mposCartProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<CancelDuplicateBillActivity> create(
      Provider<MposCartImpl> mposCartProvider, Provider<SharedPreferences> preferencesProvider) {
    // Static factory that only wraps the constructor and returns the injector as a
    // MembersInjector.
    return new CancelDuplicateBillActivity_MembersInjector(mposCartProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(CancelDuplicateBillActivity instance) {
    if (instance == null) {
      // Thrown before either provider is called, so a null activity never triggers provider work.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mposCart = mposCartProvider.get();
    instance.preferences = preferencesProvider.get();
  }
}
