/*
 * Carries a lock release response with an Integer payload and an error status; the constructor
 * leaves lockReleaseType null until it is assigned directly.
 */
package com.telnoria.mpos.job.events;

import com.telnoria.mpos.RestResponse;
import com.telnoria.mpos.misc.LockRelease;

public class TableLockReleaseEvent {
    public RestResponse<Integer> restResponse;
    public boolean errorStatus;
    public LockRelease lockReleaseType;

    public TableLockReleaseEvent(RestResponse<Integer> restResponse, boolean errorStatus) {
        this.restResponse = restResponse;
        this.errorStatus = errorStatus;
    }


}
