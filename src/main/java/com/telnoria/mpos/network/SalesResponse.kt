/*
 * Holds the two strings a sales call returns: successIDS and failureIDS.
 */
package com.telnoria.mpos.network

data class SalesResponse(val successIDS:String,val failureIDS:String)
