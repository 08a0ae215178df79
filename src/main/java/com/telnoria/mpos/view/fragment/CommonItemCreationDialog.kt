package com.telnoria.mpos.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment

import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.interfaces.MasterItemSaveListener
import com.telnoria.mpos.interfaces.PosMasterItemType
import com.telnoria.mpos.interfaces.SpinnerType
import com.telnoria.mpos.interfaces.UserConfirmationAlertListener
import com.telnoria.mpos.misc.MposCartImpl
import com.telnoria.mpos.utils.RxJavaScope

import java.lang.ref.WeakReference

import javax.inject.Inject

class CommonItemCreationDialog : DialogFragment(),
    UserConfirmationAlertListener {

    @Inject
    lateinit var mposCart: MposCartImpl

    @Inject
    lateinit var master: DaoMaster

    private lateinit var rxJavaScope: RxJavaScope

    var selectedItem: PosMasterItemType? = null
    var isUpdate = false
    var masterItemSaveListener: WeakReference<MasterItemSaveListener<PosMasterItemType>>? = null

    private lateinit var spinnerType: SpinnerType

    /**
     * -1 marks each of these as not yet chosen.
     */
    var selectedPosition: Int = -1
    var userId: Int = -1
    var selectedType: Int = -1

    var designationID: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as MposApp).appComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.posmaster_item_creation_layout, container, false).apply {
            systemUiVisibility =
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
    }

    private fun loadAllDesignation(spinner: TextView, selectedDesig: Int) {
        master.newSession().apply {
            val designationList = designationMasterDao.loadAll()
            // Only positive ids preselect; the default -1 or 0 leaves both the spinner text and
            // designationID untouched.
            if (selectedDesig > 0) {
                // If no loaded designation has this id, the text is set to null and shows empty,
                // yet designationID still takes the requested id.
                spinner.text =  designationList.firstOrNull {it.designationID == selectedDesig}?.designationName
                designationID = selectedDesig
            }
            spinner.setOnClickListener(LoadAllDesignationClickListener(this@CommonItemCreationDialog, designationList,spinner))
        }
    }

}
