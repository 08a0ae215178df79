/*
 * Supplies an InventoryGridFragment with a cart and a User, read from Dagger Providers only when
 * injectMembers is called, not when the injector is made.
 */
package com.telnoria.mpos.view.fragment;

import com.telnoria.mpos.misc.MposCartImpl;
import com.telnoria.mpos.misc.User;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InventoryGridFragment_MembersInjector implements MembersInjector<InventoryGridFragment> {
  private final Provider<MposCartImpl> mposCartProvider;

  private final Provider<User> userProvider;

  public InventoryGridFragment_MembersInjector(Provider<MposCartImpl> mposCartProvider,
      Provider<User> userProvider) {
    this.mposCartProvider = mposCartProvider;
    this.userProvider = userProvider;
  }

  public static MembersInjector<InventoryGridFragment> create(
      Provider<MposCartImpl> mposCartProvider, Provider<User> userProvider) {
    return new InventoryGridFragment_MembersInjector(mposCartProvider, userProvider);
  }

  /**
   * Repeat calls overwrite any earlier values. Both target fields must be non-private because they
   * are assigned directly.
   */
  @Override
  public void injectMembers(InventoryGridFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mposCart = mposCartProvider.get();
    instance.user = userProvider.get();
  }
}
