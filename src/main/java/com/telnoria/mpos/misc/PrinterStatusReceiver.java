/*
 * Receives broadcasts and writes a verbose log line for each of three printer status actions:
 * overheating, out of paper, and cover open. Any other action is ignored. No state changes beyond
 * the log line.
 */
package com.telnoria.mpos.misc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class PrinterStatusReceiver extends BroadcastReceiver {
    /**
     * 打印机机盖打开的广播
     */
    public static final String COVER_OPEN_ACTION = "woyou.aidlservice.jiuv5.COVER_OPEN_ACTION";
    /**
     * 打印头过热的广播
     */
    public static final String OVER_HEATING_ACITON = "woyou.aidlservice.jiuv5.OVER_HEATING_ACITON";
    /**
     * 缺纸提醒的广播
     */
    public static final String OUT_OF_PAPER_ACTION = "woyou.aidlservice.jiuv5.OUT_OF_PAPER_ACTION";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Switching on a null String throws NullPointerException, so a missing intent or action
        // returns early.
        if (intent == null || intent.getAction() == null) {
            return;
        }
        // Each case label must be a compile-time constant, and the static final action strings
        // meet that. An action string has to match one exactly to be logged.
        switch (intent.getAction()) {
            case OVER_HEATING_ACITON :
                //打印头过热
                Log.v("PrinterStatus","Over heating issue");
                break;
            case OUT_OF_PAPER_ACTION :
                //打印纸不足
                Log.v("PrinterStatus","Out of paper issue");
                break;
            case COVER_OPEN_ACTION :
                //打印机机盖打开
                Log.v("PrinterStatus","Printer cover open");
                break;

        }
    }

}
