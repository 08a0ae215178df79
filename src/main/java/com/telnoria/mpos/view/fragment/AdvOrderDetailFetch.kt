/*
 * Loads an advance order's cart for AdvOrderDetailFragment in a main-dispatcher coroutine kept in
 * advOrderDetailFetchJob.
 */
package com.telnoria.mpos.view.fragment

import com.telnoria.mpos.dao.AdvOrderMaster

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun AdvOrderDetailFragment.fetchAdvanceOrderDetail(
    advOrderMaster: AdvOrderMaster
) {

    advOrderDetailFetchJob = GlobalScope.launch(Dispatchers.Main){

        val cart = mposCart.getAdvOrderDetail(advOrderMaster.id,tabOrderDetail)
        // A null cart leaves the screen unchanged.
        if (cart != null){

            // The loaded cart's id is copied to every item and modifier so all three share one
            // cartID.
            tabOrderDetail.cart.cartID = cart.id.toString()
            for(cartItem in tabOrderDetail.cartItemList){
                cartItem.cartID = tabOrderDetail.cart.cartID
            }

            for (cartItemModifier in tabOrderDetail.cartItemModifierList){
                cartItemModifier.cartID = tabOrderDetail.cart.cartID
            }

            handleButtonControl(status = false)
            showCustomerDetail(cart)
        }

    }
}
