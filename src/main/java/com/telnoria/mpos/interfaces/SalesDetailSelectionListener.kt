/*
 * Callback receiving a selected position together with its SalesMaster record.
 */
package com.telnoria.mpos.interfaces

import com.telnoria.mpos.dao.SalesMaster

interface SalesDetailSelectionListener{
    fun onSalesDetailSelectionListener(selectedSalesDetailPosition: Int,salesMaster: SalesMaster)
}
