/*
 * Callback passing a request type, a Bundle and the user's yes/no answer.
 */
package com.telnoria.mpos.interfaces

import android.os.Bundle

interface UserConfirmationAlertListener{
    fun onUserConfirmationAlertListener(requestType : Int,bundle: Bundle,userConfirmation:Boolean)
}
