/*
 * Holds one item's sales amounts for the seven weekdays plus a total, tagged as type 1 for
 * SalesReportType handling. Amounts build up through the add-style setters or by merging another
 * weekly report. Total matches the day fields only after setTotalAmt or addSalesWeeklyReport runs.
 */
package com.telnoria.mpos.misc;

import com.telnoria.mpos.interfaces.SalesReportType;

public class SalesWeeklyReport implements SalesReportType{

    /**
     * Days start at 0 so the += in the add-style setters has a number to add to. A null passed in
     * through the constructor or a setter makes those additions throw NullPointerException.
     */
    private Double SUN=0d,MON=0d,TUE=0d,WED=0d,THU=0d,FRI=0d,SAT=0d;
    private Double Total=0d;
    private int itemId;
    private String ItemAName;
    private String ItemName;

    public SalesWeeklyReport() {
    }

    /**
     * Stores the values as given without checking Total against the day sum; itemId and ItemAName
     * keep 0 and null.
     */
    public SalesWeeklyReport(Double SUN, Double MON, Double TUE, Double WED, Double THU, Double FRI, Double SAT, String ItemName, Double Total) {
        this.SUN = SUN;
        this.MON = MON;
        this.TUE = TUE;
        this.WED = WED;
        this.THU = THU;
        this.FRI = FRI;
        this.SAT = SAT;
        this.Total = Total;
        this.ItemName= ItemName;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public Double getSUN() {
        return SUN;
    }

    public void setSUN(Double SUN) {
        this.SUN = SUN;
    }

    public Double getMON() {
        return MON;
    }

    public void setMON(Double MON) {
        this.MON = MON;
    }

    public Double getTUE() {
        return TUE;
    }

    public void setTUE(Double TUE) {
        this.TUE = TUE;
    }

    public Double getWED() {
        return WED;
    }

    public void setWED(Double WED) {
        this.WED = WED;
    }

    public Double getTHU() {
        return THU;
    }

    public void setTHU(Double THU) {
        this.THU = THU;
    }

    public Double getFRI() {
        return FRI;
    }

    public void setFRI(Double FRI) {
        this.FRI = FRI;
    }

    public Double getSAT() {
        return SAT;
    }

    public void setSAT(Double SAT) {
        this.SAT = SAT;
    }

    public Double getTotal() {
        return Total;
    }

    public void setTotal(Double Total) {
        this.Total = Total;
    }

    /**
     * This and the six methods after it add to the day instead of replacing it and leave Total
     * unchanged until setTotalAmt is called. Example: SUN at 5.0 followed by setSUNAmt(2.0) gives
     * 7.0.
     */
    public void setSUNAmt(Double amount) {
        this.SUN += amount;
    }
    public void setMONAmt(Double amount) {
        this.MON += amount;
    }
    public void setTUEAmt(Double amount) {
        this.TUE += amount;
    }
    public void setWEDAmt(Double amount) {
        this.WED += amount;
    }
    public void setTHUAmt(Double amount) {
        this.THU += amount;
    }
    public void setFRIAmt(Double amount) {
        this.FRI += amount;
    }
    public void setSATAmt(Double amount) {
        this.SAT += amount;
    }
    /**
     * Replaces Total with the sum of the seven days, discarding any earlier value.
     */
    public void setTotalAmt() {
        this.Total = SUN+MON+TUE+WED+THU+FRI+SAT;
    }

    /**
     * Adds each day of the other report into this one and recomputes Total from the result, so the
     * other report's Total is ignored; itemId and the names stay as they were. Example: MON 3.0
     * merged with MON 4.0 gives MON 7.0, and Total 7.0 if every other day is 0.
     */
    public void addSalesWeeklyReport(SalesWeeklyReport salesReport) {

        this.SUN += salesReport.SUN;
        this.MON += salesReport.MON;
        this.TUE += salesReport.TUE;
        this.WED += salesReport.WED;
        this.THU += salesReport.THU;
        this.FRI += salesReport.FRI;
        this.SAT += salesReport.SAT;
        this.Total = SUN+MON+TUE+WED+THU+FRI+SAT;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getItemAName() {
        return ItemAName;
    }

    public void setItemAName(String itemAName) {
        ItemAName = itemAName;
    }
    /**
     * Type code 1 marks this weekly report, distinct from the 2 of SalesMonthlyReport.
     */
    @Override
    public int getSalesReportType() {
        return 1;
    }
}
