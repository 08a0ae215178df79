package com.telnoria.mpos.view.fragment

/**
 * Picker and timer mode codes. Each value must stay distinct from the others.
 */
const val DATE_PICKER = 1001
const val TIME_PICKER = 1002
const val TIMER_DISABLE = 1003
const val TIMER_HOUR_ENABLE = 1004
const val TIMER_MINUTE_ENABLE = 1005
const val TIMER_ENABLE = 1006
