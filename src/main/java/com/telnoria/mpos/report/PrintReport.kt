package com.telnoria.mpos.report

import android.content.Intent
import com.telnoria.mpos.AppPref

/**
 * The printed report ReportStatusDialog starts: ReportGenerate with the print output (view type
 * 9048), which the dialog's intent does not carry.
 */
class PrintReport : ReportGenerate() {

    override fun onHandleIntent(intent: Intent?) {
        intent?.putExtra("reportViewType", AppPref.REPORTPRINTTYPE)
        super.onHandleIntent(intent)
    }
}
