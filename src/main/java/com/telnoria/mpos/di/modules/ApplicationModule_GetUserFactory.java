/*
 * Exposes ApplicationModule.getUser as a Factory<User>. Each get() calls getUser afresh, and a
 * null would throw NullPointerException rather than reach the caller. proxyGetUser calls the
 * module directly without that check.
 */
package com.telnoria.mpos.di.modules;

import com.telnoria.mpos.misc.User;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_GetUserFactory implements Factory<User> {
  private final ApplicationModule module;

  public ApplicationModule_GetUserFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public User get() {
    return Preconditions.checkNotNull(module.getUser(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<User> create(ApplicationModule module) {
    return new ApplicationModule_GetUserFactory(module);
  }

  /** Proxies {@link ApplicationModule#getUser()}. */
  public static User proxyGetUser(ApplicationModule instance) {
    return instance.getUser();
  }
}
