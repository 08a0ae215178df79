/*
 * Fills DragManageAdapter's mposCart field from a Provider. Each injectMembers call asks the
 * provider again, so whether instances share one cart depends on that provider.
 */
package com.telnoria.mpos.utils;

import com.telnoria.mpos.misc.MposCartImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DragManageAdapter_MembersInjector implements MembersInjector<DragManageAdapter> {
  private final Provider<MposCartImpl> mposCartProvider;

  public DragManageAdapter_MembersInjector(Provider<MposCartImpl> mposCartProvider) {
    this.mposCartProvider = mposCartProvider;
  }

  public static MembersInjector<DragManageAdapter> create(Provider<MposCartImpl> mposCartProvider) {
    return new DragManageAdapter_MembersInjector(mposCartProvider);
  }

  @Override
  public void injectMembers(DragManageAdapter instance) {
    // A null target fails here, before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mposCart = mposCartProvider.get();
  }
}
