/*
 * Injects the five collaborators a CartFragment needs: the cart, the user, the DaoMaster, shared
 * preferences and the EventBus. injectMembers fills all of them in that fixed order from providers
 * held since construction. The static inject methods each set just one field from a provider
 * passed in by the caller, so single fields can be refreshed without touching the others.
 */
package com.telnoria.mpos.view.fragment;

import android.content.SharedPreferences;

import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.misc.MposCartImpl;
import com.telnoria.mpos.misc.User;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class CartFragment_MembersInjector implements MembersInjector<CartFragment> {
  private final Provider<MposCartImpl> mposCartProvider;

  private final Provider<User> userProvider;

  private final Provider<DaoMaster> masterProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Each provider is stored as given and only read when injection runs, not here.
   */
  public CartFragment_MembersInjector(Provider<MposCartImpl> mposCartProvider,
      Provider<User> userProvider, Provider<DaoMaster> masterProvider,
      Provider<SharedPreferences> preferencesProvider, Provider<EventBus> eventBusProvider) {
    this.mposCartProvider = mposCartProvider;
    this.userProvider = userProvider;
    this.masterProvider = masterProvider;
    this.preferencesProvider = preferencesProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<CartFragment> create(Provider<MposCartImpl> mposCartProvider,
      Provider<User> userProvider, Provider<DaoMaster> masterProvider,
      Provider<SharedPreferences> preferencesProvider, Provider<EventBus> eventBusProvider) {
    return new CartFragment_MembersInjector(mposCartProvider, userProvider, masterProvider, preferencesProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(CartFragment instance) {
    // The null check guards only injectMembers; the static single-field methods below write
    // straight to the instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get call takes a value from its provider at injection time. If a provider throws part
    // way through, the fields after it keep their old values.
    instance.mposCart = mposCartProvider.get();
    instance.user = userProvider.get();
    instance.master = masterProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.eventBus = eventBusProvider.get();
  }

  /**
   * These static setters skip the null check and affect only the named field, leaving the other
   * four as they are.
   */
  public static void injectMposCart(CartFragment instance, Provider<MposCartImpl> mposCartProvider) {
    instance.mposCart = mposCartProvider.get();
  }

  public static void injectUser(CartFragment instance, Provider<User> userProvider) {
    instance.user = userProvider.get();
  }

  public static void injectMaster(CartFragment instance, Provider<DaoMaster> masterProvider) {
    instance.master = masterProvider.get();
  }

  public static void injectPreferences(CartFragment instance,
      Provider<SharedPreferences> preferencesProvider) {
    instance.preferences = preferencesProvider.get();
  }

  public static void injectEventBus(CartFragment instance, Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }
}
