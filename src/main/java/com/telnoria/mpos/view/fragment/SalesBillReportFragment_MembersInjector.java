/*
 * Supplies a SalesBillReportFragment with a cart, a DaoMaster and a User. The three providers are
 * captured through create or the constructor. injectMembers requires a non-null fragment, then
 * fetches from each provider and assigns mposCart, master and user in that order.
 */
package com.telnoria.mpos.view.fragment;

import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.misc.MposCartImpl;
import com.telnoria.mpos.misc.User;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SalesBillReportFragment_MembersInjector implements MembersInjector<SalesBillReportFragment> {
  private final Provider<MposCartImpl> mposCartProvider;

  private final Provider<DaoMaster> masterProvider;

  private final Provider<User> userProvider;

  public SalesBillReportFragment_MembersInjector(Provider<MposCartImpl> mposCartProvider,
      Provider<DaoMaster> masterProvider, Provider<User> userProvider) {
    this.mposCartProvider = mposCartProvider;
    this.masterProvider = masterProvider;
    this.userProvider = userProvider;
  }

  public static MembersInjector<SalesBillReportFragment> create(
      Provider<MposCartImpl> mposCartProvider, Provider<DaoMaster> masterProvider,
      Provider<User> userProvider) {
    return new SalesBillReportFragment_MembersInjector(mposCartProvider, masterProvider, userProvider);
  }

  @Override
  public void injectMembers(SalesBillReportFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked anew on every injection, so the User written here is whatever its
    // binding yields at that moment.
    instance.mposCart = mposCartProvider.get();
    instance.master = masterProvider.get();
    instance.user = userProvider.get();
  }
}
