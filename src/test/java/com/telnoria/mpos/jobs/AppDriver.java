package com.telnoria.mpos.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnoria.mpos.R;
import com.telnoria.mpos.dao.DaoSession;
import com.telnoria.mpos.dao.PrinterMaster;
import com.telnoria.mpos.dboperation.DbOperation;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Drives the app the way a user does: starts it from its manifest, registers the offline trial through
 * the app's own screens (which seeds the master data from the bundled master.txt) and logs in. Tests
 * then press buttons by id on whatever window is on top (activity, dialog or popup).
 * The users of master.txt: manager 1234 (designation 1, every privilege), cashier 2222, waiter 3333,
 * driver 4444.
 */
public class AppDriver {

    public static final String MANAGER = "1234";
    public static final String CASHIER = "2222";

    public final Application app = RuntimeEnvironment.getApplication();
    public Activity current;
    /** Called with each screen the driver starts (the launcher saves a picture of it). */
    public java.util.function.Consumer<Activity> onScreen = activity -> { };
    /** Called with each started service intent that runServices takes. */
    public java.util.function.Consumer<Intent> onService = intent -> { };
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    /** Launcher → trial registration → login as the manager: the app's home screen. */
    public static AppDriver start() {
        AppDriver driver = new AppDriver().launch();
        driver.registerTrial();
        driver.login(MANAGER);
        return driver;
    }

    /**
     * Starts the launcher activity of the manifest on a 1280x800 landscape tablet whose user granted the
     * phone and storage permissions, and follows it to the login screen. Background Rx work runs on the
     * thread that subscribes, so idle() finishes it.
     */
    public AppDriver launch() {
        RuntimeEnvironment.setQualifiers("w1280dp-h800dp-land-mdpi");
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> Schedulers.trampoline());
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        start(launcher.activityInfo.name, main);
        while (follow() != null) {
        }
        return this;
    }

    /**
     * Offline trial registration: "Register here" → LicenceDetailFragment "30-day trial" → the outlet
     * form (CommonItemCreationDialog type 22) → Save → Yes. The "ready" broadcast then makes the login
     * screen store master.txt.
     */
    public void registerTrial() {
        click(R.id.functions);
        click(R.id.btnTrialVersion);
        fillOutlet("Harbour Road Cafe", "outlet@cafe.example", "22001100", "55001100");
        click(R.id.btnRegister);
        click(R.id.alert_ok);
    }

    /** Fills the outlet part of the registration form (area, block, street and gedda get fixed values). */
    public void fillOutlet(String name, String email, String tel, String mobile) {
        type(R.id.txtOutletName, name);
        type(R.id.txtOutletEmail, email);
        type(R.id.txtOutletTel, tel);
        type(R.id.txtOutletMobile, mobile);
        type(R.id.txtOutletArea, "Old Town");
        type(R.id.txtOutletBlock, "4");
        type(R.id.txtOutletStreet, "Harbour Road");
        type(R.id.txtOutletGedda, "2");
    }

    /** Types the password on the login screen, presses Login and follows to the screen it opens. */
    public Activity login(String password) {
        type(R.id.password, password);
        click(R.id.submit_button);
        follow();
        return current;
    }

    /** Starts the next activity the app asked for (of this app), or returns null when there is none. */
    public Activity follow() {
        idle();
        Intent next;
        do {
            next = shadowOf(app).getNextStartedActivity();
        } while (next != null && (next.getComponent() == null
                || !next.getComponent().getPackageName().equals(app.getPackageName())));
        if (next == null) {
            return null;
        }
        return start(next.getComponent().getClassName(), next);
    }

    /** Like follow(), checking the screen it reaches. */
    public <T extends Activity> T follow(Class<T> type) {
        Activity activity = follow();
        if (!type.isInstance(activity)) {
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + activity);
        }
        return type.cast(activity);
    }

    private Activity start(String name, Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            if (current != null && current.isFinishing()) {
                controllers.get(controllers.size() - 1).pause().stop().destroy();
            }
            controllers.add(controller);
            current = controller.setup().get();
            idle();
            onScreen.accept(current);
            return current;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs what the main looper holds. A screen
     * that recreated itself (language, theme) is current again afterwards.
     */
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        if (!controllers.isEmpty()) {
            current = controllers.get(controllers.size() - 1).get();
        }
    }

    /** Idles until the condition holds (for work on real threads, e.g. printing), at most 10 s. */
    public void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The shown view with this id in the topmost window that has one (dialogs and popups included). */
    @SuppressWarnings("unchecked")
    public <V extends View> V view(int id) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = roots.get(i).findViewById(id);
            if (found != null && found.isShown()) {
                return (V) found;
            }
        }
        throw new AssertionError("no shown view " + app.getResources().getResourceEntryName(id));
    }

    public void click(int id) {
        View view = reachable(id);
        if (!view.performClick() && !(view instanceof CompoundButton)) {
            throw new AssertionError("nothing listens to " + app.getResources().getResourceEntryName(id));
        }
        idle();
    }

    public void type(int id, String text) {
        this.<TextView>reachable(id).setText(text);
        idle();
    }

    /**
     * The shown view with this id, if a user could reach it: brought into view where a scrolling parent
     * holds it, then its centre lies in the visible part of its window and no other shown view is drawn
     * over that point.
     */
    public <V extends View> V reachable(int id) {
        V view = view(id);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle();
        Rect visible = new Rect();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        int x = at[0] + view.getWidth() / 2;
        int y = at[1] + view.getHeight() / 2;
        if (!view.getGlobalVisibleRect(visible) || !visible.contains(x, y)) {
            throw new AssertionError(view + " can't be seen: its centre " + x + "," + y + " is outside its window");
        }
        List<View> order = new ArrayList<>();
        drawingOrder(view.getRootView(), order);
        for (View other : order.subList(order.indexOf(view) + 1, order.size())) {
            if (other.isShown() && !isDescendant(other, view) && draws(other)
                    && other.getGlobalVisibleRect(visible) && visible.contains(x, y)) {
                throw new AssertionError(view + " is covered by " + other);
            }
        }
        return view;
    }

    /** The views of this tree in the order they are drawn (a parent before its children, children by z, then index). */
    private static void drawingOrder(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            List<View> children = new ArrayList<>();
            for (int i = 0; i < group.getChildCount(); i++) {
                children.add(group.getChildAt(i));
            }
            children.sort(Comparator.comparing(View::getZ));
            for (View child : children) {
                drawingOrder(child, out);
            }
        }
    }

    private static boolean isDescendant(View view, View ancestor) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == ancestor) {
                return true;
            }
        }
        return false;
    }

    /** Whether the view paints something a user sees: a background, a text, a picture, or a control. */
    private static boolean draws(View view) {
        return view.getBackground() != null || view.isClickable()
                || view instanceof TextView && ((TextView) view).getText().length() > 0
                || view instanceof ImageView && ((ImageView) view).getDrawable() != null;
    }

    public String text(int id) {
        return this.<TextView>view(id).getText().toString();
    }

    /** The roots of all windows, oldest first. */
    @SuppressWarnings("unchecked")
    public static List<View> windows() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            return new ArrayList<>((List<View>) views.get(instance));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The app's own injected objects: DaoMaster, preferences, MposCartImpl, the session user. */
    public DbOperation appObjects() {
        return new DbOperation(app);
    }

    public DaoSession db() {
        return appObjects().master.newSession();
    }

    public SharedPreferences prefs() {
        return appObjects().preferences;
    }

    /**
     * Points the bill printer and every kitchen printer at a network printer (the stand-in) on this
     * host, and switches the internal printer off.
     */
    public void usePrinter(String host) {
        prefs().edit().putBoolean("prefInternalPrinter", false).putString("billPrinterIpaddress", host).commit();
        DaoSession session = db();
        for (PrinterMaster printer : session.getPrinterMasterDao().loadAll()) {
            printer.setPrinterConfig(host);
            session.getPrinterMasterDao().update(printer);
        }
    }

    /** Runs the intent services the app started (PrinterService, DineInDbProcess, ...) as the system would. */
    @SuppressWarnings("unchecked")
    public void runServices() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            onService.accept(intent);
            try {
                Class<?> type = intent.getComponent() == null ? Object.class : Class.forName(intent.getComponent().getClassName());
                if (IntentService.class.isAssignableFrom(type)) {
                    Robolectric.buildIntentService((Class<? extends IntentService>) type, intent).create().handleIntent().destroy();
                }
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    /** Hands a finished activity's result back to the screen below it, as the system does. */
    public void returnResult(Activity finished, Activity below) {
        idle();
        assertTrue(finished.isFinishing());
        shadowOf(below).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        // the finished screen is no longer seen, and the screen below is the current one again
        finished.getWindow().getDecorView().setVisibility(View.GONE);
        controllers.stream().filter(controller -> controller.get() == finished).findFirst().ifPresent(controller -> {
            controllers.remove(controller);
            controller.pause().stop().destroy();
        });
        current = below;
        idle();
    }
}
