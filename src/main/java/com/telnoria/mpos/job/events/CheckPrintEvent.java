/*
 * Carries a check print outcome, made up of an error flag and the server response, both assigned
 * by the constructor.
 */
package com.telnoria.mpos.job.events;

import com.telnoria.mpos.RestResponse;

public class CheckPrintEvent {
    public RestResponse submissionResult;
    public boolean errorFlag;

    public CheckPrintEvent(boolean errorFlag, RestResponse submissionResult) {
        this.errorFlag = errorFlag;
        this.submissionResult = submissionResult;

    }
}
