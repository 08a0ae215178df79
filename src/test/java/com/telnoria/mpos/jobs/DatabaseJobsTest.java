package com.telnoria.mpos.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;

import com.google.firebase.database.FirebaseDatabase;
import com.telnoria.mpos.R;
import com.telnoria.mpos.dao.MenuItem;
import com.telnoria.mpos.dao.PaymentDao;
import com.telnoria.mpos.sqliteviewer.SqliteViewActivity;
import com.telnoria.mpos.summaryReport.FirebaseService;
import com.telnoria.mpos.update.AppUpdateActivity;
import com.telnoria.mpos.view.activity.AppSettingsActivity;
import com.telnoria.mpos.view.activity.ConfigureActivity;
import com.telnoria.mpos.view.activity.DatabaseConfig;
import com.telnoria.mpos.view.activity.PosFunctionActivity;
import com.telnoria.mpos.view.activity.PosMasterActivity;
import com.telnoria.mpos.work.DbBakupCreatorWorker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import backoffice.BackOfficeServer;

/**
 * Masters uploaded to Firebase, the database backed up from the functions, from the
 * database screen of the settings and daily by the worker, restored, its sales truncated and its
 * masters reloaded from the back office, the SQL console, and the app update.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseJobsTest {

    /** The fixed code of the login screen that opens the settings (long press on Login) */
    private static final String SETTINGS_CODE = "22450504";

    private AppDriver d;

    /** From the functions: "DB Backup" copies the database. Mistake: an unknown code. */
    @Test
    public void backupTileCopiesTheDatabase() {
        d = AppDriver.start();
        functions();
        tile(d.app.getString(R.string.dbbackup));
        authorize("9999");
        assertEquals(d.app.getString(R.string.invalid_authentication), d.text(R.id.alert_message));
        d.click(R.id.alert_ok);
        tile(d.app.getString(R.string.dbbackup));
        authorize(AppDriver.MANAGER);
        assertEquals(d.app.getString(R.string.db_backup_successfully), d.text(R.id.alert_message));
        File backup = onlyFile(appDb());
        assertTrue(backup.getName().startsWith("mpos-db_"));
        assertEquals(4, users(backup));
    }

    /** The daily backup MyWorkManager scheduled at process start keeps a week of copies. */
    @Test
    public void dailyBackupRunsAsTheAppSchedulesIt() throws Exception {
        d = new AppDriver().launch();
        d.registerTrial();
        File dir = new File(appDb(), "Backup");
        dir.mkdirs();
        File old = new File(dir, "mpos-db-old.db");
        assertTrue(old.createNewFile());
        old.setLastModified(System.currentTimeMillis() - 8L * 24 * 60 * 60 * 1000);

        WorkManagerImpl workManager = WorkManagerImpl.getInstance(d.app);
        WorkInfo scheduled = workManager.getWorkInfosForUniqueWork("backup_worker").get().get(0);
        assertTrue(scheduled.getTags().contains(DbBakupCreatorWorker.class.getName()));
        Configuration configuration = workManager.getConfiguration();
        WorkerParameters parameters = new WorkerParameters(scheduled.getId(), Data.EMPTY, scheduled.getTags(),
                new WorkerParameters.RuntimeExtras(), 1, configuration.getExecutor(),
                workManager.getWorkTaskExecutor(), configuration.getWorkerFactory(), null, null);
        ListenableWorker worker = configuration.getWorkerFactory().createWorkerWithDefaultFallback(
                d.app, DbBakupCreatorWorker.class.getName(), parameters);
        assertEquals(ListenableWorker.Result.success(), worker.startWork().get());
        assertFalse(old.exists());
        assertEquals(4, users(onlyFile(dir)));
    }

    /** The "SQL Console" tile opens the SQL console for any user. Mistake: a wrong table name. */
    @Test
    public void sqlConsoleRunsStatementsOnTheLiveDatabase() {
        d = AppDriver.start();
        functions();
        tile("SQL Console");
        authorize(AppDriver.CASHIER);
        d.follow(SqliteViewActivity.class);
        int toasts = ShadowToast.shownToastCount();
        d.type(R.id.etxtQuery, "update BILL_NUMBER set BILL_NO = 1005");
        d.click(R.id.btnExecute);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        d.type(R.id.etxtQuery, "update BILL_NO set BILL_NO = 1005");
        d.click(R.id.btnExecute);
        assertEquals("Query Executed Affected Row Count 1", toast());
        assertEquals(1005, (int) d.db().getBillNoDao().loadAll().get(0).getBillNo());
        d.type(R.id.etxtQuery, "select * from USER");
        d.click(R.id.btnExecute);
        assertEquals("Query Executed Total Row Count 4", toast());
    }

    /**
     * A backup from the settings and its restore: a backup, a bill made afterwards, the
     * backup restored. Mistake: truncating the sales with the settings code, which is no user.
     */
    @Test
    public void databaseIsRestoredFromABackup() {
        d = new AppDriver().launch();
        d.registerTrial();
        settings();
        databaseScreen();
        d.click(R.id.btn_dbbackup);
        authorize(AppDriver.MANAGER);
        assertEquals(d.app.getString(R.string.db_backup_successfully), d.text(R.id.alert_message));
        d.click(R.id.alert_ok);
        String backup = onlyFile(appDb()).getName();
        assertTrue(backup.startsWith("mpos-db"));

        d.click(R.id.btn_dbTruncate);
        authorize(SETTINGS_CODE);
        assertEquals(d.app.getString(R.string.permission_denied), d.text(R.id.alert_message));
        d.click(R.id.alert_ok);
        d.click(R.id.txt_dbGeneration);
        assertEquals(1, d.db().getSalesMasterDao().count());

        d.click(R.id.btn_dbimport);
        authorize(AppDriver.MANAGER);
        clickListRow(backup);
        assertEquals(d.app.getString(R.string.db_restore_successfully), d.text(R.id.alert_message));
        assertEquals(0, d.db().getSalesMasterDao().count());
        assertEquals(4, d.db().getUserDao().count());
    }

    /** Truncating the sales empties the sales tables and starts the bill numbers at 1000 again. */
    @Test
    public void salesAreTruncated() {
        d = new AppDriver().launch();
        d.registerTrial();
        settings();
        d.click(R.id.txt_dbGeneration);
        assertEquals(1001, (int) d.db().getBillNoDao().loadAll().get(0).getBillNo());
        databaseScreen();
        d.click(R.id.btn_dbTruncate);
        authorize(AppDriver.MANAGER);
        assertEquals(0, d.db().getSalesMasterDao().count());
        assertEquals(0, d.db().getSalesDetailsDao().count());
        assertEquals(1000, (int) d.db().getBillNoDao().loadAll().get(0).getBillNo());
        assertEquals(4, d.db().getUserDao().count());
    }

    /**
     * The device registered with the back office reloads its masters from it, which drops
     * a payment made on the device.
     */
    @Test
    public void mastersAreReloadedFromTheBackOffice() throws Exception {
        BackOfficeServer backOffice = new BackOfficeServer(new File("stubs/backoffice/data.json"));
        String server = "127.0.0.1:" + backOffice.start(0);
        try {
            d = new AppDriver().launch();
            settings();
            d.type(R.id.et_registration, "482913");
            d.type(R.id.et_devicename, "Till 1");
            d.type(R.id.etxt_ipaddress, server);
            d.click(R.id.btn_register);
            d.idleUntil(() -> d.db().getPaymentDao().count() == 2);
            addVoucher();
            databaseScreen();
            d.click(R.id.btn_dbReload);
            authorize(AppDriver.MANAGER);
            d.idleUntil(() -> voucher() == null);
            assertEquals(2, d.db().getPaymentDao().count());
            assertEquals(4, d.db().getUserDao().count());
        } finally {
            backOffice.stop();
        }
    }

    /** POS Configuration → Firebase → Upload puts every item, group and user into the cloud database. */
    @Test
    public void mastersAreUploadedToFirebase() {
        d = AppDriver.start();
        functions();
        tile(d.app.getString(R.string.posConfiguration));
        authorize(AppDriver.MANAGER);
        d.follow(ConfigureActivity.class);
        tile(d.app.getString(R.string.firebase));
        d.click(R.id.btnUploadMaster);
        Intent started = shadowOf(d.app).getNextStartedService();
        while (started.getComponent() == null || !started.getComponent().getClassName().equals(FirebaseService.class.getName())) {
            started = shadowOf(d.app).getNextStartedService();
        }
        Robolectric.buildIntentService(FirebaseService.class, started).create().handleIntent();
        d.idle();
        FirebaseDatabase cloud = FirebaseDatabase.getInstance();
        for (MenuItem item : d.db().getMenuItemDao().loadAll()) {
            assertTrue(cloud.getReference("MenuItem").child(String.valueOf(item.getItemid())).getValue()
                    .contains(item.getItemEname()));
        }
        assertNotNull(cloud.getReference("Group1").child("1").getValue());
        assertTrue(cloud.getReference("User").child("1").getValue().contains("Manager"));
    }

    /** Update checks the back office, downloads the offered APK and hands it to the installer. */
    @Test
    public void appUpdateIsDownloadedAndInstalled() throws Exception {
        BackOfficeServer backOffice = new BackOfficeServer(new File("stubs/backoffice/data.json"));
        // FileProvider keeps the roots it read at the app's start in a static cache, which outlives
        // the storage folder of an earlier test in this JVM
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        try {
            d = new AppDriver().launch();
            d.registerTrial();
            d.prefs().edit().putString("ip_address", "127.0.0.1:" + backOffice.start(0)).commit();
            settings();
            d.click(R.id.bttn_update);
            d.follow(AppUpdateActivity.class);
            d.click(R.id.button_action);
            assertEquals(d.app.getString(R.string.update_found), d.text(R.id.status_tv));
            d.click(R.id.button_action);
            Button action = d.view(R.id.button_action);
            d.idleUntil(() -> action.getText().toString().equals(d.app.getString(R.string.update_apk)));
            File apk = new File(Environment.getExternalStorageDirectory(), "TelnoriaPOS/apks/app-release.apk");
            assertTrue(Arrays.equals(Files.readAllBytes(new File("target/res.apk").toPath()), Files.readAllBytes(apk.toPath())));
            d.click(R.id.button_action);
            Intent install = shadowOf(d.app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertTrue(install.getData().toString().endsWith("app-release.apk"));
        } finally {
            backOffice.stop();
        }
    }

    /** The app's folder on the device's storage (each test has its own storage) */
    private static File appDb() {
        return new File(Environment.getExternalStorageDirectory(), "mposdb");
    }

    private static int users(File database) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(database.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = db.rawQuery("select count(*) from USER", null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        } finally {
            db.close();
        }
    }

    private static File onlyFile(File dir) {
        File[] files = dir.listFiles(File::isFile);
        assertEquals(1, files.length);
        return files[0];
    }

    /** Home screen → the functions (last entry of the search menu). */
    private void functions() {
        d.click(R.id.item_searchep);
        ListView list = d.view(R.id.dropdownlistview);
        int last = list.getChildCount() - 1;
        list.performItemClick(list.getChildAt(last), last, 0);
        d.follow(PosFunctionActivity.class);
    }

    /** Types a user code into the authentication dialog and confirms it. */
    private void authorize(String code) {
        d.type(R.id.etMisc, code);
        d.click(R.id.bttn_key_ok);
    }

    /** Login screen: the settings code and a long press on Login. */
    private void settings() {
        d.type(R.id.password, SETTINGS_CODE);
        d.view(R.id.submit_button).performLongClick();
        d.follow(AppSettingsActivity.class);
    }

    private void databaseScreen() {
        d.click(R.id.btn_dbconfig);
        d.follow(DatabaseConfig.class);
    }

    /** Settings → POS masters → a new payment "Voucher" → back to the settings. */
    private void addVoucher() {
        d.click(R.id.bttn_pos_master_generation);
        d.follow(PosMasterActivity.class);
        clickRow(R.id.master_list, "Payment");
        RecyclerView payments = d.current.findViewById(R.id.fragment_container).findViewById(R.id.master_list);
        payments.getChildAt(0).performClick();
        d.idle();
        d.type(R.id.item_en_name, "Voucher");
        d.type(R.id.item_ar_name, "voucher");
        d.click(R.id.button_save);
        assertNotNull(voucher());
        d.click(R.id.btn_close);
    }

    private Object voucher() {
        return d.db().getPaymentDao().queryBuilder().where(PaymentDao.Properties.PaymentName.eq("Voucher")).unique();
    }

    /** Clicks the function tile with this label (scrolling the grid to it). */
    private void tile(String label) {
        RecyclerView tiles = d.view(R.id.available_pos_functions);
        for (int i = 0; i < tiles.getAdapter().getItemCount(); i++) {
            tiles.scrollToPosition(i);
            d.idle();
            View tile = tiles.findViewHolderForAdapterPosition(i).itemView;
            if (shows(tile, label)) {
                tile.performClick();
                d.idle();
                return;
            }
        }
        throw new AssertionError("no tile " + label);
    }

    /** Clicks the row of a list on the topmost window that shows this text. */
    private void clickRow(int listId, String text) {
        ViewGroup list = d.view(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                list.getChildAt(i).performClick();
                d.idle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Picks the entry with this text in the list of the topmost dialog. */
    private void clickListRow(String text) {
        ListView list = find(AppDriver.windows().get(AppDriver.windows().size() - 1), ListView.class);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                list.performItemClick(list.getChildAt(i), i, i);
                d.idle();
                return;
            }
        }
        throw new AssertionError("no entry " + text);
    }

    private static String toast() {
        // a toast's view stands in its own window, not inside the screen
        org.junit.Assert.assertNull(ShadowToast.getLatestToast().getView().getParent());
        TextView shown = ShadowToast.getLatestToast().getView().findViewById(R.id.text);
        return shown.getText().toString();
    }

    private static <V extends View> V find(View v, Class<V> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
