/*
 * Holds typed references to the views of the landscape_appsetting_activity layout, so that a
 * screen can reach its buttons, switches, spinners, text inputs and cards without looking each one
 * up by id. Each static factory ends in the data-binding library: the inflate overloads build a
 * new view tree from that layout, and the bind overloads attach to a tree that already exists. The
 * class is abstract, so a concrete subclass finds the views and passes them all to the protected
 * constructor, which stores each in a final field. Fields marked @Nullable may hold null when that
 * view is absent from the inflated layout, so callers must check them before use.
 */
package com.telnoria.mpos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnoria.mpos.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Extends ViewDataBinding, which owns the root view and the binding component. The only state this
 * level adds is the set of final view references; they are set once in the constructor and never
 * reassigned.
 */
public abstract class LandscapeAppsettingActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView addregisterheader;

  @NonNull
  public final Button btnDbconfig;

  @NonNull
  public final Button btnInitialize;

  @NonNull
  public final Button btnInvoice;

  @NonNull
  public final Button btnMail;

  @Nullable
  public final Button btnMasterReload;

  @Nullable
  public final Button btnOutletDetail;

  @NonNull
  public final Button btnPhone;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final Button btnShiftcout;

  @Nullable
  public final SwitchCompat bttnCardReader;

  @NonNull
  public final Button bttnConfigMenu;

  @NonNull
  public final Button bttnConfigPrinter;

  @NonNull
  public final Button bttnPosMasterGeneration;

  @NonNull
  public final SwitchCompat bttnSecondaryDisplay;

  @NonNull
  public final Button bttnUpdate;

  @Nullable
  public final CardView cardViewOutletDetail;

  @NonNull
  public final CardView cardviewAppauthentication;

  @NonNull
  public final CardView cardviewCustomMenuConfig;

  @NonNull
  public final CardView cardviewDbGeneration;

  @NonNull
  public final CardView cardviewDbconfig;

  @NonNull
  public final CardView cardviewInformantion;

  @NonNull
  public final CardView cardviewInvoice;

  @NonNull
  public final CardView cardviewMailInfo;

  @Nullable
  public final CardView cardviewMasterReload;

  @NonNull
  public final CardView cardviewOperation;

  @NonNull
  public final CardView cardviewOption1;

  @NonNull
  public final CardView cardviewPrinterConfig;

  @NonNull
  public final CardView cardviewShift;

  @NonNull
  public final CardView cardviewSmsInfo;

  @NonNull
  public final CardView cardviewTendamtvalidation;

  @NonNull
  public final LinearLayout connectingLayout;

  @NonNull
  public final EditText etDevicename;

  @NonNull
  public final EditText etRegistration;

  @Nullable
  public final EditText etxtIpaddress;

  @NonNull
  public final LinearLayout fetchmenuConnectingLayout;

  @NonNull
  public final ProgressBar fetchmenuProgressBar;

  @NonNull
  public final CardView fetchmenuholder;

  @Nullable
  public final TextView groupViewSettingDivider;

  @NonNull
  public final ConstraintLayout initializeholder;

  /**
   * TextInputLayout fields such as this one are typed separately from the TextInputEditText fields
   * (txtInvoiceCount, txtMail, txtPhoneNumber, txtShift), so code that sets an error or hint uses
   * the layout field and code that reads the typed text uses the edit-text field.
   */
  @NonNull
  public final TextInputLayout invoiceCountHolder;

  @NonNull
  public final TextView lblDbversion;

  @NonNull
  public final TextView lblDbversionDivider;

  @NonNull
  public final TextView lblDevicetypeDivider;

  @Nullable
  public final TextView lblGroupViewSetting;

  @NonNull
  public final TextView lblKitchenDivider;

  @NonNull
  public final TextView lblKitchenPrint;

  @NonNull
  public final TextView lblKotoption;

  @NonNull
  public final TextView lblKotoptionDivider;

  @NonNull
  public final TextView lblLastupdated;

  @NonNull
  public final TextView lblLastupdatedDivider;

  @NonNull
  public final TextView lblOperationtypeDivider;

  @NonNull
  public final TextView lblShift;

  @NonNull
  public final TextView lblShiftDivider;

  @NonNull
  public final TextView lblSummaryKitchenPrint;

  @NonNull
  public final TextView lblSummaryKitchenPrintDivider;

  @NonNull
  public final TextView lblTablesumDivider;

  @NonNull
  public final TextView lblTablesumclearOption;

  @NonNull
  public final TextInputLayout mailInputHolder;

  @NonNull
  public final ProgressBar progressBar3;

  @NonNull
  public final Spinner qtyInDecimalSpinner;

  /**
   * The four RadioButton fields and the two RadioGroup fields are stored independently; this class
   * does not record which button belongs to which group, so selection logic must rely on the
   * layout.
   */
  @NonNull
  public final RadioButton rbTendamtValidationDisable;

  @NonNull
  public final RadioButton rbTendamtValidationEnable;

  @NonNull
  public final RadioButton rbWithoutusername;

  @NonNull
  public final RadioButton rbWithusername;

  @NonNull
  public final LinearLayout registerview;

  @NonNull
  public final CardView registerviewholder;

  /**
   * The checked button of a RadioGroup is read from the group, so code reading a choice should use
   * these fields rather than test each RadioButton.
   */
  @NonNull
  public final RadioGroup rgAppauthentication;

  @NonNull
  public final RadioGroup rgTendamtValidationOption;

  @NonNull
  public final TextInputLayout shiftInputHolder;

  @NonNull
  public final ConstraintLayout shiftholderview;

  @NonNull
  public final TextInputLayout smsInputHolder;

  @NonNull
  public final Spinner spinnerDevicetypes;

  @NonNull
  public final Spinner spinnerOperationtypes;

  @Nullable
  public final SwitchCompat switchGroupViewSetting;

  @NonNull
  public final SwitchCompat switchKitchen;

  @NonNull
  public final SwitchCompat switchKotopion;

  @NonNull
  public final SwitchCompat switchShift;

  @NonNull
  public final SwitchCompat switchSummaryKitchenPrint;

  @NonNull
  public final SwitchCompat switchTablesumoption;

  @NonNull
  public final TextView tvQtyInDecimal;

  @NonNull
  public final TextView tvQtyInDecimalDivider;

  @NonNull
  public final TextView txtAuthenticationheader;

  @Nullable
  public final TextView txtCardReader;

  @NonNull
  public final TextView txtDbGeneration;

  @NonNull
  public final TextView txtDbconfig;

  @NonNull
  public final TextView txtDbversion;

  @NonNull
  public final TextView txtDevicetype;

  @NonNull
  public final TextView txtInformationheader;

  @NonNull
  public final TextView txtInitializeustatus;

  /**
   * TextInputEditText values come back as editable text; any count or number typed here must be
   * parsed by the caller.
   */
  @NonNull
  public final TextInputEditText txtInvoiceCount;

  @NonNull
  public final TextView txtLastupdated;

  @NonNull
  public final TextInputEditText txtMail;

  @NonNull
  public final TextView txtMailinformationheader;

  @Nullable
  public final TextView txtMasterReload;

  @NonNull
  public final TextView txtMenuConfigText;

  @NonNull
  public final TextView txtOperationheader;

  @NonNull
  public final TextView txtOperationtype;

  @Nullable
  public final TextView txtOutletDetail;

  @NonNull
  public final TextInputEditText txtPhoneNumber;

  @NonNull
  public final TextView txtPrinterConfigText;

  @NonNull
  public final TextView txtRegisterstatus;

  @NonNull
  public final TextView txtSecondaryDisplay;

  @NonNull
  public final TextInputEditText txtShift;

  @NonNull
  public final TextView txtSmsinformationheader;

  @NonNull
  public final TextView txtTendamountvalidation;

  @NonNull
  public final TextView txtUpdateTitle;

  /**
   * Protected, so only a subclass can build an instance. The arguments follow the field order
   * exactly, so adding or removing a view means changing the parameter list, the matching
   * assignment and every subclass call together. A nullable parameter receives null when its view
   * is missing.
   */
  protected LandscapeAppsettingActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView addregisterheader, Button btnDbconfig, Button btnInitialize,
      Button btnInvoice, Button btnMail, Button btnMasterReload, Button btnOutletDetail,
      Button btnPhone, Button btnRegister, Button btnShiftcout, SwitchCompat bttnCardReader,
      Button bttnConfigMenu, Button bttnConfigPrinter, Button bttnPosMasterGeneration,
      SwitchCompat bttnSecondaryDisplay, Button bttnUpdate, CardView cardViewOutletDetail,
      CardView cardviewAppauthentication, CardView cardviewCustomMenuConfig,
      CardView cardviewDbGeneration, CardView cardviewDbconfig, CardView cardviewInformantion,
      CardView cardviewInvoice, CardView cardviewMailInfo, CardView cardviewMasterReload,
      CardView cardviewOperation, CardView cardviewOption1, CardView cardviewPrinterConfig,
      CardView cardviewShift, CardView cardviewSmsInfo, CardView cardviewTendamtvalidation,
      LinearLayout connectingLayout, EditText etDevicename, EditText etRegistration,
      EditText etxtIpaddress, LinearLayout fetchmenuConnectingLayout, ProgressBar fetchmenuProgressBar,
      CardView fetchmenuholder, TextView groupViewSettingDivider, ConstraintLayout initializeholder,
      TextInputLayout invoiceCountHolder, TextView lblDbversion, TextView lblDbversionDivider,
      TextView lblDevicetypeDivider, TextView lblGroupViewSetting, TextView lblKitchenDivider,
      TextView lblKitchenPrint, TextView lblKotoption, TextView lblKotoptionDivider,
      TextView lblLastupdated, TextView lblLastupdatedDivider, TextView lblOperationtypeDivider,
      TextView lblShift, TextView lblShiftDivider, TextView lblSummaryKitchenPrint,
      TextView lblSummaryKitchenPrintDivider, TextView lblTablesumDivider,
      TextView lblTablesumclearOption, TextInputLayout mailInputHolder, ProgressBar progressBar3,
      Spinner qtyInDecimalSpinner, RadioButton rbTendamtValidationDisable,
      RadioButton rbTendamtValidationEnable, RadioButton rbWithoutusername,
      RadioButton rbWithusername, LinearLayout registerview, CardView registerviewholder,
      RadioGroup rgAppauthentication, RadioGroup rgTendamtValidationOption,
      TextInputLayout shiftInputHolder, ConstraintLayout shiftholderview,
      TextInputLayout smsInputHolder, Spinner spinnerDevicetypes, Spinner spinnerOperationtypes,
      SwitchCompat switchGroupViewSetting, SwitchCompat switchKitchen, SwitchCompat switchKotopion,
      SwitchCompat switchShift, SwitchCompat switchSummaryKitchenPrint,
      SwitchCompat switchTablesumoption, TextView tvQtyInDecimal, TextView tvQtyInDecimalDivider,
      TextView txtAuthenticationheader, TextView txtCardReader, TextView txtDbGeneration,
      TextView txtDbconfig, TextView txtDbversion, TextView txtDevicetype,
      TextView txtInformationheader, TextView txtInitializeustatus,
      TextInputEditText txtInvoiceCount, TextView txtLastupdated, TextInputEditText txtMail,
      TextView txtMailinformationheader, TextView txtMasterReload, TextView txtMenuConfigText,
      TextView txtOperationheader, TextView txtOperationtype, TextView txtOutletDetail,
      TextInputEditText txtPhoneNumber, TextView txtPrinterConfigText, TextView txtRegisterstatus,
      TextView txtSecondaryDisplay, TextInputEditText txtShift, TextView txtSmsinformationheader,
      TextView txtTendamountvalidation, TextView txtUpdateTitle) {
    // Must run before anything else in the constructor. It hands the component, the root view and
    // the local field count to ViewDataBinding, which uses the count to size its tracking of
    // observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    // Every assignment below is a plain copy of a reference. Because the fields are final, each
    // must be assigned exactly once here, or the class will not compile.
    this.addregisterheader = addregisterheader;
    this.btnDbconfig = btnDbconfig;
    this.btnInitialize = btnInitialize;
    this.btnInvoice = btnInvoice;
    this.btnMail = btnMail;
    this.btnMasterReload = btnMasterReload;
    this.btnOutletDetail = btnOutletDetail;
    this.btnPhone = btnPhone;
    this.btnRegister = btnRegister;
    this.btnShiftcout = btnShiftcout;
    this.bttnCardReader = bttnCardReader;
    this.bttnConfigMenu = bttnConfigMenu;
    this.bttnConfigPrinter = bttnConfigPrinter;
    this.bttnPosMasterGeneration = bttnPosMasterGeneration;
    this.bttnSecondaryDisplay = bttnSecondaryDisplay;
    this.bttnUpdate = bttnUpdate;
    this.cardViewOutletDetail = cardViewOutletDetail;
    this.cardviewAppauthentication = cardviewAppauthentication;
    this.cardviewCustomMenuConfig = cardviewCustomMenuConfig;
    this.cardviewDbGeneration = cardviewDbGeneration;
    this.cardviewDbconfig = cardviewDbconfig;
    this.cardviewInformantion = cardviewInformantion;
    this.cardviewInvoice = cardviewInvoice;
    this.cardviewMailInfo = cardviewMailInfo;
    this.cardviewMasterReload = cardviewMasterReload;
    this.cardviewOperation = cardviewOperation;
    this.cardviewOption1 = cardviewOption1;
    this.cardviewPrinterConfig = cardviewPrinterConfig;
    this.cardviewShift = cardviewShift;
    this.cardviewSmsInfo = cardviewSmsInfo;
    this.cardviewTendamtvalidation = cardviewTendamtvalidation;
    this.connectingLayout = connectingLayout;
    this.etDevicename = etDevicename;
    this.etRegistration = etRegistration;
    this.etxtIpaddress = etxtIpaddress;
    this.fetchmenuConnectingLayout = fetchmenuConnectingLayout;
    this.fetchmenuProgressBar = fetchmenuProgressBar;
    this.fetchmenuholder = fetchmenuholder;
    this.groupViewSettingDivider = groupViewSettingDivider;
    this.initializeholder = initializeholder;
    this.invoiceCountHolder = invoiceCountHolder;
    this.lblDbversion = lblDbversion;
    this.lblDbversionDivider = lblDbversionDivider;
    this.lblDevicetypeDivider = lblDevicetypeDivider;
    this.lblGroupViewSetting = lblGroupViewSetting;
    this.lblKitchenDivider = lblKitchenDivider;
    this.lblKitchenPrint = lblKitchenPrint;
    this.lblKotoption = lblKotoption;
    this.lblKotoptionDivider = lblKotoptionDivider;
    this.lblLastupdated = lblLastupdated;
    this.lblLastupdatedDivider = lblLastupdatedDivider;
    this.lblOperationtypeDivider = lblOperationtypeDivider;
    this.lblShift = lblShift;
    this.lblShiftDivider = lblShiftDivider;
    this.lblSummaryKitchenPrint = lblSummaryKitchenPrint;
    this.lblSummaryKitchenPrintDivider = lblSummaryKitchenPrintDivider;
    this.lblTablesumDivider = lblTablesumDivider;
    this.lblTablesumclearOption = lblTablesumclearOption;
    this.mailInputHolder = mailInputHolder;
    this.progressBar3 = progressBar3;
    this.qtyInDecimalSpinner = qtyInDecimalSpinner;
    this.rbTendamtValidationDisable = rbTendamtValidationDisable;
    this.rbTendamtValidationEnable = rbTendamtValidationEnable;
    this.rbWithoutusername = rbWithoutusername;
    this.rbWithusername = rbWithusername;
    this.registerview = registerview;
    this.registerviewholder = registerviewholder;
    this.rgAppauthentication = rgAppauthentication;
    this.rgTendamtValidationOption = rgTendamtValidationOption;
    this.shiftInputHolder = shiftInputHolder;
    this.shiftholderview = shiftholderview;
    this.smsInputHolder = smsInputHolder;
    this.spinnerDevicetypes = spinnerDevicetypes;
    this.spinnerOperationtypes = spinnerOperationtypes;
    this.switchGroupViewSetting = switchGroupViewSetting;
    this.switchKitchen = switchKitchen;
    this.switchKotopion = switchKotopion;
    this.switchShift = switchShift;
    this.switchSummaryKitchenPrint = switchSummaryKitchenPrint;
    this.switchTablesumoption = switchTablesumoption;
    this.tvQtyInDecimal = tvQtyInDecimal;
    this.tvQtyInDecimalDivider = tvQtyInDecimalDivider;
    this.txtAuthenticationheader = txtAuthenticationheader;
    this.txtCardReader = txtCardReader;
    this.txtDbGeneration = txtDbGeneration;
    this.txtDbconfig = txtDbconfig;
    this.txtDbversion = txtDbversion;
    this.txtDevicetype = txtDevicetype;
    this.txtInformationheader = txtInformationheader;
    this.txtInitializeustatus = txtInitializeustatus;
    this.txtInvoiceCount = txtInvoiceCount;
    this.txtLastupdated = txtLastupdated;
    this.txtMail = txtMail;
    this.txtMailinformationheader = txtMailinformationheader;
    this.txtMasterReload = txtMasterReload;
    this.txtMenuConfigText = txtMenuConfigText;
    this.txtOperationheader = txtOperationheader;
    this.txtOperationtype = txtOperationtype;
    this.txtOutletDetail = txtOutletDetail;
    this.txtPhoneNumber = txtPhoneNumber;
    this.txtPrinterConfigText = txtPrinterConfigText;
    this.txtRegisterstatus = txtRegisterstatus;
    this.txtSecondaryDisplay = txtSecondaryDisplay;
    this.txtShift = txtShift;
    this.txtSmsinformationheader = txtSmsinformationheader;
    this.txtTendamountvalidation = txtTendamountvalidation;
    this.txtUpdateTitle = txtUpdateTitle;
  }

  /**
   * This is the usual entry point when a parent is known. It passes DataBindingUtil's default
   * component, so callers need not supply one.
   */
  @NonNull
  public static LandscapeAppsettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This goes through the deprecated overload below, so the layout id and the inflation path
    // live in one place.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated, but still the overload that does the work for the three-argument form; component
   * may be null.
   */
  @Deprecated
  @NonNull
  public static LandscapeAppsettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.landscape_appsetting_activity. As with LayoutInflater, root supplies the
    // layout parameters, and attachToRoot decides whether the new tree is added to root right
    // away. For example, passing a container with attachToRoot false gives correctly sized
    // parameters but leaves the caller to add getRoot().
    return ViewDataBinding.<LandscapeAppsettingActivityBinding>inflateInternal(inflater, R.layout.landscape_appsetting_activity, root, attachToRoot, component);
  }

  /**
   * This is the usual form when there is no parent, for example when an activity sets the content
   * view from getRoot().
   */
  @NonNull
  public static LandscapeAppsettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Like the parent-taking form, this adds only the default component and delegates.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated companion that accepts an explicit component; the two-argument inflate depends on
   * it.
   */
  @Deprecated
  @NonNull
  public static LandscapeAppsettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is fixed to null and attachToRoot to false. The new tree is therefore not attached
    // anywhere, and any layout parameters on the layout's outer element are not applied until the
    // caller adds getRoot() to a parent.
    return ViewDataBinding.<LandscapeAppsettingActivityBinding>inflateInternal(inflater, R.layout.landscape_appsetting_activity, null, false, component);
  }

  /**
   * Use this for a view tree that already exists, for example one inflated elsewhere from the same
   * layout. The view should be the root of a landscape_appsetting_activity tree; it supplies the
   * default component.
   */
  public static LandscapeAppsettingActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that takes an explicit component and does the binding for the one-argument
   * bind.
   */
  @Deprecated
  public static LandscapeAppsettingActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Calls ViewDataBinding's static bind with this layout's id, then casts the general binding it
    // returns to this type. The cast is needed because the library's bind is not typed to this
    // class.
    return (LandscapeAppsettingActivityBinding)bind(component, view, R.layout.landscape_appsetting_activity);
  }
}
