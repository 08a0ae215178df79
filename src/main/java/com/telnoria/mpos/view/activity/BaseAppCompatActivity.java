/*
 * Base activity that keeps the window in sticky immersive fullscreen and offers a registration
 * check backed by shared preferences. onCreate hides the system bars at once, then registers a
 * listener that hides them again whenever the fullscreen flag is found cleared. Window focus
 * changes and activity results are only logged and then passed to the superclass.
 * checkAppRegistrationStatus reads a JSON record stored under "registrationdetail" and decodes it
 * with Gson.
 */
package com.telnoria.mpos.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.telnoria.mpos.AppPref;
import com.telnoria.mpos.network.AppRegistrationDetail;

public class BaseAppCompatActivity extends AppCompatActivity
{
    private static final String TAG = "BaseAppCompatActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate()");
        // Hides the bars before the listener is attached, so the first frame is already fullscreen
        // without waiting for a visibility callback.
        hideSystemUI();

        this.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
                new View.OnSystemUiVisibilityChangeListener()
                {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility)
                    {
                        // Note that system bars will only be "visible" if none of the
                        // LOW_PROFILE, HIDE_NAVIGATION, or FULLSCREEN flags are set.
                        if((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0)
                        {
                            // A cleared fullscreen bit means the bars have come back, for example
                            // after the user brought them in, so the full set of hide flags is
                            // applied again.
                            hideSystemUI();
                        }
                        else
                        {
                            Log.d(TAG, "step 2 : onSystemUiVisibilityChange");
                        }
                    }
                });
    }

    private void hideSystemUI()
    {
        // Starts from the decor view's current flags and only ORs bits in, so any visibility bits
        // already set are kept.
        int newUiOptions = this.getWindow().getDecorView().getSystemUiVisibility();

        //set the new UI options
        newUiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // The two layout flags keep content laid out as if the bars were gone, so the view does
        // not resize each time they appear or hide.
        newUiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        newUiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;//hide navigation bar
        newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        // Sticky immersive lets a swipe show the bars only briefly rather than leaving immersive
        // mode.
        newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        this.getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        Log.d(TAG, "step 1 : onWindowFocusChanged");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "requestCode = " + requestCode + " : resultCode = " + resultCode);
    }

    /**
     * True while the stored registration record is missing or still carries the unregistered
     * marker, that is while the device has yet to be registered.
     */
    public boolean checkAppRegistrationStatus()
    {
        // A missing key yields the empty default, which skips Gson and makes the method return
        // true.
        String json = getSharedPreferences(AppPref.APP_PREF, MODE_PRIVATE).getString("registrationdetail", "");
        AppRegistrationDetail detail = json.isEmpty() ? null : new Gson().fromJson(json, AppRegistrationDetail.class);
        // For example, a stored record whose secretKey equals newAppSecretKey returns true, as
        // does one with no secretKey; any other key returns false. Malformed JSON makes Gson
        // throw, and this method does not catch it.
        return detail == null || detail.secretKey == null
                || AppRegistrationDetail.newAppSecretKey.equals(detail.secretKey);
    }
}
