/*
 * The test builds a report from a title, one key-value row, a blank line and a three-column table,
 * then compares the whole written file as text. Rows end in CRLF, and a cell holding a comma is
 * quoted.
 */
package com.telnoria.mpos.csvhelper;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A CSV report holds its title, key-values and table rows, with cells quoted where they must be. */
@RunWith(RobolectricTestRunner.class)
public class CSVFileGeneratorTest {

    @Test
    public void writesTitleKeyValuesAndTable() throws Exception {
        CSVFileGenerator generator = new CSVFileGenerator("mPOS", "Shift report");
        generator.addKeyValue("Printed by", "Admin");
        generator.addNewLine();
        CSVTable table = new CSVTable(3);
        table.addKeyValues("Payment", "Count", "Amount");
        table.addContentVales("Cash", "2", "1,250.000");
        // Only two values in a three-column table: the row is written with an empty last cell. The
        // inner quotes are doubled inside a quoted cell.
        table.addContentVales("Card \"Visa\"", "1");
        generator.addTable("Payments", table.getJson());

        File file = generator.generate();

        // The title gives the file name, with the space turned into an underscore: "Shift report"
        // becomes Shift_report.csv.
        assertEquals("Shift_report.csv", file.getName());
        assertEquals("Shift report\r\nPrinted by,Admin\r\n\r\nPayments\r\nPayment,Count,Amount\r\n"
                        + "Cash,2,\"1,250.000\"\r\n\"Card \"\"Visa\"\"\",1,\r\n",
                new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }
}
