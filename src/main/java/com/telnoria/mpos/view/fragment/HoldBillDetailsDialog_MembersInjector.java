/*
 * Gives a HoldBillDetailsDialog its MposCartImpl through Dagger's MembersInjector, reading the
 * stored provider each time injectMembers runs.
 */
package com.telnoria.mpos.view.fragment;

import com.telnoria.mpos.misc.MposCartImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HoldBillDetailsDialog_MembersInjector implements MembersInjector<HoldBillDetailsDialog> {
  private final Provider<MposCartImpl> mposCartProvider;

  public HoldBillDetailsDialog_MembersInjector(Provider<MposCartImpl> mposCartProvider) {
    this.mposCartProvider = mposCartProvider;
  }

  public static MembersInjector<HoldBillDetailsDialog> create(
      Provider<MposCartImpl> mposCartProvider) {
    return new HoldBillDetailsDialog_MembersInjector(mposCartProvider);
  }

  @Override
  public void injectMembers(HoldBillDetailsDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The cart is written straight into the field, so mposCart must not be private; a null dialog
    // never reaches this line.
    instance.mposCart = mposCartProvider.get();
  }
}
