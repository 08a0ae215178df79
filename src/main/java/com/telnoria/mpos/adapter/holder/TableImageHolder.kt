/*
 * Shows one table image loaded from a file on external storage. performBind builds the file path
 * and keeps the TableImgDetail. It then has Glide load the file into the image view, scaled to a
 * width taken from an integer resource and a height of 100 pixels.
 */
package com.telnoria.mpos.adapter.holder

import android.os.Environment
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.telnoria.mpos.R
import com.telnoria.mpos.dao.TableImgDetail
import com.telnoria.mpos.databinding.TableImageLayoutBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import java.io.File

class TableImageHolder(private val rootView: TableImageLayoutBinding) :
    RecyclerView.ViewHolder(rootView.root), View.OnClickListener {
    private lateinit var tableImgDetail: TableImgDetail
    fun performBind(tableImageDetail: TableImgDetail) {
        // Builds the path external storage / telnoriaDir / emptyChairDir / imageName, with the folder
        // names taken from string resources.
        val path = Environment.getExternalStorageDirectory()
            .toString() + File.separator + itemView.context.getString(R.string.telnoriaDir) + File.separator + itemView.context.getString(
            R.string.emptyChairDir
        ) + File.separator + tableImageDetail.imageName


        this.tableImgDetail = tableImageDetail
        // Glide loads asynchronously, and loading into the same view again replaces the earlier
        // request, so a recycled holder does not show a stale image.
        Glide.with(rootView.tableImg.context).load(File(path)).apply(
            RequestOptions().override(
                itemView.context.resources.getInteger(R.integer.cash_grid_width),
                100
            )
        )
            .into(rootView.tableImg)
    }

    override fun onClick(v: View) {

    }
}
