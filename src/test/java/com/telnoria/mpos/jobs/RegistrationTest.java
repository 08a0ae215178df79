/*
 * The tests drive the app's first start, offline trial registration, licence request and licence
 * response through a fresh AppDriver, clicking and typing by view id. They then check the
 * registration record that the app keeps as JSON under "registrationdetail" in its preferences.
 * record() parses that JSON again on every call, so each call sees the latest saved state and not
 * an earlier copy. The last test writes that key itself and launches again to stand in for elapsed
 * days, so the order of edits and launches matters there.
 */
package com.telnoria.mpos.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.telnoria.mpos.R;
import com.telnoria.mpos.dao.DaoSession;
import com.telnoria.mpos.network.AppRegistrationDetail;
import com.telnoria.mpos.view.activity.XLoginActivity;
import com.telnoria.mpos.view.fragment.UsbAccessFragment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

/** First start, offline trial registration with the master data, licence request and response. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    /**
     * JUnit makes a new test instance for each test method, so every test gets its own driver.
     */
    private final AppDriver app = new AppDriver();

    @Test
    public void firstStartStoresTheDefaultRecordAndOpensLogin() {
        app.launch();
        assertTrue(app.current instanceof XLoginActivity);
        assertEquals(AppRegistrationDetail.newAppSecretKey, record().secretKey);
        assertEquals(0, record().licenseDays);
        assertEquals(app.app.getString(R.string.newUserRegisterHere), app.text(R.id.functions));
    }

    @Test
    public void offlineTrialRegistrationStoresTheOutletAndSeedsTheMasterData() {
        app.launch();
        app.click(R.id.functions);
        app.click(R.id.btnTrialVersion);
        // The phone "2200110" has seven digits where the accepted "22001100" has eight; the
        // register click is refused with invalid_phone and the record keeps the new-install key.
        app.fillOutlet("Harbour Road Cafe", "outlet@cafe.example", "2200110", "55001100");
        app.click(R.id.btnRegister);
        assertEquals(app.app.getString(R.string.invalid_phone), app.<TextView>view(R.id.txtOutletTel).getError().toString());
        assertEquals(AppRegistrationDetail.newAppSecretKey, record().secretKey);

        // Only the phone field is retyped; the other fields keep what fillOutlet entered.
        app.type(R.id.txtOutletTel, "22001100");
        app.click(R.id.btnRegister);
        // The record is checked only after the alert is dismissed.
        app.click(R.id.alert_ok);
        AppRegistrationDetail record = record();
        assertEquals(AppRegistrationDetail.trialAppSecretKey, record.secretKey);
        assertEquals("Harbour Road Cafe", record.outletDetails.outletName);
        String licenceKey = app.prefs().getString("LICENSE_KEY", "");
        assertFalse(licenceKey.isEmpty());
        // The licence key is kept under its own preference and must differ from the record's
        // secret key.
        assertNotEquals(licenceKey, record.secretKey);
        assertEquals(app.app.getString(R.string.functions), app.text(R.id.functions));

        // The seeded row counts and values are asserted exactly, so any change to the seeded
        // master data must be matched here.
        DaoSession db = app.db();
        assertEquals(4, db.getUserDao().count());
        assertEquals(4, db.getTranTypeMasterDao().count());
        assertEquals(5, db.getMenuItemDao().count());
        assertEquals(11, db.getModuleMasterDao().count());
        assertEquals(1000, (int) db.getBillNoDao().loadAll().get(0).getBillNo());
        assertEquals("ZONE1", db.getZoneMasterDao().loadAll().get(0).zoneName);
        assertEquals(1, db.getAllTableDao().count());
    }

    @Test
    public void licenceRequestWaitsForAUsbStick() {
        app.launch();
        app.click(R.id.functions);
        app.click(R.id.btnLicReq);
        // Choosing the licence request relabels btnRegister with the register string.
        assertEquals(app.app.getString(R.string.register), app.text(R.id.btnRegister));
        app.fillOutlet("Harbour Road Cafe", "outlet@cafe.example", "22001100", "55001100");
        app.click(R.id.btnRegister);
        app.click(R.id.alert_ok);

        // The details are kept (the app runs as a trial meanwhile) and the USB dialog waits for a stick:
        // REQLIC.txt is written, and copied, only once one is attached. There is none here.
        assertEquals(AppRegistrationDetail.trialAppSecretKey, record().secretKey);
        assertTrue(usbDialog().isVisible());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "TelnoriaPOS/AppRegisterDetail/REQLIC.txt").exists());
    }

    @Test
    public void theTrialCountsItsDaysAndALicenceFileTheRunMakesIsRefused() throws Exception {
        app.launch();
        app.registerTrial();
        // Next start, overlays allowed: the login screen shows the licence screen with the days left.
        ShadowSettings.setCanDrawOverlays(true);
        app.launch();
        // With licenseDays still 0, the trial button reads 30 days left.
        assertEquals(app.app.getString(R.string.continueToUse30DaysFreeTrail, 30), app.text(R.id.btnTrialVersion));

        // A response file made by this run, where the app keeps the one it copies from the stick.
        AppRegistrationDetail made = record();
        made.secretKey = "made-by-this-run";
        File response = new File(Environment.getExternalStorageDirectory(), "TelnoriaPOS/AppRegisterDetail/AJWANPOSLIC.txt");
        // mkdirs creates the folder first, since Files.write fails when the parent directory is
        // missing.
        response.getParentFile().mkdirs();
        Files.write(response.toPath(), new Gson().toJson(made).getBytes(StandardCharsets.UTF_8));
        app.click(R.id.btnLicRes);
        assertTrue(usbDialog().isVisible());
        // Clicking the response button only opened the USB dialog; the file written above was not
        // read into the record.
        assertEquals(AppRegistrationDetail.trialAppSecretKey, record().secretKey);

        // Thirty closed business days later (each day end adds one to licenseDays) the trial is over.
        AppRegistrationDetail expired = record();
        expired.licenseDays = 30;
        // commit() writes synchronously, so the launch on the next line already reads licenseDays
        // 30.
        app.prefs().edit().putString("registrationdetail", new Gson().toJson(expired)).commit();
        app.launch();
        assertFalse(app.view(R.id.btnTrialVersion).isEnabled());
        app.type(R.id.password, AppDriver.MANAGER);
        app.click(R.id.submit_button);
        assertEquals(app.app.getString(R.string.pleaseUpdateLicense), app.text(R.id.alert_message));
        // After the refused login, follow() has no next screen to return.
        assertNull(app.follow());
    }

    private AppRegistrationDetail record() {
        // Gson returns null for an empty string, so this is null when nothing is stored under the
        // key, and callers that read a field then throw.
        return new Gson().fromJson(app.prefs().getString("registrationdetail", ""), AppRegistrationDetail.class);
    }

    private UsbAccessFragment usbDialog() {
        // The cast assumes the current activity is an AppCompatActivity; the lookup is null if no
        // fragment has that tag, and isVisible() then throws.
        return (UsbAccessFragment) ((AppCompatActivity) app.current).getSupportFragmentManager()
                .findFragmentByTag("CommonItemCreationDialog");
    }
}
