/*
 * Creates a Paho MQTT Android client, connects it and, once connected, subscribes to a per-user
 * topic built from the stored user id. Connect, subscribe, unsubscribe and disconnect are
 * asynchronous, and their results arrive in listener callbacks that only log, store or clear
 * state. The last successfully subscribed topic is kept in the private "preference"
 * SharedPreferences under "subcribictopic", which MqttMessageService reads to decide which
 * incoming messages to act on. getMqttClient must be called first, because onConnect works on the
 * client field it sets, while the public methods take the client as an argument.
 */
package com.telnoria.mpos.mqtt;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.UnsupportedEncodingException;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MqttClientHelper {
    private final static String TAG = "MQTT:MqttClientHelper";
    private MqttAndroidClient mqttAndroidClient;
    private Context context;
    /**
     * Only read by disableNotification, which does nothing while this is null.
     */
    private NotificationManager manager;
    private String macAddress;

    public MqttClientHelper(Context context, String macAddress) {
        this.context = context;
        this.macAddress = macAddress;
    }

    /**
     * Builds a new client on each call, replacing the field, and starts connecting before it
     * returns, so the returned client may not be connected yet.
     */
    public MqttAndroidClient getMqttClient(Context context, String brokerUrl, String clientId) {

        Log.d(TAG, "getMqttClient()");

        mqttAndroidClient = new MqttAndroidClient(context, brokerUrl, clientId);

        onConnect();

        return mqttAndroidClient;
    }

    private void onConnect() {
        try {
            // connect throws only for problems found when the request is made; network and broker
            // failures arrive later in onFailure.
            IMqttToken token = mqttAndroidClient.connect(getMqttConnectionOption());
            token.setActionCallback(new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {

                    mqttAndroidClient.setBufferOpts(getDisconnectedBufferOptions());
                    Log.d(TAG, "Success");

                    try {
                        // A stored user id of 42 gives "/subscribe/42"; with no stored id this is
                        // -1, giving "/subscribe/-1".
                        int userID = getUserid();

                        String suscribeID = "/subscribe/" + userID;
                        Log.d(TAG, "suscribeID = " + suscribeID + " : new suscriber");
                        subscribe(mqttAndroidClient, suscribeID, 1);


                    } catch (Exception e) {
                        // A subscribe error thrown here is printed and swallowed, leaving the
                        // client connected but not subscribed.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    // No retry is made, and automatic reconnect is off, so the client stays
                    // disconnected.
                    Log.d(TAG, "Failure " + exception.toString());

                }
            });
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    public void disconnect(@NonNull MqttAndroidClient mqttAndroidClient) throws MqttException {

        IMqttToken mqttToken = mqttAndroidClient.disconnect();
        mqttToken.setActionCallback(new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken asyncActionToken) {
                Log.d(TAG, "Successfully disconnected");
            }

            @Override
            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                Log.d(TAG, "Failed to disconnected " + exception.toString());
            }
        });
    }

    @NonNull
    private DisconnectedBufferOptions getDisconnectedBufferOptions() {
        // Holds up to 100 outgoing messages in memory while disconnected; because deleting the
        // oldest is off, publishes beyond 100 are refused rather than evicting older ones.
        DisconnectedBufferOptions disconnectedBufferOptions = new DisconnectedBufferOptions();
        disconnectedBufferOptions.setBufferEnabled(true);
        disconnectedBufferOptions.setBufferSize(100);
        disconnectedBufferOptions.setPersistBuffer(false);
        disconnectedBufferOptions.setDeleteOldestMessages(false);
        return disconnectedBufferOptions;
    }

    @NonNull
    private MqttConnectOptions getMqttConnectionOption() {
        MqttConnectOptions mqttConnectOptions = new MqttConnectOptions();
        // A persistent session: the broker keeps this client id's subscriptions and pending QoS 1
        // and 2 messages across disconnects, so the same client id resumes the same session.
        mqttConnectOptions.setCleanSession(false);
        // Paho will not reconnect on its own after the connection drops.
        mqttConnectOptions.setAutomaticReconnect(false);
        mqttConnectOptions.setConnectionTimeout(60);
        mqttConnectOptions.setUserName("MQTT_USERNAME");
        mqttConnectOptions.setPassword("MQTT_PASSWORD".toCharArray());
        return mqttConnectOptions;
    }

    /**
     * Encodes the payload as UTF-8 and publishes it with the given QoS; because it is retained,
     * the broker keeps it as the topic's last message and delivers it to each later subscriber.
     */
    public void publishMessage(@NonNull MqttAndroidClient client, @NonNull String payload, int qos, @NonNull String topic)
            throws MqttException, UnsupportedEncodingException {
        byte[] encodedPayload = payload.getBytes("UTF-8");
        MqttMessage message = new MqttMessage(encodedPayload);
        message.setId(320);
        message.setRetained(true);
        message.setQos(qos);
        client.publish(topic, message);
    }

    /**
     * On success the topic is saved as the current subscription that MqttMessageService compares
     * incoming topics against; on failure the stored topic is left as it was and only the
     * notification is cancelled.
     */
    public void subscribe(@NonNull final MqttAndroidClient client, @NonNull final String topic, int qos) throws MqttException {
        IMqttToken token = client.subscribe(topic, qos);
        token.setActionCallback(new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken iMqttToken) {
                Log.d(TAG, "Subscribe Successfully " + topic);
                storeSubscribe(topic);
                enableNotification();
            }

            @Override
            public void onFailure(IMqttToken iMqttToken, Throwable exception) {
                Log.e(TAG, "Subscribe Failed " + topic);
                disableNotification();
            }
        });
    }

    /**
     * The stored topic is removed only on success, after which MqttMessageService ignores every
     * message because it finds no stored topic.
     */
    public void unSubscribe(@NonNull final MqttAndroidClient client, @NonNull final String topic)
            throws MqttException {
        IMqttToken token = client.unsubscribe(topic);
        token.setActionCallback(new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken iMqttToken) {
                Log.d(TAG, "UnSubscribe Successfully " + topic);
                removeSubcribeTopic();
            }

            @Override
            public void onFailure(IMqttToken iMqttToken, Throwable exception) {
                Log.e(TAG, "UnSubscribe Failed " + topic);
            }
        });
    }

    /**
     * commit writes synchronously, and a later successful subscribe overwrites the value, so only
     * the most recent topic is kept.
     */
    public void storeSubscribe(String suscribeTopic) {
        SharedPreferences prefrences = context.getSharedPreferences("preference", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefrencesEditior = prefrences.edit();
        prefrencesEditior.putString("subcribictopic", suscribeTopic);
        prefrencesEditior.commit();
    }

    private void removeSubcribeTopic() {
        SharedPreferences prefrences = context.getSharedPreferences("preference", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefrencesEditior = prefrences.edit();
        prefrencesEditior.remove("subcribictopic");
        prefrencesEditior.commit();
    }

    public String getPreviousSuscribeTopic() {
        String subscribeTopic = "";
        SharedPreferences prefrences = context.getSharedPreferences("preference", Context.MODE_PRIVATE);
        if (prefrences.contains("subcribictopic")) {
            subscribeTopic = prefrences.getString("subcribictopic", "");
        }
        return subscribeTopic;
    }

    public void enableNotification() {
    }

    /**
     * Any exception from cancelling is printed and swallowed, so callers in callbacks and
     * onDestroy carry on.
     */
    public void disableNotification() {
        try {
            if (this.manager != null) {
                this.manager.cancel(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same lookup as MqttMessageService.getUserid: the int under "userid", or -1 when it is
     * absent.
     */
    private int getUserid() {
        int userid = -1;
        SharedPreferences prefrences = context.getSharedPreferences("preference", Context.MODE_PRIVATE);
        if (prefrences.contains("userid")) {
            userid = prefrences.getInt("userid", -1);
        }
        return userid;
    }

}
