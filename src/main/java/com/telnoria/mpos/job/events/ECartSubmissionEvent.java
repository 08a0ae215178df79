/*
 * Carries the outcome of an ECart submission, made up of an error flag and the untyped server
 * response, both fixed by the constructor.
 */
package com.telnoria.mpos.job.events;

import com.telnoria.mpos.RestResponse;

public class ECartSubmissionEvent {
    public RestResponse submissionResult;
    public boolean errorFlag;

    public ECartSubmissionEvent(boolean errorFlag, RestResponse submissionResult) {
        this.errorFlag = errorFlag;
        this.submissionResult = submissionResult;

    }
}
