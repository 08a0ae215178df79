package com.telnoria.mpos.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.IntentService;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.telnoria.mpos.R;
import com.telnoria.mpos.dao.GRNDetail;
import com.telnoria.mpos.dao.GRNMaster;
import com.telnoria.mpos.dao.SupplierMaster;
import com.telnoria.mpos.mail.GMailSender;
import com.telnoria.mpos.report.InvMenuGrnReport;
import com.telnoria.mpos.report.MenuStockSummary;
import com.telnoria.mpos.view.activity.InventoryActivity;
import com.telnoria.mpos.view.activity.PosFunctionActivity;
import com.telnoria.mpos.view.activity.SalesReports;

import java.util.List;

import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/**
 * Goods received (GRN) entry with hold and recall, GRN search and edit, the GRN report
 * and the stock summary mailed as files. Login's Functions → "Inventory" → InventoryActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class InventoryJobsTest {

    private AppDriver driver;
    private GreenMail mail;

    /**
     * No screen or download of the app fills SupplierMaster, so the test stores the one supplier the
     * back office would have.
     */
    @Before
    public void openInventory() {
        driver = new AppDriver().launch();
        driver.registerTrial();
        driver.db().getSupplierMasterDao().insert(new SupplierMaster(7L, "Fresh Farms", "مزارع"));
        driver.type(R.id.password, AppDriver.MANAGER);
        driver.click(R.id.functions);
        driver.follow(PosFunctionActivity.class);
        tile(driver.app.getString(R.string.inventory));
        authorise();
        driver.follow(InventoryActivity.class);
    }

    @After
    public void stopMail() {
        if (mail != null) {
            mail.stop();
        }
    }

    /**
     * An item is picked and counted, held and recalled, and checked out for a supplier: the GRN and
     * its row are stored. A checkout without a supplier is refused.
     */
    @Test
    public void aGoodsReceiptIsEnteredHeldRecalledAndStored() {
        addItem("Chicken Burger", "12", "3");
        driver.click(R.id.btnCheckout);
        assertEquals(driver.app.getString(R.string.selectSupplier), ShadowToast.getTextOfLatestToast());
        assertEquals(0, driver.db().getGRNMasterDao().count());

        driver.click(R.id.btnHoldRecall);
        assertEquals(0, this.<RecyclerView>view(R.id.recyclerViewInventoryItem).getAdapter().getItemCount());
        driver.click(R.id.btnHoldRecall);
        RecyclerView held = driver.view(R.id.recycleview_holdbilldetail);
        held.getChildAt(0).performClick();
        driver.click(R.id.btn_recall);

        driver.click(R.id.txtReceivedFrom);
        pick(1);
        driver.click(R.id.btnCheckout);
        GRNMaster grn = driver.db().getGRNMasterDao().loadAll().get(0);
        assertEquals(7, grn.getReceivedBy().intValue());
        assertEquals(1, grn.getEnteredBy().intValue());
        GRNDetail row = driver.db().getGRNDetailDao().loadAll().get(0);
        assertEquals(grn.getId(), row.getInvId());
        assertEquals(102, row.getItemCode().intValue());
        assertEquals(12.0, row.getReceivedQty(), 0.001);
        assertEquals(36.0, row.getTotalCost(), 0.001);
    }

    /** "Edit GRN" finds the stored GRN by its number, recalls its rows and stores the new count. */
    @Test
    public void aStoredGoodsReceiptIsFoundAndEdited() {
        long grnNo = enterGrn("Tea", "40", "1");
        menu(driver.app.getString(R.string.editGrn_menu));
        findGrn(grnNo);
        assertEquals(1, this.<RecyclerView>view(R.id.recyclerViewInventoryItem).getAdapter().getItemCount());

        this.<RecyclerView>view(R.id.recyclerViewInventoryItem).getChildAt(0)
                .findViewById(R.id.txtReceivedQty).performClick();
        driver.click(R.id.keyClear);
        // a count of 0 leaves unit cost 0 ("---") instead of dividing by it: against the stored
        // total of 40, and again once the total is 0 too
        driver.click(R.id.keyZero);
        assertEquals("---", cell(R.id.txtUnitCostPrice).getText().toString());
        cell(R.id.txtTotalCost).performClick();
        driver.click(R.id.keyZero);
        cell(R.id.txtReceivedQty).performClick();
        driver.click(R.id.keyZero);
        assertEquals("---", cell(R.id.txtUnitCostPrice).getText().toString());
        driver.click(R.id.keyFour);
        driver.click(R.id.keyFive);
        driver.click(R.id.btnCheckout);
        List<GRNDetail> rows = driver.db().getGRNDetailDao().loadAll();
        assertEquals(1, rows.size());
        assertEquals(45.0, rows.get(0).getReceivedQty(), 0.001);
    }

    /** "GRN print" → the GRN found by number → e-mail as PDF: the report reaches the mail server. */
    @Test
    public void theGoodsReceiptReportIsMailedAsPdf() throws Exception {
        long grnNo = enterGrn("Tea", "40", "1");
        useMailServer();
        driver.prefs().edit().remove("TOEMAIL").commit();
        menu(driver.app.getString(R.string.grnPrint_menu));
        findGrn(grnNo);
        check(R.id.rb_email);
        check(R.id.rb_pdf_Email);
        driver.click(R.id.alert_ok);
        runService(InvMenuGrnReport.class);

        MimeMessage[] received = mail.getReceivedMessages();
        assertEquals(1, received.length);
        assertTrue(received[0].getSubject().startsWith("REPORT : HARBOUR ROAD CAFE"));
        assertEquals("owner@mail.example", received[0].getAllRecipients()[0].toString());
        assertTrue(((MimeMultipart) received[0].getContent()).getBodyPart(1).getFileName().endsWith(".pdf"));
        // the row gives the item's own unit
        PdfReader pdf = new PdfReader(((MimeMultipart) received[0].getContent()).getBodyPart(1).getInputStream());
        String text = PdfTextExtractor.getTextFromPage(pdf, 1);
        assertTrue(text, text.contains("\n201 TEA PCS 40"));
    }

    /** A found GRN, edited, held and recalled, is checked out again as that GRN. */
    @Test
    public void aFoundGoodsReceiptHeldAndRecalledIsStoredAsTheSameGrn() {
        long grnNo = enterGrn("Tea", "40", "1");
        menu(driver.app.getString(R.string.editGrn_menu));
        findGrn(grnNo);
        cell(R.id.txtReceivedQty).performClick();
        driver.click(R.id.keyClear);
        keys("45");
        driver.click(R.id.btnHoldRecall);
        driver.click(R.id.btnHoldRecall);
        RecyclerView held = driver.view(R.id.recycleview_holdbilldetail);
        held.getChildAt(0).performClick();
        driver.click(R.id.btn_recall);
        driver.click(R.id.btnCheckout);
        assertEquals(1, driver.db().getGRNMasterDao().count());
        List<GRNDetail> rows = driver.db().getGRNDetailDao().loadAll();
        assertEquals(1, rows.size());
        assertEquals(45.0, rows.get(0).getReceivedQty(), 0.001);
    }

    /** "GRN print" → e-mail as PDF before a GRN is picked: no report is started, and no crash. */
    @Test
    public void noGoodsReceiptReportIsStartedBeforeAGrnIsPicked() {
        menu(driver.app.getString(R.string.grnPrint_menu));
        check(R.id.rb_email);
        check(R.id.rb_pdf_Email);
        driver.click(R.id.alert_ok);
        Intent started;
        while ((started = shadowOf(driver.app).getNextStartedService()) != null) {
            assertFalse(started.getComponent() != null
                    && started.getComponent().getClassName().equals(InvMenuGrnReport.class.getName()));
        }
    }

    /** Reports → "Stock Summary" → e-mail as Excel: the summary of the stocked items is mailed. */
    @Test
    public void theStockSummaryIsMailedAsExcel() throws Exception {
        enterGrn("Tea", "40", "1");
        useMailServer();
        driver.prefs().edit().remove("TOEMAIL").commit();
        driver.current.finish();
        driver.type(R.id.password, AppDriver.MANAGER);
        driver.click(R.id.functions);
        driver.follow(PosFunctionActivity.class);
        tile(driver.app.getString(R.string.reports));
        authorise();
        driver.follow();
        tile(R.id.recycleViewSalesSummaryFunction, driver.app.getString(R.string.stockSummary));
        authorise();
        driver.click(R.id.btnReportOption);
        check(R.id.rb_email);
        check(R.id.rb_eamilExcel);
        driver.click(R.id.alert_ok);
        runService(MenuStockSummary.class);

        MimeMessage[] received = mail.getReceivedMessages();
        assertEquals(1, received.length);
        assertEquals("report.recipient@mpos.example", received[0].getAllRecipients()[0].toString());
        assertTrue(((MimeMultipart) received[0].getContent()).getBodyPart(1).getFileName().endsWith(".xls"));
        // the day rows and the summary row of an item give its own unit
        StringBuilder sheet = new StringBuilder();
        try (HSSFWorkbook book = new HSSFWorkbook(((MimeMultipart) received[0].getContent()).getBodyPart(1).getInputStream())) {
            for (Row row : book.getSheetAt(0)) {
                for (Cell cell : row) {
                    sheet.append(cell.toString().trim()).append('|');
                }
                sheet.append('\n');
            }
        }
        assertTrue(sheet.toString(), sheet.indexOf("|201|TEA|PCS|") > 0);
        assertTrue(sheet.toString(), sheet.indexOf("\n" + driver.app.getString(R.string.stockSummary) + "|TEA|PCS|") > 0);
        // OK closes the progress popup, which then no longer takes the report broadcasts
        TextView message = driver.view(R.id.txtMsg);
        driver.click(R.id.btnOk);
        LocalBroadcastManager.getInstance(driver.app).sendBroadcast(new Intent("BROADCAST_REPORTSTATUS").putExtra("reportViewOption", 1022));
        driver.idle();
        assertNotEquals(driver.app.getString(R.string.failed_to_create_pdf_file), message.getText().toString());
    }

    /** Functions → "Inventory Report" opens the reports, whose "Stock Summary" shows the stock summary. */
    @Test
    public void theInventoryReportTileOpensTheStockSummary() {
        driver.current.finish();
        driver.type(R.id.password, AppDriver.MANAGER);
        driver.click(R.id.functions);
        driver.follow(PosFunctionActivity.class);
        tile(driver.app.getString(R.string.inventoryReport));
        authorise();
        driver.follow(SalesReports.class);
        tile(R.id.recycleViewSalesSummaryFunction, driver.app.getString(R.string.stockSummary));
        authorise();
        driver.view(R.id.btnReportOption);
    }

    /** Picks the item in the item window and types its received quantity and unit cost on the keypad. */
    private void addItem(String item, String qty, String cost) {
        driver.click(R.id.txtItemGroup);
        RecyclerView items = driver.view(R.id.recycleViewSearchItem);
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView name = items.getChildAt(i).findViewById(R.id.location_name);
            if (name.getText().toString().equals(item)) {
                name.performClick();
                driver.click(R.id.txtApply);
                keys(qty);
                driver.click(R.id.icControlNext);
                keys(cost);
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

    /** Enters and stores a GRN of one item; returns its number. */
    private long enterGrn(String item, String qty, String cost) {
        addItem(item, qty, cost);
        driver.click(R.id.txtReceivedFrom);
        pick(1);
        driver.click(R.id.btnCheckout);
        assertEquals(ShadowToast.getTextOfLatestToast(), 1, driver.db().getGRNMasterDao().count());
        return driver.db().getGRNMasterDao().loadAll().get(0).getGrnNo();
    }

    /** In the search view: search by GRN number, then the number. */
    private void findGrn(long grnNo) {
        driver.click(R.id.txtSearchBy);
        popupMenu(driver.app.getString(R.string.grnNo_menu));
        driver.click(R.id.txtGrnNo);
        popupMenu(String.valueOf(grnNo));
    }

    /** The cell with this id in the grid's first row. */
    private TextView cell(int id) {
        RecyclerView grid = view(R.id.recyclerViewInventoryItem);
        return grid.findViewHolderForAdapterPosition(0).itemView.findViewById(id);
    }

    private void keys(String digits) {
        int[] ids = {R.id.keyZero, R.id.keyOne, R.id.keyTwo, R.id.keyThree, R.id.keyFour, R.id.keyFive,
                R.id.keySix, R.id.keySeven, R.id.keyEight, R.id.keyNine};
        for (char digit : digits.toCharArray()) {
            driver.click(ids[digit - '0']);
        }
    }

    /** The inventory screen's menu (create, edit, print). */
    private void menu(String entry) {
        driver.click(R.id.txtInventoryMenu);
        ListView list = driver.view(R.id.dropdownlistview);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().contains(entry)
                    || ((com.telnoria.mpos.interfaces.SpinnerType) list.getAdapter().getItem(i)).getSpinnerText().equals(entry)) {
                pick(i);
                return;
            }
        }
        throw new AssertionError("no menu entry " + entry);
    }

    /** Picks an entry of the drop-down list on top. */
    private void pick(int position) {
        ListView list = driver.view(R.id.dropdownlistview);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        driver.idle();
    }

    private void popupMenu(String title) {
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < menu.getMenu().size(); i++) {
            if (menu.getMenu().getItem(i).getTitle().toString().equals(title)) {
                shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(i));
                driver.idle();
                return;
            }
        }
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < menu.getMenu().size(); i++) {
            titles.append(menu.getMenu().getItem(i).getTitle()).append("|");
        }
        throw new AssertionError("no menu entry " + title + " in " + titles + " rows " + driver.db().getGRNMasterDao().loadAll().get(0).getGrnDate() + " " + driver.db().getGRNMasterDao().loadAll().get(0).getGrnNo());
    }

    private void tile(String label) {
        tile(R.id.available_pos_functions, label);
    }

    /** Clicks the function tile with this label in the list of tiles. */
    private void tile(int list, String label) {
        RecyclerView tiles = driver.view(list);
        for (int i = 0; i < tiles.getAdapter().getItemCount(); i++) {
            tiles.scrollToPosition(i);
            driver.idle();
            View tile = tiles.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) tile.findViewById(R.id.function_name)).getText().toString().equals(label)) {
                tile.performClick();
                driver.idle();
                return;
            }
        }
        throw new AssertionError("no tile " + label);
    }

    /** Checks a radio button (its group reports it). */
    private void check(int id) {
        driver.view(id).performClick();
        driver.idle();
    }

    private void authorise() {
        driver.type(R.id.etMisc, AppDriver.MANAGER);
        driver.click(R.id.bttn_key_ok);
    }

    private <V extends View> V view(int id) {
        return driver.view(id);
    }

    private void useMailServer() {
        mail = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        mail.start();
        // the report senders get in only with the password set in SMTP_PASSWORD
        mail.setUser("sender@mail.example", "s3cret");
        mail.setUser("report.sender@mpos.example", "s3cret");
        driver.prefs().edit().putString(GMailSender.SMTP_HOST, "127.0.0.1")
                .putString(GMailSender.SMTP_PORT, String.valueOf(mail.getSmtp().getPort()))
                .putString(GMailSender.SMTP_PASSWORD, "s3cret")
                .putString("TOEMAIL", "owner@cafe.example").commit();
    }

    /** Runs the report service the screen started, as the system would. */
    private <S extends IntentService> void runService(Class<S> type) {
        Intent started = shadowOf(driver.app).getNextStartedService();
        while (started.getComponent() == null || !started.getComponent().getClassName().equals(type.getName())) {
            started = shadowOf(driver.app).getNextStartedService();
        }
        Robolectric.buildIntentService(type, started).create().handleIntent();
        driver.idle();
    }
}
