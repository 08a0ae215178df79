/*
 * Sets the mposCart field of an OrderItemPreviewDialog from the single stored provider. The
 * provider is captured by create or the constructor. After a null check, each injectMembers call
 * asks the provider for a value once and writes it into that field.
 */
package com.telnoria.mpos.view.fragment;

import com.telnoria.mpos.misc.MposCartImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderItemPreviewDialog_MembersInjector implements MembersInjector<OrderItemPreviewDialog> {
  private final Provider<MposCartImpl> mposCartProvider;

  public OrderItemPreviewDialog_MembersInjector(Provider<MposCartImpl> mposCartProvider) {
    this.mposCartProvider = mposCartProvider;
  }

  public static MembersInjector<OrderItemPreviewDialog> create(
      Provider<MposCartImpl> mposCartProvider) {
    return new OrderItemPreviewDialog_MembersInjector(mposCartProvider);
  }

  @Override
  public void injectMembers(OrderItemPreviewDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mposCart = mposCartProvider.get();
  }
}
