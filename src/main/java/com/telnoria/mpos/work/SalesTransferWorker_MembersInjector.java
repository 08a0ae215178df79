/*
 * Field injector for SalesTransferWorker. It holds a DaoMaster provider and a Retrofit provider.
 * For each injectMembers call it takes a value from each and assigns them to the worker's master
 * and retrofit fields, in that order.
 */
package com.telnoria.mpos.work;

import com.telnoria.mpos.dao.DaoMaster;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SalesTransferWorker_MembersInjector implements MembersInjector<SalesTransferWorker> {
  private final Provider<DaoMaster> masterProvider;

  private final Provider<Retrofit> retrofitProvider;

  public SalesTransferWorker_MembersInjector(Provider<DaoMaster> masterProvider,
      Provider<Retrofit> retrofitProvider) {
    this.masterProvider = masterProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<SalesTransferWorker> create(Provider<DaoMaster> masterProvider,
      Provider<Retrofit> retrofitProvider) {
    return new SalesTransferWorker_MembersInjector(masterProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(SalesTransferWorker instance) {
    // A null worker throws NullPointerException before either provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.master = masterProvider.get();
    instance.retrofit = retrofitProvider.get();
  }
}
