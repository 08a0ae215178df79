/*
 * Injects a PrinterService by assigning its master, mposCart and preferences fields from three
 * Dagger providers. create and the constructor only store the providers. Each injectMembers call
 * asks every provider once, so what the fields receive depends on each provider's scope.
 */
package com.telnoria.mpos.print;

import android.content.SharedPreferences;

import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.misc.MposCartImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrinterService_MembersInjector implements MembersInjector<PrinterService> {
  private final Provider<DaoMaster> masterProvider;

  private final Provider<MposCartImpl> mposCartProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public PrinterService_MembersInjector(
      Provider<DaoMaster> masterProvider,
      Provider<MposCartImpl> mposCartProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.masterProvider = masterProvider;
    this.mposCartProvider = mposCartProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<PrinterService> create(
      Provider<DaoMaster> masterProvider,
      Provider<MposCartImpl> mposCartProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new PrinterService_MembersInjector(masterProvider, mposCartProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(PrinterService instance) {
    // A null instance is rejected with NullPointerException before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.master = masterProvider.get();
    instance.mposCart = mposCartProvider.get();
    instance.preferences = preferencesProvider.get();
  }
}
