/*
 * Callback receiving a chosen remark string and its list position.
 */
package com.telnoria.mpos.interfaces

interface CustomRemarkSelectionListener{
    fun onSelectedRemark(remark: String,position: Int)
}
