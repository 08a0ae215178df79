/*
 * Shows a popup with a checkbox list of Group1 items. When the popup closes, it checks whether
 * none are selected and, only in that case, reports to the hosting SalesReports activity.
 * setAdapter must run before dismiss, because the check dereferences group1List with !!. If it is
 * still null, Single.create passes the exception to onError, which does nothing. The check runs on
 * an io thread, and its result is delivered on the main thread.
 */
package com.telnoria.mpos.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ListView
import android.widget.PopupWindow

import com.telnoria.mpos.AppPref
import com.telnoria.mpos.R
import com.telnoria.mpos.adapter.ListViewItemCheckbox
import com.telnoria.mpos.dao.Group1
import com.telnoria.mpos.view.activity.SalesReports

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class SpinnerCheckbox(val context: Context) :
    PopupWindow(context) {

    private val TAG = SpinnerCheckbox::class.java.simpleName
    private var group1List: List<Group1>? = null
    var customView: View
    var dropDownListView: ListView? = null

    /**
     * isArabicEnabled has no effect here. The view lookup requires the dropdown_listview layout
     * inflated in init to contain dropdownlistview.
     */
    fun setAdapter(group1List: List<Group1>, isArabicEnabled: Boolean) {
        dropDownListView = customView.findViewById(R.id.dropdownlistview)
        dropDownListView!!.adapter = ListViewItemCheckbox(context, group1List)
        this.group1List = group1List
    }

    init {
        customView =
            LayoutInflater.from(context).inflate(R.layout.dropdown_listview, null)
        // These immersive flags keep the system bars hidden while the popup is showing.
        val flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        this.customView.systemUiVisibility = flags
        contentView = customView
        this.isFocusable = true
    }

    override fun dismiss() {
        super.dismiss()
        Log.d(TAG, "dismiss()")
        // The selection check runs after the window has closed, each time dismiss is called.
        checkSelectedStatus()
    }

    private fun checkSelectedStatus() {
        Single.create<Boolean> { e ->
            val allUnSelected = group1List!!.none { it.isSelected }
            // Success only when no item is selected; any selection goes to onError, which ignores
            // it, so the callback fires only for an empty selection.
            if (allUnSelected) {
                e.onSuccess(allUnSelected)
            } else {
                e.onError(NullPointerException())
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            object : SingleObserver<Boolean> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onSuccess(status: Boolean) {
                    (context as SalesReports).fragmentCallback.onFragmentResult(AppPref.GROUP1_SPINNER_CLOSE_REQ, Activity.RESULT_OK,
                        Intent().putExtra("salesSummaryFragment",false))
                }

                override fun onError(e: Throwable) {}
            }
        )

    }

}
