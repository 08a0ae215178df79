/*
 * Callback receiving the selected Customer together with its list position.
 */
package com.telnoria.mpos.interfaces

import com.telnoria.mpos.dao.Customer

interface CustomerSelectionListener {
    fun onSelectCustomer(customer: Customer,position:Int)
}
