/*
 * Field injector for WaiterListDialogFragment. It keeps one cart provider and, on each
 * injectMembers call, takes a value from it and assigns it to the fragment's mposCart field.
 */
package com.telnoria.mpos.view.fragment;

import com.telnoria.mpos.misc.MposCartImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WaiterListDialogFragment_MembersInjector
    implements MembersInjector<WaiterListDialogFragment> {
  private final Provider<MposCartImpl> mposCartProvider;

  public WaiterListDialogFragment_MembersInjector(Provider<MposCartImpl> mposCartProvider) {
    this.mposCartProvider = mposCartProvider;
  }

  public static MembersInjector<WaiterListDialogFragment> create(
      Provider<MposCartImpl> mposCartProvider) {
    return new WaiterListDialogFragment_MembersInjector(mposCartProvider);
  }

  @Override
  public void injectMembers(WaiterListDialogFragment instance) {
    // A null target fails fast with NullPointerException before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mposCart = mposCartProvider.get();
  }
}
