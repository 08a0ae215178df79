/*
 * Fills the five @Inject fields of MenuWithCartFragment from their providers. injectMembers sets
 * all five in one call and throws NullPointerException for a null target; each static inject
 * method sets a single field. The fields are package-private, and this class sits in the same
 * package so it can assign them directly.
 */
package com.telnoria.mpos.view.fragment;

import android.content.SharedPreferences;

import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.misc.MposCartImpl;
import com.telnoria.mpos.misc.User;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds one provider per injected field, in the order the fields are declared.
 */
public final class MenuWithCartFragment_MembersInjector implements MembersInjector<MenuWithCartFragment> {
  private final Provider<MposCartImpl> mposCartProvider;

  private final Provider<User> userProvider;

  private final Provider<DaoMaster> masterProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<EventBus> eventBusProvider;

  public MenuWithCartFragment_MembersInjector(Provider<MposCartImpl> mposCartProvider,
      Provider<User> userProvider, Provider<DaoMaster> masterProvider,
      Provider<SharedPreferences> preferencesProvider, Provider<EventBus> eventBusProvider) {
    this.mposCartProvider = mposCartProvider;
    this.userProvider = userProvider;
    this.masterProvider = masterProvider;
    this.preferencesProvider = preferencesProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Static factory equivalent to the constructor; both keep the providers as given.
   */
  public static MembersInjector<MenuWithCartFragment> create(Provider<MposCartImpl> mposCartProvider,
      Provider<User> userProvider, Provider<DaoMaster> masterProvider,
      Provider<SharedPreferences> preferencesProvider, Provider<EventBus> eventBusProvider) {
    return new MenuWithCartFragment_MembersInjector(
        mposCartProvider, userProvider, masterProvider, preferencesProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(MenuWithCartFragment instance) {
    // The null check comes first, so no field is set when the target is missing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets its own get() call, so whether instances are shared depends on each
    // provider's scope.
    instance.mposCart = mposCartProvider.get();
    instance.user = userProvider.get();
    instance.master = masterProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.eventBus = eventBusProvider.get();
  }

  /**
   * The static variants let a caller set one field at a time without building an injector.
   */
  public static void injectMposCart(
      MenuWithCartFragment instance, Provider<MposCartImpl> mposCartProvider) {
    instance.mposCart = mposCartProvider.get();
  }

  public static void injectUser(MenuWithCartFragment instance, Provider<User> userProvider) {
    instance.user = userProvider.get();
  }

  public static void injectMaster(
      MenuWithCartFragment instance, Provider<DaoMaster> masterProvider) {
    instance.master = masterProvider.get();
  }

  public static void injectPreferences(
      MenuWithCartFragment instance, Provider<SharedPreferences> preferencesProvider) {
    instance.preferences = preferencesProvider.get();
  }

  public static void injectEventBus(
      MenuWithCartFragment instance, Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }
}
