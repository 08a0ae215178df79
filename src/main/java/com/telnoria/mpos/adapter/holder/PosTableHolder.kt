/*
 * Shows one dining table as a tappable tile with its name and an image whose colour suffix follows
 * the table's status. performBind rewrites the bound AllTable's image name and sets its flags,
 * then loads the file from external storage with Glide. A click passes the bound table and its
 * adapter position to a listener held only weakly. performBind must run before onClick,
 * getAllTable or setStatus, because allTable is lateinit until then.
 */
package com.telnoria.mpos.adapter.holder

import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telnoria.mpos.R
import com.telnoria.mpos.dao.AllTable
import com.telnoria.mpos.interfaces.TableSelectionListener
import com.telnoria.mpos.interfaces.TableStatusSelectionListener
import com.bumptech.glide.Glide

import java.io.File
import java.lang.ref.WeakReference

class PosTableHolder(private val rootView: View, private val weakReference: WeakReference<TableSelectionListener>) : RecyclerView.ViewHolder(rootView), View.OnClickListener {
    private lateinit var allTable: AllTable
    private var txtTblName: TextView=rootView.findViewById(R.id.tblName)
    private var imgTblImg:ImageView=rootView.findViewById(R.id.imgTbl)
    private val delimit="-"
    private val EMPTYSTATE=delimit+"GREEN"
    private val OCCUPAID=delimit+"RED"
    private val CHECKPRINT=delimit+"YELLOW"

    init {
        rootView.setOnClickListener(this)
    }

    fun performBind(allTbl: AllTable) {
        allTbl.accessStatus=allTbl.accessStatus?:false
        val imageName=allTbl.imageName
        // list[0] is the base name before the first "-", e.g. "chair4-RED.png" with status 0
        // becomes "chair4-GREEN.png".
        val list=imageName.split(delimit)
        // Replace the colour suffix of the image name according to the table status
        when(allTbl.tableStatus){
            // A status with no branch leaves imageName unchanged; SPLIT reuses the occupied red
            // image.
            0->allTbl.imageName=list[0]+ EMPTYSTATE +".png"
            TableStatusSelectionListener.OCCUPIED->allTbl.imageName=list[0]+ OCCUPAID +".png"
            TableStatusSelectionListener.CHECKPRINT->allTbl.imageName=list[0]+ CHECKPRINT +".png"
            TableStatusSelectionListener.SPLIT->allTbl.imageName=list[0]+OCCUPAID+".png"

        }
        val url = Environment.getExternalStorageDirectory().toString() + File.separator + itemView.context.getString(R.string.telnoriaDir) + File.separator + rootView.context.getString(R.string.dineChairDir) + File.separator + allTbl.imageName
        txtTblName.text=allTbl.tableName
        // performBind mutates the passed object itself, so these changes stay on the shared
        // AllTable.
        allTbl.isAddedTempList=true
        this.allTable=allTbl
        Glide.with(imgTblImg.context).load(File(url)).into(imgTblImg)
    }


    override fun onClick(v: View?) {
        // The listener may have been collected, in which case the click is ignored.
        if (weakReference.get() != null) {
            weakReference.get()!!.selectedTable(allTable,layoutPosition)
        }
    }

    fun getAllTable(): AllTable {
        return allTable
    }

    /**
     * Only the stored status changes; the image keeps its old colour until performBind runs again.
     */
    fun setStatus(status: Int) {
        allTable.tableStatus=status
    }
}
