package com.telnoria.mpos.interfaces;

import com.telnoria.mpos.dao.DenominationEntrySum;

/**
 * Interface to communicate between the shift detailsfragment andactivity
 */

public interface ShiftDetailsListener {

    public void onShiftDetailsListener(DenominationEntrySum denominationEntrySum);

}
