/*
 * Fetches all tables for the logged-in user from the server and delivers them to subscribers as a
 * map keyed by table id. onRun builds a GET URL from the stored address and the user id, reads a
 * 200 body and passes it to processResponse, which parses it as a RestResponse<List<PosTable>> and
 * posts a FetchTableEvent. A missing address, non-200 code, IO error, invalid JSON or a false
 * response field each post the event with a null payload and the failure flag set.
 */
package com.telnoria.mpos.job;

import android.util.Log;

import com.telnoria.mpos.RestResponse;
import com.telnoria.mpos.job.events.FetchTableEvent;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class FetchAllTableJob extends BaseJob {

    public FetchAllTableJob(int priority) {
        // Jobs in the "fetch_all_tables" group run one at a time, and each waits for network
        // availability.
        super(new Params(priority).groupBy("fetch_all_tables").requireNetwork());
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        //Establish connection to Server and fetch all table
        try {
            String ipaddress = preferences.getString("ip_address", "");

            // With no stored address the job posts a failure right away and opens no connection.
            if (ipaddress.isEmpty()) {
                FetchTableEvent fetchTableEvent = new FetchTableEvent(null, true);
                if (eventBus.hasSubscriberForEvent(FetchTableEvent.class))
                    eventBus.post(fetchTableEvent);
                return;
            }
            String urlStr = "http://%s/mpos//fetchtable";
            urlStr = String.format(urlStr, ipaddress);

            URL url = new URL(urlStr + "/" + user.userid);

            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try {
                connection.setReadTimeout(10000);
                connection.setConnectTimeout(20000);
                connection.setRequestMethod("GET");
                connection.connect();
                int responseCode = connection.getResponseCode();
                String response = null;
                if (responseCode == 200) {
                    InputStream inputStream = connection.getInputStream();
                    try {
                        response = IOUtils.toString(inputStream);
                    } finally {
                        // An IOException thrown by close goes to the outer catch, so
                        // processResponse is skipped and the failure event is posted even though
                        // the body was read.
                        inputStream.close();
                    }
                    processResponse(response);
                } else {
                    FetchTableEvent fetchTableEvent = new FetchTableEvent(null, true);
                    if (eventBus.hasSubscriberForEvent(FetchTableEvent.class))
                        eventBus.post(fetchTableEvent);
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException ie) {
            FetchTableEvent fetchTableEvent = new FetchTableEvent(null, true);
            if (eventBus.hasSubscriberForEvent(FetchTableEvent.class))
                eventBus.post(fetchTableEvent);

        }

    }

    @Override
    protected void onCancel() {
    }

    /**
     * Converts the body into a table map and posts it; a body that is not a JSON object raises
     * JSONException and posts the failure event.
     */
    public void processResponse(String response) {
        try {
            //converts string to json
            JSONObject jsonRootObject = new JSONObject(response);

            GsonBuilder gsonbuilder = new GsonBuilder();
            Gson gson = gsonbuilder.serializeNulls().create();
            Type listType = new TypeToken<RestResponse<List<PosTable>>>() {
            }.getType();
            RestResponse<List<PosTable>> tableObjects = gson.fromJson(jsonRootObject.toString(), listType);
            if (tableObjects.response) {
                // Keys are the table ids as strings; if two entries share tableID 4, the later one
                // overwrites the earlier under "4".
                Map<String, PosTable> tables = new HashMap<>();
                // Null or empty data still produces a success event, carrying an empty map.
                if (tableObjects.data != null && !tableObjects.data.isEmpty()) {
                    for (PosTable mt : tableObjects.data) {
                        tables.put(String.valueOf(mt.tableID), mt);
                    }
                }
                FetchTableEvent fetchTableEvent = new FetchTableEvent(tables, false);
                if (eventBus.hasSubscriberForEvent(FetchTableEvent.class))
                    eventBus.post(fetchTableEvent);

            } else {
                FetchTableEvent fetchTableEvent = new FetchTableEvent(null, true);
                if (eventBus.hasSubscriberForEvent(FetchTableEvent.class))
                    eventBus.post(fetchTableEvent);
            }

        } catch (JSONException je) {
            FetchTableEvent fetchTableEvent = new FetchTableEvent(null, true);
            if (eventBus.hasSubscriberForEvent(FetchTableEvent.class))
                eventBus.post(fetchTableEvent);
        } catch (JsonSyntaxException jse) {
            Log.v("d", "ddf");
        }
    }
}
