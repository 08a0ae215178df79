/*
 * Checks a device against a server. onRun sends a GET to the validate path, built from the stored
 * address and device id, reads the body when the status is 200 and hands it to processResponse.
 * processResponse saves the address in shared preferences and parses the body with Gson as a
 * RestResponse of Device. When the response flag is set and data is present, it stores the device
 * as JSON and posts a ConnectionEvent built with false. Non-200 statuses, bad URLs, I/O errors and
 * rejected or unparsable bodies all post a ConnectionEvent built with true.
 */
package com.telnoria.mpos.job;

import com.telnoria.mpos.RestResponse;
import com.telnoria.mpos.job.events.ConnectionEvent;
import com.telnoria.mpos.misc.Device;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.path.android.jobqueue.Params;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import org.apache.commons.io.IOUtils;

/**
 * Job to validate the device against the server
 */

public class ConnectToServerJob extends BaseJob {

    /**
     * IP address of the server
     */
    String ipAddress;

    /**
     * ID of the device
     */
    String deviceID;

    public ConnectToServerJob(@Priority int priority, String ipAddr, String deviceID) {
        // Jobs in the connect_to_server group run one at a time, and requireNetwork holds the job
        // until the device has network.
        super(new Params(priority).groupBy("connect_to_server").requireNetwork());

        this.ipAddress = ipAddr;
        this.deviceID = deviceID;
    }

    @Override public void onAdded() {

    }

    @Override protected void onCancel() {

    }

    @Override public void onRun() throws Throwable {
        try {
            String api = String.format("http://%s/mpos//validate/" + deviceID,
                    ipAddress);
            HttpURLConnection conn = (HttpURLConnection) new URL(api).openConnection();
            try {

            /*
             * Read request and connection timeout
             */
            conn.setReadTimeout(10000);
            // Connecting may take up to 20 seconds, and each read may block for up to 10 seconds.
            conn.setConnectTimeout(20000);
            conn.setRequestMethod("GET");
            conn.connect();

            // Only status 200 is parsed; any other code is reported as a failed connection.
            if (conn.getResponseCode() == 200) {
                String response;
                InputStream in = conn.getInputStream();
                try {
                    response = IOUtils.toString(in);
                } finally {
                    in.close();
                }
                /**
                 * Process and create the response
                 */
                processResponse(response);
            } else {
                ConnectionEvent event = new ConnectionEvent(true);
                if (eventBus.hasSubscriberForEvent(ConnectionEvent.class)) {
                    eventBus.post(event);
                }
            }
            } finally {
                // Runs even when reading or processResponse throws, so the connection is always
                // released.
                conn.disconnect();
            }

        } catch (MalformedURLException ex) {
            // MalformedURLException is an IOException, so this narrower catch must stay above the
            // IOException one.
            ConnectionEvent event = new ConnectionEvent(true);
            if (eventBus.hasSubscriberForEvent(ConnectionEvent.class)) {
                eventBus.post(event);
            }
        } catch (IOException e) {
            ConnectionEvent event = new ConnectionEvent(true);
            if (eventBus.hasSubscriberForEvent(ConnectionEvent.class)) {
                eventBus.post(event);
            }
        }
    }

    /**
     * Process the server response and post the connection event
     */
    public void processResponse(String response) {
        // The address is saved before parsing, so it is kept even when the device is rejected.
        ConnectionEvent event;

        /**
         * Add ip into the prefrences
         */
        preferences.edit().putString("ip_address", ipAddress).apply();

        /**
         * Create the response
         */
        Gson gson = new GsonBuilder().serializeNulls().create();

        /**
         * Parse the device response
         */
        RestResponse<Device> deviceResponse;
        try {
            deviceResponse =
                gson.fromJson(response, new TypeToken<RestResponse<Device>>() {
                }.getType());
        } catch (JsonParseException e) {
            // Malformed JSON is treated the same as a negative response.
            deviceResponse = null;
        }

        /**
         * Check response
         */
        if (deviceResponse != null && deviceResponse.response && deviceResponse.data != null) {
            /**
             * Store the device and prepare the event
             */
            event = new ConnectionEvent(false);
            String deviceJson = gson.toJson(deviceResponse.data);
            preferences.edit().putString("app_device", deviceJson).apply();
            event.deviceResponse = deviceResponse;
        } else {
            event = new ConnectionEvent(true);
            // A rejected event still carries the parsed response, which is null when the body did
            // not parse.
            event.deviceResponse = deviceResponse;
        }

        if (eventBus.hasSubscriberForEvent(ConnectionEvent.class)) {
            eventBus.post(event);
        }
    }
}
