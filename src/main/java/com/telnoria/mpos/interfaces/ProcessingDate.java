package com.telnoria.mpos.interfaces;

/**
 * Interface to notify date
 */

public interface ProcessingDate {

    /**
     * Notify date
     * @param date
     */
    public void processingDate(String date);

    /**
     * Notify processing progress
     * @param per
     */
    public void processPer(int per);
}
