/*
 * Supplies a CancelReasonDialog's mposCart field from an MposCartImpl provider. Inject callers use
 * either the instance method injectMembers or the static injectMposCart, which takes the provider
 * directly.
 */
package com.telnoria.mpos.view.fragment;

import com.telnoria.mpos.misc.MposCartImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CancelReasonDialog_MembersInjector implements MembersInjector<CancelReasonDialog> {
  private final Provider<MposCartImpl> mposCartProvider;

  public CancelReasonDialog_MembersInjector(Provider<MposCartImpl> mposCartProvider) {
    this.mposCartProvider = mposCartProvider;
  }

  public static MembersInjector<CancelReasonDialog> create(
      Provider<MposCartImpl> mposCartProvider) {
    return new CancelReasonDialog_MembersInjector(mposCartProvider);
  }

  @Override
  public void injectMembers(CancelReasonDialog instance) {
    // Null targets are refused with NullPointerException before the provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mposCart = mposCartProvider.get();
  }

  /**
   * This static form has no explicit null check, so a null instance fails on the field write
   * itself after the provider has already been called.
   */
  public static void injectMposCart(CancelReasonDialog instance,
      Provider<MposCartImpl> mposCartProvider) {
    instance.mposCart = mposCartProvider.get();
  }
}
