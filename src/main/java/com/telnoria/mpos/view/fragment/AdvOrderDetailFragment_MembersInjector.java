/*
 * Sets an AdvOrderDetailFragment's mposCart and userDetail fields from two providers held since
 * construction. create is a static shortcut for the constructor, and injectMembers reads each
 * provider once per call.
 */
package com.telnoria.mpos.view.fragment;

import com.telnoria.mpos.misc.MposCartImpl;
import com.telnoria.mpos.misc.User;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdvOrderDetailFragment_MembersInjector
    implements MembersInjector<AdvOrderDetailFragment> {
  private final Provider<MposCartImpl> mposCartProvider;

  private final Provider<User> userDetailProvider;

  public AdvOrderDetailFragment_MembersInjector(Provider<MposCartImpl> mposCartProvider,
      Provider<User> userDetailProvider) {
    this.mposCartProvider = mposCartProvider;
    this.userDetailProvider = userDetailProvider;
  }

  public static MembersInjector<AdvOrderDetailFragment> create(
      Provider<MposCartImpl> mposCartProvider, Provider<User> userDetailProvider) {
    return new AdvOrderDetailFragment_MembersInjector(mposCartProvider, userDetailProvider);
  }

  @Override
  public void injectMembers(AdvOrderDetailFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned in this order, so if the cart provider throws, userDetail is left
    // untouched.
    instance.mposCart = mposCartProvider.get();
    instance.userDetail = userDetailProvider.get();
  }
}
