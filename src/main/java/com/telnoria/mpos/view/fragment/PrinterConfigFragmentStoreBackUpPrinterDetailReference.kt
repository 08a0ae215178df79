/*
 * Wraps MposCartImpl.storeBackUpPrinterDetail as a Function2 that takes the printer and the main
 * printer's id and returns the cart's nullable Long unchanged.
 */
package com.telnoria.mpos.view.fragment

import com.telnoria.mpos.dao.PrinterMaster
import com.telnoria.mpos.misc.MposCartImpl

internal class PrinterConfigFragmentStoreBackUpPrinterDetailReference(@JvmField val impl: MposCartImpl)  : Function2<PrinterMaster, Long, Long?> {
      override fun invoke(printer: PrinterMaster, mainPrinterId: Long): Long? {
        return impl.storeBackUpPrinterDetail(printer,mainPrinterId)
    }
}
