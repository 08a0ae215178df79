/*
 * Carries one fetched tab order with an error flag and an integer error code, all set by the
 * constructor.
 */
package com.telnoria.mpos.job.events;

import com.telnoria.mpos.misc.TabOrder;

public class FetchTableOrderEvent {
    public TabOrder tabOrder;
    public boolean errorFlag;
    public int error;


    public FetchTableOrderEvent(boolean errorFlag, TabOrder tabOrder, int error) {
        this.errorFlag = errorFlag;
        this.tabOrder = tabOrder;
        this.error = error;
    }
}
