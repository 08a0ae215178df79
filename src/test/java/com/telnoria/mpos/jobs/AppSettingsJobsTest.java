/*
 * Robolectric tests of the admin settings screen, reached by long-pressing Login on the launched
 * app, against a local BackOfficeServer that each test starts before and stops after. The
 * `register` helper fills the key, device name and server address and presses Register. The
 * screen's messages, the saved preferences and the greenDAO tables are then checked. Which back
 * office is running decides whether registration seeds the menu or reports a refusal.
 */
package com.telnoria.mpos.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.telnoria.mpos.R;
import com.telnoria.mpos.dao.MenuItemDao;
import com.telnoria.mpos.dao.UserDao;
import com.telnoria.mpos.network.AppRegistrationDetail;
import com.telnoria.mpos.view.activity.AppSettingsActivity;
import com.telnoria.mpos.view.activity.XLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import backoffice.BackOfficeServer;

/**
 * The admin settings screen (login long-press): online registration with the first menu download
 * from the back office and the settings toggles.
 */
@RunWith(RobolectricTestRunner.class)
public class AppSettingsJobsTest {

    private BackOfficeServer backOffice;
    private String server;

    @Before
    public void startBackOffice() throws Exception {
        // Port 0 lets the server choose a free port, and the value start returns becomes the port
        // in `server`, the address typed into the form.
        backOffice = new BackOfficeServer(new File("stubs/backoffice/data.json"));
        server = "127.0.0.1:" + backOffice.start(0);
    }

    @After
    public void stopBackOffice() {
        backOffice.stop();
    }

    /** Login screen: the password field, long-press on Login, the settings screen it opens. */
    private static AppSettingsActivity openSettings(AppDriver d, String password) {
        // The password is typed before the long-press, so the settings screen opens for whatever
        // the field holds.
        d.type(R.id.password, password);
        d.view(R.id.submit_button).performLongClick();
        return d.follow(AppSettingsActivity.class);
    }

    /**
     * Leaves the app at whatever register produced (a dialog or a status line); callers check that
     * result themselves.
     */
    private void register(AppDriver d, String key) {
        d.type(R.id.et_registration, key);
        d.type(R.id.et_devicename, "Till 1");
        d.type(R.id.etxt_ipaddress, server);
        d.click(R.id.btn_register);
    }

    @Test
    public void registersOnlineAndDownloadsTheMenu() {
        AppDriver d = new AppDriver().launch();
        openSettings(d, "22450504");
        register(d, "48291");
        // The five-digit key gets the validregisterkey message in a system dialog instead of
        // registering.
        assertEquals(d.app.getString(R.string.validregisterkey), d.text(android.R.id.message));

        // button1 closes that dialog so the form fields are reachable again for the six-digit key.
        d.click(android.R.id.button1);
        register(d, "482913");
        assertEquals(d.app.getString(R.string.connected_server), d.text(R.id.txt_initializeustatus));
        // The registration is stored as JSON under "registrationdetail"; the empty default would
        // make Gson return null and the field reads fail.
        AppRegistrationDetail registration = new Gson().fromJson(d.prefs().getString("registrationdetail", ""), AppRegistrationDetail.class);
        assertEquals("1", registration.appID);
        assertEquals("Till 1", registration.deviceName);
        assertEquals(AppRegistrationDetail.trialAppSecretKey, registration.secretKey);
        assertEquals(server, d.prefs().getString("ip_address", ""));
        // A successful download leaves exactly the data of stubs/backoffice/data.json: bill
        // numbers start at 1000, item 101 and the manager user.
        assertEquals(1000, (int) d.db().getBillNoDao().loadAll().get(0).getBillNo());
        assertEquals("Cheese Sandwich", d.db().getMenuItemDao().queryBuilder()
                .where(MenuItemDao.Properties.Itemid.eq(101)).unique().getItemEname());
        assertEquals("manager", d.db().getUserDao().queryBuilder()
                .where(UserDao.Properties.Password.eq("1234")).unique().getUserName());
        // the zone the back office holds: the device logs in and dine-in shows it
        d.click(R.id.btn_initialize);
        d.follow(XLoginActivity.class);
        d.login(AppDriver.MANAGER);
        assertEquals("Hall", d.text(R.id.zoneSpinner));
    }

    @Test
    public void backOfficeThatRefusesTheSignatureIsShown() throws Exception {
        // a back office that gave this device another key than the one the app signs with
        File data = new File("target/backoffice-otherkey/data.json");
        // The edited copy goes under target so the stub file stays unchanged for the other tests.
        data.getParentFile().mkdirs();
        String json = new String(Files.readAllBytes(new File("stubs/backoffice/data.json").toPath()), StandardCharsets.UTF_8);
        // Only the quoted "APP_STATE_TRIAL" value is replaced, so the server holds a different key
        // for the device than the one the app signs with.
        Files.write(data.toPath(), json.replace("\"APP_STATE_TRIAL\"", "\"OTHER_KEY\"").getBytes(StandardCharsets.UTF_8));
        // The server from @Before is stopped before a new one is bound; @After then stops the
        // replacement.
        backOffice.stop();
        backOffice = new BackOfficeServer(data);
        server = "127.0.0.1:" + backOffice.start(0);

        AppDriver d = new AppDriver().launch();
        openSettings(d, "22450504");
        register(d, "482913");
        assertEquals("Request not authorised", d.text(R.id.txt_initializeustatus));
        // Zero menu items shows the refusal stopped the download before anything was stored.
        assertEquals(0, d.db().getMenuItemDao().count());
    }

    @Test
    public void settingsTogglesAreKept() {
        AppDriver d = new AppDriver().launch();
        // Registering offline first seeds the users, so the manager PIN opens the settings screen
        // here.
        d.registerTrial();
        openSettings(d, AppDriver.MANAGER);
        d.click(R.id.switch_kotopion);
        d.click(R.id.rb_tendamt_validation_enable);
        d.click(R.id.switch_summary_kitchen_print);
        d.click(R.id.bttn_secondary_display);
        d.type(R.id.txtInvoiceCount, "2");
        d.click(R.id.btnInvoice);
        d.type(R.id.txtMail, "owner@cafe.example");
        d.click(R.id.btn_mail);
        // Each default is the opposite of the expected value, so a key that was never written
        // fails the assertion.
        assertFalse(d.prefs().getBoolean("kotoption", true));
        assertTrue(d.prefs().getBoolean("tendamtvalidation", false));
        assertTrue(d.prefs().getBoolean("summarykitchenprint", false));
        assertTrue(d.prefs().getBoolean("secondary_display", false));
        assertEquals(2, d.prefs().getInt("invoice_print_count", 1));
        assertEquals("owner@cafe.example", d.prefs().getString("TOEMAIL", ""));

        // the SMS phone number must have 8 digits
        d.click(R.id.btn_phone);
        // Four digits; the comment above requires eight, so this save is refused.
        d.type(R.id.txtPhoneNumber, "5512");
        d.click(R.id.btn_phone);
        assertEquals(d.app.getString(R.string.invalid_phone), d.text(android.R.id.message));
        // The refused number leaves "smsphonenumber" unset, so the empty default comes back.
        assertEquals("", d.prefs().getString("smsphonenumber", ""));
    }
}
