/*
 * Carries fetched tables in a map keyed by String, with an error status; the map reference is
 * stored as passed.
 */
package com.telnoria.mpos.job.events;

import com.telnoria.mpos.misc.PosTable;

import java.util.Map;

public class FetchTableEvent {
    public Map<String, PosTable> restResponse;
    public boolean errorStatus;

    public FetchTableEvent(Map<String, PosTable> restResponse, boolean errorStatus) {
        this.restResponse = restResponse;
        this.errorStatus = errorStatus;
    }

}
