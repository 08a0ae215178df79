package com.telnoria.mpos.interfaces;

import java.util.ArrayList;

/**
 * Interface to notify when the progress is finished
 */

public interface ProgressFinishListener {

    /**
     * Notify when the progress is finished
     */
    public void onProgressFinish(ArrayList<String> reports);
}
