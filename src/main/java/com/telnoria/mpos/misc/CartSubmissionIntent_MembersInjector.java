/*
 * Fills the five dependency fields of a CartSubmissionIntent (a DaoMaster, User,
 * SharedPreferences, MposCartImpl and EventBus) from Dagger Provider objects held by the injector.
 * The create factory and the constructor only store the providers, and nothing is fetched until
 * injectMembers runs. injectMembers calls get() on each provider once per injection and assigns
 * each result straight to the instance's fields. The static inject methods each set a single field
 * from a provider, for callers that fill fields one at a time.
 */
package com.telnoria.mpos.misc;

import android.content.SharedPreferences;

import com.telnoria.mpos.dao.DaoMaster;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class CartSubmissionIntent_MembersInjector implements MembersInjector<CartSubmissionIntent> {
  private final Provider<DaoMaster> masterProvider;

  private final Provider<User> userProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<MposCartImpl> mposCartProvider;

  private final Provider<EventBus> eventBusProvider;

  public CartSubmissionIntent_MembersInjector(
      Provider<DaoMaster> masterProvider,
      Provider<User> userProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<MposCartImpl> mposCartProvider,
      Provider<EventBus> eventBusProvider) {
    this.masterProvider = masterProvider;
    this.userProvider = userProvider;
    this.preferencesProvider = preferencesProvider;
    this.mposCartProvider = mposCartProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<CartSubmissionIntent> create(
      Provider<DaoMaster> masterProvider,
      Provider<User> userProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<MposCartImpl> mposCartProvider,
      Provider<EventBus> eventBusProvider) {
    return new CartSubmissionIntent_MembersInjector(
        masterProvider, userProvider, preferencesProvider, mposCartProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(CartSubmissionIntent instance) {
    // A null target is rejected before any provider's get() is called, so no dependency is fetched
    // for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether each get() hands back a shared or a new object depends on how the provider is bound,
    // not on this class.
    instance.master = masterProvider.get();
    instance.user = userProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.mposCart = mposCartProvider.get();
    instance.eventBus = eventBusProvider.get();
  }

  /**
   * These static setters don't check the instance, so a null instance throws a
   * NullPointerException from the field assignment instead of the message used in injectMembers.
   */
  public static void injectMaster(
      CartSubmissionIntent instance, Provider<DaoMaster> masterProvider) {
    instance.master = masterProvider.get();
  }

  public static void injectUser(CartSubmissionIntent instance, Provider<User> userProvider) {
    instance.user = userProvider.get();
  }

  public static void injectPreferences(
      CartSubmissionIntent instance, Provider<SharedPreferences> preferencesProvider) {
    instance.preferences = preferencesProvider.get();
  }

  public static void injectMposCart(
      CartSubmissionIntent instance, Provider<MposCartImpl> mposCartProvider) {
    instance.mposCart = mposCartProvider.get();
  }

  public static void injectEventBus(
      CartSubmissionIntent instance, Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }
}
