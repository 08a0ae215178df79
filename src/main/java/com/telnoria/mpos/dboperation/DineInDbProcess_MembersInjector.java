/*
 * Fills a DineInDbProcess from four Dagger providers held since construction. The DaoMaster
 * provider feeds the field named session, and mposCart, eventBus and preferences come from their
 * own providers; unlike the DbOperation injector, no User is supplied.
 */
package com.telnoria.mpos.dboperation;

import android.content.SharedPreferences;

import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.misc.MposCartImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DineInDbProcess_MembersInjector implements MembersInjector<DineInDbProcess> {
  private final Provider<DaoMaster> sessionProvider;

  private final Provider<MposCartImpl> mposCartProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public DineInDbProcess_MembersInjector(
      Provider<DaoMaster> sessionProvider,
      Provider<MposCartImpl> mposCartProvider,
      Provider<EventBus> eventBusProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.sessionProvider = sessionProvider;
    this.mposCartProvider = mposCartProvider;
    this.eventBusProvider = eventBusProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Static factory taking arguments in the same order as the constructor: DaoMaster, cart, event
   * bus, preferences.
   */
  public static MembersInjector<DineInDbProcess> create(
      Provider<DaoMaster> sessionProvider,
      Provider<MposCartImpl> mposCartProvider,
      Provider<EventBus> eventBusProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new DineInDbProcess_MembersInjector(
        sessionProvider, mposCartProvider, eventBusProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(DineInDbProcess instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() runs on every injection, so calling injectMembers twice on one instance
    // overwrites all four fields with whatever the providers return at that time.
    instance.session = sessionProvider.get();
    instance.mposCart = mposCartProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.preferences = preferencesProvider.get();
  }
}
