/*
 * Dagger members injector for SplashScreenActivity that copies an EventBus and a SharedPreferences
 * from their providers into the activity's package-private fields. injectMembers sets both; each
 * static helper sets one.
 */
package com.telnoria.mpos.view.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SplashScreenActivity_MembersInjector
    implements MembersInjector<SplashScreenActivity> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public SplashScreenActivity_MembersInjector(
      Provider<EventBus> eventBusProvider, Provider<SharedPreferences> preferencesProvider) {
    this.eventBusProvider = eventBusProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<SplashScreenActivity> create(
      Provider<EventBus> eventBusProvider, Provider<SharedPreferences> preferencesProvider) {
    return new SplashScreenActivity_MembersInjector(eventBusProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(SplashScreenActivity instance) {
    // A null target fails with NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The activity reads preferences and registers on eventBus right after its inject call, so
    // both fields must be set here.
    instance.eventBus = eventBusProvider.get();
    instance.preferences = preferencesProvider.get();
  }

  public static void injectEventBus(
      SplashScreenActivity instance, Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectPreferences(
      SplashScreenActivity instance, Provider<SharedPreferences> preferencesProvider) {
    instance.preferences = preferencesProvider.get();
  }
}
