/*
 * Two overloads of one callback, taking a nullable Cart or GRNMaster with its position.
 */
package com.telnoria.mpos.interfaces

import com.telnoria.mpos.dao.Cart
import com.telnoria.mpos.dao.GRNMaster

interface RecallCartDetailListener{
    fun onRecallCartDetailListener(cart: Cart?, position: Int)
    fun onRecallCartDetailListener(cart: GRNMaster?, position: Int)
}
