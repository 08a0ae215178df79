/*
 * Acts as a one-shot scroll listener: on the first scroll callback it calls rowMovement with a
 * fixed position and re-enables the keypad through controllerStatus(true).
 */
package com.telnoria.mpos.view.fragment

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import com.telnoria.mpos.R

internal class ManualScrollListener(private val fragment: InventoryGridFragment,private val newPosition:Int): RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        Log.d(fragment.TAG, "RecycleView: onScrolled() - 1")
        fragment.activity!!.runOnUiThread(Runnable {
            fragment.rowMovement(newPosition)
            fragment.inventoryKeypad.controllerStatus(true)
        })
        // Removing itself after the first onScrolled stops later scrolls from repeating the row
        // movement and the keypad re-enable.
        fragment.view!!.findViewById<RecyclerView>(R.id.recyclerViewInventoryItem).removeOnScrollListener(this)
    }
}
