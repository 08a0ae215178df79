/*
 * Injects an MposCartImpl into a SalesBillItemDetailFragment's mposCart field. The provider is
 * kept from construction, either direct or via create. It is queried once per injectMembers call,
 * after a null target has been rejected.
 */
package com.telnoria.mpos.view.fragment;

import com.telnoria.mpos.misc.MposCartImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SalesBillItemDetailFragment_MembersInjector implements MembersInjector<SalesBillItemDetailFragment> {
  private final Provider<MposCartImpl> mposCartProvider;

  public SalesBillItemDetailFragment_MembersInjector(Provider<MposCartImpl> mposCartProvider) {
    this.mposCartProvider = mposCartProvider;
  }

  public static MembersInjector<SalesBillItemDetailFragment> create(
      Provider<MposCartImpl> mposCartProvider) {
    return new SalesBillItemDetailFragment_MembersInjector(mposCartProvider);
  }

  @Override
  public void injectMembers(SalesBillItemDetailFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mposCart = mposCartProvider.get();
  }
}
