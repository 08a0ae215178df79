/*
 * Dagger members injector that sets PushNotificationActivity's package-private mposCart field from
 * a provider; sharing the activity's package lets it reach that field.
 */
package com.telnoria.mpos.view.activity;

import com.telnoria.mpos.misc.MposCartImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushNotificationActivity_MembersInjector implements MembersInjector<PushNotificationActivity> {
  private final Provider<MposCartImpl> mposCartProvider;

  public PushNotificationActivity_MembersInjector(Provider<MposCartImpl> mposCartProvider) {
    this.mposCartProvider = mposCartProvider;
  }

  public static MembersInjector<PushNotificationActivity> create(
      Provider<MposCartImpl> mposCartProvider) {
    return new PushNotificationActivity_MembersInjector(mposCartProvider);
  }

  @Override
  public void injectMembers(PushNotificationActivity instance) {
    // A null target fails before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mposCart = mposCartProvider.get();
  }

  /**
   * Static form that sets the single field on an existing instance without building an injector.
   */
  public static void injectMposCart(
      PushNotificationActivity instance, Provider<MposCartImpl> mposCartProvider) {
    instance.mposCart = mposCartProvider.get();
  }
}
