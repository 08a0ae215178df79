/*
 * Gives a CashPayment its cart, SharedPreferences and DaoMaster from providers supplied at
 * construction. injectMembers rejects a null payment screen, then calls get() on each provider and
 * assigns the cart, preferences and DaoMaster fields in that order.
 */
package com.telnoria.mpos.view.activity;

import android.content.SharedPreferences;

import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.misc.MposCartImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CashPayment_MembersInjector implements MembersInjector<CashPayment> {
  private final Provider<MposCartImpl> mposCartProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<DaoMaster> masterProvider;

  public CashPayment_MembersInjector(Provider<MposCartImpl> mposCartProvider,
      Provider<SharedPreferences> preferencesProvider, Provider<DaoMaster> masterProvider) {
    this.mposCartProvider = mposCartProvider;
    this.preferencesProvider = preferencesProvider;
    this.masterProvider = masterProvider;
  }

  public static MembersInjector<CashPayment> create(Provider<MposCartImpl> mposCartProvider,
      Provider<SharedPreferences> preferencesProvider, Provider<DaoMaster> masterProvider) {
    // The three parameters have distinct types, so passing them in a different order from the
    // constructor's fails to compile.
    return new CashPayment_MembersInjector(mposCartProvider, preferencesProvider, masterProvider);
  }

  @Override
  public void injectMembers(CashPayment instance) {
    if (instance == null) {
      // Checked before any provider is called, so no get() call is made for a missing instance.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mposCart = mposCartProvider.get();
    instance.preferences = preferencesProvider.get();
    // The DaoMaster is set last, after the cart and preferences, following the constructor's
    // parameter order.
    instance.master = masterProvider.get();
  }
}
