/*
 * Reports a connection outcome; the constructor sets only the error flag, leaving deviceResponse
 * null until it is assigned directly.
 */
package com.telnoria.mpos.job.events;

import com.telnoria.mpos.RestResponse;
import com.telnoria.mpos.misc.Device;

public class ConnectionEvent {
    public RestResponse<Device> deviceResponse;
    public boolean errorFlag;

    public ConnectionEvent(boolean errorFlag) {
        this.errorFlag = errorFlag;
    }
}
