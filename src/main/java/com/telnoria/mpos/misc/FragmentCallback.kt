/*
 * Callback for passing a request code, result code and Intent.
 */
package com.telnoria.mpos.misc

import android.content.Intent

interface FragmentCallback {

    fun onFragmentResult(requestCode: Int, resultCode: Int, data: Intent)

}
