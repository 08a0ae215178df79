/*
 * Prints one three-column row through PrintHelper to a local ESC/POS server on port 9100. It then
 * checks the raster that server receives against a bitmap the test renders the same way. A second
 * test checks that a printer nobody answers for is reported as not connected, and that printing to
 * it does not throw.
 */
package com.telnoria.mpos.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.rtdriver.driver.BitmapConvertUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

import standin.EscPosPrinter;

/** A ticket sent through PrintHelper to a network printer (the stand-in on 127.0.0.1:9100). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NetworkPrinterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void rowReachesThePrinterAndTheTicketIsCut() throws Exception {
        File dir = new File("target/printer-test");
        // Received tickets and their images are written under target/printer-test.
        EscPosPrinter printer = new EscPosPrinter(9100, dir);
        printer.start();
        try {
            PrintHelper helper = new PrintHelper("127.0.0.1", new WeakReference<>(context));
            assertTrue(helper.isPrinterConnected());
            PrintItemData row = new PrintItemData(3);
            String[] text = {"2", "Burger", "5.000"};
            int[] width = {15, 60, 25};
            int[] align = {0, 0, 2};
            // The row's arrays are filled in place, so PrintItemData(3) must already hold arrays
            // with at least three slots each.
            System.arraycopy(text, 0, row.getText(), 0, 3);
            System.arraycopy(width, 0, row.getWidth(), 0, 3);
            System.arraycopy(align, 0, row.getAlign(), 0, 3);
            helper.getPrintList().add(row);
            helper.getPrintList().add(new InvoiceDetailPrintable());
            helper.print(1);

            // Waits for one ticket and gives up after 10000.
            List<EscPosPrinter.Ticket> tickets = printer.awaitTickets(1, 10000);
            assertEquals(1, tickets.size());
            EscPosPrinter.Ticket ticket = tickets.get(0);
            // the row as PrintHelper renders it for the network printer: 37 characters at size 24
            String line = new PrintRow(3, 37).print(text, width, align).get(0);
            byte[] dots = BitmapConvertUtil.convert(new TelnoriaPrinter(30, new WeakReference<>(context)).createBitmap(line, 24, 0f, false));
            // 72 bytes per raster row is 576 dots across.
            assertEquals(72, ticket.rasterWidthBytes);
            // There should be one received raster row for each 72-byte row of the expected bitmap.
            assertEquals(dots.length / 72, ticket.rasterRows.size());
            boolean inked = false;
            for (int y = 0; y < ticket.rasterRows.size(); y++) {
                // Only the first 71 bytes of each row are compared.
                byte[] expected = Arrays.copyOfRange(dots, y * 72, y * 72 + 71);
                // the last byte of a band's last row carries the printer's separator byte
                assertTrue(Arrays.equals(expected, Arrays.copyOf(ticket.rasterRows.get(y), 71)));
                for (byte b : expected) inked |= b != 0;
            }
            // At least one nonzero byte shows the compared rows were not all blank, since blank
            // rows would match trivially.
            assertTrue(inked);
            // The server also saves each ticket as a numbered PNG.
            assertTrue(new File(dir, "ticket-001.png").isFile());
        } finally {
            printer.stop();
        }
    }

    @Test
    public void printerThatDoesNotAnswerIsReportedNotConnected() {
        PrintHelper helper = new PrintHelper("127.0.0.1", new WeakReference<>(context));
        // No server is started in this test, so the connection check fails.
        assertFalse(helper.isPrinterConnected());
        helper.getPrintList().add(new PrintTextData("KOT", 1, true));
        helper.getPrintList().add(new InvoiceDetailPrintable());
        // No assertion follows print, so the test passes only if printing to the missing printer
        // throws nothing.
        helper.print(1);
    }
}
