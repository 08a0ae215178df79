/*
 * Writes the five @Inject fields of a DbOperation from Dagger providers. The providers are
 * captured once at construction and queried anew on every injectMembers call, so an unscoped
 * binding yields a fresh object per injection while a scoped one yields a shared instance.
 */
package com.telnoria.mpos.dboperation;

import android.content.SharedPreferences;

import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.misc.MposCartImpl;
import com.telnoria.mpos.misc.User;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DbOperation_MembersInjector implements MembersInjector<DbOperation> {
  private final Provider<User> userProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<DaoMaster> masterProvider;

  private final Provider<MposCartImpl> mposCartProvider;

  public DbOperation_MembersInjector(
      Provider<User> userProvider,
      Provider<EventBus> eventBusProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<DaoMaster> masterProvider,
      Provider<MposCartImpl> mposCartProvider) {
    this.userProvider = userProvider;
    this.eventBusProvider = eventBusProvider;
    this.preferencesProvider = preferencesProvider;
    this.masterProvider = masterProvider;
    this.mposCartProvider = mposCartProvider;
  }

  public static MembersInjector<DbOperation> create(
      Provider<User> userProvider,
      Provider<EventBus> eventBusProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<DaoMaster> masterProvider,
      Provider<MposCartImpl> mposCartProvider) {
    return new DbOperation_MembersInjector(
        userProvider, eventBusProvider, preferencesProvider, masterProvider, mposCartProvider);
  }

  /**
   * A null target fails fast with NullPointerException before any provider is asked, so no objects
   * are created for it.
   */
  @Override
  public void injectMembers(DbOperation instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written in declaration order (user, eventBus, preferences, master, mposCart), so
    // a provider that throws leaves the later fields null.
    instance.user = userProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.master = masterProvider.get();
    instance.mposCart = mposCartProvider.get();
  }
}
