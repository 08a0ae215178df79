/*
 * Shows a full-screen dialog for editing printer settings in one of two modes: the main printer
 * record named by the "selected_item" argument, or a backup printer picked from a drop-down of
 * other printers of the same type. onViewCreated wires the radio groups and buttons to this
 * fragment and, for a saved printer, loads it through RxJavaScope. Each load result passes through
 * getMainSelectedPrinter into the shared printer field. bindPrinterDetail then copies it into the
 * form, and getBackPrinterList fills the backup drop-down when in backup mode. Saving runs
 * checkValidation, then getPrinterDetail copies the form back into printer before storing it, and
 * updateDetail reports the saved id. Image paths come from a file chooser over the
 * external-storage image folder and are confirmed through AlertWindow.
 */
package com.telnoria.mpos.view.fragment

import android.graphics.Point
import android.os.Bundle
import android.os.Environment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.telnoria.mpos.AppPref
import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.dao.CustomMenuSummary
import com.telnoria.mpos.dao.PrinterMaster
import com.telnoria.mpos.interfaces.MasterItemSaveListener
import com.telnoria.mpos.interfaces.PosMasterItemType
import com.telnoria.mpos.interfaces.SpinnerItemSelectionListener
import com.telnoria.mpos.interfaces.SpinnerType
import com.telnoria.mpos.interfaces.UserConfirmationAlertListener
import com.telnoria.mpos.misc.MposCartImpl
import com.telnoria.mpos.utils.RxJavaScope
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

import javax.inject.Inject

class PrinterConfigFragment : DialogFragment(),RadioGroup.OnCheckedChangeListener,View.OnClickListener,
    UserConfirmationAlertListener,SpinnerItemSelectionListener {

    /**
     * Injected in onCreate. It is handed to every RxJavaScope reference object as the data source,
     * so it must be set before onViewCreated starts the first load.
     */
    @Inject
    lateinit var mposCart : MposCartImpl

    /**
     * Built in onViewCreated because it needs the root view. Until then it is null, and every ?.
     * call on it does nothing.
     */
    private var rxJavaScope: RxJavaScope? = null

    /**
     * Held through a WeakReference so the dialog does not keep the listener alive. Set by
     * registerSaveListener and cleared by unregisterSaveListener; updateDetail only reports a save
     * when it is still reachable.
     */
    private var masterItemSaveListener : WeakReference<MasterItemSaveListener<PosMasterItemType>>? = null
    /**
     * The last file picked in the image chooser. It is cleared each time a chooser opens and read
     * by setFilePath once the user confirms.
     */
    private var selectedFile: SpinnerType? = null
    /**
     * At most one alert is kept here; alertMsg dismisses the previous one before replacing it.
     */
    private var alertWindow: AlertWindow? = null
    /**
     * The image file chooser. It is closed when a choice is confirmed and again in onDestroy.
     */
    private var posItemChoosenWindow: PosItemChoosenWindow? = null

    /**
     * printerStatus holds MAIN_PRINTER or BACKUP_PRINTER. The mode decides which name widget is
     * read and written, which store call is used, and whether the source controls are locked.
     */
    private val MAIN_PRINTER = 1
    private val BACKUP_PRINTER = 2
    private val TAG = "PrinterConfigFragment"
    /**
     * Stays 0 until onViewCreated sets MAIN_PRINTER. The main/backup radio clicks switch it, and
     * getBackupPrinterDetail switches it back to main when no main printer is saved yet.
     */
    private var printerStatus = 0

    /**
     * Read from the "PRINTER_TYPE" argument. It picks the dialog heading, is the type requested
     * for backup candidates, and is set on a newly created PrinterMaster.
     */
    private var printerType = 0
    /**
     * The id of the backup record being edited. It is cleared on each backup-radio click, taken
     * from the loaded record in getMainSelectedPrinter, and replaced by the id returned from a
     * backup save. storePrinterDetail writes it onto the record it sends.
     */
    private var backUpPrinterId: Long? = null
    /**
     * The record bound to the form. Null means nothing is loaded yet, in which case
     * getPrinterDetail creates a new one. Loads, drop-down picks and mode switches replace or
     * clear it.
     */
    internal var printer : PrinterMaster? = null

    /**
     * Injection has to run before onViewCreated hands mposCart to RxJavaScope. The hosting
     * activity's application must be MposApp, or this cast fails.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as MposApp).appComponent.inject(this)
    }

    /**
     * The sticky immersive flags keep the status and navigation bars hidden while the dialog is
     * open.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?):View?{
        val rootView = inflater.inflate(R.layout.printer_config_dialog, container, false)
        rootView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        return rootView
    }

    /**
     * Sizing is done here rather than in onCreateView because the dialog window only exists once
     * the dialog is shown.
     */
    override fun onStart() {
        super.onStart()
        makeDialogSize()
    }

    /**
     * The checked-change listeners are attached before any radio is set. That way, the checks made
     * later by bindPrinterDetail and resetPrinterDetail also reach onCheckedChanged.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RadioGroup>(R.id.rgPrinterSource)
            .setOnCheckedChangeListener(this)

        requireView().findViewById<RadioGroup>(R.id.rgLogoOption)
            .setOnCheckedChangeListener(this)

        requireView().findViewById<RadioGroup>(R.id.rgFooterImgOption)
            .setOnCheckedChangeListener(this)

        requireView().findViewById<RadioGroup>(R.id.rgFooterMsgOption)
            .setOnCheckedChangeListener(this)

        requireView().findViewById<RadioButton>(R.id.rbMainPrinter)
            .setOnClickListener(this)

        requireView().findViewById<RadioButton>(R.id.rbBackupPrinter)
            .setOnClickListener(this)

        requireView().findViewById<Button>(R.id.btnSave)
            .setOnClickListener(this)

        requireView().findViewById<Button>(R.id.btnCancel)
            .setOnClickListener(this)

        requireView().findViewById<TextView>(R.id.btn_close)
            .setOnClickListener(this)

        // activity!! and requireView() both require the fragment to be attached with its view
        // created, which holds here.
        rxJavaScope = RxJavaScope(WeakReference(activity!!),WeakReference(requireView()))
        printerStatus = MAIN_PRINTER

        // Main mode starts by showing the name edit field. The backup drop-down label stays hidden
        // until getBackupPrinterDetail swaps the two.
        requireView().findViewById<TextView>(R.id.dropDownPrinterName).visibility = View.GONE

        // The arguments bundle must be present. A missing "PRINTER_TYPE" key yields -1, which is
        // not BILL_PRINTER, so the heading falls to the kitchen printer text.
        printerType = arguments?.getInt("PRINTER_TYPE", -1) as Int
        if (printerType == PrinterMaster.BILL_PRINTER) {
            requireView().findViewById<TextView>(R.id.itemname).text = getString(R.string.billPrinter)
        } else {
            requireView().findViewById<TextView>(R.id.itemname).text = getString(R.string.kitchenPrinter)
        }

        // A "selected_item" of -1 marks a printer that has not been saved. Nothing is loaded, and
        // the backup radio gets its disabled look, because getBackupPrinterDetail refuses backup
        // mode until a main printer id exists.
        if (arguments?.getLong("selected_item") as Long != -1L) {
            val selectedPrinterId = arguments?.getLong("selected_item") as Long
            // Loads the main printer by id. The result comes back through the lambda into
            // getMainSelectedPrinter, and the last argument supplies the failed_connection text.
            rxJavaScope?.getDetail(
                true, selectedPrinterId,
                PrinterConfigFragmentOnViewCreatedReference(mposCart),
                { item : PrinterMaster? ->
                    getMainSelectedPrinter(item)
                }, "",
                getString(R.string.failed_connection))
        }
        else {
            requireView().findViewById<RadioButton>(R.id.rbBackupPrinter)
                .setBackgroundResource(R.drawable.radiobtn_right_disable)
            requireView().findViewById<RadioButton>(R.id.rbBackupPrinter).buttonDrawable = null
        }
    }

    /**
     * Receives the result of all three loads: the initial one, a main-radio reload and a
     * backup-radio load. On a null result it only refreshes the backup list, which in backup mode
     * builds the list with the placeholder selected, and leaves the form as reset. Otherwise the
     * result replaces printer. In main mode, the backup radio's look follows the record's backup
     * id before binding. In backup mode, the record's id becomes backUpPrinterId.
     */
    private fun getMainSelectedPrinter(printerMaster: PrinterMaster?) {
        when {
            printerMaster == null -> {
                getBackPrinterList()
                return
            }
            else -> printer = printerMaster
        }

        // The backup radio gets the enabled background when the backup id is null or any value
        // other than -1, for example 5. The next branch handles exactly -1.
        if(printerStatus == MAIN_PRINTER && (printer!!.getBackupPrinterID() == null ||
            printer!!.getBackupPrinterID() != -1L)){
            requireView().findViewById<RadioButton>(R.id.rbBackupPrinter)
                .setBackgroundResource(R.drawable.radio_btn_right)
            requireView().findViewById<RadioButton>(R.id.rbBackupPrinter).buttonDrawable = null
            printer?.setIsBackupPrinter(false)
            getBackPrinterList()
            bindPrinterDetail()
            return
        }

        // A backup id of -1 gives the backup radio its disabled background, while the main record
        // is still bound to the form.
        if(printerStatus == MAIN_PRINTER && printer!!.getBackupPrinterID() != null
                && printer!!.getBackupPrinterID() == -1L){
            requireView().findViewById<RadioButton>(R.id.rbBackupPrinter)
                    .setBackgroundResource(R.drawable.radiobtn_right_disable)
            requireView().findViewById<RadioButton>(R.id.rbBackupPrinter).buttonDrawable = null
            printer?.setIsBackupPrinter(false)
            getBackPrinterList()
            bindPrinterDetail()
            return
        }

        // In backup mode the loaded record is the existing backup. Its id is kept so
        // storePrinterDetail can write it back, and the record is flagged as a backup.
        if(printerStatus == BACKUP_PRINTER){
            backUpPrinterId = printer?.getId()
            printer?.setIsBackupPrinter(true)
        }

        getBackPrinterList()
        bindPrinterDetail()
    }

    /**
     * In backup mode this requests every printer of printerType for the drop-down and locks the
     * source and connection controls. In main mode it only unlocks them again.
     */
    private fun getBackPrinterList() {
        if(printerStatus == BACKUP_PRINTER) {
            // The callback casts the result to MutableList<PrinterMaster>, because
            // setBackUpPrinters removes and inserts entries in place.
            rxJavaScope?.getDetail2(
                true, printerType,
                PrinterConfigFragmentGetBackPrinterListReference(mposCart),
                { item ->
                    setBackUpPrinters(item as MutableList<PrinterMaster>)
                }
            )
            // The lock is applied right after the request is issued, without waiting for the list
            // to arrive.
            disableKitchenView()
            return
        }

        enableKitchenView()
    }

    /**
     * Builds the drop-down entries from the fetched printers. With no backup loaded, for example
     * [A(id 3), B(id 7)] with main id 3, it removes A, selects a fresh placeholder, and shows
     * [placeholder, B]. With a backup loaded, it removes the entry whose id equals the backup's
     * duplicate id and then the main printer. It then inserts the placeholder at 0 and the loaded
     * backup at 1.
     */
    private fun setBackUpPrinters(printerList: MutableList<PrinterMaster>) {
        // The drop-down receives a separate copy of the edited list.
        val tempListCont = ArrayList<PrinterMaster>()
        if(printer == null) {
            printerList.removeAt(getDuplicateIndex(printerList, true))
            printer = getDefaultSelection()
            printerList.add(0, getDefaultSelection())
            tempListCont.addAll(printerList)
            // Only this path writes the label here. On the other path, bindPrinterDetail has
            // already put the loaded backup's name into it.
            requireView().findViewById<TextView>(R.id.dropDownPrinterName).text = printer?.getPrinterName()
            setCustomSpinnerListener(requireView().findViewById(R.id.dropDownPrinterName),
                tempListCont,printerStatus)
            return
        }

        // The two removals run in this order, so the second index is computed on the list already
        // shortened by the first.
        printerList.removeAt(getDuplicateIndex(printerList,false))
        printerList.removeAt(getDuplicateIndex(printerList,true))
        printerList.add(0, getDefaultSelection())
        printerList.add(1, printer!!)
        tempListCont.addAll(printerList)
        setCustomSpinnerListener(requireView().findViewById(R.id.dropDownPrinterName),
            tempListCont,printerStatus)
    }

    /**
     * Copies printer into the form. It needs a non-null printer because of the !! reads below, and
     * every caller invokes it right after printer was assigned. In main mode the name goes to the
     * edit field; in backup mode it goes to the drop-down label.
     */
    internal fun bindPrinterDetail(){

        if(printerStatus == MAIN_PRINTER)
            requireView().findViewById<TextInputEditText>(R.id.txtPrinterName)
                .setText(printer?.getPrinterName())
        else
            requireView().findViewById<TextView>(R.id.dropDownPrinterName)
                .setText(printer?.getPrinterName())

        // 114: external printer, 113: internal printer
        val printerSource = printer?.getPrinterSource()
        // A source that is neither constant leaves the source radios as they were.
        when {
            printerSource != null && printerSource == PrinterMaster.EXTERNAL_PRINTER -> {
                requireView().findViewById<RadioButton>(R.id.rbExternalPrinter).isChecked = true
                // externalPrinterOptionStatus(true) hides the IP field. The option branch below
                // must therefore run after it to show the field again for IP printers.
                externalPrinterOptionStatus(true)

                // 116: IP printer, 115: USB printer
                val printerOption = printer?.getPrinterOption()
                when {
                    printerOption != null && printerOption == PrinterMaster.IP_PRINTER -> {
                        ipAddressOptionStatus(true)
                        requireView().findViewById<RadioButton>(R.id.rbIpPrinter).isChecked = true
                        requireView().findViewById<TextInputEditText>(R.id.txtIpPrinter)
                            .setText(printer?.getPrinterConfig())
                    }
                    printerOption != null && printerOption == PrinterMaster.USB_PRINTER -> {
                        ipAddressOptionStatus(false)
                        requireView().findViewById<RadioButton>(R.id.rbUsb).isChecked = true
                    }
                }
            }
            printerSource != null && printerSource == PrinterMaster.INTERNAL_PRINTER -> {
                externalPrinterOptionStatus(false)
                requireView().findViewById<RadioButton>(R.id.rbInternalPrinter).isChecked = true
            }
        }

        // The count is shown as text, and getPrinterDetail parses it back with toInt.
        requireView().findViewById<TextInputEditText>(R.id.txtBillCount)
            .setText(printer?.getPrintCount().toString())

        // Each optional part both checks its radio and calls its status method directly. Its path
        // or message is filled only when the part is on; when off, the field keeps what
        // resetPrinterDetail left.
        if(printer!!.logoStatus()) {
            requireView().findViewById<RadioButton>(R.id.rbLogoOptionYes).isChecked = true
            logoStatus(true)
            requireView().findViewById<TextInputEditText>(R.id.txtLogoPath)
                .setText(printer?.logoPath())
        }
        else {
            requireView().findViewById<RadioButton>(R.id.rbLogoOptionNo).isChecked = true
            logoStatus(false)
        }

        if(printer!!.footerImageStatus()) {
            requireView().findViewById<RadioButton>(R.id.rbFooterImgOptionYes).isChecked = true
            footerImgStatus(true)
            requireView().findViewById<TextInputEditText>(R.id.txtFooterImgPath)
                .setText(printer?.footerImagePath())
        }
        else {
            requireView().findViewById<RadioButton>(R.id.rbFooterImgOptionNo).isChecked = true
            footerImgStatus(false)
        }

        if(printer!!.footerMessageStatus()) {
            requireView().findViewById<RadioButton>(R.id.rbFooterMsgOptionYes).isChecked = true
            footerMsgStatus(true)
            requireView().findViewById<TextInputEditText>(R.id.txtFooterMsgPath)
                .setText(printer?.footerMessage())
        }
        else {
            requireView().findViewById<RadioButton>(R.id.rbFooterMsgOptionNo).isChecked = true
            footerMsgStatus(false)
        }

        // The active flag is bound last.
        requireView().findViewById<CheckBox>(R.id.chkActive).isChecked = printer!!.getActiveStatus()
    }

    /**
     * Locks the source radios, the two option radios and the IP field, so a backup keeps the
     * connection settings shown for it.
     */
    private fun disableKitchenView() {
        requireView().findViewById<RadioButton>(R.id.rbInternalPrinter).isEnabled = false
        requireView().findViewById<RadioButton>(R.id.rbExternalPrinter).isEnabled = false
        requireView().findViewById<RadioButton>(R.id.rbUsb).isEnabled = false
        requireView().findViewById<RadioButton>(R.id.rbIpPrinter).isEnabled = false
        requireView().findViewById<TextInputEditText>(R.id.txtIpPrinter).isEnabled = false
    }

    /**
     * Unlocks the same controls that disableKitchenView locks.
     */
    private fun enableKitchenView() {
        requireView().findViewById<RadioButton>(R.id.rbInternalPrinter).isEnabled = true
        requireView().findViewById<RadioButton>(R.id.rbExternalPrinter).isEnabled = true
        requireView().findViewById<RadioButton>(R.id.rbUsb).isEnabled = true
        requireView().findViewById<RadioButton>(R.id.rbIpPrinter).isEnabled = true
        requireView().findViewById<TextInputEditText>(R.id.txtIpPrinter).isEnabled = true
    }

    /**
     * Sizes the dialog to 60% of the display width and 95% of its height. For a 1920×1080 display,
     * that is 1152×1026, centred.
     */
    private fun makeDialogSize() {
        val window = dialog!!.window
        val displaySize = getWindowSize()
        window?.setLayout(
            (displaySize.first * 0.60).toInt(),
            (displaySize.second * 0.95).toInt()
        )
        window?.setGravity(Gravity.CENTER)
    }

    /**
     * Returns the default display size as (width, height) from the dialog window's WindowManager.
     * The dialog window must exist, so it is valid from onStart on.
     */
    private fun getWindowSize() : Pair<Int,Int> {
        val window = dialog!!.window!!
        val wm = window.windowManager
        val dm = wm.defaultDisplay
        val size = Point()
        dm.getSize(size)
        val w = size.x
        val h = size.y
        return Pair<Int,Int>(w,h)
    }

    /**
     * One handler serves all five radio groups and dispatches on the checked id alone, so these
     * ids must stay distinct across groups. A clearCheck delivers -1, which matches no branch.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when(checkedId){
            R.id.rbExternalPrinter ->{
                externalPrinterOptionStatus(true)
            }
            R.id.rbInternalPrinter ->{
                externalPrinterOptionStatus(false)
            }
            R.id.rbUsb ->{
                ipAddressOptionStatus(false)
            }
            R.id.rbIpPrinter ->{
                ipAddressOptionStatus(true)
            }
            R.id.rbLogoOptionYes ->{
                logoStatus(true)
            }
            R.id.rbLogoOptionNo ->{
                logoStatus(false)
            }
            R.id.rbFooterImgOptionYes ->{
                footerImgStatus(true)
            }
            R.id.rbFooterImgOptionNo ->{
                footerImgStatus(false)
            }
            R.id.rbFooterMsgOptionYes ->{
                footerMsgStatus(true)
            }
            R.id.rbFooterMsgOptionNo ->{
                footerMsgStatus(false)
            }
        }
    }

    /**
     * Shows or hides the USB/IP option group. When shown, the group's listener is attached; when
     * hidden, the group is cleared and then detached. Both paths hide the IP field, which
     * reappears only once the IP option is picked.
     */
    private fun externalPrinterOptionStatus (visibleStatus : Boolean) {
        when {
            visibleStatus -> {
                requireView().findViewById<RelativeLayout>(R.id.printerOptionLayout).visibility = View.VISIBLE
                requireView().findViewById<RadioGroup>(R.id.rgPrinterOption)
                    .setOnCheckedChangeListener(this)
                ipAddressOptionStatus(false)
            }
            else -> {
                // clearCheck runs while the listener is still attached, so onCheckedChanged
                // receives -1 and does nothing.
                requireView().findViewById<RadioGroup>(R.id.rgPrinterOption).clearCheck()
                requireView().findViewById<RadioGroup>(R.id.rgPrinterOption).setOnCheckedChangeListener(null)
                requireView().findViewById<RelativeLayout>(R.id.printerOptionLayout).visibility = View.GONE
                ipAddressOptionStatus(false)
            }
        }
    }

    /**
     * Shows or hides the IP address field; checkValidation reads it only when the IP option is
     * checked.
     */
    private fun ipAddressOptionStatus (visibleStatus: Boolean) {
        when {
            visibleStatus -> {
                requireView().findViewById<TextInputLayout>(R.id.ipPrinterLayout).visibility = View.VISIBLE
            }
            else -> {
                requireView().findViewById<TextInputLayout>(R.id.ipPrinterLayout).visibility = View.GONE
            }
        }
    }

    /**
     * Shows or hides the logo path field and its browse button. The button's click listener is
     * attached each time it is shown.
     */
    private fun logoStatus (visibleStatus : Boolean) {
        when {
            visibleStatus -> {
                requireView().findViewById<TextInputLayout>(R.id.logoPathLayout).visibility = View.VISIBLE
                requireView().findViewById<Button>(R.id.btnLogoPath).visibility = View.VISIBLE
                requireView().findViewById<Button>(R.id.btnLogoPath).setOnClickListener(this)
            }
            else -> {
                requireView().findViewById<TextInputLayout>(R.id.logoPathLayout).visibility = View.GONE
                requireView().findViewById<Button>(R.id.btnLogoPath).visibility = View.GONE
            }
        }
    }

    /**
     * Same as logoStatus, for the footer image path field and its browse button.
     */
    private fun footerImgStatus (visibleStatus : Boolean) {
        when {
            visibleStatus -> {
                requireView().findViewById<TextInputLayout>(R.id.footerImgPathLayout).visibility = View.VISIBLE
                requireView().findViewById<Button>(R.id.btnFooterImgPath).visibility = View.VISIBLE
                requireView().findViewById<Button>(R.id.btnFooterImgPath).setOnClickListener(this)
            }
            else -> {
                requireView().findViewById<TextInputLayout>(R.id.footerImgPathLayout).visibility = View.GONE
                requireView().findViewById<Button>(R.id.btnFooterImgPath).visibility = View.GONE
            }
        }
    }

    /**
     * Shows or hides the footer message field. Unlike the image parts, it has no browse button.
     */
    private fun footerMsgStatus (visibleStatus : Boolean) {
        when {
            visibleStatus -> {
                requireView().findViewById<TextInputLayout>(R.id.footerMsgPathLayout).visibility = View.VISIBLE
            }
            else -> {
                requireView().findViewById<TextInputLayout>(R.id.footerMsgPathLayout).visibility = View.GONE
            }
        }
    }

    /**
     * Stops at the first failed check. Otherwise it builds the record from the form and stores it.
     * A main record is stored on its own; a backup record is stored together with the main printer
     * id. Both results go to updateDetail.
     */
    private fun storePrinterDetail() {
        if(!checkValidation()) return

        val printerDetail = getPrinterDetail()

        if(printerStatus == MAIN_PRINTER) {
            rxJavaScope?.rxDetail(
                true,printerDetail,
                PrinterConfigFragmentStorePrinterDetailReference(mposCart),
                { updatedPrinterId ->
                    updateDetail(updatedPrinterId)
                },
                getString(R.string.detailStoredSuccessfully),
                getString(R.string.detailStoredFailure)
            )
        }
        else if(printerStatus == BACKUP_PRINTER) {
            val selectedPrinterDetail = arguments?.getLong("selected_item") as Long
            // The record's id is replaced by backUpPrinterId. That id is null unless a backup was
            // loaded or saved since the backup radio was last clicked.
            printerDetail.setId(backUpPrinterId)
            rxJavaScope?.rxDetail(
                true,printerDetail,selectedPrinterDetail,
                PrinterConfigFragmentStoreBackUpPrinterDetailReference(mposCart),
                { updatedPrinterId : Long? ->
                    updateDetail(updatedPrinterId)
                },
                getString(R.string.detailStoredSuccessfully),
                getString(R.string.detailStoredFailure)
            )
        }
    }

    /**
     * A null id means nothing was saved, so nothing changes. In main mode, the new id is set on
     * printer and reported to the listener. The flag passed is true when "selected_item" was not
     * -1 before the save. The id is then written back into the arguments. In backup mode, the id
     * is kept for the next save and the backup radio gets its enabled look.
     */
    private fun updateDetail(updatedPrinterId: Long?) {
        updatedPrinterId ?: return

        if(printerStatus == MAIN_PRINTER) {
            val selectedPosItem = arguments?.getLong("selected_item") as Long
            val selectedPos = arguments?.getInt("selected_position") as Int
            printer?.setId(updatedPrinterId)
            val isNewItemAdded = selectedPosItem != -1L
            masterItemSaveListener?.get()?.masterItemSaved(printer,selectedPos,"",isNewItemAdded)
            // With the saved id stored in the arguments, a later backup-radio click is no longer
            // refused and reloads this record.
            arguments?.putLong("selected_item",updatedPrinterId)
        }
        else if(printerStatus == BACKUP_PRINTER){
            backUpPrinterId = updatedPrinterId
            requireView().findViewById<RadioButton>(R.id.rbBackupPrinter)
                .setBackgroundResource(R.drawable.radio_btn_right)
            requireView().findViewById<RadioButton>(R.id.rbBackupPrinter).buttonDrawable = null
        }
    }

    /**
     * Checks in a fixed order and alerts on the first failure: name, placeholder selection in
     * backup mode, connection option, IP text and format, print count, then each enabled optional
     * part. Internal printers skip the connection checks.
     */
    private fun checkValidation() : Boolean {
        val inputPrinterName = if(printerStatus == MAIN_PRINTER) {
            requireView().findViewById<TextInputEditText>(R.id.txtPrinterName).text.toString()
        }else {
            requireView().findViewById<TextView>(R.id.dropDownPrinterName).text.toString()
        }
        if(inputPrinterName.isEmpty()){
            alertMsg(getString(R.string.pleaseEnterPrinterName),0,0,true)
            return false
        }

        // An id of -1 means the drop-down still holds the placeholder from getDefaultSelection.
        if(printerStatus == BACKUP_PRINTER && printer?.getId() != null
            && printer?.getId() == -1L){
            alertMsg(getString(R.string.selectPrinter),0,0,true)
            return false
        }
        if(requireView().findViewById<RadioButton>(R.id.rbExternalPrinter).isChecked) {
            if(!requireView().findViewById<RadioButton>(R.id.rbUsb).isChecked
                && !requireView().findViewById<RadioButton>(R.id.rbIpPrinter).isChecked) {
                alertMsg(getString(R.string.pleaseSelectPrinterOption),0,0,true)
                return false
            }
            if(requireView().findViewById<RadioButton>(R.id.rbIpPrinter).isChecked
                && requireView().findViewById<TextInputEditText>(R.id.txtIpPrinter).text.toString().isEmpty()) {
                alertMsg(getString(R.string.pleaseEnterIpAddress),0,0,true)
                return false
            }
            if(requireView().findViewById<RadioButton>(R.id.rbIpPrinter).isChecked) {
                // dotted IPv4 address, each part 0-255
                val regex = "([01]?[0-9]{1,2}|2[0-4][0-9]|25[0-5])\\.([01]?[0-9]{1,2}|2[0-4][0-9]|25[0-5])\\.([01]?[0-9]{1,2}|2[0-4][0-9]|25[0-5])\\.([01]?[0-9]{1,2}|2[0-4][0-9]|25[0-5])"
                // Each of the four dot-separated parts must be a number from 0 to 255, for example
                // 0, 99, 199 or 255. A part such as 256, or a missing part, fails the match.
                val p: Pattern = Pattern.compile(regex)
                val m: Matcher = p.matcher(requireView().findViewById<TextInputEditText>(R.id.txtIpPrinter).text.toString())
                if(!m.matches()) {
                    alertMsg(getString(R.string.invalidIpAddressFormat),0,0,true)
                    return false
                }
            }
        }

        // Only emptiness is checked here; getPrinterDetail converts the text with toInt.
        if(requireView().findViewById<TextInputEditText>(R.id.txtBillCount).text.toString().isEmpty()) {
            alertMsg(getString( R.string.pleaseEnterBillCount),0,0,true)
            return false
        }

        if(requireView().findViewById<RadioButton>(R.id.rbLogoOptionYes).isChecked) {
            if(requireView().findViewById<TextInputEditText>(R.id.txtLogoPath).text.toString().isEmpty()) {
                alertMsg(getString(R.string.pleaseSelectLogoPath),0,0,true)
                return false
            }
        }

        if(requireView().findViewById<RadioButton>(R.id.rbFooterImgOptionYes).isChecked) {
            if(requireView().findViewById<TextInputEditText>(R.id.txtFooterImgPath).text.toString().isEmpty()) {
                alertMsg(getString(R.string.pleaseSelectFooterImagePath),0,0,true)
                return false
            }
        }

        if(requireView().findViewById<RadioButton>(R.id.rbFooterMsgOptionYes).isChecked) {
            if(requireView().findViewById<TextInputEditText>(R.id.txtFooterMsgPath).text.toString().isEmpty()) {
                alertMsg(getString(R.string.pleaseEnterFooterMessage),0,0,true)
                return false
            }
        }

        return true
    }

    /**
     * Writes every form field into printer and returns it. A loaded record is reused, so its id
     * and other fields survive; otherwise a new one is created with printerType. Disabled optional
     * parts are stored as false with an empty string.
     */
    private fun getPrinterDetail(): PrinterMaster {
        if(printer == null) {
            printer = PrinterMaster()
            printer?.setPrinterType(printerType)
        }

        when(printerStatus) {
            MAIN_PRINTER -> {
                printer?.setIsBackupPrinter(false)
            }
            BACKUP_PRINTER -> {
                printer?.setIsBackupPrinter(true)
            }
        }

        printer?.setPrinterName(if(printerStatus == MAIN_PRINTER) {
            requireView().findViewById<TextInputEditText>(R.id.txtPrinterName).text.toString()
        }else {
            requireView().findViewById<TextView>(R.id.dropDownPrinterName).text.toString()
        })

        printer?.setPrinterSource(if(requireView().findViewById<RadioButton>(R.id.rbExternalPrinter).isChecked)
            PrinterMaster.EXTERNAL_PRINTER else PrinterMaster.INTERNAL_PRINTER)

        if(requireView().findViewById<RadioButton>(R.id.rbExternalPrinter).isChecked) {
            // The option falls to IP_PRINTER whenever USB is unchecked, which relies on
            // checkValidation having required one of the two.
            printer?.setPrinterOption(if(requireView().findViewById<RadioButton>(R.id.rbUsb).isChecked)
                PrinterMaster.USB_PRINTER else PrinterMaster.IP_PRINTER)
            // For a USB printer, the config is not rewritten and keeps whatever the record held
            // before.
            if(requireView().findViewById<RadioButton>(R.id.rbIpPrinter).isChecked) {
                printer?.setPrinterConfig(requireView().findViewById<TextInputEditText>(R.id.txtIpPrinter).text.toString())
            }
        }
        else {
            // For an internal printer, the option is set to -1 and the config is emptied.
            printer?.setPrinterOption(-1)
            printer?.setPrinterConfig("")
        }

        printer?.setPrintCount(requireView().findViewById<TextInputEditText>(R.id.txtBillCount).text.toString().toInt())

        if(requireView().findViewById<RadioButton>(R.id.rbLogoOptionYes).isChecked) {
            printer?.setLogoStatus(true,requireView().findViewById<TextInputEditText>(R.id.txtLogoPath).text.toString())
        }
        else {
            printer?.setLogoStatus(false,"")
        }

        if(requireView().findViewById<RadioButton>(R.id.rbFooterImgOptionYes).isChecked) {
            printer?.setFooterImageStatus(true,requireView().findViewById<TextInputEditText>(R.id.txtFooterImgPath).text.toString())
        }
        else {
            printer?.setFooterImageStatus(false,"")
        }

        if(requireView().findViewById<RadioButton>(R.id.rbFooterMsgOptionYes).isChecked) {
            printer?.setFooterMessage(true,requireView().findViewById<TextInputEditText>(R.id.txtFooterMsgPath).text.toString())
        }
        else {
            printer?.setFooterMessage(false,"")
        }

        printer?.setActiveStatus(requireView().findViewById<CheckBox>(R.id.chkActive).isChecked)

        return printer!!
    }

    /**
     * Handles every click registered in this fragment, including the browse buttons attached by
     * logoStatus and footerImgStatus.
     */
    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.btnSave -> {
                storePrinterDetail()
            }
            R.id.btnCancel -> {
                dismiss()
            }
            R.id.btn_close -> {
                dismiss()
            }
            R.id.btnLogoPath -> {
                // Cleared so a pick from an earlier chooser cannot be confirmed into this field.
                selectedFile = null
                openFilePathList(getString(R.string.pleaseSelectLogoPath),AppPref.LOGO_IMG_CHOOSE_REQ)
            }
            R.id.btnFooterImgPath -> {
                selectedFile = null
                openFilePathList(getString(R.string.pleaseSelectFooterImagePath),AppPref.FOOTER_IMG_CHOOSE_REQ)
            }
            R.id.rbMainPrinter -> {
                printerStatus = MAIN_PRINTER
                requireView().findViewById<TextInputLayout>(R.id.printerNameLayout).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.dropDownPrinterName).visibility = View.GONE
                // Switching to main mode swaps back to the name edit field and reloads the saved
                // main record.
                getMainPrinter()
            }
            R.id.rbBackupPrinter -> {
                // The backup id is cleared before loading; getMainSelectedPrinter sets it again if
                // a backup record comes back.
                backUpPrinterId = null
                printerStatus = BACKUP_PRINTER
                getBackupPrinterDetail()
            }
        }
    }

    /**
     * Backup mode needs a saved main printer; when "selected_item" is -1, the radios are put back
     * to main with an alert. Otherwise the form is cleared and swapped to the drop-down, and the
     * backup for the main printer id is requested. Because printerStatus is already
     * BACKUP_PRINTER, getMainSelectedPrinter treats the result as the backup.
     */
    private fun getBackupPrinterDetail() {
        val printerId = arguments?.getLong("selected_item") as Long
        if(printerId == -1L) {
            requireView().findViewById<RadioButton>(R.id.rbBackupPrinter).isChecked = false
            requireView().findViewById<RadioButton>(R.id.rbMainPrinter).isChecked = true
            printerStatus = MAIN_PRINTER
            alertMsg(getString(R.string.pleaseCreateMainPrinter),0,0,true)
            return
        }

        printer = null
        resetPrinterDetail()

        requireView().findViewById<TextInputLayout>(R.id.printerNameLayout).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.dropDownPrinterName).visibility = View.VISIBLE

        rxJavaScope?.getDetail(
            true, printerId,
            PrinterConfigFragmentGetBackupPrinterDetailReference(mposCart),
            { item : PrinterMaster? ->
                getMainSelectedPrinter(item)
            }
        )
    }

    /**
     * Clears printer and the form, then reloads the main record if one was saved. An unsaved
     * printer keeps the defaults.
     */
    private fun getMainPrinter() {
        val printerId = arguments?.getLong("selected_item") as Long

        printer = null
        resetPrinterDetail()

        if(printerId != -1L) {
            rxJavaScope?.getDetail(
                true, printerId,
                PrinterConfigFragmentGetMainPrinterReference(mposCart),
                { item : PrinterMaster? ->
                    getMainSelectedPrinter(item)
                }, "",
                getString(R.string.failed_connection))
        }
    }

    /**
     * Puts the form back to defaults: empty name and IP, internal source with the option group
     * hidden, print count 1, logo, footer image and footer message off with empty fields, and
     * active checked.
     */
    private fun resetPrinterDetail() {
        requireView().findViewById<TextInputEditText>(R.id.txtPrinterName).text?.clear()
        requireView().findViewById<TextInputEditText>(R.id.txtIpPrinter).text?.clear()

        requireView().findViewById<RadioButton>(R.id.rbUsb).isChecked = true
        requireView().findViewById<RadioButton>(R.id.rbInternalPrinter).isChecked = true
        externalPrinterOptionStatus(false)
        ipAddressOptionStatus(false)

        requireView().findViewById<TextInputEditText>(R.id.txtBillCount).setText("1")

        requireView().findViewById<RadioButton>(R.id.rbLogoOptionNo).isChecked = true
        logoStatus(false)
        requireView().findViewById<TextInputEditText>(R.id.txtLogoPath).text?.clear()

        requireView().findViewById<RadioButton>(R.id.rbFooterImgOptionNo).isChecked = true
        footerImgStatus(false)
        requireView().findViewById<TextInputEditText>(R.id.txtFooterImgPath).text?.clear()

        requireView().findViewById<RadioButton>(R.id.rbFooterMsgOptionNo).isChecked = true
        requireView().findViewById<TextInputEditText>(R.id.txtFooterMsgPath).text?.clear()
        footerMsgStatus(false)

        requireView().findViewById<CheckBox>(R.id.chkActive).isChecked = true
    }

    /**
     * Replaces any open alert with a new one built from the bundle and centres it over this
     * fragment's view. initializeView receives this fragment, which lets a confirmation reach
     * onUserConfirmationAlertListener with the given request type.
     */
    private fun alertMsg(msg : String, viewType : Int,requestType: Int, alertType : Boolean) {
        alertWindow?.dismiss()
        val bundle = Bundle()
        bundle.putBoolean("isAlertType", alertType)
        bundle.putString("title", getString(R.string.hmd_alert_title))
        bundle.putString("message", msg)
        bundle.putInt("viewType", viewType)
        bundle.putInt("requesttype",requestType)
        alertWindow = AlertWindow(WeakReference(activity!!),bundle)
        alertWindow?.showAtLocation(view,Gravity.CENTER,0,0)
        alertWindow?.initializeView(WeakReference(this))
    }

    /**
     * Acts only on a confirmed logo or footer image choice. It closes the chooser and writes the
     * path into the matching field; any other request type or a declined confirmation leaves
     * everything as is.
     */
    override fun onUserConfirmationAlertListener(
        requestType: Int,
        bundle: Bundle,
        userConfirmation: Boolean
    ) {
        // 333: logo image chooser, 444: footer image chooser
        if ((requestType == AppPref.LOGO_IMG_CHOOSE_REQ || requestType == AppPref.FOOTER_IMG_CHOOSE_REQ) && userConfirmation) {
            dismissFileChooserWindow()
            setFilePath(requestType)
        }
    }

    private fun setFilePath(requestType: Int) {
        val file = File(Environment.getExternalStorageDirectory().toString() + File.separator + "TelnoriaPOS"
                + File.separator + "image")
        // Builds the image folder path plus the chosen file's name, for example
        // ".../TelnoriaPOS/image/logo.png". It relies on selectedFile having been set in
        // onSpinnerItemSelected before the confirmation.
        val selectedItem = String.format(Locale.US,"%s/%s",file.path,selectedFile?.spinnerText)
        when(requestType){
            AppPref.LOGO_IMG_CHOOSE_REQ ->{
                requireView().findViewById<TextInputEditText>(R.id.txtLogoPath).setText(selectedItem)
            }
            AppPref.FOOTER_IMG_CHOOSE_REQ ->{
                requireView().findViewById<TextInputEditText>(R.id.txtFooterImgPath).setText(selectedItem)
            }
        }
    }

    /**
     * Lists the image folder in a chooser sized to 50% × 65% of the display, with this fragment as
     * its selection listener. reqType is the chooser's view type, and onSpinnerItemSelected reuses
     * the viewType it receives as the alert request type.
     */
    private fun openFilePathList(title: String, reqType: Int) {
        val fileList = getFileList()
        val displaySize = getWindowSize()
        posItemChoosenWindow = PosItemChoosenWindow(activity!!,reqType)
        posItemChoosenWindow?.width = (displaySize.first * 0.50).toInt()
        posItemChoosenWindow?.height = (displaySize.second * 0.65).toInt()
        posItemChoosenWindow?.setAdapter(fileList, false)
        posItemChoosenWindow?.setSpinnerItemSelectionListener(this)
        posItemChoosenWindow?.showAtLocation(view, Gravity.CENTER,0,0)
    }

    /**
     * Builds one CustomMenuSummary per file in the image folder, with the file name as both
     * summary names and the folder as its path. If the folder does not exist, it shows an alert
     * and returns an empty list.
     */
    private fun getFileList() : List<SpinnerType> {
        val fileList = ArrayList<SpinnerType>()
        val imageDir = File(Environment.getExternalStorageDirectory().toString() + File.separator + "TelnoriaPOS"
                + File.separator + "image")
        if (imageDir.exists()) {
            for (file in imageDir.listFiles()) {
                val item = CustomMenuSummary()
                item.setSummaryName(file.name.toString())
                item.setSummaryAName(file.name.toString())
                item.createdBy = 1
                item.createdDate = Date()
                item.path = imageDir.absolutePath.toString()
                fileList.add(item)
            }
        } else {
            alertMsg(getString(com.telnoria.mpos.R.string.imgPatherror),0,0,true)
        }
        return fileList
    }

    /**
     * Remembers the pick and asks for confirmation. The viewType is passed as the request type,
     * which onUserConfirmationAlertListener matches against the two image request constants.
     */
    override fun onSpinnerItemSelected(viewType: Int, position: Int, spinnerType: SpinnerType) {
        selectedFile = spinnerType
        val msg =  java.lang.String.format(Locale.US,getString(R.string.doYouWantSelectFile),spinnerType.spinnerText)
        alertMsg(msg,viewType,viewType,true)
    }

    /**
     * A failure while closing is printed rather than thrown, so onDestroy still goes on to dismiss
     * the alert.
     */
    private fun dismissFileChooserWindow() {
        try {
            posItemChoosenWindow?.close()
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun dismissAlertWindow() {
        try {
            alertWindow?.dismiss()
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only a weak reference is kept, so the caller must hold the listener itself for saves to be
     * reported.
     */
    fun registerSaveListener(listener : MasterItemSaveListener<PosMasterItemType>) {
        masterItemSaveListener = WeakReference(listener)
    }

    /**
     * Clears the reference and drops it, so later saves notify nobody.
     */
    fun unregisterSaveListener() {
        masterItemSaveListener?.clear()
        masterItemSaveListener = null
    }

    /**
     * Each tap on the label builds a new chooser as wide as the label, listing menuList. A pick
     * writes the label, closes the chooser, and makes the picked entry the current printer, so
     * validation and saving work on it. Picking the placeholder sets an id of -1, which
     * checkValidation rejects.
     */
    private fun setCustomSpinnerListener(spinner: TextView,menuList : List<SpinnerType>,viewType : Int){
        spinner.setOnClickListener {
            PosItemChoosenWindow(activity!!,viewType).run {
                setWidth(spinner.width)
                setAdapter(menuList,false)
                setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT)
                setSpinnerItemSelectionListener(object : SpinnerItemSelectionListener{
                    override fun onSpinnerItemSelected(
                        viewType: Int,
                        position: Int,
                        spinnerType: SpinnerType
                    ) {
                        spinner.text = spinnerType.spinnerText
                        close()
                        printer = spinnerType as PrinterMaster?
                    }
                })
                showAsDropDown(spinner)
            }
        }
    }

    /**
     * A new placeholder is built on each call. The two calls in setBackUpPrinters therefore give
     * printer and the list entry separate objects.
     */
    internal fun getDefaultSelection() : PrinterMaster {
        val defaultPrinterMaster = PrinterMaster()
        defaultPrinterMaster.setId(-1L)
        defaultPrinterMaster.setDuplicateId(-1L)
        defaultPrinterMaster.setPrinterName(getString(R.string.selectPrinter))
        defaultPrinterMaster.setIsBackupPrinter(true)
        return defaultPrinterMaster
    }

    /**
     * Linear search that returns the index of the first match. With isRemoveMainPrinter set, it
     * matches the main printer id from "selected_item"; otherwise it matches printer's duplicate
     * id, so printer must be non-null. When nothing matches, it returns printerList.size.
     */
    private fun getDuplicateIndex(printerList: MutableList<PrinterMaster>, isRemoveMainPrinter: Boolean) : Int {
        val selectedPrinterId = arguments?.getLong("selected_item") as Long
        var selectedIndex = 0
        printerList.iterator().forEach { item ->
            if(!isRemoveMainPrinter) {
                if(item.getId() == printer!!.getDuplicateId()) {
                    return selectedIndex
                }
            }
            if(isRemoveMainPrinter) {
                if(item.getId() == selectedPrinterId) {
                    return selectedIndex
                }
            }
            selectedIndex += 1
        }
        return selectedIndex
    }

    /**
     * Closes the chooser and the alert so neither popup stays on screen after the fragment is
     * gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        dismissFileChooserWindow()
        dismissAlertWindow()
    }
}
