/*
 * Holds one row of a month-style sales grid: thirty-one day amounts, a Total, an item id and two
 * names, plus a list of DateWiseDetail buckets keyed by month and year. Day amounts change one at
 * a time through the setters and the setDAYnAmt adders, or as a whole row through the addSales
 * methods, which copy or add another report's or a bucket's days and then recompute Total.
 * addDayDetail files dated reports into the bucket list, and getMonthDetail reads one bucket back
 * out as a new report. getSumDetail and getReportSumDetail relabel this row with item id -1 and
 * names taken from a date's month-year string; getSumDetail also adds a list of reports into it.
 */
package com.telnoria.mpos.misc;

import com.telnoria.mpos.dao.DateWiseDetail;
import com.telnoria.mpos.interfaces.SalesReportType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Total does not follow the day fields on its own. Only setTotalAmt and the addSales methods
 * recompute it. The day setters, the adders and the full constructor leave Total as it was or as
 * it was passed in.
 */
public class SalesDateWiseReport implements SalesReportType {
    /**
     * Day buckets start at 0.0, so the adders and summing methods can add to them at once. They
     * are boxed Double, so a null stored by a setter or by the full constructor makes the next
     * addition on that day throw NullPointerException when it is unboxed.
     */
    private Double DAY1 = 0.0, DAY2 = 0.0, DAY3 = 0.0, DAY4 = 0.0, DAY5 = 0.0, DAY6 = 0.0, DAY7 = 0.0, DAY8 = 0.0, DAY9 = 0.0,
            DAY10 = 0.0, DAY11 = 0.0, DAY12 = 0.0, DAY13 = 0.0, DAY14 = 0.0, DAY15 = 0.0, DAY16 = 0.0, DAY17 = 0.0, DAY18 = 0.0,
            DAY19 = 0.0, DAY20 = 0.0, DAY21 = 0.0, DAY22 = 0.0, DAY23 = 0.0, DAY24 = 0.0, DAY25 = 0.0, DAY26 = 0.0, DAY27 = 0.0,
            DAY28 = 0.0, DAY29 = 0.0, DAY30 = 0.0, DAY31 = 0.0, Total = 0.0;
    private String ItemName;
    /**
     * Starts at 3 and is the value getSalesReportType returns. getReportSumDetail changes it to 0,
     * and setReportType can set any value.
     */
    private int reportType = 3;
    private int itemId;
    private String ItemANAme;
    /**
     * addDayDetail reads day, month and year from the value on the report it is passed.
     * getMonthDetail stamps its date argument here on the report it builds.
     */
    private Date processDate;
    /**
     * If filled only through addDayDetail, the list holds at most one DateWiseDetail per month and
     * year, because getDateWiseDetail removes a matching entry before addDayDetail appends it
     * again. A matched entry therefore moves to the end of the list.
     */
    private List<DateWiseDetail> dateWiseDetailList = new ArrayList<>();

    /**
     * Sets every day value and Total exactly as passed, without checking Total against the days.
     * Call setTotalAmt afterwards if Total must equal their sum.
     */
    public SalesDateWiseReport(Double DAY1, Double DAY2, Double DAY3, Double DAY4, Double DAY5, Double DAY6, Double DAY7,
                               Double DAY8, Double DAY9, Double DAY10, Double DAY11, Double DAY12, Double DAY13, Double DAY14,
                               Double DAY15, Double DAY16, Double DAY17, Double DAY18, Double DAY19, Double DAY20, Double DAY21,
                               Double DAY22, Double DAY23, Double DAY24, Double DAY25, Double DAY26, Double DAY27, Double DAY28,
                               Double DAY29, Double DAY30, Double DAY31, String itemName, Double total) {

        this.DAY1 = DAY1;
        this.DAY2 = DAY2;
        this.DAY3 = DAY3;
        this.DAY4 = DAY4;
        this.DAY5 = DAY5;
        this.DAY6 = DAY6;
        this.DAY7 = DAY7;
        this.DAY8 = DAY8;
        this.DAY9 = DAY9;
        this.DAY10 = DAY10;
        this.DAY11 = DAY11;

        this.DAY12 = DAY12;
        this.DAY13 = DAY13;
        this.DAY14 = DAY14;
        this.DAY15 = DAY15;
        this.DAY16 = DAY16;
        this.DAY17 = DAY17;
        this.DAY18 = DAY18;
        this.DAY19 = DAY19;
        this.DAY20 = DAY20;
        this.DAY21 = DAY21;

        this.DAY22 = DAY22;
        this.DAY23 = DAY23;
        this.DAY24 = DAY24;
        this.DAY25 = DAY25;
        this.DAY26 = DAY26;
        this.DAY27 = DAY27;
        this.DAY28 = DAY28;
        this.DAY29 = DAY29;
        this.DAY30 = DAY30;
        this.DAY31 = DAY31;

        this.ItemName = itemName;
        this.Total = total;
    }

    /**
     * Leaves all days and Total at 0.0, names and processDate null, itemId 0, the type at 3 and
     * the detail list empty.
     */
    public SalesDateWiseReport() {


    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        this.ItemName = itemName;
    }

    public Double getDAY1() {
        return DAY1;
    }

    /**
     * Plain setters like this one replace the stored value, null included. setTotal likewise
     * overrides any computed sum until the next recompute.
     */
    public void setDAY1(Double DAY1) {
        this.DAY1 = DAY1;
    }

    public Double getDAY2() {
        return DAY2;
    }

    public void setDAY2(Double DAY2) {
        this.DAY2 = DAY2;
    }

    public Double getDAY3() {
        return DAY3;
    }

    public void setDAY3(Double DAY3) {
        this.DAY3 = DAY3;
    }

    public Double getDAY4() {
        return DAY4;
    }

    public void setDAY4(Double DAY4) {
        this.DAY4 = DAY4;
    }

    public Double getDAY5() {
        return DAY5;
    }

    public void setDAY5(Double DAY5) {
        this.DAY5 = DAY5;
    }

    public Double getDAY6() {
        return DAY6;
    }

    public void setDAY6(Double DAY6) {
        this.DAY6 = DAY6;
    }

    public Double getDAY7() {
        return DAY7;
    }

    public void setDAY7(Double DAY7) {
        this.DAY7 = DAY7;
    }

    public Double getDAY8() {
        return DAY8;
    }

    public void setDAY8(Double DAY8) {
        this.DAY8 = DAY8;
    }

    public Double getDAY9() {
        return DAY9;
    }

    public void setDAY9(Double DAY9) {
        this.DAY9 = DAY9;
    }

    public Double getDAY10() {
        return DAY10;
    }

    public void setDAY10(Double DAY10) {
        this.DAY10 = DAY10;
    }

    public Double getDAY11() {
        return DAY11;
    }

    public void setDAY11(Double DAY11) {
        this.DAY11 = DAY11;
    }

    public Double getDAY12() {
        return DAY12;
    }

    public void setDAY12(Double DAY12) {
        this.DAY12 = DAY12;
    }

    public Double getDAY13() {
        return DAY13;
    }

    public void setDAY13(Double DAY13) {
        this.DAY13 = DAY13;
    }

    public Double getDAY14() {
        return DAY14;
    }

    public void setDAY14(Double DAY14) {
        this.DAY14 = DAY14;
    }

    public Double getDAY15() {
        return DAY15;
    }

    public void setDAY15(Double DAY15) {
        this.DAY15 = DAY15;
    }

    public Double getDAY16() {
        return DAY16;
    }

    public void setDAY16(Double DAY16) {
        this.DAY16 = DAY16;
    }

    public Double getDAY17() {
        return DAY17;
    }

    public void setDAY17(Double DAY17) {
        this.DAY17 = DAY17;
    }

    public Double getDAY18() {
        return DAY18;
    }

    public void setDAY18(Double DAY18) {
        this.DAY18 = DAY18;
    }

    public Double getDAY19() {
        return DAY19;
    }

    public void setDAY19(Double DAY19) {
        this.DAY19 = DAY19;
    }

    public Double getDAY20() {
        return DAY20;
    }

    public void setDAY20(Double DAY20) {
        this.DAY20 = DAY20;
    }

    public Double getDAY21() {
        return DAY21;
    }

    public void setDAY21(Double DAY21) {
        this.DAY21 = DAY21;
    }

    public Double getDAY22() {
        return DAY22;
    }

    public void setDAY22(Double DAY22) {
        this.DAY22 = DAY22;
    }

    public Double getDAY23() {
        return DAY23;
    }

    public void setDAY23(Double DAY23) {
        this.DAY23 = DAY23;
    }

    public Double getDAY24() {
        return DAY24;
    }

    public void setDAY24(Double DAY24) {
        this.DAY24 = DAY24;
    }

    public Double getDAY25() {
        return DAY25;
    }

    public void setDAY25(Double DAY25) {
        this.DAY25 = DAY25;
    }

    public Double getDAY26() {
        return DAY26;
    }

    public void setDAY26(Double DAY26) {
        this.DAY26 = DAY26;
    }

    public Double getDAY27() {
        return DAY27;
    }

    public void setDAY27(Double DAY27) {
        this.DAY27 = DAY27;
    }

    public Double getDAY28() {
        return DAY28;
    }

    public void setDAY28(Double DAY28) {
        this.DAY28 = DAY28;
    }

    public Double getDAY29() {
        return DAY29;
    }

    public void setDAY29(Double DAY29) {
        this.DAY29 = DAY29;
    }

    public Double getDAY30() {
        return DAY30;
    }

    public void setDAY30(Double DAY30) {
        this.DAY30 = DAY30;
    }

    public Double getDAY31() {
        return DAY31;
    }

    public void setDAY31(Double DAY31) {
        this.DAY31 = DAY31;
    }

    public Double getTotal() {
        return Total;
    }

    public void setTotal(Double total) {
        this.Total = total;
    }

    /**
     * Each setDAYnAmt adds its argument to the current value instead of replacing it; for example,
     * DAY1 at 2.5 after setDAY1Amt(4.0) becomes 6.5. Total is untouched until setTotalAmt runs.
     */
    public void setDAY1Amt(Double amt) {
        this.DAY1 = this.DAY1 + amt;
    }

    public void setDAY2Amt(Double DAY2) {
        this.DAY2 = this.DAY2 + DAY2;
    }

    public void setDAY3Amt(Double DAY3) {
        this.DAY3 = this.DAY3 + DAY3;
    }

    public void setDAY4Amt(Double DAY4) {
        this.DAY4 = this.DAY4 + DAY4;
    }

    public void setDAY5Amt(Double DAY5) {
        this.DAY5 = this.DAY5 + DAY5;
    }

    public void setDAY6Amt(Double DAY6) {
        this.DAY6 = this.DAY6 + DAY6;
    }

    public void setDAY7Amt(Double DAY7) {
        this.DAY7 = this.DAY7 + DAY7;
    }

    public void setDAY8Amt(Double DAY8) {
        this.DAY8 = this.DAY8 + DAY8;
    }

    public void setDAY9Amt(Double DAY9) {
        this.DAY9 = this.DAY9 + DAY9;
    }

    public void setDAY10Amt(Double DAY10) {
        this.DAY10 = this.DAY10 + DAY10;
    }

    public void setDAY11Amt(Double DAY11) {
        this.DAY11 = this.DAY11 + DAY11;
    }

    public void setDAY12Amt(Double DAY12) {
        this.DAY12 = this.DAY12 + DAY12;
    }

    public void setDAY13Amt(Double DAY13) {
        this.DAY13 = this.DAY13 + DAY13;
    }

    public void setDAY14Amt(Double DAY14) {
        this.DAY14 = this.DAY14 + DAY14;
    }

    public void setDAY15Amt(Double DAY15) {
        this.DAY15 = this.DAY15 + DAY15;
    }

    public void setDAY16Amt(Double DAY16) {
        this.DAY16 = this.DAY16 + DAY16;
    }

    public void setDAY17Amt(Double DAY17) {
        this.DAY17 = this.DAY17 + DAY17;
    }

    public void setDAY18Amt(Double DAY18) {
        this.DAY18 = this.DAY18 + DAY18;
    }

    public void setDAY19Amt(Double DAY19) {
        this.DAY19 = this.DAY19 + DAY19;
    }

    public void setDAY20Amt(Double DAY20) {
        this.DAY20 = this.DAY20 + DAY20;
    }

    public void setDAY21Amt(Double DAY21) {
        this.DAY21 = this.DAY21 + DAY21;
    }

    public void setDAY22Amt(Double DAY22) {
        this.DAY22 = this.DAY22 + DAY22;
    }

    public void setDAY23Amt(Double DAY23) {
        this.DAY23 = this.DAY23 + DAY23;
    }

    public void setDAY24Amt(Double DAY24) {
        this.DAY24 = this.DAY24 + DAY24;
    }

    public void setDAY25Amt(Double DAY25) {
        this.DAY25 = this.DAY25 + DAY25;
    }

    public void setDAY26Amt(Double DAY26) {
        this.DAY26 = this.DAY26 + DAY26;
    }

    public void setDAY27Amt(Double DAY27) {
        this.DAY27 = this.DAY27 + DAY27;
    }

    public void setDAY28Amt(Double DAY28) {
        this.DAY28 = this.DAY28 + DAY28;
    }

    public void setDAY29Amt(Double DAY29) {
        this.DAY29 = this.DAY29 + DAY29;
    }

    public void setDAY30Amt(Double DAY30) {
        this.DAY30 = this.DAY30 + DAY30;
    }

    public void setDAY31Amt(Double DAY31) {
        this.DAY31 = this.DAY31 + DAY31;
    }

    /**
     * Recomputes Total as the sum of all thirty-one days. For example, days 1 and 2 at 5.0 and 3.0
     * with the rest at 0.0 give 8.0. Call it after the setDAYnAmt adders so Total matches the
     * days.
     */
    public void setTotalAmt() {
        this.Total = this.DAY1 + this.DAY2 + this.DAY3 + this.DAY4 + this.DAY5 + this.DAY6 + this.DAY7 + this.DAY8 + this.DAY9 +
                this.DAY10 + this.DAY11 + this.DAY12 + this.DAY13 + this.DAY14 + this.DAY15 + this.DAY16 + this.DAY17 +
                this.DAY18 + this.DAY19 + this.DAY20 + this.DAY21 + this.DAY22 + this.DAY23 + this.DAY24 + this.DAY25 +
                this.DAY26 + this.DAY27 + this.DAY28 + this.DAY29 + this.DAY30 + this.DAY31;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getItemANAme() {
        return ItemANAme;
    }

    public void setItemANAme(String itemANAme) {
        ItemANAme = itemANAme;
    }

    /**
     * Folds the second half of the grid onto the first: day 17 is added into day 1, day 18 into
     * day 2, and so on up to day 31 into day 15, while days 16 to 31 keep their own values. Total
     * then sums only days 1 to 16. With DAY1=10.0, DAY17=4.0 and the rest 0.0, DAY1 becomes 14.0
     * and Total 14.0. A second call adds days 17 to 31 again, giving DAY1=18.0.
     */
    public void addSalesSumReport() {

        this.DAY1 = this.DAY1 + this.DAY17;
        this.DAY2 = this.DAY2 + this.DAY18;
        this.DAY3 = this.DAY3 + this.DAY19;
        this.DAY4 = this.DAY4 + this.DAY20;
        this.DAY5 = this.DAY5 + this.DAY21;
        this.DAY6 = this.DAY6 + this.DAY22;
        this.DAY7 = this.DAY7 + this.DAY23;
        this.DAY8 = this.DAY8 + this.DAY24;
        this.DAY9 = this.DAY9 + this.DAY25;
        this.DAY10 = this.DAY10 + this.DAY26;
        this.DAY11 = this.DAY11 + this.DAY27;
        this.DAY12 = this.DAY12 + this.DAY28;
        this.DAY13 = this.DAY13 + this.DAY29;
        this.DAY14 = this.DAY14 + this.DAY30;
        this.DAY15 = this.DAY15 + this.DAY31;
        this.Total = this.DAY1 + this.DAY2 + this.DAY3 + this.DAY4 + this.DAY5 + this.DAY6 + this.DAY7
                + this.DAY8 + this.DAY9 + this.DAY10 + this.DAY11 + this.DAY12 + this.DAY13 + this.DAY14
                + this.DAY15 + this.DAY16;

    }

    /**
     * Adds the other report's thirty-one day values into this one, leaving obj unchanged; for
     * example, DAY3 at 2.0 plus obj's 5.0 gives 7.0. Total is then recomputed from all days, so a
     * Total set earlier by hand is replaced. Names, itemId, processDate and the detail lists of
     * the two reports are not merged.
     */
    public void addSalesDateWiseReport(SalesDateWiseReport obj) {

        this.DAY1 = this.DAY1 + obj.DAY1;
        this.DAY2 = this.DAY2 + obj.DAY2;
        this.DAY3 = this.DAY3 + obj.DAY3;
        this.DAY4 = this.DAY4 + obj.DAY4;
        this.DAY5 = this.DAY5 + obj.DAY5;
        this.DAY6 = this.DAY6 + obj.DAY6;
        this.DAY7 = this.DAY7 + obj.DAY7;
        this.DAY8 = this.DAY8 + obj.DAY8;
        this.DAY9 = this.DAY9 + obj.DAY9;
        this.DAY10 = this.DAY10 + obj.DAY10;
        this.DAY11 = this.DAY11 + obj.DAY11;
        this.DAY12 = this.DAY12 + obj.DAY12;
        this.DAY13 = this.DAY13 + obj.DAY13;
        this.DAY14 = this.DAY14 + obj.DAY14;
        this.DAY15 = this.DAY15 + obj.DAY15;
        this.DAY16 = this.DAY16 + obj.DAY16;
        this.DAY17 = this.DAY17 + obj.DAY17;
        this.DAY18 = this.DAY18 + obj.DAY18;
        this.DAY19 = this.DAY19 + obj.DAY19;
        this.DAY20 = this.DAY20 + obj.DAY20;
        this.DAY21 = this.DAY21 + obj.DAY21;
        this.DAY22 = this.DAY22 + obj.DAY22;
        this.DAY23 = this.DAY23 + obj.DAY23;
        this.DAY24 = this.DAY24 + obj.DAY24;
        this.DAY25 = this.DAY25 + obj.DAY25;
        this.DAY26 = this.DAY26 + obj.DAY26;
        this.DAY27 = this.DAY27 + obj.DAY27;
        this.DAY28 = this.DAY28 + obj.DAY28;
        this.DAY29 = this.DAY29 + obj.DAY29;
        this.DAY30 = this.DAY30 + obj.DAY30;
        this.DAY31 = this.DAY31 + obj.DAY31;
        this.Total = this.DAY1 + this.DAY2 + this.DAY3 + this.DAY4 + this.DAY5 + this.DAY6 + this.DAY7
                + this.DAY8 + this.DAY9 + this.DAY10 + this.DAY11 + this.DAY12 + this.DAY13 + this.DAY14
                + this.DAY15 + this.DAY16 + this.DAY17 + this.DAY18 + this.DAY19 + this.DAY20
                + this.DAY21 + this.DAY22 + this.DAY23 + this.DAY24 + this.DAY25 + this.DAY26
                + this.DAY27 + this.DAY28 + this.DAY29 + this.DAY30 + this.DAY31;

    }

    /**
     * Unlike the overload above, this replaces every day value with the bucket's value instead of
     * adding to it, then recomputes Total from all days. Amounts this report already held are
     * lost.
     */
    public void addSalesDateWiseReport(DateWiseDetail dateWiseDetail) {
        this.DAY1 = dateWiseDetail.getDAY1();
        this.DAY2 = dateWiseDetail.getDAY2();
        this.DAY3 = dateWiseDetail.getDAY3();
        this.DAY4 = dateWiseDetail.getDAY4();
        this.DAY5 = dateWiseDetail.getDAY5();
        this.DAY6 = dateWiseDetail.getDAY6();
        this.DAY7 = dateWiseDetail.getDAY7();
        this.DAY8 = dateWiseDetail.getDAY8();
        this.DAY9 = dateWiseDetail.getDAY9();
        this.DAY10 = dateWiseDetail.getDAY10();
        this.DAY11 = dateWiseDetail.getDAY11();
        this.DAY12 = dateWiseDetail.getDAY12();
        this.DAY13 = dateWiseDetail.getDAY13();
        this.DAY14 = dateWiseDetail.getDAY14();
        this.DAY15 = dateWiseDetail.getDAY15();
        this.DAY16 = dateWiseDetail.getDAY16();
        this.DAY17 = dateWiseDetail.getDAY17();
        this.DAY18 = dateWiseDetail.getDAY18();
        this.DAY19 = dateWiseDetail.getDAY19();
        this.DAY20 = dateWiseDetail.getDAY20();
        this.DAY21 = dateWiseDetail.getDAY21();
        this.DAY22 = dateWiseDetail.getDAY22();
        this.DAY23 = dateWiseDetail.getDAY23();
        this.DAY24 = dateWiseDetail.getDAY24();
        this.DAY25 = dateWiseDetail.getDAY25();
        this.DAY26 = dateWiseDetail.getDAY26();
        this.DAY27 = dateWiseDetail.getDAY27();
        this.DAY28 = dateWiseDetail.getDAY28();
        this.DAY29 = dateWiseDetail.getDAY29();
        this.DAY30 = dateWiseDetail.getDAY30();
        this.DAY31 = dateWiseDetail.getDAY31();
        this.Total = this.DAY1 + this.DAY2 + this.DAY3 + this.DAY4 + this.DAY5 + this.DAY6 + this.DAY7
                + this.DAY8 + this.DAY9 + this.DAY10 + this.DAY11 + this.DAY12 + this.DAY13 + this.DAY14
                + this.DAY15 + this.DAY16 + this.DAY17 + this.DAY18 + this.DAY19 + this.DAY20
                + this.DAY21 + this.DAY22 + this.DAY23 + this.DAY24 + this.DAY25 + this.DAY26
                + this.DAY27 + this.DAY28 + this.DAY29 + this.DAY30 + this.DAY31;


    }

    /**
     * Adds a bucket's day values into the current ones, as the report overload does, and
     * recomputes Total from all thirty-one days. Repeated calls with several buckets therefore
     * build a running sum.
     */
    public void addSalesSumDateWiseReport(DateWiseDetail dateWiseDetail) {

        this.DAY1 = this.DAY1 + dateWiseDetail.getDAY1();
        this.DAY2 = this.DAY2 + dateWiseDetail.getDAY2();
        this.DAY3 = this.DAY3 + dateWiseDetail.getDAY3();
        this.DAY4 = this.DAY4 + dateWiseDetail.getDAY4();
        this.DAY5 = this.DAY5 + dateWiseDetail.getDAY5();
        this.DAY6 = this.DAY6 + dateWiseDetail.getDAY6();
        this.DAY7 = this.DAY7 + dateWiseDetail.getDAY7();
        this.DAY8 = this.DAY8 + dateWiseDetail.getDAY8();
        this.DAY9 = this.DAY9 + dateWiseDetail.getDAY9();
        this.DAY10 = this.DAY10 + dateWiseDetail.getDAY10();
        this.DAY11 = this.DAY11 + dateWiseDetail.getDAY11();
        this.DAY12 = this.DAY12 + dateWiseDetail.getDAY12();
        this.DAY13 = this.DAY13 + dateWiseDetail.getDAY13();
        this.DAY14 = this.DAY14 + dateWiseDetail.getDAY14();
        this.DAY15 = this.DAY15 + dateWiseDetail.getDAY15();
        this.DAY16 = this.DAY16 + dateWiseDetail.getDAY16();
        this.DAY17 = this.DAY17 + dateWiseDetail.getDAY17();
        this.DAY18 = this.DAY18 + dateWiseDetail.getDAY18();
        this.DAY19 = this.DAY19 + dateWiseDetail.getDAY19();
        this.DAY20 = this.DAY20 + dateWiseDetail.getDAY20();
        this.DAY21 = this.DAY21 + dateWiseDetail.getDAY21();
        this.DAY22 = this.DAY22 + dateWiseDetail.getDAY22();
        this.DAY23 = this.DAY23 + dateWiseDetail.getDAY23();
        this.DAY24 = this.DAY24 + dateWiseDetail.getDAY24();
        this.DAY25 = this.DAY25 + dateWiseDetail.getDAY25();
        this.DAY26 = this.DAY26 + dateWiseDetail.getDAY26();
        this.DAY27 = this.DAY27 + dateWiseDetail.getDAY27();
        this.DAY28 = this.DAY28 + dateWiseDetail.getDAY28();
        this.DAY29 = this.DAY29 + dateWiseDetail.getDAY29();
        this.DAY30 = this.DAY30 + dateWiseDetail.getDAY30();
        this.DAY31 = this.DAY31 + dateWiseDetail.getDAY31();
        this.Total = this.DAY1 + this.DAY2 + this.DAY3 + this.DAY4 + this.DAY5 + this.DAY6 + this.DAY7
                + this.DAY8 + this.DAY9 + this.DAY10 + this.DAY11 + this.DAY12 + this.DAY13 + this.DAY14
                + this.DAY15 + this.DAY16 + this.DAY17 + this.DAY18 + this.DAY19 + this.DAY20
                + this.DAY21 + this.DAY22 + this.DAY23 + this.DAY24 + this.DAY25 + this.DAY26
                + this.DAY27 + this.DAY28 + this.DAY29 + this.DAY30 + this.DAY31;

    }

    /**
     * Files a dated report into its month bucket. The report's process date gives day, month and
     * year. getDateWiseDetail finds or creates the bucket for that month and year, the report is
     * handed to the bucket under its day, and the bucket goes back into the list. This object's
     * day fields and Total are not changed.
     */
    public void addDayDetail(SalesDateWiseReport report) {
        int day = AppDataFormatter.getDate(report.getProcessDate());
        int month = AppDataFormatter.getMonth(report.getProcessDate());
        int year = AppDataFormatter.getYear(report.getProcessDate());
        // getDateWiseDetail has already taken any matching bucket out of the list, so the add
        // below puts it back once rather than leaving a duplicate.
        DateWiseDetail dateWiseDetail = getDateWiseDetail(month, year);
        dateWiseDetail.addDetail(day, report);
        dateWiseDetailList.add(dateWiseDetail);

    }

    /**
     * Builds a new report for the month and year of date from the matching bucket, leaving this
     * object and its list unchanged. The result copies this item's id and both names, takes date
     * as its process date, and gets its days and Total from the bucket. When no bucket matches, a
     * fresh DateWiseDetail stamped with that month and year supplies the values and is not added
     * to the list.
     */
    public SalesDateWiseReport getMonthDetail(Date date) {

        int month = AppDataFormatter.getMonth(date);
        int year = AppDataFormatter.getYear(date);
        int index = -1;
        DateWiseDetail dateWiseDetail = null, dateWiseDetail1 = null;
        for (int i = 0; i < dateWiseDetailList.size(); i++) {
            // The non-short-circuit & evaluates both comparisons. The first entry matching both
            // month and year is taken.
            if ((dateWiseDetailList.get(i).getMonth() == month) & (dateWiseDetailList.get(i).getYear() == year)) {
                index = i;
                dateWiseDetail1 = dateWiseDetailList.get(i);
                break;
            }
        }
        dateWiseDetail = (index == -1) ? new DateWiseDetail() : dateWiseDetail1;
        if (index == -1) {
            dateWiseDetail.setMonth(month);
            dateWiseDetail.setYear(year);
        }
        SalesDateWiseReport report = new SalesDateWiseReport();
        report.setItemId(this.itemId);
        report.setItemName(this.ItemName);
        report.setItemANAme(this.ItemANAme);
        report.setProcessDate(date);
        report.addSalesDateWiseReport(dateWiseDetail);
        return report;
    }

    /**
     * Turns this object into a summed row. Each report in list is added in turn through
     * addSalesDateWiseReport, so days and Total build on whatever this already holds, and an empty
     * list leaves them unchanged. The item id becomes -1, and the two names become the first and
     * second hyphen-separated parts of the formatted month-year string. If that string has no
     * hyphen, reading the second part throws ArrayIndexOutOfBoundsException.
     */
    public void getSumDetail(Date date, List<SalesDateWiseReport> list) {
        String monDate = AppDataFormatter.getMonthYear(date);
        String xmonDate[] = monDate.split("-");
        int month = AppDataFormatter.getMonth(date);
        int year = AppDataFormatter.getYear(date);

        for (SalesDateWiseReport report : list) {
            this.addSalesDateWiseReport(report);
        }
        this.setItemId(-1);
        this.setItemName(xmonDate[0]);
        this.setItemANAme(xmonDate[1]);

    }

    /**
     * Relabels this row the same way as getSumDetail, with item id -1 and the two hyphen-separated
     * parts of the month-year string as names, and sets the report type to 0. The day values and
     * Total stay as they are.
     */
    public void getReportSumDetail(Date date, List<SalesDateWiseReport> list) {
        String monDate = AppDataFormatter.getMonthYear(date);
        String xmonDate[] = monDate.split("-");
        int month = AppDataFormatter.getMonth(date);
        int year = AppDataFormatter.getYear(date);

        for (SalesDateWiseReport report : list) {
        }
        this.setItemId(-1);
        this.setItemName(xmonDate[0]);
        this.setItemANAme(xmonDate[1]);
        this.reportType = 0;


    }

    /**
     * Returns the bucket for month and year. A matching bucket is removed from the list before it
     * is returned; when none matches, a new one stamped with month and year is created and not
     * added. Either way, the caller must put the bucket back, as addDayDetail does.
     */
    private DateWiseDetail getDateWiseDetail(int month, int year) {
        int index = -1;
        DateWiseDetail dateWiseDetail = null, xdateWiseDetail = null;
        for (int i = 0; i < dateWiseDetailList.size(); i++) {
            if ((dateWiseDetailList.get(i).getMonth() == month) & (dateWiseDetailList.get(i).getYear() == year)) {
                index = i;
                xdateWiseDetail = dateWiseDetailList.get(i);
                break;
            }
        }
        dateWiseDetail = index == -1 ? new DateWiseDetail() : xdateWiseDetail;
        if (index == -1) {
            dateWiseDetail.setMonth(month);
            dateWiseDetail.setYear(year);
        } else {
            dateWiseDetailList.remove(index);
        }
        return dateWiseDetail;
    }

    public Date getProcessDate() {
        return processDate;
    }

    public void setProcessDate(Date processDate) {
        this.processDate = processDate;
    }

    /**
     * Returns the reportType field, which is 3 unless getReportSumDetail or setReportType has
     * changed it.
     */
    @Override
    public int getSalesReportType() {
        return this.reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public int getReportType() {
        return reportType;
    }
}
