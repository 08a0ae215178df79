/*
 * Collects a new address for one customer, checks each field, stores it in the local database and
 * passes the saved record back to whoever opened the dialog. When the view is created, the
 * customer id is read from the arguments and the area list is loaded off the main thread into the
 * area auto-complete. Submit runs saveDetails, then checkValidation, then storeDetail, which
 * inserts on an IO thread and delivers the result on the main thread, either to the target
 * fragment or to HMDOrderConfirmationActivity. Picking an area item sets selectedArea, which the
 * insert later reads. isSaving blocks a second insert while one is pending, and both database
 * subscriptions are held in disposables until the view is destroyed.
 */
package com.telnoria.mpos.view.fragment

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Point
import android.os.Bundle
import android.util.Log
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.adapter.AreaSpinnerAdapter
import com.telnoria.mpos.dao.AreaMaster
import com.telnoria.mpos.dao.CustomerAddress
import com.telnoria.mpos.dao.DaoMaster
import com.telnoria.mpos.interfaces.UserConfirmationAlertListener
import com.telnoria.mpos.misc.MposCartImpl
import com.telnoria.mpos.view.activity.HMDOrderConfirmationActivity
import com.google.android.material.textfield.TextInputEditText

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference
import java.util.Locale

import javax.inject.Inject

class CreateEditAddresssDialog : DialogFragment() {
    @Inject
    lateinit var mposCart: MposCartImpl

    @Inject
    lateinit var master: DaoMaster

    @Inject
    lateinit var preferences: SharedPreferences

    /**
     * Starts at -2, which is neither RESULT_OK (-1) nor RESULT_CANCELED (0), so it marks "no
     * outcome yet"; clearAll resets it to this value.
     */
    var RESULT_STATUS = -2

    private var requestType: Int? = 0
    /**
     * Filled from the "customer_id" argument; Bundle.getInt returns 0 for a missing key, so this
     * is null only when the dialog has no arguments bundle at all.
     */
    var customerId: Int? = null
    private var userConfirmationListener: WeakReference<UserConfirmationAlertListener>? = null

    /**
     * Set only by picking an item from the area dropdown; typing area text without picking leaves
     * it null, and the insert then stores null area id and names.
     */
    var selectedArea: AreaMaster? = null

    /**
     * Holds the subscriptions for both the area load and the insert, so onDestroyView can stop
     * their callbacks from reaching a destroyed view.
     */
    private val disposables = CompositeDisposable()
    /**
     * Set when an insert starts and reset only on error, because on success the dialog is
     * dismissed; repeated submit taps during an insert therefore write one row.
     */
    private var isSaving = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as MposApp).appComponent.inject(this)

    }




    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {



        val v = inflater.inflate(R.layout.hmd_new_address_layout, container, false)

        // Immersive sticky with fullscreen and hide-navigation keeps the status and navigation
        // bars hidden while this view is shown.
        v.setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        )
        return v

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        customerId = arguments?.getInt("customer_id")


        // dismiss() does not return from this method, so the listeners and area load below are
        // still set up.
        if(null == customerId){
            dismiss()
        }

        fetchArea()



        // Cancel
        (requireView().findViewById<Button>(R.id.bttn_cancel))?.setOnClickListener {
            // Cancel sends no result to the caller; it only records the status and closes.
            RESULT_STATUS = Activity.RESULT_CANCELED
            dismiss()
        }

        // Clear
        (requireView().findViewById<Button>(R.id.bttn_clear))?.setOnClickListener {
            clearAll()
        }



        // Send
        (requireView().findViewById<Button>(R.id.bttn_submit)).setOnClickListener {
            saveDetails()
        }

        (requireView().findViewById<CheckBox>(R.id.address_activation))?.isChecked = true
    }



    private fun clearAll() {

        (requireView().findViewById<AutoCompleteTextView>(R.id.area))?.setText("")
        // Cleared together with the area text so a stale selection is not saved under an empty
        // field.
        selectedArea = null
        (requireView().findViewById<TextInputEditText>(R.id.block))?.setText("")
        (requireView().findViewById<TextInputEditText>(R.id.street))?.setText("")
        (requireView().findViewById<TextInputEditText>(R.id.building))?.setText("")
        (requireView().findViewById<TextInputEditText>(R.id.avanue))?.setText("")
        (requireView().findViewById<TextInputEditText>(R.id.gedda))?.setText("")
        (requireView().findViewById<TextInputEditText>(R.id.floor))?.setText("")
        (requireView().findViewById<TextInputEditText>(R.id.flat))?.setText("")
        (requireView().findViewById<CheckBox>(R.id.address_activation))?.isChecked = false

        RESULT_STATUS = -2

    }

    private fun saveDetails() {

        checkValidation()

    }


    override fun onStart() {
        super.onStart()
        // Sizing is done in onStart because the dialog window exists by then, and setLayout
        // overrides the size from the layout.
        makeDialogSize()
    }


    private fun makeDialogSize() {
        val window: Window = dialog!!.window!!
        //Point is a class that holds the values 'x' and 'y'
        val size = Point()
        //get the dimensions of the window
        val display: Display = window.windowManager.defaultDisplay
        display.getSize(size)
        // Uses 80% of the display in each direction, e.g. 1080x1920 gives an 864x1536 dialog.
        window.setLayout(
            (size.x * 0.8).toInt(),
            (size.y * 0.8).toInt()
        ) // Set the width and height of the dialog

        window.setGravity(Gravity.CENTER) //Center the dialog on screen

    }

    private fun fetchArea() {
        Single.create(
            SingleOnSubscribe<List<AreaMaster>> {

                // Each load uses its own session; clearing it after loadAll drops that session's
                // cached entities.
                val session = master.newSession()
                val areaData = session.areaMasterDao.loadAll()
                session.clear()

                it.onSuccess(areaData)

            }

        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<AreaMaster>> {
                override fun onSuccess(t: List<AreaMaster>) {

                    Log.v("Test", t.size.toString())

                    // An empty table leaves the field without an adapter, so no suggestions
                    // appear.
                    if (!t.isNullOrEmpty()) {

                        setAreaAutoCompleteTextView(t)
                    }

                }

                // A failed load is ignored, and the area field stays without suggestions.
                override fun onError(e: Throwable) {
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

            })
    }


    private fun setAreaAutoCompleteTextView(list: List<AreaMaster>) {
        val languageLocale: Locale = Locale.getDefault()
        // Compares the device language code with the R.string.arabic resource; the resulting flag
        // is handed to the adapter.
        val isSetLanguage = languageLocale.getLanguage() == getString(R.string.arabic)

        // The adapter is null when the fragment has no context, and setAdapter then receives null.
        val adapter = context?.let {
            AreaSpinnerAdapter(
                it,
                R.layout.selected_spinner_textview,
                list,
                isSetLanguage
            )
        }
        (requireView().findViewById<AutoCompleteTextView>(R.id.area))?.setAdapter(adapter)
        (requireView().findViewById<AutoCompleteTextView>(R.id.area)).onItemClickListener =
            AdapterView.OnItemClickListener { adapterView, _, position, _ ->
                selectedArea = adapterView.getItemAtPosition(position) as AreaMaster


            }

    }





    private fun checkValidation() {

        // Fields are checked in screen order and the first blank one gets an error and stops the
        // check, so only one error shows at a time; e.g. if block and street are both empty, only
        // block is flagged. isBlank treats whitespace-only text as empty.
        if ((requireView().findViewById<AutoCompleteTextView>(R.id.area))?.text!!.isBlank()) {
            (requireView().findViewById<AutoCompleteTextView>(R.id.area))?.error =
                getString(R.string.please_enter_area)
            return
        }


        if ((requireView().findViewById<TextInputEditText>(R.id.block))?.text!!.isBlank()) {
            (requireView().findViewById<TextInputEditText>(R.id.block))?.error =
                getString(
                    R.string.please_enter_block
                )
            return
        }

        if ((requireView().findViewById<TextInputEditText>(R.id.street))?.text!!.isBlank()) {
            (requireView().findViewById<TextInputEditText>(R.id.street))?.error =
                getString(
                    R.string.please_enter_street
                )
            return
        }

        if ((requireView().findViewById<TextInputEditText>(R.id.building))?.text!!.isBlank()) {
            (requireView().findViewById<TextInputEditText>(R.id.building))?.error =
                getString(R.string.please_enter_building)
            return
        }


        if ((requireView().findViewById<TextInputEditText>(R.id.avanue))?.text!!.isBlank()) {
            (requireView().findViewById<TextInputEditText>(R.id.avanue))?.error = getString(R.string.please_enter_avanue)
            return
        }

        if ((requireView().findViewById<TextInputEditText>(R.id.gedda))?.text!!.isBlank()) {
            (requireView().findViewById<TextInputEditText>(R.id.gedda))?.error = getString(R.string.please_enter_street2)
            return
        }

        if ((requireView().findViewById<TextInputEditText>(R.id.floor))?.text!!.isBlank()) {
            (requireView().findViewById<TextInputEditText>(R.id.floor))?.error =
                getString(
                    R.string.please_enter_floor
                )
            return
        }


        if ((requireView().findViewById<TextInputEditText>(R.id.flat))?.text!!.isBlank()) {
            (requireView().findViewById<TextInputEditText>(R.id.flat))?.error =
                getString(
                    R.string.please_enter_flat
                )
            return
        }

        // Reached only when all eight text fields are non-blank.
        storeDetail()


    }


    private fun storeDetail() {
        // Stops a second insert while one is still running.
        if (isSaving) return
        isSaving = true
        // Field values are read here on the main thread, because the Single body below runs on an
        // IO thread, where views must not be touched.
        val street = (requireView().findViewById<TextInputEditText>(R.id.street))?.text!!.toString()
        val block = (requireView().findViewById<TextInputEditText>(R.id.block))?.text!!.toString()
        val gedda = (requireView().findViewById<TextInputEditText>(R.id.gedda))?.text!!.toString()
        val building = (requireView().findViewById<TextInputEditText>(R.id.building))?.text!!.toString()
        val floor = (requireView().findViewById<TextInputEditText>(R.id.floor))?.text!!.toString()
        val flat = (requireView().findViewById<TextInputEditText>(R.id.flat))?.text!!.toString()
        val isActive = (requireView().findViewById<CheckBox>(R.id.address_activation))?.isChecked


        Single.create(
            SingleOnSubscribe<Pair<Boolean, CustomerAddress>> {

                val session = master.newSession()
                // The stored address takes its locationID from the app registration detail.
                val configurationDetail = mposCart.getAppRegistrationDetail()
                val customerAddressDao = session.customerAddressDao
                val customerAddress = CustomerAddress(
                    customerId,
                    selectedArea?.areaID,
                    street,
                    block,

                    selectedArea?.areaName,
                    selectedArea?.areaNameArabic,
                    gedda,
                    building,
                    floor,
                    flat,
                    configurationDetail.locationID,
                    "",
                    isActive



                )




                // insert returns the row id the database assigned; writing it back gives the
                // caller a record that carries its key.
                val rowId = customerAddressDao.insert(customerAddress)

                //store id in the object
                customerAddress.id = rowId

                // The Boolean in the pair is always true on this path; failures reach onError
                // instead.
                it.onSuccess(Pair(true, customerAddress))

            }

        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<Pair<Boolean, CustomerAddress>> {
                override fun onSuccess(t: Pair<Boolean, CustomerAddress>) {

                    RESULT_STATUS = Activity.RESULT_OK
                    val intent: Intent = Intent()

                    // "newaddress" is the extra the receiver reads to get the saved record.
                    intent.putExtra("newaddress",t?.second)

                    // A target fragment, if one is set, gets the result through onActivityResult
                    // with its own request code; otherwise the hosting activity gets it with
                    // request code 9052.
                    if (targetFragment != null) {
                        targetFragment!!.onActivityResult(
                            targetRequestCode,
                            RESULT_STATUS,
                            intent
                        )
                        dialog!!.dismiss()

                    }
                    else  {

                        // If the host is not HMDOrderConfirmationActivity, the safe cast yields
                        // null, no result is delivered, and the dialog still closes.
                        val parentFragment = activity as? HMDOrderConfirmationActivity
                        parentFragment?.onFragmentResult(9052, RESULT_STATUS, intent)

                        dialog!!.dismiss()
                    }
                }

                override fun onError(e: Throwable) {
                    // Cleared so the user can press submit again after the error message.
                    isSaving = false
                    Log.e("CreateEditAddress", "Address insert failed", e)
                    context?.let { Toast.makeText(it, e.localizedMessage ?: e.toString(), Toast.LENGTH_LONG).show() }
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

            })






    }

    override fun onDestroyView() {
        // clear() disposes the pending work but leaves the container usable, so a recreated view
        // can add new subscriptions.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }


}
