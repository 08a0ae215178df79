/*
 * Supplies a DineInOrderConfirmFragment with three dependencies, a cart, SharedPreferences and a
 * greenrobot EventBus, each read from its own Dagger Provider when injectMembers runs. The static
 * create factory and the constructor take the providers in the same order that injectMembers
 * assigns them.
 */
package com.telnoria.mpos.view.fragment;

import android.content.SharedPreferences;

import com.telnoria.mpos.misc.MposCartImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DineInOrderConfirmFragment_MembersInjector implements MembersInjector<DineInOrderConfirmFragment> {
  private final Provider<MposCartImpl> mposCartProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<EventBus> eventBusProvider;

  public DineInOrderConfirmFragment_MembersInjector(Provider<MposCartImpl> mposCartProvider,
      Provider<SharedPreferences> preferencesProvider, Provider<EventBus> eventBusProvider) {
    this.mposCartProvider = mposCartProvider;
    this.preferencesProvider = preferencesProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<DineInOrderConfirmFragment> create(
      Provider<MposCartImpl> mposCartProvider, Provider<SharedPreferences> preferencesProvider,
      Provider<EventBus> eventBusProvider) {
    return new DineInOrderConfirmFragment_MembersInjector(mposCartProvider, preferencesProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(DineInOrderConfirmFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mposCart = mposCartProvider.get();
    instance.preferences = preferencesProvider.get();
    // The bus is assigned last, so if an earlier provider throws, the eventBus field is left
    // untouched. It is a direct field write and must be reachable from this package.
    instance.eventBus = eventBusProvider.get();
  }
}
