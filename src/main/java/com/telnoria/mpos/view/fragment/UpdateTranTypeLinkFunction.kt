/*
 * A function object that passes the item list and the transaction type ID to the cart's
 * updateTranTypeLink and returns its nullable Boolean result unchanged.
 */
package com.telnoria.mpos.view.fragment

import com.telnoria.mpos.interfaces.PosMasterItemType
import com.telnoria.mpos.misc.MposCartImpl

internal class UpdateTranTypeLinkFunction(private val mposCart: MposCartImpl): (List<PosMasterItemType>, Int) -> Boolean? {
    override fun invoke(posMasterItemTypeList: List<PosMasterItemType>, selectedTransID: Int): Boolean? {
        return mposCart.updateTranTypeLink(posMasterItemTypeList, selectedTransID)
    }
}
