/*
 * Carries a fetched menu as an untyped RestResponse together with an error status flag.
 */
package com.telnoria.mpos.job.events;

import com.telnoria.mpos.RestResponse;

public class FetchItemEvent {
    public RestResponse menu;
    public boolean errorStatus;

    public FetchItemEvent(RestResponse menu, boolean errorStatus) {
        this.menu = menu;
        this.errorStatus = errorStatus;
    }

}
