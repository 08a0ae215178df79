/*
 * AppLauncher hands AppDriver a callback that names and saves a picture of each screen it reports,
 * launches the app, and checks which activity is current at the end. Native graphics mode makes
 * the views really draw into the bitmap that snap writes.
 */
package com.telnoria.mpos;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.telnoria.mpos.jobs.AppDriver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host's part: starts the app from its manifest (Application, then the launcher activity), follows the
 * activities it starts and saves a PNG of each screen under target/screens/.
 * Run it with: mvn -B test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    /**
     * Pre-incremented in the callback, so the first screen is 01 and, say, the third screen of
     * class Foo is saved as 03-Foo.png.
     */
    private int screen;

    @Test
    public void startsAtTheLoginScreen() {
        AppDriver driver = new AppDriver();
        // Set before launch so that the very first screen is captured too.
        driver.onScreen = activity -> snap(activity, String.format("%02d-%s.png", ++screen, activity.getClass().getSimpleName()));
        driver.launch();
        assertEquals("XLoginActivity", driver.current.getClass().getSimpleName());
    }

    static void snap(Activity activity, String file) {
        View root = activity.getWindow().getDecorView();
        // Measured and laid out at exactly 1280 by 800 before drawing, so the picture has the
        // bitmap's size whatever size the window had.
        root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1280, 800);
        Bitmap bitmap = Bitmap.createBitmap(1280, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // mkdirs returns false when the folder already exists; that result is ignored.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, file))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // Wrapped unchecked so snap needs no throws clause and can be called from the onScreen
            // lambda.
            throw new UncheckedIOException(e);
        }
    }
}
