/*
 * Single callback carrying the clicked Group2 object.
 */
package com.telnoria.mpos.interfaces;

import com.telnoria.mpos.dao.Group2;

public interface Group2ClickListener {
    void subGroupItemClick(Group2 group2);
}
