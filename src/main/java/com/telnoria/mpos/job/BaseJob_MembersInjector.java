/*
 * Copies one instance from each of five providers into BaseJob's injected fields: user, event bus,
 * shared preferences, DaoMaster and the cart implementation. create only wraps the providers in a
 * new injector. injectMembers fills all five fields at once, and each static inject method fills
 * exactly one field from the provider it is given. A provider's get is called on every injection,
 * so whether jobs share the same objects depends on how those providers are scoped.
 */
package com.telnoria.mpos.job;

import android.content.SharedPreferences;

import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.misc.MposCartImpl;
import com.telnoria.mpos.misc.User;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class BaseJob_MembersInjector implements MembersInjector<BaseJob> {
  private final Provider<User> userProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<SharedPreferences> preferencesProvider;
  private final Provider<DaoMaster> masterProvider;
  private final Provider<MposCartImpl> mposCartProvider;

  public BaseJob_MembersInjector(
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

  public static MembersInjector<BaseJob> create(
      Provider<User> userProvider,
      Provider<EventBus> eventBusProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<DaoMaster> masterProvider,
      Provider<MposCartImpl> mposCartProvider) {
    return new BaseJob_MembersInjector(
        userProvider,
        eventBusProvider,
        preferencesProvider,
        masterProvider,
        mposCartProvider);
  }

  @Override
  public void injectMembers(BaseJob instance) {
    // A null job fails at once with a NullPointerException, before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned directly, which works because BaseJob declares them package-private
    // in this same package.
    instance.user = userProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.master = masterProvider.get();
    instance.mposCart = mposCartProvider.get();
  }

  /**
   * These single-field setters set one dependency without touching the other four.
   */
  public static void injectUser(BaseJob instance, Provider<User> userProvider) {
    instance.user = userProvider.get();
  }

  public static void injectEventBus(BaseJob instance, Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectPreferences(
      BaseJob instance, Provider<SharedPreferences> preferencesProvider) {
    instance.preferences = preferencesProvider.get();
  }

  public static void injectMaster(BaseJob instance, Provider<DaoMaster> masterProvider) {
    instance.master = masterProvider.get();
  }

  public static void injectMposCart(BaseJob instance, Provider<MposCartImpl> mposCartProvider) {
    instance.mposCart = mposCartProvider.get();
  }
}
