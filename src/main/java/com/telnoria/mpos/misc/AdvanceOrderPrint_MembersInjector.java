/*
 * Fills the injectable fields of an AdvanceOrderPrint instance for Dagger. It holds one Provider
 * per dependency; the constructor and the static create factory only store them. On injectMembers
 * it asks each provider for a value and assigns it to the matching field. Because get is called
 * afresh on every injection, whether instances share objects depends on how each provider is
 * scoped.
 */
package com.telnoria.mpos.misc;

import android.content.SharedPreferences;

import com.telnoria.mpos.dao.DaoMaster;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdvanceOrderPrint_MembersInjector implements MembersInjector<AdvanceOrderPrint> {
  private final Provider<DaoMaster> sessionProvider;

  private final Provider<MposCartImpl> mposCartProvider;

  private final Provider<User> userProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public AdvanceOrderPrint_MembersInjector(
      Provider<DaoMaster> sessionProvider,
      Provider<MposCartImpl> mposCartProvider,
      Provider<User> userProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.sessionProvider = sessionProvider;
    this.mposCartProvider = mposCartProvider;
    this.userProvider = userProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<AdvanceOrderPrint> create(
      Provider<DaoMaster> sessionProvider,
      Provider<MposCartImpl> mposCartProvider,
      Provider<User> userProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new AdvanceOrderPrint_MembersInjector(
        sessionProvider, mposCartProvider, userProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(AdvanceOrderPrint instance) {
    // A null target fails at once with an explicit message instead of a NullPointerException on
    // the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.session = sessionProvider.get();
    instance.mposCart = mposCartProvider.get();
    instance.user = userProvider.get();
    instance.preferences = preferencesProvider.get();
  }
}
