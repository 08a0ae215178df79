/*
 * Fills a ResetReportFragment with a DaoMaster, an MposCartImpl and SharedPreferences. The
 * providers are fixed when the injector is built. injectMembers checks for null, then fetches from
 * each provider in turn and stores the results in master, mposCart and peference.
 */
package com.telnoria.mpos.view.fragment;

import android.content.SharedPreferences;

import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.misc.MposCartImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetReportFragment_MembersInjector implements MembersInjector<ResetReportFragment> {
  private final Provider<DaoMaster> masterProvider;

  private final Provider<MposCartImpl> mposCartProvider;

  /**
   * The field name matches the target's peference field, which receives this provider's value.
   */
  private final Provider<SharedPreferences> peferenceProvider;

  public ResetReportFragment_MembersInjector(Provider<DaoMaster> masterProvider,
      Provider<MposCartImpl> mposCartProvider, Provider<SharedPreferences> peferenceProvider) {
    this.masterProvider = masterProvider;
    this.mposCartProvider = mposCartProvider;
    this.peferenceProvider = peferenceProvider;
  }

  public static MembersInjector<ResetReportFragment> create(Provider<DaoMaster> masterProvider,
      Provider<MposCartImpl> mposCartProvider, Provider<SharedPreferences> peferenceProvider) {
    return new ResetReportFragment_MembersInjector(masterProvider, mposCartProvider, peferenceProvider);
  }

  @Override
  public void injectMembers(ResetReportFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If one of these get calls throws, only the fields assigned before it have been updated on
    // the fragment.
    instance.master = masterProvider.get();
    instance.mposCart = mposCartProvider.get();
    instance.peference = peferenceProvider.get();
  }
}
