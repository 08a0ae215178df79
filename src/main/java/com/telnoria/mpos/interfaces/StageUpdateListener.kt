/*
 * Stage-update callback returning Boolean; the User argument defaults to null when omitted.
 */
package com.telnoria.mpos.interfaces

import com.telnoria.mpos.dao.User

interface StageUpdateListener{
    fun updateStage(stageID:Int,tableAutoId:Int,userId:Int,selectedOrderPosition:Int,user:User? = null):Boolean
}
