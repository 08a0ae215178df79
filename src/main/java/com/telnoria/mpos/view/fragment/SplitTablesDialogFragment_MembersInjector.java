/*
 * Gives a SplitTablesDialogFragment its MposCartImpl and User. The two providers are captured by
 * create or the constructor. injectMembers rejects a null target, then fetches the cart and the
 * user and writes them into the fragment's mposCart and user fields.
 */
package com.telnoria.mpos.view.fragment;

import com.telnoria.mpos.misc.MposCartImpl;
import com.telnoria.mpos.misc.User;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplitTablesDialogFragment_MembersInjector implements MembersInjector<SplitTablesDialogFragment> {
  private final Provider<MposCartImpl> mposCartProvider;

  private final Provider<User> userProvider;

  public SplitTablesDialogFragment_MembersInjector(Provider<MposCartImpl> mposCartProvider,
      Provider<User> userProvider) {
    this.mposCartProvider = mposCartProvider;
    this.userProvider = userProvider;
  }

  public static MembersInjector<SplitTablesDialogFragment> create(
      Provider<MposCartImpl> mposCartProvider, Provider<User> userProvider) {
    return new SplitTablesDialogFragment_MembersInjector(mposCartProvider, userProvider);
  }

  @Override
  public void injectMembers(SplitTablesDialogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The User is fetched on every injection call, not once when the injector is built.
    instance.mposCart = mposCartProvider.get();
    instance.user = userProvider.get();
  }
}
