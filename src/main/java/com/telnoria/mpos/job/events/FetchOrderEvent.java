/*
 * Carries the tab orders returned by a fetch along with an error flag, both stored as passed.
 */
package com.telnoria.mpos.job.events;

import com.telnoria.mpos.misc.TabOrder;

import java.util.List;

public class FetchOrderEvent {
    public List<TabOrder> tabOrders;
    public boolean errorFlag;

    public FetchOrderEvent(boolean errorFlag, List<TabOrder> tabOrders) {
        this.errorFlag = errorFlag;
        this.tabOrders = tabOrders;
    }
}
