/*
 * Supplies a POSDiscountDialog with a DaoMaster and an MposCartImpl. Both providers are kept from
 * construction. injectMembers refuses a null target and then assigns master before mposCartImpl,
 * fetching each from its own provider.
 */
package com.telnoria.mpos.view.fragment;

import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.misc.MposCartImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class POSDiscountDialog_MembersInjector implements MembersInjector<POSDiscountDialog> {
  private final Provider<DaoMaster> masterProvider;

  private final Provider<MposCartImpl> mposCartImplProvider;

  public POSDiscountDialog_MembersInjector(Provider<DaoMaster> masterProvider,
      Provider<MposCartImpl> mposCartImplProvider) {
    this.masterProvider = masterProvider;
    this.mposCartImplProvider = mposCartImplProvider;
  }

  public static MembersInjector<POSDiscountDialog> create(Provider<DaoMaster> masterProvider,
      Provider<MposCartImpl> mposCartImplProvider) {
    return new POSDiscountDialog_MembersInjector(masterProvider, mposCartImplProvider);
  }

  @Override
  public void injectMembers(POSDiscountDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Because the fields are written in order, a failure inside the cart provider leaves master
    // already set on the dialog.
    instance.master = masterProvider.get();
    instance.mposCartImpl = mposCartImplProvider.get();
  }
}
