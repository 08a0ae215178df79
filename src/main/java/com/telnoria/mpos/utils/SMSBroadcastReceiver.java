package com.telnoria.mpos.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsManager;

import com.telnoria.mpos.AppPref;

/**
 * Receives the SMS_ACTION broadcast sent when a bill is refunded and texts the refund to the
 * phone number set in the app settings. Nothing is sent while no number is set.
 */
public class SMSBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (!AppPref.SMS_ACTION.equals(intent.getAction()) || extras == null) {
            return;
        }
        String phoneNumber = context.getSharedPreferences("MPOS_SECURE_PREF", Context.MODE_PRIVATE)
                .getString(AppPref.SMS_PHONENUMBER, "");
        if (phoneNumber == null || phoneNumber.trim().isEmpty()) {
            return;
        }
        String message = "Bill " + extras.getString(AppPref.BILL_NUMBER, "")
                + " of " + extras.getString("salesdate", "")
                + " for " + extras.getDouble("billamt")
                + " refunded by " + extras.getString("username", "")
                + ": " + extras.getString("reason", "");
        SmsManager smsManager = SmsManager.getDefault();
        smsManager.sendMultipartTextMessage(phoneNumber.trim(), null, smsManager.divideMessage(message), null, null);
    }
}
