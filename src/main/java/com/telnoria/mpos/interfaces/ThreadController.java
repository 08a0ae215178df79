package com.telnoria.mpos.interfaces;

/**
 * Interface to control threads
 */

public interface ThreadController {

    /**
     * Start a thread
     */
    public void startThread();

    /**
     * Wait for all the threads to complete
     */
    public void waitThread();

    /**
     * Stop all the threads
     */
    public void stopThread();
}
