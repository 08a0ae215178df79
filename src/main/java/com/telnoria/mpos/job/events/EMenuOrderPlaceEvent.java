/*
 * Signals an order placement outcome through a single error status flag.
 */
package com.telnoria.mpos.job.events;

public class EMenuOrderPlaceEvent {
    public boolean errorStatus;

    public EMenuOrderPlaceEvent(boolean errorStatus) {
        this.errorStatus = errorStatus;
    }
}
