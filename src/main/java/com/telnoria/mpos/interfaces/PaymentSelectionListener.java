package com.telnoria.mpos.interfaces;

import com.telnoria.mpos.dao.Payment;

/**
 * Interface to notify payment changes
 */

public interface PaymentSelectionListener {

    /**
     * Notify payment changed for item
     * @param rate
     * @param payment
     */
    public void rateChangedListener(double rate, Payment payment);

    /**
     * Notify payment focused for item
     * @param payment
     * @param checked
     */
    public void focusChangeListener(Payment payment, boolean checked);
}
