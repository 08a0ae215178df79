/*
 * Sets DragViewHelperMergeCallback's mposCart field from the provider on each injectMembers call.
 * Whether separate callbacks share one cart instance depends on the provider passed to create or
 * the constructor.
 */
package com.telnoria.mpos.utils;

import com.telnoria.mpos.misc.MposCartImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DragViewHelperMergeCallback_MembersInjector implements MembersInjector<DragViewHelperMergeCallback> {
  private final Provider<MposCartImpl> mposCartProvider;

  public DragViewHelperMergeCallback_MembersInjector(Provider<MposCartImpl> mposCartProvider) {
    this.mposCartProvider = mposCartProvider;
  }

  public static MembersInjector<DragViewHelperMergeCallback> create(
      Provider<MposCartImpl> mposCartProvider) {
    return new DragViewHelperMergeCallback_MembersInjector(mposCartProvider);
  }

  @Override
  public void injectMembers(DragViewHelperMergeCallback instance) {
    // A null target fails here, before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mposCart = mposCartProvider.get();
  }
}
