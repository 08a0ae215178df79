/*
 * Lists customers as cards showing name, first phone line and the number of addresses found. Each
 * card is highlighted when the customer's isSelected flag is set. Rows read from the public data
 * list, and the same list object is given to liveData at construction. Taps go through a shared
 * weak reference to a CustomerSelectionListener, together with the customer and the row position.
 */
package com.telnoria.mpos.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoria.mpos.R;
import com.telnoria.mpos.dao.Customer;
import com.telnoria.mpos.interfaces.CustomerSelectionListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CustomerListAdapter extends RecyclerView.Adapter<CustomerListAdapter.CustomMenuViewHolder> {

    public ArrayList<Customer> data = new ArrayList<>();
    /**
     * Holds the very same ArrayList as data, so changes through either one are seen by the other,
     * but observers are not notified.
     */
    public MutableLiveData<List<Customer>> liveData = new MutableLiveData<>();
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Held weakly, so the adapter does not keep the listener alive. Taps after it is collected do
     * nothing.
     */
    private WeakReference<CustomerSelectionListener> customerSelectionListenerWeakReference;

    public CustomerListAdapter(Context context,CustomerSelectionListener  customerSelectionListener) {
        liveData.setValue(data);
        customerSelectionListenerWeakReference = new WeakReference<>(customerSelectionListener);
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public CustomMenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.customer_holder_layout, parent, false);
        return new CustomMenuViewHolder(view, customerSelectionListenerWeakReference);
    }

    /**
     * Empties the shared list and redraws every row. Because liveData holds this same list, its
     * value becomes empty as well.
     */
    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull CustomMenuViewHolder holder, int position) {
        holder.bind(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Each holder reports taps through the same weak listener reference its adapter holds.
     */
    static class CustomMenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private Customer customer;
        private WeakReference<CustomerSelectionListener> customerSelectionListenerWeakReference;
        private TextView tvCustomerName;
        private TextView tvPhoneNumber;
        private TextView tvNumberOfAddress;
        private CardView cardView;

        CustomMenuViewHolder(View v, WeakReference<CustomerSelectionListener> customerSelectionListenerWeakReference) {
            super(v);
            this.customerSelectionListenerWeakReference = customerSelectionListenerWeakReference;
            tvCustomerName = v.findViewById(R.id.customer_name);
            tvPhoneNumber = v.findViewById(R.id.customer_phone);
            tvNumberOfAddress = v.findViewById(R.id.customer_address);
            cardView = v.findViewById(R.id.root_view);
            v.setOnClickListener(this);
        }

        /**
         * The adapter only reads isSelected and never changes it, so a change in highlight needs
         * the list updated and rebound.
         */
        void bind(Customer customer) {
            if (customer != null) {
                this.customer = customer;
                // Both branches set the card background and all three text colors because rows are
                // recycled. Without this, a row first bound as selected would keep its white text
                // when reused for an unselected customer.
                if (customer.isSelected) {
                    final TypedValue typedValue = new TypedValue();
                    // Resolves the theme's color_normal attribute, following references, and uses
                    // typedValue.data as the color int.
                    cardView.getContext().getTheme().resolveAttribute(R.attr.color_normal, typedValue, true);
                    int normalColor = typedValue.data;
                    cardView.setCardBackgroundColor(normalColor);
                    tvCustomerName.setTextColor(Color.WHITE);
                    tvPhoneNumber.setTextColor(Color.WHITE);
                    tvNumberOfAddress.setTextColor(Color.WHITE);
                } else {
                    final TypedValue typedValue = new TypedValue();
                    cardView.getContext().getTheme().resolveAttribute(R.attr.color_normal, typedValue, true);
                    int normalColor = typedValue.data;
                    // Unselected: a white card with text in the theme's normal color, the reverse
                    // of the selected style.
                    cardView.setCardBackgroundColor(ResourcesCompat.getColor(itemView.getContext().getResources(), R.color.white_color, null));
                    tvCustomerName.setTextColor(normalColor);
                    tvPhoneNumber.setTextColor(normalColor);
                    tvNumberOfAddress.setTextColor(normalColor);
                }
                tvCustomerName.setText(customer.getCustomerName());
                tvPhoneNumber.setText(customer.getTeleLine1());
                String addNum = "";
                // Three addresses give "3 " followed by the localised string. A null address list
                // leaves the text empty instead of showing zero.
                if (customer.address != null)
                    addNum = customer.address.size() + " " + itemView.getContext().getString(R.string.hmd_address_found);
                tvNumberOfAddress.setText(addNum);
            }
        }

        @Override
        public void onClick(View v) {
            // A null customer passed to bind leaves the previous customer in place, so a tap
            // reports whichever customer was last bound.
            if (customerSelectionListenerWeakReference != null && customerSelectionListenerWeakReference.get() != null) {
                customerSelectionListenerWeakReference.get().onSelectCustomer(customer, getLayoutPosition());
            }
        }
    }
}
