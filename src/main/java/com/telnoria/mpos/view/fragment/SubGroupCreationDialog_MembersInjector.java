/*
 * Supplies a SubGroupCreationDialog with a DaoMaster, an MposCartImpl and SharedPreferences. The
 * three providers are stored at construction, and create simply forwards to the constructor.
 * injectMembers checks for null and then assigns master, mposCart and preferences, each from its
 * own provider.
 */
package com.telnoria.mpos.view.fragment;

import android.content.SharedPreferences;

import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.misc.MposCartImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubGroupCreationDialog_MembersInjector implements MembersInjector<SubGroupCreationDialog> {
  private final Provider<DaoMaster> masterProvider;

  private final Provider<MposCartImpl> mposCartProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public SubGroupCreationDialog_MembersInjector(Provider<DaoMaster> masterProvider,
      Provider<MposCartImpl> mposCartProvider, Provider<SharedPreferences> preferencesProvider) {
    this.masterProvider = masterProvider;
    this.mposCartProvider = mposCartProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<SubGroupCreationDialog> create(
      Provider<DaoMaster> masterProvider, Provider<MposCartImpl> mposCartProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new SubGroupCreationDialog_MembersInjector(masterProvider, mposCartProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(SubGroupCreationDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Values are assigned one after another; a provider that throws leaves every earlier field
    // updated and every later field as it was.
    instance.master = masterProvider.get();
    instance.mposCart = mposCartProvider.get();
    instance.preferences = preferencesProvider.get();
  }
}
