package com.telnoria.mpos.misc

/**
 * One tile of the cash screen: the picture of a note or coin and the amount it stands for.
 */
data class CashImageDetail(val imagePath: String, val value: Double)
