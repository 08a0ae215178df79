/*
 * Lists orders in a RecyclerView, one customer_with_order_layout card per HMDOrder held in the
 * public data list. Each bind fills the card's labels from the order, choosing delivery or pickup
 * times by order type, and shows a status badge whose text and colours depend on cancellation and
 * stage id, with an elapsed-time clock for stages 1, 2 and 3. Elapsed time runs from the stage
 * date, or the transaction date when that is absent, and is coloured against thresholds read from
 * shared preferences. A tap reports the bound order and its position to a weakly held
 * OrderSelectionListener.
 */
package com.telnoria.mpos.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoria.mpos.R;
import com.telnoria.mpos.interfaces.OrderSelectionListener;
import com.telnoria.mpos.misc.AppDataFormatter;
import com.telnoria.mpos.misc.HMDOrder;
import com.telnoria.mpos.utils.AppUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderViewHolder> {
    /**
     * Held weakly so the adapter does not keep the listener alive; each holder gets this same
     * reference, and taps are dropped once the listener is collected.
     */
    private WeakReference<OrderSelectionListener> OrderSelectionListenerWeakReference;
    private Context context;
    /**
     * Filled directly by outside code; only clear() here sends a change notice, so anyone who adds
     * to this list must notify the adapter.
     */
    public ArrayList<HMDOrder> data = new ArrayList<>();
    private LayoutInflater layoutInflater;

    public OrderListAdapter(Context context, OrderSelectionListener OrderSelectionListener) {
        this.OrderSelectionListenerWeakReference = new WeakReference<>(OrderSelectionListener);
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public OrderListAdapter.OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.customer_with_order_layout, parent, false);
        return new OrderListAdapter.OrderViewHolder(view, OrderSelectionListenerWeakReference);
    }

    /**
     * Without the notify call the RecyclerView would still try to bind old positions against the
     * now-empty list.
     */
    public void clear() {
        this.data.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(OrderListAdapter.OrderViewHolder holder, int position) {
        HMDOrder order = data.get(position);
        holder.bind(order);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    static class OrderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvOrderID;
        private TextView tvCustomerName;
        private TextView tvPhoneNumber;
        private TextView tvAddressOne;
        private TextView tvDeliveryTime;
        private TextView tvDeliveryDate;
        private TextView tvOrderTime;
        private TextView tvOrderDate;
        private TextView tvElapsedTime,tvOrderSource,tvOrderTakenBy,tvOrderRemark;
        private HMDOrder hmdOrder;
        private WeakReference<OrderSelectionListener> OrderSelectionListenerWeakReference;

        OrderViewHolder(View itemView, WeakReference<OrderSelectionListener> OrderSelectionListenerWeakReference) {
            super(itemView);
            this.OrderSelectionListenerWeakReference = OrderSelectionListenerWeakReference;
            tvOrderID = (TextView) itemView.findViewById(R.id.lbl_orderId);
            tvCustomerName = (TextView) itemView.findViewById(R.id.lbl_customer_name);
            tvPhoneNumber = (TextView) itemView.findViewById(R.id.lbl_phone_number);
            tvAddressOne = (TextView) itemView.findViewById(R.id.lbl_customer_address1);
            tvDeliveryTime = (TextView) itemView.findViewById(R.id.lbl_customer_delivery_time);
            tvDeliveryDate = (TextView) itemView.findViewById(R.id.lbl_customer_delivery_date);
            tvOrderTime = (TextView) itemView.findViewById(R.id.lbl_customer_order_time);
            tvOrderDate = (TextView) itemView.findViewById(R.id.lbl_customer_order_date);
            tvElapsedTime = (TextView) itemView.findViewById(R.id.lbl_customer_elapsed_time);
            tvOrderSource = (TextView) itemView.findViewById(R.id.lbl_order_source);
            tvOrderTakenBy = (TextView) itemView.findViewById(R.id.lbl_order_taken_by);
            tvOrderRemark = (TextView) itemView.findViewById(R.id.lbl_order_remark);

            // The whole card is the tap target; onClick reports the order saved by the last bind.
            itemView.setOnClickListener(this);
        }

        void bind(HMDOrder Order) {
            this.hmdOrder = Order;
            Context context = itemView.getContext();

            // Order times are passed to new Date(long), so they are read as epoch milliseconds.
            String orderId = this.getString(R.string.hmd_order_no_text) + " : " + Order.getTableAutoID();
            String orderDate = this.getString(R.string.hmd_order_Date) + " " + AppDataFormatter.formatSalesDate(new Date(Order.getTransDate()));
            String orderTime = this.getString(R.string.hmd_order_time) + " " + AppDataFormatter.getDateTimeFormat(new Date(Order.getTransDate()));
            String deliveryDate, deliveryTime;

            // Delivery orders show the delivery time; every other order shows the pickup time
            // under pickup labels.
            if (Order.isDeliveryType()) {
                deliveryDate = context.getString(R.string.hmd_delivery_date) + " : " + AppDataFormatter.formatSalesDate(new Date(Order.getDeliveryTime()));
                deliveryTime = context.getString(R.string.hmd_delivery_time) + " : " + AppDataFormatter.getDateTimeFormat(new Date(Order.getDeliveryTime()));
            } else {
                deliveryDate = context.getString(R.string.hmd_pickup_date) + " : " + AppDataFormatter.formatSalesDate(new Date(Order.getPickupTime()));
                deliveryTime = context.getString(R.string.hmd_pickup_time) + " : " + AppDataFormatter.getDateTimeFormat(new Date(Order.getPickupTime()));
            }

            // A null stage date falls back to the transaction date as the start of the elapsed
            // clock.
            long trabDate = Order.getStageTranDate() == null ? Order.getTransDate() : Order.getStageTranDate();
            Date currentDate = Calendar.getInstance().getTime();
            // diff is in milliseconds: a base time 600,000 ms before now gives diff 600,000, ten
            // minutes, and both the colour lookup and the clock text receive it.
            long diff = currentDate.getTime() - trabDate;



            // Thresholds come from the MPOS_SECURE_PREF file, falling back to 10 and 30 when the
            // keys were never stored; both go to getColorBasedOnMinutes with diff.
            SharedPreferences sharedPreferences = context.getSharedPreferences("MPOS_SECURE_PREF", Context.MODE_PRIVATE);
            int mediumPriority = sharedPreferences.getInt("medium_priority", 10);
            int highPriority = sharedPreferences.getInt("high_priority", 30);

            // Set tvElapsedTime and change its background color and visibility if Order is cancelled
            if (Order.getCancelled()) {
                // Cancellation is checked before any stage, so a cancelled order shows the
                // cancelled badge even when its stage id is 1, 2, 3 or 6.
                tvElapsedTime.setVisibility(View.VISIBLE);

                String orderCancelled = context.getString(R.string.order_cancelled);
                tvElapsedTime.setBackgroundColor(ResourcesCompat.getColor(context.getResources(), R.color.error_color, null));
                tvElapsedTime.setTextColor(Color.WHITE);
                tvElapsedTime.setText(orderCancelled);
            }else if(Order.getStageID() == 1){
                // The helper returns a colour resource id, not a colour, which is why it goes
                // through ResourcesCompat.getColor and is compared against R.color ids below.
                int rgb = AppUtils.Companion.getColorBasedOnMinutes(diff, mediumPriority, highPriority);
                tvElapsedTime.setVisibility(View.VISIBLE);
                String appendText = context.getString(R.string.in_kitchen) + ": " + AppUtils.Companion.formatToDigitalClock(diff);
                tvElapsedTime.setBackgroundColor(ResourcesCompat.getColor(context.getResources(), rgb, null));
                // White text is used only on the red and orange resources; any other colour the
                // helper returns gets black text.
                tvElapsedTime.setTextColor(rgb == R.color.hmd_red_color || rgb == R.color.hmd_orange_color ? Color.WHITE : Color.BLACK);
                tvElapsedTime.setText(appendText);
            }else if(Order.getStageID() == 3){
                int rgb = AppUtils.Companion.getColorBasedOnMinutes(diff, mediumPriority, highPriority);
                tvElapsedTime.setVisibility(View.VISIBLE);
                String appendText = context.getString(R.string.with_driver) + ": " + AppUtils.Companion.formatToDigitalClock(diff);
                tvElapsedTime.setBackgroundColor(ResourcesCompat.getColor(context.getResources(), rgb, null));
                tvElapsedTime.setTextColor(rgb == R.color.hmd_red_color || rgb == R.color.hmd_orange_color ? Color.WHITE : Color.BLACK);
                tvElapsedTime.setText(appendText);
            }else if(Order.getStageID() == 2){
                int rgb = AppUtils.Companion.getColorBasedOnMinutes(diff, mediumPriority, highPriority);
                tvElapsedTime.setVisibility(View.VISIBLE);
                String appendText = context.getString(R.string.order_ready) + ": " + AppUtils.Companion.formatToDigitalClock(diff);
                 tvElapsedTime.setBackgroundColor(ResourcesCompat.getColor(context.getResources(), rgb, null));
                tvElapsedTime.setTextColor(rgb == R.color.hmd_red_color || rgb == R.color.hmd_orange_color ? Color.WHITE : Color.BLACK);
                tvElapsedTime.setText(appendText);
            }else if(Order.getStageID() == 6){
                tvElapsedTime.setVisibility(View.VISIBLE);

                String orderCancelled = context.getString(R.string.order_delivered);
                tvElapsedTime.setBackgroundColor(ResourcesCompat.getColor(context.getResources(), R.color.green_color, null));
                tvElapsedTime.setTextColor(Color.WHITE);
                tvElapsedTime.setText(orderCancelled);
            } else {
                // Holders are recycled, so hiding the badge here keeps a row from showing an
                // earlier order's badge; every visible branch likewise sets visibility,
                // background, text colour and text together.
                tvElapsedTime.setVisibility(View.GONE);
            }

            // Unlike the order and date lines above, these prefixes are joined with no added
            // separator, so any spacing must come from the string resources.
            String orderPhoneNumber = getString(R.string.tel_text) + Order.getCustomerPhoneNumber();
            String areaName = getString(R.string.lblArea) + Order.getAreaName();
            String orderSource = getString(R.string.hmdSource) + Order.getOrderSourceName();
            String orderTaken = getString(R.string.order_taken_text) + Order.getOrderTakenBy();

            tvOrderID.setText(orderId);
            tvCustomerName.setText(Order.getCustomerName());
            tvPhoneNumber.setText(orderPhoneNumber);
            tvAddressOne.setText(areaName);
            tvDeliveryTime.setText(deliveryTime);
            tvDeliveryDate.setText(deliveryDate);
            tvOrderTime.setText(orderTime);
            tvOrderDate.setText(orderDate);
            tvOrderSource.setText(orderSource);
            tvOrderTakenBy.setText(orderTaken);
            tvOrderRemark.setText(Order.getRemark());

        }

        @Override
        public void onClick(View v) {
            // hmdOrder is the order from the most recent bind, so a recycled holder reports what
            // it now shows, with its position from the last layout pass.
            if (OrderSelectionListenerWeakReference != null && OrderSelectionListenerWeakReference.get() != null ) {
                OrderSelectionListenerWeakReference.get().onSelectedOrder(hmdOrder, getLayoutPosition());
            }
        }

        /**
         * Reads strings through the row's own context, the same one bind fetches, so this helper
         * and the context.getString calls give identical results.
         */
        private String getString(int id) {
            return itemView.getContext().getString(id);
        }
    }


}
