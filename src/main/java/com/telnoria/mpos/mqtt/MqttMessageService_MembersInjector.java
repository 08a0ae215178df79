/*
 * Fills the two @Inject fields of MqttMessageService, mposCart and preferences, from Dagger
 * providers, either both at once or one at a time through the static helpers.
 */
package com.telnoria.mpos.mqtt;

import android.content.SharedPreferences;

import com.telnoria.mpos.misc.MposCartImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MqttMessageService_MembersInjector implements MembersInjector<MqttMessageService> {
  private final Provider<MposCartImpl> mposCartProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public MqttMessageService_MembersInjector(Provider<MposCartImpl> mposCartProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.mposCartProvider = mposCartProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<MqttMessageService> create(
      Provider<MposCartImpl> mposCartProvider, Provider<SharedPreferences> preferencesProvider) {
    return new MqttMessageService_MembersInjector(mposCartProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(MqttMessageService instance) {
    // Rejects null up front, so a missing service fails with a clear message instead of at a field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so whether the same cart and preferences are reused
    // depends on their scope.
    instance.mposCart = mposCartProvider.get();
    instance.preferences = preferencesProvider.get();
  }

  /**
   * Each static helper sets one field from its provider and does no null check on the instance.
   */
  public static void injectMposCart(MqttMessageService instance,
      Provider<MposCartImpl> mposCartProvider) {
    instance.mposCart = mposCartProvider.get();
  }

  public static void injectPreferences(MqttMessageService instance,
      Provider<SharedPreferences> preferencesProvider) {
    instance.preferences = preferencesProvider.get();
  }
}
