/*
 * Relays an alarm broadcast to the TimerOrderPrint service: onReceive copies four intent extras
 * unchanged under the same keys and starts the service with them, so any missing extra reaches the
 * service as the default read here.
 */
package com.telnoria.mpos.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import com.telnoria.mpos.print.TimerOrderPrint

public class AlarmBroadCastReceiver : BroadcastReceiver() {
    private val TAG = "AlarmBroadCast"

    override fun onReceive(context: Context, intent: Intent) {
        // Despite its name, tableId holds the ALARMID extra, defaulting to 0; the table itself
        // comes from selected_table_id.
        val tableId = intent.getIntExtra("ALARMID", 0)
        val tableAuotId = intent.getLongExtra("TABLEAUTOID", -1L)
        val billType = intent.getIntExtra("billtype", -1)
        val selectedTableId = intent.getIntExtra("selected_table_id", -1)

        Log.d(TAG, "onReceive() : Alarm ID = $tableId : tableAuotId : $tableAuotId : billType : $billType : tableId : $selectedTableId")

        val intentService = Intent(context, TimerOrderPrint::class.java)
        intentService.putExtra("selected_table_id", selectedTableId)
        intentService.putExtra("ALARMID", tableId)
        intentService.putExtra("TABLEAUTOID", tableAuotId)
        intentService.putExtra("billtype", billType)
        context.startService(intentService)
    }
}
