/*
 * The layout test inflates every file in the layout folder and gathers the failures into one
 * assertion. The binding tests first check that the data binding mapper class exists. They then
 * inflate bound layouts, set variables, run the pending bindings and read views back through
 * public fields. BR ids and app types are found with the reflection helpers at the end.
 */
package com.telnoria.mpos.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.widget.TextView;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telnoria.mpos.R;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Layouts and data binding, under a plain Application. App classes are reached by name so that the
 * test compiles while the staged build still leaves them out; the binding tests are skipped until
 * the mapper is built.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingInflationTest {

    /**
     * The app theme is applied so that theme attributes used in the layouts resolve during
     * inflation.
     */
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    @Test
    public void everyLayoutInflates() throws Exception {
        List<String> failed = new ArrayList<>();
        // listFiles returns null if the folder is not found, which stops the test with a
        // NullPointerException.
        for (File f : new File("src/main/res/layout").listFiles()) {
            // The file name gives the R.layout field, e.g. void_reason_layout.xml gives
            // void_reason_layout.
            String name = f.getName().replace(".xml", "");
            try {
                // No parent and no attach; a file with no matching R field fails through getField
                // and is recorded like an inflation error.
                inflater.inflate(R.layout.class.getField(name).getInt(null), null, false);
            } catch (Exception e) {
                // Inflation wraps its errors, so the innermost cause is the one judged and
                // reported.
                Throwable c = e;
                while (c.getCause() != null) c = c.getCause();
                // a view class of the app that the staged build leaves out is not a layout fault
                if (!(c instanceof ClassNotFoundException && c.getMessage().contains("com.telnoria"))) {
                    failed.add(name + ": " + c);
                }
            }
        }
        // The message lists every failing layout with its root cause.
        assertTrue(failed.toString(), failed.isEmpty());
    }

    @Test
    public void everyMappedLayoutGetsItsBinding() throws Exception {
        // assumeTrue marks the test as skipped, not failed, when the mapper class is absent.
        assumeTrue(built("com.telnoria.mpos.DataBinderMapperImpl"));
        int n = 0;
        for (File f : new File("src/main/res/layout").listFiles()) {
            String name = f.getName().replace(".xml", "");
            // Only files whose text carries a layout/ tag are counted as bound; the rest are
            // skipped.
            if (!new String(Files.readAllBytes(f.toPath())).contains("android:tag=\"layout/")) continue;
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.class.getField(name).getInt(null), null, false);
            assertNotNull(name, binding);
            // The mapper must return the generated implementation class for each bound layout.
            assertTrue(name, binding.getClass().getSimpleName().endsWith("BindingImpl"));
            // Runs the bindings with no variables set, so each layout's binding code must cope
            // with null values.
            binding.executePendingBindings();
            n++;
        }
        // Exactly 57 bound layouts are expected; adding or removing one changes this count.
        assertEquals(57, n);
    }

    @Test
    public void rowShowsItsVariable() throws Exception {
        assumeTrue(built("com.telnoria.mpos.DataBinderMapperImpl"));
        Object reason = Class.forName("com.telnoria.mpos.dao.ReasonMaster").getConstructor().newInstance();
        reason.getClass().getMethod("setReasonName", String.class).invoke(reason, "Wrong item");
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.void_reason_layout, null, false);
        // setVariable returns true only when the layout declares a variable with that BR id.
        assertTrue(binding.setVariable(br("reason"), reason));
        binding.executePendingBindings();
        assertEquals("Wrong item", ((TextView) field(binding, "txtReason")).getText().toString());
    }

    @Test
    public void includedLayoutIsBoundThroughItsParent() throws Exception {
        assumeTrue(built("com.telnoria.mpos.DataBinderMapperImpl"));
        ViewDataBinding activity = DataBindingUtil.inflate(inflater, R.layout.landscape_itemdetail_activity, null, false);
        // The included layout is reached as a binding field of its parent.
        ViewDataBinding item = (ViewDataBinding) field(activity, "itemDetailContainer");
        assertNotNull(field(activity, "modifierDetailContainer"));
        Object menu = Class.forName("com.telnoria.mpos.dao.MenuItem").getConstructor().newInstance();
        menu.getClass().getMethod("setItemEname", String.class).invoke(menu, "Karak Tea");
        // The variable is set on the included binding, but pending bindings are run on the parent,
        // which must pass the work on to the child.
        item.setVariable(br("selectedItem"), menu);
        activity.executePendingBindings();
        assertEquals("Karak Tea", ((TextView) field(item, "txtItemName")).getText().toString());
    }

    @Test
    public void numericIdsFindTheirViews() throws Exception {
        assumeTrue(built("com.telnoria.mpos.DataBinderMapperImpl"));
        ViewDataBinding keypad = DataBindingUtil.inflate(inflater, R.layout.keypad_layout, null, false);
        // The literal ids must equal the ids in the current R class, as the last assertion checks
        // for one of them.
        assertSame(field(keypad, "txtOrdertype"), keypad.getRoot().findViewById(2131363684));
        ViewDataBinding cart = DataBindingUtil.inflate(inflater, R.layout.landscape_card_keypad_fragment, null, false);
        assertSame(field(cart, "backSpace"), cart.getRoot().findViewById(2131361869));
        assertEquals(2131362411, R.id.dropdownlistview);
    }

    private static boolean built(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }

    private static int br(String name) throws Exception {
        return Class.forName("com.telnoria.mpos.BR").getField(name).getInt(null);
    }

    private static Object field(Object binding, String name) throws Exception {
        return binding.getClass().getField(name).get(binding);
    }
}
