/*
 * Hands an OderConfirmFragment its cart, preferences and DaoMaster once the fragment exists. The
 * three providers are stored at construction, and create is only a static shortcut for the
 * constructor. injectMembers calls get on each provider in turn and writes the values into the
 * fragment's mposCart, pref and master fields.
 */
package com.telnoria.mpos.view.fragment;

import android.content.SharedPreferences;

import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.misc.MposCartImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OderConfirmFragment_MembersInjector implements MembersInjector<OderConfirmFragment> {
  private final Provider<MposCartImpl> mposCartProvider;

  private final Provider<SharedPreferences> prefProvider;

  private final Provider<DaoMaster> masterProvider;

  public OderConfirmFragment_MembersInjector(Provider<MposCartImpl> mposCartProvider,
      Provider<SharedPreferences> prefProvider, Provider<DaoMaster> masterProvider) {
    this.mposCartProvider = mposCartProvider;
    this.prefProvider = prefProvider;
    this.masterProvider = masterProvider;
  }

  public static MembersInjector<OderConfirmFragment> create(Provider<MposCartImpl> mposCartProvider,
      Provider<SharedPreferences> prefProvider, Provider<DaoMaster> masterProvider) {
    return new OderConfirmFragment_MembersInjector(mposCartProvider, prefProvider, masterProvider);
  }

  @Override
  public void injectMembers(OderConfirmFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get again. Whether repeated calls return the same cart or preference
    // object depends on how the binding is scoped, not on this class.
    instance.mposCart = mposCartProvider.get();
    instance.pref = prefProvider.get();
    instance.master = masterProvider.get();
  }
}
