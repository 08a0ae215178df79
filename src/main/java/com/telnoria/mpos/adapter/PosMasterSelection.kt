/*
 * Shows a list of selectable pos-master entries as cards and toggles an entry's selection when its
 * card is tapped. The adapter keeps the list given to its constructor and refills it in place
 * through addDetail, so getDetail hands back that same list with any toggles applied. Binding
 * writes the entry's spinnerText and then paints the selection colors. A click flips the Group1
 * activeStatus and repaints only that card.
 */
package com.telnoria.mpos.adapter

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telnoria.mpos.R
import com.telnoria.mpos.dao.Group1
import com.telnoria.mpos.interfaces.PosMasterItemType

class PosMasterSelection(
    private val mContext: Context,
    private val posMasterItemList: MutableList<PosMasterItemType>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(mContext)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(R.layout.void_reason_layout, parent, false)
        return PosMasterSelectionHolder(view)
    }

    override fun getItemCount(): Int {
        return posMasterItemList.size
    }

    /**
     * Replaces the contents of the backing list in place instead of swapping the reference, then
     * redraws every row.
     */
    fun addDetail(posMasterItemList: List<PosMasterItemType>){
        this.posMasterItemList.clear()
        this.posMasterItemList.addAll(posMasterItemList)
        notifyDataSetChanged()
    }

    /**
     * Returns the live backing list, not a copy, so later clicks keep changing the entries the
     * caller holds.
     */
    fun getDetail(): List<PosMasterItemType>{
        return posMasterItemList
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is PosMasterSelectionHolder){
            holder.performBind(posMasterItemList[position])
        }
    }

    /**
     * Declared inner so it can read the adapter's posMasterItemList and mContext.
     */
    inner class PosMasterSelectionHolder(private val rootView: View) :RecyclerView.ViewHolder(rootView),View.OnClickListener{

        val parent:CardView = rootView.findViewById(R.id.parent)
        val txtItem:TextView = rootView.findViewById(R.id.disc_10)

        init {
            parent.setOnClickListener(this)
        }

        fun performBind(posMasterItemType: PosMasterItemType){
            txtItem.text = posMasterItemType.spinnerText
            showDetail(posMasterItemType)
        }


        private fun showDetail(posMasterItemType: PosMasterItemType){
            // Selected cards get white text on the theme's color_normal. The attribute is resolved
            // at bind time with references followed, so value.data holds the final color int.
            if(posMasterItemType.selectionStatus()){
                txtItem.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                val value = TypedValue()
                parent.context.theme.resolveAttribute(R.attr.color_normal, value, true)
                parent.setCardBackgroundColor(value.data)
            }else{
                txtItem.setTextColor(ContextCompat.getColor(mContext, R.color.black))
                parent.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
            }
        }

        /**
         * Casts the entry at this position to Group1, which throws ClassCastException for any
         * other type. Only this card is recolored and no notify call is made, so the flip shows
         * without a rebind.
         */
        override fun onClick(p0: View?) {
            (posMasterItemList[layoutPosition] as Group1).activeStatus = !(posMasterItemList[layoutPosition] as Group1).activeStatus
            // Repaints from the updated entry, using layoutPosition, the position the user
            // currently sees.
            showDetail(posMasterItemList[layoutPosition])

        }

    }

}
