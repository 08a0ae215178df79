/*
 * Callback receiving a user auth id, a Bundle and a view-type string.
 */
package com.telnoria.mpos.interfaces

import android.os.Bundle

interface UserAuthenticationIdListener{
    fun onUserAuthenticationIdListener(userAuthId : Int, bundle: Bundle,viewType:String)
}
