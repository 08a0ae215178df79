/*
 * Holds one item report row as a mutable bean. It carries business, branch, concept and item
 * numbers with a sub-group and a group, a year and month as Strings, thirty-one String day slots,
 * a String total and two Long update stamps. Data goes in through the full constructor or the
 * setters and comes back unchanged through the getters. No method derives one field from another,
 * so total does not follow the day slots, and every field may be null. The year, month and day
 * layout matches StaffSummary, with item grouping and a total added.
 */
package com.telnoria.mpos.dao;

/**
 * Entity mapped to table "SUMMARY_ITEM_REPORT".
 */
public class SummaryItemReport {

    /**
     * Stays null until a constructor or setId supplies it.
     */
    private Long id;
    private Integer businessId;
    private Integer branchId;
    /**
     * conceptId, itemId, subGroup and group are independent Integers, and nothing checks that an
     * item fits its sub-group or group.
     */
    private Integer conceptId;
    private Integer itemId;
    private Integer subGroup;
    private Integer group;
    /**
     * year and month are text with no format check, so two rows for the same month compare equal
     * only if the strings match exactly.
     */
    private String year;
    private String month;
    /**
     * day_1 to day_31 hold one String per day number. Slots past a month's last day are neither
     * cleared nor rejected.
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
    /**
     * total is a separate String, and nothing here sums the day slots. For example, if the slots
     * hold "3" and "4", total keeps its old value until setTotal("7") is called.
     */
    private String total;
    /**
     * updateDate and updateTime are Longs with no unit, and they change only when the caller sets
     * them.
     */
    private Long updateDate;
    private Long updateTime;

    /**
     * All 43 fields start as null.
     */
    public SummaryItemReport() {
    }

    /**
     * Sets only the key and leaves the other 42 fields null.
     */
    public SummaryItemReport(Long id) {
        this.id = id;
    }

    /**
     * Takes 43 values positionally in field order: id, businessId, branchId, conceptId, itemId,
     * subGroup, group, then year, month, day_1 to day_31, total, updateDate and updateTime. Day_n
     * is therefore argument n + 9; for example, day_1 is the 10th and day_31 the 40th. Thirty-four
     * String parameters in a row mean that a misplaced day value or total still compiles.
     */
    public SummaryItemReport(Long id, Integer businessId, Integer branchId, Integer conceptId, Integer itemId, Integer subGroup, Integer group, String year, String month, String day_1, String day_2, String day_3, String day_4, String day_5, String day_6, String day_7, String day_8, String day_9, String day_10, String day_11, String day_12, String day_13, String day_14, String day_15, String day_16, String day_17, String day_18, String day_19, String day_20, String day_21, String day_22, String day_23, String day_24, String day_25, String day_26, String day_27, String day_28, String day_29, String day_30, String day_31, String total, Long updateDate, Long updateTime) {
        this.id = id;
        this.businessId = businessId;
        this.branchId = branchId;
        this.conceptId = conceptId;
        this.itemId = itemId;
        this.subGroup = subGroup;
        this.group = group;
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
        // total is stored as passed, not computed from the day arguments that come before it.
        this.total = total;
        this.updateDate = updateDate;
        this.updateTime = updateTime;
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

    public Integer getConceptId() {
        return conceptId;
    }

    public void setConceptId(Integer conceptId) {
        this.conceptId = conceptId;
    }

    public Integer getItemId() {
        return itemId;
    }

    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    public Integer getSubGroup() {
        return subGroup;
    }

    public void setSubGroup(Integer subGroup) {
        this.subGroup = subGroup;
    }

    public Integer getGroup() {
        return group;
    }

    /**
     * Replaces only group and leaves subGroup and itemId as they were.
     */
    public void setGroup(Integer group) {
        this.group = group;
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

    /**
     * No accessor takes a day number, so reading day n means calling getDay_n by name, and the
     * value comes back exactly as stored, including null.
     */
    public String getDay_1() {
        return day_1;
    }

    /**
     * Changing one day slot does not touch total or the update stamps.
     */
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

    /**
     * Returns the slot as stored, which is null for a row that never received this value.
     */
    public String getDay_31() {
        return day_31;
    }

    public void setDay_31(String day_31) {
        this.day_31 = day_31;
    }

    public String getTotal() {
        return total;
    }

    /**
     * Setting total does not check it against the day slots or require it to be numeric.
     */
    public void setTotal(String total) {
        this.total = total;
    }

    public Long getUpdateDate() {
        return updateDate;
    }

    /**
     * No other setter refreshes updateDate, so a caller that changes data and wants a fresh stamp
     * must set it as well.
     */
    public void setUpdateDate(Long updateDate) {
        this.updateDate = updateDate;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    /**
     * updateTime changes independently of updateDate.
     */
    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

}
