/*
 * Downloads the full menu for this device from the server and replaces the local menu tables with
 * it in one step. onRun reads the saved device JSON and server address from preferences, sends a
 * POST keyed by the device key, and passes a 200 body to processResponse. processResponse parses
 * the body into a RestResponse<Menu>, then inside one database transaction empties eighteen
 * tables, resets their autoincrement counters and inserts the new lists. Results reach the UI only
 * as FetchItemEvent posts on the event bus: the failure flag is set for missing settings, non-200
 * replies, network and JSON errors, or a false response field.
 */
package com.telnoria.mpos.job;

import com.telnoria.mpos.RestResponse;
import com.telnoria.mpos.dao.ComboItem;
import com.telnoria.mpos.dao.ComboItemDao;
import com.telnoria.mpos.dao.Concept;
import com.telnoria.mpos.dao.ConceptDao;
import com.telnoria.mpos.dao.CourseMaster;
import com.telnoria.mpos.dao.CourseMasterDao;
import com.telnoria.mpos.dao.CustomComboItem;
import com.telnoria.mpos.dao.CustomComboItemDao;
import com.telnoria.mpos.dao.CustomComboMaster;
import com.telnoria.mpos.dao.CustomComboMasterDao;
import com.telnoria.mpos.dao.DaoSession;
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
import com.telnoria.mpos.dao.MenuItem;
import com.telnoria.mpos.dao.MenuItemDao;
import com.telnoria.mpos.dao.Payment;
import com.telnoria.mpos.dao.PaymentDao;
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
import com.telnoria.mpos.dao.ZoneMaster;
import com.telnoria.mpos.dao.ZoneMasterDao;
import com.telnoria.mpos.job.events.FetchItemEvent;
import com.telnoria.mpos.misc.Device;
import com.telnoria.mpos.misc.Menu;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.path.android.jobqueue.Params;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.apache.commons.io.IOUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Involved in fetching menu from the server
 * Follows simple logic
 * -make request to server to fetch all menu
 * on success- receives all menu json encoded
 *              parse them to entities
 *              clear any previous data
 *               save all new items
 *          -on failure-posts a failed FetchItemEvent
 */
public class FetchAllItemsJob extends BaseJob {

    /**
     * Every job built here shares the "fetch_item_from_server" group, so the job queue runs them
     * one after another rather than in parallel, and each waits until the network is available
     * before onRun is called.
     */
    public FetchAllItemsJob(int priority) {
        super(new Params(priority).groupBy("fetch_item_from_server").requireNetwork());
    }

    @Override
    public void onAdded() {
    }

    /**
     * Checks the stored settings, performs the request and either hands the body to
     * processResponse or posts a failure event; the database work happens inside this call, on the
     * job thread.
     */
    @Override
    public void onRun() throws Throwable {
        try {
            // Both values are required; the empty default means an absent key takes the failure
            // path below without any network traffic.
            String deviceString = preferences.getString("app_device", "");
            String ipaddress = preferences.getString("ip_address", "");
            if (ipaddress.isEmpty() || deviceString.isEmpty()) {
                FetchItemEvent fetchItemEvent = new FetchItemEvent(null, true);
                // The event is posted only when something is subscribed, so with no listener the
                // result is simply dropped and nothing is queued for later.
                if (eventBus.hasSubscriberForEvent(FetchItemEvent.class))
                    eventBus.post(fetchItemEvent);
                return;
            }
            // The preference holds a Device serialized as JSON; only its deviceKey is used, as the
            // last path segment.
            Device device = new Gson().fromJson(deviceString, Device.class);

            String urlStr = "http://%s/mpos//fetch/menu/" + device.deviceKey;
            urlStr = String.format(urlStr, ipaddress);
            URL url = new URL(urlStr);

            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try {
            // Reads may stall for up to 10 seconds and connecting may take up to 20 seconds before
            // an IOException ends in the failure event; the POST is sent with no body.
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(20000);
            connection.setRequestMethod("POST");
            connection.connect();
            // Only exactly 200 counts as success; any other code, including other 2xx codes, posts
            // a failure without reading the body.
            int responseCode = connection.getResponseCode();
            String response = null;
            if (responseCode == 200) {
                InputStream inputStream = connection.getInputStream();
                try {
                    response = IOUtils.toString(inputStream);
                } finally {
                    // closeQuietly swallows errors from close, so a body that was fully read is
                    // never turned into a failure by the close.
                    IOUtils.closeQuietly(inputStream);
                }
                // Runs while the connection is still open; disconnect happens in the finally only
                // after the database has been rewritten.
                processResponse(response);

            } else {
                FetchItemEvent fetchItemEvent = new FetchItemEvent(null, true);
                if (eventBus.hasSubscriberForEvent(FetchItemEvent.class))
                    eventBus.post(fetchItemEvent);
            }
            } finally {
                connection.disconnect();
            }
        } catch (MalformedURLException me) {
            FetchItemEvent fetchItemEvent = new FetchItemEvent(null, true);
            if (eventBus.hasSubscriberForEvent(FetchItemEvent.class))
                eventBus.post(fetchItemEvent);
        } catch (IOException ie) {
            FetchItemEvent fetchItemEvent = new FetchItemEvent(null, true);
            if (eventBus.hasSubscriberForEvent(FetchItemEvent.class))
                eventBus.post(fetchItemEvent);
        }
    }

    @Override
    protected void onCancel() {
    }

    /**
     * Parses the body, rewrites the menu tables when the server reports success, and posts the
     * outcome. A body that is not a JSON object fails in the JSONObject constructor with
     * JSONException; Gson then reads the object's re-serialized text.
     */
    private void processResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            GsonBuilder gsonbuilder = new GsonBuilder();
            Gson gson = gsonbuilder.serializeNulls().create();
            // The anonymous TypeToken subclass keeps the full generic type, so Gson builds a Menu
            // for the data field instead of a plain map.
            Type listType = new TypeToken<RestResponse<Menu>>() {
            }.getType();
            RestResponse<Menu> itemObjects = gson.fromJson(jsonObject.toString(), listType);

            // A false response field leaves every local table untouched; the event carries the
            // parsed response so subscribers can read what the server sent, with the failure flag
            // set.
            if (!itemObjects.response) {
                FetchItemEvent fetchItemEvent = new FetchItemEvent(itemObjects, true);
                if (eventBus.hasSubscriberForEvent(FetchItemEvent.class))
                    eventBus.post(fetchItemEvent);
                return;
            }

            // A fresh session per call; every DAO below comes from it and therefore shares one
            // database, which is what makes the single transaction cover all eighteen tables.
            DaoSession session = master.newSession();
            Group1Dao group1Dao = session.getGroup1Dao();
            Group2Dao group2Dao = session.getGroup2Dao();
            MenuItemDao menuItemDao = session.getMenuItemDao();
            SubHeaderDao subHeaderDao = session.getSubHeaderDao();
            SubItemDao subItemDao = session.getSubItemDao();
            GroupSubitemLinkDao groupSubitemLinkDao = session.getGroupSubitemLinkDao();
            TranTypeMasterDao tranTypeMasterDao = session.getTranTypeMasterDao();
            ZoneMasterDao zoneMasterDao = session.getZoneMasterDao();
            CourseMasterDao courseMasterDao = session.getCourseMasterDao();
            ReasonMasterDao reasonMasterDao=session.getReasonMasterDao();
            ItemComboLinkDao itemComboLinkDao=session.getItemComboLinkDao();
            CustomComboMasterDao customComboMasterDao=session.getCustomComboMasterDao();
            CustomComboItemDao customComboItemDao=session.getCustomComboItemDao();
            PaymentDao paymentDao=session.getPaymentDao();
            DiscountDao discountDao=session.getDiscountDao();
            ConceptDao conceptDao=session.getConceptDao();
            TranTypeGroup1LinkDao tranTypeGroup1LinkDao=session.getTranTypeGroup1LinkDao();
            ComboItemDao comboItemDao=session.getComboItemDao();
            // Deletes and inserts commit together. If anything throws before
            // setTransactionSuccessful, endTransaction rolls back and the previous menu stays in
            // place, and the exception leaves this method without an event being posted.
            session.getDatabase().beginTransaction();
            try {
            // Every table is emptied regardless of what the response contains, so a list that is
            // null or empty in the response leaves its table empty after the commit.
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

            // sqlite_sequence holds the AUTOINCREMENT counters; deleting the rows for all eighteen
            // table names makes newly generated ids start again from 1. Names of tables without
            // AUTOINCREMENT simply match no row.
            session.getDatabase().execSQL("delete from sqlite_sequence where name='" + menuItemDao.getTablename() + "' or name='" + group1Dao.getTablename() + "' or name='" + group2Dao.getTablename() + "'" +
                    "or name='"+subHeaderDao.getTablename()+"'or name='"+subItemDao.getTablename()+"'or name='"+tranTypeMasterDao.getTablename()+"'or name='"+groupSubitemLinkDao.getTablename()+"'"+
                    "or name='"+zoneMasterDao.getTablename()+"'or name='"+customComboMasterDao.getTablename()+"'or name='"+customComboItemDao.getTablename()+"'or name='"+courseMasterDao.getTablename()+"'"+
                    "or name='"+paymentDao.getTablename()+"'or name='"+discountDao.getTablename()+"'or name='"+conceptDao.getTablename()+"'or name='"+comboItemDao.getTablename()+"'"+
                    "or name='"+tranTypeGroup1LinkDao.getTablename()+"'or name='"+reasonMasterDao.getTablename()+"'or name='"+itemComboLinkDao.getTablename()+"'");


            // Null and empty lists are skipped because there is nothing to insert. Each non-empty
            // list is inserted as a batch within the surrounding transaction.
            List<Group1> group1List = itemObjects.data.group1;
            if (group1List != null && !group1List.isEmpty())
                group1Dao.insertInTx(group1List);

            List<Group2> group2List = itemObjects.data.group2;
            if (group2List != null && !group2List.isEmpty())
                group2Dao.insertInTx(group2List);

            List<MenuItem> menuItemList = itemObjects.data.menuitem;
            if (menuItemList != null && !menuItemList.isEmpty())
                menuItemDao.insertInTx(menuItemList);

            List<SubHeader> subHeaderList = itemObjects.data.subheader;
            if (subHeaderList != null && !subHeaderList.isEmpty())
                subHeaderDao.insertInTx(subHeaderList);

            List<SubItem> subItemList = itemObjects.data.subitem;
            if (subItemList != null && !subItemList.isEmpty())
                subItemDao.insertInTx(subItemList);

            List<GroupSubitemLink> groupSubitemLinkList = itemObjects.data.groupSubItemLink;
            if (groupSubitemLinkList != null && !groupSubitemLinkList.isEmpty())
                groupSubitemLinkDao.insertInTx(groupSubitemLinkList);

            List<TranTypeMaster> tranTypeList = itemObjects.data.tranTypeList;
            if (tranTypeList != null && !tranTypeList.isEmpty())
                tranTypeMasterDao.insertInTx(tranTypeList);

            List<ZoneMaster> zoneMasterList = itemObjects.data.zoneList;
            if (zoneMasterList != null && !zoneMasterList.isEmpty())
                zoneMasterDao.insertInTx(zoneMasterList);

            List<CourseMaster> courseList = itemObjects.data.courseList;
            if (courseList != null && !courseList.isEmpty())
                courseMasterDao.insertInTx(courseList);

            List<ReasonMaster> reasonMasterList=itemObjects.data.reasonList;
            if (reasonMasterList!=null && !reasonMasterList.isEmpty())
                reasonMasterDao.insertInTx(reasonMasterList);

            List<ItemComboLink> itemComboLinkList=itemObjects.data.itemComboLinkList;
            if (itemComboLinkList!=null && !itemComboLinkList.isEmpty())
                itemComboLinkDao.insertInTx(itemComboLinkList);

            List<CustomComboMaster> customComboMasterList=itemObjects.data.customComboMasterList;
            if (customComboMasterList!=null && !customComboMasterList.isEmpty())
                customComboMasterDao.insertInTx(customComboMasterList);

            List<CustomComboItem> customComboItemList=itemObjects.data.customComboItemList;
            if (customComboItemList!=null && !customComboItemList.isEmpty())
                customComboItemDao.insertInTx(customComboItemList);

            List<Payment> paymentList=itemObjects.data.payments;
            if (paymentList!=null && !paymentList.isEmpty())
                paymentDao.insertInTx(paymentList);

            List<Discount> discountList=itemObjects.data.discounts;
            if (discountList!=null && !discountList.isEmpty())
                discountDao.insertInTx(discountList);

            List<Concept> conceptList=itemObjects.data.concepts;
            if (conceptList!=null && !conceptList.isEmpty())
                conceptDao.insertInTx(conceptList);

            List<TranTypeGroup1Link> tranTypeGroup1LinkList=itemObjects.data.tranTypeGroup1Link;
            if (tranTypeGroup1LinkList!=null && !tranTypeGroup1LinkList.isEmpty())
                tranTypeGroup1LinkDao.insertInTx(tranTypeGroup1LinkList);

            List<ComboItem> comboItemList=itemObjects.data.comboItems;
            if (comboItemList!=null && !comboItemList.isEmpty())
                comboItemDao.insertInTx(comboItemList);

            // Marks the transaction for commit; it must stay the last statement in the try so that
            // a failed insert is never committed.
            session.getDatabase().setTransactionSuccessful();
            } finally {
                session.getDatabase().endTransaction();
            }

            // Posted only after the transaction has ended, so subscribers that query the tables
            // see the new menu; the event carries the whole parsed response with the failure flag
            // cleared.
            FetchItemEvent fetchItemEvent = new FetchItemEvent(itemObjects, false);
            if (eventBus.hasSubscriberForEvent(FetchItemEvent.class))
                eventBus.post(fetchItemEvent);
        } catch (JSONException je) {
            // Reached when the body is not valid JSON object text; no table has been touched at
            // that point.
            FetchItemEvent fetchItemEvent = new FetchItemEvent(null, true);
            if (eventBus.hasSubscriberForEvent(FetchItemEvent.class))
                eventBus.post(fetchItemEvent);
        }
    }

    /**
     * Formats the current device time in the default time zone as two-digit month, two-digit day
     * and four-digit year joined by hyphens; Locale.US keeps the digits ASCII.
     */
    private String getCurrentDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd-yyyy", Locale.US);
        Calendar calendar = Calendar.getInstance();
        return formatter.format(calendar.getTime());
    }

}
