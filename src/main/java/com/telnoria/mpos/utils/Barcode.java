/*
 * Splits a scanned code into a prefix, an item code and an amount. init trims the input, then
 * checks whether the first prefix characters equal wightScaleIndex. If they match and the code is
 * long enough, it cuts fixed-width fields; otherwise the whole code becomes the item code, with
 * prefix "000" and amount 0.0. The public width fields are read during init, so changes must come
 * before it is called.
 */
package com.telnoria.mpos.utils;

public class Barcode {
    public int weightScalePrefixCharCount = 3;
    public int weightScaleItemCharCount = 4;
    public int weightScaleAmountCharCount = 5;
    public int decimalPoint = 3;
    public String itemSelectionCode;
    public String wightScaleIndex = "212";

    private String barcodeIndex;
    private String barcodeItemCode;
    private Double barcodeItemAmount;
    private boolean isWeightScaleItem = false;


    public void init(String item) {
        try {
            itemSelectionCode = item = item.trim();
            isWeightScaleItem = checkIsScaleItem();
            // With the defaults this is 3 + 4 + 5 = 12; characters past the twelfth are ignored.
            int max_length = weightScalePrefixCharCount + weightScaleItemCharCount + weightScaleAmountCharCount;
            boolean isWeightScaleItem = this.isWeightScaleItem;

            // Both operands are already-computed booleans, so the single & gives the same result
            // as &&.
            if (item.length() >= max_length & isWeightScaleItem) {

                setBarcodeIndex(item.substring(0, weightScalePrefixCharCount));

                setBarcodeItemCode(item.substring(weightScalePrefixCharCount, weightScalePrefixCharCount + weightScaleItemCharCount));

                // Example "212012300456": prefix "212", item "0123", amount text "00456", which
                // becomes 0.456.
                setBarcodeItemAmount(getAmount(item.substring(weightScalePrefixCharCount + weightScaleItemCharCount, weightScalePrefixCharCount + weightScaleItemCharCount + weightScaleAmountCharCount)));

            } else {
                setBarcodeIndex("000");
                setBarcodeItemCode(item);
                setBarcodeItemAmount(0.000);
            }
        } catch (Exception e) {
            // A null item or a non-numeric amount ends up here. Fields already set keep their new
            // values, the amount is cleared, and the rest keep earlier ones.
            setBarcodeItemAmount(null);
            e.printStackTrace();
        }
    }

    /**
     * Codes shorter than the prefix width are never scale items.
     */
    private boolean checkIsScaleItem() {
        String tagCode;
        boolean flagState = false;

        if (itemSelectionCode.length() >= weightScalePrefixCharCount) {
            tagCode = itemSelectionCode.substring(0, weightScalePrefixCharCount);
            if (tagCode.equals(wightScaleIndex)) {
                flagState = true;
            } else {
                flagState = false;
            }
        }
        return flagState;
    }

    public String getBarcodeIndex() {
        return barcodeIndex;
    }

    public void setBarcodeIndex(String barcodeIndex) {
        this.barcodeIndex = barcodeIndex;
    }

    public String getBarcodeItemCode() {
        return barcodeItemCode;
    }

    public void setBarcodeItemCode(String barcodeItemCode) {
        this.barcodeItemCode = barcodeItemCode;
    }

    public Double getBarcodeItemAmount() {
        return barcodeItemAmount;
    }

    public void setBarcodeItemAmount(Double barcodeItemAmount) {
        this.barcodeItemAmount = barcodeItemAmount;
    }

    /**
     * init recomputes this flag, so a value set here lasts only until the next init.
     */
    public void setWeightScaleItem(boolean weightScale) {
        isWeightScaleItem = weightScale;
    }

    public boolean isWeightScaleItem() {
        return isWeightScaleItem;
    }

    private Double getAmount(String amt) {

        // This is the number of integer digits: 5 - 3 = 2, so "00456" splits into "00" and "456"
        // and is parsed as "00.456".
        int breakPoint = weightScaleAmountCharCount - decimalPoint;
        String rawAmount = amt;
        return Double.valueOf(rawAmount.substring(0, breakPoint) + "." +
                rawAmount.substring(breakPoint, weightScaleAmountCharCount));
    }
}
