/*
 * Assigns an AdvOrderFragment's mposCart field from the MposCartImpl provider passed to the
 * constructor or to create, once per injectMembers call.
 */
package com.telnoria.mpos.view.fragment;

import com.telnoria.mpos.misc.MposCartImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdvOrderFragment_MembersInjector implements MembersInjector<AdvOrderFragment> {
  private final Provider<MposCartImpl> mposCartProvider;

  public AdvOrderFragment_MembersInjector(Provider<MposCartImpl> mposCartProvider) {
    this.mposCartProvider = mposCartProvider;
  }

  public static MembersInjector<AdvOrderFragment> create(
      Provider<MposCartImpl> mposCartProvider) {
    return new AdvOrderFragment_MembersInjector(mposCartProvider);
  }

  @Override
  public void injectMembers(AdvOrderFragment instance) {
    // A null fragment fails fast with NullPointerException, so the provider is never queried for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mposCart = mposCartProvider.get();
  }
}
