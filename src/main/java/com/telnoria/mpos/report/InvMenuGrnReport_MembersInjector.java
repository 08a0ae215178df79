/*
 * Dagger members injector that fills the session and mposCart fields of an InvMenuGrnReport from
 * the two providers it is built with. The static create factory passes the same providers to the
 * constructor.
 */
package com.telnoria.mpos.report;

import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.misc.MposCartImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvMenuGrnReport_MembersInjector
    implements MembersInjector<InvMenuGrnReport> {
  private final Provider<DaoMaster> sessionProvider;

  private final Provider<MposCartImpl> mposCartProvider;

  public InvMenuGrnReport_MembersInjector(
      Provider<DaoMaster> sessionProvider, Provider<MposCartImpl> mposCartProvider) {
    this.sessionProvider = sessionProvider;
    this.mposCartProvider = mposCartProvider;
  }

  public static MembersInjector<InvMenuGrnReport> create(
      Provider<DaoMaster> sessionProvider, Provider<MposCartImpl> mposCartProvider) {
    return new InvMenuGrnReport_MembersInjector(sessionProvider, mposCartProvider);
  }

  @Override
  public void injectMembers(InvMenuGrnReport instance) {
    // Rejects a null target before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get on each provider once, so the report holds whatever instances the
    // providers supply at that moment.
    instance.session = sessionProvider.get();
    instance.mposCart = mposCartProvider.get();
  }
}
