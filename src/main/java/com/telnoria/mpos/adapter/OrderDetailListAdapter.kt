/*
 * Shows delivery orders as cards, one per OrderDetail, and reports taps back to an order selection
 * listener. The adapter owns a mutable list that addDetail replaces and clearDetail empties;
 * neither calls a notify method, so callers must refresh the RecyclerView after changing it. Each
 * OrderListHolder remembers the order it last bound so its click handler can pass that order and
 * its layout position to the listener, which it reaches through a weak reference. Binding formats
 * dates and customer text and fills an elapsed-time badge whose color and caption depend on cancel
 * state, stage and time spent in that stage.
 */
package com.telnoria.mpos.adapter

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.telnoria.mpos.R
import com.telnoria.mpos.dao.OrderDetail
import com.telnoria.mpos.interfaces.OrderSelectionListener1
import com.telnoria.mpos.misc.AppDataFormatter
import com.telnoria.mpos.utils.AppUtils
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date

class OrderDetailListAdapter(private val context: Context,
                        private val orderSelectionListener: OrderSelectionListener1,
                        orderDetailList: MutableList<OrderDetail>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var layoutInflater: LayoutInflater
    /**
     * Set in init to the caller's own list rather than a copy, so clearDetail and addDetail also
     * change the list the caller passed in.
     */
    private val orderDetailList: MutableList<OrderDetail>
    /**
     * The click handler reads the listener through this reference and does nothing when get
     * returns null.
     */
    internal val OrderSelectionListenerWeakReference: WeakReference<OrderSelectionListener1>

    fun clearDetail() {
        orderDetailList.clear()
    }

    /**
     * Clears before copying, so passing the list returned by getDetail, which is this same list,
     * leaves it empty.
     */
    fun addDetail(orderDetailList: List<OrderDetail>) {
        this.orderDetailList.clear()
        this.orderDetailList.addAll(orderDetailList)

    }

    /**
     * Returns the live backing list, so changes made through it show on the next refresh.
     */
    fun getDetail(): List<OrderDetail> {
        return orderDetailList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every row uses one layout and holder type, which is why getItemViewType is not
        // overridden.
        val viewItem = layoutInflater
            .inflate(R.layout.customer_with_order_layout, parent, false)
        return OrderListHolder(viewItem)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? OrderListHolder)?.bind(orderDetailList[position])
    }

    override fun getItemCount(): Int {
        return orderDetailList.size
    }

    inner class OrderListHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {
        private val tvOrderID: TextView = rootView.findViewById(R.id.lbl_orderId)
        private val tvCustomerName: TextView = rootView.findViewById(R.id.lbl_customer_name)
        private val tvPhoneNumber: TextView = rootView.findViewById(R.id.lbl_phone_number)
        private val tvAddressOne: TextView = rootView.findViewById(R.id.lbl_customer_address1)
        private val tvDeliveryTime: TextView = rootView.findViewById(R.id.lbl_customer_delivery_time)
        private val tvDeliveryDate: TextView = rootView.findViewById(R.id.lbl_customer_delivery_date)
        private val tvOrderTime: TextView = rootView.findViewById(R.id.lbl_customer_order_time)
        private val tvOrderDate: TextView = rootView.findViewById(R.id.lbl_customer_order_date)
        private val tvElapsedTime: TextView = rootView.findViewById(R.id.lbl_customer_elapsed_time)
        private val tvOrderSource: TextView = rootView.findViewById(R.id.lbl_order_source)
        private val tvOrderTakenBy: TextView = rootView.findViewById(R.id.lbl_order_taken_by)
        private val tvOrderRemark: TextView = rootView.findViewById(R.id.lbl_order_remark)
        private var hmdOrder: OrderDetail? = null

        init {
            // hmdOrder is read at click time, so the listener receives whichever order this holder
            // bound last, along with its current layoutPosition.
            rootView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (null != OrderSelectionListenerWeakReference.get()) {
                        OrderSelectionListenerWeakReference.get()!!.onSelectedOrder(hmdOrder!!, layoutPosition)
                    }
                }
            })
        }

        fun bind(order: OrderDetail) {
            hmdOrder = order
            val context = itemView.context
            var orderNoText = context.getString(R.string.hmd_order_no_text) + " : " + order.tableAutoID

            // transDate and deliveryDate are treated as epoch milliseconds by Date(Long); the same
            // date yields both the date text and the time text.
            val orderDate = context.getString(R.string.hmd_order_Date) + " " + AppDataFormatter.formatSalesDate(Date(order.transDate))
            val orderT = context.getString(R.string.hmd_order_time) + " " + AppDataFormatter.getDateTimeFormat(Date(order.transDate))
            val deliveryDate = context.getString(R.string.hmd_delivery_date) + " : " + AppDataFormatter.formatSalesDate(Date(order.deliveryDate))
            val deliveryT = context.getString(R.string.hmd_delivery_time) + " : " + AppDataFormatter.getDateTimeFormat(Date(order.deliveryDate))

            val elapsedCal = Calendar.getInstance()
            // Current wall-clock time in epoch milliseconds, compared with stageTranDate below; a
            // stage entered 5 minutes ago gives diff 300000.
            val currentTime = elapsedCal.time.time
            // time spent in the current stage, in milliseconds
            val diff = currentTime - order.stageTranDate

            // The priority thresholds are read on every bind and fall back to 10 and 30 when the
            // keys are absent; they go to getColorBasedOnMinutes together with diff to choose the
            // badge color resource.
            val sharedPref: SharedPreferences = context.getSharedPreferences("MPOS_SECURE_PREF", Context.MODE_PRIVATE)
            val mediumLimit = sharedPref.getInt("medium_priority",10)
            val highLimit = sharedPref.getInt("high_priority",30)

            // A successState of -1 takes precedence over every stage, showing a
            // white-on-error-color cancelled badge without a timer.
            if (order.successState == -1) {
                tvElapsedTime.setVisibility(View.VISIBLE)
                val cancelled = context.getString(R.string.order_cancelled)
                tvElapsedTime.setBackgroundColor(ResourcesCompat.getColor(context.resources, R.color.error_color, null))
                tvElapsedTime.setTextColor(Color.WHITE)
                tvElapsedTime.setText(cancelled)
            } else {
                // Stages 1, 3 and 2 share the same logic and differ only in caption; text turns
                // white when the chosen color is the red or orange resource, and black for any
                // other color.
                if (order.stageId == 1) {
                    val bgColor = AppUtils.getColorBasedOnMinutes(diff, mediumLimit, highLimit)
                    tvElapsedTime.setVisibility(View.VISIBLE)
                    val kitchenElapsed = "${context.getString(R.string.in_kitchen)}: ${AppUtils.formatToDigitalClock(diff)}"
                    tvElapsedTime.setBackgroundColor(ResourcesCompat.getColor(context.resources, bgColor, null))
                    tvElapsedTime.setTextColor(if (bgColor == R.color.hmd_red_color || bgColor == R.color.hmd_orange_color) Color.WHITE else Color.BLACK)
                    tvElapsedTime.setText(kitchenElapsed)
                } else if (order.stageId == 3) {
                    val bgColor: Int = AppUtils.getColorBasedOnMinutes(diff, mediumLimit, highLimit)
                    tvElapsedTime.setVisibility(View.VISIBLE)
                    val kitchenElapsed: String = "${context.getString(R.string.with_driver)}: ${AppUtils.formatToDigitalClock(diff)}"
                    tvElapsedTime.setBackgroundColor(ResourcesCompat.getColor(context.resources, bgColor, null))
                    tvElapsedTime.setTextColor(if (bgColor == R.color.hmd_red_color || bgColor == R.color.hmd_orange_color) Color.WHITE else Color.BLACK)
                    tvElapsedTime.setText(kitchenElapsed)
                } else if (order.stageId == 2) {
                    val bgColor = AppUtils.getColorBasedOnMinutes(diff, mediumLimit, highLimit)
                    tvElapsedTime.setVisibility(View.VISIBLE)
                    val kitchenElapsed = "${context.getString(R.string.order_ready)}: ${AppUtils.formatToDigitalClock(diff)}"
                    tvElapsedTime.setBackgroundColor(ResourcesCompat.getColor(context.resources, bgColor, null))
                    tvElapsedTime.setTextColor(if (bgColor == R.color.hmd_red_color || bgColor == R.color.hmd_orange_color) Color.WHITE else Color.BLACK)
                    tvElapsedTime.setText(kitchenElapsed)
                } else if (order.stageId == 6) {
                    // Stage 6 shows a fixed delivered badge on green, with no elapsed timer.
                    tvElapsedTime.setVisibility(View.VISIBLE)
                    val orderDelivered = context.getString(R.string.order_delivered)
                    tvElapsedTime.setBackgroundColor(ResourcesCompat.getColor(context.resources, R.color.green_color, null))
                    tvElapsedTime.setTextColor(Color.WHITE)
                    tvElapsedTime.setText(orderDelivered)
                } else {
                    // Any other stage hides the badge; each branch sets visibility itself so a
                    // recycled row never keeps the badge from its previous order.
                    tvElapsedTime.setVisibility(View.GONE)
                }
            }

            // A null phone number or area name becomes an empty string after its label instead of
            // being omitted.
            val phoneNumber = context.getString(R.string.tel_text) + (order.customerPhoneNumber ?: "")
            val area = context.getString(R.string.lblArea) + (order.areaName ?: "")
            val source = context.getString(R.string.hmdSource) + order.orderSourceName
            val takenBy = context.getString(R.string.order_taken_text) + order.orderTakenBy

            tvOrderID.text = orderNoText
            tvCustomerName.text = order.customerName
            tvPhoneNumber.text = phoneNumber
            tvAddressOne.text = area
            tvDeliveryDate.text = deliveryDate
            tvDeliveryTime.text = deliveryT
            tvOrderTime.text = orderT
            tvOrderDate.text = orderDate
            tvOrderSource.text = source
            tvOrderTakenBy.text = takenBy
            // An empty remark clears the text, so a recycled row does not show the previous
            // order's remark.
            if (order.remark.isNotEmpty()) {
                tvOrderRemark.text = context.getString(R.string.remark) + " : " + order.remark
            } else {
                tvOrderRemark.text = ""
            }
        }
    }

    /**
     * Assigns the three properties declared above without initializers; Kotlin requires them to be
     * set here before any member uses them.
     */
    init {
        layoutInflater = LayoutInflater.from(context)
        this.orderDetailList = orderDetailList
        OrderSelectionListenerWeakReference = WeakReference(orderSelectionListener)
    }
}
