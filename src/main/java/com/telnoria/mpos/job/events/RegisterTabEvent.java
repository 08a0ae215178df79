/*
 * Carries the outcome of registering a tab: an error flag, the server response with an Integer
 * payload, and the tab name it concerns.
 */
package com.telnoria.mpos.job.events;

import com.telnoria.mpos.RestResponse;

public class RegisterTabEvent {
    public RestResponse<Integer> restResponse;
    public String tabName;
    public boolean errorFlag;

    public RegisterTabEvent(boolean errorFlag, RestResponse<Integer> restResponse, String tabName) {
        this.errorFlag = errorFlag;
        this.restResponse = restResponse;
        this.tabName = tabName;
    }
}
