/*
 * Sets the three injected fields of a TempTableClear (session, mposCart and preferences) from the
 * Dagger providers it is given.
 */
package com.telnoria.mpos.misc;

import android.content.SharedPreferences;

import com.telnoria.mpos.dao.DaoMaster;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TempTableClear_MembersInjector implements MembersInjector<TempTableClear> {
  private final Provider<DaoMaster> sessionProvider;

  private final Provider<MposCartImpl> mposCartProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public TempTableClear_MembersInjector(Provider<DaoMaster> sessionProvider,
      Provider<MposCartImpl> mposCartProvider, Provider<SharedPreferences> preferencesProvider) {
    this.sessionProvider = sessionProvider;
    this.mposCartProvider = mposCartProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Static factory for the injector; it only stores the three providers for later injectMembers
   * calls.
   */
  public static MembersInjector<TempTableClear> create(
      Provider<DaoMaster> sessionProvider, Provider<MposCartImpl> mposCartProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new TempTableClear_MembersInjector(sessionProvider, mposCartProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(TempTableClear instance) {
    // A null target fails at once with a clear message instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() on every provider; whether that returns a shared object or a new
    // one depends on how the binding is scoped.
    instance.session = sessionProvider.get();
    instance.mposCart = mposCartProvider.get();
    instance.preferences = preferencesProvider.get();
  }
}
