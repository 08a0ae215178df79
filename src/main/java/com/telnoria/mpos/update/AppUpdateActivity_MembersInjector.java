/*
 * Dagger members injector for AppUpdateActivity: create wraps the Retrofit provider, and
 * injectMembers sets the activity's retrofit field from it.
 */
package com.telnoria.mpos.update;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppUpdateActivity_MembersInjector implements MembersInjector<AppUpdateActivity> {
  private final Provider<Retrofit> retrofitProvider;

  public AppUpdateActivity_MembersInjector(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<AppUpdateActivity> create(Provider<Retrofit> retrofitProvider) {
    return new AppUpdateActivity_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(AppUpdateActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injectMembers call asks the provider again, so whether activities share one Retrofit
    // depends on how that provider is bound.
    instance.retrofit = retrofitProvider.get();
  }
}
