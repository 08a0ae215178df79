/*
 * Lists sub-groups as cards, each tinted with its group's bgColor and labeled with its
 * group2Ename. Each bind installs a fresh click listener that forwards the tapped group and its
 * position to a weakly held SubGroupClickListener.
 */
package com.telnoria.mpos.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.telnoria.mpos.R
import com.telnoria.mpos.dao.Group2
import com.telnoria.mpos.interfaces.SubGroupClickListener

import java.lang.ref.WeakReference

class DineInSubGroupAdapter(

        private val context: Context,
        private val subGrpList: List<Group2>,
        private val weakReference: WeakReference<SubGroupClickListener>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val layoutInflater = LayoutInflater.from(context)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view: View = layoutInflater.inflate(R.layout.dinein_confirm_subgrp_layout, parent, false)
        return DineInSubGroupHolder(view)
    }

    override fun getItemCount(): Int {
        return subGrpList.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        val holder = viewHolder as? DineInSubGroupHolder

        holder?.performBind(subGrpList[position])

        // This listener replaces any listener already set on a recycled view. It captures the
        // position given to this bind and reports the subGrpList entry at that index.
        holder?.itemView?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                weakReference.get()!!.onSubItemClickListener(subGrpList[position], position)
            }
        })
    }

    inner class DineInSubGroupHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {

        private val txtSubGrpName: TextView = rootView.findViewById(R.id.txtSubGrpName)
        private val cardView: CardView = rootView.findViewById(R.id.parent)

        /**
         * Sets both the card color and the name on every bind, so a recycled card shows only the
         * current group.
         */
        fun performBind(subgrp: Group2) {

            cardView.setCardBackgroundColor(subgrp.bgColor)

            txtSubGrpName.text = subgrp.group2Ename
        }
    }

}
