/*
 * Fills the four injectable fields of a DatabaseConfig instance: create or the constructor keeps
 * one Provider per field, and injectMembers later calls get() on each and assigns the result. Only
 * the providers are stored, so one injector can serve many instances.
 */
package com.telnoria.mpos.view.activity;

import android.content.SharedPreferences;

import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.misc.MposCartImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DatabaseConfig_MembersInjector implements MembersInjector<DatabaseConfig> {
  private final Provider<MposCartImpl> mposCartProvider;

  private final Provider<SharedPreferences> prefProvider;

  private final Provider<DaoMaster> masterProvider;

  private final Provider<Retrofit> retrofitProvider;

  public DatabaseConfig_MembersInjector(Provider<MposCartImpl> mposCartProvider,
      Provider<SharedPreferences> prefProvider, Provider<DaoMaster> masterProvider,
      Provider<Retrofit> retrofitProvider) {
    this.mposCartProvider = mposCartProvider;
    this.prefProvider = prefProvider;
    this.masterProvider = masterProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<DatabaseConfig> create(
      Provider<MposCartImpl> mposCartProvider,
      Provider<SharedPreferences> prefProvider, Provider<DaoMaster> masterProvider,
      Provider<Retrofit> retrofitProvider) {
    return new DatabaseConfig_MembersInjector(
        mposCartProvider, prefProvider, masterProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(DatabaseConfig instance) {
    // A null target fails before any provider is called, so no provider work is done for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in this fixed order; if a provider throws, the fields after it stay unset.
    instance.mposCart = mposCartProvider.get();
    instance.pref = prefProvider.get();
    instance.master = masterProvider.get();
    instance.retrofit = retrofitProvider.get();
  }
}
