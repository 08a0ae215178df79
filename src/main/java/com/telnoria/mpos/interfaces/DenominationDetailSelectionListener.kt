/*
 * Callback receiving the selected DenominationDetails together with its list position.
 */
package com.telnoria.mpos.interfaces

import com.telnoria.mpos.dao.DenominationDetails

interface DenominationDetailSelectionListener{
    fun onDenominationDetailSelectionListener(denominationDetails: DenominationDetails,position: Int)
}
