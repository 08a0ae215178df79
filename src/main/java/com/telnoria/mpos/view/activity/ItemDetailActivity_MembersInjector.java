/*
 * Sets the single mposCart field of an ItemDetailActivity from the provider given to create or the
 * constructor, calling get() once per injectMembers call.
 */
package com.telnoria.mpos.view.activity;

import com.telnoria.mpos.misc.MposCartImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemDetailActivity_MembersInjector implements MembersInjector<ItemDetailActivity> {
  private final Provider<MposCartImpl> mposCartProvider;

  public ItemDetailActivity_MembersInjector(Provider<MposCartImpl> mposCartProvider) {
    this.mposCartProvider = mposCartProvider;
  }

  public static MembersInjector<ItemDetailActivity> create(
      Provider<MposCartImpl> mposCartProvider) {
    return new ItemDetailActivity_MembersInjector(mposCartProvider);
  }

  @Override
  public void injectMembers(ItemDetailActivity instance) {
    // Null targets are rejected before the provider is asked for a cart.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mposCart = mposCartProvider.get();
  }
}
