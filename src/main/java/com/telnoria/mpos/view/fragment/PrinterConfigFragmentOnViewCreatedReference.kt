/*
 * Makes the same call as the main-printer wrapper: it forwards the nullable id to
 * MposCartImpl.getPrinterMaster and returns the result unchanged.
 */
package com.telnoria.mpos.view.fragment

import com.telnoria.mpos.dao.PrinterMaster
import com.telnoria.mpos.misc.MposCartImpl

internal class PrinterConfigFragmentOnViewCreatedReference(@JvmField val impl:MposCartImpl)  : Function1<Long?, PrinterMaster?> {
    override fun invoke(printerId: Long?): PrinterMaster? {
        return impl.getPrinterMaster(printerId)
    }
}
