package com.telnoria.mpos.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.rtdriver.driver.BitmapConvertUtil;
import com.google.android.material.tabs.TabLayout;
import com.telnoria.mpos.R;
import com.telnoria.mpos.dao.BillNo;
import com.telnoria.mpos.dao.DenominationEntrySum;
import com.telnoria.mpos.dao.MenuItem;
import com.telnoria.mpos.dao.MenuItemDao;
import com.telnoria.mpos.dao.TranTypeMasterDao;
import com.telnoria.mpos.mail.GMailSender;
import com.telnoria.mpos.misc.AppDataFormatter;
import com.telnoria.mpos.misc.StoreOrderDetail;
import com.telnoria.mpos.misc.TabOrderDetail;
import com.telnoria.mpos.print.PrintRow;
import com.telnoria.mpos.print.PrinterService;
import com.telnoria.mpos.print.TelnoriaPrinter;
import com.telnoria.mpos.view.activity.ItemDetailActivity;
import com.telnoria.mpos.view.activity.PaymentActivity;
import com.telnoria.mpos.view.activity.PosClosingReportActivity;
import com.telnoria.mpos.view.activity.SalesReports;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import standin.EscPosPrinter;

/**
 * Shift end and day end with the cash count, the shift history, the report as Excel, PDF,
 * printout, on screen and by mail; the sales reports, the waiter collection and the item
 * information, over sales made at the counter.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClosingJobsTest {

    private AppDriver d;
    private EscPosPrinter printer;
    private File reports;

    @Before
    public void setUp() throws Exception {
        d = AppDriver.start();
        // the folder the app keeps its files in (logo, reports) on the device's storage
        reports = new File(Environment.getExternalStorageDirectory(), "TelnoriaPOS");
        reports.mkdirs();
        printer = new EscPosPrinter("127.0.0.6", 9100, new File("target/printer-close"));
        printer.start();
        d.usePrinter("127.0.0.6");
    }

    @After
    public void tearDown() throws Exception {
        printer.stop();
    }

    /**
     * Two cash sales and a refund, shift end with 20 KWD
     * counted, the shift report exported as .xls. Mistakes: adding a count before choosing a
     * denomination, an export with the report folder gone.
     */
    @Test
    public void shiftEndCountsTheCashAndExportsTheShiftReportToExcel() throws Exception {
        sell("Cheese Sandwich", "Chicken Burger");
        sell("Chicken Burger", "Chicken Burger");
        refund(1001);
        openClosing(R.id.btn_shiftend);
        // the coins below 1 KWD are counted in fils
        assertTrue(listed(R.id.recycleview_denominationdetail, "Fils"));
        d.type(R.id.et_misc, "1");
        d.click(R.id.btn_add_detail);
        assertEquals(d.app.getString(R.string.msg_please_select_denomination_detail), d.text(R.id.alert_message));
        d.click(R.id.alert_ok);
        // a report asked for before any count and declined leaves the count screen as it was
        d.click(R.id.btn_report);
        d.click(R.id.alert_cancel);
        count("20", "1");
        count("100", "7");
        assertEquals("20.700", d.text(R.id.txt_totalamt));
        confirmClosing();
        reportAll(R.id.rb_export, R.id.rb_exportExcel);

        Map<String, String> sheet = sheet();
        assertEquals("3.000", sheet.get(label(R.string.lbl_total_cash_shift)));
        assertEquals("20.700", sheet.get(label(R.string.cash_premises_shift)));
        assertEquals("17.700", sheet.get(label(R.string.lbl_excess_cash)));
        assertEquals("2", sheet.get(label(R.string.closing_report_total_bill)));
        assertEquals("(-) 1", sheet.get(label(R.string.report_Refund_bill)));
        assertEquals("6.500", sheet.get(label(R.string.gross_amt)));
        assertEquals("---", sheet.get(label(R.string.report_tax_amt)));
        assertEquals("(-) 3.500", sheet.get(label(R.string.report_refund_amt)));
        assertEquals("3.000", sheet.get(label(R.string.report_sales_amt)));
        assertEquals("3.000", sheet.get("Cash"));
        assertEquals("20.000", sheet.get("20 KWD"));
        assertEquals("3.500", sheet.get("1001"));
        // the counted cash is kept for the shift, and the next shift begins
        DenominationEntrySum counted = d.db().getDenominationEntrySumDao().loadAll().get(0);
        assertEquals(20.7, counted.getAmountDeclared(), 0);
        assertEquals(0, (int) counted.getShift());
        assertEquals(1, (int) d.db().getBillNoDao().loadAll().get(0).getShiftReportCount());
        // with the report folder gone the file cannot be written, and the export says so
        d.click(R.id.alert_ok);
        assertTrue(reports.renameTo(new File(reports.getParentFile(), "TelnoriaPOS.gone")));
        tap(R.id.rb_export);
        tap(R.id.rb_exportExcel);
        d.click(R.id.alert_ok);
        runServices();
        assertEquals(label(R.string.failed_to_create_csv_file), d.text(R.id.reportSuccessStatus));
    }

    /**
     * Day end over two sales and a refund; the closing report
     * as .pdf, the sales date moves on a day with bill numbers from 1001, the trial counts one more
     * day and stays a trial, the day's orders are cleared. Mistake: a day end with a bill on hold,
     * which has to be cleared first.
     */
    @Test
    public void dayEndMovesTheSalesDateOnAndExportsThePdf() throws Exception {
        sell("Cheese Sandwich", "Cheese Sandwich");
        sell("Chicken Burger");
        refund(1001);
        BillNo day = d.db().getBillNoDao().loadAll().get(0);
        Date salesDate = day.getBillDate();
        assertTrue(d.db().getTableSumDao().count() > 0);
        takeAway();
        clickRow(R.id.item_list, "Chicken Burger");
        d.click(R.id.btn_recall_hold_bill);
        d.type(R.id.etxt_remark, "Back soon");
        d.click(R.id.btn_apply);
        functions();
        d.click(R.id.btn_dayend);
        authorise(AppDriver.MANAGER);
        assertEquals(label(R.string.msg_clear_hold_bill), d.text(R.id.alert_message));
        d.click(R.id.alert_ok);
        d.click(R.id.btn_clearall);
        clickRow(R.id.recyclerView_reason, "Customer changed mind");
        d.click(R.id.btn_cancelbill);
        d.click(R.id.alert_ok);
        d.follow(PosClosingReportActivity.class);
        count("5", "1");
        d.click(R.id.btn_report);
        d.click(R.id.alert_ok);
        assertEquals(AppDataFormatter.formatSalesDate(next(salesDate)), d.text(R.id.txt_next_date));
        d.click(R.id.btn_closing_report);
        d.click(R.id.alert_ok);
        reportAll(R.id.rb_export, R.id.rb_exportPDF);

        String pdf = pdfText(written(".pdf"));
        assertTrue(pdf.contains(label(R.string.lbl_total_cash_closing) + " 2.500\n"));
        assertTrue(pdf.contains(label(R.string.cash_premises_closing) + " 5.000\n"));
        assertTrue(pdf.contains(caps(R.string.closing_report_total_bill) + " 2\n"));
        assertTrue(pdf.contains(caps(R.string.report_Refund_bill) + " (-) 1\n"));
        assertTrue(pdf.contains(caps(R.string.gross_amt) + " 4.250\n"));
        assertTrue(pdf.contains(caps(R.string.report_refund_amt) + " (-) 1.750\n"));
        assertTrue(pdf.contains(caps(R.string.report_sales_amt) + " 2.500\n"));
        assertTrue(pdf.contains("\nCash 1 2.500\n"));
        int type = d.db().getSalesMasterDao().loadAll().get(0).getTranTypeId();
        assertTrue(pdf.contains("\n" + d.db().getTranTypeMasterDao().queryBuilder().where(TranTypeMasterDao.Properties.TranTypeID.eq(type)).unique().getTranTypeName().toLowerCase() + " 1 2.500\n"));
        assertTrue(pdf.contains("\n5 KWD 1 5.000\n"));
        assertTrue(pdf.contains(label(R.string.closing_next_date) + " " + AppDataFormatter.formatSalesDate(next(salesDate))));
        day = d.db().getBillNoDao().loadAll().get(0);
        assertEquals(next(salesDate), day.getBillDate());
        assertEquals(1001, (int) day.getBillNo());
        assertEquals(0, (int) day.getShiftReportCount());
        JSONObject registration = new JSONObject(d.prefs().getString("registrationdetail", ""));
        assertEquals(1, registration.getInt("licenseDays"));
        assertEquals("APP_STATE_TRIAL", registration.getString("secretKey"));
        assertEquals(0, d.db().getTableSumDao().count());
    }

    /**
     * The shift report on screen, printed on the bill printer and mailed as .xls to
     * the TOEMAIL address. Mistake: asking for a printout with no section ticked.
     */
    @Test
    public void shiftReportIsShownPrintedAndMailed() throws Exception {
        GreenMail mail = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        mail.withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
        mail.start();
        try {
            d.prefs().edit().putString(GMailSender.SMTP_HOST, "127.0.0.1")
                    .putString(GMailSender.SMTP_PORT, String.valueOf(mail.getSmtp().getPort()))
                    .putString("TOEMAIL", "owner@cafe.example").commit();
            sell("Cheese Sandwich", "Chicken Burger");
            openClosing(R.id.btn_shiftend);
            count("1", "3");
            confirmClosing();
            tap(R.id.cb_printAll);

            tap(R.id.rb_view);
            d.click(R.id.alert_ok);
            runServices();
            String html = shownHtml();
            assertTrue(html.contains(label(R.string.lbl_total_cash_shift) + "</td><td style =\"text-align: right; border: 1px solid #000000; padding: 8px;\" width=\"40%\">3.000<"));
            assertTrue(html.contains(">1 KWD</td>"));
            assertTrue(html.contains(label(R.string.report_sales_amt) + "</td><td style =\"text-align: right; border: 1px solid #000000; padding: 8px;\" width=\"40%\">3.000<"));

            d.click(R.id.alert_ok);
            d.click(R.id.btn_close);
            tap(R.id.cb_printAll);
            tap(R.id.cb_printAll);
            tap(R.id.rb_print);
            assertEquals(label(R.string.please_select_report_option), d.text(R.id.alert_message));
            d.click(R.id.alert_ok);
            reportAll(R.id.rb_print);
            EscPosPrinter.Ticket report = printer.awaitTickets(1, 10000).get(0);
            assertTrue(printed(report, titled(label(R.string.lbl_total_cash_shift)), "3.000"));
            assertTrue(printed(report, titled(label(R.string.cash_premises_shift)), "3.000"));
            assertEquals(label(R.string.report_print_successfully), d.text(R.id.reportSuccessStatus));

            d.click(R.id.alert_ok);
            tap(R.id.rb_email);
            tap(R.id.rb_eamilExcel);
            d.click(R.id.alert_ok);
            runServices();
            MimeMessage[] received = mail.getReceivedMessages();
            assertEquals(1, received.length);
            assertEquals("owner@cafe.example", received[0].getAllRecipients()[0].toString());
            assertEquals("REPORT : HARBOUR ROAD CAFE : " + AppDataFormatter.formatSalesDate(
                    d.db().getBillNoDao().loadAll().get(0).getBillDate()).toUpperCase(), received[0].getSubject());
            assertEquals(written(".xls").getName(), ((MimeMultipart) received[0].getContent()).getBodyPart(1).getFileName());
            // with no address set the report goes to the default receiver
            d.prefs().edit().remove("TOEMAIL").commit();
            d.click(R.id.alert_ok);
            tap(R.id.rb_email);
            tap(R.id.rb_eamilExcel);
            d.click(R.id.alert_ok);
            runServices();
            assertEquals("default.receiver@mailer.example", mail.getReceivedMessages()[1].getAllRecipients()[0].toString());
        } finally {
            mail.stop();
        }
    }

    /**
     * A sale of an item with 10 % tax; the shift report on screen lists it under Item Tax with
     * its count, tax and gross amount.
     */
    @Test
    public void shiftReportShowsTheItemTax() throws Exception {
        MenuItem sandwich = d.db().getMenuItemDao().queryBuilder().where(MenuItemDao.Properties.Itemid.eq(101)).unique();
        sandwich.setTaxValue(10.0);
        d.db().getMenuItemDao().update(sandwich);
        sell("Cheese Sandwich");
        openClosing(R.id.btn_shiftend);
        count("1", "2");
        confirmClosing();
        reportAll(R.id.rb_view);
        String html = shownHtml();
        int section = html.indexOf(label(R.string.lbl_item_tax) + "</caption>");
        assertTrue(section >= 0);
        assertTrue(html.substring(section).replaceAll("<[^>]+>", "|").contains("|   cheese sandwich||1||0.125||1.250|"));
    }

    /**
     * A sale and a cancelled order; the shift report on screen lists the cancelled order's item
     * under Cancelled item, not under Refunded item.
     */
    @Test
    public void shiftReportShowsTheCancelledItems() throws Exception {
        sell("Cheese Sandwich");
        cancel("Chicken Burger");
        openClosing(R.id.btn_shiftend);
        count("1", "2");
        confirmClosing();
        reportAll(R.id.rb_view);
        String html = shownHtml().replaceAll("<[^>]+>", "|");
        assertTrue(html.contains("|" + label(R.string.cancelled_item) + "|"));
        assertTrue(html.substring(html.indexOf("|" + label(R.string.cancelled_item) + "|")).contains("|   chicken burger||1||"));
        assertTrue(!html.contains("|" + label(R.string.lbl_refunded_item) + "|"));
        // the cancelled summary ends in its net amount, not in a refund amount
        assertEquals(-1, html.indexOf("|" + label(R.string.report_refund_amt) + "|", html.indexOf(label(R.string.lbl_cancelled_sales_summary))));
    }

    /**
     * After a shift end, the shift reports list the closed shift with its totals and give
     * its report again. Mistake: asking for a report before choosing a shift.
     */
    @Test
    public void shiftHistoryGivesAClosedShiftsReport() throws Exception {
        sell("Cheese Sandwich", "Chicken Burger");
        openClosing(R.id.btn_shiftend);
        count("1", "1");
        count("100", "7");
        confirmClosing();
        reportAll(R.id.rb_print);
        assertEquals(3.0, d.db().getDenominationEntrySumDao().loadAll().get(0).getSystemAmount(), 0.0001);
        d.click(R.id.alert_ok);
        d.click(R.id.btn_close);
        while (d.follow() != null) {
        }
        d.login(AppDriver.MANAGER);
        sell("Chicken Burger");

        functions();
        tile(label(R.string.shift_reports));
        authorise(AppDriver.MANAGER);
        d.follow(PosClosingReportActivity.class);
        d.click(R.id.btnGenerateReport);
        assertEquals(label(R.string.please_select_shift_detail), d.text(R.id.alert_message));
        d.click(R.id.alert_ok);
        clickRow(R.id.recycleViewShiftDetail, label(R.string.lbl_shift) + " 1");
        assertEquals("3.000", d.text(R.id.txt_txtGrossAmt));
        assertEquals("3.000", d.text(R.id.txtSalesAmt));
        d.click(R.id.btnGenerateReport);
        tap(R.id.cb_printAll);
        tap(R.id.rb_view);
        d.click(R.id.alert_ok);
        runServices();
        String html = shownHtml();
        assertTrue(html.contains(label(R.string.cash_premises_shift) + "</td><td style =\"text-align: right; border: 1px solid #000000; padding: 8px;\" width=\"40%\">1.700<"));
        assertTrue(html.contains(">1000</td>"));
        assertTrue(!html.contains(">1001</td>"));
        // the item and transaction-type sections leave the next shift's burger out
        assertTrue(!html.contains(">3.500<") && !html.contains(">4.750<"));

        // the printed day-end report lists the closed shift
        d.click(R.id.alert_ok);
        d.click(R.id.btn_close);
        while (d.follow() != null) {
        }
        openClosing(R.id.btn_dayend);
        confirmClosing();
        reportAll(R.id.rb_print);
        assertEquals(label(R.string.report_print_successfully), d.text(R.id.reportSuccessStatus));
        assertTrue(printed(printer.awaitTickets(2, 10000).get(1), new String[]{"1", "1.700", "3.000", "1.300"}, new int[]{40, 20, 20, 20}, new int[]{0, 2, 2, 2}));
    }

    /**
     * The sales reports by group, sub-group, item, payment and cashier show the day's sales
     * in the month's column and the year's total. Mistake: a PIN that belongs to no user.
     */
    @Test
    public void salesReportsShowTheTotalsByGroupItemPaymentAndCashier() throws Exception {
        sell("Cheese Sandwich", "Chicken Burger");
        sell("Cheese Sandwich");
        reports();
        clickRow(R.id.recycleViewSalesSummaryFunction, label(R.string.action_group));
        authorise("9999");
        assertEquals(label(R.string.invalid_authentication), d.text(R.id.alert_message));
        d.click(R.id.alert_ok);

        assertReport(R.string.action_group, "Food", "4.250");
        assertReport(R.string.action_sub_group, "Sandwiches", "4.250");
        assertReport(R.string.action_item, "Cheese Sandwich", "2.500");
        assertReport(R.string.action_item, "Chicken Burger", "1.750");
        assertReport(R.string.action_payment, "Cash", "4.250");
        assertReport(R.string.action_cashier, "Maya Manager", "4.250");
    }

    /**
     * The bill report lists the day's bills with their totals and finds a bill by number;
     * the date-wise report shows the day on screen. Mistakes: an unknown bill number, a lone period, a
     * periodic report without its dates.
     */
    @Test
    public void billDateWiseAndPeriodicReports() throws Exception {
        sell("Cheese Sandwich", "Chicken Burger");
        sell("Cheese Sandwich");
        reports();
        report(R.string.action_bill);
        assertEquals("4.250", d.text(R.id.txt_totalGrossAmt));
        assertEquals("4.250", d.text(R.id.txt_totalNetAmt));
        keys(R.id.key_nine, R.id.key_nine, R.id.key_nine);
        searchBy(label(R.string.billno));
        assertEquals(label(R.string.nobilldetailavailable), d.text(R.id.alert_message));
        d.click(R.id.alert_ok);
        d.click(R.id.keyclear);
        d.click(R.id.keyPeriodSymbol);
        searchBy("Net Amount");
        assertEquals(label(R.string.invalid_input), d.text(R.id.alert_message));
        d.click(R.id.alert_ok);
        d.click(R.id.keyclear);
        keys(R.id.keyone, R.id.keyzero, R.id.keyzero, R.id.keyone);
        searchBy(label(R.string.billno));
        assertEquals("1.250", d.text(R.id.txt_totalNetAmt));
        assertTrue(listed(R.id.recyclerview_salespayment, "1001"));
        assertTrue(!listed(R.id.recyclerview_salespayment, "1000"));
        d.click(R.id.btn_close);

        report(R.string.action_periodic);
        d.click(R.id.btn_apply);
        assertEquals(label(R.string.please_select_from_date), d.text(R.id.alert_message));
        d.click(R.id.alert_ok);
        // the periodic report of the sales date: its Excel dates each bill row, its printout shows
        // no advance where no advance was taken
        d.click(R.id.txt_periodicFromDate);
        d.click(android.R.id.button1);
        d.click(R.id.txt_periodicToDate);
        d.click(android.R.id.button1);
        // the day's bills end in its totals row
        d.click(R.id.btnSearch);
        assertTrue(listed(R.id.recyclerview_salespayment, "Total On ( " + AppDataFormatter.formatSalesDate(d.db().getBillNoDao().loadAll().get(0).getBillDate()) + " )"));
        d.click(R.id.btn_apply);
        reportAll(R.id.rb_export, R.id.rb_exportExcel);
        assertEquals("4.250", sheet().get(AppDataFormatter.getReportDate(d.db().getBillNoDao().loadAll().get(0).getBillDate())));
        d.click(R.id.alert_ok);
        tap(R.id.rb_print);
        d.click(R.id.alert_ok);
        runServices();
        EscPosPrinter.Ticket periodic = printer.awaitTickets(1, 10000).get(0);
        assertTrue(printed(periodic, new String[]{titled(label(R.string.cashShortage)), " "}, new int[]{40, 30, 30}, new int[]{0, 2}));
        assertTrue(!printed(periodic, new String[]{titled(label(R.string.totalAdvanceAmount)), "2.000"}, new int[]{40, 30, 30}, new int[]{0, 2}));
        d.click(R.id.alert_ok);
        d.click(R.id.btn_close);
        d.click(R.id.btn_close);

        report(R.string.action_datewise);
        d.click(R.id.btn_apply);
        tap(R.id.cb_printAll);
        tap(R.id.rb_view);
        d.click(R.id.alert_ok);
        runServices();
        String html = shownHtml();
        assertTrue(html.contains(label(R.string.closing_report_total_bill) + "</td><td style =\"text-align: right; border: 1px solid #000000; padding: 8px;\" width=\"40%\">2<"));
        assertTrue(html.contains(">Cash</td>"));
        assertTrue(html.contains(">4.250<"));
    }

    /**
     * The periodic sales report: the to date picked before the from date; print asked for before
     * the dates, then again, still counts only the ticked section.
     */
    @Test
    public void periodicSalesReportTakesTheDatesInAnyOrder() throws Exception {
        reports();
        report(R.string.action_periodic_sales_report);
        tap(R.id.cb_printAll);
        tap(R.id.cb_printAll);
        tap(R.id.cb_salessummary);
        tap(R.id.rb_print);
        assertEquals(label(R.string.please_select_from_date), d.text(R.id.alert_message));
        d.click(R.id.alert_ok);
        d.click(R.id.txt_periodicToDate);
        d.click(android.R.id.button1);
        d.click(R.id.txt_periodicFromDate);
        d.click(android.R.id.button1);
        tap(R.id.rb_print);
        assertEquals(label(R.string.do_you_want_print_report), d.text(R.id.alert_message));
        d.click(R.id.alert_cancel);
        tap(R.id.cb_salessummary);
        tap(R.id.rb_print);
        assertEquals(label(R.string.please_select_report_option), d.text(R.id.alert_message));
    }

    /**
     * A sale with 10 % off on the payment screen; the printed periodic report's bill-wise
     * row shows the discount under Disc/Off and the net amount under Net.
     */
    @Test
    public void periodicReportShowsTheDiscountAndNetOfADiscountedSale() throws Exception {
        Activity home = d.current;
        takeAway();
        clickRow(R.id.item_list, "Cheese Sandwich");
        clickRow(R.id.item_list, "Chicken Burger");
        d.click(R.id.btn_pay);
        Activity pay = d.follow(PaymentActivity.class);
        d.click(R.id.btn_order_discount);
        keys(R.id.btn_keyone, R.id.btn_keyzero, R.id.btn_key_percentage, R.id.btn_disc_apply);
        d.click(R.id.btn_settle);
        d.returnResult(pay, home);
        reports();
        report(R.string.action_periodic);
        d.click(R.id.txt_periodicFromDate);
        d.click(android.R.id.button1);
        d.click(R.id.txt_periodicToDate);
        d.click(android.R.id.button1);
        d.click(R.id.btn_apply);
        reportAll(R.id.rb_print);
        String day = AppDataFormatter.getSalesDate(d.db().getBillNoDao().loadAll().get(0).getBillDate());
        assertTrue(printed(printer.awaitTickets(1, 10000).get(0), new String[]{day, "3.000", " ", " ", "0.300", "2.700"},
                new int[]{13, 19, 15, 13, 20, 20}, new int[]{0, 2, 2, 2, 2, 2}));
    }

    /**
     * A sale served by a waiter; the waiter report lists the waiter's collection and
     * prints it.
     */
    @Test
    public void waiterCollectionIsListedAndPrinted() throws Exception {
        takeAway();
        clickRow(R.id.item_list, "Cheese Sandwich");
        clickRow(R.id.item_list, "Chicken Burger");
        d.click(R.id.btn_waiter);
        clickRow(R.id.recycleViewWaiter, "Walid Waiter");
        d.click(R.id.btn_cash);
        d.click(R.id.txt_exit_back);
        sell("Cheese Sandwich");
        functions();
        tile(label(R.string.txt_waiter_report));
        d.idleUntil(() -> listed(R.id.waiter_report_details, "Walid Waiter"));
        View walid = row(R.id.waiter_report_details, "Walid Waiter");
        assertEquals("1", ((TextView) walid.findViewById(R.id.bill_count)).getText().toString());
        assertEquals("3.000", ((TextView) walid.findViewById(R.id.bill_net)).getText().toString());
        d.click(R.id.bttn_print);
        Intent intent;
        while ((intent = shadowOf(d.app).getNextStartedService()) != null) {
            if (intent.getIntExtra("billtype", 0) == 9048) {
                Robolectric.buildIntentService(PrinterService.class, intent).create().handleIntent();
            }
        }
        EscPosPrinter.Ticket ticket = printer.awaitTickets(1, 10000).get(0);
        assertTrue(printed(ticket, new String[]{"Walid Waiter", "1", "3.000"}, new int[]{50, 20, 30}, new int[]{0, 2, 2}));
    }

    /**
     * A long press on an item shows its information and, to a user allowed the sales
     * reports, its sales of the day. Mistake: a cashier asking for the sales.
     */
    @Test
    public void itemInformationAndSalesHistory() throws Exception {
        sell("Cheese Sandwich", "Chicken Burger");
        sell("Cheese Sandwich");
        d.idleUntil(() -> listed(R.id.item_list, "Cheese Sandwich"));
        row(R.id.item_list, "Cheese Sandwich").performLongClick();
        d.follow(ItemDetailActivity.class);
        assertEquals("1.250 KD", d.text(R.id.txt_itemeprice));
        assertEquals("Toasted cheese sandwich", d.text(R.id.txt_description));
        assertEquals("Food", d.text(R.id.txt_group));
        tap(R.id.sales_detail);
        authorise(AppDriver.CASHIER);
        assertEquals(label(R.string.invalid_authentication), d.text(R.id.alert_message));
        d.click(R.id.alert_ok);
        tap(R.id.sales_detail);
        authorise(AppDriver.MANAGER);
        assertEquals("2.500", d.text(R.id.txt_total_amount));
        assertEquals("2", d.text(R.id.txt_total_qty));
        // the date-wise tab, chosen after the hour tab, heads its rows with Date
        TabLayout tabs = d.view(R.id.footerTab);
        tabs.getTabAt(1).select();
        tabs.getTabAt(2).select();
        d.idle();
        assertEquals(label(R.string.action_date), d.text(R.id.lbl_reportdetail));
    }

    // ---- steps ----

    /** A take-away sale of these items, settled in cash. */
    private void sell(String... items) {
        takeAway();
        for (String item : items) {
            clickRow(R.id.item_list, item);
        }
        d.click(R.id.btn_cash);
        d.click(R.id.txt_exit_back);
    }

    private void takeAway() {
        RadioGroup types = d.view(R.id.trantypeList);
        for (int i = 0; i < types.getChildCount(); i++) {
            RadioButton type = (RadioButton) types.getChildAt(i);
            if (type.getText().toString().equalsIgnoreCase("Take Away")) {
                type.performClick();
            }
        }
        d.idle();
    }

    /** The refund the refund screen makes of a bill of the day. */
    private void refund(int billNo) {
        TabOrderDetail bill = new TabOrderDetail();
        bill.setBillNumber(billNo);
        bill.cart.tranTypeID = 4;
        assertTrue(d.appObjects().mposCart.refundBill(1, bill, 1));
    }

    /** A take-away order of this item, stored as an open order and cancelled with the first reason. */
    private void cancel(String item) {
        takeAway();
        clickRow(R.id.item_list, item);
        StoreOrderDetail store = new StoreOrderDetail(d.app, d.appObjects().mposCart);
        TabOrderDetail order = new TabOrderDetail();
        d.appObjects().mposCart.updateCart(store.testSaveOrder(order, null).getId());
        assertTrue(store.saveCancelBill(order, order.cart.tranTypeID, 1, order.cart.userID));
    }

    /** Options → Functions, the functions screen. */
    private void functions() {
        d.click(R.id.item_searchep);
        ListView list = d.view(R.id.dropdownlistview);
        int last = list.getChildCount() - 1;
        list.performItemClick(list.getChildAt(last), last, 0);
        d.follow();
    }

    private void authorise(String pin) {
        d.type(R.id.etMisc, pin);
        d.click(R.id.bttn_key_ok);
    }

    /** Shift end or day end as the manager: the cash count screen. */
    private void openClosing(int button) {
        functions();
        d.click(button);
        authorise(AppDriver.MANAGER);
        d.follow(PosClosingReportActivity.class);
    }

    /** Counts this many notes or coins of a denomination. */
    private void count(String denomination, String count) {
        clickRow(R.id.recycleview_denominationdetail, denomination);
        d.type(R.id.et_misc, count);
        d.click(R.id.btn_add_detail);
    }

    /** Report → Yes, then the report of the sales date → Yes: the report options. */
    private void confirmClosing() {
        d.click(R.id.btn_report);
        d.click(R.id.alert_ok);
        d.click(R.id.btn_closing_report);
        d.click(R.id.alert_ok);
    }

    /** The HTML the on-screen report shows. */
    private String shownHtml() {
        ViewGroup page = d.view(R.id.parentView);
        for (int i = page.getChildCount() - 1; i >= 0; i--) {
            if (page.getChildAt(i) instanceof WebView) {
                return shadowOf((WebView) page.getChildAt(i)).getLastLoadDataWithBaseURL().data;
            }
        }
        throw new AssertionError("no report shown");
    }

    /** Whether the ticket holds this label / amount row as the report prints it (37 characters). */
    private boolean printed(EscPosPrinter.Ticket ticket, String label, String amount) {
        return printed(ticket, new String[]{label, amount}, new int[]{70, 30}, new int[]{0, 2});
    }

    /** Whether the ticket holds this row of columns as a report prints it (37 characters). */
    private boolean printed(EscPosPrinter.Ticket ticket, String[] columns, int[] width, int[] align) {
        String line = new PrintRow(columns.length, 37).print(columns, width, align).get(0);
        byte[] dots = BitmapConvertUtil.convert(new TelnoriaPrinter(30, new WeakReference<>(d.app)).createBitmap(line, 24, 0f, false));
        int w = ticket.rasterWidthBytes;
        int h = dots.length / w;
        for (int top = 0; top + h <= ticket.rasterRows.size(); top++) {
            int y = 0;
            while (y < h && Arrays.equals(Arrays.copyOfRange(dots, y * w, y * w + w - 1), Arrays.copyOf(ticket.rasterRows.get(top + y), w - 1))) {
                y++;
            }
            if (y == h) {
                return true;
            }
        }
        return false;
    }

    /** Words with capitals, as the printed report writes its labels. */
    private static String titled(String text) {
        char[] chars = text.toCharArray();
        for (int i = 1; i < chars.length; i++) {
            if (Character.isWhitespace(chars[i - 1])) {
                chars[i] = Character.toUpperCase(chars[i]);
            }
        }
        return new String(chars);
    }

    /** Clicks a tile of the functions screen. */
    private void tile(String name) {
        clickRow(R.id.available_pos_functions, name);
    }

    private String label(int id) {
        return d.app.getString(id);
    }

    private String caps(int id) {
        return label(id).toUpperCase();
    }

    private static Date next(Date day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(day);
        calendar.add(Calendar.DATE, 1);
        return calendar.getTime();
    }

    private static String pdfText(File file) throws Exception {
        PdfReader reader = new PdfReader(file.getPath());
        StringBuilder text = new StringBuilder();
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            text.append(PdfTextExtractor.getTextFromPage(reader, page)).append('\n');
        }
        reader.close();
        return text.toString();
    }

    /**
     * Every section of the report with these output options ticked (print, or export and its format,
     * Excel or PDF), then runs the report service.
     */
    private void reportAll(int... options) {
        tap(R.id.cb_printAll);
        for (int option : options) {
            tap(option);
        }
        d.click(R.id.alert_ok);
        runServices();
    }

    /** Checks a box or radio button as a finger does. */
    private void tap(int id) {
        d.view(id).performClick();
        d.idle();
    }

    /** Runs the report services the screens started, as the system would. */
    private void runServices() {
        Intent intent;
        while ((intent = shadowOf(d.app).getNextStartedService()) != null) {
            String name = intent.getComponent() == null ? "" : intent.getComponent().getClassName();
            if (name.startsWith("com.telnoria.mpos.report.") || name.endsWith("TempTableClear")) {
                try {
                    Robolectric.buildIntentService(Class.forName(name).asSubclass(android.app.IntentService.class), intent)
                            .create().handleIntent();
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
            }
        }
        d.idle();
    }

    /** The one report file of this kind the app wrote. */
    private File written(String suffix) {
        File found = null;
        for (File file : reports.listFiles()) {
            if (file.getName().endsWith(suffix)) {
                assertEquals(null, found);
                found = file;
            }
        }
        return found;
    }

    /** The Excel report's rows: first cell → last cell (the first row of each label). */
    private Map<String, String> sheet() throws Exception {
        Map<String, String> rows = new LinkedHashMap<>();
        try (HSSFWorkbook book = new HSSFWorkbook(new FileInputStream(written(".xls")))) {
            for (Row row : book.getSheetAt(0)) {
                String first = row.getCell(row.getFirstCellNum()).toString().trim();
                String last = row.getCell(row.getLastCellNum() - 1).toString().trim();
                rows.putIfAbsent(first, last);
            }
        }
        return rows;
    }

    /** Clicks the row of a list (on the topmost screen) that shows this text. */
    private void clickRow(int listId, String text) {
        d.idleUntil(() -> row(listId, text) != null);
        row(listId, text).performClick();
        d.idle();
    }

    private boolean listed(int listId, String text) {
        return row(listId, text) != null;
    }

    /** The row of a list on the topmost screen that shows this text, or null. */
    private View row(int listId, String text) {
        List<View> lists = new ArrayList<>();
        List<View> roots = AppDriver.windows();
        collect(roots.get(roots.size() - 1), listId, lists);
        for (View list : lists) {
            ViewGroup group = (ViewGroup) list;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return group.getChildAt(i);
                }
            }
        }
        return null;
    }

    /** Functions → Reports as the manager: the sales reports. */
    private void reports() {
        functions();
        tile(label(R.string.reports));
        authorise(AppDriver.MANAGER);
        d.follow(SalesReports.class);
    }

    /** Opens a report of the sales reports as the manager. */
    private void report(int name) {
        clickRow(R.id.recycleViewSalesSummaryFunction, label(name));
        authorise(AppDriver.MANAGER);
    }

    /**
     * Opens a monthly sales report and checks the row's amount in the sales date's month and as
     * the year's total, then goes back to the reports.
     */
    private void assertReport(int name, String rowName, String amount) {
        report(name);
        View row = row(R.id.recyclerViewSalesReport, rowName);
        int[] months = {R.id.txt_jan, R.id.txt_feb, R.id.txt_march, R.id.txt_april, R.id.txt_may, R.id.txt_june,
                R.id.txt_jul, R.id.txt_aug, R.id.txt_sep, R.id.txt_oct, R.id.txt_nov, R.id.txt_dec};
        Calendar day = Calendar.getInstance();
        day.setTime(d.db().getBillNoDao().loadAll().get(0).getBillDate());
        assertEquals(amount, ((TextView) row.findViewById(months[day.get(Calendar.MONTH)])).getText().toString());
        assertEquals(amount, ((TextView) row.findViewById(R.id.txtTotal)).getText().toString());
        d.click(R.id.btn_close);
    }

    private void keys(int... keys) {
        for (int key : keys) {
            d.click(key);
        }
    }

    /** Picks a search option of the bill report, which searches for the typed value. */
    private void searchBy(String option) {
        d.click(R.id.spinner_search);
        ListView options = d.view(R.id.dropdownlistview);
        for (int i = 0; i < options.getChildCount(); i++) {
            if (shows(options.getChildAt(i), option)) {
                options.performItemClick(options.getChildAt(i), i, 0);
                d.idle();
                return;
            }
        }
        throw new AssertionError("no search option " + option);
    }

    private static void collect(View v, int id, List<View> found) {
        if (v.getId() == id && v.isShown()) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, found);
            }
        }
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
