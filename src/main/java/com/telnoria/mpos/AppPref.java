/*
 * Collects the app's shared constants in one interface: preference and extra key strings, fragment
 * and adapter tags, request and result codes, report and status identifiers, and URL templates for
 * a server host. Interface fields are implicitly public, static and final, so any class can read
 * them as AppPref.NAME or, by implementing the interface, by simple name. The values carry no
 * behaviour; meaning comes only from the code that stores, compares or formats them, so two names
 * with one value cannot be told apart once used. Every String and int here is a compile-time
 * constant that Java copies into each class using it, so a changed value takes effect there only
 * after recompiling.
 */
package com.telnoria.mpos;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Interface for application preferences and constants.
 * Can be used as a Single source of all constants
 */
public interface AppPref {

    /**
     * APP_PREFERENCE further down holds exactly the same text, so code using either name refers to
     * the same named store; changing one without the other splits them into two stores.
     */
    String APP_PREF = "MPOS_SECURE_PREF";
    /**
     * With SALES_REFUND 0, SALES_CANCEL -1 and SALES_CANCEL_WITH_REFUND -2 further down, this
     * gives four distinct sale states; an int field never assigned defaults to 0 and therefore
     * reads as a refund, not as a normal sale.
     */
    int SALES_NORMAL = 1;

    String PRE_DEFINED_DISCOUNT = "discount";
    String DISCOUNTID = "DISCOUNTID";


    String ORERREMARK_REMARK = "order_remark";
    String HOLD_REMARK = "holdremark";
    String PRINTKOTNO = "printKOT";
    String SUBCRIBIC = "subcribictopic";
    String ITEM_REMARK = "item_remark";
    String ROUNDUP = "ROUNDUP";
    String KITCHEN_PRINT = "poskitchenprint";
    String IP_ADDRESS = "ip_address";
    String SELECTED_ZONE = "SELECTEDZONE";
    String SELECTEDTABLE = "selectedTable";
    String SELECTEDTABLENAME = "selectedTableName";
    String TABORDER = "taborder";
    /**
     * The key text is "isarabicenabled", while IS_ARBIC_ENABLED holds "is_arabic_enabled"; these
     * are different keys, so a value stored under one is not found by a lookup with the other.
     */
    String isArabicEnabled = "isarabicenabled";

    String PAYMENTDEAILSTORESTATUS = "paymentsdetailstorestatus";

    String PRINTDETAIL = "printdetail";


    /**
     * These int identifiers only matter through equality checks in the code that receives them;
     * their size carries no ordering or range meaning in this interface.
     */
    int VIEWOPTION = 5004;

    int REPORTOPTION = 5003;

    int SALESSHIFTREPORT = 5005;
    int PERIODICREPORT = 5003;
    int DATEWISEREPORT = 5002;

    int SHIFTREPORT = 5000;
    int CLOSINGREPORT = 5001;


    /**
     * Each action string starts with the app package name, following the Android convention that
     * keeps action names from clashing with those of other apps on the device.
     */
    String ACTION_DATEWISEREPORT = "com.telnoria.mpos.misc.action.datewisereport";
    String ACTION_PERIODIC = "com.telnoria.mpos.misc.action.periodicreport";
    String ACTION_SHIFTREPORT = "com.telnoria.mpos.misc.action.shiftreport";
    String ACTION_CLOSINGREPORT = "com.telnoria.mpos.misc.action.closingreport";

    String REPORTTYPE = "reporttype";

    /**
     * These are bare names with no slash and no file extension, so any caller building a path or
     * file name has to add the separator and suffix itself.
     */
    String PATH_SHIFTREPORT = "ShiftReport";
    String PATH_PERIODICREPOERT = "PeriodicReport";
    String PATH_CLOSINGREPORT = "ClosingReport";
    String PATH_DATEWISEREPORT = "DateWiseReport";

    /**
     * The stored text is "SUCESSSTATE", spelled differently from the constant's name; code must go
     * through the constant, since a key typed by hand as "SUCCESSSTATE" would not match.
     */
    String SUCCESSSTATE = "SUCESSSTATE";

    String REPORT = "report";

    String REASON = "reason";
    String PROGRESSMSG = "progressmsg";

    //request codes
    int MODIFIERREQUESTCODE = 1001;

    String USERID = "userid";

    int INITIALIZE_DINEIN = 4001;
    int UPDATE_WAITERDETAIL = 5;
    int UPDATEDINEINDETAIL = 6;
    String TIPS = "tips_amt";

    String DINEINREQ = "dineindbReq";
    String SELECTIONID = "selectionid";


    // table grouping position
    int TABLECRATIONDECORATION = 1002;
    /**
     * The five decoration ids in this group (1001, 1002, 1003, 1005, 1006) differ from each other,
     * so a switch over them can hold exactly one case per id.
     */
    int SPLIT_TABLE_DECORATION = 1006;
    int DINEINSUBGROUPDECORATION = 1005;
    int TABLEDETAILDECORATION = 1003;
    int TABLEDINEINDECORATION = 1001;

    // adapter identifiers
    String MASTER_GROUP1ADAPTER = "MASTER_GROUP1ADAPTER";
    String MASTER_GROUP2ADAPTER = "MASTER_GROUP2ADAPTER";
    String POS_MASTER_ADAPTER = "POS_MASTER_ADAPTER";
    String GRID_ITEM_ADAPTER = "GRID_ITEM_ADAPTER";

    /**
     * Tags like these compare by content with equals; == also works between two uses of the
     * constants only because Java interns compile-time constant strings, not for strings built at
     * runtime.
     */
    String TABLEADAPTER = "tableadapter";
    String TABLEDETAILADAPTER = "tabledetail";
    String EMPTYTABLEADAPTER = "emptytableadapter";
    String MODIFIERITEMADAPTER = "modifieradapter";
    String WAITERDETAILDAPTER = "waiterDetailAdapter";
    String CASHIMAGEADAPTER = "cashimgadapter";
    String PAYMENTCASHIMAGEADAPTER = "paymentcashimgadapter";

    String SPLIT_TABLE_ADAPTER = "splitTableAdapter";

    // Keys & Fragment tags
    String KOT_OPTION = "kotoption";
    String TRANSFER_SALE = "transfersale";
    String REPORT_OPTION_FRAGMENT_SHIFTREPORT = "reportOptionFragment_shiftreport";
    String REPORT_OPTION_FRAGMENT_CLOSEREPORT = "reportOptionFragment_closereport";
    String REPORT_OPTION_FRAGMENT = "reportOptionFragment";
    String DATE_WISE_REPORT_FRAGMENT = "dateWiseReportFragment";
    String SALES_BILL_REPORT_FRAGMENT = "salesbillReportFragment";
    String IS_FOREGROUND_REPORT_GENERATE = "isForeGroundReportGenerate";
    String SALES_REPORT_TYPE = "SALES_REPORT_TYPE";
    String SALES_SUMMARY_FRAGMENT = "salesSummaryFragment";
    String BROADCAST_SALESDATECHAGE = "broadcastsalesdatechange";
    String IS_RESTORE_CART_ORDER = "restore_cart_order";
    String REPORT_WEB_VIEW_FRAGMENT = "reportWebViewFragment";
    String RESETREPORT_FRAGMENT = "closing_fragment";
    String CANCELORDERSTATUS = "cancelorderstatus";
    int COMBINED_REQUEST = 896;
    String RECALL_ORDER_SATUS = "editorderstatus";
    String RUNNUINGORDERSATUS = "runningorderstatus";
    String ACTION_HOMESCREEN = "com.telnoria.mpos.homeScreen";
    String HOMESCREEN_REQ = "homeScreenReq";
    String DINEINGROUP2ADAPTER = "DINEINGROUP2ADAPTER";
    String ISVERTICALSCROLLENABLEFORGROUP = "ISVERTICALSCROLLENABLEFORGROUP";
    String GROUP = "group";
    String SUBGROUP = "subgroup";
    String TABLEIMGFILES = "tableImgFiles";
    String ISUSERNAMEWORDENTER = "isUserNameEnter";
    String ISPASSWORDENTER = "isPasswordEnter";
    int VOIDAUTHRES = 8059;
    String BILLTYPE = "billtype";
    String GROUP1ADAPTER = "group1adapter";
    String GROUP2ADAPTER = "group2adapter";
    String VOID_TYPE = "VOIDTYPE";
    String DISCOUNTTYPE = "discountype";
    String DISCOUNTAMT = "discountamt";
    String CARTTYPES = "carttypes";
    String MENU_ITEM_NAME = "menuItemName";
    String MENU_ITEM_ID = "menuItemId";

    String RECEIVERTYPE = "RECEIVERTYPE";
    String CARTMODIFIERS = "cartModifiers";
    String TABLESUM_CLEAR_OPTION = "Tablesumclearoptiom";

    /**
     * This is the standard JCA algorithm name passed to javax.crypto.Mac.getInstance; any change
     * to the text that no provider recognises makes that call throw NoSuchAlgorithmException.
     */
    String HMACALGORITHM = "HmacSHA256";
    String VOIDITEMS = "voiditems";
    String VIEW_TYPE = "viewType";
    /**
     * Payment names compare as exact, case-sensitive text: "Cash" or "CASH " with a trailing space
     * would not equal CASHPAYMENTNAME, and the return name has a space between its two words.
     */
    String CASHRETURNPAYMENTNAME = "CASH RETURN";
    String CASHPAYMENTNAME = "CASH";

    String SELECTEDWAITER = "selectedwaiter";
    String GUEST_NO = "guest_no";
    String FROMDATE = "fromdate";
    String TODATE = "todate";
    String REPORTFILEPATH = "filepath";
    String REMARKDIVIDER = "\u02dc";
    String SMS_NUMBER = "SMS_NUMBER";
    String ITEM_QTY = "item_qty";
    String SMS_ACTION = "SMS_ACTION";
    String BILL_NUMBER = "billnumber";
    String SHOP_DETAIL = "shopdetail";
    String SHIFT_COUNT = "shiftcount";
    int GET_SALESDETAIL_REQ = 123456789;


    String SMS_PHONENUMBER = "smsphonenumber";

    String ISPREVIOUSSHIFT = "isPreviousShift";

    String BASE_URL = "http://%s/mpos/";

    /**
     * The + joins literals at compile time, so %s is still present in the result; one
     * String.format call with the host completes the URL, and the appended part needs no format
     * arguments.
     */
    String MAKE_CHECK_PRINT = BASE_URL + "/checkprint";
    int REQ_RESET_OPTION_CONFIRMATION = 3000;

    int REQ_CUSTOM_MENU_DELETE = 3010;

    int CUSTOM_MENUITEM_CLOSE_REQ = 1019;

    int REQ_CUSTOM_MENU_CLEARALL = 3012;

    int REQ_CUSTOM_MENU_SAVE = 3011;

    int CLOSING_REPORT_CONFIRMATION = 3001;
    int CASH_PAYMENTDETAIL_FRAG_CLOSE_REQ = 1002;

    int PAYMENTDETAIL_ACTIVITY_CLOSE_REQ = 1003;

    int SALESDETAIL_FRAGMENT_CLOSE_REQ = 1004;


    int CARTITEM_REQ = 1008;
    int DISCOUNT_TAB_CHANGE_REQ = 1010;

    int GROUP1_SPINNER_CLOSE_REQ = 1017;

    int CLEARALL_HOLDBILL_REQ = 1015;

    int CASH_PAYMENTDETAIL_ACTIVITY_CLOSE_REQ = 1016;
    int VOID_HOLDBILL_REQ = 1009;
    int ITEMREMARKREQUSRCODE = 1011;
    int REFUND_REQ = 1016;
    int OREDERREMARK_REQ = 1007;
    int DUPLICATE_BILL_CONFIRMATION = 3002;

    int SPLIT_BILL_CANCEL_CONFIRMATION = 3003;

    int SHIFT_REPORT_CONFIRMATION = 3006;
    int HOLDBILL_CONFIRMATION = 3004;
    int HOLDBILL_REQ = 1005;
    int CANCEL_ORDER_CONFIRMATION = 3013;
    int SETTLE_CONFIRMATION = 3007;
    int BILL_SETTLEMENT_REQUEST = 55;
    String DATE_TIME_DROP_DOWN_PICKER_WINDOW_CLOSE = "DATE_TIME_DROP_DOWN_PICKER_WINDOW_CLOSE";
    String DATE_TIME_DROP_DOWN_PICKER_WINDOW_APPLY = "DATE_TIME_DROP_DOWN_PICKER_WINDOW_APPLY";
    String REPORTGENERATIONTYPE = "REPORTGENERATIONTYPE";
    int REPORTPRINTTYPE = 9048;
    int REPORTEXCELTYPE = 9049;
    int REPORTPDFTYPE = 9050;
    int REPORTHTMLTYPE = 9051;
    int EXITCONFIRAMTION = 9041;
    int VIEWFROMLOGINSCREEN = 9042;
    int VIEWFROMMAENUSCREEN = 9043;
    int CANCELLBILL_KITCHEN = 9044;
    /**
     * Same pattern as MAKE_CHECK_PRINT: the host goes into the single %s, and the suffix is fixed
     * text after it.
     */
    String TRANSFER_CART_URL = BASE_URL + "/submit/cart";

    /**
     * The e-menu submit path differs from TRANSFER_CART_URL only in its suffix, so both share the
     * same host once formatted with the same argument.
     */
    String TRANSFER_ECART_URL = BASE_URL + "/emenu/cart/submit";

    String SALESDATE = "salesdate";
    String NEXTSALESDATE = "nextsalesdate";


    int USER_OPTION_ORDERDISCOUNT_SELECTION = 9030;
    int USER_OPTION_ITEMDISCOUNT_SELECTION = 9031;
    int ORDERDISCOUNT_SPLIT_SELECTION = 9033;
    int ITEMDISCOUNT_SPLIT_SELECTION = 9032;
    int ORDERDISCOUNT_SELECTION = 1012;
    int ITEMDISCOUNT_SELECTION = 1013;
    int DUPLICATEBILL = 9036;

    String REPORTVIEWTYPE = "reportViewType";

    int CANCEL_REPORT_VIEW_REQ = 1027;
    int CANCEL_REPORT_PRINT_REQ = 1026;

    String XMENU_FRAGMENT = "xmenu_fragment";

    int DOREFUND = 9034;
    String CUSTOMCREATION = "customcreation";

    int CUSTOMMENUCREATION = 9053;

    int CUSTOMTABLECREATION = 9054;
    int TABLECREATION_REQ_CODE = 9055;
    int TABLEUPDATE_REQ_CODE = 9057;

    int TABLESAVEREQ = 9058;

    int TABLECLEARALLREQ = 9059;

    int TABLEDELETEREQ = 9056;
    String MENUFRAGMENT = "MenuFragment";

    String ORDERTAKENFRAGMENT = "orderTakenFragment";

    String SELECTEDCARTITEMPOSITION = "selectedCartItemPosition";

    String ORDERTAKENDETAIL = "ORDERTAKENDETAIL";

    String MENUADAPTER = "menuadapter";
    String MODIFIERADAPTER = "modifieradapter";


    String ALLTABLEFRAGMENT = "AllTableFragment";

    String EMAIL_ID = "emailid";
    String PROGRESS_PERCENTAGE = "PROGRESS_PRECENTAGE";

    String APP_MESSAGE = "message";

    String BROADCAST_REPORTSTATUS = "BROADCAST_REPORTSTATUS";

    String BROADCAST_CONFIRMATIONPROGESS = "CONFIRMATIONPROGESS";

    String CHECK_PRINT_STATUS = "check_print_status";

    String MEDIUM_PRIORITY = "medium_priority";

    String HIGH_PRIORITY = "high_priority";

    String APP_LOGO = "app_image.png";
    String APP_REQUESTTYPE = "requesttype";
    String APP_TITLE = "title";
    int REPORTSTARTSTATUS = 9022;
    int REPORTFINISHEDSTATUS = 9023;
    String REPORTSTATUS = "reportstatus";
    /**
     * The leading space and parentheses let it be appended straight to an item name: "Rice" +
     * UOM_KG gives "Rice (KG)". DB_UOM_KG is the bare form, so tests on stored data should use
     * that one, not this display suffix.
     */
    String UOM_KG = " (KG)";
    String DB_UOM_KG = "KG";

    int EXCELREPORTGENERATE = 9024;
    int VIEWREPORTGENERATE = 9027;
    int PRINTREPORTGENERATE = 9026;
    int PDFREPORTGENERATE = 9025;

    int SENDEMAILREPORT = 9028;

    String REPORTVIEWOPTIONACTION = "com.telnoria.mpos.misc.action.viewoption";
    int EMAILVIEWOPTION = 9029;

    String DEFAULT_TRANTYPE = "default_trantype";

    String PREF_EMAIL = "TOEMAIL";
    String BILL_AMT = "billamt";

    /**
     * These texts must be uppercase method names; HttpURLConnection.setRequestMethod, for example,
     * throws ProtocolException for names it does not know, such as "get".
     */
    String GETREQUSTTYPE = "GET";
    String POSTREQUESTTYPE = "POST";
    int MAINGROUPREPORT = 9007;
    int SUBGROUPREPORT = 9008;
    int ITEMREPORT = 9009;
    int HOURLYREPORT = 9011;
    int ITEMDISCOUNTREPORT = 9013;
    int DISCOUNTBILLREPORT = 9012;
    int BILLTAXREPORT = 9014;
    int ITEMTAXREPORT = 9015;
    int REFUNDEDBILL = 9035;
    int CASHIERREPORT = 9005;
    int TRANTYPEREPORT = 9004;
    int PAYMENTTYPEREPORT = 9003;
    int DENOMINATIONREPORT = 9002;
    int SALESSUMMARYREPORT = 9001;

    int CANCELLEDSUMMARYREPORT = 9019;

    int CANCELLEDBILLREPORT = 9020;
    int CANCELLEDITEMREPORT = 9021;
    int REFUNDSUMMARYREPORT = 9016;
    int DRIVEREPORT = 9006;

    int REFUNDBILLREPORT = 9017;
    int REFUNDITEMREPORT = 9018;

    int WAITER_WISE_REPORT = 9048;
    String PREFERENCE = "preference";
    String SETTINGS_UESR_NAME = "setting_user_name";
    int CONCEPTMENU = 2;

    int TRANSMENU = 3;

    int ZONEMASTER = 4;

    /**
     * Role ids are 1, 2, 4 and 5 across the four constants; no role here uses 3 or 0, so those
     * values match none of these roles.
     */
    int MANAGERID = 1;
    int CASHIERID = 2;
    int WAITERID = 5;
    int DRIVERID = 4;
    /**
     * TN_RECALL_TAKE_AWAY is 0, so an int left at its default already compares equal to it;
     * TN_FOR_PRINT and TN_SHOP_SALES share 4 by value, so equality tests cannot tell them apart.
     */
    int TN_DINE_IN = 1;
    int TN_TAKE_AWAY = 2;
    int TN_FOR_PRINT = 4;
    int TN_RECALL_TAKE_AWAY = 0;
    int TN_ITEMDETAIL = 5;
    int TN_DINE_IN_TABLEMENU = 6;

    int TN_SHOP_SALES = 4;


    String ORDER_DETAIL = "orderDetail";
    int PAYMENTDETAIL_ACTIVITY_FOR_HMD = 2003;

    int DINEINACTIVITYREQ = 4003;

    // text alignment
    int ALIGN_LEFT = 0;
    /**
     * The alignment codes run 0, 1, 2 from left to right, so a default int of 0 means left
     * alignment.
     */
    int ALIGN_MIDDLE = 1;
    int ALIGN_RIGHT = 2;

    String VIEW_FROM = "viewfrom";

    int DINE_IN_PAYMENT_SETTLE = 5;

    String ALARMID = "ALARMID";

    String ALARMPREF = "alarmPref";

    /**
     * Alarm states are -2, -1, 1, 2, 3 and 4; none of them is 0, so an int field that was never
     * set matches no alarm state at all.
     */
    int ALARMNOTSET = -2;

    int ALARMSET = 1;

    int ALARMCANCELLED = -1;
    int ALARMPAUSE = 2;
    int ALARMRUNNING = 3;
    int ALARMRAN = 4;


    String USER_KEY = "user_key";

    String PREFERENCEMENUITEM = "menuitem";

    int EXIT_DIALOG = 1;

    int SEARCHTYPE_PASSWORD = 3;
    int CART_ITEM_DISCOUNT_CONFIRMATION = 3009;

    int CARD_ITEM_DISCOUNT_REQ = 1017;
    int DISCOUNT_CHANGE_BACK = 1018;

    int CARD_ORDER_DISCOUNT_REQ = 1018;
    int CARDSELECTION_SELECTION = 1014;


    /**
     * APK_PATH repeats this folder name as literal text rather than building on this constant, so
     * renaming ROOTPATH leaves APK_PATH pointing at the old folder name.
     */
    String ROOTPATH = "TelnoriaPOS";


    /**
     * Starts and ends with a slash, so a file name can be appended directly, while a base
     * directory placed in front must not end with its own slash to avoid doubling it.
     */
    String APK_PATH = "/TelnoriaPOS/apks/";

    String USERNAME = "username";

    String SELECTED_TABLE = "selected_table";

    String GRN_DATE_TIME = "GRN_DATE_TIME";

    String PREF_GRN_NO = "PREF_GRN_NO";
    int GRN_DATE_TIME_REQ = 9045;

    String INVOICE_PRINT_COUNT = "invoice_print_count";

    /**
     * As 0, this status is also what an int field holds before it is assigned.
     */
    int NEW_ITEM_STATUS = 0;
    String MOBILE_NO = "mobile_no";

    String email_pwd = "YOUR_EMAIL_PASSWORD";
    /**
     * HOD_NEWOREDER -1 and HOD_ALLORDER 0 are distinct, and only the all-orders value matches an
     * unset int.
     */
    int HOD_NEWOREDER = -1;
    int HOD_ALLORDER = 0;

    /**
     * Neither value is 0 or 1, so an unset int or a boolean turned into 0 or 1 is neither ENABLE
     * nor DISABLE.
     */
    int ENABLE = 4444;
    int DISABLE = 5555;


    int APPCONFIG = 1001;
    int PRINTERCONFIG = 2000;

    String DINEORDERCONFIRMFRAGMENT = "DINEORDERCONFIRMFRAGMENT";


    int HMD_HOMEDELIVERY = 112;

    int ACTION_DINE_IN = 302;

    int ACTION_GOTO_MENU = 202;

    int ACTION_GOTO_MENU_DINE_IN = 203;

    int ACTION_SALES_SUMMARY_FUNCTIONS = 305;

    String ACTION_INVENTORY_MENU = "ACTION_INVENTORY_MENU";

    int ACTION_IVN_SUMMARY_FUNCTIONS = 306;


    String DINEIN_PAYMENT_SETTLE = "dineinsettle";
    String HMD_SETTLE_ACTIVE_ORDER = "settle_hmd_order";
    String HMD_EDIT_ACTIVE_ORDER = "edit_hmd_order";

    String HMD_IS_EDIT_TYPE = "is_edit_type";
    String HMD_IS_CANCEL_TYPE = "HMD_is_cancel_type";
    String DINE_IN_IS_CANCEL_TYPE = "DINE_IN_is_cancel_type";
    String HMD_IS_DELIVERY_TYPE = "is_delivery_type";
    String ADV_ORDER_IS_CANCEL = "avd_is_cancel_type";
    String CONFIGTYPE = "configtype";

    int HMD_ORDER_CONFIRMATON = 113;
    int RESTORE_DINEIN = 4004;

    int PICKUP_REQ = 8095;

    int DELIVERY_REQ = 8096;

    int FIREBASE_REQ = 8097;

    String IS_DINEIN_TYPE = "is_dinein_type";

    int HMD_SETTLE_ORDER = 6;
    int HMD_VOID_ITEM = 6;
    int TRN_DELIVERY = 3;

    /**
     * Stage values are 1 to 4 and then 10 and 11; nothing uses 0 or 5 to 9, so those ints match no
     * stage name here.
     */
    int STAGE_IN_KITCHEN = 1;
    int STAGE_NOW_READY = 2;
    int STAGE_CHECK_ID = 3;
    int STAGE_WITH_DRIVER = 3;
    int STAGE_EDIT_ORDER = 4;
    int STAGE_ADD_PAYMENT = 10;
    int STAGE_SPLIT_TRANSFER = 11;
    String HOMEDELIVERY_STAGE = "homedeliverystage";


    /**
     * Available is 0, so a table status int that was never assigned reads as available.
     */
    int TABLE_AVAILABLE = 0;
    int TABLE_OCCPIED = 1;
    int TABLE_RELEASE = 2;
    int HMD_ORDERCONFORM = 9046;
    int HMD_SETTLE = 9047;


    int HMD_CANCEL_ORDER = 5;
    int REFUND_ORDER = 7;

    String HMDORDERSATGEADAPTER = "orderStage";

    int DINE_IN_MODIFY_CART = 12024;

    String CART_TOTAL = "cart_total";

    int DINE_IN_STATUS_VIEW = 8080;

    int DINE_IN_STATUS_VIEW_RESTORE = 8081;

    String PAYMENTTYPE = "paymenttype";

    int PAYMENT_CHECK_PRINT = 4;

    int PAYMENTSPLITCLEARADVANCEAMT = 8060;

    String DECIMAL_QTY_SUPPORT = "decimal_qty_support";

    String LOCAL_PRINTER_AVAILABLE = "local_printer_available";

    int NO_OPERATON = -1;

    String PREF_INTERNAL_PRINTER = "prefInternalPrinter";

    String PREF_KITCHEN_PRINTER = "prefKitchenPrinter";
    String PREF_SPLITID = "prefSplitId";

    String PREF_SPLIT_NAME = "prefSplitName";
    String PREF_DENOMINATION_TOTALAMT_VIEW = "isShowDenominationTotalAmtView";
    String HTML_VIEW = "html_view";
    String PREF_TIME = "PREF_TIME";
    String PREF_DATE = "PREF_DATE";
    String PREF_SALES_NORMAL = "PREF_SALES_NORMAL";

    String PREF_SALES_CANCEL = "PREF_SALES_CANCEL";
    String PREF_SALES_REFUND = "PREF_SALES_REFUND";
    String PREF_IS_ENABLE = "PREF_IS_ENABLE";

    int CANCELLEDBILL = 9037;

    int DELIVERYBILL = 9038;

    int SALESBILL = 9039;

    String HMD_DRIVERS = "drivers";

    int HMD_DRIVER_REASSIGN = 7;


    String HMD_CUSTOMER = "HMD_customer";

    String HMD_NEWADDRESS = "newaddress";
    int GROUP_TYPE = 0;
    int SUB_GROUP_TYPE = 1;
    int SUPPLIER_TYPE = 11;

    String PREF_USBCONNECTION_STATE = "usbconnectionstate";

    String APP_DEVICE = "app_device";

    String AUTH_PASS = "YOUR_AUTH_PASS";

    int TABLE_CHECKPRINT = 2;

    String ISTABLESUMUPDATENEED = "isTableSumUpdateneed";

    int CHECKPRINT_PENDINGITEMS = 8057;

    int VOIDITEMPRINT = 8058;

    String VOID_CONTROL_COMMAND = "Command8";

    String TOTALTAXAMT = "Totaltaxamt";

    /**
     * The print row kinds run 1, 2, 3 in this group: header, then the two row types.
     */
    int PRNINTTYPEHEADER = 1;
    int PRNINTTYPEROWTYPE1 = 2;

    int PRNINTTYPEROWTYPE2 = 3;

    String SUMMARY_KITCHEN_PRINT = "summarykitchenprint";

    String FETCH_TABLE_URL = BASE_URL + "/fetchtable";

    String RB_EMENUOPTION = "rbemenuoption";

    String NOTIFICATION = "notification";

    /**
     * The TRN_ values across the interface are 1 for dine-in, 3 for delivery, 4 for counter sales
     * and 6 for advance order; 2 and 5 are not given any name in this group.
     */
    int TRN_DINE_IN = 1;
    int TRN_COUNTER_SALES = 4;
    String EMENU_ENABLED = "emenu_enabled";
    /**
     * These are lowercase display strings with a space, not ids; comparing them to "Dine In" with
     * equals fails, and equalsIgnoreCase would be needed for mixed case.
     */
    String DINE_IN = "dine in";
    String TAKE_AWAY = "take away";
    String LOGGED_IN_USER = "login_user";

    String LOGGED_IN_USERNAME = "login_user_name";

    String LOCATION_KEY = "location_key";

    String LOGIN_WITH_SEVER = "login_with_server";


    /**
     * In MQTT, '/' separates topic levels, so this is a two-level topic; a subscriber must use the
     * same text or a matching wildcard filter.
     */
    String PUBLISH_TOPIC = "androidkt/topic";

    String EMENU_LOGO = "emenu_splash.jpg";
    String SECONDARY_APP_IMG = "secondary_app_image";
    String SECONDARY_APP_IMG_LIST = "secondary_app_image_list";
    String SECONDARY_APP_VIDEO = "secondary_app_video";
    String SELECTED_STYLE = "selected_style";
    String APP_READY = "ready";
    int RESETWAITERDETAIL = 8078;
    int RESETWAITERPAXDETAIL = 4008;
    int SELECTEDWAITERREQ = 4002;
    // the %s placeholders take the server host
    String FETCH_APP_IMAGE = "http://%s/pos/AppImages/";
    String FETCH_EMENU_LOGO = "http://%s/pos/AppImages/";
    /**
     * This template has no trailing slash, unlike the two above it, so an item image name appended
     * here needs a leading '/' to form a path segment.
     */
    String BASE_IMAGE_URL = "http://%s/pos/items";
    /**
     * Ends with a slash, so an id or name added after formatting becomes the last path segment.
     */
    String FETCH_ITEMS_URL = BASE_URL + "/fetch/menu/";
    String FETCH_TABLE_ORDERS_URL = BASE_URL + "/fetch/tableorder/";
    String FETCH_ORDERS_URL = BASE_URL + "/fetchorder";
    String FETCH_ALL_TAB = BASE_URL + "/emenu/orders";
    String FETCH_ENGAGGED_TABLE = BASE_URL + "/fetchenagagged/table/";
    String REGISTER_TAB = BASE_URL + "/emenu/register/";

    /**
     * Release and lock-release share the same structure: host in %s, a fixed suffix ending in '/',
     * then whatever segment the caller appends.
     */
    String RELEASE_ENGAGED_TABLE = BASE_URL + "/release/table/";
    String TABLE_LOCK_RELEASE_URL = BASE_URL + "/lockrelease/table/";
    String NOTIFICATION_FETCHER = BASE_URL + "/notification/";
    String DELETE_EMENU_ORDERS = BASE_URL + "/emenu/delete/";
    int PRINT_DINE_IN_VOID_ITEM = 9050;

    /**
     * Formatted with the host like the other BASE_URL templates; the trailing slash leaves room
     * for a key or id segment after it.
     */
    String LICENSE_REG_URL = BASE_URL + "/validate/";

    String LOGIN_URL = BASE_URL + "/login";

    int ITEMS_NOT_PRINTED_IN_KITCHEN = 701;

    String LICENSE_KEY = "LICENSE_KEY";

    String USER_AUTHENTICATION = "user_authentication";

    String USER_AUTHENTICATION_ID = "user_authentication_id";

    String USER_AUTHENTICATION_NAME = "user_authentication_name";
    String IS_ITEM_RESTORE = "is_item_restore";
    String RESTORE_CART = "restore_cart";
    String COMBO_ITEM_LIST = "combo_item_list";
    String TRANTYPENATUREID = "tran_type_nature_id";
    String CUSTOM_COMBO_MODIFIER = "custom_combo_modifier";
    String CUSTOM_COMBO_CART_DETAILS = "custom_cart_details";
    String ECART_ITEMS = "ecart_items";
    String CUSTOM_COMBO_DIALOG = "custom_combo_dialog";
    String MENU_ITEM_RESTORE_ID = "menu_item_id";

    String MENU_ITEM_RESTORE_COURSE_ID = "menu_item_course_id";
    String MENU_ITEM_RESTORE_GUID = "menu_item_guid";
    int RESTORE_SPLIT_VIEW = 8073;
    String PREF_RESTORE_SPLIT_CART = "RestoreSplitCart";
    String PREF_RESTORE_SPLIT_COUNT = "RestoreSplitCount";
    String PREF_IS_RESTORE_SPLIT = "isRestoreSplit";
    String IS_SPLIT_VIEW_ENABLE = "isSplitViewEnable";
    int SPLIT_ADD_VIEW_TYPE = 8072;

    String HMD_PHONE_NUMBER = "phoneNumber";

    /**
     * Android's built-in results are RESULT_OK -1, RESULT_CANCELED 0 and RESULT_FIRST_USER 1; 2
     * and 3 do not overlap any of them, so they can be returned through setResult and told apart
     * in onActivityResult.
     */
    int RESULT_UPDATEITEM = 2;
    int RESULT_NOTUPDATEITEM = 3;
    int ADD_NEW_SPLIT = 8075;

    int RESTORE_CART_REQ = 8074;
    String SELECTED_CART_ITEM = "selected_cart_item";
    String SELECTED_TABLE_FOR_ITEM = "selected_table_for_punch";
    String SELECTED_ITEM = "selected_item";

    int LOGO_IMG_CHOOSE_REQ = 333;
    int FOOTER_IMG_CHOOSE_REQ = 444;
    int ADD_PRINTER = 1001;

    int RESET_REPORT_REQ = 2001;
    int CLOSING_REPORT_REQ = 2002;
    String CONNECT_TO_SERVER = "connect_to_server";

    String SELECT_PRODUCT = "select_product";

    String SELECTED_MENU_TYPE = "selected_menu_type";
    String SELECTED_SUB_GROUP = "selected_subgroup";

    String TAB_NAME = "tab_name";

    String TAB_ID = "tab_id";

    String MQTT_BROKER_URL = "tcp://%s";
    /**
     * A leading '/' in an MQTT topic creates an empty first level, so "/subscribe/x" and
     * "subscribe/x" are different topics to the broker.
     */
    String Topic = "/subscribe/";

    int POSFUNCTIONVIEWSCREEN = 8061;

    int ADVORDERDETAILVIEWSCREEN = 8063;

    int ADVORDERDETAIL = 8064;

    String ADVORDER_PAYMENT_SETTLE = "advancePaymentOrderSettle";

    int DATE_PICKER_ALERT = 8066;

    int TIME_PICKER_ALERT = 8067;

    int CUSTOMER_SAVE_ALERT = 8069;

    int DIALOG_EXIT_ALERT = 8070;

    int CHECK_PRINT = 8055;

    int SPLIT_VIEW_TYPE = 8071;
    String FETCH_TABLES = "fetch_all_tables";
    String FETCH_EMPLOYEES = "fetch_emp";
    String FETCH_ITEMS = "fetch_item_from_server";
    String FETCH_VERSION = "app_verison";
    String RELEASE_TABLES = "release_table";
    String CONCEPT_ENABLED = "concept_enabled";

    String FETCH_TABLE_ORDERS = "fetch_table_orders";
    String FETCH_ORDERS = "fetch_orders";
    String FETCH_ENG_TABLES = "fetch_eng_tables";
    String FETCH_LOCATION = "fetch_location";
    String LOCK_RELEASE_TABLE = "lock_release_table";
    String SUMBMITTED_ORDER_ITEM = "submitted_order_item";
    String DISCOUNT_ENABLED = "discount_enabled";
    int HMD_CANCEL_ORDER_INTENT = 2000;

    String DELIVERY_PREF = "DELIVERY_PREF";
    String LOCATION_ID = "location_id";

    String MSR_READER = "msr_reader";

    String BASE_API_URL = "http://%s/mpos/api/";
    /**
     * Same host slot and trailing slash as BASE_API_URL, so a file name appended after formatting
     * lands directly under the apk path.
     */
    String BASE_APK_URL = "http://%s/mpos/apk/";

    /**
     * These paths are relative to BASE_API_URL; adding a leading '/' here would produce a doubled
     * slash after the template's trailing one.
     */
    String URL_MENU = "appmenu/menu";

    String URL_SALES_TRANSFER = "salesrecord/save";

    String URL_APPREGISTER = "register/device";
    String URL_UPDATE_CHECKER = "update/check";
    String URL_CUSTOMER_SEARCH = "customer/search";
    String SEARCH_CUSTOMER = "search_customer";
    String ISNEWORDER = "isNewOrder";
    String ISORDERCOMPLETED = "isOrderCompleted";
    String SELECTED_COURSE = "selected_course";
    String SELECTED_TABLE_ID = "selected_table_id";
    int SELECTED_INVENTORY = 8086;

    String SELECTED_CONCEPT = "selected_concept";

    String HMD_SELECTED_ORDER = "selected_order";
    String HMD_SELECTED_ORDER_POSITION = "selected_order_position";
    String HMD_SELECTED_ORDER_SOURCE_TYPE = "selected_order_source";

    String HMD_CUSTOMER_ID = "customer_id";

    String CART_FRAGMENT = "cartFRAGMENT";

    int ALERT_DIALOG = 0;

    String CART_ID = "cartId";

    String NUMBER_OF_INVOICE = "number_of_invoice";

    String HMD_SELECTED_CUSTOMER = "is_selected_customer";
    String HMD_SELECTED_POSITION = "is_selected_position";

    String HMD_SELECTED_STAGE_TYPE = "selected_stage_type";

    String HMD_ORDER_STATUS = "order_status";

    String HMD_SELECTED_DELIVERY_DATETIME = "order_delivery_datetime";
    String ITEM_NET_AMT = "item_amt";

    /**
     * These are display labels with spaces and capitals; code that chooses a search field by
     * comparing against them depends on this exact text.
     */
    String SEARCH_ORDER_NO = "Order No";
    String SEARCH_NAME = "Name";
    String SEARCH_TEL_NO = "Tel No";
    String SEARCH_DELIVERY_DATE = "Delivery Date";
    String SEARCH_NET_AMOUNT = "Net Amount";
    String SEARCH_ADVANCE_AMOUNT = "Advance Amount";

    String SEARCH_BALANCE_AMOUNT = "Balance Amount";

    String ITEM_RECALL_STATUS = "recall_status";

    String REF_NO = "REF_NO";

    String TABLE_IMG_DETAIL = "tableImgDtails";
    String TABLE_NAME = "tablename";

    String IS_SPLIT_CANCEL_REQ = "IS_SPLIT_CANCEL_REQ";

    int ADVANCE_ORDER_SETTLE = 8065;
    int CART_CLEAR = 4;
    int ADVANCE_ORDER_INVOICE_BILL = 9051;
    int ADVANCE_ORDER_DUPLICATE_BILL = 9052;
    int ADV_ORDER_CANCEL_BILL = 9053;
    int ADV_ORDER_SETTLE = 9054;

    String INV_SUMMARY_FUNCTION = "INV_SUMMARY_FUNCTION";
    String ACTION_START_SUMMARY_SERVICE = "ACTION_START_SUMMARY_SERVICE";
    String ACTION_STOP_SUMMARY_SERVICE = "ACTION_STOP_SUMMARY_SERVICE";

    String INV_SUMMARY_FRAGMENT = "INV_SUMMARY_FRAGMENT";

    String SUPPLIER = "SUPPLIER";

    String ADVORDEMASTER = "ADVORDERMASTER";

    String ADVANCEORDERDETAILFRAGMENT = "ADVANCEORDERDETAIL_fragment";
    String ADVANCEORDERFRAGMENT = "ADVANCEORDER_fragment";
    String ITEM_DESCRIPTION_FRAGMENT = "itemdescriptionfragment";
    String MENUITEMCREATION_FRAGMENT = "MENUITEMCREATION_FRAGMENT";
    String NEW_TABLE_FRAGMENT = "new_table_fragment";
    String ERROR_FRAGMENT = "error_fragment";

    String TABLECREATION_FRAGMENT = "TABLECREATION_FRAGMENT";

    String TABLE_SPLIT_FRAGMENT = "TableSplitFragment";


    String MENU_FRAGMENT = "menu_fragment";

    String CARD_FRAGMENT = "cart_fragment";

    String MENU_WITH_CART_FRAGMENT = "menu_with_cart_fragment";

    int ACCESSED_BY_ANOTHER_USER = 500;
    String ACTION = "action";
    int ADV_EDIT_ALERT = 8068;
    int TELNORIA_PWD = 0;
    String APOS = "apos ";
    int APP_AUTHENTICATION_REQ = 8091;
    int APP_CARD_READER_REQ = 8093;
    int APP_FUNCTION = 1;
    String APP_ISALERTTYPE = "isAlertType";
    int APP_LOG_OUT = 3;
    int APP_OPTION = 9;
    String APP_PREFERENCE = "MPOS_SECURE_PREF";
    int APP_REGISTER_REQ = 8084;
    int APP_REGISTER_RES = 99999;
    int APP_SECONDARY_DISPLAY_REQ = 8092;
    /**
     * This prefix is Android's URL form for files under the app's assets folder, e.g. ASSETPATH +
     * "report.html" addresses assets/report.html.
     */
    String ASSETPATH = "file:///android_asset/";
    /**
     * Height 640 and width 480 give a portrait 3:4 frame, since 480 / 640 = 0.75.
     */
    int ATTENDANCE_IMAGE_HEIGHT = 640;
    int ATTENDANCE_IMAGE_WIDTH = 480;
    String ATTENDANCE_TYPE = "type";
    String AUTHENTICATION_DETAIL = "authentication_detail";
    int AUTHORIZATION_ERROR = 904;
    String BACKUP_WORK = "backup_worker";
    int BILLSUMMARYREPORT = 9010;
    String BILL_PRINTER_IPADDRESS = "billPrinterIpaddress";
    String BILL_SETTLEMENT = "bill_settlement";
    int CANCEL_DINE_IN_ORDER_REQ = 8076;
    int CANCEL_REPORT_EMAIL_EXCEL_REQ = 1031;
    int CANCEL_REPORT_EMAIL_PDF_REQ = 1029;
    int CANCEL_REPORT_EXPORT_EXCEL_REQ = 1030;
    int CANCEL_REPORT_EXPORT_PDF_REQ = 1028;
    int CANCEL_SPLIT_TABLE_ORDER_REQ = 8077;
    int CANCEL_WITH_REFUND_BILL = 9055;
    String CARD_NUMBER = "card_number";
    String CARD_REMARK = "card_remark";
    String CART_SUBMISSION = "cart_submission";
    int CASHIMAGE_SELECTION_CONFIRMATION = 3008;
    int CASHPAYMENTID = 101;
    int CASHRETURNPAYMENTID = 99;
    /**
     * The four %s fill in order: String.format(CUSTOMER_ADDRESS_FORMATTER, "Villa 3", "4", "12",
     * "B") gives "Villa 3 Blk-4 Strt-12 Bldg-B"; passing fewer than four arguments throws
     * MissingFormatArgumentException.
     */
    String CUSTOMER_ADDRESS_FORMATTER = "%s Blk-%s Strt-%s Bldg-%s";
    String DENOMINATION_DETAILS = "denomination_details";
    String DENOMINATION_FRAGMENT = "denomination_fragment";
    int DINEKITCHENPRINT = 7001;
    int DINE_CANCEL_ORDER_INTENT = 8083;
    int DINIE_IN_SETTLE = 9049;
    String DISCOUNT_LIST = "discount_list";
    String DISCOUNT_REASSIGN_ORDER = "discount_reassign";
    String DISCOUNT_UPDATE = "discount_update";
    int DISCOUNT_UPDATE_ORDER = 9045;
    int DSG_DRIVER = 4;
    String FETCH_TAB_ORDERS = "fetch_tab_orders";
    int FROM_DATE_REQ = 1020;
    int GRID_ITEM_VIEW = 8085;
    String GROSSAMT = "gross_amt";
    String GUEST_NO_MANDATORY = "guest_no_madatory";
    int HMD_ADDRESS_CREATION_REQ = 9052;
    String HMD_DELIVERY_REMARK = "delivery_remark";
    int HMD_DISCOUNT_REASSIGN = 8;
    int HS_CONCEPT_REFRESH_REQ = 100;
    int HS_SALESDATE_UPDATE_REQ = 101;
    /**
     * The licence and authorisation codes take consecutive values 900 to 904, each distinct, so a
     * receiver can branch on each one separately.
     */
    int INVALID_LICENSE = 901;
    int INVALID_LICENSE_FORMAT = 900;
    /**
     * This is a fixed English literal, not an Android string resource, so it is shown the same way
     * whatever locale the device uses.
     */
    String INVALID_TIME = "Time is not valid!";
    String INVENTORY_CART_FRAGMENT = "INVENTORY_CART_FRAGMENT";
    String INVENTORY_CREATE_VIEW_ONCREATE = "INVENTORY_CREATE_VIEW_ONCREATE";
    String INVENTORY_EDIT_VIEW_ONCREATE = "INVENTORY_EDIT_VIEW_ONCREATE";
    int INVENTORY_EDIT_VIEW_REQ = 1035;
    String INVENTORY_GRID_FRAGMENT = "INVENTORY_GRID_FRAGMENT";
    int INVENTORY_HOLD_REQ = 1033;
    String INVENTORY_MENU_CART_FRAGMENT = "INVENTORY_MENU_CART_FRAGMENT";
    String INVENTORY_MENU_FRAGMENT = "INVENTORY_MENU_FRAGMENT";
    int INVENTORY_ORDER_REF_REQ = 1033;
    int INVENTORY_ORDER_REMARK_REQ = 1032;
    int INVENTORY_RECALL_REQ = 1034;
    int INVENTORY_SEARCH_VIEW_REQ = 1034;
    String IS_ARBIC_ENABLED = "is_arabic_enabled";
    String ITEMDETAIL_FRAGMENT = "itemdetail_fragment";
    String ITEM_DISCOUNT_TYPE = "item_discount_type";
    String ITEM_GRID_WINDOW_CLOSE = "ITEM_GRID_WINDOW_CLOSE";
    String ITEM_SALES_DETAIL_FRAGMENT = "itemsalesdetailfragment";
    int ITEM_TYPE = 2;
    int ITEM_TYPE_LONG_CLICK = 3;
    int LICENSED_DEVICE_NOT_FOUND = 903;
    int LISCENSE_UPDATE_REQ = 8090;
    int MAX_DEVICE_ADDED = 902;
    /**
     * At 1, a loop that compares its attempt count against this limit allows only a single retry
     * before giving up.
     */
    int MAX_RETRY_COUNT = 1;
    /**
     * The standard name for MessageDigest.getInstance; MD5 output is always 16 bytes long.
     */
    String MD5ALGORITHM = "MD5";
    int MENU_STOCK_SUMMARY_REQ = 8089;
    /**
     * A lower bound on name length: compared with 3, "Al" is too short and "Ali" is enough.
     */
    int MIN_CUSTOMER_NAME = 3;
    int MIN_DAY = 1;
    /**
     * With 8, a phone search string of seven digits stays below this minimum length and eight
     * digits reach it.
     */
    int MIN_LEN_PHONE_NUMBER_SEARCH = 8;
    int MIN_MONTH = 1;
    /**
     * With MIN_MONTH and MIN_DAY at 1, the smallest date these bounds allow is 1 January 1980;
     * months here count from 1, unlike java.util.Calendar's MONTH field, which starts at 0.
     */
    int MIN_YEAR = 1980;
    int MODIFY_CART = 12023;
    String MULTICONCEPT_IN_ONE_BILL = "multi_concept_in_bill";
    int NEWCHECKPRINT_KITCHENPRINT = 8056;
    String NUMBER_OF_PAGES = "number_of_pages";
    String ORDER_LIST_FRAGMENT = "order_list_fragment";
    String PASSWORD = "YOUR_PASSWORD";
    String PAYMENT_LIST = "payment_list";
    String PICKUP_PREF = "PICKUP_PREF";
    String PREFERENCEUUIDD = "UUIDD";
    String PREF_HEIGHT = "PREF_HEIGHT";
    String PREF_SELECTED_INVENTORY = "PREF_SELECTED_INVENTORY";
    String PREF_WAITER_ID_VALIDATION = "waiter_id_validation";
    String PREF_WIDTH = "PREF_WIDTH";
    String PRFFERENCECOURSEMASTER = "courseMaster";
    String PRINTER_TYPE = "PRINTER_TYPE";
    String PRIVILEGE_DUPLICATE = "privilegeDuplicateBill";
    String PRIVILEGE_REFUNDBILL = "privilegeRefundBill";
    String REASON_MASTER_LIST = "reason_master_list";
    int RECALLBILL_REQ = 1006;
    String REGISTRATIONDETAIL = "registrationdetail";
    int REMOTE_COM_FAIL = 1201;
    String REPORTGENERATEDCOUNT = "reportGeneratedCount";
    String REPORTVIEWOPTION = "reportViewOption";
    int REPORT_EMAIL_EXCEL_REQ = 1025;
    int REPORT_EMAIL_PDF_REQ = 1023;
    int REPORT_EXPORT_EXCEL_REQ = 1024;
    int REPORT_EXPORT_PDF_REQ = 1022;
    int REPORT_PRINT_REQ = 1020;
    int REPORT_VIEW_REQ = 1021;
    int REQUEST_CODE_CLOSING_REPORT = 521;
    int REQUEST_DEVICE_ID = 895;
    int REQ_SHIFT_REPORT_CONFIRMATION = 3005;
    int RESETPAXDETAIL = 8079;
    int RESETWAITERVIEW = 8082;
    /**
     * Android's Activity.RESULT_CANCELED is 0, so a result of 9999 is not equal to it; a check
     * written against the platform constant will not catch this code.
     */
    int RESULT_CANCEL = 9999;
    /**
     * SALES_CANCEL and SALES_CANCEL_WITH_REFUND are negative, SALES_REFUND is 0 and SALES_NORMAL
     * is 1, so a "greater than zero" test selects only normal sales.
     */
    int SALES_CANCEL = -1;
    int SALES_CANCEL_WITH_REFUND = -2;
    int SALES_DATE_REQ = 1019;
    int SALES_ITEM_SELECTION_REQ = 1018;
    int SALES_REFUND = 0;
    String SALES_SUMMARY_FUNCTION = "salesSummaryFunction";
    /**
     * With SEARCHTYPE_PASSWORD 3 further up, the search types are 1, 2 and 3; 0 is not a search
     * type.
     */
    int SEARCHTYPE_ID = 1;
    int SEARCHTYPE_USERID = 2;
    int SEARCH_OPTION = 15;
    String SECONDARY_DISPLAY_ENABLED = "secondary_display";
    String SELECTED_CART = "selected_cart";
    String SELECTED_CUSTOMER = "selected_customer";
    String SELECTED_POSITION = "selected_position";
    String SELECTED_TRAN_TYPE = "selected_tran_type";
    String SHIFT_REPORTS_DETAIL_FRAGMENT = "shiftreportdetailsfragment";
    int START_SUMMARY_SERVICE_REQ = 8087;
    int STOP_SUMMARY_SERVICE_REQ = 8088;
    /**
     * STORED_RECALL_STATUS 2 and TEMP_RECALL_STATUS 1 are distinct and both nonzero, so 0 means
     * neither recall state.
     */
    int STORED_RECALL_STATUS = 2;
    String SUB_ITEM_LINK_CTRL = "sub_item_link";
    int SUMMARY_PRINT_REQ = 8094;
    /**
     * The constant's mixed-case name differs from its stored key "servicechargeAmt"; lookups
     * depend only on the value, which is case-sensitive.
     */
    String ServiceCharge = "servicechargeAmt";
    String TABLE_AUTO_ID = "TABLEAUTOID";
    int TEMP_RECALL_STATUS = 1;
    String TENDAMT = "tend_amt";
    String TENDAMTVALIDATION = "tendamtvalidation";
    int TO_DATE_REQ = 1021;
    String TRAN_MENU_FRAGMENT = "tran_menu_fragment";
    int TRN_ADVORDER = 6;
    int VERSION_FETCH_EROR = 1202;
    int VOIDAUTHREQ = 8057;
    int VOIDITEM = 9040;
    int WAITERSELCETIONREQ = 4401;
    String WAITER_COLLECTION_LIST = "waiter_collection_list";
    /**
     * A short literal marker; any text check against it is an exact, case-sensitive match on
     * "#ar".
     */
    String arbWord = "#ar";
    String email_id = "pos-reports@mailer.example";
    int keyEventPressed = 1009;
    String selectedTableImgDetail = "selectedTableImgDetail";

    /**
     * With RetentionPolicy.SOURCE the compiler discards this annotation, so it never reaches class
     * files and cannot be read by reflection at runtime; it declares no elements, and nested in an
     * interface it is implicitly public and static.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface DialogType {}
}
