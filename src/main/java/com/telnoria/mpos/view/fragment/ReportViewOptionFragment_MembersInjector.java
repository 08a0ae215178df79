/*
 * Gives a ReportViewOptionFragment its MposCartImpl. create or the constructor stores the
 * provider. injectMembers throws NullPointerException for a null target; otherwise it fetches one
 * value from the provider and assigns it to the fragment's mposCartImpl field.
 */
package com.telnoria.mpos.view.fragment;

import com.telnoria.mpos.misc.MposCartImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportViewOptionFragment_MembersInjector implements MembersInjector<ReportViewOptionFragment> {
  private final Provider<MposCartImpl> mposCartImplProvider;

  public ReportViewOptionFragment_MembersInjector(Provider<MposCartImpl> mposCartImplProvider) {
    this.mposCartImplProvider = mposCartImplProvider;
  }

  public static MembersInjector<ReportViewOptionFragment> create(
      Provider<MposCartImpl> mposCartImplProvider) {
    return new ReportViewOptionFragment_MembersInjector(mposCartImplProvider);
  }

  @Override
  public void injectMembers(ReportViewOptionFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mposCartImpl = mposCartImplProvider.get();
  }
}
