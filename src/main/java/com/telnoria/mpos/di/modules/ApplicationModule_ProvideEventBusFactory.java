/*
 * Lets Dagger obtain the EventBus from an ApplicationModule. get() calls provideEventBus on each
 * request and throws a NullPointerException with the shown message on null, create wraps a module
 * in a new factory, and proxyProvideEventBus skips that check.
 */
package com.telnoria.mpos.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.greenrobot.eventbus.EventBus;

public final class ApplicationModule_ProvideEventBusFactory implements Factory<EventBus> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideEventBusFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    return Preconditions.checkNotNull(module.provideEventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventBus> create(ApplicationModule module) {
    return new ApplicationModule_ProvideEventBusFactory(module);
  }

  /** Proxies {@link ApplicationModule#provideEventBus()}. */
  public static EventBus proxyProvideEventBus(ApplicationModule instance) {
    return instance.provideEventBus();
  }
}
