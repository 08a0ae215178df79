/*
 * Copies a DaoMaster and an MposCartImpl from two Dagger providers into fields of an
 * ItemDescriptionFragment. The constructor or create stores the providers, then injectMembers
 * writes the fields directly, so those fields cannot be private.
 */
package com.telnoria.mpos.view.fragment;

import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.misc.MposCartImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemDescriptionFragment_MembersInjector implements MembersInjector<ItemDescriptionFragment> {
    private final Provider<DaoMaster> masterProvider;
    private final Provider<MposCartImpl> mposCartImplProvider;


    public ItemDescriptionFragment_MembersInjector(Provider<DaoMaster> masterProvider, Provider<MposCartImpl> mposCartImplProvider) {
        this.masterProvider = masterProvider;
        this.mposCartImplProvider = mposCartImplProvider;
    }

    public static MembersInjector<ItemDescriptionFragment> create(Provider<DaoMaster> masterProvider, Provider<MposCartImpl> mposCartImplProvider) {
        return new ItemDescriptionFragment_MembersInjector(masterProvider, mposCartImplProvider);
    }

    @Override
    public void injectMembers(ItemDescriptionFragment instance) {
        // A null fragment fails here, before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Master is assigned first, so if the cart provider throws, the fragment keeps master
            // but gets no cart.
            instance.master = masterProvider.get();
            instance.mposCartImpl = mposCartImplProvider.get();
        }
    }
}
