/*
 * Fetches the tables currently engaged for the logged-in user and posts them to subscribers as a
 * list in a FetchEngagedTableEvent. onRun builds a GET URL from the stored address, two fixed path
 * values and the user id, reads a 200 body and passes it to processResponse. processResponse
 * parses a RestResponse<List<PosTable>> and posts the list only when the response field is true
 * and data is present. A missing address, non-200 code, IO error, invalid JSON or a body of the
 * wrong shape each post the event with a null payload and the failure flag set.
 */
package com.telnoria.mpos.job;

import android.util.Log;

import com.telnoria.mpos.RestResponse;
import com.telnoria.mpos.job.events.FetchEngagedTableEvent;
import com.telnoria.mpos.misc.PosTable;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.path.android.jobqueue.Params;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class FetchEngagedTablesJob extends BaseJob {

    public FetchEngagedTablesJob(int priority) {
        // Jobs in the "fetch_eng_tables" group run one at a time, and each waits for network
        // availability.
        super(new Params(priority).groupBy("fetch_eng_tables").requireNetwork());
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        //Establish connection to Server and fetch engaged tables
        HttpURLConnection connection = null;
        try {
            String ipaddress = preferences.getString("ip_address", "");

            // With no stored address the job returns before any connection is created, so the
            // connection is still null when the finally runs.
            if (ipaddress.isEmpty()) {
                FetchEngagedTableEvent fetchableEvent = new FetchEngagedTableEvent(null, true);
                if (eventBus.hasSubscriberForEvent(FetchEngagedTableEvent.class))
                    eventBus.post(fetchableEvent);
                return;
            }
            String urlStr = "http://%s/mpos//fetchenagagged/table/";
            urlStr = String.format(urlStr, ipaddress);
            URL url = new URL(urlStr + "/" + 0 + "/" + 3 + "/" + user.userid);
            connection = (HttpURLConnection) url.openConnection();
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(20000);
            connection.setRequestMethod("GET");
            connection.connect();
            int responseCode = connection.getResponseCode();
            String response = null;
            if (responseCode == 200) {
                InputStream inputStream = connection.getInputStream();
                response = IOUtils.toString(inputStream);
                // closeQuietly ignores errors from close, so a fully read body always reaches
                // processResponse.
                IOUtils.closeQuietly(inputStream);
                // Parsing and posting happen before the finally disconnects, while the connection
                // is still open.
                processResponse(response);
            } else {
                FetchEngagedTableEvent fetchableEvent = new FetchEngagedTableEvent(null, true);
                if (eventBus.hasSubscriberForEvent(FetchEngagedTableEvent.class))
                    eventBus.post(fetchableEvent);
            }
        } catch (IOException ie) {
            FetchEngagedTableEvent fetchableEvent = new FetchEngagedTableEvent(null, true);
            if (eventBus.hasSubscriberForEvent(FetchEngagedTableEvent.class))
                eventBus.post(fetchableEvent);

        } finally {
            // The connection is null when an exception occurs before openConnection returns, hence
            // the check before disconnecting.
            if (connection != null)
                connection.disconnect();
        }
    }

    @Override
    protected void onCancel() {

    }

    /**
     * Parses the body and posts the outcome; a body that is not a JSON object raises JSONException
     * and posts the failure event.
     */
    public void processResponse(String response) {
        try {
            //converts string to json

            JSONObject jsonRoot = new JSONObject(response);
            GsonBuilder gsonbuilder = new GsonBuilder();
            Gson gson = gsonbuilder.serializeNulls().create();

            Type listType = new TypeToken<RestResponse<List<PosTable>>>() {
            }.getType();
            RestResponse<List<PosTable>> restResponse = gson.fromJson(jsonRoot.toString(), listType);

            if (restResponse.response) {
                // Missing data counts as failure even when the response field is true, while an
                // empty list is posted as a success carrying that empty list.
                if (restResponse.data != null) {
                    FetchEngagedTableEvent fetchableEvent = new FetchEngagedTableEvent(restResponse.data, false);
                    if (eventBus.hasSubscriberForEvent(FetchEngagedTableEvent.class))
                        eventBus.post(fetchableEvent);
                } else {
                    FetchEngagedTableEvent fetchableEvent = new FetchEngagedTableEvent(null, true);
                    if (eventBus.hasSubscriberForEvent(FetchEngagedTableEvent.class))
                        eventBus.post(fetchableEvent);
                }

            } else {
                FetchEngagedTableEvent fetchableEvent = new FetchEngagedTableEvent(null, true);
                if (eventBus.hasSubscriberForEvent(FetchEngagedTableEvent.class))
                    eventBus.post(fetchableEvent);
            }
        } catch (JSONException je) {
            FetchEngagedTableEvent fetchableEvent = new FetchEngagedTableEvent(null, true);
            if (eventBus.hasSubscriberForEvent(FetchEngagedTableEvent.class))
                eventBus.post(fetchableEvent);
        } catch (JsonSyntaxException jse) {
            // A body that is valid JSON but doesn't fit RestResponse<List<PosTable>> ends up here
            // and is logged, then a failure event is posted.
            Log.v("d", "ddf");
            FetchEngagedTableEvent fetchableEvent = new FetchEngagedTableEvent(null, true);
            if (eventBus.hasSubscriberForEvent(FetchEngagedTableEvent.class))
                eventBus.post(fetchableEvent);
        }
    }
}
