/*
 * Sets the mposCart and preferences fields of a MenuItemCreationFragment from two Dagger
 * providers. Create wraps the constructor, which just stores both providers for use by
 * injectMembers.
 */
package com.telnoria.mpos.view.fragment;

import android.content.SharedPreferences;

import com.telnoria.mpos.misc.MposCartImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenuItemCreationFragment_MembersInjector implements MembersInjector<MenuItemCreationFragment> {
    private final Provider<MposCartImpl> mposCartProvider;
    /**
     * The field is final, so the injector keeps the same provider; only the values it returns can
     * vary between injections.
     */
    private final Provider<SharedPreferences> preferencesProvider;


    public MenuItemCreationFragment_MembersInjector(Provider<MposCartImpl> mposCartProvider, Provider<SharedPreferences> preferencesProvider) {
        this.mposCartProvider = mposCartProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static MembersInjector<MenuItemCreationFragment> create(Provider<MposCartImpl> mposCartProvider, Provider<SharedPreferences> preferencesProvider) {
        return new MenuItemCreationFragment_MembersInjector(mposCartProvider, preferencesProvider);
    }

    @Override
    public void injectMembers(MenuItemCreationFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The cart is fetched before preferences, so an exception from the preferences
            // provider leaves mposCart already assigned.
            instance.mposCart = mposCartProvider.get();
            instance.preferences = preferencesProvider.get();
        }
    }
}
