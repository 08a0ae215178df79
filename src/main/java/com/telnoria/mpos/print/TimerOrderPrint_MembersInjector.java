/*
 * Injects a TimerOrderPrint by setting its eventBus field from a Dagger provider. Each
 * injectMembers call asks the provider once, and a null instance throws NullPointerException
 * before the provider is used.
 */
package com.telnoria.mpos.print;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class TimerOrderPrint_MembersInjector implements MembersInjector<TimerOrderPrint> {
  private final Provider<EventBus> eventBusProvider;

  public TimerOrderPrint_MembersInjector(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<TimerOrderPrint> create(Provider<EventBus> eventBusProvider) {
    return new TimerOrderPrint_MembersInjector(eventBusProvider);
  }

  @Override
  public void injectMembers(TimerOrderPrint instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = eventBusProvider.get();
  }
}
