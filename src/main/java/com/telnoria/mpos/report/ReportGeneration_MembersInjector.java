/*
 * Dagger members injector that fills ReportGeneration's session and mposCart fields from two
 * providers held since construction. create is a static factory that hands both providers to the
 * constructor.
 */
package com.telnoria.mpos.report;

import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.misc.MposCartImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportGeneration_MembersInjector
    implements MembersInjector<ReportGeneration> {
  private final Provider<DaoMaster> sessionProvider;

  private final Provider<MposCartImpl> mposCartProvider;

  public ReportGeneration_MembersInjector(
      Provider<DaoMaster> sessionProvider, Provider<MposCartImpl> mposCartProvider) {
    this.sessionProvider = sessionProvider;
    this.mposCartProvider = mposCartProvider;
  }

  public static MembersInjector<ReportGeneration> create(
      Provider<DaoMaster> sessionProvider, Provider<MposCartImpl> mposCartProvider) {
    return new ReportGeneration_MembersInjector(sessionProvider, mposCartProvider);
  }

  @Override
  public void injectMembers(ReportGeneration instance) {
    // A null instance fails fast, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get is called once per injection, and the result is stored straight into the
    // matching field.
    instance.session = sessionProvider.get();
    instance.mposCart = mposCartProvider.get();
  }
}
