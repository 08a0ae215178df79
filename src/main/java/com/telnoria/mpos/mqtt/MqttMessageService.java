/*
 * Runs as a started Android service that keeps one MQTT connection open and turns messages on the
 * user's topic into stored push notifications, a dialog, a vibration and a sound. onCreate injects
 * the cart and preferences, registers a receiver that resubscribes on request, and builds the
 * client through MqttClientHelper with the Wi-Fi MAC address as client id. Each arriving message
 * goes to setMessageNotification, which acts only when its topic equals the one MqttClientHelper
 * last stored after a successful subscribe. onDestroy unsubscribes and disconnects when a user id
 * is stored.
 */
package com.telnoria.mpos.mqtt;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Vibrator;
import android.util.Log;

import androidx.annotation.NonNull;

import com.telnoria.mpos.MposApp;
import com.telnoria.mpos.dao.PushNotification;
import com.telnoria.mpos.misc.MposCartImpl;
import com.telnoria.mpos.view.activity.DialogActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.json.JSONObject;

public class MqttMessageService extends Service {
    private final static String TAG = "MQTT:MqttMessageService";
    private MqttAndroidClient mqttAndroidClient;
    private MqttClientHelper mqttClientHelper;
    private MqttBroadcastReceiver mqttBroadcastReceiver;


    @Inject
    MposCartImpl mposCart;
    @Inject
    SharedPreferences preferences;
    /**
     * Process-wide flag that is true from onCreate until onDestroy.
     */
    public static boolean isRunningMqttService = false;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate");
        isRunningMqttService = true;
        ((MposApp) getApplication()).getAppComponent().inject(this);
        mqttBroadcastReceiver = new MqttBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("notification");
        // From Android 13 the receiver is registered as not exported, so broadcasts from other
        // apps cannot reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mqttBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mqttBroadcastReceiver, intentFilter);
        }
        String macAddress = getMacAddress();
        mqttClientHelper = new MqttClientHelper(MqttMessageService.this, macAddress);
        String MQTTBROKERURL = "tcp://" + preferences.getString("ip_address", "");
        Log.d(TAG, "MQTTBROKERURL = " + MQTTBROKERURL);
        mqttAndroidClient = mqttClientHelper.getMqttClient(
                getApplicationContext(), MQTTBROKERURL, macAddress);
        mqttAndroidClient.setCallback(new MqttCallbackExtended() {
            @Override
            public void connectComplete(boolean b, String s) {
                Log.d(TAG, "connectComplete");
            }

            @Override
            public void connectionLost(Throwable throwable) {
                Log.d(TAG, "connectionLost");
                // Only the notification is cancelled; automatic reconnect is off in
                // MqttClientHelper, so the client stays down afterwards.
                mqttClientHelper.disableNotification();
            }

            @Override
            public void messageArrived(String topic, MqttMessage mqttMessage) throws Exception {
                // Decoded with the platform default charset, which on Android is UTF-8, matching
                // the encoding in publishMessage.
                String message = new String(mqttMessage.getPayload());
                setMessageNotification(topic, message);
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {
                Log.d(TAG, "deliveryComplete");

            }
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand : " + flags + " : startId = " + startId);
        // START_STICKY makes the system recreate the service after killing it, which runs onCreate
        // again and so reconnects.
        return Service.START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding throws, so the service can only be started.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
        unregisterReceiver(mqttBroadcastReceiver);
        try {
            isRunningMqttService = false;
            if (mqttClientHelper != null) {
                // -1 means no user is stored, so the unsubscribe and disconnect are skipped.
                int userID = getUserid();
                if (userID != -1) {
                    String suscribeID = "/subscribe/" + userID;
                    Log.d(TAG, "onDestroy : unSubscribe ID = " + suscribeID);
                    // Both calls return before they complete, so the disconnect is requested
                    // without waiting for the unsubscribe result.
                    mqttClientHelper.unSubscribe(mqttAndroidClient, suscribeID);
                    mqttClientHelper.disconnect(mqttAndroidClient);
                }
                mqttClientHelper.disableNotification();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Subscribes to "/subscribe/<userid>" from the intent's userid extra, using -1 when the extra
     * is missing; an intent without extras throws inside the try and is swallowed. The old
     * subscription is not removed.
     */
    public class MqttBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "MqttBroadcastReceiver");
            Bundle extra = intent.getExtras();
            try {
                int userID = extra.getInt("userid", -1);
                String suscribeID = "/subscribe/" + userID;
                String previousSuscribeTopic = mqttClientHelper.getPreviousSuscribeTopic();
                mqttClientHelper.subscribe(mqttAndroidClient, suscribeID, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setMessageNotification(@NonNull String subscribeTopic, @NonNull String message) {
        try {
            String topic = getSuscribeTopic();
            // Messages on any other topic, or any message while no topic is stored, are dropped
            // silently.
            if (topic.trim().length() > 0 && topic.equals(subscribeTopic)) {
                int userID = getUserid();
                // The payload must be a JSON object with a string "message" field; anything else
                // throws, and the catch swallows it before anything is stored or shown.
                JSONObject jsonObject = new JSONObject(message);
                Log.d(TAG, "jsonObject = " + jsonObject);
                String newMessage = jsonObject.getString("message");
                // Message text has the form "<kot>~<order message>"
                String[] messages = newMessage.split("~");
                // "K12~Table 4 ready" gives kot "K12" and order "Table 4 ready". Text without "~"
                // throws at messages[1] before anything is stored, and text after a second "~" is
                // left out of the dialog but kept in the stored message.
                String kotMessage = messages[0];
                String orderMessage = messages[1];
                PushNotification pushNotifications = new PushNotification();
                pushNotifications.setDateTime(getDateTime());
                pushNotifications.setUserID(userID);
                pushNotifications.setMessage(newMessage);
                // The full text is stored with the current time cut to whole seconds and the
                // stored user id.
                mposCart.addPushNotificationsDetatil(pushNotifications);

                // An open DialogActivity receives the message by broadcast; otherwise a new one is
                // launched, which from a service context needs FLAG_ACTIVITY_NEW_TASK.
                if (DialogActivity.isActive) {
                    Intent intent = new Intent();
                    intent.putExtra("message", orderMessage);
                    intent.putExtra("kot", kotMessage);
                    intent.setAction("mqttmessage");
                    sendBroadcast(intent);
                } else {
                    Intent dialogIntent = new Intent(MqttMessageService.this, DialogActivity.class);
                    dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    dialogIntent.putExtra("message", orderMessage);
                    dialogIntent.putExtra("kot", kotMessage);
                    startActivity(dialogIntent);
                }
                startVibrasation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private String getSuscribeTopic() {
        String subscribeTopic = "";
        SharedPreferences prefrences = getSharedPreferences("preference", Context.MODE_PRIVATE);
        if (prefrences.contains("subcribictopic")) {
            subscribeTopic = prefrences.getString("subcribictopic", "");
        }
        return subscribeTopic;
    }

    private int getUserid() {
        int userid = -1;
        SharedPreferences prefrences = getSharedPreferences("preference", Context.MODE_PRIVATE);
        if (prefrences.contains("userid")) {
            userid = prefrences.getInt("userid", -1);
        }
        return userid;
    }

    /**
     * Vibrates for 300 ms and then plays the sound; a failure in either is printed and swallowed.
     */
    private void startVibrasation() {
        try {
            Vibrator vibrate = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vibrate.vibrate(300);
            playNotificationSound();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void playNotificationSound() {
        try {
            String packageName = getPackageName();
            // The raw resource is found by name at runtime, and the player releases itself when
            // playback ends.
            int resId = getResources().getIdentifier("notification", "raw", packageName);
            MediaPlayer mp = MediaPlayer.create(this, resId);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getMacAddress() {
        String macAddress = "";
        try {
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            macAddress = wifiInfo.getMacAddress();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return macAddress;
    }

    /**
     * Formatting to seconds and parsing back drops the milliseconds, so 10:15:30.789 becomes
     * 10:15:30.000; if parsing fails, the current time is returned uncut.
     */
    private Date getDateTime() {
        Date orderDate = new Date();
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date currentDate = new Date();
            String currentDateTime = dateFormat.format(currentDate);
            orderDate = dateFormat.parse(currentDateTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orderDate;
    }
}
