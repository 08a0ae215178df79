/*
 * Sends the in-memory cart to a server at a configured IP address on a background worker, either
 * to submit the order or to request a check print, and reports the outcome to the UI through
 * EventBus. Callers use the static start methods, which pack remark, guest number and an optional
 * tendered amount into an Intent. onHandleIntent then updates the cart from those extras, builds a
 * TabOrder from the cart, user, preferences and stored device JSON, and hands it to the matching
 * HTTP method. A 200 reply is parsed into a RestResponse, and on success the shared cart is
 * destroyed; for a submitted tran type 4 order with the local printer flag set, a receipt is laid
 * out from the order and printed first. All work shares the injected cart, user, preferences and
 * event bus, which onCreate must inject before any intent is handled.
 */
package com.telnoria.mpos.misc;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Environment;

import com.telnoria.mpos.MposApp;
import com.telnoria.mpos.R;
import com.telnoria.mpos.RestResponse;
import com.telnoria.mpos.dao.Cart;
import com.telnoria.mpos.dao.CartItem;
import com.telnoria.mpos.dao.CartItemModifier;
import com.telnoria.mpos.dao.DaoMaster;
import com.telnoria.mpos.dao.Payment;
import com.telnoria.mpos.job.events.CartSubmissionEvent;
import com.telnoria.mpos.job.events.CheckPrintEvent;
import com.telnoria.mpos.print.PrintHelper;
import com.telnoria.mpos.print.PrintImageData;
import com.telnoria.mpos.print.PrintItemData;
import com.telnoria.mpos.print.PrintTextData;
import com.telnoria.mpos.print.Printable;
import com.telnoria.mpos.utils.ImageProcessor;
import com.telnoria.mpos.utils.Order;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.io.IOUtils;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs as an IntentService, so queued Intents are handled one at a time on a single worker thread,
 * and two requests sent through this service never work on the cart at the same moment.
 */
public class CartSubmissionIntent extends IntentService {

    /**
     * Injected in onCreate; user supplies the user ID, location, designation and staff name copied
     * into each order, and mposCart holds the cart, its items, modifiers and payments read below.
     */
    @Inject User user;
    @Inject MposCartImpl mposCart;
    @Inject SharedPreferences preferences;
    @Inject EventBus eventBus;
    @Inject DaoMaster master;

    // Different actions intentService performs
    private static final String ACTION_CART_TRANSFER = "com.telnoria.mpos.misc.action.CART_TRANSFER";
    /**
     * onHandleIntent compares the Intent's action with these two strings; a null intent or any
     * other action does no work and posts no event.
     */
    private static final String ACTION_CHECK_PRINT = "com.telnoria.mpos.misc.action.CHECK_PRINT";

    // Params for transferring cart
    private static final String EXTRA_CART_REMARK = "com.telnoria.mpos.misc.extra.CART_REMARK";
    /**
     * Both actions read remark and guest number as strings, while the tend extra is read as a
     * double only by the transfer action.
     */
    private static final String EXTRA_CART_GUEST_NO = "com.telnoria.mpos.misc.extra.CART_GUEST_NO";
    private static final String EXTRA_CART_TEND = "com.telnoria.mpos.misc.extra.CART_TEND";


    /**
     * The worker thread name goes to the IntentService constructor; the system calls this
     * no-argument constructor when it starts the service.
     */
    public CartSubmissionIntent() {
        super("CartSubmissionIntent");
    }

    @Override
    public void onCreate() {
        // super.onCreate runs first so the IntentService worker is set up; the injection after it
        // fills the @Inject fields that onHandleIntent uses without null checks, so it must happen
        // before any intent is handled.
        super.onCreate();
        // inject fields here
        ((MposApp) getApplication()).getAppComponent().inject(this);
    }

    /**
     * Starts this service to perform action CART_TRANSFER with the given parameters. If
     * the service is already performing a task this action will be queued.
     */
    public static void actionCartTransfer(Context context, String remark, String guestNo) {
        // No tend extra is stored here, so onHandleIntent reads 0 and the receipt gets no tendered
        // or change lines.
        Intent intent = new Intent(context, CartSubmissionIntent.class);
        intent.setAction(ACTION_CART_TRANSFER);
        intent.putExtra(EXTRA_CART_REMARK, remark);
        intent.putExtra(EXTRA_CART_GUEST_NO, guestNo);
        context.startService(intent);
    }

    /**
     * Starts this service to transfer the cart with the tendered amount. If the service is already performing a task this action will be queued.
     */
    public static void actionCartTransfer(Context context, String remark, String guestNo, double tend) {
        // Same as the three-argument overload but also stores tend, which only affects the
        // receipt: tendered and change lines appear when it is above 0 and only in the dedicated
        // layout.
        Intent intent = new Intent(context, CartSubmissionIntent.class);
        intent.setAction(ACTION_CART_TRANSFER);
        intent.putExtra(EXTRA_CART_REMARK, remark);
        intent.putExtra(EXTRA_CART_GUEST_NO, guestNo);
        intent.putExtra(EXTRA_CART_TEND, tend);
        context.startService(intent);
    }

    /**
     * Starts this service to perform check print. If the service is already performing a task this action will be queued.
     */
    public static void actionCheckPrint(Context context, String remark, String guestNo) {
        // Carries the same remark and guest extras as a transfer but no tend, since
        // startCheckPrint never builds a receipt.
        Intent intent = new Intent(context, CartSubmissionIntent.class);
        intent.setAction(ACTION_CHECK_PRINT);
        intent.putExtra(EXTRA_CART_REMARK, remark);
        intent.putExtra(EXTRA_CART_GUEST_NO, guestNo);
        context.startService(intent);
    }

    /**
     * This method is invoked on the worker thread with a request to process.
     * Only one Intent is processed at a time
     * When all requests have been handled, the IntentService stops itself, so you should not call stopSelf().
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent, or an action matching neither constant, falls through with no cart change
        // and no event.
        if (intent != null) {
            String action = intent.getAction();
            if (ACTION_CART_TRANSFER.equals(action)) {
                // cart is the object referenced by mposCart.cart, so the guest and remark changes
                // below act on that shared object before updatCart persists it.
                Cart cart = mposCart.cart;
                String cartRemark = intent.getStringExtra(EXTRA_CART_REMARK);
                String guestNo = intent.getStringExtra(EXTRA_CART_GUEST_NO);
                // getDoubleExtra falls back to 0 when the three-argument actionCartTransfer
                // started the service.
                double tend = intent.getDoubleExtra(EXTRA_CART_TEND, 0);

                // if either guestNo or remark is not empty then update cart
                if (!guestNo.isEmpty() || !cartRemark.isEmpty()) {
                    // The cart is rewritten only when at least one value is non-empty; with both
                    // empty, the guest number and remark it already had are kept. Given only a
                    // remark, the guest number becomes 0, and given only a guest number, the
                    // remark becomes empty; e.g. guestNo "4" with remark "" stores 4 and "". A
                    // non-empty guestNo must be an integer string for Integer.valueOf.
                    cart.setGuestNo(guestNo.isEmpty() ? 0 : Integer.valueOf(guestNo));
                    cart.setOrderRemark(cartRemark.isEmpty() ? "" : cartRemark);
                    mposCart.updatCart(cart);
                }

                // Items and modifiers are taken from mposCart and passed unchanged into the
                // TabOrder.
                List<CartItem> items = mposCart.getItemsForTransfer();
                List<CartItemModifier> modifiers = mposCart.getModifiers();

                // properly concatenate designation and username together
                String userDesignation = user.designation != null ? user.designation : "";
                // A null designation still leaves a leading colon: designation null with staff
                // name Ana gives ":Ana", while designation Waiter gives "Waiter:Ana".
                userDesignation += ":" + user.staffName;

                // the cart is taken over by the current user
                if (cart.getUserID() != null && !cart.getUserID().equals(user.userid)) {
                    // Only a cart that already has an owner different from the current user is
                    // reassigned; a cart with a null user ID keeps null. This takeover happens
                    // only in the transfer branch, not in check print.
                    cart.setUserID(user.userid);
                }

                // Bill settlement starts from the user preference, which defaults to false.
                boolean isBillSettlement = preferences.getBoolean("bill_settlement", false);

                // no bill settlement for carts of a tran type other than 4 that are NOS or modified
                if ((cart.getNOS() && cart.tranTypeID != 4) || (!cart.getNOS() && mposCart.isOrderModified() && cart.tranTypeID != 4)) {
                    // The condition reduces to: tran type is not 4 and the cart is either NOS, or
                    // not NOS but modified. For example a NOS cart of tran type 2 turns settlement
                    // off, while a modified non-NOS cart of tran type 4 keeps the preference. The
                    // check print branch applies no such override.
                    isBillSettlement = false;
                }

                // language flag sent with the order
                boolean isArabic = LangUtils.getLanguage(this).contains(getString(R.string.arabic));
                // The language flag is sent as 1 when the current language string contains the
                // localized arabic resource text, otherwise 0; the printer flag is stored in the
                // order and later decides in processResponse whether a local receipt is printed.
                boolean localPrinterPresent = preferences.getBoolean("local_printer_available", false);
                TabOrder tabOrder = new TabOrder(cart, items, modifiers, isArabic ? 1 : 0, isBillSettlement, mposCart.paymentList, userDesignation, localPrinterPresent);

                // add device info
                String appDevice = preferences.getString("app_device", "");
                // app_device holds a Device serialized as JSON; when present, tabDetails becomes
                // name:id (name Tab and ID 7 give "Tab:7") and tabID the ID, and when absent both
                // keep TabOrder's own values.
                if (!appDevice.isEmpty()) {
                    Device device = new Gson().fromJson(appDevice, Device.class);
                    tabOrder.tabDetails = device.deviceName + ":" + device.deviceID;
                    tabOrder.tabID = device.deviceID;
                }

                // tend travels beside the order rather than inside it, because only the receipt
                // uses it.
                startCartTransfer(tabOrder, tend);
            } else if (ACTION_CHECK_PRINT.equals(action)) {
                // Prepares the order the same way as the transfer branch, except that the cart
                // owner is not changed and the bill settlement preference is sent as stored.
                Cart cart = mposCart.cart;
                String cartRemark = intent.getStringExtra(EXTRA_CART_REMARK);
                String guestNo = intent.getStringExtra(EXTRA_CART_GUEST_NO);

                // if either guestNo or remark is not empty then update cart
                if (!guestNo.isEmpty() || !cartRemark.isEmpty()) {
                    cart.setGuestNo(guestNo.isEmpty() ? 0 : Integer.valueOf(guestNo));
                    cart.setOrderRemark(cartRemark.isEmpty() ? "" : cartRemark);
                    mposCart.updatCart(cart);
                }

                List<CartItem> items = mposCart.getItemsForTransfer();
                List<CartItemModifier> modifiers = mposCart.getModifiers();

                // properly concatenate designation and username together
                String userDesignation = user.designation != null ? user.designation : "";
                userDesignation += ":" + user.staffName;

                boolean isBillSettlement = preferences.getBoolean("bill_settlement", false);
                boolean localPrinterPresent = preferences.getBoolean("local_printer_available", false);
                boolean isArabic = LangUtils.getLanguage(this).contains(getString(R.string.arabic));
                TabOrder tabOrder = new TabOrder(cart, items, modifiers, isArabic ? 1 : 0, isBillSettlement, mposCart.paymentList, userDesignation, localPrinterPresent);

                // add device info
                String appDevice = preferences.getString("app_device", "");
                if (!appDevice.isEmpty()) {
                    Device device = new Gson().fromJson(appDevice, Device.class);
                    tabOrder.tabDetails = device.deviceName + ":" + device.deviceID;
                    tabOrder.tabID = device.deviceID;
                }
                // Check print results are reported as CheckPrintEvent rather than
                // CartSubmissionEvent.
                startCheckPrint(tabOrder);
            }
        }
    }

    /**
     * Posts the TabOrder as JSON to the check print endpoint and turns every outcome into a
     * CheckPrintEvent: error true for a missing IP, a non-200 reply or an I/O failure, otherwise
     * whatever processCheckPrintResponse decides.
     */
    private void startCheckPrint(TabOrder tabOrder) {
        InputStream inputStream = null;
        HttpURLConnection urlConnection = null;
        try {

            // With no IP configured no connection is opened; an error event is posted and the
            // method returns, and the finally block still runs with both references null.
            String ipAdd = preferences.getString("ip_address", "");
            if (ipAdd.isEmpty()) {
                CheckPrintEvent event = new CheckPrintEvent(true, null);
                // Events are posted only when something subscribes, so with no subscriber the
                // outcome is dropped.
                if (eventBus.hasSubscriberForEvent(CheckPrintEvent.class))
                    eventBus.post(event);
                return;
            }
            String url = String.format("http://%s/mpos//checkprint", ipAdd);

            // create a url connection
            URL ipUrl = new URL(url);
            urlConnection = (HttpURLConnection) ipUrl.openConnection();
            // locationID is copied from the user just before serialization, so the server receives
            // the user's current location.
            tabOrder.locationID = user.locationID;

            // Set Connection timeout
            urlConnection.setReadTimeout(10000 /* milliseconds */);
            // Connect and read each wait at most ten seconds; a timeout raises an IOException and
            // ends in the error event.
            urlConnection.setConnectTimeout(10000 /* milliseconds */);
            // Set Request type
            urlConnection.setRequestMethod("POST");
            // Create Json object from input data
            Gson gson = new GsonBuilder().serializeNulls().create();
            // serializeNulls keeps null fields in the JSON as explicit nulls instead of leaving
            // them out.
            String jsonString = gson.toJson(tabOrder);

            // Set header
            urlConnection.setRequestProperty("Content-Type", "application/json");
            urlConnection.setDoOutput(true);

            // Create Bytes from json string object
            byte[] outBytes = jsonString.getBytes();
            // getBytes uses the platform default charset. doOutput is set before getOutputStream
            // so the POST carries a body, and the stream is closed before the response code is
            // read.
            OutputStream os = urlConnection.getOutputStream();
            os.write(outBytes);
            os.flush();
            os.close();

            // Only status 200 counts as a reply; any other status, including other 2xx codes,
            // posts an error event without reading the body.
            if (urlConnection.getResponseCode() == 200) {
                inputStream = urlConnection.getInputStream();
                // get the output
                String response = IOUtils.toString(inputStream);
                // process response here
                processCheckPrintResponse(response);
            } else {
                CheckPrintEvent event = new CheckPrintEvent(true, null);
                if (eventBus.hasSubscriberForEvent(CheckPrintEvent.class))
                    eventBus.post(event);
            }


        } catch (IOException e) {
            // A malformed URL from a bad IP value also raises an IOException subclass, so it ends
            // here as well.
            CheckPrintEvent event = new CheckPrintEvent(true, null);
            if (eventBus.hasSubscriberForEvent(CheckPrintEvent.class))
                eventBus.post(event);
        } finally {
            // closeQuietly accepts a null stream, so this runs on early-return and failure paths
            // too, and disconnect releases any opened connection.
            IOUtils.closeQuietly(inputStream);
            if (urlConnection != null)
                urlConnection.disconnect();
        }
    }

    /**
     * Mirrors startCheckPrint against the cart submission endpoint: it posts CartSubmissionEvent
     * with error true for a missing IP, a non-200 reply or an I/O failure, and hands a 200 body
     * plus the tend value to processResponse.
     */
    private void startCartTransfer(TabOrder tabOrder, double tend) {
        // Create url connection

        InputStream inputStream = null;
        HttpURLConnection urlConnection = null;
        try {

            String ipAdd = preferences.getString("ip_address", "");
            if (ipAdd.isEmpty()) {
                CartSubmissionEvent event = new CartSubmissionEvent(true, null);
                if (eventBus.hasSubscriberForEvent(CartSubmissionEvent.class))
                    eventBus.post(event);
                return;
            }
            // Built the same way as the check print URL, with the IP setting as host and optional
            // port.
            String url = String.format("http://%s/mpos//submit/cart", ipAdd);

            // create a url connection
            URL ipUrl = new URL(url);
            urlConnection = (HttpURLConnection) ipUrl.openConnection();
            // Set here rather than in onHandleIntent, so both endpoints stamp the location at send
            // time.
            tabOrder.locationID = user.locationID;

            // Set Connection timeout
            urlConnection.setReadTimeout(10000 /* milliseconds */);
            urlConnection.setConnectTimeout(10000 /* milliseconds */);
            // Set Request type
            urlConnection.setRequestMethod("POST");
            // Create Json object from input data
            Gson gson = new GsonBuilder().serializeNulls().create(); // create
            // gson
            // and
            // create
            // json from order
            String jsonString = gson.toJson(tabOrder);

            // Set header
            urlConnection.setRequestProperty("Content-Type", "application/json");
            urlConnection.setDoOutput(true);

            // Create Bytes from json string object
            byte[] outBytes = jsonString.getBytes();
            OutputStream os = urlConnection.getOutputStream();
            os.write(outBytes);
            os.flush();
            os.close();

            // On 200 the whole body is read into a string before processResponse, which may print
            // and clear the cart, all on this worker thread.
            if (urlConnection.getResponseCode() == 200) {
                inputStream = urlConnection.getInputStream();
                // get the output
                String response = IOUtils.toString(inputStream);
                // process response here
                processResponse(response, tabOrder, tend);
            } else {
                CartSubmissionEvent event = new CartSubmissionEvent(true, null);
                if (eventBus.hasSubscriberForEvent(CartSubmissionEvent.class))
                    eventBus.post(event);
            }


        } catch (IOException e) {
            // Any I/O failure, including one while reading the reply after the server took the
            // body, reports an error; the cart is not destroyed on this path.
            CartSubmissionEvent event = new CartSubmissionEvent(true, null);
            if (eventBus.hasSubscriberForEvent(CartSubmissionEvent.class))
                eventBus.post(event);
        } finally {
            IOUtils.closeQuietly(inputStream);
            if (urlConnection != null)
                urlConnection.disconnect();
        }
    }

    /**
     * Decodes the submission reply into RestResponse<Order> and chooses the event: success prints
     * a receipt when the conditions hold, destroys the cart and posts the server data; a false
     * response flag posts an error carrying the server data; invalid JSON posts an error with no
     * data.
     */
    private void processResponse(String response, TabOrder tabOrder, double tend) {
        try {
            // Parsing through JSONObject first makes a body that is not a JSON object fail with
            // JSONException, which the catch turns into an error event; the object is then turned
            // back into a string for Gson.
            JSONObject data = new JSONObject(response); // parse json or gson
            String jsonString = data.toString(); // convert json to string
            Gson gson = new GsonBuilder().serializeNulls().create(); // create
            // gson
            // object
            // and
            // pass
            // type
            // of
            // data
            // collection
            Type resType = new TypeToken<RestResponse<Order>>() {
            }.getType(); // used to create generic type
            // The anonymous TypeToken keeps the generic RestResponse<Order> type so Gson fills
            // data as an Order; its response field is the server's own success flag, separate from
            // the HTTP status already checked.
            RestResponse<Order> billData = gson.fromJson(jsonString,
                    resType); // gson object the deserialize the
            // response
            if (billData.response) {
                PrintHelper helper = null;

                // A receipt is printed only when the order went out with the local printer flag,
                // the server returned bill data and the cart's tran type is 4; otherwise helper
                // stays null on the event.
                if (tabOrder.localPrinterPresent && billData.data != null) {
                    int tranType = tabOrder.cartDetails.tranTypeID;
                    // print locally only for tran type 4
                    if (tranType == 4) {
                        // Passes false, so this path uses the standard layout of printBillData.
                        helper = printBillData(tabOrder, billData.data, false, tend);
                    }
                }

                // The cart is destroyed only after printing, because printBillData, through
                // fetchModifier, still reads modifiers from mposCart by item GUID.
                mposCart.destroyCart();
                CartSubmissionEvent event = new CartSubmissionEvent(false, billData);
                // Subscribers receive the print helper, or null when nothing was printed.
                event.setHelper(helper);
                if (eventBus.hasSubscriberForEvent(CartSubmissionEvent.class))
                    eventBus.post(event);
            } else {
                // The server data stays on the error event so subscribers can inspect the refusal,
                // and the cart is not destroyed, so the same cart can be submitted again.
                CartSubmissionEvent event = new CartSubmissionEvent(true, billData);
                if (eventBus.hasSubscriberForEvent(CartSubmissionEvent.class))
                    eventBus.post(event);
            }
        } catch (JSONException e) {
            CartSubmissionEvent event = new CartSubmissionEvent(true, null);
            if (eventBus.hasSubscriberForEvent(CartSubmissionEvent.class))
                eventBus.post(event);
        }
    }

    /**
     * Builds the receipt as an ordered list of Printable rows in the helper's print list, sends it
     * with helper.print(1) and returns the helper. List order is print order: optional logo,
     * header, items with their modifiers, totals, payments, remark and footer. isDedicatedPrinter
     * picks between two layouts that differ in text sizes, column widths, and whether discounts or
     * the tendered amount appear.
     */
    public PrintHelper printBillData(TabOrder order, Order billData, boolean isDedicatedPrinter, double tend) {
        // The helper gets the application context through a WeakReference rather than a strong
        // reference to this service.
        PrintHelper helper = new PrintHelper(new WeakReference<Context>(getApplicationContext()));
        LinkedList<Printable> printables = helper.getPrintList();
        // The logo is optional: when no file exists at this external storage path, the receipt
        // starts directly with the header.
        String imgPath = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/pos/data/app_image.png";

        File file = new File(imgPath);
        if (file.exists()) {
            // The logo is decoded with a 300 by 300 target size and added as the first row.
            Bitmap logo = ImageProcessor.decodeSampledBitmapFromResource(imgPath, 300, 300);

            PrintImageData logoData = new PrintImageData(logo, 1);
            printables.add(logoData);
        }

        // number of invoice copies, currently not used
        int numberOfInvoice = preferences.getInt("number_of_invoice", 1);

        Printable data;
        Printable divider;
        // Dedicated layout: larger text, item widths 15/60/25, no item remarks or discounts, and
        // tendered and change lines when tend is above 0.
        if (isDedicatedPrinter) {
            data = new PrintTextData(false, true, 35, billData.companyName == null ? "" : billData.companyName);
            printables.add(data);

            data = new PrintTextData(false, true, 30, getString(R.string.tel_text) + " " + billData.telNo);
            printables.add(data);

            data = new PrintTextData(false, true, 30, getString(R.string.sales_date_text) + " " + billData.salesDate);
            printables.add(data);

            data = new PrintTextData(false, true, 30, getString(R.string.order_taken_text) + " " + order.userDetails);
            printables.add(data);

            data = new PrintTextData(false, true, 30, getString(R.string.order_closed_by) + " " + order.userDetails);
            printables.add(data);

            // The same divider object is added many times; each addition prints the line again at
            // that position.
            divider = new PrintTextData(false, true, 28, "-----------------------------------------");
            printables.add(divider);

            // The bill line is the localized label, a literal 1, the server bill number and the
            // cart's tran type name.
            data = new PrintTextData(false, false, 30, getString(R.string.bills_text) + " 1 " + billData.billNo + " " + order.cartDetails.tranTypeName);
            printables.add(data);

            data = new PrintTextData(false, false, 30, getString(R.string.kot_details) + " " + billData.kot);
            printables.add(data);

            printables.add(divider);

            // item header
            PrintItemData itemHeader = new PrintItemData(3);
            itemHeader.getText()[0] = getString(R.string.qty_text);
            itemHeader.getText()[1] = getString(R.string.item_print_text);
            itemHeader.getText()[2] = getString(R.string.amt_print_text);
            itemHeader.getAlign()[2] = 2;
            // Column widths in every row built in this method add up to 100, e.g. 15 + 60 + 25
            // here and 60 + 40 for the total rows.
            itemHeader.getWidth()[0] = 15;
            itemHeader.getWidth()[1] = 60;
            itemHeader.getWidth()[2] = 25;
            printables.add(itemHeader);
            printables.add(divider);

            double runningTotal = 0;
            // totalQty is a double in this layout, so fractional quantities add up unchanged, e.g.
            // 1.5 and 2 give 3.5.
            double totalQty = 0;
            // Each item yields two rows: quantity, the item's A name and its amount, then a second
            // row with the other name in the middle column and empty outer columns.
            for (CartItem item : order.selectedItems) {
                PrintItemData itemData = new PrintItemData(3);
                itemData.getText()[0] = String.valueOf(item.getItemQty());
                totalQty += item.getItemQty();
                itemData.getText()[1] = item.getItemAName();
                // price is quantity times unit price, e.g. 3 × 2.5 = 7.5; modifier amounts are
                // added separately through fetchModifier.
                double price = item.getItemQty() * item.getItemPrice();
                itemData.getText()[2] = AppDataFormatter.getPrice(price);
                itemData.getAlign()[2] = 2;
                itemData.getWidth()[0] = 15;
                itemData.getWidth()[1] = 60;
                itemData.getWidth()[2] = 25;
                printables.add(itemData);

                PrintItemData itemName = new PrintItemData(3);
                itemName.getText()[0] = "";
                itemName.getWidth()[0] = 15;
                itemName.getWidth()[1] = 60;
                itemName.getWidth()[2] = 25;
                itemName.getText()[1] = item.getItemName();
                itemName.getText()[2] = "";
                itemName.getAlign()[1] = 0;
                printables.add(itemName);

                // print modifiers if any
                double modifierTotal = fetchModifier(item.getItemGuid(), printables);
                // runningTotal adds each item's price plus its modifier total, e.g. an item of 7.5
                // with modifiers worth 1.0 adds 8.5.
                runningTotal = runningTotal + modifierTotal + price;
            }

            // add divider then we add total like subtotal || total
            printables.add(divider);
            // Subtotal and total print the same runningTotal in this layout, since no discount is
            // subtracted.
            PrintItemData info = new PrintItemData(2, true);
            info.getText()[0] = getString(R.string.sub_total_text);
            info.getText()[1] = AppDataFormatter.getPrice(runningTotal);
            info.getAlign()[1] = 2;
            info.getWidth()[0] = 60;
            info.getWidth()[1] = 40;
            printables.add(info);

            printables.add(divider);
            info = new PrintItemData(2, true);
            info.getText()[0] = getString(R.string.total_text);
            info.getText()[1] = AppDataFormatter.getPrice(runningTotal);
            info.getAlign()[1] = 2;
            info.getWidth()[0] = 60;
            info.getWidth()[1] = 40;
            printables.add(info);
            printables.add(divider);

            // add payment info
            for (Payment payment : order.paymentDetails) {
                // One row per payment, labelled with its name and showing its amount.
                info = new PrintItemData(2, true);
                info.getText()[0] = getString(R.string.payment_type_text) + " " + payment.paymentName;
                info.getText()[1] = AppDataFormatter.getPrice(payment.paymentAmount);
                info.getAlign()[1] = 2;
                info.getWidth()[0] = 60;
                info.getWidth()[1] = 40;
                printables.add(info);
            }
            printables.add(divider);

            // add remark
            String remark = order.cartDetails.orderRemark;
            // The remark prints only when present and non-empty, on its own line after the label.
            if (remark != null && !remark.isEmpty()) {
                data = new PrintTextData(false, true, 25, getString(R.string.remark_print_text) + "\n" + remark);
                printables.add(data);
                printables.add(divider);
            }

            // add tend change if any
            if (tend > 0) {
                info = new PrintItemData(2, true);
                info.getText()[0] = getString(R.string.tend_text);
                info.getText()[1] = AppDataFormatter.getPrice(tend);
                info.getAlign()[1] = 2;
                info.getWidth()[0] = 60;
                info.getWidth()[1] = 40;
                printables.add(info);

                info = new PrintItemData(2, true);
                info.getText()[0] = getString(R.string.change_text);
                // Change is tend minus runningTotal, e.g. tend 50 on a total of 42.5 prints 7.5; a
                // tend below the total prints a negative change.
                info.getText()[1] = AppDataFormatter.getPrice(tend - runningTotal);
                info.getAlign()[1] = 2;
                info.getWidth()[0] = 60;
                info.getWidth()[1] = 40;
                printables.add(info);

                printables.add(divider);
            }

            // end of invoice
            data = new PrintTextData(false, false, 25, getString(R.string.total_print_items) + " " + totalQty);
            printables.add(data);
            data = new PrintTextData(false, false, 25, getString(R.string.printed_time_text) + " " + AppDataFormatter.getDateForPrint());
            printables.add(data);

            // An empty anonymous Printable goes last as the trailing feed, giving the receipt a
            // margin after the final text.
            Printable feeder = new Printable() {
            };
            // feed the end of invoice for a proper smooth margin from the
            // receipt to the printer
            printables.add(feeder);

        } else {
            // standard layout
            data = new PrintTextData(false, true, 30, billData.companyName == null ? "" : billData.companyName);
            // Standard layout: smaller text, item widths 10/65/25, per-item remarks and discount
            // breakdowns, a combined discount row, and no tendered or change lines.
            printables.add(data);
            data = new PrintTextData(false, true, 25, getString(R.string.tel_text) + " " + billData.telNo);
            printables.add(data);
            data = new PrintTextData(false, true, 25, getString(R.string.sales_date_text) + " " + billData.salesDate);
            printables.add(data);

            data = new PrintTextData(false, true, 25, getString(R.string.order_taken_text) + " " + order.userDetails);
            printables.add(data);
            data = new PrintTextData(false, true, 25, getString(R.string.order_closed_by) + " " + order.userDetails);
            printables.add(data);

            divider = new PrintTextData(false, true, 24, "--------------------------------");
            printables.add(divider);
            data = new PrintTextData(false, true, 25, getString(R.string.bills_text) + " 1 " + billData.billNo + " " + order.cartDetails.tranTypeName);
            printables.add(data);
            data = new PrintTextData(false, true, 25, getString(R.string.kot_details) + " " + billData.kot);
            printables.add(data);

            // set heading
            printables.add(divider);
            PrintItemData itemHeader = new PrintItemData(3);
            itemHeader.getText()[0] = getString(R.string.qty_print_text);
            itemHeader.getText()[1] = getString(R.string.item_print_text);
            itemHeader.getText()[2] = getString(R.string.amt_print_text);

            itemHeader.getAlign()[2] = 2;
            itemHeader.getWidth()[0] = 20;
            itemHeader.getWidth()[1] = 50;
            itemHeader.getWidth()[2] = 30;
            printables.add(itemHeader);
            printables.add(divider);

            double runningTotal = 0;
            double totalDiscount = 0;
            int totalQty = 0;
            // Quantities are truncated to whole units with intValue for both the printed column
            // and totalQty, e.g. 2.7 prints and counts as 2.
            for (CartItem item : order.selectedItems) {
                PrintItemData itemData = new PrintItemData(3);
                itemData.getText()[0] = String.valueOf(item.getItemQty().intValue());
                totalQty += item.getItemQty().intValue();
                itemData.getText()[1] = item.getItemAName().trim();
                // here in case of discounted amount we calculate amount after
                // removing discount
                double price = item.getItemQty() * item.getItemPrice();
                // The item row shows the amount after the item discount, while runningTotal below
                // adds the full price and the discount is subtracted once in the total. Example: 2
                // × 10 with a discount of 3 prints 17 here, adds 20 to runningTotal and 3 to
                // totalDiscount.
                itemData.getText()[2] = AppDataFormatter.getPrice(price - item.getDiscountAmt());
                itemData.getAlign()[2] = 2;
                itemData.getWidth()[0] = 10;
                itemData.getWidth()[1] = 65;
                itemData.getWidth()[2] = 25;
                printables.add(itemData);

                PrintItemData itemName = new PrintItemData(3);
                itemName.getText()[0] = "";
                itemName.getWidth()[0] = 10;
                itemName.getWidth()[1] = 65;
                itemName.getWidth()[2] = 25;
                itemName.getText()[1] = item.getItemName().trim();
                itemName.getText()[2] = "";
                itemName.getAlign()[1] = 0;
                printables.add(itemName);

                // print remarks if any
                if (!item.itemRemark.isEmpty()) {
                    // The remark row uses two columns of 10 and 90 and leaves the first empty, so
                    // the remark sits under the item name.
                    PrintItemData itemRemark = new PrintItemData(2);
                    itemRemark.getWidth()[0] = 10;
                    itemRemark.getWidth()[1] = 90;

                    itemRemark.getText()[1] = item.itemRemark;
                    itemRemark.getAlign()[1] = 0;

                    printables.add(itemRemark);
                }

                // print discount details if any
                if (item.isDiscountEnabled()) {
                    // Discounted items get two extra rows, the gross amount and the discount with
                    // its percentage, and their discount amount is added to totalDiscount.
                    itemData = new PrintItemData(3);
                    itemData.getWidth()[0] = 10;
                    itemData.getWidth()[1] = 60;
                    itemData.getWidth()[2] = 30;
                    itemData.getText()[1] = getString(R.string.print_item_gross_amount_text);
                    itemData.getText()[2] = AppDataFormatter.getPrice(item.getItemQty() * item.getItemPrice());
                    itemData.getAlign()[1] = 0;
                    itemData.getAlign()[2] = 0;
                    printables.add(itemData);

                    itemData = new PrintItemData(3);
                    itemData.getWidth()[0] = 10;
                    itemData.getWidth()[1] = 60;
                    itemData.getWidth()[2] = 30;
                    itemData.getText()[1] = getString(R.string.print_item_discount_text) + AppDataFormatter.getPercentage(item.getDiscountPercentage());
                    itemData.getText()[2] = AppDataFormatter.getPrice(item.getDiscountAmt());
                    itemData.getAlign()[1] = 0;
                    itemData.getAlign()[2] = 0;
                    printables.add(itemData);

                    totalDiscount += item.getDiscountAmt();
                }


                // print modifiers if any
                double modifierTotal = fetchModifier(item.getItemGuid(), printables);
                runningTotal = runningTotal + modifierTotal + price;
            }

            // here we add order discount + item discount (if any)
            double discount = totalDiscount + order.cartDetails.getDiscountAmt();

            // add divider then we add total like subtotal || total
            printables.add(divider);
            // The discount is item discounts plus the cart discount: item discounts of 3 and a
            // cart discount of 2 give 5, so a runningTotal of 22 prints subtotal 22, discount 5
            // and total 17.
            PrintItemData info = new PrintItemData(2);
            info.getText()[0] = getString(R.string.sub_total_text);
            info.getText()[1] = AppDataFormatter.getPrice(runningTotal);
            info.getAlign()[1] = 2;
            info.getWidth()[0] = 60;
            info.getWidth()[1] = 40;
            printables.add(info);

            // The discount row is skipped when the combined discount is 0.
            if (discount > 0) {
                info = new PrintItemData(2);
                info.getText()[0] = getString(R.string.print_order_discount);
                info.getText()[1] = AppDataFormatter.getPrice(discount);
                info.getAlign()[1] = 2;
                info.getWidth()[0] = 60;
                info.getWidth()[1] = 40;
                printables.add(info);
            }

            printables.add(divider);
            info = new PrintItemData(2);
            info.getText()[0] = getString(R.string.total_text);
            info.getText()[1] = AppDataFormatter.getPrice(runningTotal - discount);
            info.getAlign()[1] = 2;
            info.getWidth()[0] = 60;
            info.getWidth()[1] = 40;
            printables.add(info);
            printables.add(divider);

            // add payment details if any
            if (order.paymentDetails != null && !order.paymentDetails.isEmpty()) {
                // Payment rows and their trailing divider are skipped for a null or empty payment
                // list.
                for (Payment payment : order.paymentDetails) {
                    info = new PrintItemData(2);
                    info.getText()[0] = getString(R.string.payment_type_text) + " " + payment.paymentName;
                    info.getText()[1] = AppDataFormatter.getPrice(payment.paymentAmount);
                    info.getAlign()[1] = 2;
                    info.getWidth()[0] = 60;
                    info.getWidth()[1] = 40;
                    printables.add(info);
                }
                printables.add(divider);
            }

            // add remark
            String remark = order.cartDetails.orderRemark;
            if (remark != null && !remark.isEmpty()) {
                data = new PrintTextData(false, true, 25, getString(R.string.remark_print_text) + "\n" + remark);
                printables.add(data);
                printables.add(divider);
            }


            // end of invoice
            data = new PrintTextData(false, false, 22, getString(R.string.total_print_items) + " " + totalQty);
            // totalQty is an int in this layout, so the footer prints a whole number.
            printables.add(data);
            data = new PrintTextData(false, true, 22, getString(R.string.printed_time_text) + " " + AppDataFormatter.getDateForPrint());
            printables.add(data);

            Printable feeder = new Printable() {
            };
            // feed the end of invoice for a proper smooth margin from the
            // receipt to the printer
            printables.add(feeder);
        }


        helper.print(1);
        return helper;
    }

    /**
     * Binds item modifiers to the items
     *
     * @param guid the guid of the item to fetch modifiers
     * @return the total of all the modifiers
     */
    public double fetchModifier(String guid, LinkedList<Printable> printables) {
        // Reads this item's modifiers from mposCart, so it must run while the cart still exists; a
        // null or empty list adds no rows and returns 0.
        List<CartItemModifier> modifiers = mposCart.getModifiers(guid);
        // The language is checked once per call to choose between the Arabic and the other header
        // and modifier names.
        boolean isArabic = LangUtils.getLanguage(this).contains(getString(R.string.arabic));
        double modifierTotal = 0;

        if (modifiers != null && !modifiers.isEmpty()) {
            for (CartItemModifier modifier : modifiers) {

                PrintItemData itemData = new PrintItemData(3);
                // The label is two asterisks, the modifier header name, two dashes, then the
                // modifier name, each in the chosen language.
                itemData.getText()[0] = String.valueOf(modifier.getModifierQty().intValue());
                // bind modifier name with modifier qty

                itemData.getText()[1] = "**" + (isArabic ? modifier.getSubItemHAName() : modifier.getSubItemHName())
                        + "--" + (isArabic ? modifier.getSubItemAName() : modifier.getSubItemName());
                // get modifier total price
                double price = modifier.getModifierQty() * modifier.getSubItemSalesPrice();
                // Each modifier adds quantity times sales price, e.g. 2 × 1.5 = 3.0, to both its
                // printed row and the returned total; the printed quantity is truncated with
                // intValue, but the amount uses the full quantity.
                modifierTotal += price;
                itemData.getText()[2] = AppDataFormatter.getPrice(price);
                itemData.getAlign()[2] = 2;
                itemData.getWidth()[0] = 20;
                itemData.getWidth()[1] = 50;
                itemData.getWidth()[2] = 30;
                printables.add(itemData);

            }
        }

        return modifierTotal;
    }

    /**
     * Decodes the check print reply as RestResponse<Integer> and posts a CheckPrintEvent: a true
     * response flag passes the reply on without error; a false flag passes it with error set and
     * keeps the cart; invalid JSON gives an error with no data.
     */
    private void processCheckPrintResponse(String response) {
        try {
            JSONObject data = new JSONObject(response); // parse json or gson
            String jsonString = data.toString(); // convert json to string
            Gson gson = new GsonBuilder().serializeNulls().create(); // create
            // gson
            // object
            // and
            // pass
            // type
            // of
            // data
            // collection
            Type printType = new TypeToken<RestResponse<Integer>>() {
            }.getType(); // used to create generic type
            // The TypeToken type makes Gson fill data as an Integer.
            RestResponse<Integer> printData = gson.fromJson(jsonString, printType); // gson object the deserialize the response
            if (printData.response) {
                // clear the cart since the server accepted it
                mposCart.destroyCart();
                CheckPrintEvent event = new CheckPrintEvent(false, printData);
                if (eventBus.hasSubscriberForEvent(CheckPrintEvent.class))
                    eventBus.post(event);
            } else {
                CheckPrintEvent event = new CheckPrintEvent(true, printData);
                if (eventBus.hasSubscriberForEvent(CheckPrintEvent.class))
                    eventBus.post(event);
            }
        } catch (JSONException e) {
            CheckPrintEvent event = new CheckPrintEvent(true, null);
            if (eventBus.hasSubscriberForEvent(CheckPrintEvent.class))
                eventBus.post(event);
        }
    }
}
