/*
 * Writes an MposCartImpl into a PrinterConfigFragment's mposCart field. The provider is captured
 * once, by create or the constructor. It is then asked again on every injectMembers call that
 * passes the null check.
 */
package com.telnoria.mpos.view.fragment;

import com.telnoria.mpos.misc.MposCartImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrinterConfigFragment_MembersInjector implements MembersInjector<PrinterConfigFragment> {
  private final Provider<MposCartImpl> mposCartProvider;

  public PrinterConfigFragment_MembersInjector(Provider<MposCartImpl> mposCartProvider) {
    this.mposCartProvider = mposCartProvider;
  }

  public static MembersInjector<PrinterConfigFragment> create(
      Provider<MposCartImpl> mposCartProvider) {
    return new PrinterConfigFragment_MembersInjector(mposCartProvider);
  }

  @Override
  public void injectMembers(PrinterConfigFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mposCart = mposCartProvider.get();
  }
}
