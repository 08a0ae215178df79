/*
 * Holds one item's sales amounts for each of twelve calendar months, a running total, and twelve
 * display slots (grid1 to grid12) that are filled from the month fields. Amounts build up through
 * the add-style setters or by merging another report with addSalesMonthlyReportDetail, and
 * setTotalAmt then recomputes Total from the months. The grid slots only copy month values at the
 * moment setGridN(int) or setMonthPosition runs. Accumulation must therefore finish before
 * positioning, or the slots show older amounts. getSalesReportType tags the object as type 2 for
 * code that works through SalesReportType.
 */
package com.telnoria.mpos.misc;

import com.telnoria.mpos.interfaces.SalesReportType;

import java.util.Date;
import java.util.List;

public class SalesMonthlyReport implements SalesReportType{

    /**
     * Month amounts start at 0 so the += in the add-style setters and in
     * addSalesMonthlyReportDetail has a number to add to. A null stored here through a constructor
     * or a plain setter makes those sums and setTotalAmt throw NullPointerException on unboxing.
     */
    private Double JAN=0d,FEB=0d,MAR=0d,APR=0d,MAY=0d,JUN=0d,JUL=0d,AUG=0d,SEP=0d,OCT=0d,NOV=0d,DEC=0d;
    /**
     * Each slot holds a copy of one month's value chosen by a setGridN(int) call, not a live link.
     * Double is immutable, so a later += on a month creates a new object and leaves the slot at
     * the old amount.
     */
    private Double grid1,grid2,grid3,grid4,grid5,grid6,grid7,grid8,grid9,grid10,grid11,grid12;
    /**
     * Changed only by the constructors, setTotal, setTotalAmt and addSalesMonthlyReportDetail; the
     * add-style month setters leave it as it was.
     */
    private Double Total=0d;
    /**
     * Stays 0 unless the second constructor or setItemId sets it.
     */
    private int itemId;
    private String ItemAName;
    private String ItemName;

    /**
     * Grid slots start at 0 here, so every getGridN returns a number even if no month is ever
     * positioned; the other two constructors leave them null.
     */
    public SalesMonthlyReport() {
        grid1=grid2=grid3=grid4=grid5=grid6=grid7=grid8=grid9=grid10=grid11=grid12=0d;
    }

    /**
     * Takes the item id and both names first, then the twelve months and Total, and stores all of
     * them as given. Total is not compared with the month sum, and the grid slots stay null.
     */
    public SalesMonthlyReport(int itemId, String itemName, String itemAName, Double jAN, Double fEB, Double mAR, Double aPR,
                              Double mAY, Double jUN, Double jUL, Double aUG, Double sEP, Double oCT, Double nOV,
                              Double dEC, Double total) {
        this.itemId = itemId;
        JAN = jAN;
        FEB = fEB;
        MAR = mAR;
        APR = aPR;
        MAY = mAY;
        JUN = jUN;
        JUL = jUL;
        AUG = aUG;
        SEP = sEP;
        OCT = oCT;
        NOV = nOV;
        DEC = dEC;
        ItemAName = itemAName;
        ItemName = itemName;
        Total = total;
    }

    /**
     * Like the second constructor but without itemId or itemAName, which keep 0 and null; the name
     * and Total come after the twelve months here.
     */
    public SalesMonthlyReport(Double JAN, Double FEB, Double MAR, Double APR, Double MAY, Double JUN, Double JUL, Double AUG, Double SEP, Double OCT, Double NOV, Double DEC, String ItemName, Double Total) {
        this.JAN = JAN;
        this.FEB = FEB;
        this.MAR = MAR;
        this.APR = APR;
        this.MAY = MAY;
        this.JUN = JUN;
        this.JUL = JUL;
        this.AUG = AUG;
        this.SEP = SEP;
        this.OCT = OCT;
        this.NOV = NOV;
        this.DEC = DEC;
        this.ItemName = ItemName;
        this.Total = Total;
    }

    /**
     * The month getter and setter pairs that follow replace the stored value, unlike the add-style
     * setters further down that add to it.
     */
    public Double getJAN() {
        return JAN;
    }

    public void setJAN(Double JAN) {
        this.JAN = JAN;
    }

    public Double getFEB() {
        return FEB;
    }

    public void setFEB(Double FEB) {
        this.FEB = FEB;
    }

    public Double getMAR() {
        return MAR;
    }

    public void setMAR(Double MAR) {
        this.MAR = MAR;
    }

    public Double getAPR() {
        return APR;
    }

    public void setAPR(Double APR) {
        this.APR = APR;
    }

    public Double getMAY() {
        return MAY;
    }

    public void setMAY(Double MAY) {
        this.MAY = MAY;
    }

    public Double getJUN() {
        return JUN;
    }

    public void setJUN(Double JUN) {
        this.JUN = JUN;
    }

    public Double getJUL() {
        return JUL;
    }

    public void setJUL(Double JUL) {
        this.JUL = JUL;
    }

    public Double getAUG() {
        return AUG;
    }

    public void setAUG(Double AUG) {
        this.AUG = AUG;
    }

    public Double getSEP() {
        return SEP;
    }

    public void setSEP(Double SEP) {
        this.SEP = SEP;
    }

    public Double getOCT() {
        return OCT;
    }

    public void setOCT(Double OCT) {
        this.OCT = OCT;
    }

    public Double getNOV() {
        return NOV;
    }

    public void setNOV(Double NOV) {
        this.NOV = NOV;
    }

    public Double getDEC() {
        return DEC;
    }

    public void setDEC(Double DEC) {
        this.DEC = DEC;
    }

    public Double getTotal() {
        return Total;
    }

    /**
     * Overwrites Total directly; a later setTotalAmt or addSalesMonthlyReportDetail replaces it
     * with the month sum.
     */
    public void setTotal(Double Total) {
        this.Total = Total;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String ItemName) {
        this.ItemName = ItemName;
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
     * Despite the set prefix, this and the eleven methods after it add amount to the month and do
     * not update Total, so call setTotalAmt after the last addition. Example: JAN at 100.0
     * followed by setJANAmt(25.5) gives 125.5. A null amount throws NullPointerException on
     * unboxing.
     */
    public void setJANAmt(Double amount) {
        this.JAN += amount;
    }
    public void setFEBAmt(Double amount) {
        this.FEB += amount;
    }
    public void setMARAmt(Double amount) {
        this.MAR += amount;
    }
    public void setAPRAmt(Double amount) {
        this.APR += amount;
    }
    public void setMAYAmt(Double amount) {
        this.MAY += amount;
    }
    public void setJUNAmt(Double amount) {
        this.JUN += amount;
    }
    public void setJULAmt(Double amount) {
        this.JUL += amount;
    }
    public void setAUGAmt(Double amount) {
        this.AUG += amount;
    }
    public void setSEPAmt(Double amount) {
        this.SEP += amount;
    }
    public void setOCTAmt(Double amount) {
        this.OCT += amount;
    }
    public void setNOVAmt(Double amount) {
        this.NOV += amount;
    }
    public void setDECAmt(Double amount) {
        this.DEC += amount;
    }

    public Double getGrid1() {
        return grid1;
    }

    /**
     * A Double argument resolves to this overload and stores the value as is, while an int
     * argument resolves to the setGrid1(int) overload below, which looks up a month instead.
     */
    public void setGrid1(Double grid1) {
        this.grid1 = grid1;
    }

    public Double getGrid2() {
        return grid2;
    }

    public void setGrid2(Double grid2) {
        this.grid2 = grid2;
    }

    public Double getGrid3() {
        return grid3;
    }

    public void setGrid3(Double grid3) {
        this.grid3 = grid3;
    }

    public Double getGrid4() {
        return grid4;
    }

    public void setGrid4(Double grid4) {
        this.grid4 = grid4;
    }

    public Double getGrid5() {
        return grid5;
    }

    public void setGrid5(Double grid5) {
        this.grid5 = grid5;
    }

    public Double getGrid6() {
        return grid6;
    }

    public void setGrid6(Double grid6) {
        this.grid6 = grid6;
    }

    public Double getGrid7() {
        return grid7;
    }

    public void setGrid7(Double grid7) {
        this.grid7 = grid7;
    }

    public Double getGrid8() {
        return grid8;
    }

    public void setGrid8(Double grid8) {
        this.grid8 = grid8;
    }

    public Double getGrid9() {
        return grid9;
    }

    public void setGrid9(Double grid9) {
        this.grid9 = grid9;
    }

    public Double getGrid10() {
        return grid10;
    }

    public void setGrid10(Double grid10) {
        this.grid10 = grid10;
    }

    public Double getGrid11() {
        return grid11;
    }

    public void setGrid11(Double grid11) {
        this.grid11 = grid11;
    }

    public Double getGrid12() {
        return grid12;
    }

    public void setGrid12(Double grid12) {
        this.grid12 = grid12;
    }


    /**
     * Copies one month into grid1, where 1 selects JAN through 12 for DEC and any other number
     * leaves grid1 unchanged; the eleven setGridN(int) methods below work the same way for their
     * own slot. Example: with MAR at 40.0, setGrid1(3) makes grid1 40.0, and a later
     * setMARAmt(10.0) still leaves grid1 at 40.0 because it holds the earlier value.
     */
    public void setGrid1(int month) {
        switch (month){
            case 1: grid1 = JAN;
                    break;
            case 2: grid1 = FEB;
                break;
            case 3: grid1 = MAR;
                break;
            case 4: grid1 = APR;
                break;
            case 5: grid1 = MAY;
                break;
            case 6: grid1 = JUN;
                break;
            case 7: grid1 = JUL;
                break;
            case 8: grid1 = AUG;
                break;
            case 9: grid1 = SEP;
                break;
            case 10: grid1 = OCT;
                break;
            case 11: grid1 = NOV;
                break;
            case 12: grid1 = DEC;
                break;
            // Month numbers outside 1 to 12, including 0, land here and keep the slot's previous
            // value: 0 after the no-argument constructor, null after the others.
            default:
                break;
        }
    }

    public void setGrid2(int month) {
        switch (month){
            case 1: grid2 = JAN;
                break;
            case 2: grid2 = FEB;
                break;
            case 3: grid2 = MAR;
                break;
            case 4: grid2 = APR;
                break;
            case 5: grid2 = MAY;
                break;
            case 6: grid2 = JUN;
                break;
            case 7: grid2 = JUL;
                break;
            case 8: grid2 = AUG;
                break;
            case 9: grid2 = SEP;
                break;
            case 10: grid2 = OCT;
                break;
            case 11: grid2 = NOV;
                break;
            case 12: grid2 = DEC;
                break;
            default:
                break;
        }
    }

    public void setGrid3(int month) {
        switch (month){
            case 1: grid3 = JAN;
                break;
            case 2: grid3 = FEB;
                break;
            case 3: grid3 = MAR;
                break;
            case 4: grid3 = APR;
                break;
            case 5: grid3 = MAY;
                break;
            case 6: grid3 = JUN;
                break;
            case 7: grid3 = JUL;
                break;
            case 8: grid3 = AUG;
                break;
            case 9: grid3 = SEP;
                break;
            case 10: grid3 = OCT;
                break;
            case 11: grid3 = NOV;
                break;
            case 12: grid3 = DEC;
                break;
            default:
                break;
        }
    }

    public void setGrid4(int month) {
        switch (month){
            case 1: grid4 = JAN;
                break;
            case 2: grid4 = FEB;
                break;
            case 3: grid4 = MAR;
                break;
            case 4: grid4 = APR;
                break;
            case 5: grid4 = MAY;
                break;
            case 6: grid4 = JUN;
                break;
            case 7: grid4 = JUL;
                break;
            case 8: grid4 = AUG;
                break;
            case 9: grid4 = SEP;
                break;
            case 10: grid4 = OCT;
                break;
            case 11: grid4 = NOV;
                break;
            case 12: grid4 = DEC;
                break;
            default:
                break;
        }
    }

    public void setGrid5(int month) {
        switch (month){
            case 1: grid5 = JAN;
                break;
            case 2: grid5 = FEB;
                break;
            case 3: grid5 = MAR;
                break;
            case 4: grid5 = APR;
                break;
            case 5: grid5 = MAY;
                break;
            case 6: grid5 = JUN;
                break;
            case 7: grid5 = JUL;
                break;
            case 8: grid5 = AUG;
                break;
            case 9: grid5 = SEP;
                break;
            case 10: grid5 = OCT;
                break;
            case 11: grid5 = NOV;
                break;
            case 12: grid5 = DEC;
                break;
            default:
                break;
        }
    }

    public void setGrid6(int month) {
        switch (month){
            case 1: grid6 = JAN;
                break;
            case 2: grid6 = FEB;
                break;
            case 3: grid6 = MAR;
                break;
            case 4: grid6 = APR;
                break;
            case 5: grid6 = MAY;
                break;
            case 6: grid6 = JUN;
                break;
            case 7: grid6 = JUL;
                break;
            case 8: grid6 = AUG;
                break;
            case 9: grid6 = SEP;
                break;
            case 10: grid6 = OCT;
                break;
            case 11: grid6 = NOV;
                break;
            case 12: grid6 = DEC;
                break;
            default:
                break;
        }
    }

    public void setGrid7(int month) {
        switch (month){
            case 1: grid7 = JAN;
                break;
            case 2: grid7 = FEB;
                break;
            case 3: grid7 = MAR;
                break;
            case 4: grid7 = APR;
                break;
            case 5: grid7 = MAY;
                break;
            case 6: grid7 = JUN;
                break;
            case 7: grid7 = JUL;
                break;
            case 8: grid7 = AUG;
                break;
            case 9: grid7 = SEP;
                break;
            case 10: grid7 = OCT;
                break;
            case 11: grid7 = NOV;
                break;
            case 12: grid7 = DEC;
                break;
            default:
                break;
        }
    }

    public void setGrid8(int month) {
        switch (month){
            case 1: grid8 = JAN;
                break;
            case 2: grid8 = FEB;
                break;
            case 3: grid8 = MAR;
                break;
            case 4: grid8 = APR;
                break;
            case 5: grid8 = MAY;
                break;
            case 6: grid8 = JUN;
                break;
            case 7: grid8 = JUL;
                break;
            case 8: grid8 = AUG;
                break;
            case 9: grid8 = SEP;
                break;
            case 10: grid8 = OCT;
                break;
            case 11: grid8 = NOV;
                break;
            case 12: grid8 = DEC;
                break;
            default:
                break;
        }
    }

    public void setGrid9(int month) {
        switch (month){
            case 1: grid9 = JAN;
                break;
            case 2: grid9 = FEB;
                break;
            case 3: grid9 = MAR;
                break;
            case 4: grid9 = APR;
                break;
            case 5: grid9 = MAY;
                break;
            case 6: grid9 = JUN;
                break;
            case 7: grid9 = JUL;
                break;
            case 8: grid9 = AUG;
                break;
            case 9: grid9 = SEP;
                break;
            case 10: grid9 = OCT;
                break;
            case 11: grid9 = NOV;
                break;
            case 12: grid9 = DEC;
                break;
            default:
                break;
        }
    }

    public void setGrid10(int month) {
        switch (month){
            case 1: grid10 = JAN;
                break;
            case 2: grid10 = FEB;
                break;
            case 3: grid10 = MAR;
                break;
            case 4: grid10 = APR;
                break;
            case 5: grid10 = MAY;
                break;
            case 6: grid10 = JUN;
                break;
            case 7: grid10 = JUL;
                break;
            case 8: grid10 = AUG;
                break;
            case 9: grid10 = SEP;
                break;
            case 10: grid10 = OCT;
                break;
            case 11: grid10 = NOV;
                break;
            case 12: grid10 = DEC;
                break;
            default:
                break;
        }
    }

    public void setGrid11(int month) {
        switch (month){
            case 1: grid11 = JAN;
                break;
            case 2: grid11 = FEB;
                break;
            case 3: grid11 = MAR;
                break;
            case 4: grid11 = APR;
                break;
            case 5: grid11 = MAY;
                break;
            case 6: grid11 = JUN;
                break;
            case 7: grid11 = JUL;
                break;
            case 8: grid11 = AUG;
                break;
            case 9: grid11 = SEP;
                break;
            case 10: grid11 = OCT;
                break;
            case 11: grid11 = NOV;
                break;
            case 12: grid11 = DEC;
                break;
            default:
                break;
        }
    }

    public void setGrid12(int month) {
        switch (month){
            case 1: grid12 = JAN;
                break;
            case 2: grid12 = FEB;
                break;
            case 3: grid12 = MAR;
                break;
            case 4: grid12 = APR;
                break;
            case 5: grid12 = MAY;
                break;
            case 6: grid12 = JUN;
                break;
            case 7: grid12 = JUL;
                break;
            case 8: grid12 = AUG;
                break;
            case 9: grid12 = SEP;
                break;
            case 10: grid12 = OCT;
                break;
            case 11: grid12 = NOV;
                break;
            case 12: grid12 = DEC;
                break;
            default:
                break;
        }
    }

    /**
     * Replaces Total with the sum of the twelve months, discarding any value given to a
     * constructor or setTotal. Example: JAN 10.5, FEB 4.5 and every other month 0 give Total 15.0.
     */
    public void setTotalAmt() {
        this.Total = JAN+ FEB+ MAR + APR+ MAY+ JUN+ JUL+ AUG+ SEP+ OCT+ NOV + DEC;
    }

    /**
     * Merges another report into this one month by month, then recomputes Total from this object's
     * months, so the other report's Total is never read. Item id, names and grid slots are not
     * touched, so any positioning has to be run again after merging. Example: this JAN 2.0 plus
     * the other's JAN 3.0 gives JAN 5.0.
     */
    public void addSalesMonthlyReportDetail(SalesMonthlyReport salesReport) {

        this.JAN += salesReport.JAN;
        this.FEB += salesReport.FEB;
        this.MAR += salesReport.MAR;
        this.APR += salesReport.APR;
        this.MAY += salesReport.MAY;
        this.JUN += salesReport.JUN;
        this.JUL += salesReport.JUL;
        this.AUG += salesReport.AUG;
        this.SEP += salesReport.SEP;
        this.OCT += salesReport.OCT;
        this.NOV += salesReport.NOV;
        this.DEC += salesReport.DEC;
        this.Total = JAN+ FEB+ MAR + APR+ MAY+ JUN+ JUL+ AUG+ SEP+ OCT+ NOV + DEC;
    }


    // The first date fills grid12, the next grid11, and so on down to grid1.
    public void setMonthPosition(List<Date> date){

        // Only indexes 0 to 11 have a case, so dates after the twelfth are ignored, and a shorter
        // list leaves the lower-numbered slots as they were; an empty list changes nothing. Each
        // date becomes a month number through AppDataFormatter.getMonth and is passed to a grid
        // setter, which ignores numbers outside 1 to 12. Example: for three dates whose month
        // numbers are 3, 2 and 1, grid12 gets MAR, grid11 gets FEB and grid10 gets JAN.
        for (int i = 0; i < date.size(); i++) {
            switch (i){
                case 0:
                    setGrid12(AppDataFormatter.getMonth(date.get(i)));
                    break;
                case 1:
                    setGrid11(AppDataFormatter.getMonth(date.get(i)));
                    break;
                case 2:
                    setGrid10(AppDataFormatter.getMonth(date.get(i)));
                    break;
                case 3:
                    setGrid9(AppDataFormatter.getMonth(date.get(i)));
                    break;
                case 4:
                    setGrid8(AppDataFormatter.getMonth(date.get(i)));
                    break;
                case 5:
                    setGrid7(AppDataFormatter.getMonth(date.get(i)));
                    break;
                case 6:
                    setGrid6(AppDataFormatter.getMonth(date.get(i)));
                    break;
                case 7:
                    setGrid5(AppDataFormatter.getMonth(date.get(i)));
                    break;
                case 8:
                    setGrid4(AppDataFormatter.getMonth(date.get(i)));
                    break;
                case 9:
                    setGrid3(AppDataFormatter.getMonth(date.get(i)));
                    break;
                case 10:
                    setGrid2(AppDataFormatter.getMonth(date.get(i)));
                    break;
                case 11:
                    setGrid1(AppDataFormatter.getMonth(date.get(i)));
                    break;
            }
        }

    }

    /**
     * Type code 2 marks this monthly report, distinct from the 1 that SalesWeeklyReport returns.
     */
    @Override
    public int getSalesReportType() {
        return 2;
    }
}
