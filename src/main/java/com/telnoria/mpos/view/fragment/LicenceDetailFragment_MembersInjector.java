/*
 * Gives a LicenceDetailFragment its cart and SharedPreferences by pulling one value from each of
 * two Dagger providers. The providers are saved once at construction and reused for every later
 * injectMembers call.
 */
package com.telnoria.mpos.view.fragment;

import android.content.SharedPreferences;

import com.telnoria.mpos.misc.MposCartImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LicenceDetailFragment_MembersInjector implements MembersInjector<LicenceDetailFragment> {
    private final Provider<MposCartImpl> mposCartProvider;
    /**
     * This provider is queried again on each injection; whether the same preferences object comes
     * back is up to the provider.
     */
    private final Provider<SharedPreferences> preferencesProvider;


    public LicenceDetailFragment_MembersInjector(Provider<MposCartImpl> mposCartProvider, Provider<SharedPreferences> preferencesProvider) {
        this.mposCartProvider = mposCartProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static MembersInjector<LicenceDetailFragment> create(Provider<MposCartImpl> mposCartProvider, Provider<SharedPreferences> preferencesProvider) {
        return new LicenceDetailFragment_MembersInjector(mposCartProvider, preferencesProvider);
    }

    @Override
    public void injectMembers(LicenceDetailFragment instance) {
        // Checking for null first means no provider work happens for a missing fragment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.mposCart = mposCartProvider.get();
            instance.preferences = preferencesProvider.get();
        }
    }
}
