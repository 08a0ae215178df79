/*
 * Callback receiving the chosen TranTypeMaster, which may be null.
 */
package com.telnoria.mpos.interfaces

import com.telnoria.mpos.dao.TranTypeMaster

interface TranTypeSelectionListener{
    fun onTranTypeSelectionListener(tranTypeMaster: TranTypeMaster?)
}
