package com.telnoria.mpos.dboperation

/**
 * Shared integer code. Every comparison against this constant follows any change to it.
 */
const val SENDTOKITCHENREQ = 1001
