/*
 * Callback receiving the selected StageMaster together with its list position.
 */
package com.telnoria.mpos.interfaces

import com.telnoria.mpos.utils.StageMaster

interface StageSelectionListener {
    fun onSelectedStage(stageMaster: StageMaster, position: Int)
}
