/*
 * Drives PaymentActivity through Robolectric on a cart set up with a cash and a card payment type,
 * a user, a bill number and registration details. In one test, 4 by card plus cash settles a
 * 10.000 bill. In the other, a cash tend of 5 is refused. Results are read back through a
 * separately injected activity, so the checks rely on it sharing the database the launched screen
 * writes.
 */
package com.telnoria.mpos.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.telnoria.mpos.MposApp;
import com.telnoria.mpos.R;
import com.telnoria.mpos.dao.BillNo;
import com.telnoria.mpos.dao.Cart;
import com.telnoria.mpos.dao.DaoSession;
import com.telnoria.mpos.dao.Payment;
import com.telnoria.mpos.dao.SalesPaymentDetails;
import com.telnoria.mpos.dao.SalesPaymentDetailsDao;
import com.telnoria.mpos.dao.User;
import com.telnoria.mpos.misc.TabOrderDetail;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The payment screen as the cart opens it (request 1003, a counter sale of 10.000): part paid by
 * card with its auth code and the rest in cash, stored as a sale; and a cash tend short of the
 * bill, which is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {

    /**
     * This activity is never launched; only its injected fields are used, to seed and read the
     * shared data.
     */
    private PaymentActivity injected;

    @Before
    public void setUp() {
        // Work scheduled on the IO scheduler runs on the calling thread, so stored payments exist
        // by the time the test asserts.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        MposApp app = (MposApp) RuntimeEnvironment.getApplication();
        injected = new PaymentActivity();
        app.getAppComponent().inject(injected);
        DaoSession session = injected.master.newSession();
        session.getPaymentDao().insert(new Payment(101, "CASH", "", 0.0, false, true, -1, new Date(), -1, new Date()));
        session.getPaymentDao().insert(new Payment(102, "VISA", "", 0.0, true, true, -1, new Date(), -1, new Date()));
        session.getUserDao().insert(new User(null, 1, "cashier", "1", "Cashier", 2, 1, true));
        session.getBillNoDao().insert(new BillNo(null, new Date(), 1, 1001, false, new Date(), 0, 0, 0, false, 0L));
        // Registration details go into the injected preferences as a JSON string.
        injected.preferences.edit().putString("registrationdetail", "{\"appID\":\"1\",\"locationID\":1}").commit();
        // A counter sale of transaction type 4 with gross 10.0, matching the gross_amt extra
        // passed when the screen opens.
        injected.mposCart.initialize(new Cart("T1", true, -1, 4, 0.0, 1, -1, -1L, -1, " ", -1, false,
                "COUNTER", 10.0, -1, 0.0, 0.0));
    }

    @After
    public void tearDown() {
        // Restores the default schedulers so the trampoline does not carry into other tests.
        RxJavaPlugins.reset();
    }

    private PaymentActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)
                .putExtra("taborder", new TabOrderDetail())
                .putExtra("gross_amt", "10.000");
        // setup() takes the activity through create, start and resume, and idle then runs whatever
        // it posted.
        PaymentActivity activity = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks a view by id and runs the main looper, so the work the click posts finishes before
     * the next step.
     */
    private static void key(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    @Test
    public void cardAndCashSettleTheBill() {
        PaymentActivity activity = open();
        // Selects the payment at position 1; the stored rows below show the 4 landing on payment
        // 102.
        activity.onPaymentDetailClickListener(1);
        ((EditText) activity.findViewById(R.id.et_misc)).setText("4");
        key(activity, R.id.key_tend);
        // Tendering on the card payment opens the card detail dialog, found here by its tag.
        DialogFragment card = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CardDetailInputFragment");
        assertNotNull(card);
        ((EditText) card.requireView().findViewById(R.id.etxt_card_no)).setText("4111");
        ((EditText) card.requireView().findViewById(R.id.etxt_auth_code)).setText("123456");
        card.requireView().findViewById(R.id.btn_apply).performClick();
        idle();
        // With 4 tended by card, settling puts the remaining 10 - 4 = 6 on payment 101.
        key(activity, R.id.btn_settle);

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(shadow.getResultIntent().getBooleanExtra("paymentsdetailstorestatus", false));
        SalesPaymentDetailsDao payments = injected.master.newSession().getSalesPaymentDetailsDao();
        // unique() throws if a payment ID has more than one row, so each tender must be stored
        // exactly once.
        SalesPaymentDetails cash = payments.queryBuilder().where(SalesPaymentDetailsDao.Properties.PaymentID.eq(101)).unique();
        SalesPaymentDetails visa = payments.queryBuilder().where(SalesPaymentDetailsDao.Properties.PaymentID.eq(102)).unique();
        assertEquals(6.0, cash.getAmount(), 0.001);
        assertEquals(4.0, visa.getAmount(), 0.001);
        // The card's auth code, not its number, is kept as the remark.
        assertEquals("123456", visa.getRemark());
    }

    @Test
    public void shortCashTendIsRefused() {
        PaymentActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_misc)).setText("5");
        key(activity, R.id.key_tend);
        // Settling with 5 tended against a 10.000 bill shows the alert, keeps the screen open and
        // stores no sale.
        key(activity, R.id.btn_settle);

        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("AlertDialog"));
        assertFalse(activity.isFinishing());
        assertEquals(0, injected.master.newSession().getSalesMasterDao().count());
    }
}
