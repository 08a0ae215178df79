/*
 * Dagger members injector for XLoginActivity holding four providers, one per injected field:
 * DaoMaster, SharedPreferences, User and MposCartImpl. The constructor and create only store the
 * providers; no value is obtained until injectMembers runs.
 */
package com.telnoria.mpos.view.activity;

import android.content.SharedPreferences;

import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.misc.MposCartImpl;
import com.telnoria.mpos.misc.User;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class XLoginActivity_MembersInjector implements MembersInjector<XLoginActivity> {
  private final Provider<DaoMaster> daoMasterProvider;

  private final Provider<SharedPreferences> prefProvider;

  private final Provider<User> userProvider;

  private final Provider<MposCartImpl> mposCartProvider;

  public XLoginActivity_MembersInjector(
      Provider<DaoMaster> daoMasterProvider,
      Provider<SharedPreferences> prefProvider,
      Provider<User> userProvider,
      Provider<MposCartImpl> mposCartProvider) {
    this.daoMasterProvider = daoMasterProvider;
    this.prefProvider = prefProvider;
    this.userProvider = userProvider;
    this.mposCartProvider = mposCartProvider;
  }

  public static MembersInjector<XLoginActivity> create(
      Provider<DaoMaster> daoMasterProvider,
      Provider<SharedPreferences> prefProvider,
      Provider<User> userProvider,
      Provider<MposCartImpl> mposCartProvider) {
    return new XLoginActivity_MembersInjector(
        daoMasterProvider, prefProvider, userProvider, mposCartProvider);
  }

  @Override
  public void injectMembers(XLoginActivity instance) {
    // Same null guard as the other injectors: the exception comes before any provider is asked for
    // a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() runs on every injection, in this fixed order, so the fields receive whatever the
    // bindings supply at that moment.
    instance.daoMaster = daoMasterProvider.get();
    instance.pref = prefProvider.get();
    instance.user = userProvider.get();
    instance.mposCart = mposCartProvider.get();
  }
}
