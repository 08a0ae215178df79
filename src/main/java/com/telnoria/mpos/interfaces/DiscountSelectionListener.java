/*
 * Reports the chosen Discount and, through a separate method, an AllowedDiscount record.
 */
package com.telnoria.mpos.interfaces;

import com.telnoria.mpos.dao.AllowedDiscount;
import com.telnoria.mpos.dao.Discount;

public interface DiscountSelectionListener {
    void selectedDiscount(Discount discount);
    void allowedDiscount(AllowedDiscount allowedDiscount);
}
