/*
 * Shows one cash image in a grid cell and reports taps on it. performBind stores the detail in the
 * binding and has Glide load its imagePath, parsed as a Uri, into the cashimg view. The image is
 * scaled to the cash_grid_width and cash_grid_height integer resources. A tap reads the detail
 * back from the binding, so bind must run before a click can succeed.
 */
package com.telnoria.mpos.adapter.holder

import android.net.Uri
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.telnoria.mpos.R
import com.telnoria.mpos.databinding.CashImgesLayoutBinding
import com.telnoria.mpos.interfaces.CashSelectionListener
import com.telnoria.mpos.misc.CashImageDetail
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class CashImageHolder(val rootView: CashImgesLayoutBinding) : RecyclerView.ViewHolder(rootView.root),
    View.OnClickListener {

    private val TAG = CashImageHolder::class.java.simpleName

    init {
        rootView.cashimg.setOnClickListener(this)
    }

    fun performBind(cashImageDetail: CashImageDetail) {
        Log.d(TAG, "imgPath = ${cashImageDetail.imagePath}")
        rootView.cashImageDetail = cashImageDetail
        Glide.with(itemView.context).load(Uri.parse(cashImageDetail.imagePath)).apply(
            RequestOptions().override(
                itemView.context.resources.getInteger(R.integer.cash_grid_width),
                itemView.context.resources.getInteger(R.integer.cash_grid_height)
            )
        ).into(rootView.cashimg)
    }

    override fun onClick(v: View?) {

        // The hosting context must implement CashSelectionListener. A failed cast or a still-null
        // detail throws inside the try and is only printed, so the tap is dropped.
        try {
            Log.d(TAG, "onClick()")
            (itemView.context as CashSelectionListener).onCashSelectionListener(rootView.cashImageDetail!!)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
