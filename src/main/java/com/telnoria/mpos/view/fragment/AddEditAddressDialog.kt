/*
 * Shows a dialog for entering a new address, which cannot be cancelled by back or outside touch.
 * The phone field is prefilled from the "phoneNumber" argument. Customer types and areas are read
 * from the injected DaoMaster on the IO scheduler and handed to the main thread. Customer types
 * fill a TextView that opens a popup list, and areas feed an AutoCompleteTextView. The chosen type
 * is kept in customerType, and onStart sizes the window to 80% of the display and centres it.
 */
package com.telnoria.mpos.view.fragment

import android.content.Context
import android.content.DialogInterface
import android.graphics.Point
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.adapter.AreaSpinnerAdapter
import com.telnoria.mpos.dao.AreaMaster
import com.telnoria.mpos.dao.CustomerTypeMaster
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.dao.DaoSession
import com.telnoria.mpos.interfaces.SpinnerItemSelectionListener
import com.telnoria.mpos.interfaces.SpinnerType
import com.telnoria.mpos.utils.CustomPopupWindow
import com.google.android.material.textfield.TextInputEditText

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class AddEditAddressDialog: DialogFragment() {

    /**
     * Injected in onCreate. That must happen before onViewCreated, because both fetch methods open
     * new sessions from it.
     */
    @Inject
    lateinit var master: DaoMaster

    /**
     * Stays null until the customer types load. Then it holds the first type if the list is not
     * empty, and is replaced on each popup selection.
     */
    var customerType : CustomerTypeMaster? = null

    /**
     * Set in the area query's onSubscribe so onDestroyView can drop a result that arrives after
     * the view is gone; onSuccess would otherwise call requireView(), which throws once the view
     * is destroyed.
     */
    private var areaDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as MposApp).getAppComponent().inject(this@AddEditAddressDialog)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {

        val rootView = inflater.inflate(R.layout.hmd_new_address_layout, container, false)
        rootView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        return rootView
    }

    override fun onCancel(dialog: DialogInterface) {
        Log.v("Test","test")
    }

    override fun onDestroyView() {
        // Disposed before super so a pending area load never reaches a destroyed view.
        areaDisposable?.dispose()
        areaDisposable = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With this false, only the cancel button's dismiss() closes the dialog.
        isCancelable = false

        if (arguments != null){
            if (arguments!!.containsKey("phoneNumber")){
                val phoneNo = arguments!!.getString("phoneNumber")
                requireView().findViewById<TextInputEditText>(R.id.customer_default).setText(phoneNo)
            }
        }


        val customerTypeSpinner = requireView().findViewById<TextView>(R.id.customer_type)
        // The customer type loader receives the TextView directly, since it binds the result to it
        // on the main thread.
        fetchCustomerType(customerTypeSpinner)

        val cancelBttn = requireView().findViewById<Button>(R.id.bttn_cancel)
        if(cancelBttn!=null){
            cancelBttn.setOnClickListener {
                dismiss()
            }
        }
        fetchArea()


    }

    private fun clearAll() {

    }

    fun fetchCustomerType(spinner: TextView) {

        val customerTypes: MutableList<CustomerTypeMaster> = ArrayList()

        // Runs the query on the IO scheduler and delivers the list on the main thread, where the
        // views are touched.
        Single.create<List<CustomerTypeMaster>> {

            val daoSession : DaoSession = master.newSession()
            it.onSuccess(daoSession.customerTypeMasterDao.loadAll())
            daoSession.clear()

        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<CustomerTypeMaster>>{
                override fun onSubscribe(d: Disposable) {
                }
                override fun onSuccess(t: List<CustomerTypeMaster>) {
                    customerTypes.addAll(t)
                    setCustomerType(spinner, customerTypes)
                }

                override fun onError(e: Throwable) {
                    Log.e("Test", "Failed to load customer types", e)
                }

            })
    }

    fun setCustomerType(spinner: TextView
        , customerTypes: List<CustomerTypeMaster>
    ) {

        // An empty list leaves the text and customerType unchanged, but the click listener is
        // still attached.
        if (customerTypes.isNotEmpty()) {
            spinner.text = customerTypes[0].customerType
            customerType = customerTypes[0]
        }


        spinner.setOnClickListener {
            hideKeyboard(this)
            // popup resource id
            val customPopupWindow = CustomPopupWindow(context!!, 2131362411)
            customPopupWindow.setAdapter(customerTypes,false)
            customPopupWindow.width = (spinner.width)
            customPopupWindow.height = (ViewGroup.LayoutParams.WRAP_CONTENT)
            customPopupWindow.showAsDropDown(spinner,0,0)
            customPopupWindow.setSpinnerItemSelectionListener(object : SpinnerItemSelectionListener{
                override fun onSpinnerItemSelected(id: Int, position: Int, spinnerType: SpinnerType) {

                    // The position indexes the same list given to setAdapter; tapping the third
                    // row gives position 2 and selects customerTypes[2].
                    customerType = customerTypes[position]
                    spinner.text = (customerTypes[position].customerType)


                }
            })

        }

    }



    fun fetchArea(){

        Single.create<List<AreaMaster>> {

            val daoSession : DaoSession  = master.newSession()
            val areaList = daoSession.areaMasterDao.loadAll()
            daoSession.clear()
            // The session is cleared only after loadAll has filled the list, so the emitted list
            // is already complete.
            it.onSuccess(areaList)

        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<AreaMaster>>{
                override fun onSubscribe(d: Disposable) {
                    areaDisposable = d
                }
                override fun onSuccess(areaList: List<AreaMaster>) {
                    Log.v("Test", areaList.size.toString())
                    // With no areas, the field keeps no adapter and offers no suggestions.
                    if (areaList.isNotEmpty()){
                        setAreaAutoCompleteTextView(areaList)
                    }

                }

                override fun onError(e: Throwable) {
                    Log.e("Test", "Failed to load areas", e)
                }

            })
    }

    fun setAreaAutoCompleteTextView(areaList: List<AreaMaster>) {

        val areaSpinnerAdapter = AreaSpinnerAdapter(context, R.layout.selected_spinner_textview, areaList, false)

        requireView().findViewById<AutoCompleteTextView>(R.id.area)?.setAdapter(areaSpinnerAdapter)
        // A picked area is only logged; it is not stored in any field.
        requireView().findViewById<AutoCompleteTextView>(R.id.area).setOnItemClickListener{ parent, view, position, id ->

            val areaMaster: AreaMaster = parent.getItemAtPosition(position) as AreaMaster
            Log.v("Test",areaMaster.areaName)

        }

    }


    fun hideKeyboard(fragment: Fragment) {
        // Does nothing if the fragment is detached from its activity.
        if(fragment.activity!=null)
            hideKeyboard(fragment.activity!!, fragment.view)
    }

    fun hideKeyboard(context:Context, view:View?){
        val imm: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The token comes from whichever view has focus in the dialog's window.
        imm.hideSoftInputFromWindow(this.dialog?.currentFocus?.windowToken, 0)
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so the size is reapplied each time the dialog
        // starts.
        makeDialogSize()
    }


    fun makeDialogSize() {
        // The width and height are both 80% of the display size; a 1080x1920 display gives
        // 864x1536.
        dialog!!.window!!.setLayout(
            (run {
                val dd = Point()
                dialog!!.window!!.windowManager.defaultDisplay.getSize(dd)
                (dd.x * 0.8).toInt()
            }), (run {
                val dd = Point()
                dialog!!.window!!.windowManager.defaultDisplay.getSize(dd)
                (dd.y * 0.8).toInt()
            }))
        dialog?.window!!.setGravity(Gravity.CENTER)
    }

}
