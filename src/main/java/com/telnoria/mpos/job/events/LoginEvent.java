/*
 * Signals a login outcome through a single error flag.
 */
package com.telnoria.mpos.job.events;

public class LoginEvent {

    public boolean errorFlag;

    public LoginEvent(boolean errorFlag) {
        this.errorFlag = errorFlag;
    }
}
