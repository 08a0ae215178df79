package com.telnoria.mpos.interfaces;

import com.telnoria.mpos.dao.ReasonMaster;

public interface VoidReasonListener {

    /**
     * Called when the customer has selected a particular void reason
     * @param reasonMaster
     * @param loc
     */
    public void selectedReason(ReasonMaster reasonMaster, int loc);
}
