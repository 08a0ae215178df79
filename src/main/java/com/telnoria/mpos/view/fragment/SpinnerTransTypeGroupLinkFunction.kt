/*
 * A function object that asks the cart for the groups linked to an item ID, used as a start call.
 */
package com.telnoria.mpos.view.fragment

import com.telnoria.mpos.dao.Group1
import com.telnoria.mpos.misc.MposCartImpl

internal class SpinnerTransTypeGroupLinkFunction(private val mposCart: MposCartImpl): (Int) -> List<Group1> {
    override fun invoke(itemId: Int): List<Group1> {
        return mposCart.getTransTypeGrpLink(itemId)
    }
}
