/*
 * Assigns an AppConfigFragment's mposCart field from the provider given at construction or through
 * create, each time injectMembers is called.
 */
package com.telnoria.mpos.view.fragment;

import com.telnoria.mpos.misc.MposCartImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppConfigFragment_MembersInjector
    implements MembersInjector<AppConfigFragment> {
  private final Provider<MposCartImpl> mposCartProvider;

  public AppConfigFragment_MembersInjector(Provider<MposCartImpl> mposCartProvider) {
    this.mposCartProvider = mposCartProvider;
  }

  public static MembersInjector<AppConfigFragment> create(
      Provider<MposCartImpl> mposCartProvider) {
    return new AppConfigFragment_MembersInjector(mposCartProvider);
  }

  @Override
  public void injectMembers(AppConfigFragment instance) {
    // The null check runs before the provider is queried, so no value is created for a missing
    // target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mposCart = mposCartProvider.get();
  }
}
