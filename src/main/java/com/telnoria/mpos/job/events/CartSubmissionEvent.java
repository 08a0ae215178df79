/*
 * Carries the outcome of a cart submission, made up of an error flag and the server response, plus
 * a print helper.
 */
package com.telnoria.mpos.job.events;

import com.telnoria.mpos.RestResponse;
import com.telnoria.mpos.print.PrintHelper;

public class CartSubmissionEvent {
    public RestResponse submissionResult;
    public boolean errorFlag;
    /**
     * The constructor does not set this; it stays null until setHelper assigns it.
     */
    public PrintHelper helper;

    public CartSubmissionEvent(boolean errorFlag, RestResponse submissionResult) {
        this.errorFlag = errorFlag;
        this.submissionResult = submissionResult;

    }

    public PrintHelper getHelper() {
        return helper;
    }

    public void setHelper(PrintHelper helper) {
        this.helper = helper;
    }
}
