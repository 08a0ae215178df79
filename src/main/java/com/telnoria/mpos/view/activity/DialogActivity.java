/*
 * Shows text messages as modal alert dialogs, also over the lock screen. A message comes either
 * from the launch intent's extras, read in onResume while no dialog is open, or from a broadcast
 * with action "mqttmessage" caught by the inner receiver; both paths call displayDialog. A counter
 * of open dialogs drops as each OK is pressed, and the activity finishes when it reaches zero. The
 * static isActive flag is true from onCreate until onDestroy.
 */
package com.telnoria.mpos.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.telnoria.mpos.R;

public class DialogActivity extends Activity {

    private static final String TAG = "MQTT:DialogActivity";
    private MqttMessageListenerReceiver mqttMessageListenerReceiver;
    /**
     * Static, so one value is shared by every instance, subclasses such as PrinterAvailableDialog
     * included.
     */
    public static boolean isActive=false;
    public static final String broadcastListenerAction = "mqttmessage";
    /**
     * Open-dialog count: displayDialog raises it, the OK button and the dismiss listener lower it,
     * and reaching zero finishes the activity.
     */
    private int alerviewCount = 0;
    /**
     * Raised by the OK button after its own decrement; the dismiss listener skips decrementing
     * while it is set and then clears it.
     */
    private boolean isDismissBtnPress = false;
    private PowerManager.WakeLock wakeLock;
    public static final String MESSAGE = "message", KOT = "kot";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Besides returning true when the screen is off, isScreenLock takes a partial wake lock
        // when the screen is on, so the call matters either way.
        if(isScreenLock()){
            enableScreenLockAttribute();
        }
        Log.d(TAG,  "onCreate");
        isActive = true;
        alerviewCount = 0;
        mqttMessageListenerReceiver = new MqttMessageListenerReceiver();
        IntentFilter intentFilter= new IntentFilter();
        intentFilter.addAction(broadcastListenerAction);
        // From Android 13 a receiver registered at runtime must declare whether other apps may
        // reach it; here it is not exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mqttMessageListenerReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mqttMessageListenerReceiver,intentFilter);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG,  "onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG,"onResume");
        if(isScreenLock()){
            enableScreenLockAttribute();
        }
        // Shows the launch message only when no dialog is open; e.g. while a broadcast dialog is
        // up (count 1), a later resume does not show the intent's message again.
        if(alerviewCount==0) {
            Bundle extra = getIntent().getExtras();
            if(extra != null && extra.containsKey(MESSAGE)){
                String message = extra.getString(MESSAGE);
                String kot = extra.getString(KOT);
                displayDialog(message,kot);
            }
        }

    }

    private void displayDialog(String message, String kot) {
        try {
            alerviewCount++;
            final AlertDialog.Builder dialog = new AlertDialog.Builder(DialogActivity.this);
            final LayoutInflater factory = getLayoutInflater();
            // Not cancelable, so back presses and outside taps leave it open; the OK button is the
            // way to close it.
            dialog.setCancelable(false);
            final View dialogView = factory.inflate(R.layout.pushnotification_alert_view, null);
            dialog.setView(dialogView);
            final AlertDialog alertDialog = dialog.create();
            ((TextView) dialogView.findViewById(R.id.txt_message)).setText(message);
            ((TextView) dialogView.findViewById(R.id.txt_kot_id)).setText(kot);
            ((Button) dialogView.findViewById(R.id.btn_ok)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isDismissBtnPress = true;
                    alertDialog.dismiss();
                    // Each OK press closes one dialog; with two stacked messages the count goes 2,
                    // 1, 0 and only the second press finishes the activity.
                    alerviewCount--;
                    if (alerviewCount == 0) {
                        finish();
                    }
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (!isDismissBtnPress) {
                        alerviewCount--;
                        if (alerviewCount == 0) {
                            finish();
                        }
                    }
                    isDismissBtnPress = false;
                }
            });
            alertDialog.show();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private Context getDialogContext() {
        Context context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            context = new ContextThemeWrapper(DialogActivity.this, android.R.style.Theme_Holo_Light);
        } else {
            context = new ContextThemeWrapper(DialogActivity.this, android.R.style.Theme_Dialog);
        }
        return context;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG,"onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG,"onDestroy");
        isActive = false;
        // wakeLock is null when the screen was off at every check; isHeld avoids calling release
        // on a lock that is not held.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        if(mqttMessageListenerReceiver!=null){
            unregisterReceiver(mqttMessageListenerReceiver);
        }
    }

    /**
     * Returns true when the screen is off. When it is on and no lock exists yet, acquires a
     * partial wake lock with no timeout, kept until onDestroy.
     */
    private boolean isScreenLock() {
        PowerManager powerManager = (PowerManager) this.getSystemService(POWER_SERVICE);
        boolean isScreenOn = powerManager.isScreenOn();
        if (isScreenOn && wakeLock == null) {
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyWakelockTag");
            wakeLock.acquire();
        }
        return !isScreenOn;
    }

    private void enableScreenLockAttribute(){
        // setFlags changes only the masked bits. KEEP_SCREEN_ON is outside the mask, so it is not
        // set here. SHOW_WHEN_LOCKED is in both the mask and the value, so this call sets it.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                        WindowManager.LayoutParams.FLAG_FULLSCREEN |
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }



    /**
     * Registered in onCreate and removed in onDestroy; each broadcast adds one more dialog on top
     * of those already open.
     */
    public class MqttMessageListenerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // getExtras() is dereferenced directly, so a broadcast on this action needs extras; a
            // missing key only gives null, which TextView shows as empty text.
            String message = intent.getExtras().getString(MESSAGE);
            String kot = intent.getExtras().getString(KOT);
            displayDialog(message,kot);
        }
    }


}
