/*
 * Accepts a discount as a value flagged as a percent or not, plus an int type, or accepts a ready
 * discounted value.
 */
package com.telnoria.mpos.interfaces;

public interface DiscountApplyListener {
    void setDiscount(boolean isPercent, double value, int discountType);
    void setDiscountedValue(double value);
}
