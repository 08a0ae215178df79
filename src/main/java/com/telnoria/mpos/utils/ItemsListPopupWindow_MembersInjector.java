/*
 * Sets the mposCart and user fields of an ItemsListPopupWindow from the two providers given to
 * create or the constructor. injectMembers calls get on each provider every time it runs, so the
 * instance receives whatever those providers supply at that moment. A null instance throws
 * NullPointerException before either provider is asked.
 */
package com.telnoria.mpos.utils;

import com.telnoria.mpos.misc.MposCartImpl;
import com.telnoria.mpos.misc.User;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemsListPopupWindow_MembersInjector implements MembersInjector<ItemsListPopupWindow> {
  private final Provider<MposCartImpl> mposCartProvider;

  private final Provider<User> userProvider;

  public ItemsListPopupWindow_MembersInjector(Provider<MposCartImpl> mposCartProvider,
      Provider<User> userProvider) {
    this.mposCartProvider = mposCartProvider;
    this.userProvider = userProvider;
  }

  public static MembersInjector<ItemsListPopupWindow> create(
      Provider<MposCartImpl> mposCartProvider, Provider<User> userProvider) {
    return new ItemsListPopupWindow_MembersInjector(mposCartProvider, userProvider);
  }

  @Override
  public void injectMembers(ItemsListPopupWindow instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mposCart = mposCartProvider.get();
    instance.user = userProvider.get();
  }
}
