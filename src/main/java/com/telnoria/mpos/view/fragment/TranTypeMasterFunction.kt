/*
 * A function object that returns the cart's transaction type master list, with no arguments.
 */
package com.telnoria.mpos.view.fragment

import com.telnoria.mpos.dao.TranTypeMaster
import com.telnoria.mpos.misc.MposCartImpl

internal class TranTypeMasterFunction(private val mposCart: MposCartImpl): () -> List<TranTypeMaster> {
    override fun invoke(): List<TranTypeMaster> {
        return mposCart.getTranTypeMaster()
    }
}
