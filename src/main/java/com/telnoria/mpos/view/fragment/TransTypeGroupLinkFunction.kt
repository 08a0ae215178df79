/*
 * A function object that returns the groups linked to a given transaction type ID, delegating to
 * the cart's getTransTypeGrpLink.
 */
package com.telnoria.mpos.view.fragment

import com.telnoria.mpos.dao.Group1
import com.telnoria.mpos.misc.MposCartImpl

internal class TransTypeGroupLinkFunction(private val mposCart: MposCartImpl): (Int) -> List<Group1> {
    override fun invoke(selectedTransID: Int): List<Group1> {
        return mposCart.getTransTypeGrpLink(selectedTransID)
    }
}
