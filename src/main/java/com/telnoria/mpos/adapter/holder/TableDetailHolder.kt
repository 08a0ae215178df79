/*
 * Shows one table-status label as a coloured card and reports taps on it as a status code.
 * performBind keeps the label in tblStatus and picks the card colour by comparing it with
 * localized string resources. onClick compares the same stored label against the same resources
 * and sends the matching TableStatusSelectionListener constant to a weakly held listener.
 * performBind must run before any tap, since reading the lateinit tblStatus earlier throws.
 */
package com.telnoria.mpos.adapter.holder

import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.telnoria.mpos.R
import com.telnoria.mpos.databinding.TableDetailLayoutBinding
import com.telnoria.mpos.interfaces.TableStatusSelectionListener

import java.lang.ref.WeakReference

/**
 * Holding the listener through a WeakReference means the holder does not keep it alive; once it is
 * collected, get returns null and taps are ignored.
 */
class TableDetailHolder(private val tableDetailLayoutBinding: TableDetailLayoutBinding, private val weakReference: WeakReference<TableStatusSelectionListener>) : RecyclerView.ViewHolder(
    tableDetailLayoutBinding.root
), View.OnClickListener {
    private lateinit var tblStatus: String

    /**
     * Captured once at construction, before any bind changes it, so each bind can restore the
     * original text colours after a checkPrint row turned the text black.
     */
    private val defaultTextColors = tableDetailLayoutBinding.disc10.textColors

    init {
        tableDetailLayoutBinding.root.setOnClickListener(this)
    }

    fun performBind(detail: String) {
        tblStatus = detail
        tableDetailLayoutBinding.disc10.text = detail
        tableDetailLayoutBinding.disc10.setTextColor(defaultTextColors)
        // The first matching label wins, and cancelTable reuses the empty-table colour. A label
        // that matches none keeps the background from the previous bind, with the text colour
        // reset to its default.
        if (detail == getString(R.string.tablempty)) {
            setBgColor(R.color.tblEmpty)
        } else if (detail == getString(R.string.occupied)) {
            setBgColor(R.color.occupied)

        } else if (detail == getString(R.string.status)) {
            setBgColor(R.color.status)

        } else if (detail == getString(R.string.reserved)) {
            setBgColor(R.color.reserved)

        } else if (detail == getString(R.string.checkPrint)) {
            setBgColor(R.color.checkPrint)
            tableDetailLayoutBinding.disc10.setTextColor(itemView.context.resources.getColor(R.color.black_color))
        } else if (detail == getString(R.string.merge)) {
            setBgColor(R.color.merge)
        } else if (detail == getString(R.string.split)) {
            setBgColor(R.color.split)
        } else if (detail == getString(R.string.cancelTable)) {
            setBgColor(R.color.tblEmpty)
        }
    }

    // Reports the status code of the tapped table status to the listener
    override fun onClick(v: View) {
        val listener = weakReference.get()
        if (tblStatus == getString(R.string.tablempty)) {
            listener?.tableStatusSelect(TableStatusSelectionListener.EMPTY)
        } else if (tblStatus == getString(R.string.occupied)) {
            listener?.tableStatusSelect(TableStatusSelectionListener.OCCUPIED)
        } else if (tblStatus == getString(R.string.reserved)) {
            listener?.tableStatusSelect(TableStatusSelectionListener.RESERVED)
        } else if (tblStatus == getString(R.string.checkPrint)) {
            listener?.tableStatusSelect(TableStatusSelectionListener.CHECKPRINT)
        } else if (tblStatus == getString(R.string.merge)) {
            listener?.tableStatusSelect(TableStatusSelectionListener.MERGE)
        } else if (tblStatus == getString(R.string.status)) {
            listener?.tableStatusSelect(TableStatusSelectionListener.STATUS)
        } else if (tblStatus == getString(R.string.split)) {
            listener?.tableStatusSelect(TableStatusSelectionListener.SPLIT)
        } else if (tblStatus == getString(R.string.cancelTable)) {
            listener?.tableStatusSelect(TableStatusSelectionListener.CANCEL_TBL)
        }
    }

    private fun getString(res: Int): String {
        return itemView.context.getString(res)
    }

    private fun setBgColor(colorid: Int) {
        // If the colour lookup throws, the stack trace is printed and the card keeps its current
        // background.
        try {
            val color = ContextCompat.getColor(itemView.context, colorid)
            tableDetailLayoutBinding.parentView.setCardBackgroundColor(color)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }
}
