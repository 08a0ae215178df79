/*
 * Carries a fetched list of tables with an error status; the constructor stores the list reference
 * exactly as given.
 */
package com.telnoria.mpos.job.events;

import com.telnoria.mpos.misc.PosTable;

import java.util.List;

public class FetchEngagedTableEvent {
    public List<PosTable> restResponse;
    public boolean errorStatus;
    public FetchEngagedTableEvent(List<PosTable> restResponse, boolean errorStatus) {
        this.restResponse = restResponse;
        this.errorStatus = errorStatus;
    }
}
