/*
 * Dismisses the AlertDialog held in the reference, which is read at click time so it may be
 * assigned after this listener is created.
 */
package com.telnoria.mpos.view.fragment

import android.view.View
import androidx.appcompat.app.AlertDialog
import kotlin.jvm.internal.Ref

class ReserveDialogDismissListener(private val builder: Ref.ObjectRef<AlertDialog>) : View.OnClickListener {
    override fun onClick(v: View?) {
        builder.element!!.dismiss()
    }
}
