/*
 * Assigns a CardUserDetail's mposCartImpl field from the provider captured at construction or
 * through create, taking one value per injectMembers call.
 */
package com.telnoria.mpos.view.fragment;

import com.telnoria.mpos.misc.MposCartImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardUserDetail_MembersInjector implements MembersInjector<CardUserDetail> {
  private final Provider<MposCartImpl> mposCartImplProvider;

  public CardUserDetail_MembersInjector(Provider<MposCartImpl> mposCartImplProvider) {
    this.mposCartImplProvider = mposCartImplProvider;
  }

  public static MembersInjector<CardUserDetail> create(
      Provider<MposCartImpl> mposCartImplProvider) {
    return new CardUserDetail_MembersInjector(mposCartImplProvider);
  }

  @Override
  public void injectMembers(CardUserDetail instance) {
    // A null target is rejected with NullPointerException, so no value is requested from the
    // provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mposCartImpl = mposCartImplProvider.get();
  }
}
