/*
 * Dagger members injector for KitchenPrinter: it keeps one provider per injected field, and
 * injectMembers fills master and mposCart on an instance that already exists, taking each value
 * from a get() call on its provider.
 */
package com.telnoria.mpos.print;

import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.misc.MposCartImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KitchenPrinter_MembersInjector
    implements MembersInjector<KitchenPrinter> {
  private final Provider<DaoMaster> masterProvider;

  private final Provider<MposCartImpl> mposCartProvider;

  public KitchenPrinter_MembersInjector(Provider<DaoMaster> masterProvider,
      Provider<MposCartImpl> mposCartProvider) {  
    this.masterProvider = masterProvider;
    this.mposCartProvider = mposCartProvider;
  }

  public static MembersInjector<KitchenPrinter> create(
      Provider<DaoMaster> masterProvider, Provider<MposCartImpl> mposCartProvider) {  
      return new KitchenPrinter_MembersInjector(masterProvider, mposCartProvider);
  }

  @Override
  public void injectMembers(KitchenPrinter instance) {  
    // A null instance fails at once with a NullPointerException, before either provider is asked
    // for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.master = masterProvider.get();
    instance.mposCart = mposCartProvider.get();
  }
}
