/*
 * An inventory-entry form built on LinearLayout, with fields for GRN number, date, entered-by,
 * supplier, reference and remark. When attached to a window it binds its text views and fills the
 * supplier dropdown and GRN number from the injected cart inside a view-scoped coroutine. It then
 * tells the host listener that it was created. The host reads values through getViewDetail using
 * integer data-type codes and writes values through setViewDetail using keyed bundles, while the
 * date popup and supplier dropdown write their choices straight back into the fields.
 */
package com.telnoria.mpos.view.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.telnoria.mpos.MposApp
import com.telnoria.mpos.R
import com.telnoria.mpos.dao.SupplierMaster
import com.telnoria.mpos.interfaces.InflaterViewDetail
import com.telnoria.mpos.interfaces.InflaterViewListener
import com.telnoria.mpos.interfaces.PopupWindowListener
import com.telnoria.mpos.interfaces.SpinnerItemSelectionListener
import com.telnoria.mpos.interfaces.SpinnerType
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.misc.MposCartImpl
import com.telnoria.mpos.misc.User
import com.telnoria.mpos.utils.CustomPopupWindow
import com.telnoria.mpos.utils.ViewScope

import java.lang.ref.WeakReference
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.launch

class InventoryCreateView(
    private val contextRef: WeakReference<Context>,
    private val inflaterViewListenerRef: WeakReference<InflaterViewListener>
) : LinearLayout(contextRef.get()), InflaterViewDetail, View.OnClickListener, PopupWindowListener {

    @Inject
    lateinit var user: User

    @Inject
    lateinit var mposCart: MposCartImpl

    private val TAG = InventoryCreateView::class.java.simpleName

    private lateinit var txtGrnNo: TextView

    private lateinit var txtGrnDate: TextView

    private lateinit var txtEnterBy: TextView

    private lateinit var txtReceivedFrom: TextView

    private lateinit var txtRefNo: TextView

    private lateinit var txtRemark: TextView

    /**
     * The listener is taken from its weak reference once, at construction; if that reference is
     * already cleared, every later callback to the host is skipped.
     */
    private val inflaterViewListener = inflaterViewListenerRef.get()

    /**
     * Set only when setViewDetail receives "salesdate"; dateTimeDialog dereferences it with !!, so
     * the host must supply a date before the date field is tapped.
     */
    private var salesDate: Date? = null

    /**
     * Holds the chosen supplier, or null when nothing or the placeholder is chosen; getViewDetail
     * returns it under "SUPPLIER" for data type 11.
     */
    internal var supplierDetail: SpinnerType? = null

    private val viewScope: ViewScope = ViewScope()

    init {
        // Injection runs in init, so user and mposCart are ready before any attach; the cast
        // throws if the application is not MposApp.
        val app = context.applicationContext as MposApp
        app.appComponent.inject(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Log.d(TAG, "onAttachedToWindow()")

        // Views are looked up on attach, so initViewJob, getViewDetail and setViewDetail must not
        // touch these lateinit fields before the view is attached.
        txtGrnNo = findViewById(R.id.txtGrnNo)

        txtGrnDate = findViewById(R.id.txtGrnNoDate)

        txtEnterBy = findViewById(R.id.txtEnteredBy)

        txtReceivedFrom = findViewById(R.id.txtReceivedFrom)

        txtRefNo = findViewById(R.id.txtRefNo)

        txtRemark = findViewById(R.id.txtRemark)

        // Running the load in viewScope ties it to the destroy call in onDetachedFromWindow.
        viewScope.launch { initViewJob() }

        // This action tells the host that the fields are bound, so it can now push values through
        // setViewDetail.
        val viewDataIntent = Intent()
        viewDataIntent.action = "INVENTORY_CREATE_VIEW_ONCREATE"
        inflaterViewListener?.onInflaterViewCreate(viewDataIntent)
    }

    internal suspend fun initViewJob() {
        txtGrnDate.setOnClickListener(this)
        txtRemark.setOnClickListener(this)
        // The supplier list is copied into a fresh local list, so inserting the placeholder
        // changes only this copy.
        val supplierMasterList = mutableListOf<SupplierMaster>()
        supplierMasterList.addAll(mposCart.getSupplierMaster())
        val billNoDetail = mposCart.getBillNoDetail()
        // The placeholder with id -1 goes first, so a list of A and B becomes placeholder, A, B;
        // the selection callback turns id -1 back into a null supplierDetail.
        supplierMasterList.add(0,SupplierMaster(-1,
            context.getString(R.string.selectSupplier),context.getString(R.string.selectSupplier)))

        txtReceivedFrom.text = context.getString(R.string.selectSupplier)
        // Shows the stored GRN number, or the literal "1001" when grnNo is null.
        txtGrnNo.text = billNoDetail.grnNo?.toString() ?: "1001"
        // 11 is both the spinner id checked in the selection callback and the data type
        // getViewDetail uses for the supplier.
        setCustomSpinnerListener(txtReceivedFrom, supplierMasterList, 11)
    }

    /**
     * Clears the chosen supplier and restores the placeholder label and GRN number; it does not
     * rebind the dropdown, so the list given in initViewJob stays attached.
     */
    internal suspend fun resetView(){
        supplierDetail = null
        val supplierMasterList = mposCart.getSupplierMaster()
        val billNoDetail = mposCart.getBillNoDetail()
        supplierMasterList.add(0,
            SupplierMaster(-1,context.getString(R.string.selectSupplier),
                context.getString(R.string.selectSupplier)))
        txtReceivedFrom.text = context.getString(R.string.selectSupplier)
        txtGrnNo.text = billNoDetail.grnNo?.toString() ?: "1001"
    }

    fun getViewReference(): WeakReference<InflaterViewDetail> {
        return WeakReference(this)
    }

    /**
     * Each code picks one field to return; an unknown code yields an empty bundle, and 8074 yields
     * an empty bundle after starting a reset.
     */
    override fun getViewDetail(dataType: Int): Bundle {
        val viewDataBundle = Bundle()
        when(dataType){
            // selected supplier
            11->{
                viewDataBundle.putParcelable("SUPPLIER", supplierDetail as Parcelable?)
            }
            // GRN date and time
            9045->{
                viewDataBundle.putString("GRN_DATE_TIME", txtGrnDate.text.toString())
            }
            // remark
            1032->{
                // A remark equal to the default_amt string counts as unset and is sent as an empty
                // string.
                val remark = if( txtRemark.text.toString() == context.getString(R.string.default_amt) ){
                    ""
                }else{
                    txtRemark.text.toString()
                }
                viewDataBundle.putString("card_remark", remark)
            }
            // reference number
            1033->{
                val remark = if( txtRemark.text.toString() == context.getString(R.string.default_amt) ){
                    ""
                }else{
                    txtRemark.text.toString()
                }
                viewDataBundle.putString("REF_NO", remark)
            }
            // reset the view
            8074->{
                // The reset runs in a coroutine, so the fields may not be reset yet when the
                // caller receives the empty bundle.
                viewScope.launch { resetView() }
            }
        }
         return viewDataBundle
    }

    override fun setViewDetail(bundle: Bundle) {
        // Only the first matching key is applied, so a bundle holding both "salesdate" and
        // "card_remark" updates only the date.
        if (bundle.containsKey("salesdate")) {
            salesDate = Date(bundle.getLong("salesdate"))
            // The date part comes from the supplied millis but the time part from the current
            // clock; for example, a stored date with a current time of 14:05 shows that date
            // followed by 14:05.
            var dateTime = String.format(Locale.US, "%s %s", AppDataFormatter.formatSalesDate(salesDate),
                AppDataFormatter.getInventoryTime1(Date()))
            txtGrnDate.text = dateTime
        }else if(bundle.containsKey("user_authentication")){
            val user = bundle.getParcelable<com.telnoria.mpos.dao.User>("user_authentication")
            txtEnterBy.text = user?.name
        } else if (bundle.containsKey("card_remark")) {
            txtRemark.text = bundle.getString("card_remark")
        }
    }

    override fun onPopupWindowCreate(intent: Intent?) {
        TODO("not implemented")
    }

    override fun onPopupWindowProcess(view: View?) {

    }

    override fun onPopupWindowDismiss(intent: Intent) {
        // Only the apply action changes the field; the date and time extras are joined with a
        // single space, and a missing extra prints as "null" through %s.
        when(intent.action){
            "DATE_TIME_DROP_DOWN_PICKER_WINDOW_APPLY"->{
                val salesDate = intent.getStringExtra("PREF_DATE")
                val salesTime = intent.getStringExtra("PREF_TIME")
                var dateTime = String.format(Locale.US, "%s %s", salesDate, salesTime)
                txtGrnDate.text = dateTime
            }
        }
    }

    private fun dateTimeDialog() {
        // The current field text is parsed back into the preselected value for the picker,
        // alongside the millis from salesDate.
        val advOrderDateTime = AppDataFormatter.getAdvOrderDateTime(txtGrnDate.text.toString())
        val popupWindow = DateTimeSpinnerWindow(context, 1001,
            advOrderDateTime, salesDate!!.time, WeakReference(this))
        // The popup is 300 pixels wider than the date field and has a fixed height of 650.
        popupWindow.setWidth(txtGrnDate.width + 300)
        popupWindow.setHeight(650)
        popupWindow.showAsDropDown(txtGrnDate, 0, 0)
    }

    /**
     * Each tap builds a new popup over the same menuList; a choice writes its text into the
     * spinner and, for id 11, stores the supplier.
     */
    private fun setCustomSpinnerListener(
        spinner: TextView,
        menuList: List<SpinnerType>,
        viewType: Int
    ) {
        spinner.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View?) {
                val popupWindow = CustomPopupWindow(context, viewType)
                popupWindow.setAdapter(menuList, false)
                popupWindow.width = spinner.width
                popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
                popupWindow.showAsDropDown(spinner, 0, 0)
                popupWindow.setSpinnerItemSelectionListener(object :
                    SpinnerItemSelectionListener {
                    override fun onSpinnerItemSelected(
                        spinnerId: Int,
                        spinnerPosition: Int,
                        spinnerItem: SpinnerType
                    ) {
                        spinner.text = spinnerItem.spinnerText
                        when(spinnerId){
                            11->{
                                // the "select supplier" placeholder clears the selection
                                supplierDetail = if (spinnerItem.itemId == -1) null else spinnerItem
                            }
                        }
                    }
                })
            }
        })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Log.d(TAG, "onDetachedFromWindow()")
        // Destroying the scope stops any init or reset work still pending from the launches above.
        viewScope.destroy()
    }

    /**
     * Only the date and remark fields route here; the supplier field gets its own listener in
     * setCustomSpinnerListener.
     */
    override fun onClick(view: View?) {
        when(view?.id){
            R.id.txtGrnNoDate->{
                dateTimeDialog()
            }
            R.id.txtRemark->{
                val viewDataIntent = Intent()
                // Remark editing is handed to the host with an empty intent; setViewDetail accepts
                // a "card_remark" key to update this field.
                inflaterViewListener?.onInflaterViewProcess(txtRemark, viewDataIntent)
            }
        }
    }
}
