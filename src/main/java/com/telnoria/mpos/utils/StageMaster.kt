/*
 * Holds one stage's id, name and description, plus a selection flag that starts false.
 */
package com.telnoria.mpos.utils

data class StageMaster(
    val stageId : Int,
    val stageName : String,
    val stageDesc : String,
    var isSelected : Boolean = false
)
