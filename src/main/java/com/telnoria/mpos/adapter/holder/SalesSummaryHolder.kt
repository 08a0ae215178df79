/*
 * Binds one row of a sales report filter list to a model that implements SalesReportFunc. The
 * model's reportType decides which concrete class it is cast to and which name field fills disc10.
 * perform must run before any click, because onClick and selectionListener read the lateinit
 * salesReportFunc and would throw UninitializedPropertyAccessException otherwise. Selection state
 * lives on the model, not the view, so it survives recycling: perform only paints that state,
 * while a click flips it, repaints the row, and passes the model and row position to the
 * SalesReports activity's listener.
 */
package com.telnoria.mpos.adapter.holder

import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.telnoria.mpos.R
import com.telnoria.mpos.dao.Customer
import com.telnoria.mpos.dao.Group1
import com.telnoria.mpos.dao.Group2
import com.telnoria.mpos.dao.MenuItem
import com.telnoria.mpos.dao.OrderSourceMaster
import com.telnoria.mpos.dao.Payment
import com.telnoria.mpos.dao.TranTypeMaster
import com.telnoria.mpos.dao.User
import com.telnoria.mpos.databinding.SalesItemDetailLayoutBinding
import com.telnoria.mpos.interfaces.SalesReportFunc
import com.telnoria.mpos.interfaces.SalesReportItemListener
import com.telnoria.mpos.view.activity.SalesReports

/**
 * The whole row root is the click target, and the holder is its own listener, so a click always
 * works on whatever model perform bound last.
 */
class SalesSummaryHolder(val salesItemDetailLayoutBinding: SalesItemDetailLayoutBinding) : RecyclerView.ViewHolder(salesItemDetailLayoutBinding.root),View.OnClickListener{
    /**
     * perform replaces this on every bind, so a reused holder never toggles the model of a row it
     * showed before.
     */
    private lateinit var salesReportFunc : SalesReportFunc

    init {
        // Registering once here is enough because the listener reads salesReportFunc when the
        // click happens, not when it is registered.
        salesItemDetailLayoutBinding.root.setOnClickListener(this)
    }

    fun perform(salesReportFunc: SalesReportFunc){
        this.salesReportFunc = salesReportFunc

        // Each report type stands for one model class, and each branch casts to it; a model whose
        // real class differs from its reportType throws ClassCastException. Types not listed reach
        // else and leave the row's text and background as they were.
        when(salesReportFunc.reportType){

            SalesReports.SALESREPORTFUNCTYPE.GROUP ->{
                setGroupDetail()
            }

            SalesReports.SALESREPORTFUNCTYPE.SUBGROUP ->{
                setGroup2Detail()
            }

            SalesReports.SALESREPORTFUNCTYPE.ITEM ->{
                setMenuItemDetail()
            }

            SalesReports.SALESREPORTFUNCTYPE.TRANSTYPE ->{
                setTransTypeDetail()
            }

            SalesReports.SALESREPORTFUNCTYPE.PAYMENT ->{
                setPaymentDetail()
            }

            // Cashier and waiter rows share the User model and both show its name field.
            SalesReports.SALESREPORTFUNCTYPE.CASHIER,SalesReports.SALESREPORTFUNCTYPE.WAITER ->{
                setUserDetailDetail()
            }

            SalesReports.SALESREPORTFUNCTYPE.CUSTOMER ->{
                setCustomerDetailDetail()
            }

            SalesReports.SALESREPORTFUNCTYPE.ORDERSOURCE -> {
                setOrderSourceDetail()
            }

            else -> {}

        }
    }

    // Toggles the selection of the bound item, then reports it to the activity
    override fun onClick(view: View?) {
        // This uses the same type-to-class mapping as perform, but calls the toggling variants.
        // For ORDERSOURCE the toggle is the overload of setOrderSourceDetail that takes the model
        // as a parameter.
        when(salesReportFunc.reportType){
            SalesReports.SALESREPORTFUNCTYPE.GROUP ->{
                setGroup1Background(salesReportFunc as Group1)
            }
            SalesReports.SALESREPORTFUNCTYPE.SUBGROUP ->{
                setGroup2Background(salesReportFunc as Group2)
            }
            SalesReports.SALESREPORTFUNCTYPE.ITEM ->{
                setMenuItemBackground(salesReportFunc as MenuItem)
            }
            SalesReports.SALESREPORTFUNCTYPE.TRANSTYPE  ->{
                setTranTypeBackground(salesReportFunc as TranTypeMaster)
            }
            SalesReports.SALESREPORTFUNCTYPE.PAYMENT ->{
                setPaymentBackground(salesReportFunc as Payment)
            }
            SalesReports.SALESREPORTFUNCTYPE.WAITER,SalesReports.SALESREPORTFUNCTYPE.CASHIER ->{
                setUserBackground(salesReportFunc as User)
            }
            SalesReports.SALESREPORTFUNCTYPE.CUSTOMER ->{
                setCustomerBackground(salesReportFunc as Customer)
            }

            SalesReports.SALESREPORTFUNCTYPE.ORDERSOURCE ->{
                setOrderSourceDetail(salesReportFunc as OrderSourceMaster)
            }
            else -> {}

        }

        // This runs after the toggle, so the listener already sees the flipped flag. For example,
        // clicking an unselected Customer sets isSelected to true, paints the row selected, and
        // then reports that Customer with true.
        selectionListener()
    }

    private fun selectionListener(){
        // Only a context that is a SalesReports activity is notified; any other context makes the
        // safe cast null and ?.let skips the call. Any exception thrown by the listener is caught
        // and printed instead of ending the click handler.
        try {
            val salesReportItemListener: SalesReportItemListener
           (itemView.context as? SalesReports)?.let {
               salesReportItemListener = it.salesReportItemListener
               // layoutPosition is the position from the last layout pass, which can differ from
               // the adapter position while updates are pending, and is RecyclerView.NO_POSITION
               // (-1) if the row is not laid out.
               salesReportItemListener.onSalesReportItemListener(salesReportFunc,layoutPosition)
           }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This is display-only. It paints the current isSelected state of an order source and never
     * changes it; the text comes from orderSourceTypeName.
     */
    private fun setOrderSourceDetail(){
        val orderSourceMaster = salesReportFunc as OrderSourceMaster
        salesItemDetailLayoutBinding.disc10.text = orderSourceMaster.orderSourceTypeName
        if(orderSourceMaster.isSelected){
            setBackground(true)
            salesItemDetailLayoutBinding.disc10.setTextColor(ContextCompat.getColor(itemView.context,R.color.white_color))
        }else{
            setBackground(false)
            salesItemDetailLayoutBinding.disc10.setTextColor(ContextCompat.getColor(itemView.context,R.color.colorAccent))
        }
    }

    /**
     * This toggles the model flag and the look together. A selected source becomes unselected with
     * accent text, and an unselected one becomes selected with white text. Because the flag is
     * written back, a later perform on a recycled holder repaints the same state.
     */
    private fun setOrderSourceDetail(orderSourceMaster:OrderSourceMaster){
        if(orderSourceMaster.isSelected){
            setBackground(false)
            salesItemDetailLayoutBinding.disc10.setTextColor(ContextCompat.getColor(itemView.context,R.color.colorAccent))
            orderSourceMaster.isSelected = false
        }else{
            setBackground(true)
            salesItemDetailLayoutBinding.disc10.setTextColor(ContextCompat.getColor(itemView.context,R.color.white_color))
            orderSourceMaster.isSelected = true
        }
    }

    /**
     * This is display-only and shows customerName, with white text and the selected drawable when
     * isSelected is true, and accent text and the unselected drawable otherwise.
     */
    private fun setCustomerDetailDetail(){
        val customer = salesReportFunc as Customer
        salesItemDetailLayoutBinding.disc10.text = customer.customerName
        if(customer.isSelected){
            setBackground(true)
            salesItemDetailLayoutBinding.disc10.setTextColor(ContextCompat.getColor(itemView.context,R.color.white_color))
        }else{
            setBackground(false)
            salesItemDetailLayoutBinding.disc10.setTextColor(ContextCompat.getColor(itemView.context,R.color.colorAccent))
        }
    }

    /**
     * This flips the customer's plain isSelected flag and repaints to match the new value.
     */
    private fun setCustomerBackground(customer: Customer){
        if(customer.isSelected){
            setBackground(false)
            salesItemDetailLayoutBinding.disc10.setTextColor(ContextCompat.getColor(itemView.context,R.color.colorAccent))
            customer.isSelected = false
        }else{
            setBackground(true)
            salesItemDetailLayoutBinding.disc10.setTextColor(ContextCompat.getColor(itemView.context,R.color.white_color))
            customer.isSelected = true
        }
    }

    /**
     * User rows show name; this method paints without changing the flag.
     */
    private fun setUserDetailDetail(){
        val user = salesReportFunc as User
        salesItemDetailLayoutBinding.disc10.text = user.name
        if(user.isSelected){
            setBackground(true)
            salesItemDetailLayoutBinding.disc10.setTextColor(ContextCompat.getColor(itemView.context,R.color.white_color))
        }else{
            setBackground(false)
            salesItemDetailLayoutBinding.disc10.setTextColor(ContextCompat.getColor(itemView.context,R.color.colorAccent))
        }
    }

    /**
     * This toggles a User's isSelected. The same object serves both cashier and waiter reports, so
     * flipping it affects whichever report type bound it.
     */
    private fun setUserBackground(user: User){
        if(user.isSelected){
            setBackground(false)
            salesItemDetailLayoutBinding.disc10.setTextColor(ContextCompat.getColor(itemView.context,R.color.colorAccent))
            user.isSelected = false
        }else{
            setBackground(true)
            salesItemDetailLayoutBinding.disc10.setTextColor(ContextCompat.getColor(itemView.context,R.color.white_color))
            user.isSelected = true
        }
    }

    private fun setPaymentDetail(){
        val payment = salesReportFunc as Payment
        salesItemDetailLayoutBinding.disc10.text = payment.paymentName
        // isSelected here is a holder read with get(). The !! throws NullPointerException if its
        // value is null, so a Payment must carry a non-null value before it is bound.
        if(payment.isSelected.get()!!){
            setBackground(true)
            salesItemDetailLayoutBinding.disc10.setTextColor(ContextCompat.getColor(itemView.context,R.color.white_color))
        }else{
            setBackground(false)
            salesItemDetailLayoutBinding.disc10.setTextColor(ContextCompat.getColor(itemView.context,R.color.colorAccent))
        }
    }

    /**
     * This inverts the value inside the payment's holder with set() instead of reassigning a
     * property, and repaints the row to match.
     */
    private fun setPaymentBackground(payment: Payment){
        if(payment.isSelected.get()!!){
            setBackground(false)
            salesItemDetailLayoutBinding.disc10.setTextColor(ContextCompat.getColor(itemView.context,R.color.colorAccent))
            // Writing through set() keeps the new state on the model the listener receives next.
            payment.isSelected.set(false)
        }else{
            setBackground(true)
            salesItemDetailLayoutBinding.disc10.setTextColor(ContextCompat.getColor(itemView.context,R.color.white_color))
            payment.isSelected.set(true)
        }
    }

    /**
     * Transaction type rows read their flag through get()!! as Payment does, so a null value
     * throws; the text is tranTypeName.
     */
    private fun setTransTypeDetail(){
        val tranTypeMaster = salesReportFunc as TranTypeMaster
        salesItemDetailLayoutBinding.disc10.text = tranTypeMaster.tranTypeName
        if(tranTypeMaster.isSelected.get()!!){
            setBackground(true)
            salesItemDetailLayoutBinding.disc10.setTextColor(ContextCompat.getColor(itemView.context,R.color.white_color))
        }else{
            setBackground(false)
            salesItemDetailLayoutBinding.disc10.setTextColor(ContextCompat.getColor(itemView.context,R.color.colorAccent))
        }
    }

    /**
     * This toggles the TranTypeMaster holder value and repaints. The order is repaint first, then
     * store, and both happen before selectionListener reports the row.
     */
    private fun setTranTypeBackground(tranType: TranTypeMaster){
        if(tranType.isSelected.get()!!){
            setBackground(false)
            salesItemDetailLayoutBinding.disc10.setTextColor(ContextCompat.getColor(itemView.context,R.color.colorAccent))
            tranType.isSelected.set(false)
        }else{
            setBackground(true)
            salesItemDetailLayoutBinding.disc10.setTextColor(ContextCompat.getColor(itemView.context,R.color.white_color))
            tranType.isSelected.set(true)
        }
    }

    /**
     * Menu item rows show itemEname and use a plain Boolean flag, so no null check applies.
     */
    private fun setMenuItemDetail(){
        val menuItem = salesReportFunc as MenuItem
        salesItemDetailLayoutBinding.disc10.text = menuItem.itemEname
        if(menuItem.isSelected){
            setBackground(true)
            salesItemDetailLayoutBinding.disc10.setTextColor(ContextCompat.getColor(itemView.context,R.color.white_color))
        }else{
            setBackground(false)
            salesItemDetailLayoutBinding.disc10.setTextColor(ContextCompat.getColor(itemView.context,R.color.colorAccent))
        }
    }

    /**
     * This flips MenuItem.isSelected and repaints. Selected rows use the selected left drawable
     * with white text; the rest use the unselected drawable with accent text.
     */
    private fun setMenuItemBackground(menuItem: MenuItem){
        if(menuItem.isSelected){
            setBackground(false)
            salesItemDetailLayoutBinding.disc10.setTextColor(ContextCompat.getColor(itemView.context,R.color.colorAccent))
            menuItem.isSelected = false
        }else{
            setBackground(true)
            salesItemDetailLayoutBinding.disc10.setTextColor(ContextCompat.getColor(itemView.context,R.color.white_color))
            menuItem.isSelected = true
        }
    }

    /**
     * Subgroup rows show group2Ename; like Payment, Group2 keeps its flag in a holder read with
     * get()!!.
     */
    private fun setGroup2Detail(){
        val group2 = salesReportFunc as Group2
        salesItemDetailLayoutBinding.disc10.text = group2.group2Ename
        if(group2.isSelected.get()!!){
            setBackground(true)
            salesItemDetailLayoutBinding.disc10.setTextColor(ContextCompat.getColor(itemView.context,R.color.white_color))
        }else{
            setBackground(false)
            salesItemDetailLayoutBinding.disc10.setTextColor(ContextCompat.getColor(itemView.context,R.color.colorAccent))
        }
    }

    /**
     * This toggles the Group2 holder value and repaints in one step, mirroring
     * setTranTypeBackground.
     */
    private fun setGroup2Background(group2: Group2){
        if(group2.isSelected.get()!!){
            setBackground(false)
            salesItemDetailLayoutBinding.disc10.setTextColor(ContextCompat.getColor(itemView.context,R.color.colorAccent))
            group2.isSelected.set(false)
        }else{
            setBackground(true)
            salesItemDetailLayoutBinding.disc10.setTextColor(ContextCompat.getColor(itemView.context,R.color.white_color))
            group2.isSelected.set(true)
        }
    }

    /**
     * Top-level group rows show group1Ename and paint from the plain isSelected flag.
     */
    private fun setGroupDetail(){
        val group = salesReportFunc as Group1
        salesItemDetailLayoutBinding.disc10.text = group.group1Ename
        if(group.isSelected){
            setBackground(true)
            salesItemDetailLayoutBinding.disc10.setTextColor(ContextCompat.getColor(itemView.context,R.color.white_color))
        }else{
            setBackground(false)
            salesItemDetailLayoutBinding.disc10.setTextColor(ContextCompat.getColor(itemView.context,R.color.colorAccent))
        }
    }

    /**
     * This flips Group1.isSelected and repaints, so the next bind of this model shows the new
     * state.
     */
    private fun setGroup1Background(group1: Group1){
        if(group1.isSelected){
            setBackground(false)
            salesItemDetailLayoutBinding.disc10.setTextColor(ContextCompat.getColor(itemView.context,R.color.colorAccent))
            group1.isSelected = false
        }else{
            setBackground(true)
            salesItemDetailLayoutBinding.disc10.setTextColor(ContextCompat.getColor(itemView.context,R.color.white_color))
            group1.isSelected = true
        }
    }

    /**
     * Every selection repaint in this holder goes through here, and it uses only the left-side
     * drawables, so changing the row shape for all report types means changing this one call.
     */
    private fun setBackground(status : Boolean){
        setLeftSideView(status)
    }

    private fun setLeftSideView(status: Boolean){
        if(status){
            salesItemDetailLayoutBinding.salesGrid.background = ContextCompat.getDrawable(itemView.context,R.drawable.left_view_selected)
        }else{
            salesItemDetailLayoutBinding.salesGrid.background = ContextCompat.getDrawable(itemView.context,R.drawable.left_view_unselected)
        }
    }

    /**
     * This method follows the same selected/unselected pattern as setLeftSideView but uses the
     * right-side drawables on the same salesGrid view.
     */
    private fun setRightSideView(status: Boolean){
        if(status){
            salesItemDetailLayoutBinding.salesGrid.background = ContextCompat.getDrawable(itemView.context,R.drawable.rigth_view_selected)
        }else{
            salesItemDetailLayoutBinding.salesGrid.background = ContextCompat.getDrawable(itemView.context,R.drawable.right_view_unselected)
        }
    }

}
