/*
 * Turns MposCartImpl.storePrinterDetail into a Function1 that stores the given printer and returns
 * the nullable Long the cart gives back.
 */
package com.telnoria.mpos.view.fragment

import com.telnoria.mpos.dao.PrinterMaster
import com.telnoria.mpos.misc.MposCartImpl

internal class PrinterConfigFragmentStorePrinterDetailReference(@JvmField val impl: MposCartImpl)  : Function1<PrinterMaster, Long?> {
    override fun invoke(printer: PrinterMaster): Long? {
       return impl.storePrinterDetail(printer)
    }
}
