/*
 * Callback receiving the selected HMDOrder together with its list position.
 */
package com.telnoria.mpos.interfaces

import com.telnoria.mpos.misc.HMDOrder

interface OrderSelectionListener {
    fun onSelectedOrder(selectedOrder:HMDOrder,position: Int)
}
