/*
 * Callback that receives the CashImageDetail the user picked.
 */
package com.telnoria.mpos.interfaces

import com.telnoria.mpos.misc.CashImageDetail

interface CashSelectionListener {
    fun onCashSelectionListener(cashImageDetail: CashImageDetail)
}
