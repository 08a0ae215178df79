/*
 * Writes an MposCartImpl into a SalesSummaryFunction's mposCart field. The provider is taken once
 * at construction. It is asked for a value on every injectMembers call, after the null check.
 */
package com.telnoria.mpos.view.fragment;

import com.telnoria.mpos.misc.MposCartImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SalesSummaryFunction_MembersInjector implements MembersInjector<SalesSummaryFunction> {
  private final Provider<MposCartImpl> mposCartProvider;

  public SalesSummaryFunction_MembersInjector(Provider<MposCartImpl> mposCartProvider) {
    this.mposCartProvider = mposCartProvider;
  }

  public static MembersInjector<SalesSummaryFunction> create(
      Provider<MposCartImpl> mposCartProvider) {
    return new SalesSummaryFunction_MembersInjector(mposCartProvider);
  }

  @Override
  public void injectMembers(SalesSummaryFunction instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mposCart = mposCartProvider.get();
  }
}
