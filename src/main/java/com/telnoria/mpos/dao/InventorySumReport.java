/*
 * Holds one item's stock figures for one month, with one text column per day, and supplies the
 * arithmetic that maintains them. Callers start a row with detailSetup. addDetail, updateDetail
 * and setDateSalesDetail decode a day's text into twelve doubles, change them and encode them
 * back; the first two also recompute the closing pair. getReports turns the days inside a date
 * range into InvMenuReport rows, merging GRN with return and sold with GIN. Month and year are
 * kept as text and rebuilt into dates with the d-MMM-yyyy pattern, so they must stay in a form
 * that pattern parses.
 */
package com.telnoria.mpos.dao;

import com.telnoria.mpos.interfaces.Inventory;
import com.telnoria.mpos.misc.AppDataFormatter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One item's stock movement for one month, mapped to table "INVENTORY_SUM_REPORT". Each day_N
 * column holds that day's twelve figures as comma-separated numbers, in quantity/amount pairs:
 * 0/1 opening, 2/3 GRN, 4/5 sold, 6/7 return, 8/9 GIN, 10/11 closing. Month and year are the
 * "MMM" and "yyyy" parts of AppDataFormatter.getMonthYear.
 */
public class InventorySumReport {

    private Long id;
    private Integer businessId;
    private Integer branchId;
    private Integer itemId;
    /**
     * getReports joins day, month and year and parses them with Locale.US, so month must parse as
     * a US-locale MMM name and year as yyyy.
     */
    private String year;
    private String month;
    /**
     * A null day means nothing is recorded. getSlots reads null and empty text as twelve zeros,
     * and getReports skips null days unless blank days are requested.
     */
    private String day_1;
    private String day_2;
    private String day_3;
    private String day_4;
    private String day_5;
    private String day_6;
    private String day_7;
    private String day_8;
    private String day_9;
    private String day_10;
    private String day_11;
    private String day_12;
    private String day_13;
    private String day_14;
    private String day_15;
    private String day_16;
    private String day_17;
    private String day_18;
    private String day_19;
    private String day_20;
    private String day_21;
    private String day_22;
    private String day_23;
    private String day_24;
    private String day_25;
    private String day_26;
    private String day_27;
    private String day_28;
    private String day_29;
    private String day_30;
    private String day_31;

    public InventorySumReport() {
    }

    public InventorySumReport(Long id) {
        this.id = id;
    }

    public InventorySumReport(Long id, Integer businessId, Integer branchId, Integer itemId, String year, String month, String day_1, String day_2, String day_3, String day_4, String day_5, String day_6, String day_7, String day_8, String day_9, String day_10, String day_11, String day_12, String day_13, String day_14, String day_15, String day_16, String day_17, String day_18, String day_19, String day_20, String day_21, String day_22, String day_23, String day_24, String day_25, String day_26, String day_27, String day_28, String day_29, String day_30, String day_31) {
        this.id = id;
        this.businessId = businessId;
        this.branchId = branchId;
        this.itemId = itemId;
        this.year = year;
        this.month = month;
        this.day_1 = day_1;
        this.day_2 = day_2;
        this.day_3 = day_3;
        this.day_4 = day_4;
        this.day_5 = day_5;
        this.day_6 = day_6;
        this.day_7 = day_7;
        this.day_8 = day_8;
        this.day_9 = day_9;
        this.day_10 = day_10;
        this.day_11 = day_11;
        this.day_12 = day_12;
        this.day_13 = day_13;
        this.day_14 = day_14;
        this.day_15 = day_15;
        this.day_16 = day_16;
        this.day_17 = day_17;
        this.day_18 = day_18;
        this.day_19 = day_19;
        this.day_20 = day_20;
        this.day_21 = day_21;
        this.day_22 = day_22;
        this.day_23 = day_23;
        this.day_24 = day_24;
        this.day_25 = day_25;
        this.day_26 = day_26;
        this.day_27 = day_27;
        this.day_28 = day_28;
        this.day_29 = day_29;
        this.day_30 = day_30;
        this.day_31 = day_31;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getBusinessId() {
        return businessId;
    }

    public void setBusinessId(Integer businessId) {
        this.businessId = businessId;
    }

    public Integer getBranchId() {
        return branchId;
    }

    public void setBranchId(Integer branchId) {
        this.branchId = branchId;
    }

    public Integer getItemId() {
        return itemId;
    }

    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDay_1() {
        return day_1;
    }

    public void setDay_1(String day_1) {
        this.day_1 = day_1;
    }

    public String getDay_2() {
        return day_2;
    }

    public void setDay_2(String day_2) {
        this.day_2 = day_2;
    }

    public String getDay_3() {
        return day_3;
    }

    public void setDay_3(String day_3) {
        this.day_3 = day_3;
    }

    public String getDay_4() {
        return day_4;
    }

    public void setDay_4(String day_4) {
        this.day_4 = day_4;
    }

    public String getDay_5() {
        return day_5;
    }

    public void setDay_5(String day_5) {
        this.day_5 = day_5;
    }

    public String getDay_6() {
        return day_6;
    }

    public void setDay_6(String day_6) {
        this.day_6 = day_6;
    }

    public String getDay_7() {
        return day_7;
    }

    public void setDay_7(String day_7) {
        this.day_7 = day_7;
    }

    public String getDay_8() {
        return day_8;
    }

    public void setDay_8(String day_8) {
        this.day_8 = day_8;
    }

    public String getDay_9() {
        return day_9;
    }

    public void setDay_9(String day_9) {
        this.day_9 = day_9;
    }

    public String getDay_10() {
        return day_10;
    }

    public void setDay_10(String day_10) {
        this.day_10 = day_10;
    }

    public String getDay_11() {
        return day_11;
    }

    public void setDay_11(String day_11) {
        this.day_11 = day_11;
    }

    public String getDay_12() {
        return day_12;
    }

    public void setDay_12(String day_12) {
        this.day_12 = day_12;
    }

    public String getDay_13() {
        return day_13;
    }

    public void setDay_13(String day_13) {
        this.day_13 = day_13;
    }

    public String getDay_14() {
        return day_14;
    }

    public void setDay_14(String day_14) {
        this.day_14 = day_14;
    }

    public String getDay_15() {
        return day_15;
    }

    public void setDay_15(String day_15) {
        this.day_15 = day_15;
    }

    public String getDay_16() {
        return day_16;
    }

    public void setDay_16(String day_16) {
        this.day_16 = day_16;
    }

    public String getDay_17() {
        return day_17;
    }

    public void setDay_17(String day_17) {
        this.day_17 = day_17;
    }

    public String getDay_18() {
        return day_18;
    }

    public void setDay_18(String day_18) {
        this.day_18 = day_18;
    }

    public String getDay_19() {
        return day_19;
    }

    public void setDay_19(String day_19) {
        this.day_19 = day_19;
    }

    public String getDay_20() {
        return day_20;
    }

    public void setDay_20(String day_20) {
        this.day_20 = day_20;
    }

    public String getDay_21() {
        return day_21;
    }

    public void setDay_21(String day_21) {
        this.day_21 = day_21;
    }

    public String getDay_22() {
        return day_22;
    }

    public void setDay_22(String day_22) {
        this.day_22 = day_22;
    }

    public String getDay_23() {
        return day_23;
    }

    public void setDay_23(String day_23) {
        this.day_23 = day_23;
    }

    public String getDay_24() {
        return day_24;
    }

    public void setDay_24(String day_24) {
        this.day_24 = day_24;
    }

    public String getDay_25() {
        return day_25;
    }

    public void setDay_25(String day_25) {
        this.day_25 = day_25;
    }

    public String getDay_26() {
        return day_26;
    }

    public void setDay_26(String day_26) {
        this.day_26 = day_26;
    }

    public String getDay_27() {
        return day_27;
    }

    public void setDay_27(String day_27) {
        this.day_27 = day_27;
    }

    public String getDay_28() {
        return day_28;
    }

    public void setDay_28(String day_28) {
        this.day_28 = day_28;
    }

    public String getDay_29() {
        return day_29;
    }

    public void setDay_29(String day_29) {
        this.day_29 = day_29;
    }

    public String getDay_30() {
        return day_30;
    }

    public void setDay_30(String day_30) {
        this.day_30 = day_30;
    }

    public String getDay_31() {
        return day_31;
    }

    public void setDay_31(String day_31) {
        this.day_31 = day_31;
    }

    /**
     * Number of figures per day: six quantity/amount pairs, each with the quantity at an even
     * index and the amount at the odd index after it.
     */
    private static final int SLOTS = 12;

    /**
     * Fills the keys of a new, unsaved row for the month that holds date. Returns this.
     */
    public InventorySumReport detailSetup(long date, int businessId, Integer branchId, int itemId) {
        // The split expects the month before the year, joined by one hyphen. id and the day
        // columns are left as they are, so on a new object every day starts null.
        String[] monthYear = AppDataFormatter.getMonthYear(new Date(date)).split("-");
        this.businessId = businessId;
        this.branchId = branchId;
        this.itemId = itemId;
        this.month = monthYear[0];
        this.year = monthYear[1];
        return this;
    }

    /**
     * Maps 1 to 31 onto the day fields. Any other number, such as 0 or 32, throws
     * IllegalArgumentException, so callers must pass a day of the month, not a zero-based index.
     */
    private String getDay(int day) {
        switch (day) {
            case 1: return day_1;
            case 2: return day_2;
            case 3: return day_3;
            case 4: return day_4;
            case 5: return day_5;
            case 6: return day_6;
            case 7: return day_7;
            case 8: return day_8;
            case 9: return day_9;
            case 10: return day_10;
            case 11: return day_11;
            case 12: return day_12;
            case 13: return day_13;
            case 14: return day_14;
            case 15: return day_15;
            case 16: return day_16;
            case 17: return day_17;
            case 18: return day_18;
            case 19: return day_19;
            case 20: return day_20;
            case 21: return day_21;
            case 22: return day_22;
            case 23: return day_23;
            case 24: return day_24;
            case 25: return day_25;
            case 26: return day_26;
            case 27: return day_27;
            case 28: return day_28;
            case 29: return day_29;
            case 30: return day_30;
            case 31: return day_31;
            default: throw new IllegalArgumentException("day " + day);
        }
    }

    /**
     * Uses the same mapping as getDay and throws the same exception for days outside 1 to 31.
     */
    private void setDay(int day, String value) {
        switch (day) {
            case 1: day_1 = value; break;
            case 2: day_2 = value; break;
            case 3: day_3 = value; break;
            case 4: day_4 = value; break;
            case 5: day_5 = value; break;
            case 6: day_6 = value; break;
            case 7: day_7 = value; break;
            case 8: day_8 = value; break;
            case 9: day_9 = value; break;
            case 10: day_10 = value; break;
            case 11: day_11 = value; break;
            case 12: day_12 = value; break;
            case 13: day_13 = value; break;
            case 14: day_14 = value; break;
            case 15: day_15 = value; break;
            case 16: day_16 = value; break;
            case 17: day_17 = value; break;
            case 18: day_18 = value; break;
            case 19: day_19 = value; break;
            case 20: day_20 = value; break;
            case 21: day_21 = value; break;
            case 22: day_22 = value; break;
            case 23: day_23 = value; break;
            case 24: day_24 = value; break;
            case 25: day_25 = value; break;
            case 26: day_26 = value; break;
            case 27: day_27 = value; break;
            case 28: day_28 = value; break;
            case 29: day_29 = value; break;
            case 30: day_30 = value; break;
            case 31: day_31 = value; break;
            default: throw new IllegalArgumentException("day " + day);
        }
    }

    /**
     * Missing parts stay 0 and extra parts are ignored: "5.0,50.0" gives 5 and 50 in slots 0 and 1
     * and zeros elsewhere. A part that is not a number throws NumberFormatException.
     */
    private double[] getSlots(int day) {
        double[] slots = new double[SLOTS];
        String value = getDay(day);
        if (value != null && !value.isEmpty()) {
            String[] parts = value.split(",");
            for (int i = 0; i < SLOTS && i < parts.length; i++) {
                slots[i] = Double.parseDouble(parts[i]);
            }
        }
        return slots;
    }

    /**
     * Writes all twelve figures in Double.toString form, so a day read as "5,50" is written back
     * as "5.0,50.0" followed by ten ",0.0" parts. slots needs at least twelve entries.
     */
    private void setSlots(int day, double[] slots) {
        StringBuilder value = new StringBuilder();
        for (int i = 0; i < SLOTS; i++) {
            if (i > 0) value.append(',');
            value.append(slots[i]);
        }
        setDay(day, value.toString());
    }

    /**
     * One figure of a day; 0 when the day has nothing stored.
     */
    public double getDetail(int day, int slot) {
        // slot runs from 0 to 11 in the class layout; any other value throws
        // ArrayIndexOutOfBoundsException.
        return getSlots(day)[slot];
    }

    /**
     * Replaces a quantity/amount pair of a day.
     */
    public void setDateSalesDetail(int day, double qty, double amt, int qtySlot, int amtSlot) {
        // Only the two given slots change, and the closing pair is left as stored, so passing
        // slots 10 and 11 sets the closing pair directly.
        double[] slots = getSlots(day);
        slots[qtySlot] = qty;
        slots[amtSlot] = amt;
        setSlots(day, slots);
    }

    // Closing = opening + GRN + return - (sold + GIN), not below 0, as InvSumReportService computes it.
    private static void close(double[] s) {
        // Example: opening 10/100, GRN 5/50, sold 3/30, return 1/10 and GIN 2/20 give a closing of
        // 10+5+1-(3+2) = 11 and 100+50+10-(30+20) = 110. If the sold quantity were 20, the result
        // 16-22 = -6 would be stored as 0.
        s[10] = Math.max(0.0, s[0] + s[2] + s[6] - (s[4] + s[8]));
        s[11] = Math.max(0.0, s[1] + s[3] + s[7] - (s[5] + s[9]));
    }

    /**
     * Slot 0 sets the day's opening pair (carried over from the day before); any other slot adds to
     * its pair. The closing pair is then worked out again.
     */
    public void addDetail(int day, double qty, double amt, int slot) {
        double[] s = getSlots(day);
        // Slot 0 overwrites, so repeating the carry-over does not double the opening. The other
        // pairs accumulate: two sales of 2/20 on the same day give s[4]=4 and s[5]=40.
        if (slot == 0) {
            s[0] = qty;
            s[1] = amt;
        } else {
            // slot must be the even quantity index of a pair (2, 4, 6 or 8). Slot 10 is
            // overwritten by close right after, and slot 11 would run past the array.
            s[slot] += qty;
            s[slot + 1] += amt;
        }
        // The closing pair depends on every other pair, so it is recomputed after each change and
        // never lags the stored inputs.
        close(s);
        setSlots(day, s);
    }

    /**
     * Replaces the stored figures (oldQty, oldAmt) of a pair with edited ones and works out the
     * closing pair again.
     */
    public void updateDetail(int day, double qty, double amt, double oldQty, double oldAmt, int slot) {
        double[] s = getSlots(day);
        // Adds only the difference, so other entries already summed into the pair remain: a pair
        // at 5/50 whose edited entry goes from 2/20 to 3/30 becomes 6/60.
        s[slot] += qty - oldQty;
        s[slot + 1] += amt - oldAmt;
        close(s);
        setSlots(day, s);
    }

    /**
     * The pattern shared by parseDay and dayOf; getReports builds its text from day, month and
     * year in this order.
     */
    private static final String DAY_FORMAT = "d-MMM-yyyy";

    private static Date parseDay(String text) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
        // Locale.US fixes the month names that MMM accepts, whatever the device language.
        SimpleDateFormat format = new SimpleDateFormat(DAY_FORMAT, Locale.US);
        // Non-lenient parsing rejects days past the month's end, so day 30 or 31 with February
        // returns null instead of rolling into March.
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            // null is the signal getReports uses to skip days that do not exist in the month.
            return null;
        }
    }

    private static Date dayOf(Date date) {
        // Formatting and reparsing drops the time of day, leaving midnight in the default time
        // zone, so a range end late in the day still includes that day.
        return parseDay(new SimpleDateFormat(DAY_FORMAT, Locale.US).format(date));
    }

    /**
     * Report rows for the days of this month between start and end, both included. Days with
     * nothing stored are left out unless withBlankDays is true.
     */
    public List<InvMenuReport> getReports(Date start, Date end, Inventory inv, Boolean withBlankDays) {
        List<InvMenuReport> reports = new ArrayList<>();
        Date from = dayOf(start);
        Date to = dayOf(end);
        // Tries all 31 days; parseDay returns null for days the month lacks, so a 30-day month
        // yields at most 30 rows.
        for (int day = 1; day <= 31; day++) {
            Date date = parseDay(day + "-" + month + "-" + year);
            // from, to and date are all midnights, so days equal to either end are included.
            if (date == null || date.before(from) || date.after(to)) continue;
            // A day with nothing stored still produces a row of zeros when withBlankDays is true,
            // because getSlots returns zeros for null.
            if (getDay(day) == null && !withBlankDays) continue;
            double[] s = getSlots(day);
            // Incoming stock is GRN plus return, and outgoing stock is sold plus GIN: GRN 5/50
            // with return 1/10 is reported as 6/60 in.
            reports.add(new InvMenuReport(id, inv.getInventoryDetailItemCode().intValue(),
                    inv.getInventoryDetailItemEName(), inv.getInventoryDetailItemAName(), inv.getInventoryDetailUOM(),
                    s[0], s[1], s[2] + s[6], s[3] + s[7], s[4] + s[8], s[5] + s[9], s[10], s[11], date));
        }
        return reports;
    }

    /**
     * Blank report rows for a month that has no stored row.
     */
    public List<InvMenuReport> getReports(Date start, Date end, String month, String year, Inventory inv, int businessId, int branchId) {
        // Sets the keys on this object, then reuses the range loop with withBlankDays true. With
        // no day stored, each day of the month inside the range gives a row of zeros, and id is
        // passed as it is.
        this.month = month;
        this.year = year;
        this.businessId = businessId;
        this.branchId = branchId;
        this.itemId = inv.getInventoryDetailItemCode().intValue();
        return getReports(start, end, inv, true);
    }

}
