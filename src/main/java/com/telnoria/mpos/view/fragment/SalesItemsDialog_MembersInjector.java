/*
 * Sets the mposCartImpl field of a SalesItemsDialog. The provider is stored at construction. Each
 * injectMembers call that passes the null check makes one get call on it and writes the result
 * into the dialog.
 */
package com.telnoria.mpos.view.fragment;

import com.telnoria.mpos.misc.MposCartImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SalesItemsDialog_MembersInjector implements MembersInjector<SalesItemsDialog> {
  private final Provider<MposCartImpl> mposCartImplProvider;

  public SalesItemsDialog_MembersInjector(Provider<MposCartImpl> mposCartImplProvider) {
    this.mposCartImplProvider = mposCartImplProvider;
  }

  public static MembersInjector<SalesItemsDialog> create(
      Provider<MposCartImpl> mposCartImplProvider) {
    return new SalesItemsDialog_MembersInjector(mposCartImplProvider);
  }

  @Override
  public void injectMembers(SalesItemsDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mposCartImpl = mposCartImplProvider.get();
  }
}
