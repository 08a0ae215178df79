/*
 * Robolectric tests that drive the login screen through AppDriver and check the screens, toasts
 * and stored state. Each test launches the app and registers the trial first, then types a
 * password (plus a user name when that setting is on) or swipes a card. A refused login must leave
 * a toast and no next screen. An accepted one must open HomeScreenActivity and record the user in
 * appObjects(). One test checks that the login screen's language and theme choices are stored and
 * shown.
 */
package com.telnoria.mpos.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.telnoria.mpos.R;
import com.telnoria.mpos.dao.UserDao;
import com.telnoria.mpos.misc.AdvanceOrderPrint;
import com.telnoria.mpos.misc.LangUtils;
import com.telnoria.mpos.misc.User;
import com.telnoria.mpos.utils.AidlCardUtil;
import com.telnoria.mpos.view.activity.HomeScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.CardReader;

/** Log in (password, user name and password, card) and the login screen's language and theme. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * JUnit builds a new test instance per test method, so each test gets its own driver and must
     * call launch() before using it.
     */
    private final AppDriver app = new AppDriver();

    @Test
    public void passwordLoginOpensTheHomeScreen() {
        app.launch();
        app.registerTrial();
        app.type(R.id.password, "9999");
        app.click(R.id.submit_button);
        assertEquals("Invalid password", ShadowToast.getTextOfLatestToast());
        // The test expects follow() to give null here, meaning the refused password opened no next
        // screen.
        assertNull(app.follow());
        // an inactive user's password is refused too
        UserDao users = app.db().getUserDao();
        // The cashier row is found by its password; greenDAO's unique() throws if more than one
        // user matches.
        com.telnoria.mpos.dao.User cashier = users.queryBuilder().where(UserDao.Properties.Password.eq(AppDriver.CASHIER)).unique();
        cashier.setActiveStatus(false);
        users.update(cashier);
        // Both refusals show the same text, so without this reset the next assert could pass on
        // the earlier toast.
        ShadowToast.reset();
        app.type(R.id.password, AppDriver.CASHIER);
        app.click(R.id.submit_button);
        assertEquals("Invalid password", ShadowToast.getTextOfLatestToast());
        assertNull(app.follow());

        assertTrue(app.login(AppDriver.MANAGER) instanceof HomeScreenActivity);
        User user = app.appObjects().user;
        assertEquals(1, user.userid);
        assertEquals("manager", user.username);
        assertEquals(1, user.designationID);
        assertEquals(4, app.<RadioGroup>view(R.id.trantypeList).getChildCount());
        // The home screen is expected to start AdvanceOrderPrint; startedServices() reads the
        // whole queue, so later checks would find no started services.
        assertTrue(startedServices().contains(AdvanceOrderPrint.class.getName()));
    }

    @Test
    public void userNameLoginChecksTheNameWithThePassword() {
        app.launch();
        app.registerTrial();
        app.prefs().edit().putBoolean("setting_user_name", true).commit();
        // The second launch makes the login screen start with the user-name setting already
        // stored.
        app.launch();
        app.type(R.id.username, "cashier");
        app.type(R.id.password, AppDriver.MANAGER);
        app.click(R.id.submit_button);
        // A right password under the wrong user name is refused with a different message than a
        // bad password alone.
        assertEquals("Invalid username and password", ShadowToast.getTextOfLatestToast());
        assertNull(app.follow());

        app.type(R.id.username, "manager");
        assertTrue(app.login(AppDriver.MANAGER) instanceof HomeScreenActivity);
        assertEquals("manager", app.appObjects().user.username);
    }

    @Test
    public void aSwipedCardLogsIn() throws Exception {
        CardReader reader = new CardReader();
        Intent service = new Intent("com.sunmi.mainservice.MainService").setPackage("com.sunmi.mscardservice");
        // The bind intent is mapped to the CardReader before connectCardService, so the bind made
        // there reaches this reader.
        shadowOf(app.app).setComponentNameAndServiceForBindServiceForIntent(service,
                new ComponentName("com.sunmi.mscardservice", "com.sunmi.mainservice.MainService"), reader);
        AidlCardUtil.getInstance().connectCardService(app.app);
        app.launch();
        app.registerTrial();
        app.prefs().edit().putBoolean("msr_reader", true).commit();
        // Relaunching makes the screen start with the card-reader setting on.
        app.launch();

        assertTrue(reader.swipe("%B9999^CARD^?"));
        // Idling lets the swipe's result run on the main looper before the toast is read.
        app.idle();
        assertEquals("Invalid password", ShadowToast.getTextOfLatestToast());
        assertNull(app.follow());
        assertTrue(reader.swipe("%B1234^MANAGER^?"));
        app.follow(HomeScreenActivity.class);
        assertEquals("manager", app.appObjects().user.username);
    }

    @Test
    public void arabicAndAColourThemeAreChosenOnTheLoginScreen() {
        app.launch();
        app.click(R.id.arabic);
        assertEquals("ar", LangUtils.getLanguage(app.app));
        assertTrue(app.<RadioButton>view(R.id.arabic).isChecked());
        assertEquals(View.LAYOUT_DIRECTION_RTL, app.current.getResources().getConfiguration().getLayoutDirection());
        assertEquals("تسجيل الدخول", app.current.getString(R.string.login));

        app.click(R.id.color_spinner);
        ListView colours = app.view(R.id.dropdownlistview);
        // Picking row 10 of the colour list should store GreenTheme1 under "selected_style" and
        // show that theme's Arabic label.
        colours.performItemClick(colours.getAdapter().getView(10, null, colours), 10, 10);
        app.idle();
        assertEquals(R.style.GreenTheme1, app.prefs().getInt("selected_style", 0));
        assertEquals("أخضر", app.text(R.id.color_spinner));
    }

    /**
     * Reads Robolectric's queue of started-service intents until it is empty, keeping the class
     * names of those with an explicit component.
     */
    private java.util.List<String> startedServices() {
        java.util.List<String> names = new java.util.ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(app.app).getNextStartedService()) != null) {
            if (intent.getComponent() != null) {
                names.add(intent.getComponent().getClassName());
            }
        }
        return names;
    }
}
