/*
 * Shows a dialog that edits point-of-sale settings stored in the "MPOS_SECURE_PREF" shared
 * preferences, and the int argument "configtype" picks which panel is shown. onViewCreated
 * dispatches on that argument to a setup method, which hides the other cards, loads the saved
 * values into radio buttons and attaches this fragment as the RadioGroup listener.
 * onCheckedChanged maps each checked button id back to a preference write; for the generic
 * enable/disable panel, configEnable, configDisable and getStatus dispatch again on the same
 * argument to choose the key. The delivery and pickup types load order sources through RxJavaScope
 * and save the picked item id. The upload type starts FirebaseService and waits for its local
 * broadcast before closing the progress window.
 */
package com.telnoria.mpos.view.fragment

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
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
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.telnoria.mpos.AppPref
import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.dao.OrderSourceMaster
import com.telnoria.mpos.interfaces.SpinnerItemSelectionListener
import com.telnoria.mpos.interfaces.SpinnerType
import com.telnoria.mpos.misc.CustomFunction
import com.telnoria.mpos.misc.MposCartImpl
import com.telnoria.mpos.summaryReport.FirebaseService
import com.telnoria.mpos.utils.CustomPopupWindow
import com.telnoria.mpos.utils.RxJavaScope

import java.lang.ref.WeakReference

import javax.inject.Inject

class AppConfigFragment : DialogFragment(), RadioGroup.OnCheckedChangeListener {

    private val TAG = "SalesItemsDialog"

    /**
     * Assigned in onCreateView and lateinit, so reading it earlier throws; the rest of the class
     * reaches views through requireView() instead.
     */
    lateinit var rootView :View

    /**
     * Filled by the inject call in onCreate; it supplies the getOrderSourceList and getOrderSource
     * loaders used by the order-source panels.
     */
    @Inject
    lateinit var mposCart: MposCartImpl

    /**
     * Created only for the delivery and pickup types; the follow-up lookup in orderDetail goes
     * through ?. and is skipped when this is null.
     */
    private var rxJavaScope: RxJavaScope? = null

    /**
     * Shown in startMasterUpload and kept here so masterUpdateComplete can dismiss it when the
     * upload broadcast arrives.
     */
    private var progressVBarWindow: ProgressVBarWindow? = null

    /**
     * Registered only in startMasterUpload and unregistered in masterUpdateComplete; only the
     * "POS_MASTER_ADAPTER" action is handled, and any exception from the handler is printed rather
     * than rethrown.
     */
    private val broadCastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(contxt: Context, intent: Intent) {
            try {
                when(intent.action){
                    "POS_MASTER_ADAPTER" -> masterUpdateComplete()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity!!.application as MposApp).appComponent.inject(this)
        // Set in onCreate because the style only applies to a dialog that has not yet been
        // created.
        setStyle(DialogFragment.STYLE_NO_TITLE,  android.R.style.Theme_Holo_Light_Dialog)
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog = this.dialog!!
        val window: Window = dialog.window!!

        val windowManager: WindowManager = window.windowManager
        val display: Display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        // Sizes the dialog from the display each time it starts; on a 1280x800 display it becomes
        // 1152 wide and 728 tall (800 * 0.91 = 728.0, truncated by toInt).
        val width: Int = ((size.x) * 0.9).toInt()
        val height: Int = ((size.y) * 0.91).toInt()

        window.setLayout(width, height)
        window.setGravity(Gravity.CENTER)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.d(TAG, "onCreateView")

        this.rootView = inflater.inflate(
            R.layout.config_fragment, container,
            false
        )
        // Hides the navigation and status bars; the sticky immersive flag brings them back only
        // briefly after a swipe.
        rootView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Touches outside the dialog no longer dismiss it, so txt_exit_back and the back key are
        // left as ways to close it.
        dialog!!.setCanceledOnTouchOutside(false)

        requireView().findViewById<TextView>(R.id.txt_exit_back).setOnClickListener {  dismiss() }


        // A missing argument gives -1, which matches no branch and leaves the layout exactly as
        // inflated.
        val configType: Int = arguments!!.getInt("configtype",-1)
        when(configType){

            8091 -> {
                appAuthentication()
            }
            AppPref.PRINTERCONFIG -> {
                printerConfig()
            }
            AppPref.APPCONFIG -> {
                appConfig()
            }

            8092 -> {
                secondaryDisplayConfig()
            }

            8093 -> {
                cardReaderConfig()
            }

            8094 -> {
                summaryKitchenPrinterConfig()
            }

            // delivery order source
            AppPref.DELIVERY_REQ -> {
                disableView()
                // The activity and view are passed as WeakReference wrappers, so the scope holds
                // neither strongly.
                rxJavaScope = RxJavaScope(WeakReference(activity!!), WeakReference(requireView()))
                // Passes the cart's loader and orderDetail as the callback; the reference resolves
                // to the List overload of orderDetail because of the expected function type.
                rxJavaScope?.getDetail4(true, mposCart::getOrderSourceList, this::orderDetail)
            }

            // pickup order source
            AppPref.PICKUP_REQ -> {
                disableView()
                rxJavaScope = RxJavaScope(WeakReference(activity!!), WeakReference(requireView()))
                rxJavaScope?.getDetail4(true, mposCart::getOrderSourceList, this::orderDetail)
            }

            // upload all masters through FirebaseService
            AppPref.FIREBASE_REQ -> {
                disableView()
                // Only this panel is revealed here, and the upload starts only when
                // btnUploadMaster is tapped.
                requireView().findViewById<ConstraintLayout>(R.id.firebaseParent).visibility = View.VISIBLE

                requireView().findViewById<Button>(R.id.btnUploadMaster).setOnClickListener {
                    startMasterUpload()
                }
            }
        }

    }

    private fun startMasterUpload(){
        val filter = IntentFilter()
        filter.addAction("POS_MASTER_ADAPTER")
        // The receiver is registered before the service is started, so it is already listening
        // when the completion broadcast is sent.
        LocalBroadcastManager.getInstance(activity!!).registerReceiver(broadCastReceiver, filter)
        progressVBarWindow = ProgressVBarWindow(WeakReference(activity))
        progressVBarWindow?.showAtLocation(view, Gravity.CENTER, 0, 0)
        val mIntent = Intent(context, FirebaseService::class.java)
        // The same action string is used for the service intent and the receiver filter, and the
        // receiver matches on it.
        mIntent.action = "POS_MASTER_ADAPTER"
        mIntent.putExtra("TABLEAUTOID", -1)
        context!!.startService(mIntent)
    }

    /**
     * Shows the internal and kitchen printer cards, hides the two app-setting cards, then loads
     * the saved printer values into them.
     */
    private fun printerConfig() {
        requireView().findViewById<TextView>(R.id.itemname).text = getString(R.string.lbl_printer_config)
        requireView().findViewById<CardView>(R.id.cardview_internalPrinter).visibility = View.VISIBLE
        requireView().findViewById<CardView>(R.id.cardview_kitchenPrinter).visibility = View.VISIBLE
        requireView().findViewById<CardView>(R.id.cardview_appauthentication).visibility = View.GONE
        requireView().findViewById<CardView>(R.id.cardview_tendamtvalidation).visibility = View.GONE
        setPrinterConfigDetail()
    }
    /**
     * Mirrors printerConfig: the app-setting cards are shown and the printer cards are hidden
     * before setAppConfigDetail fills the buttons.
     */
    private fun appConfig() {
        requireView().findViewById<TextView>(R.id.itemname).text = getString(R.string.lbl_app_config)
        requireView().findViewById<CardView>(R.id.cardview_internalPrinter).visibility = View.GONE
        requireView().findViewById<CardView>(R.id.cardview_kitchenPrinter).visibility = View.GONE
        requireView().findViewById<CardView>(R.id.cardview_appauthentication).visibility = View.VISIBLE
        requireView().findViewById<CardView>(R.id.cardview_tendamtvalidation).visibility = View.VISIBLE
        setAppConfigDetail()
    }

    /**
     * Acts as a reset for the panel types: it sets the generic title and hides all five cards, and
     * each caller then makes its own card visible.
     */
    private fun disableView(){
        requireView().findViewById<TextView>(R.id.itemname).text = getString(R.string.posConfiguration)
        requireView().findViewById<CardView>(R.id.cardview_internalPrinter).visibility = View.GONE
        requireView().findViewById<CardView>(R.id.cardview_kitchenPrinter).visibility = View.GONE
        requireView().findViewById<CardView>(R.id.cardview_appauthentication).visibility = View.GONE
        requireView().findViewById<CardView>(R.id.cardview_tendamtvalidation).visibility = View.GONE
        requireView().findViewById<CardView>(R.id.orderDetailViewOption).visibility = View.GONE
    }

    /**
     * The secondary display, card reader and summary kitchen printer panels share cardViewOption
     * and differ only in the label; getStatus picks the saved flag by config type.
     */
    private fun secondaryDisplayConfig() {
        disableView()
        requireView().findViewById<CardView>(R.id.cardViewOption).visibility = View.VISIBLE
        requireView().findViewById<RadioGroup>(R.id.rgOption).setOnCheckedChangeListener(this)
        requireView().findViewById<TextView>(R.id.txtOption).text = getString(R.string.secondary_display)
        requireView().findViewById<RadioButton>(R.id.rbOptionEnable).text = getString(R.string.hmd_enable_text)
        requireView().findViewById<RadioButton>(R.id.rbOptionDisable).text = getString(R.string.disable_bill)


        // The group listener is attached above, before these assignments, so checking a button
        // here passes through onCheckedChanged into configEnable or configDisable.
        if (getStatus()){
            requireView().findViewById<RadioButton>(R.id.rbOptionEnable).isChecked = true
            requireView().findViewById<RadioButton>(R.id.rbOptionDisable).isChecked = false
        }else{
            requireView().findViewById<RadioButton>(R.id.rbOptionEnable).isChecked = false
            requireView().findViewById<RadioButton>(R.id.rbOptionDisable).isChecked = true
        }

    }

    private fun cardReaderConfig() {
        disableView()
        requireView().findViewById<CardView>(R.id.cardViewOption).visibility = View.VISIBLE
        requireView().findViewById<RadioGroup>(R.id.rgOption).setOnCheckedChangeListener(this)
        requireView().findViewById<TextView>(R.id.txtOption).text = getString(R.string.card_reader)
        requireView().findViewById<RadioButton>(R.id.rbOptionEnable).text = getString(R.string.hmd_enable_text)
        requireView().findViewById<RadioButton>(R.id.rbOptionDisable).text = getString(R.string.disable_bill)

        if (getStatus()){
            requireView().findViewById<RadioButton>(R.id.rbOptionEnable).isChecked = true
            requireView().findViewById<RadioButton>(R.id.rbOptionDisable).isChecked = false
        }else{
            requireView().findViewById<RadioButton>(R.id.rbOptionEnable).isChecked = false
            requireView().findViewById<RadioButton>(R.id.rbOptionDisable).isChecked = true
        }
    }

    private fun summaryKitchenPrinterConfig() {
        disableView()
        requireView().findViewById<CardView>(R.id.cardViewOption).visibility = View.VISIBLE
        requireView().findViewById<RadioGroup>(R.id.rgOption).setOnCheckedChangeListener(this)
        requireView().findViewById<TextView>(R.id.txtOption).text = getString(R.string.summary_kitchen_print)
        requireView().findViewById<RadioButton>(R.id.rbOptionEnable).text = getString(R.string.hmd_enable_text)
        requireView().findViewById<RadioButton>(R.id.rbOptionDisable).text = getString(R.string.disable_bill)

        if (getStatus()){
            requireView().findViewById<RadioButton>(R.id.rbOptionEnable).isChecked = true
            requireView().findViewById<RadioButton>(R.id.rbOptionDisable).isChecked = false
        }else{
            requireView().findViewById<RadioButton>(R.id.rbOptionEnable).isChecked = false
            requireView().findViewById<RadioButton>(R.id.rbOptionDisable).isChecked = true
        }
    }

    /**
     * Uses its own card and group, but reads "setting_user_name", which is the same key
     * configEnable and configDisable write for config type 8091.
     */
    private fun appAuthentication() {

        disableView()
        requireView().findViewById<CardView>(R.id.cardview_appauthentication).visibility = View.VISIBLE
        requireView().findViewById<RadioGroup>(R.id.rg_appauthentication).setOnCheckedChangeListener(this)

        if (getUserNameVisibility()){
            requireView().findViewById<RadioButton>(R.id.rb_withusername).isChecked = true
            requireView().findViewById<RadioButton>(R.id.rb_withoutusername).isChecked = false
        }else{
            requireView().findViewById<RadioButton>(R.id.rb_withusername).isChecked = false
            requireView().findViewById<RadioButton>(R.id.rb_withoutusername).isChecked = true
        }
    }

    private fun setPrinterConfigDetail(){
        // The buttons are set before the listeners are attached further down, so restoring the
        // saved state does not write it back to preferences.
        if (getInternalPrinterStatus()){
            requireView().findViewById<RadioButton>(R.id.rb_withInternalPrinter).isChecked = true
            // The internal printer choice also toggles the IP address container, which is shown
            // only when the internal printer is off.
            disableIpAddressHolder()
        }else{
            requireView().findViewById<RadioButton>(R.id.rb_withoutInternalPriter).isChecked = true
            showIpAddressHolder()
        }
        if (getKitchenPrinterStatus()){
            requireView().findViewById<RadioButton>(R.id.rb_withkitchenPrinter).isChecked = true
        }else{
            requireView().findViewById<RadioButton>(R.id.rb_withoutKitchenPriter).isChecked = true
        }

        requireView().findViewById<RadioGroup>(R.id.rg_internalprinter).setOnCheckedChangeListener(this)
        requireView().findViewById<RadioGroup>(R.id.rg_kitchenPrinter).setOnCheckedChangeListener(this)

        // The address is saved only on this tap; the typed text is stored as it is, with no format
        // check.
        requireView().findViewById<Button>(R.id.btnIpaddress).setOnClickListener {
            storeIpAddress(requireView().findViewById<EditText>(R.id.etxtIpaddress).text.toString())
        }
    }

    /**
     * Runs as the list callback: it builds the dropdown items with a "select" placeholder at index
     * 0, and the label starts as that placeholder.
     */
    private fun orderDetail(orderSourceList: List<OrderSourceMaster>) {
        requireView().findViewById<CardView>(R.id.orderDetailViewOption).visibility = View.VISIBLE
        val orderType: Int = arguments!!.getInt("configtype",-1)
        val menuList = ArrayList<SpinnerType>()
        menuList.addAll(orderSourceList)
        val defaultSpinner = CustomFunction(-1,getString(R.string.Select_option),getString(R.string.Select_option),-1)
        menuList.add(0,defaultSpinner)
        setCustomSpinnerListener(requireView().findViewById<TextView>(R.id.dropDownOrderSource),menuList,orderType)
        val id = getOrderDetail(orderType)
        requireView().findViewById<TextView>(R.id.dropDownOrderSource).text = defaultSpinner.getSpinnerText()
        // -1 is what getOrderDetail returns when nothing is saved, so the lookup runs only for a
        // saved id; the single-source overload below then replaces the placeholder label.
        if (id != -1){
            rxJavaScope?.getDetail6(true, id, mposCart::getOrderSource, this::orderDetail)
        }
    }

    /**
     * Callback for the saved-source lookup; a null source sets null text, so the label ends up
     * empty.
     */
    private fun orderDetail(orderSource :OrderSourceMaster?){
        requireView().findViewById<TextView>(R.id.dropDownOrderSource).text = orderSource?.orderSourceTypeName
    }

    /**
     * Only the enable-side buttons are set from the stored flags, so a stored false unchecks them
     * and leaves the other button as the layout had it.
     */
    private fun setAppConfigDetail() {
        val userNameHint: Boolean = getPreferences().getBoolean("setting_user_name",false)
        val tendAmountValidation: Boolean = getPreferences().getBoolean("tendamtvalidation",false)
        requireView().findViewById<RadioButton>(R.id.rb_withusername).isChecked = userNameHint
        requireView().findViewById<RadioButton>(R.id.rb_tendamt_validation_enable).isChecked = tendAmountValidation
        requireView().findViewById<RadioGroup>(R.id.rg_appauthentication).setOnCheckedChangeListener(this)
        requireView().findViewById<RadioGroup>(R.id.rg_tendamt_validation_option).setOnCheckedChangeListener(this)
    }

    /**
     * Reloads the stored address each time the container is shown, which replaces any text typed
     * but not saved.
     */
    private fun showIpAddressHolder() {
        requireView().findViewById<ConstraintLayout>(R.id.ipAddressContainer).visibility = View.VISIBLE
        requireView().findViewById<EditText>(R.id.etxtIpaddress).visibility = View.VISIBLE
        requireView().findViewById<EditText>(R.id.etxtIpaddress).setText(getIpaddress())
    }

    private fun disableIpAddressHolder() {
        requireView().findViewById<ConstraintLayout>(R.id.ipAddressContainer).visibility = View.GONE
    }

    /**
     * Builds a new CustomPopupWindow on every tap, as wide as the spinner text view; viewType is
     * the config type and decides which key the selection is saved under.
     */
    private fun setCustomSpinnerListener(spinner: TextView, menuList : List<SpinnerType?>, viewType:Int) {
        spinner.setOnClickListener {
            val popup = CustomPopupWindow(activity!!,viewType)
            popup.setAdapter(menuList as List<SpinnerType>, false)
            popup.setWidth(spinner.width) //popup window height and width
            popup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
            popup.showAsDropDown(spinner,0,0)
            popup.setSpinnerItemSelectionListener(object : SpinnerItemSelectionListener {
                // The label is updated before saving, and only the selected item's itemId is
                // stored.
                override fun onSpinnerItemSelected(id: Int, position: Int, spinnerType: SpinnerType) {
                    spinner.text = spinnerType.spinnerText
                    setOrderDetail(viewType,spinnerType)
                }
            })
        }
    }


    /**
     * One listener serves every RadioGroup here and dispatches only on the checked button id, so
     * the ids have to stay distinct across groups; ids with no case are ignored.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when(checkedId){
            R.id.rb_tendamt_validation_disable->{
                setTendAmonutValidationStatus(false)
            }
            R.id.rb_tendamt_validation_enable->{
                setTendAmonutValidationStatus(true)
            }
            R.id.rb_withusername->{
                setUserNameVisibility(true)
            }
            R.id.rb_withoutusername->{
                setUserNameVisibility(false)
            }
            R.id.rb_withkitchenPrinter->{
                setKitchenPrinterStatus(true)
            }
            R.id.rb_withoutKitchenPriter->{
                setKitchenPrinterStatus(false)
            }
            // Besides saving the flag, both internal printer cases switch the IP address container
            // to match the choice.
            R.id.rb_withoutInternalPriter->{
                setInternalPrinterStatus(false)
                showIpAddressHolder()
            }
            R.id.rb_withInternalPrinter->{
                setInternalPrinterStatus(true)
                disableIpAddressHolder()
            }
            // The generic enable and disable buttons carry no key of their own; configEnable and
            // configDisable choose the key from the config type.
            R.id.rbOptionEnable->{
                configEnable()
            }
            R.id.rbOptionDisable->{
                configDisable()
            }
        }
    }

    private fun setUserNameVisibility(status :Boolean) {
        // Each setter here uses apply(), so the new value is readable from the preferences object
        // at once while the disk write happens in the background.
        activity!!.getSharedPreferences("MPOS_SECURE_PREF", Context.MODE_PRIVATE)
            .edit()
            .putBoolean("setting_user_name", status)
            .apply()
    }

    private fun setTendAmonutValidationStatus(status :Boolean) {
        activity!!.getSharedPreferences("MPOS_SECURE_PREF", Context.MODE_PRIVATE)
            .edit()
            .putBoolean("tendamtvalidation", status)
            .apply()
    }

    private fun setInternalPrinterStatus(printerStatus :Boolean) {
        activity!!.getSharedPreferences("MPOS_SECURE_PREF", Context.MODE_PRIVATE)
            .edit()
            .putBoolean("prefInternalPrinter", printerStatus)
            .apply()
    }

    private fun getInternalPrinterStatus(): Boolean {
        // Defaults to true, so a device with no saved choice starts with the internal printer
        // selected and the IP container hidden.
        return activity!!.getSharedPreferences("MPOS_SECURE_PREF", Context.MODE_PRIVATE)
            .getBoolean("prefInternalPrinter", true)
    }

    private fun setKitchenPrinterStatus(printerStatus :Boolean) {
        activity!!.getSharedPreferences("MPOS_SECURE_PREF", Context.MODE_PRIVATE)
            .edit()
            .putBoolean("prefKitchenPrinter", printerStatus)
            .apply()
    }

    private fun getKitchenPrinterStatus(): Boolean {
        // Also defaults to true, unlike the other flags in this class, which default to false.
        return activity!!.getSharedPreferences("MPOS_SECURE_PREF", Context.MODE_PRIVATE)
            .getBoolean("prefKitchenPrinter", true)
    }

    private fun getIpaddress(): String {
        return activity!!.getSharedPreferences("MPOS_SECURE_PREF", Context.MODE_PRIVATE)
            .getString("billPrinterIpaddress", "")!!
    }

    private fun storeIpAddress(ipAddress :String) {
        activity!!.getSharedPreferences("MPOS_SECURE_PREF", Context.MODE_PRIVATE)
            .edit()
            .putString("billPrinterIpaddress", ipAddress)
            .apply()
    }

    private fun getPreferences(): SharedPreferences {
        return activity!!.getSharedPreferences(
            "MPOS_SECURE_PREF",
            Context.MODE_PRIVATE
        )

    }

    private fun getUserNameVisibility(): Boolean {
        return activity!!.getSharedPreferences(
            "MPOS_SECURE_PREF",
            Context.MODE_PRIVATE
        ).getBoolean("setting_user_name",false)
    }

    /**
     * Public, and called from the dropdown selection listener; only PICKUP_REQ goes to
     * "PICKUP_PREF", and every other source value is saved as the delivery choice.
     */
    fun setOrderDetail(source : Int,spinner:SpinnerType){
        val prefs = activity!!.getSharedPreferences("MPOS_SECURE_PREF", Context.MODE_PRIVATE)
        // 8095 is the pickup order config type, anything else is stored as delivery
        if (source == AppPref.PICKUP_REQ){
            prefs.edit()
                .putInt("PICKUP_PREF", spinner.itemId)
                .apply()
        }
        else {
            prefs.edit()
                .putInt("DELIVERY_PREF",spinner.itemId)
                .apply()
        }
    }

    /**
     * Mirrors setOrderDetail's key choice and returns -1 when nothing has been saved, which
     * orderDetail treats as "skip the lookup".
     */
    private fun getOrderDetail(source: Int): Int {
        val prefs = activity!!.getSharedPreferences("MPOS_SECURE_PREF", Context.MODE_PRIVATE)
       return if (source == AppPref.PICKUP_REQ){
            prefs.getInt("PICKUP_PREF",-1)
        } else {
            prefs.getInt("DELIVERY_PREF",-1)
        }
    }

    /**
     * The key depends on the fragment's config type, not on which group fired; a type outside 8091
     * to 8094 writes nothing.
     */
    private fun configEnable() {
        val configType: Int = arguments!!.getInt("configtype",-1)
        val prefs = activity!!.getSharedPreferences("MPOS_SECURE_PREF", Context.MODE_PRIVATE)
        when(configType){
            8091 ->{
                prefs.edit()
                    .putBoolean("setting_user_name",true)
                    .apply()
            }
            8092 ->{
                prefs.edit()
                    .putBoolean("secondary_display",true)
                    .apply()
            }
            8093 ->{
                prefs.edit()
                    .putBoolean("msr_reader",true)
                    .apply()
            }
            8094->{
                prefs.edit()
                    .putBoolean("summarykitchenprint",true)
                    .apply()
            }
        }
    }

    /**
     * Same dispatch as configEnable, writing false under the same four keys.
     */
    private fun configDisable() {
        val configType: Int = arguments!!.getInt("configtype",-1)
        val prefs = activity!!.getSharedPreferences("MPOS_SECURE_PREF", Context.MODE_PRIVATE)
        when(configType){
            8091 ->{
                prefs.edit()
                    .putBoolean("setting_user_name",false)
                    .apply()
            }
            8092 ->{
                prefs.edit()
                    .putBoolean("secondary_display",false)
                    .apply()
            }
            8093 ->{
                prefs.edit()
                    .putBoolean("msr_reader",false)
                    .apply()
            }
            8094->{
                prefs.edit()
                    .putBoolean("summarykitchenprint",false)
                    .apply()
            }
        }
    }

    /**
     * Reads the flag that configEnable and configDisable write for the current config type; any
     * other type, including a missing argument, gives false.
     */
    private fun getStatus(): Boolean {
        val configType: Int = arguments!!.getInt("configtype",-1)
        var status = false
        val prefs = activity!!.getSharedPreferences("MPOS_SECURE_PREF", Context.MODE_PRIVATE)
        when(configType){
            8091 ->{
                status = prefs.getBoolean("setting_user_name",false)
            }
            8092 ->{
                status = prefs.getBoolean("secondary_display",false)
            }
            8093 ->{
                status = prefs.getBoolean("msr_reader",false)
            }
            8094->{
                status = prefs.getBoolean("summarykitchenprint",false)
            }
        }
        return status
    }
    /**
     * Runs from the receiver once the upload broadcast arrives: it closes the progress window and
     * unregisters the receiver so later broadcasts are not handled.
     */
    private fun masterUpdateComplete(){
        progressVBarWindow?.dismiss()
        LocalBroadcastManager.getInstance(activity!!).unregisterReceiver(broadCastReceiver)
    }
}
