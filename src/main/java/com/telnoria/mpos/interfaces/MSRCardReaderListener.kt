/*
 * Single-method callback reporting a card-details outcome as a Boolean status.
 */
package com.telnoria.mpos.interfaces

interface MSRCardReaderListener{
    fun cardDetails(status:Boolean)
}
