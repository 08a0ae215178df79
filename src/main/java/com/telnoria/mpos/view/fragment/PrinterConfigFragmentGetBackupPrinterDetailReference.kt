/*
 * Wraps MposCartImpl.getBackupPrinterMaster as a Function1, passing the nullable printer id
 * through and returning the cart's nullable PrinterMaster unchanged.
 */
package com.telnoria.mpos.view.fragment

import com.telnoria.mpos.dao.PrinterMaster
import com.telnoria.mpos.misc.MposCartImpl

internal class PrinterConfigFragmentGetBackupPrinterDetailReference(@JvmField val impl: MposCartImpl) : Function1<Long?, PrinterMaster?> {
    override fun invoke(printerId: Long?): PrinterMaster? {
        return impl.getBackupPrinterMaster(printerId)
    }
}
