/*
 * Fills the master and mposCartImpl fields of an ItemSalesDetailFragment from two Dagger providers
 * kept in final fields. Create and the constructor only store the providers, and each
 * injectMembers call fetches values again through get().
 */
package com.telnoria.mpos.view.fragment;

import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.misc.MposCartImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemSalesDetailFragment_MembersInjector implements MembersInjector<ItemSalesDetailFragment> {
    private final Provider<DaoMaster> masterProvider;
    private final Provider<MposCartImpl> mposCartImplProvider;


    public ItemSalesDetailFragment_MembersInjector(Provider<DaoMaster> masterProvider, Provider<MposCartImpl> mposCartImplProvider) {
        this.masterProvider = masterProvider;
        this.mposCartImplProvider = mposCartImplProvider;
    }

    public static MembersInjector<ItemSalesDetailFragment> create(Provider<DaoMaster> masterProvider, Provider<MposCartImpl> mposCartImplProvider) {
        return new ItemSalesDetailFragment_MembersInjector(masterProvider, mposCartImplProvider);
    }

    @Override
    public void injectMembers(ItemSalesDetailFragment instance) {
        // Null is rejected up front, so neither provider's get() runs for it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The assignments run in order, so a throwing cart provider leaves master set and
            // mposCartImpl untouched.
            instance.master = masterProvider.get();
            instance.mposCartImpl = mposCartImplProvider.get();
        }
    }
}
