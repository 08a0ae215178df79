/*
 * Accumulates one row of per-day amounts for a month: 31 day buckets plus a total, tagged with a
 * detail id, a month and a year. Callers feed it SalesDateWiseReport objects through addDetail.
 * Each call adds the report's value for the chosen day onto the matching bucket, so repeated calls
 * for the same day sum up. Total is not kept in step with the buckets; it changes only through the
 * full constructor, setTotal or setTotalAmt. setTotalAmt must therefore run after the last
 * addition. Plain getters and setters read or overwrite single buckets without touching Total.
 */
package com.telnoria.mpos.dao;

import com.telnoria.mpos.misc.SalesDateWiseReport;

public class DateWiseDetail {

    /**
     * Stays -1 until the full constructor or setDetailId assigns a value.
     */
    private long detailId = -1;
    /**
     * Month and year start at 0 and change only through setMonth and setYear; the full constructor
     * leaves them at 0.
     */
    private int month = 0;
    private int year = 0;

    /**
     * Each bucket starts at 0.0 rather than null so the setDAYnAmt methods can add onto it
     * straight away, since a null Double would throw NullPointerException when unboxed by +=.
     */
    private Double DAY1 = 0.0d;
    private Double DAY2 = 0.0d;
    private Double DAY3 = 0.0d;
    private Double DAY4 = 0.0d;
    private Double DAY5 = 0.0d;
    private Double DAY6 = 0.0d;
    private Double DAY7 = 0.0d;
    private Double DAY8 = 0.0d;
    private Double DAY9 = 0.0d;
    private Double DAY10 = 0.0d;
    private Double DAY11 = 0.0d;
    private Double DAY12 = 0.0d;
    private Double DAY13 = 0.0d;
    private Double DAY14 = 0.0d;
    private Double DAY15 = 0.0d;
    private Double DAY16 = 0.0d;
    private Double DAY17 = 0.0d;
    private Double DAY18 = 0.0d;
    private Double DAY19 = 0.0d;
    private Double DAY20 = 0.0d;
    private Double DAY21 = 0.0d;
    private Double DAY22 = 0.0d;
    private Double DAY23 = 0.0d;
    private Double DAY24 = 0.0d;
    private Double DAY25 = 0.0d;
    private Double DAY26 = 0.0d;
    private Double DAY27 = 0.0d;
    private Double DAY28 = 0.0d;
    private Double DAY29 = 0.0d;
    private Double DAY30 = 0.0d;
    private Double DAY31 = 0.0d;
    /**
     * Holds a stored sum, not a live one: changing any day bucket leaves it untouched until
     * setTotalAmt recomputes it.
     */
    private Double Total = 0.0d;


    /**
     * Leaves every bucket at 0.0, ready for accumulation through addDetail.
     */
    public DateWiseDetail(){

    }

    /**
     * Stores the given values as they are, including Total, without checking that Total matches
     * the sum of the days. Passing null for a day makes a later += on that bucket, or setTotalAmt,
     * throw NullPointerException on unboxing.
     */
    public DateWiseDetail(long detailId, Double DAY1, Double DAY2, Double DAY3, Double DAY4, Double DAY5, Double DAY6, Double DAY7, Double DAY8, Double DAY9, Double DAY10, Double DAY11, Double DAY12, Double DAY13, Double DAY14, Double DAY15, Double DAY16, Double DAY17, Double DAY18, Double DAY19, Double DAY20, Double DAY21, Double DAY22, Double DAY23, Double DAY24, Double DAY25, Double DAY26, Double DAY27, Double DAY28, Double DAY29, Double DAY30, Double DAY31, Double Total) {
        this.detailId = detailId;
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
        this.Total = Total;
    }

    /**
     * Getters return the stored bucket as is; a null can only appear here if one was put in
     * through the full constructor or a setter.
     */
    public Double getDAY1() {
        return DAY1;
    }

    /**
     * Plain setters replace the bucket's value, unlike the setDAYnAmt methods which add to it, and
     * neither kind updates Total.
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

    /**
     * May lag behind the day buckets if any of them changed since setTotalAmt last ran.
     */
    public Double getTotal() {
        return Total;
    }

    /**
     * Overwrites Total directly; a later setTotalAmt call throws this value away and puts the day
     * sum in its place.
     */
    public void setTotal(Double total) {
        Total = total;
    }

    /**
     * Despite the set prefix, these methods add amt onto the bucket: DAY1 at 40.0 followed by
     * setDAY1Amt(25.0) leaves 65.0. A null amt, or a null bucket, throws NullPointerException
     * during unboxing.
     */
    public void setDAY1Amt(Double amt){
        this.DAY1 += amt;
    }

    public void setDAY2Amt(Double amt){
        this.DAY2 += amt;
    }

    public void setDAY3Amt(Double amt){
        this.DAY3 += amt;
    }

    public void setDAY4Amt(Double amt){
        this.DAY4 += amt;
    }

    public void setDAY5Amt(Double amt){
        this.DAY5 += amt;
    }

    public void setDAY6Amt(Double amt){
        this.DAY6 += amt;
    }

    public void setDAY7Amt(Double amt){
        this.DAY7 += amt;
    }

    public void setDAY8Amt(Double amt){
        this.DAY8 += amt;
    }

    public void setDAY9Amt(Double amt){
        this.DAY9 += amt;
    }

    public void setDAY10Amt(Double amt){
        this.DAY10 += amt;
    }

    public void setDAY11Amt(Double amt){
        this.DAY11 += amt;
    }

    public void setDAY12Amt(Double amt){
        this.DAY12 += amt;
    }

    public void setDAY13Amt(Double amt){
        this.DAY13 += amt;
    }

    public void setDAY14Amt(Double amt){
        this.DAY14 += amt;
    }

    public void setDAY15Amt(Double amt){
        this.DAY15 += amt;
    }

    public void setDAY16Amt(Double amt){
        this.DAY16 += amt;
    }

    public void setDAY17Amt(Double amt){
        this.DAY17 += amt;
    }

    public void setDAY18Amt(Double amt){
        this.DAY18 += amt;
    }

    public void setDAY19Amt(Double amt){
        this.DAY19 += amt;
    }

    public void setDAY20Amt(Double amt){
        this.DAY20 += amt;
    }

    public void setDAY21Amt(Double amt){
        this.DAY21 += amt;
    }

    public void setDAY22Amt(Double amt){
        this.DAY22 += amt;
    }

    public void setDAY23Amt(Double amt){
        this.DAY23 += amt;
    }

    public void setDAY24Amt(Double amt){
        this.DAY24 += amt;
    }

    public void setDAY25Amt(Double amt){
        this.DAY25 += amt;
    }

    public void setDAY26Amt(Double amt){
        this.DAY26 += amt;
    }

    public void setDAY27Amt(Double amt){
        this.DAY27 += amt;
    }

    public void setDAY28Amt(Double amt){
        this.DAY28 += amt;
    }

    public void setDAY29Amt(Double amt){
        this.DAY29 += amt;
    }

    public void setDAY30Amt(Double amt){
        this.DAY30 += amt;
    }

    /**
     * Nothing here checks the length of the month, so a day-31 amount is accepted whatever month
     * and year hold.
     */
    public void setDAY31Amt(Double amt){
        this.DAY31 += amt;
    }

    /**
     * Rebuilds Total from all 31 buckets, so calling it twice in a row gives the same result. Call
     * it after the last addDetail or setter call, because none of those update Total.
     */
    public void setTotalAmt(){
        // With buckets of 10.0 and 20.5 and 0.0 in the other 29 days, Total becomes 30.5. A null
        // in any bucket makes the whole expression throw NullPointerException.
        this.Total = DAY1 + DAY2 + DAY3 + DAY4 + DAY5 + DAY6 + DAY7  + DAY8 + DAY9 +
                DAY10 + DAY11 + DAY12 + DAY13 + DAY14 + DAY15 + DAY16 + DAY17 + DAY18 +
                DAY19 + DAY20 + DAY21 + DAY22 + DAY23 + DAY24 + DAY25 + DAY26 + DAY27 +
                DAY28 + DAY29 + DAY30 + DAY31;
    }

    /**
     * Adds to this row only the report's value for the given day, read through the report's getter
     * of the same number. Every other field of the report is ignored, so one report contributes a
     * single bucket per call.
     */
    public void addDetail(int day, SalesDateWiseReport report){
        // A day outside 1 to 31 matches no case, and with no default branch the call does nothing.
        switch (day){
            // Example: day 3, report.getDAY3() returning 12.0 and DAY3 already at 8.0 leaves DAY3
            // at 20.0, with Total unchanged.
            case 1:
                setDAY1Amt(report.getDAY1());
                break;
            case 2:
                setDAY2Amt(report.getDAY2());
                break;
            case 3:
                setDAY3Amt(report.getDAY3());
                break;
            case 4:
                setDAY4Amt(report.getDAY4());
                break;
            case 5:
                setDAY5Amt(report.getDAY5());
                break;
            case 6:
                setDAY6Amt(report.getDAY6());
                break;
            case 7:
                setDAY7Amt(report.getDAY7());
                break;
            case 8:
                setDAY8Amt(report.getDAY8());
                break;
            case 9:
                setDAY9Amt(report.getDAY9());
                break;
            case 10:
                setDAY10Amt(report.getDAY10());
                break;
            case 11:
                setDAY11Amt(report.getDAY11());
                break;
            case 12:
                setDAY12Amt(report.getDAY12());
                break;
            case 13:
                setDAY13Amt(report.getDAY13());
                break;
            case 14:
                setDAY14Amt(report.getDAY14());
                break;
            case 15:
                setDAY15Amt(report.getDAY15());
                break;
            case 16:
                setDAY16Amt(report.getDAY16());
                break;
            case 17:
                setDAY17Amt(report.getDAY17());
                break;
            case 18:
                setDAY18Amt(report.getDAY18());
                break;
            case 19:
                setDAY19Amt(report.getDAY19());
                break;
            case 20:
                setDAY20Amt(report.getDAY20());
                break;
            case 21:
                setDAY21Amt(report.getDAY21());
                break;
            case 22:
                setDAY22Amt(report.getDAY22());
                break;
            case 23:
                setDAY23Amt(report.getDAY23());
                break;
            case 24:
                setDAY24Amt(report.getDAY24());
                break;
            case 25:
                setDAY25Amt(report.getDAY25());
                break;
            case 26:
                setDAY26Amt(report.getDAY26());
                break;
            case 27:
                setDAY27Amt(report.getDAY27());
                break;
            case 28:
                setDAY28Amt(report.getDAY28());
                break;
            case 29:
                setDAY29Amt(report.getDAY29());
                break;
            case 30:
                setDAY30Amt(report.getDAY30());
                break;
            // Each case ends in break; without it the switch would fall into the next case and
            // also add the report's next-day value into the next bucket.
            case 31:
                setDAY31Amt(report.getDAY31());
                break;

        }
    }


    /**
     * Returns -1 if no id was ever assigned.
     */
    public long getDetailId() {
        return detailId;
    }

    public void setDetailId(long detailId) {
        this.detailId = detailId;
    }

    /**
     * Returns 0 unless setMonth was called; no range is enforced on month or year.
     */
    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
