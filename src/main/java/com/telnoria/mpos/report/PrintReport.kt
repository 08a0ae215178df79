package com.telnoria.mpos.report

import android.content.Intent

/**
 * The printed report ReportStatusDialog starts: ReportGenerate with the print output (view type
 * 9048), which the dialog's intent does not carry.
 */
class PrintReport : ReportGenerate() {

    override fun onHandleIntent(intent: Intent?) {
        intent?.putExtra("reportViewType", 9048)
        super.onHandleIntent(intent)
    }
}
