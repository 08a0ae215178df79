/*
 * Entry screen that applies the saved theme, stores a default app registration when none is found,
 * and hands off to XLoginActivity. The injected preferences and event bus must be set before the
 * theme lookup; the activity registers on the bus in onCreate and unregisters in onDestroy, so
 * FetchItemEvent results reach handleSomethingElse on the main thread. A fetch error shows a
 * failure text and, when the event carries a menu, a dialog whose text getMessage picks from the
 * error code. A denied phone-state permission shows ErrorDialog, whose OK button ends the process.
 */
package com.telnoria.mpos.view.activity;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.telnoria.mpos.MposApp;
import com.telnoria.mpos.R;
import com.telnoria.mpos.databinding.ActivitySplashScreenBinding;
import com.telnoria.mpos.job.events.FetchItemEvent;
import com.telnoria.mpos.misc.InternetConnectionValidator;
import com.telnoria.mpos.network.AppRegistrationDetail;
import com.google.gson.Gson;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SplashScreenActivity extends AppCompatActivity {

    /**
     * Ties the permission request to the matching branch in onRequestPermissionsResult.
     */
    private static final int REQUEST_PHONE_STATE_PERMISSION = 895;

    @Inject
    EventBus eventBus;
    @Inject
    SharedPreferences preferences;
    ActivitySplashScreenBinding activitySplashScreenBinding;
    boolean isXlargeType = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        ((MposApp) getApplication()).getAppComponent().inject(this);

        // Preferences are read here, so the inject call must come first; setTheme must precede
        // setContentView so the layout inflates with the chosen style. A stored value of 0 or less
        // leaves the activity's current theme.
        int theme = preferences.getInt("selected_style", R.style.AppTheme);
        if (theme > 0) {
            setTheme(theme);
        }

        activitySplashScreenBinding = DataBindingUtil.setContentView(this, R.layout.activity_splash_screen);
        // Paired with unregister in onDestroy; without it the subscriber method never receives
        // events.
        eventBus.register(this);

        final boolean connected = InternetConnectionValidator.isInternetAvailable(this);


        activitySplashScreenBinding.imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startLoginActivity();
                finish();
            }
        });

        String deviceName = (String) activitySplashScreenBinding.getRoot().getTag();
        if(deviceName != null && !deviceName.isEmpty())
            isXlargeType = true;
        else
            isXlargeType = false;

        isXlargeType = true;
        // With the flag true, both outcomes of isAppRegister open XLoginActivity and finish the
        // splash; the unregistered case first stores a default registration.
        if(isXlargeType) {
            if(!isAppRegister()) {
                createDefaultAppDetail();
                startActivity(new Intent(this, XLoginActivity.class));
                finish();
            }else {
                startActivity(new Intent(this, XLoginActivity.class));
                finish();
            }
        }else {
            // Online, the connection layout is shown unless the "rbemenuoption" preference is
            // true; offline, it is hidden and the check-internet message appears.
            if (connected) {
                //connect to network
                if (!preferences.getBoolean("rbemenuoption", false))
                    activitySplashScreenBinding.connectionLayout.setVisibility(View.VISIBLE);
            } else {
                activitySplashScreenBinding.connectionLayout.setVisibility(View.INVISIBLE);
                activitySplashScreenBinding.errorText.setText(getString(R.string.check_internet));
                activitySplashScreenBinding.errorText.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Returns true only when "registrationdetail" holds JSON whose appID is not blank. Empty or
     * whitespace text gives false without parsing, and any exception while parsing or reading
     * appID is printed and also ends as false.
     */
    private boolean isAppRegister(){
        boolean isAppRegister = false;
        try {
            Gson gson = new Gson();
            String response = preferences.getString("registrationdetail", "");
            if (response.trim().length() == 0) {
                isAppRegister = false;
            } else {
                AppRegistrationDetail appRegistrationDetail = gson.fromJson(response, AppRegistrationDetail.class);
                if (appRegistrationDetail.appID.trim().length() == 0) {
                    isAppRegister = false;
                }else{
                    isAppRegister = true;
                }

            }
        }catch (Exception er){er.printStackTrace();}

        return isAppRegister;
    }

    /**
     * Stores a registration with zero licence days and the class's newAppSecretKey, other fields
     * left as the class sets them; apply() makes the value visible at once while the disk write
     * happens asynchronously.
     */
    private void createDefaultAppDetail(){
        AppRegistrationDetail appRegistrationDetail = new AppRegistrationDetail();
        appRegistrationDetail.licenseDays = 0;
        appRegistrationDetail.secretKey = AppRegistrationDetail.newAppSecretKey;
        Gson gson = new Gson();
        String response = gson.toJson(appRegistrationDetail);
        preferences.edit().putString("registrationdetail",response).apply();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_PHONE_STATE_PERMISSION) {
            // Anything but exactly one granted result counts as a denial, including the empty
            // array a cancelled request returns.
            if (grantResults.length != 1 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ErrorDialog.newInstance(getString(R.string.device_id_permission))
                        .show(getFragmentManager(), "error_fragment");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Asks for READ_PHONE_STATE; the answer comes back through onRequestPermissionsResult with the
     * same code.
     */
    private void requestForDeviceIDPermission() {
        ActivityCompat.requestPermissions(this,
                new String[]{android.Manifest.permission.READ_PHONE_STATE},REQUEST_PHONE_STATE_PERMISSION);
    }

    /** Shows an error message dialog. */
    public static class ErrorDialog extends DialogFragment {

        private static final String ARG_MESSAGE = "message";

        /**
         * The message is kept in the fragment arguments so it survives if the system recreates the
         * dialog.
         */
        public static ErrorDialog newInstance(String message) {
            ErrorDialog dialog = new ErrorDialog();
            Bundle args = new Bundle();
            args.putString(ARG_MESSAGE, message);
            dialog.setArguments(args);
            return dialog;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new android.app.AlertDialog.Builder(getActivity())
                    .setMessage(getArguments().getString(ARG_MESSAGE))
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Finishes the host activity, then System.exit(0) ends the whole
                            // process.
                            getActivity().finish();
                            System.exit(0);
                        }
                    })
                    .create();
        }

    }


    @Override
    protected void onDestroy() {

        // Unregistering before super.onDestroy stops the bus from holding a reference to this
        // activity.
        eventBus.unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSomethingElse(FetchItemEvent fetchItemEvent) {

        // On success only the flag case acts: the new-task and clear-task flags empty the back
        // stack so back does not return to the splash.
        if(!fetchItemEvent.errorStatus) {
            if(isXlargeType){
                Intent intent = new Intent(this, XLoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();

            }

        }else{
            activitySplashScreenBinding.connectionLayout.setVisibility(View.INVISIBLE);
            activitySplashScreenBinding.errorText.setText(getString(R.string.failed_connection));
            activitySplashScreenBinding.errorText.setVisibility(View.VISIBLE);

            // The dialog appears only when the event carries a menu, whose error code picks the
            // text.
            if(fetchItemEvent.menu != null){
                String errorDescription = getMessage(fetchItemEvent.menu.error);
                new AlertDialog.Builder(this)
                        .setTitle(R.string.exit_title)
                        .setMessage(errorDescription)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();

            }
        }
    }

    public String getMessage(int errorCode){
        String message;
        // Codes 900 to 904 map to specific strings, e.g. 902 gives max_device_limit; any other
        // code, including 0, gives unknown_exp.
        switch (errorCode){
            case 900:
                message = getString(R.string.license_format_issue);
                break;
            case 901:
                message = getString(R.string.invalid_license);
                break;
            case 902:
                message = getString(R.string.max_device_limit);
                break;
            case 903:
                message = getString(R.string.device_not_found);
                break;
            case 904:
                message = getString(R.string.unauthorized_device);
                break;
            default:
                message = getString(R.string.unknown_exp);
                break;
        }
        return message;
    }

    public void startLoginActivity(){

    }

}
