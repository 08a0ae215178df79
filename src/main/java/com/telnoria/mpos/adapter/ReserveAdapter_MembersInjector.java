/*
 * Fills the mposCart field of a ReserveAdapter from a provider of MposCartImpl. Each injectMembers
 * call asks the provider for a value, so whether instances are shared depends on that provider.
 */
package com.telnoria.mpos.adapter;

import com.telnoria.mpos.misc.MposCartImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The members injection class for {@link ReserveAdapter}
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ReserveAdapter_MembersInjector implements MembersInjector<ReserveAdapter> {
  private final Provider<MposCartImpl> mposCartProvider;

  public ReserveAdapter_MembersInjector(Provider<MposCartImpl> mposCartProvider) {
    this.mposCartProvider = mposCartProvider;
  }

  public static MembersInjector<ReserveAdapter> create(Provider<MposCartImpl> mposCartProvider) {
    return new ReserveAdapter_MembersInjector(mposCartProvider);
  }

  @Override
  public void injectMembers(ReserveAdapter instance) {
    // A null instance is rejected at once with a NullPointerException carrying a clear message,
    // instead of failing at the field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mposCart = mposCartProvider.get();
  }
}
