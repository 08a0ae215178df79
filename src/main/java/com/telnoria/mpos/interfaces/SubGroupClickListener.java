package com.telnoria.mpos.interfaces;

import com.telnoria.mpos.dao.Group2;

/**
 * Interface to notify the subgroup item activity
 * @see Group2
 */

public interface SubGroupClickListener {

    /**
     * Notify user when the item is clicked
     */

    public void onSubItemClickListener(Group2 group2, int loc);
}
