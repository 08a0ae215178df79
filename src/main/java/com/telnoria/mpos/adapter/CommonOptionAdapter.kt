/*
 * Lists SpinnerType options in a RecyclerView, each row showing the option's spinnerText beside a
 * delete icon. Tapping the icon sends the option's position and object to a
 * SpinnerItemSelectionListener held through a WeakReference, so nothing is sent if the listener
 * has been collected. Only the icon is clickable; the row itself has no handler.
 */
package com.telnoria.mpos.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telnoria.mpos.R
import com.telnoria.mpos.interfaces.SpinnerItemSelectionListener
import com.telnoria.mpos.interfaces.SpinnerType
import java.lang.ref.WeakReference

class CommonOptionAdapter(
    val context: Context,
    private val commonPosOptionList: List<SpinnerType>,
    private val masterItemSaveListener: WeakReference<SpinnerItemSelectionListener>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val layoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = layoutInflater.inflate(R.layout.common_option_layout, parent, false)
        return CommonOptionHolder(view)
    }

    override fun getItemCount(): Int {
        return commonPosOptionList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Bind errors are printed and swallowed, so a failing row keeps its previous text.
        try {
            (holder as? CommonOptionHolder)?.performBind(commonPosOptionList[position])
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    inner class CommonOptionHolder(
        val parentView: View
    ) : RecyclerView.ViewHolder(parentView), View.OnClickListener {
        private val txtDetail: TextView = parentView.findViewById(R.id.txtDetail)
        private val imgDelOption: ImageView = parentView.findViewById(R.id.imgDelete)

        init {
            // The holder itself is the click listener, set once at creation and kept when the row
            // is recycled for another option.
            imgDelOption.setOnClickListener(this)
        }

        fun performBind(posMasterItemType: SpinnerType) {
            txtDetail.text = posMasterItemType.spinnerText
        }

        override fun onClick(v: View?) {
            val position = layoutPosition
            // layoutPosition is NO_POSITION while the row is being removed or is not yet laid out;
            // returning here avoids indexing the list with -1.
            if (position == RecyclerView.NO_POSITION) return
            // 2000 identifies the POS option spinner to the listener
            masterItemSaveListener.get()
                ?.onSpinnerItemSelected(
                    2000,
                    position,
                    commonPosOptionList[position]
                )
        }


    }

}
