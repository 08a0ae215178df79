/*
 * Sets a TableCreationDialog's mposCart field from the provider captured at construction.
 * injectMembers throws NullPointerException for a null dialog; otherwise it calls get once and
 * assigns the result.
 */
package com.telnoria.mpos.view.fragment;

import com.telnoria.mpos.misc.MposCartImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TableCreationDialog_MembersInjector implements MembersInjector<TableCreationDialog> {
  private final Provider<MposCartImpl> mposCartProvider;

  public TableCreationDialog_MembersInjector(Provider<MposCartImpl> mposCartProvider) {
    this.mposCartProvider = mposCartProvider;
  }

  public static MembersInjector<TableCreationDialog> create(
      Provider<MposCartImpl> mposCartProvider) {
    return new TableCreationDialog_MembersInjector(mposCartProvider);
  }

  @Override
  public void injectMembers(TableCreationDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mposCart = mposCartProvider.get();
  }
}
