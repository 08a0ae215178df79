/*
 * Exposes MposCartImpl.getPrinterMaster as a Function1 from a nullable printer id to a nullable
 * PrinterMaster, with no checks of its own.
 */
package com.telnoria.mpos.view.fragment

import com.telnoria.mpos.dao.PrinterMaster
import com.telnoria.mpos.misc.MposCartImpl

internal class PrinterConfigFragmentGetMainPrinterReference(@JvmField val impl:MposCartImpl)  : Function1<Long?, PrinterMaster?>{
    override fun invoke(printerId: Long?): PrinterMaster? {
        return impl.getPrinterMaster(printerId)
    }

}
