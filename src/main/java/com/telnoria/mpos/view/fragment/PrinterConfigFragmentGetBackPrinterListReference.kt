/*
 * Wraps MposCartImpl.getMainPrinter as a Function1, taking a printer group number and returning
 * the List<PrinterMaster> the cart gives back.
 */
package com.telnoria.mpos.view.fragment

import com.telnoria.mpos.dao.PrinterMaster
import com.telnoria.mpos.misc.MposCartImpl

internal class PrinterConfigFragmentGetBackPrinterListReference(@JvmField val impl:MposCartImpl)  : Function1<Int, List<PrinterMaster>> {
    override fun invoke(printerGroup: Int): List<PrinterMaster> {
       return impl.getMainPrinter(printerGroup)
    }
}
