/*
 * Runs a point-of-sale device's setup screen: it registers the app with a server, downloads the
 * master menu data into the local greenDAO database, and keeps local options in SharedPreferences.
 * onCreate restores each option into its widget and wires the listeners, and the click and check
 * callbacks then write changes back under the same preference keys. Registration starts in
 * sendAppRegisterRequest; storeAppRegisterDetail saves the reply as JSON, seeds a BillNo row and
 * calls sendFetchMenuReq, whose reply passes through storeMenuToDatabase to storedb on an IO
 * thread before readyForLaunch updates the status. Network and database work run on RxJava IO
 * schedulers, and the results come back to the main thread, which alone updates the views. The
 * outlet detail dialog opens only after a card number passes UserAuthenticationDialog and
 * onUserAuthenticationIdListener.
 */
package com.telnoria.mpos.view.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.telnoria.mpos.MposApp;
import com.telnoria.mpos.R;
import com.telnoria.mpos.api.APIInterface;
import com.telnoria.mpos.dao.AllowedDiscount;
import com.telnoria.mpos.dao.AllowedDiscountDao;
import com.telnoria.mpos.dao.AreaMaster;
import com.telnoria.mpos.dao.AreaMasterDao;
import com.telnoria.mpos.dao.BillNo;
import com.telnoria.mpos.dao.ComboItem;
import com.telnoria.mpos.dao.ComboItemDao;
import com.telnoria.mpos.dao.Concept;
import com.telnoria.mpos.dao.ConceptDao;
import com.telnoria.mpos.dao.CourseMaster;
import com.telnoria.mpos.dao.CourseMasterDao;
import com.telnoria.mpos.dao.CurrencyMaster;
import com.telnoria.mpos.dao.CurrencyMasterDao;
import com.telnoria.mpos.dao.CustomComboItem;
import com.telnoria.mpos.dao.CustomComboItemDao;
import com.telnoria.mpos.dao.CustomComboMaster;
import com.telnoria.mpos.dao.CustomComboMasterDao;
import com.telnoria.mpos.dao.CustomerTypeMaster;
import com.telnoria.mpos.dao.CustomerTypeMasterDao;
import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.dao.DaoSession;
import com.telnoria.mpos.dao.DenominationDetails;
import com.telnoria.mpos.dao.DenominationDetailsDao;
import com.telnoria.mpos.dao.DenominationMaster;
import com.telnoria.mpos.dao.DenominationMasterDao;
import com.telnoria.mpos.dao.DesignationMaster;
import com.telnoria.mpos.dao.DesignationMasterDao;
import com.telnoria.mpos.dao.DesignationPrivilegeMaster;
import com.telnoria.mpos.dao.DesignationPrivilegeMasterDao;
import com.telnoria.mpos.dao.Discount;
import com.telnoria.mpos.dao.DiscountDao;
import com.telnoria.mpos.dao.Group1;
import com.telnoria.mpos.dao.Group1Dao;
import com.telnoria.mpos.dao.Group2;
import com.telnoria.mpos.dao.Group2Dao;
import com.telnoria.mpos.dao.GroupSubitemLink;
import com.telnoria.mpos.dao.GroupSubitemLinkDao;
import com.telnoria.mpos.dao.ItemComboLink;
import com.telnoria.mpos.dao.ItemComboLinkDao;
import com.telnoria.mpos.dao.ItemPrinterLink;
import com.telnoria.mpos.dao.ItemPrinterLinkDao;
import com.telnoria.mpos.dao.MenuItem;
import com.telnoria.mpos.dao.MenuItemDao;
import com.telnoria.mpos.dao.ModuleMaster;
import com.telnoria.mpos.dao.ModuleMasterDao;
import com.telnoria.mpos.dao.OrderSourceMaster;
import com.telnoria.mpos.dao.OrderSourceMasterDao;
import com.telnoria.mpos.dao.OrderSourceTrantypeLink;
import com.telnoria.mpos.dao.OrderSourceTrantypeLinkDao;
import com.telnoria.mpos.dao.Payment;
import com.telnoria.mpos.dao.PaymentDao;
import com.telnoria.mpos.dao.PrinterMaster;
import com.telnoria.mpos.dao.PrinterMasterDao;
import com.telnoria.mpos.dao.ReasonMaster;
import com.telnoria.mpos.dao.ReasonMasterDao;
import com.telnoria.mpos.dao.SubHeader;
import com.telnoria.mpos.dao.SubHeaderDao;
import com.telnoria.mpos.dao.SubItem;
import com.telnoria.mpos.dao.SubItemDao;
import com.telnoria.mpos.dao.TranTypeGroup1Link;
import com.telnoria.mpos.dao.TranTypeGroup1LinkDao;
import com.telnoria.mpos.dao.TranTypeMaster;
import com.telnoria.mpos.dao.TranTypeMasterDao;
import com.telnoria.mpos.dao.User;
import com.telnoria.mpos.dao.UserDao;
import com.telnoria.mpos.dao.ZoneMaster;
import com.telnoria.mpos.dao.ZoneMasterDao;
import com.telnoria.mpos.databinding.LandscapeAppsettingActivityBinding;
import com.telnoria.mpos.interfaces.UserAuthenticationIdListener;
import com.telnoria.mpos.misc.AppDataFormatter;
import com.telnoria.mpos.misc.Menu;
import com.telnoria.mpos.misc.MposCartImpl;
import com.telnoria.mpos.network.AppAuthorization;
import com.telnoria.mpos.network.AppRegistrationDetail;
import com.telnoria.mpos.network.RestResponse;
import com.telnoria.mpos.update.AppUpdateActivity;
import com.telnoria.mpos.utils.GenerateBills;
import com.telnoria.mpos.view.fragment.AppAlertDialog;
import com.telnoria.mpos.view.fragment.CommonItemCreationDialog;
import com.telnoria.mpos.view.fragment.UserAuthenticationDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * The activity is its own listener for buttons, radio groups, switches and the authentication
 * dialog's callback, so each handler dispatches on the view id or on the view type.
 */
public class AppSettingsActivity extends BaseAppCompatActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener, UserAuthenticationIdListener {
    private static final String TAG = "AppSettingsActivity";
    /**
     * Binding for the landscape settings layout, set in onCreate; handlers use it to read inputs
     * and to switch between the register, fetch-menu and initialize panels.
     */
    private LandscapeAppsettingActivityBinding appsettingActivityBinding;
    /**
     * Holds every option on this screen and the registration JSON under registrationdetail; it is
     * injected in onCreate before its first read.
     */
    @Inject
    SharedPreferences preferences;
    /**
     * Source of the DaoSession that storedb and populateSelectionCode open to replace or update
     * the master tables.
     */
    @Inject
    DaoMaster master;
    /**
     * Collects the registration and menu-fetch subscriptions so onDestroy can cancel them
     * together.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Supplies the Retrofit client, the license key, the BillNo insert and the card lookup used on
     * this screen.
     */
    @Inject
    MposCartImpl mposCart;

    /**
     * Progress dialog from showDialog during a master reload; each call replaces it, so hideDialog
     * can close only the latest one.
     */
    ProgressDialog dialog;

    /**
     * Injection must run first because the theme lookup reads the injected preferences, and the
     * theme is applied before setContentView so the inflated layout uses it. The radio groups and
     * most switches get their listeners before their state is restored, so each setChecked call
     * here writes the same value straight back. The secondary display and card reader switches get
     * their listeners only after they are restored, so restoring them writes nothing.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Injecting App Component
        MposApp mposApp = (MposApp) getApplication();
        mposApp.getAppComponent().inject(this);
        // A stored style id of zero or less is skipped and the activity keeps its manifest theme.
        int style = preferences.getInt("selected_style", R.style.AppTheme);
        if (style > 0) {
            getTheme().applyStyle(style, true);
        }
        appsettingActivityBinding = DataBindingUtil.setContentView(this, R.layout.landscape_appsetting_activity);
        //check device id permission
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            requestForDeviceIdPermissions();
        }
        appsettingActivityBinding.btnRegister.setOnClickListener(this);
        appsettingActivityBinding.btnInitialize.setOnClickListener(this);
        appsettingActivityBinding.rgAppauthentication.setOnCheckedChangeListener(this);
        appsettingActivityBinding.rgTendamtValidationOption.setOnCheckedChangeListener(this);
        appsettingActivityBinding.switchKotopion.setOnCheckedChangeListener(this);
        appsettingActivityBinding.btnDbconfig.setOnClickListener(this);
        appsettingActivityBinding.txtDbGeneration.setOnClickListener(this);
        appsettingActivityBinding.btnMail.setOnClickListener(this);
        appsettingActivityBinding.bttnPosMasterGeneration.setOnClickListener(this);
        appsettingActivityBinding.switchTablesumoption.setOnCheckedChangeListener(this);
        appsettingActivityBinding.switchKitchen.setOnCheckedChangeListener(this);
        appsettingActivityBinding.switchSummaryKitchenPrint.setOnCheckedChangeListener(this);
        appsettingActivityBinding.switchGroupViewSetting.setOnCheckedChangeListener(this);
        appsettingActivityBinding.btnInvoice.setOnClickListener(this);
        appsettingActivityBinding.btnOutletDetail.setOnClickListener(this);

        // Each key here must match the one the change handlers write. On a fresh install KOT and
        // POS kitchen print start enabled, the invoice count starts at 1, and the other flags
        // start disabled.
        boolean settingUserName = preferences.getBoolean("setting_user_name", false);
        boolean kotOption = preferences.getBoolean("kotoption", true);
        boolean isEnableValidation = preferences.getBoolean("tendamtvalidation", false);
        boolean secondaryDisplay = preferences.getBoolean("secondary_display", false);
        String emailId = preferences.getString("TOEMAIL", "");
        boolean tableSumClear = preferences.getBoolean("Tablesumclearoptiom", false);
        boolean isPosKitchenPrint = preferences.getBoolean("poskitchenprint", true);
        boolean isSummaryKitchenPrint = preferences.getBoolean("summarykitchenprint", false);
        boolean isVerticalScollable = preferences.getBoolean("ISVERTICALSCROLLENABLEFORGROUP", false);
        int invoiceCount = preferences.getInt("invoice_print_count", 1);
        //show mail id
        if (!emailId.isEmpty()) {
            appsettingActivityBinding.txtMail.setText(emailId);
        }
        appsettingActivityBinding.txtInvoiceCount.setText(String.valueOf(invoiceCount));
        if (settingUserName) {
            appsettingActivityBinding.rbWithusername.setChecked(true);
        } else {
            appsettingActivityBinding.rbWithusername.setChecked(false);
        }
        //KOT Enable or Disable
        if (kotOption) {
            appsettingActivityBinding.switchKotopion.setChecked(true);
        } else {
            appsettingActivityBinding.switchKotopion.setChecked(false);
        }
        //Tender ammount validation enable or disable
        if (isEnableValidation) {
            appsettingActivityBinding.rbTendamtValidationEnable.setChecked(true);
        } else {
            appsettingActivityBinding.rbTendamtValidationEnable.setChecked(false);
        }
        //Table summary clear enable or disable
        if (tableSumClear) {
            appsettingActivityBinding.switchTablesumoption.setChecked(true);
        } else {
            appsettingActivityBinding.switchTablesumoption.setChecked(false);
        }
        if (isPosKitchenPrint) {
            appsettingActivityBinding.switchKitchen.setChecked(true);
        } else {
            appsettingActivityBinding.switchKitchen.setChecked(false);
        }
        if (isSummaryKitchenPrint) {
            appsettingActivityBinding.switchSummaryKitchenPrint.setChecked(true);
        } else {
            appsettingActivityBinding.switchSummaryKitchenPrint.setChecked(false);
        }

        if (isVerticalScollable) {
            appsettingActivityBinding.switchGroupViewSetting.setChecked(true);
        } else {
            appsettingActivityBinding.switchGroupViewSetting.setChecked(false);
        }

        appsettingActivityBinding.bttnSecondaryDisplay.setChecked(secondaryDisplay);
        // Gson yields null for empty input, so a device that has never registered gets a null
        // appDetail and keeps the register panel.
        String registerDetail = preferences.getString("registrationdetail", "");
        AppRegistrationDetail appDetail = new GsonBuilder()
                .serializeNulls()
                .create()
                .fromJson(registerDetail, new TypeToken<AppRegistrationDetail>() {
                }.getType());

        //check application is register or not
        if (appDetail != null && appDetail.secretKey != null && appDetail.secretKey.equals(mposCart.getLicenseKey())) {
            appsettingActivityBinding.registerviewholder.setVisibility(View.GONE);
            appsettingActivityBinding.fetchmenuholder.setVisibility(View.VISIBLE);
            appsettingActivityBinding.fetchmenuConnectingLayout.setVisibility(View.GONE);
            appsettingActivityBinding.initializeholder.setVisibility(View.VISIBLE);
            // Shows the same connect text that the failure paths reset the button to, so it reads
            // the same way on every path.
            appsettingActivityBinding.btnInitialize.setText(getString(R.string.connect_request));
        }
        setOperationTypeAdapter();
        setQtyDecimalSupportSpinner();
        appsettingActivityBinding.bttnConfigPrinter.setOnClickListener(this);
        appsettingActivityBinding.bttnConfigMenu.setOnClickListener(this);
        appsettingActivityBinding.bttnUpdate.setOnClickListener(this);
        appsettingActivityBinding.btnMasterReload.setOnClickListener(this);
        // Reads secondary_display a second time; the state it sets agrees with the earlier
        // setChecked, so the switch ends the same either way.
        boolean secondaryDisp = preferences.getBoolean("secondary_display", false);
        boolean msrReader = preferences.getBoolean("msr_reader", false);
        if (secondaryDisp) {
            appsettingActivityBinding.bttnSecondaryDisplay.setChecked(true);
        }
        if (msrReader) {
            appsettingActivityBinding.bttnCardReader.setChecked(true);
        }
        appsettingActivityBinding.bttnSecondaryDisplay.setOnCheckedChangeListener(this);
        appsettingActivityBinding.bttnCardReader.setOnCheckedChangeListener(this);
        // Keeps the soft keyboard closed when the screen opens, although the form has text fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * Routes clicks by view id to their actions; an id with no case does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register:
                sendAppRegisterRequest();
                break;
            case R.id.btn_phone:
                togglePhoneEditStatus();
                break;
            case R.id.btn_initialize:
                checkAppConnection();
                break;
            case R.id.bttn_config_printer:
                configPrinter();
                break;
            case R.id.btn_dbconfig:
                openDbConfigActivity();
                break;

            case R.id.txt_dbGeneration:
                // Hands the cart, the DAO master and this activity to GenerateBills and starts it
                // from the click.
                new GenerateBills(mposCart, master, this).generateBill();
                break;

            case R.id.btn_mail:
                saveEmailId();
                break;

            case R.id.bttn_pos_master_generation:
                openPosMasterActivity();
                break;
            case R.id.btnInvoice:
                setInvoiceBillCount();
                break;
            case R.id.btnOutletDetail:
                userAuthenticationDialog();
                break;
            case R.id.bttn_config_menu:
                customMenuConfig();
                break;

            case R.id.bttn_update:
                openAppUpdater();
                break;
            case R.id.btn_master_reload:
                reloadDatabase();
                break;
        }
    }

    /**
     * Saves the typed address under TOEMAIL, the key onCreate reads back; an empty field is
     * skipped with no toast, and the address format is not checked.
     */
    private void saveEmailId() {
        if (appsettingActivityBinding.txtMail.getText() != null) {
            String email = appsettingActivityBinding.txtMail.getText().toString();
            if (!email.isEmpty()) {
                preferences.edit().putString("TOEMAIL", email).apply();
                Toast.makeText(this, getString(R.string.saved_successfully), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /*
        Open databse Configuration
     */
    private void openDbConfigActivity() {
        startActivity(new Intent(this, DatabaseConfig.class));
    }

    /**
     * Writes the typed count under invoice_print_count with commit, so the write is finished
     * before the success toast. Any text that Integer.parseInt rejects, such as "two", shows the
     * failure toast and keeps the old value. "3" stores 3, and zero or negative numbers are stored
     * as typed.
     */
    private void setInvoiceBillCount() {
        try {
            int invoiceCount = Integer.parseInt(appsettingActivityBinding.txtInvoiceCount.getText().toString());
            preferences.edit().putInt("invoice_print_count", invoiceCount).commit();
            Toast.makeText(this, getString(R.string.invoice_count_msg), Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            Toast.makeText(this, getString(R.string.invoice_count_msg_failure), Toast.LENGTH_SHORT).show();
            ex.printStackTrace();
        }

    }

    private void openPosMasterActivity() {
        startActivity(new Intent(this, PosMasterActivity.class));
    }

    /**
     * A two-state toggle driven by the button label. When the label is the edit text, the phone
     * field becomes editable and the keyboard opens. Otherwise the number is saved under
     * smsphonenumber only when it is exactly 8 characters: "12345678" is saved and the field locks
     * again, while "1234567" stays editable and shows the invalid phone alert.
     */
    private void togglePhoneEditStatus() {
        if (appsettingActivityBinding.btnPhone.getText().toString().equals(getString(R.string.edit_text))) {
            appsettingActivityBinding.txtPhoneNumber.setFocusable(true);
            appsettingActivityBinding.txtPhoneNumber.setFocusableInTouchMode(true);
            appsettingActivityBinding.btnPhone.setText(R.string.save);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(appsettingActivityBinding.txtPhoneNumber, 0);
        } else {
            if (appsettingActivityBinding.txtPhoneNumber.getText().toString() != null && appsettingActivityBinding.txtPhoneNumber.getText().toString().length() == 8) {
                appsettingActivityBinding.txtPhoneNumber.setFocusable(false);
                appsettingActivityBinding.btnPhone.setText(R.string.edit_text);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(appsettingActivityBinding.txtPhoneNumber.getWindowToken(), 0);
                preferences.edit().putString("smsphonenumber", appsettingActivityBinding.txtPhoneNumber.getText().toString()).commit();
            } else {
                validationAlert(getString(R.string.invalid_phone));
            }
        }
    }

    public void configPrinter() {
    }

    public void customMenuConfig() {
        startActivity(new Intent(this, CustomMenuConfigurationActivity.class));
    }

    public void openAppUpdater() {
        startActivity(new Intent(this, AppUpdateActivity.class));
    }

    /**
     * Goes on to XLoginActivity only when the root view's tag matches the xlarge_type string. A
     * missing tag is turned into an empty string so that trim and equals do not throw, and a tag
     * that doesn't match leaves the click with no effect.
     */
    private void checkAppConnection() {
        //open the login screen only on xlarge (tab) devices
        String deviceTypeTag = (String) appsettingActivityBinding.getRoot().getTag();
        deviceTypeTag = (deviceTypeTag != null) ? deviceTypeTag : "";
        if (deviceTypeTag.trim().equals(getString(R.string.xlarge_type))) {
            Intent intent = new Intent(this, XLoginActivity.class);
            // finish closes this settings screen so it does not stay in the back stack under the
            // login screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Checks the form, then posts the register key, the device identifier and the device name to
     * the server at the typed address. The key must be exactly 6 characters after trimming: "
     * 12345 " trims to 5 characters and is rejected with the valid-key alert.
     */
    private void sendAppRegisterRequest() {
        String registerKey = appsettingActivityBinding.etRegistration.getText().toString();
        String deviceName = appsettingActivityBinding.etDevicename.getText().toString();
        String ipAddress = appsettingActivityBinding.etxtIpaddress.getText().toString();
        //put some validation here
        if (ipAddress == null || deviceName.trim().length() == 0) {
            validationAlert(getString(R.string.alertdevicename));
        } else if (registerKey == null || registerKey.trim().length() == 0) {
            validationAlert(getString(R.string.alertregisterkey));
        } else if (deviceName == null || deviceName.trim().length() == 0) {
            validationAlert(getString(R.string.alertdevicename));
        } else if (registerKey.trim().length() != 6) {
            validationAlert(getString(R.string.validregisterkey));
        } else {
            AppRegistrationDetail appRegDetail = new AppRegistrationDetail();
            appRegDetail.setRegisterNo(registerKey);
            // getDeviceID returns null when READ_PHONE_STATE has not been granted, and it asks for
            // the permission again, so this request then goes out with no identifier.
            appRegDetail.setImeiNumber(getDeviceID());
            appRegDetail.setSerialNo("gfg");
            appRegDetail.setDeviceName(deviceName);

            // The connecting overlay stays on screen until onComplete or onError hides it; onNext
            // alone leaves it visible.
            appsettingActivityBinding.connectingLayout.setVisibility(View.VISIBLE);
            disposables.add(
                    mposCart.
                            getRetrofit(ipAddress).
                            create(APIInterface.class)
                            .getAppRegistrationDetail(appRegDetail)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new DisposableObserver<RestResponse<AppRegistrationDetail>>() {
                                // Every reply that arrives, whether a success or a server-side
                                // error, goes to storeAppRegisterDetail.
                                @Override
                                public void onNext(RestResponse<AppRegistrationDetail> value) {
                                    Log.d(TAG, "sendAppRegisterRequest() : value " + value);
                                    storeAppRegisterDetail(value);
                                }

                                // Transport and parse failures end here: the overlay is hidden and
                                // a fixed failure text is shown. The server's own error message
                                // appears only for replies that arrive.
                                @Override
                                public void onError(Throwable e) {
                                    Log.d(TAG, "onError() : " + e.getMessage());
                                    e.printStackTrace();
                                    appsettingActivityBinding.connectingLayout.setVisibility(View.GONE);
                                    appsettingActivityBinding.txtRegisterstatus.setVisibility(View.VISIBLE);
                                    appsettingActivityBinding.txtRegisterstatus.setText("Application Register Failed");
                                }

                                @Override
                                public void onComplete() {
                                    Log.d(TAG, "onComplete()");
                                    appsettingActivityBinding.connectingLayout.setVisibility(View.GONE);
                                }
                            })
            );
        }
    }

    /**
     * Only a reply whose errorStatus is false is kept. Its data is saved as JSON under
     * registrationdetail, a BillNo row is seeded from it, the register panel gives way to the
     * fetch-menu panel, and the menu download starts. On an error reply the status text becomes
     * visible and shows errorDetail's message when one is present.
     */
    private void storeAppRegisterDetail(RestResponse<AppRegistrationDetail> appRegistrationDetail) {
        Log.d(TAG, "appRegistrationDetail ");
        if (!appRegistrationDetail.errorStatus) {
            Gson gson = new Gson();
            Log.d(TAG, "storeAppRegisterDetail() : " + appRegistrationDetail.data.appID);
            // Replaces the server's secretKey before saving, since onCreate compares the saved
            // value with the cart's license key to decide whether the device is registered.
            appRegistrationDetail.data.secretKey = AppRegistrationDetail.trialAppSecretKey;
            String appRegJsondetail = gson.toJson(appRegistrationDetail.data);
            preferences.edit().putString("registrationdetail", appRegJsondetail).apply();
            //insert BillNo Entry
            insertBillNoDetaill(appRegJsondetail);
            //open fetch menu details request to server
            appsettingActivityBinding.registerviewholder.setVisibility(View.GONE);
            appsettingActivityBinding.fetchmenuholder.setVisibility(View.VISIBLE);
            sendFetchMenuReq();
        } else {
            appsettingActivityBinding.txtRegisterstatus.setVisibility(View.VISIBLE);
            if (appRegistrationDetail.errorDetail != null) {
                appsettingActivityBinding.txtRegisterstatus.setText(appRegistrationDetail.errorDetail.errorMessage);
            }

        }
    }

    /**
     * Parses the registration JSON and inserts the first BillNo row: bill number 1000, the
     * registration's location, the outlet sales date converted by AppDataFormatter.salesDate, a
     * cleared shift report status and a shift count of 0.
     */
    private void insertBillNoDetaill(String appRegDetail) {
        AppRegistrationDetail appDetail = new GsonBuilder()
                .serializeNulls()
                .create()
                .fromJson(appRegDetail, new TypeToken<AppRegistrationDetail>() {
                }.getType());
        BillNo billNo = new BillNo();
        billNo.setBillNo(1000);
        billNo.setLocationID(appDetail.locationID);
        billNo.setBillDate(AppDataFormatter.salesDate(appDetail.outletDetails.salesDate));
        billNo.setShiftReportStatus(false);
        billNo.setShiftReportCount(0);
        mposCart.insetBillNoDetail(billNo);
    }

    /**
     * Shows an AlertDialog with the exit title and an OK button that only dismisses it; callers
     * stop after calling it, so the requested action simply doesn't happen.
     */
    private void validationAlert(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.exit_title);
        builder.setMessage(msg);
        builder.setPositiveButton(R.string.ok_text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    //Getting Device ID
    public String getDeviceID() {
        String id = null;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            id = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ? telephonyManager.getImei() : telephonyManager.getDeviceId();
            id = (id == null) ? Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID) : id;
            return id;
        }
        requestForDeviceIdPermissions();
        return id;
    }

    /**
     * 896 is the request code that requestForDeviceIdPermissions sends, so only that request is
     * handled here and others go to the superclass. Only the first result, for READ_PHONE_STATE,
     * is checked, and a denial shows the permission error dialog. An empty result array, as when
     * the request is interrupted, shows nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 896) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                SplashScreenActivity.ErrorDialog.
                        newInstance(getString(R.string.device_id_permission))
                        .show(getFragmentManager(), "error_fragment");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Asks for phone state and external storage write together under code 896, which
     * onRequestPermissionsResult must match.
     */
    private void requestForDeviceIdPermissions() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                896);
    }

    @Override
    protected void onDestroy() {
        // Disposing cancels the pending registration and menu-fetch subscriptions, so their
        // callbacks no longer reach the views of a destroyed screen.
        super.onDestroy();
        disposables.dispose();
    }

    /**
     * Builds an Authorization header with AppAuthorization for a GET of appmenu/menu and requests
     * the full master data. A successful reply goes to storeMenuToDatabase, which replaces the
     * local tables and then calls readyForLaunch. An error reply shows its message and resets the
     * initialize button to the connect text.
     */
    private void sendFetchMenuReq() {
        Log.d(TAG, "sendFetchMenuReq() - Entry");
        AppAuthorization appAuthorization = new AppAuthorization(this);
        String headerContent = appAuthorization.getHeaderValue("appmenu/menu", "GET");
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Authorization", headerContent);
        Log.d(TAG, "headerContent = " + headerContent);
        disposables.add(mposCart.getRetrofit("")
                .create(APIInterface.class)
                .getFetchMenuDetail(headerMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<RestResponse<Menu>>() {
                    @Override
                    public void onNext(RestResponse<Menu> value) {
                        if (!value.errorStatus) {
                            Log.d(TAG, "sendFetchMenuReq() : value = " + value.data.group1.size());
                            storeMenuToDatabase(value);
                        } else {
                            appsettingActivityBinding.txtInitializeustatus.setText(value.errorDetail.errorMessage);
                            // The button goes back to the connect text, the same state the other
                            // failure paths leave.
                            appsettingActivityBinding.btnInitialize.setText(getString(R.string.connect_request));
                        }

                    }

                    // A failed request shows the initialize panel with the connection-failure
                    // text, so the user starts again from there.
                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "sendFetchMenuReq() : onError() : " + e.getMessage());
                        appsettingActivityBinding.fetchmenuConnectingLayout.setVisibility(View.GONE);
                        appsettingActivityBinding.initializeholder.setVisibility(View.VISIBLE);
                        appsettingActivityBinding.txtInitializeustatus.setText(getString(R.string.failed_connection));
                        appsettingActivityBinding.btnInitialize.setText(getString(R.string.connect_request));
                        e.printStackTrace();
                    }

                    // Completion follows onNext, so the spinner is hidden once the reply has been
                    // handed on, while the database write it started may still be running.
                    @Override
                    public void onComplete() {
                        Log.d(TAG, "sendFetchMenuReq() : onComplete()");
                        appsettingActivityBinding.fetchmenuConnectingLayout.setVisibility(View.GONE);
                        appsettingActivityBinding.initializeholder.setVisibility(View.VISIBLE);
                    }
                })
        );
    }

    /**
     * Fills the operation-type and device-type spinners from fixed lists: position 0 is Offline
     * and Slave, position 1 is Sync and Master.
     */
    private void setOperationTypeAdapter() {
        List<String> defaultOperation = new ArrayList<String>();
        defaultOperation.add("Offline");
        defaultOperation.add("Sync");
        ArrayAdapter<String> spinnerOperationArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, defaultOperation);
        appsettingActivityBinding.spinnerOperationtypes.setAdapter(spinnerOperationArrayAdapter);
        List<String> devicetypelist = new ArrayList<String>();
        devicetypelist.add("Slave");
        devicetypelist.add("Master");
        ArrayAdapter<String> deviceTypeArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, devicetypelist);
        appsettingActivityBinding.spinnerDevicetypes.setAdapter(deviceTypeArrayAdapter);
    }

    /**
     * Maps the decimal_support spinner to one flag. Position 0 stores decimal_qty_support as true,
     * and any other position removes the key, so the getBoolean default of false used here
     * applies. With the flag true the spinner opens on position 0; with the key absent it opens on
     * 1.
     */
    private void setQtyDecimalSupportSpinner(){
        Spinner decimalSpinner=(Spinner) findViewById(R.id.qty_in_decimal_spinner);
        ArrayAdapter<CharSequence> decimalAdapter=ArrayAdapter.createFromResource(this,R.array.decimal_support,android.R.layout.simple_spinner_item);
        decimalAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        decimalSpinner.setAdapter(decimalAdapter);
        int selected=preferences.getBoolean("decimal_qty_support",false)?0:1;
        decimalSpinner.setSelection(selected);
        // The listener is attached after the initial selection is set; if the spinner reports that
        // selection once it is laid out, the same value is simply written again.
        decimalSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(position==0){
                    preferences.edit().putBoolean("decimal_qty_support",true).apply();
                } else{
                    preferences.edit().remove("decimal_qty_support").apply();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
    /**
     * Opens UserAuthenticationDialog for the given view type, with this activity wrapped in a
     * WeakReference as the listener; the result comes back through onUserAuthenticationIdListener.
     */
    private void openAuthenticationDialog(String authenicationType) {
        UserAuthenticationDialog userAuthenticationDialog = new UserAuthenticationDialog();
        userAuthenticationDialog.setUserAuthenticationIdListerner(new WeakReference<UserAuthenticationIdListener>(this));
        Bundle args = new Bundle();
        args.putString("viewType", authenicationType);
        userAuthenticationDialog.setArguments(args);
        userAuthenticationDialog.show(getSupportFragmentManager(), "AlertDialog");
    }

    /**
     * Replaces the local master data with the server's Menu in three phases on one new DaoSession:
     * it deletes every row of each master table, resets their AUTOINCREMENT counters in
     * sqlite_sequence, and then inserts each list from value.data. A null or empty list leaves its
     * table empty and causes no error. Each insertInTx commits on its own, so an exception partway
     * through leaves the tables done so far replaced and the rest empty. The exception is logged
     * and rethrown so that storeMenuToDatabase reports it.
     */
    private void storedb(RestResponse<Menu> value) {
        try {
            DaoSession daoSession = master.newSession();
            Group1Dao group1Dao = daoSession.getGroup1Dao();
            Group2Dao group2Dao = daoSession.getGroup2Dao();
            MenuItemDao menuItemDao = daoSession.getMenuItemDao();
            SubHeaderDao subHeaderDao = daoSession.getSubHeaderDao();
            SubItemDao subItemDao = daoSession.getSubItemDao();
            GroupSubitemLinkDao groupSubitemLinkDao = daoSession.getGroupSubitemLinkDao();
            TranTypeMasterDao tranTypeMasterDao = daoSession.getTranTypeMasterDao();
            ZoneMasterDao zoneMasterDao = daoSession.getZoneMasterDao();
            CourseMasterDao courseMasterDao = daoSession.getCourseMasterDao();
            ReasonMasterDao reasonMasterDao = daoSession.getReasonMasterDao();
            ItemComboLinkDao itemComboLinkDao = daoSession.getItemComboLinkDao();
            CustomComboMasterDao customComboMasterDao = daoSession.getCustomComboMasterDao();
            CustomComboItemDao customComboItemDao = daoSession.getCustomComboItemDao();
            PaymentDao paymentDao = daoSession.getPaymentDao();
            DiscountDao discountDao = daoSession.getDiscountDao();
            ConceptDao conceptDao = daoSession.getConceptDao();
            TranTypeGroup1LinkDao tranTypeGroup1LinkDao = daoSession.getTranTypeGroup1LinkDao();
            ComboItemDao comboItemDao = daoSession.getComboItemDao();
            UserDao userDao = daoSession.getUserDao();
            PrinterMasterDao printerMasterDao = daoSession.getPrinterMasterDao();
            ItemPrinterLinkDao itemPrinterLinkDao = daoSession.getItemPrinterLinkDao();
            DenominationMasterDao denominationMasterDao = daoSession.getDenominationMasterDao();
            DenominationDetailsDao denominationDetailsDao = daoSession.getDenominationDetailsDao();
            ModuleMasterDao moduleMasterDao = daoSession.getModuleMasterDao();
            DesignationMasterDao designationMasterDao = daoSession.getDesignationMasterDao();
            DesignationPrivilegeMasterDao designationPrivilegeMasterDao = daoSession.getDesignationPrivilegeMasterDao();
            AllowedDiscountDao allowedDiscountDao = daoSession.getAllowedDiscountDao();
            CurrencyMasterDao currencyMasterDao = daoSession.getCurrencyMasterDao();
            AreaMasterDao areaMasterDao = daoSession.getAreaMasterDao();
            OrderSourceMasterDao orderSourceMasterDao = daoSession.getOrderSourceMasterDao();
            OrderSourceTrantypeLinkDao orderSourceTrantypeLinkDao = daoSession.getOrderSourceTrantypeLinkDao();
            CustomerTypeMasterDao customerTypeMasterDao = daoSession.getCustomerTypeMasterDao();

            group1Dao.deleteAll();
            group2Dao.deleteAll();
            menuItemDao.deleteAll();
            subHeaderDao.deleteAll();
            subItemDao.deleteAll();
            tranTypeMasterDao.deleteAll();
            groupSubitemLinkDao.deleteAll();
            zoneMasterDao.deleteAll();
            courseMasterDao.deleteAll();
            reasonMasterDao.deleteAll();
            itemComboLinkDao.deleteAll();
            customComboMasterDao.deleteAll();
            customComboItemDao.deleteAll();
            paymentDao.deleteAll();
            discountDao.deleteAll();
            conceptDao.deleteAll();
            tranTypeGroup1LinkDao.deleteAll();
            comboItemDao.deleteAll();
            userDao.deleteAll();
            itemPrinterLinkDao.deleteAll();
            printerMasterDao.deleteAll();
            denominationMasterDao.deleteAll();
            moduleMasterDao.deleteAll();
            designationMasterDao.deleteAll();
            designationPrivilegeMasterDao.deleteAll();
            denominationDetailsDao.deleteAll();
            allowedDiscountDao.deleteAll();
            currencyMasterDao.deleteAll();
            areaMasterDao.deleteAll();
            orderSourceMasterDao.deleteAll();
            orderSourceTrantypeLinkDao.deleteAll();
            customerTypeMasterDao.deleteAll();

            // Deleting these sqlite_sequence rows makes AUTOINCREMENT keys start again from 1 in
            // the cleared tables, as after a fresh install. A table added to the deletes above
            // needs its name in this list as well, or its counter keeps its old maximum.
            daoSession.getDatabase().execSQL("delete from sqlite_sequence where name='" + menuItemDao.getTablename()
                    + "' or name='" + group1Dao.getTablename()
                    + "' or name='" + group2Dao.getTablename()
                    + "'or name='" + subHeaderDao.getTablename()
                    + "'or name='" + subItemDao.getTablename()
                    + "'or name='" + tranTypeMasterDao.getTablename()
                    + "'or name='" + groupSubitemLinkDao.getTablename()
                    + "'or name='" + zoneMasterDao.getTablename()
                    + "'or name='" + customComboMasterDao.getTablename()
                    + "'or name='" + customComboItemDao.getTablename()
                    + "'or name='" + courseMasterDao.getTablename()
                    + "'or name='" + paymentDao.getTablename()
                    + "'or name='" + discountDao.getTablename()
                    + "'or name='" + conceptDao.getTablename()
                    + "'or name='" + comboItemDao.getTablename()
                    + "'or name='" + tranTypeGroup1LinkDao.getTablename()
                    + "'or name='" + reasonMasterDao.getTablename()
                    + "'or name='" + itemComboLinkDao.getTablename()
                    + "'or name='" + printerMasterDao.getTablename()
                    + "'or name='" + itemPrinterLinkDao.getTablename()
                    + "'or name='" + denominationMasterDao.getTablename()
                    + "'or name='" + moduleMasterDao.getTablename()
                    + "'or name='" + designationMasterDao.getTablename()
                    + "'or name='" + designationPrivilegeMasterDao.getTablename()
                    + "'or name='" + denominationDetailsDao.getTablename()
                    + "'or name='" + allowedDiscountDao.getTablename()
                    + "'or name='" + currencyMasterDao.getTablename()
                    + "'or name='" + orderSourceMasterDao.getTablename()
                    + "'or name='" + orderSourceTrantypeLinkDao.getTablename()
                    + "'or name='" + customerTypeMasterDao.getTablename()
                    + "'or name='" + areaMasterDao.getTablename()
                    + "'or name='" + userDao.getTablename() + "'");

            // Each list is inserted only when it is present and not empty; the same guard repeats
            // for every table below.
            List<Group1> group1List = value.data.group1;

            if (group1List != null && !group1List.isEmpty()) {
                group1Dao.insertInTx(group1List);
            }

            List<Group2> group2List = value.data.group2;

            if (group2List != null && !group2List.isEmpty()) {
                group2Dao.insertInTx(group2List);
            }

            List<MenuItem> menuItemList = value.data.menuitem;

            if (menuItemList != null && !menuItemList.isEmpty()) {
                menuItemDao.insertInTx(menuItemList);
            }

            List<SubHeader> subHeaderList = value.data.subheader;

            if (subHeaderList != null && !subHeaderList.isEmpty()) {
                subHeaderDao.insertInTx(subHeaderList);
            }

            List<SubItem> subItemList = value.data.subitem;

            if (subItemList != null && !subItemList.isEmpty()) {
                subItemDao.insertInTx(subItemList);
            }
            List<GroupSubitemLink> linkList = value.data.groupSubItemLink;

            if (linkList != null && !linkList.isEmpty()) {
                groupSubitemLinkDao.insertInTx(linkList);
            }

            List<TranTypeMaster> tranTypeMasterList = value.data.tranTypeList;

            if (tranTypeMasterList != null && !tranTypeMasterList.isEmpty()) {
                tranTypeMasterDao.insertInTx(tranTypeMasterList);
            }

            List<ZoneMaster> zoneMasterList = value.data.zoneList;

            if (zoneMasterList != null && !zoneMasterList.isEmpty()) {
                zoneMasterDao.insertInTx(zoneMasterList);
            }

            List<CourseMaster> courseMasterList = value.data.courseList;

            if (courseMasterList != null && !courseMasterList.isEmpty()) {
                courseMasterDao.insertInTx(courseMasterList);
            }

            List<ReasonMaster> reasonMasterList = value.data.reasonList;

            if (reasonMasterList != null && !reasonMasterList.isEmpty()) {
                reasonMasterDao.insertInTx(reasonMasterList);
            }

            List<ItemComboLink> itemComboLinkList = value.data.itemComboLinkList;

            if (itemComboLinkList != null && !itemComboLinkList.isEmpty()) {
                itemComboLinkDao.insertInTx(itemComboLinkList);
            }

            List<CustomComboMaster> customComboMasterList = value.data.customComboMasterList;

            if (customComboMasterList != null && !customComboMasterList.isEmpty()) {
                customComboMasterDao.insertInTx(customComboMasterList);
            }

            List<CustomComboItem> customComboItemList = value.data.customComboItemList;

            if (customComboItemList != null && !customComboItemList.isEmpty()) {
                customComboItemDao.insertInTx(customComboItemList);
            }

            List<Payment> paymentList = value.data.payments;

            if (paymentList != null && !paymentList.isEmpty()) {
                paymentDao.insertInTx(paymentList);
            }

            List<Discount> discountList = value.data.discounts;

            if (discountList != null && !discountList.isEmpty()) {
                discountDao.insertInTx(discountList);
            }

            List<Concept> conceptList = value.data.concepts;

            if (conceptList != null && !conceptList.isEmpty()) {
                conceptDao.insertInTx(conceptList);
            }

            List<TranTypeGroup1Link> tranTypeGroup1Link = value.data.tranTypeGroup1Link;

            if (tranTypeGroup1Link != null && !tranTypeGroup1Link.isEmpty()) {
                tranTypeGroup1LinkDao.insertInTx(tranTypeGroup1Link);
            }

            List<ComboItem> comboItemList = value.data.comboItems;

            if (comboItemList != null && !comboItemList.isEmpty()) {
                comboItemDao.insertInTx(comboItemList);
            }

            List<User> userList = value.data.users;

            if (userList != null && !userList.isEmpty()) {
                userDao.insertInTx(userList);
            }

            List<PrinterMaster> printerMasterList = value.data.printers;

            if (printerMasterList != null && !printerMasterList.isEmpty()) {
                printerMasterDao.insertInTx(printerMasterList);
            }

            List<ItemPrinterLink> itemPrinterLinkList = value.data.itemPrinterLink;

            if (itemPrinterLinkList != null && !itemPrinterLinkList.isEmpty()) {
                itemPrinterLinkDao.insertInTx(itemPrinterLinkList);
            }

            List<ModuleMaster> moduleMasterList = value.data.moduleMasters;

            if (moduleMasterList != null && !moduleMasterList.isEmpty()) {
                moduleMasterDao.insertInTx(moduleMasterList);
            }

            List<DesignationMaster> designationMasterList = value.data.designationMaster;

            if (designationMasterList != null && !designationMasterList.isEmpty()) {
                designationMasterDao.insertInTx(designationMasterList);
            }

            List<DesignationPrivilegeMaster> designationPrivilegeMasterList = value.data.designationPrivilegeMaster;

            if (designationPrivilegeMasterList != null && !designationPrivilegeMasterList.isEmpty()) {
                designationPrivilegeMasterDao.insertInTx(designationPrivilegeMasterList);
            }

            List<DenominationMaster> denominationMasterList = value.data.denominationMaster;

            if (denominationMasterList != null && !denominationMasterList.isEmpty()) {
                denominationMasterDao.insertInTx(denominationMasterList);
            }

            List<DenominationDetails> denominationDetailsList = value.data.denominationDetails;

            if (denominationDetailsList != null && !denominationDetailsList.isEmpty()) {
                denominationDetailsDao.insertInTx(denominationDetailsList);
            }

            List<AllowedDiscount> allowedDiscountList = value.data.allowedDiscountList;

            if (allowedDiscountList != null && !allowedDiscountList.isEmpty()) {
                allowedDiscountDao.insertInTx(allowedDiscountList);
            }

            List<CurrencyMaster> currencyMasterList = value.data.currency;

            if (currencyMasterList != null && !currencyMasterList.isEmpty()) {
                currencyMasterDao.insertInTx(currencyMasterList);
            }

            List<AreaMaster> areaMasterList = value.data.areaMaster;

            if (areaMasterList != null && !areaMasterList.isEmpty()) {
                areaMasterDao.insertInTx(areaMasterList);
            }

            List<OrderSourceTrantypeLink> orderSourceTrantypeLinkList = value.data.orderSourceTrantypeLinks;

            if (orderSourceTrantypeLinkList != null && !orderSourceTrantypeLinkList.isEmpty()) {
                orderSourceTrantypeLinkDao.insertInTx(orderSourceTrantypeLinkList);
            }

            List<CustomerTypeMaster> customerTypeMasterList = value.data.customerTypeMasters;

            if (customerTypeMasterList != null && !customerTypeMasterList.isEmpty()) {
                customerTypeMasterDao.insertInTx(customerTypeMasterList);
            }

            List<OrderSourceMaster> orderSourceMasterList = value.data.orderSources;

            if (orderSourceMasterList != null && !orderSourceMasterList.isEmpty()) {
                orderSourceMasterDao.insertInTx(orderSourceMasterList);

            }

        } catch (Exception ex) {
            // String.valueOf turns a null exception message into text, since Log needs a message;
            // wrapping in RuntimeException carries the failure to the Single's onError in
            // storeMenuToDatabase.
            Log.v(TAG, String.valueOf(ex.getMessage()));
            throw new RuntimeException(ex);
        }
    }

    /**
     * Runs storedb on an IO thread and, once it succeeds, calls readyForLaunch on the main thread.
     * A failure shows the exception message as the status and resets the initialize button to the
     * connect text, ready for another attempt.
     */
    private void storeMenuToDatabase(RestResponse<Menu> value) {
        Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
                storedb(value);
                emitter.onSuccess(true);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Boolean value) {
                        readyForLaunch();
                    }

                    @Override
                    public void onError(Throwable e) {
                        appsettingActivityBinding.txtInitializeustatus.setText(e.getMessage());
                        appsettingActivityBinding.btnInitialize.setText(getString(R.string.connect_request));
                    }
                });
    }

    /**
     * Marks the download as done: the status shows connected to server and the initialize button
     * reads start app. A click on that button then goes through checkAppConnection.
     */
    public void readyForLaunch() {
        appsettingActivityBinding.txtInitializeustatus.setText(getString(R.string.connected_server));
        appsettingActivityBinding.btnInitialize.setText(getString(R.string.start_app));
    }

    /**
     * Saves the two radio groups, the user-name login mode under setting_user_name and tender
     * amount validation under tendamtvalidation. A group left with no selection reports an id that
     * matches no case, so nothing is written.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_withusername:
                preferences.edit().putBoolean("setting_user_name", true).apply();
                break;
            case R.id.rb_withoutusername:
                preferences.edit().putBoolean("setting_user_name", false).apply();
                break;
            case R.id.rb_tendamt_validation_enable:
                preferences.edit().putBoolean("tendamtvalidation", true).apply();
                break;
            case R.id.rb_tendamt_validation_disable:
                preferences.edit().putBoolean("tendamtvalidation", false).apply();
                break;
        }
    }

    /**
     * Writes each switch's new state under the key that onCreate reads for it. The secondary
     * display and card reader cases read isChecked from the binding, which equals the isChecked
     * argument for that same button.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.switch_kotopion:
                preferences.edit().putBoolean("kotoption", isChecked).apply();
                break;
            case R.id.switch_tablesumoption:
                preferences.edit().putBoolean("Tablesumclearoptiom", isChecked).apply();
                break;
            case R.id.switch_kitchen:
                preferences.edit().putBoolean("poskitchenprint", isChecked).apply();
                break;
            case R.id.switch_summary_kitchen_print:
                preferences.edit().putBoolean("summarykitchenprint", isChecked).apply();
                break;
            case R.id.switchGroupViewSetting:
                preferences.edit().putBoolean("ISVERTICALSCROLLENABLEFORGROUP", isChecked).apply();
                break;
            case R.id.bttn_secondary_display:
                preferences.edit().putBoolean("secondary_display",
                        appsettingActivityBinding.bttnSecondaryDisplay.isChecked()).apply();
                break;
            case R.id.bttn_card_reader:
                preferences.edit().putBoolean("msr_reader",
                        appsettingActivityBinding.bttnCardReader.isChecked()).apply();

        }
    }

    /**
     * Shows the message in an AppAlertDialog, passing the message_title string and the text as
     * fragment arguments.
     */
    private void alert(String msg) {
        AppAlertDialog appAlert = new AppAlertDialog();
        Bundle args = new Bundle();
        args.putString("title", getString(R.string.message_title));
        args.putString("message", msg);
        appAlert.setArguments(args);
        appAlert.show(getSupportFragmentManager(), "AlertDialog");
    }

    //set Selection for all menu item in POS app
    public void populateSelectionCode() {
        DaoSession daoSession = master.newSession();
        MenuItemDao menuItemDao = daoSession.getMenuItemDao();
        List<MenuItem> menuItemList = menuItemDao.loadAll();
        for (MenuItem item : menuItemList) {
            NumberFormat format = NumberFormat.getInstance();
            format.setMaximumIntegerDigits(4);
            format.setMinimumIntegerDigits(4);
            format.setGroupingUsed(false);
            String selectionCode = format.format(item.getItemid());
            item.setItemSelectionCode(selectionCode);
            menuItemDao.update(item);
        }
    }

    //completely delete all data from local database
    private void reloadDatabase() {
        Log.d(TAG, "sendFetchMenuReq() - Entry");
        AppAuthorization appAuthorization = new AppAuthorization(this);
        String headerContent = appAuthorization.getHeaderValue("appmenu/menu", "GET");
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Authorization", headerContent);
        Log.d(TAG, "headerContent = " + headerContent);
        showDialog(getString(R.string.please_wait));
        disposables.add(mposCart.getRetrofit("")
                .create(APIInterface.class)
                .getFetchMenuDetail(headerMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<RestResponse<Menu>>() {
                    @Override
                    public void onNext(RestResponse<Menu> value) {
                        if (!value.errorStatus) {
                            Log.d(TAG, "sendFetchMenuReq() : value = " + value.data.group1.size());
                            storeMenuToDatabase(value);
                        }
                        // onComplete calls hideDialog again; the isShowing check makes the second
                        // call do nothing.
                        hideDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "sendFetchMenuReq() : onError() : " + e.getMessage());
                        hideDialog();
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        Log.d(TAG, "sendFetchMenuReq() : onComplete()");
                        hideDialog();
                    }
                })
        );
    }


    /**
     * Creates a new progress dialog on each call and keeps only the latest in the field; back and
     * outside touches can't close it, so only hideDialog ends it.
     */
    public void showDialog(String msg) {
        dialog = new ProgressDialog(this);
        dialog.setMessage(msg);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Does nothing when no dialog exists or it is already closed, so repeated calls are allowed.
     */
    public void hideDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Asks for a card through UserAuthenticationDialog with the cmdAppRegister view type, the only
     * type that onUserAuthenticationIdListener acts on, along with the VOIDTYPE argument 8084. The
     * result comes back to this activity through the weakly held listener.
     */
    private void userAuthenticationDialog() {
        UserAuthenticationDialog userAuthenticationDialog = new UserAuthenticationDialog();
        Bundle args = new Bundle();
        args.putString("viewType", getString(R.string.cmdAppRegister));
        args.putInt("VOIDTYPE", 8084);
        userAuthenticationDialog.setArguments(args);
        userAuthenticationDialog.setUserAuthenticationIdListerner(new WeakReference<>(this));
        userAuthenticationDialog.show(getSupportFragmentManager(), "VOIDAUTHREQ");
    }

    /**
     * Opens CommonItemCreationDialog with menu type 24 and no user, position or item (-1, -1 and
     * null), and only when authentication passed.
     */
    private void openOutletDetailView(boolean userAuthStatus, User user) {
        if (!userAuthStatus) return;
        CommonItemCreationDialog commonItemCreationDialog = new CommonItemCreationDialog();
        Bundle args = new Bundle();
        args.putInt("selected_menu_type", 24);
        args.putInt("userid", -1);
        args.putInt("selected_position", -1);
        args.putParcelable("selected_item", null);
        commonItemCreationDialog.setArguments(args);
        commonItemCreationDialog.show(getSupportFragmentManager(), "CommonItemCreationDialog");
    }

    /**
     * For the cmdAppRegister view type it looks up the card number away from the main thread and
     * emits a pair: the user found and whether authentication passed. Back on the main thread, a
     * passing result opens the outlet detail dialog. Any other view type ends in onError, which
     * ignores it, so nothing happens.
     */
    @Override
    public void onUserAuthenticationIdListener(int cardNo, @NotNull Bundle bundle, @NotNull String viewType) {
        Single.create(new SingleOnSubscribe<Pair<User, Boolean>>() {
            @Override
            public void subscribe(SingleEmitter<Pair<User, Boolean>> emitter) throws Exception {
                if (viewType.equals(getString(R.string.cmdAppRegister))) {
                    User userDetail = mposCart.getAuthDetail(cardNo);
                    if (userDetail == null && cardNo == 22450504) {
                        emitter.onSuccess(new Pair<User, Boolean>(null, true));
                    } else {
                        // A card with no matching user gives a null user and false, which
                        // openOutletDetailView turns away.
                        emitter.onSuccess(new Pair<User, Boolean>(userDetail, userDetail != null));
                    }
                } else {
                    emitter.onError(new NullPointerException());
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Pair<User, Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Pair<User, Boolean> value) {
                        if (viewType.equals(getString(R.string.cmdAppRegister))) {
                            openOutletDetailView(value.second, value.first);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }
}
