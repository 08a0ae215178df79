/*
 * Field injector for WaiterReportDialog. On each injectMembers call it takes a DaoMaster from its
 * single provider and assigns it to the dialog's master field.
 */
package com.telnoria.mpos.view.fragment;

import com.telnoria.mpos.dao.DaoMaster;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WaiterReportDialog_MembersInjector implements MembersInjector<WaiterReportDialog> {
  private final Provider<DaoMaster> masterProvider;

  public WaiterReportDialog_MembersInjector(Provider<DaoMaster> masterProvider) {
    this.masterProvider = masterProvider;
  }

  public static MembersInjector<WaiterReportDialog> create(Provider<DaoMaster> masterProvider) {
    return new WaiterReportDialog_MembersInjector(masterProvider);
  }

  @Override
  public void injectMembers(WaiterReportDialog instance) {
    // Passing null throws NullPointerException and never touches the provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.master = masterProvider.get();
  }
}
