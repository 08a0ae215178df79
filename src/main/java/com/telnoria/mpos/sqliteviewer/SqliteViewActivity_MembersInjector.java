/*
 * Dagger members injector for SqliteViewActivity that fills its mposCart, preferences and master
 * fields from three providers held since construction. The static create factory forwards the same
 * three providers to the constructor. injectMembers checks for null and then assigns the fields in
 * the order cart, preferences, master.
 */
package com.telnoria.mpos.sqliteviewer;

import android.content.SharedPreferences;

import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.misc.MposCartImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SqliteViewActivity_MembersInjector
    implements MembersInjector<SqliteViewActivity> {
  private final Provider<MposCartImpl> mposCartProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<DaoMaster> masterProvider;

  public SqliteViewActivity_MembersInjector(
      Provider<MposCartImpl> mposCartProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<DaoMaster> masterProvider) {
    this.mposCartProvider = mposCartProvider;
    this.preferencesProvider = preferencesProvider;
    this.masterProvider = masterProvider;
  }

  public static MembersInjector<SqliteViewActivity> create(
      Provider<MposCartImpl> mposCartProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<DaoMaster> masterProvider) {
    return new SqliteViewActivity_MembersInjector(
        mposCartProvider, preferencesProvider, masterProvider);
  }

  @Override
  public void injectMembers(SqliteViewActivity instance) {
    // The null check comes first, so no provider is called for a missing target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get is called once per injection, so the activity receives the instance
    // supplied at that call.
    instance.mposCart = mposCartProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.master = masterProvider.get();
  }
}
