/*
 * Sets DragViewHelperCallback's mposCart field from the provider on each injectMembers call.
 * Whether separate callbacks get the same cart depends on the provider passed to create or the
 * constructor.
 */
package com.telnoria.mpos.utils;

import com.telnoria.mpos.misc.MposCartImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DragViewHelperCallback_MembersInjector implements MembersInjector<DragViewHelperCallback> {
  private final Provider<MposCartImpl> mposCartProvider;

  public DragViewHelperCallback_MembersInjector(Provider<MposCartImpl> mposCartProvider) {
    this.mposCartProvider = mposCartProvider;
  }

  public static MembersInjector<DragViewHelperCallback> create(
      Provider<MposCartImpl> mposCartProvider) {
    return new DragViewHelperCallback_MembersInjector(mposCartProvider);
  }

  @Override
  public void injectMembers(DragViewHelperCallback instance) {
    // A null target fails here, before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mposCart = mposCartProvider.get();
  }
}
