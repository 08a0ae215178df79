/*
 * Writes an MposCartImpl into a TableCreationFragment's mposCart field. The provider comes from
 * create or the constructor. It is queried once for each injectMembers call that gets past the
 * null check.
 */
package com.telnoria.mpos.view.fragment;

import com.telnoria.mpos.misc.MposCartImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TableCreationFragment_MembersInjector implements MembersInjector<TableCreationFragment> {
  private final Provider<MposCartImpl> mposCartProvider;

  public TableCreationFragment_MembersInjector(Provider<MposCartImpl> mposCartProvider) {
    this.mposCartProvider = mposCartProvider;
  }

  public static MembersInjector<TableCreationFragment> create(
      Provider<MposCartImpl> mposCartProvider) {
    return new TableCreationFragment_MembersInjector(mposCartProvider);
  }

  @Override
  public void injectMembers(TableCreationFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mposCart = mposCartProvider.get();
  }
}
