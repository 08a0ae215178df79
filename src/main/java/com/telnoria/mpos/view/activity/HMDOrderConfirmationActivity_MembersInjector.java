/*
 * Fills the mposCart, pref and master fields of an HMDOrderConfirmationActivity from three
 * providers that create or the constructor stores. injectMembers calls get() on each provider once
 * per target, in the order the assignments appear.
 */
package com.telnoria.mpos.view.activity;

import android.content.SharedPreferences;

import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.misc.MposCartImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HMDOrderConfirmationActivity_MembersInjector implements MembersInjector<HMDOrderConfirmationActivity> {
  private final Provider<MposCartImpl> mposCartProvider;

  private final Provider<SharedPreferences> prefProvider;

  private final Provider<DaoMaster> masterProvider;

  public HMDOrderConfirmationActivity_MembersInjector(Provider<MposCartImpl> mposCartProvider,
      Provider<SharedPreferences> prefProvider, Provider<DaoMaster> masterProvider) {
    this.mposCartProvider = mposCartProvider;
    this.prefProvider = prefProvider;
    this.masterProvider = masterProvider;
  }

  public static MembersInjector<HMDOrderConfirmationActivity> create(
      Provider<MposCartImpl> mposCartProvider,
      Provider<SharedPreferences> prefProvider, Provider<DaoMaster> masterProvider) {
    return new HMDOrderConfirmationActivity_MembersInjector(
        mposCartProvider, prefProvider, masterProvider);
  }

  @Override
  public void injectMembers(HMDOrderConfirmationActivity instance) {
    // A null target fails at once, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection takes the results of new get() calls; whether they are shared objects depends
    // on how the providers are bound.
    instance.mposCart = mposCartProvider.get();
    instance.pref = prefProvider.get();
    instance.master = masterProvider.get();
  }
}
