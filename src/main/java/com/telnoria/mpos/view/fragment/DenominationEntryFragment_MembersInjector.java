/*
 * Fills a DenominationEntryFragment with an MposCartImpl and SharedPreferences obtained from two
 * Dagger Providers. The providers are stored when the injector is built and are called only from
 * injectMembers.
 */
package com.telnoria.mpos.view.fragment;

import android.content.SharedPreferences;

import com.telnoria.mpos.misc.MposCartImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DenominationEntryFragment_MembersInjector implements MembersInjector<DenominationEntryFragment> {
  private final Provider<MposCartImpl> mposCartProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public DenominationEntryFragment_MembersInjector(Provider<MposCartImpl> mposCartProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.mposCartProvider = mposCartProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<DenominationEntryFragment> create(
      Provider<MposCartImpl> mposCartProvider, Provider<SharedPreferences> preferencesProvider) {
    return new DenominationEntryFragment_MembersInjector(mposCartProvider, preferencesProvider);
  }

  /**
   * A null target throws before any provider call. Otherwise the cart is set before preferences,
   * each written straight into a non-private field and replacing any earlier value.
   */
  @Override
  public void injectMembers(DenominationEntryFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mposCart = mposCartProvider.get();
    instance.preferences = preferencesProvider.get();
  }
}
