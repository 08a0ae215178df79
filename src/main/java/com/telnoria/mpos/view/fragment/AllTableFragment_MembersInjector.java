/*
 * Sets an AllTableFragment's mposCart and user fields from the two providers supplied to the
 * constructor or to create, reading each provider once whenever injectMembers runs.
 */
package com.telnoria.mpos.view.fragment;

import com.telnoria.mpos.misc.MposCartImpl;
import com.telnoria.mpos.misc.User;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllTableFragment_MembersInjector implements MembersInjector<AllTableFragment> {
  private final Provider<MposCartImpl> mposCartProvider;

  private final Provider<User> userProvider;

  public AllTableFragment_MembersInjector(Provider<MposCartImpl> mposCartProvider,
      Provider<User> userProvider) {
    this.mposCartProvider = mposCartProvider;
    this.userProvider = userProvider;
  }

  public static MembersInjector<AllTableFragment> create(
      Provider<MposCartImpl> mposCartProvider, Provider<User> userProvider) {
    return new AllTableFragment_MembersInjector(mposCartProvider, userProvider);
  }

  @Override
  public void injectMembers(AllTableFragment instance) {
    // Rejecting null here means a missing fragment shows up as a clear NullPointerException
    // instead of a failure on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mposCart = mposCartProvider.get();
    // user is assigned after mposCart, so a throwing cart provider leaves user unset.
    instance.user = userProvider.get();
  }
}
