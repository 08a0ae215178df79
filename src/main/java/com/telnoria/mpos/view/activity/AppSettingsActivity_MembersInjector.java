/*
 * Fills the three dependency fields of an AppSettingsActivity (a DaoMaster, SharedPreferences and
 * the cart) from providers handed in when the injector is built. injectMembers calls get() on each
 * provider and writes each result straight into the activity's fields, so the activity must
 * already exist. The static inject methods set one field at a time from a provider passed in per
 * call.
 */
package com.telnoria.mpos.view.activity;

import android.content.SharedPreferences;

import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.misc.MposCartImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppSettingsActivity_MembersInjector implements MembersInjector<AppSettingsActivity> {
  private final Provider<DaoMaster> masterProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<MposCartImpl> mposCartProvider;

  public AppSettingsActivity_MembersInjector(Provider<DaoMaster> masterProvider,
      Provider<SharedPreferences> preferencesProvider, Provider<MposCartImpl> mposCartProvider) {
    this.masterProvider = masterProvider;
    this.preferencesProvider = preferencesProvider;
    this.mposCartProvider = mposCartProvider;
  }

  public static MembersInjector<AppSettingsActivity> create(Provider<DaoMaster> masterProvider,
      Provider<SharedPreferences> preferencesProvider, Provider<MposCartImpl> mposCartProvider) {
    // Static factory that does nothing beyond the constructor, so callers can obtain the injector
    // typed as the MembersInjector interface.
    return new AppSettingsActivity_MembersInjector(masterProvider, preferencesProvider, mposCartProvider);
  }

  @Override
  public void injectMembers(AppSettingsActivity instance) {
    // Rejects null before any provider is asked, so no provider is called for a call that could
    // not complete.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.master = masterProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.mposCart = mposCartProvider.get();
  }

  /**
   * Unlike injectMembers these single-field setters have no null check, so a null instance fails
   * with a NullPointerException at the field write.
   */
  public static void injectMaster(AppSettingsActivity instance,
      Provider<DaoMaster> masterProvider) {
    instance.master = masterProvider.get();
  }

  public static void injectPreferences(AppSettingsActivity instance,
      Provider<SharedPreferences> preferencesProvider) {
    instance.preferences = preferencesProvider.get();
  }

  public static void injectMposCart(AppSettingsActivity instance,
      Provider<MposCartImpl> mposCartProvider) {
    instance.mposCart = mposCartProvider.get();
  }
}
