package com.telnoria.mpos.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.IntentService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;

import backoffice.BackOfficeServer;

import com.google.gson.JsonObject;
import com.telnoria.mpos.R;
import com.telnoria.mpos.dao.PushNotification;
import com.telnoria.mpos.dao.SalesMaster;
import com.telnoria.mpos.mqtt.MqttMessageService;
import com.telnoria.mpos.view.activity.DialogActivity;
import com.telnoria.mpos.view.activity.PosFunctionActivity;
import com.telnoria.mpos.work.SalesTransferWorker;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.paho.android.service.MqttService;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The sales sync to the back office, push notifications over MQTT and the hand-off
 * to the USB-POS app.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncAndNotificationJobsTest {

    private BackOfficeServer backOffice;
    private Process broker;

    @After
    public void stopServers() {
        // Each field is null in tests that never start that server.
        if (backOffice != null) {
            backOffice.stop();
        }
        if (broker != null) {
            broker.destroy();
        }
    }

    /**
     * A cash sale made at the counter is sent by the scheduled SalesTransferWorker; while the back office
     * can't be reached it stays unsynced and goes with the next run.
     */
    @Test
    public void aCounterSaleIsSyncedToTheBackOffice() throws Exception {
        AppDriver driver = AppDriver.start();
        cashSale(driver);
        SalesMaster sale = driver.db().getSalesMasterDao().loadAll().get(0);

        // freePort has already closed its socket, so nothing listens on this port and the first
        // run cannot reach the back office.
        driver.prefs().edit().putString("ip_address", "127.0.0.1:" + freePort()).commit();
        runSyncWorker(driver, ListenableWorker.Result.retry());
        // The pause and idle let the failed attempt settle before the sale is checked as still
        // unsynced.
        Thread.sleep(500);
        driver.idle();
        assertFalse(driver.db().getSalesMasterDao().load(sale.getId()).getSyncStatus());

        backOffice = new BackOfficeServer(new File("stubs/backoffice/data.json"));
        // The value start(0) returns is used as the port the app connects to.
        driver.prefs().edit().putString("ip_address", "127.0.0.1:" + backOffice.start(0)).commit();
        runSyncWorker(driver, ListenableWorker.Result.success());
        // The stored sync flag is polled rather than read once, because it may change only after
        // the worker has returned.
        driver.idleUntil(() -> driver.db().getSalesMasterDao().load(sale.getId()).getSyncStatus());
        List<JsonObject> held = backOffice.sales();
        assertEquals(1, held.size());
        assertEquals(sale.getBillID().intValue(), held.get(0).get("billID").getAsInt());
        assertFalse(held.get(0).getAsJsonArray("salesDetails").isEmpty());
    }

    /**
     * After login MqttMessageService subscribes to /subscribe/<userid> on the broker; a "kot~order"
     * message there is stored as a PushNotification and shown by DialogActivity, a message that isn't
     * of that form is dropped.
     */
    @Test
    public void aKotMessageBecomesANotification() throws Exception {
        int port = freePort();
        // The broker's stderr is merged into its stdout, and both go to target/mosquitto.log.
        broker = new ProcessBuilder("/usr/sbin/mosquitto", "-p", String.valueOf(port))
                .redirectErrorStream(true).redirectOutput(new File("target/mosquitto.log")).start();
        // The process starts before it accepts connections, so the test waits for the port.
        awaitListening(port);
        AppDriver driver = new AppDriver().launch();
        driver.prefs().edit().putString("ip_address", "127.0.0.1:" + port).commit();
        // The Paho service binding is registered before login, so the client MqttMessageService
        // creates can bind to it.
        bindPahoService(driver);
        driver.registerTrial();
        driver.login(AppDriver.MANAGER);
        // Other started services are skipped until MqttMessageService turns up; if it never does,
        // the queue returns null and the loop throws on that null intent.
        Intent started = shadowOf(driver.app).getNextStartedService();
        while (started.getComponent() == null || !started.getComponent().getClassName().equals(MqttMessageService.class.getName())) {
            started = shadowOf(driver.app).getNextStartedService();
        }
        ServiceController<MqttMessageService> service = Robolectric.buildService(MqttMessageService.class, started).create().startCommand(0, 1);
        SharedPreferences preference = driver.app.getSharedPreferences("preference", Context.MODE_PRIVATE);
        // The topic is saved under the key "subcribictopic" once the subscription is made; user 1
        // gives "/subscribe/1".
        driver.idleUntil(() -> "/subscribe/1".equals(preference.getString("subcribictopic", "")));

        List<MediaPlayer> sounds = new ArrayList<>();
        // Every player gets a duration of 100 ms and no preparation delay, so playback finishes
        // within the one-second idle below.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(player));
        // The first message has no '~' and must be dropped, so exactly one stored row shows that
        // only the second was kept.
        publish(port, "/subscribe/1", "{\"message\":\"KOT 7 without an order\"}");
        publish(port, "/subscribe/1", "{\"message\":\"KOT 7~Table 4: 2 x Falafel Wrap ready\"}");
        driver.idleUntil(() -> driver.db().getPushNotificationDao().count() > 0);
        List<PushNotification> stored = driver.db().getPushNotificationDao().loadAll();
        assertEquals(1, stored.size());
        assertEquals("KOT 7~Table 4: 2 x Falafel Wrap ready", stored.get(0).getMessage());
        assertEquals(1, stored.get(0).getUserID().intValue());

        driver.follow(DialogActivity.class);
        // The text before '~' fills the KOT field and the rest fills the message field.
        assertEquals("KOT 7", driver.text(R.id.txt_kot_id));
        assertEquals("Table 4: 2 x Falafel Wrap ready", driver.text(R.id.txt_message));
        // the notification sound, once played, lets its player go
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, sounds.size());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sounds.get(0)).getState());

        // a stopped service leaves no receiver for the login's "notification" broadcast behind
        service.destroy();
        assertTrue(shadowOf(driver.app).getReceiversForIntent(new Intent("notification")).isEmpty());
    }

    /**
     * The "USB" function hands over to the USB-POS app by its action; a wrong user code is refused and
     * hands over nothing.
     */
    @Test
    public void theUsbFunctionHandsOverToTheUsbPosApp() {
        AppDriver driver = new AppDriver().launch();
        driver.registerTrial();
        driver.type(R.id.password, AppDriver.MANAGER);
        driver.click(R.id.functions);
        driver.follow(PosFunctionActivity.class);

        tile(driver, driver.app.getString(R.string.usb_action));
        // "9999" is used as a code that does not match the manager's and is refused.
        driver.type(R.id.etMisc, "9999");
        driver.click(R.id.bttn_key_ok);
        assertEquals(driver.app.getString(R.string.invalid_authentication), driver.text(R.id.alert_message));
        // No started activity is queued, so the refused code launched nothing.
        assertNull(shadowOf(driver.app).getNextStartedActivity());

        // The alert is dismissed before the tile is opened again.
        driver.click(R.id.alert_ok);
        tile(driver, driver.app.getString(R.string.usb_action));
        driver.type(R.id.etMisc, AppDriver.MANAGER);
        driver.click(R.id.bttn_key_ok);
        // The hand-off is checked by its action string alone.
        assertEquals("com.telnoria.usbpos", shadowOf(driver.app).getNextStartedActivity().getAction());
    }

    /** A take-away sale of one item, paid in cash at the counter. */
    @SuppressWarnings("unchecked")
    private static void cashSale(AppDriver driver) throws Exception {
        driver.click(4); // "Take Away": the type buttons carry the tran type id (master.txt)
        // The wait lasts until the item's text is shown in some window.
        driver.idleUntil(() -> AppDriver.windows().stream().anyMatch(root -> find(root, "Cheese Sandwich") != null));
        clickText(driver, "Cheese Sandwich");
        driver.type(R.id.et_misc, "5");
        driver.click(R.id.btn_cash);
        Intent started;
        // Services are drained until none are left. IntentService subclasses are created and their
        // intent handled at once; any services they start join the queue and are picked up by the
        // same loop. Other services, and intents with no component, are skipped.
        while ((started = shadowOf(driver.app).getNextStartedService()) != null) {
            Class<?> type = started.getComponent() == null ? Object.class : Class.forName(started.getComponent().getClassName());
            if (IntentService.class.isAssignableFrom(type)) {
                Robolectric.buildIntentService((Class<? extends IntentService>) type, started).create().handleIntent();
                driver.idle();
            }
        }
        // The sale row may be written after the services finish, so its presence is polled.
        driver.idleUntil(() -> driver.db().getSalesMasterDao().count() > 0);
    }

    /** Clicks the shown text (or the clickable view holding it) in the topmost window that has it. */
    private static void clickText(AppDriver driver, String text) {
        List<View> roots = AppDriver.windows();
        // Roots are searched from the last one back, treating the last as topmost.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), text);
            if (found != null) {
                // The climb relies on some ancestor of the matched text being clickable.
                while (!found.isClickable()) {
                    found = (View) found.getParent();
                }
                found.performClick();
                driver.idle();
                return;
            }
        }
        throw new AssertionError("no shown text " + text);
    }

    private static View find(View view, String text) {
        // Hidden subtrees are skipped, so only shown text matches. The search is depth first and
        // returns the first exact match in child order.
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the periodic sales sync MposApp scheduled, with the parameters WorkManager gives a worker. */
    private static void runSyncWorker(AppDriver driver, ListenableWorker.Result expected) throws Exception {
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(driver.app);
        // The first entry of the unique work "sync_sales_worker" is used; the tag check confirms
        // it is the SalesTransferWorker that was scheduled.
        WorkInfo scheduled = workManager.getWorkInfosForUniqueWork("sync_sales_worker").get().get(0);
        assertTrue(scheduled.getTags().contains(SalesTransferWorker.class.getName()));
        Configuration configuration = workManager.getConfiguration();
        // The parameters carry the scheduled work's id and tags with empty input and a run attempt
        // count of 1; the progress and foreground updaters are null.
        WorkerParameters parameters = new WorkerParameters(scheduled.getId(), Data.EMPTY, scheduled.getTags(),
                new WorkerParameters.RuntimeExtras(), 1, configuration.getExecutor(),
                workManager.getWorkTaskExecutor(), configuration.getWorkerFactory(), null, null);
        ListenableWorker worker = configuration.getWorkerFactory()
                .createWorkerWithDefaultFallback(driver.app, SalesTransferWorker.class.getName(), parameters);
        // startWork() is called outside WorkManager's own run loop and blocks on get(), so the
        // result is compared directly and the scheduler does not record it.
        assertEquals(expected, worker.startWork().get());
    }

    /** The Paho service MqttAndroidClient binds to, running in this process as it would in the app's. */
    private static void bindPahoService(AppDriver driver) {
        Intent intent = new Intent().setClassName(driver.app, MqttService.class.getName());
        // A real MqttService is created in-process, and its binder is handed to any bindService
        // call made with this intent.
        MqttService service = Robolectric.buildService(MqttService.class, intent).create().get();
        shadowOf(driver.app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(driver.app, MqttService.class), service.onBind(intent));
    }

    private static void publish(int port, String topic, String payload) throws Exception {
        // Each publish connects as client "kitchen" with in-memory persistence, sends at QoS 1
        // without retain, then disconnects and closes.
        MqttClient client = new MqttClient("tcp://127.0.0.1:" + port, "kitchen", new MemoryPersistence());
        client.connect();
        client.publish(topic, payload.getBytes("UTF-8"), 1, false);
        client.disconnect();
        client.close();
    }

    /** Clicks the function tile with this label. */
    private static void tile(AppDriver driver, String label) {
        RecyclerView tiles = driver.view(R.id.available_pos_functions);
        for (int i = 0; i < tiles.getAdapter().getItemCount(); i++) {
            // Scrolling to each position first binds its view holder;
            // findViewHolderForAdapterPosition returns null for positions that are not laid out.
            tiles.scrollToPosition(i);
            driver.idle();
            View tile = tiles.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) tile.findViewById(R.id.function_name)).getText().toString().equals(label)) {
                tile.performClick();
                driver.idle();
                return;
            }
        }
        throw new AssertionError("no tile " + label);
    }

    private static void awaitListening(int port) throws InterruptedException {
        // 100 tries 50 ms apart give the broker about five seconds to start listening.
        for (int i = 0; i < 100; i++) {
            try (Socket socket = new Socket("127.0.0.1", port)) {
                return;
            } catch (IOException e) {
                Thread.sleep(50);
            }
        }
        throw new AssertionError("no broker on port " + port);
    }

    private static int freePort() throws IOException {
        // Port 0 lets the system choose a port; the socket closes on return, so the port is free
        // but is not reserved.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
