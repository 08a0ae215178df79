/*
 * Injects four dependencies into a MenuFragment: a DaoMaster, a cart, a User and
 * SharedPreferences. injectMembers sets all four in a fixed order after a null check. Each static
 * inject helper instead sets one field from a provider passed in, so callers can inject fields
 * singly without building an injector.
 */
package com.telnoria.mpos.view.fragment;

import android.content.SharedPreferences;

import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.misc.MposCartImpl;
import com.telnoria.mpos.misc.User;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenuFragment_MembersInjector implements MembersInjector<MenuFragment> {
    private final Provider<DaoMaster> masterProvider;
    private final Provider<MposCartImpl> mposCartProvider;
    private final Provider<User> userProvider;
    private final Provider<SharedPreferences> preferencesProvider;


    public MenuFragment_MembersInjector(Provider<DaoMaster> masterProvider, Provider<MposCartImpl> mposCartProvider, Provider<User> userProvider, Provider<SharedPreferences> preferencesProvider) {
        this.masterProvider = masterProvider;
        this.mposCartProvider = mposCartProvider;
        this.userProvider = userProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static MembersInjector<MenuFragment> create(Provider<DaoMaster> masterProvider, Provider<MposCartImpl> mposCartProvider, Provider<User> userProvider, Provider<SharedPreferences> preferencesProvider) {
        return new MenuFragment_MembersInjector(masterProvider, mposCartProvider, userProvider, preferencesProvider);
    }

    @Override
    public void injectMembers(MenuFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The order is master, cart, user, preferences; a provider that throws leaves the
            // fields before it set and the rest unset.
            instance.master = masterProvider.get();
            instance.mposCart = mposCartProvider.get();
            instance.user = userProvider.get();
            instance.preferences = preferencesProvider.get();
        }
    }

    /**
     * Unlike injectMembers, this has no null check, so a null fragment fails with
     * NullPointerException at the field write. It also ignores the injector's stored providers.
     */
    public static void injectMaster(MenuFragment instance, Provider<DaoMaster> masterProvider) {
        instance.master = masterProvider.get();
    }

    public static void injectMposCart(MenuFragment instance, Provider<MposCartImpl> mposCartProvider) {
        instance.mposCart = mposCartProvider.get();
    }

    /**
     * The value comes only from the provider passed in, not from the injector's userProvider
     * field.
     */
    public static void injectUser(MenuFragment instance, Provider<User> userProvider) {
        instance.user = userProvider.get();
    }

    public static void injectPreferences(MenuFragment instance, Provider<SharedPreferences> preferencesProvider) {
        instance.preferences = preferencesProvider.get();
    }
}
