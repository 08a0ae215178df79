/*
 * Callback reporting through a Boolean whether a discount was applied.
 */
package com.telnoria.mpos.interfaces

interface DiscountListener{
    fun discountApplied(status:Boolean)
}
