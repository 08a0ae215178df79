/*
 * Field injector for TableSplitFragment. It holds one provider for the cart and one for the user.
 * On each injectMembers call it takes a value from each provider and stores them in the fragment's
 * mposCart and user fields, in that order.
 */
package com.telnoria.mpos.view.fragment;

import com.telnoria.mpos.misc.MposCartImpl;
import com.telnoria.mpos.misc.User;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TableSplitFragment_MembersInjector implements MembersInjector<TableSplitFragment> {
  private final Provider<MposCartImpl> mposCartProvider;

  private final Provider<User> userProvider;

  public TableSplitFragment_MembersInjector(
      Provider<MposCartImpl> mposCartProvider, Provider<User> userProvider) {
    this.mposCartProvider = mposCartProvider;
    this.userProvider = userProvider;
  }

  public static MembersInjector<TableSplitFragment> create(
      Provider<MposCartImpl> mposCartProvider, Provider<User> userProvider) {
    return new TableSplitFragment_MembersInjector(mposCartProvider, userProvider);
  }

  @Override
  public void injectMembers(TableSplitFragment instance) {
    // A null fragment is rejected with NullPointerException before either provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mposCart = mposCartProvider.get();
    instance.user = userProvider.get();
  }
}
