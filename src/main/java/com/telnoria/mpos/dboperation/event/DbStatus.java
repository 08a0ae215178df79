/*
 * Contract for results that report whether a database store succeeded.
 */
package com.telnoria.mpos.dboperation.event;

public interface DbStatus {
    public boolean isStoreSuccessfully();
}
