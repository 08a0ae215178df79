/*
 * Sets the mposCart field of an InvMenuPopupWindow from a Dagger Provider; create is a static
 * shortcut for the constructor.
 */
package com.telnoria.mpos.view.fragment;

import com.telnoria.mpos.misc.MposCartImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvMenuPopupWindow_MembersInjector implements MembersInjector<InvMenuPopupWindow> {
  private final Provider<MposCartImpl> mposCartProvider;

  public InvMenuPopupWindow_MembersInjector(Provider<MposCartImpl> mposCartProvider) {
    this.mposCartProvider = mposCartProvider;
  }

  public static MembersInjector<InvMenuPopupWindow> create(Provider<MposCartImpl> mposCartProvider) {
    return new InvMenuPopupWindow_MembersInjector(mposCartProvider);
  }

  /**
   * Refuses a null window, then asks the provider for a cart on each call instead of caching one
   * in this injector.
   */
  @Override
  public void injectMembers(InvMenuPopupWindow instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mposCart = mposCartProvider.get();
  }
}
