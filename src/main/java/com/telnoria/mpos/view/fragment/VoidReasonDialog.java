/*
 * Shows a dialog that lets the user void part of a cart item's quantity by picking a reason from a
 * four-column grid and typing a count. onViewCreated reads the item, the reason list and the item
 * position from the fragment arguments, then wires up the grid and the confirm button. The reason
 * adapter calls back into selectedReason, which keeps one reason highlighted and records it in
 * lastSelectedReason. The confirm button reads that selection, lowers the item's quantity in
 * place, stamps the reason id on it and closes the dialog.
 */
package com.telnoria.mpos.view.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.telnoria.mpos.R;
import com.telnoria.mpos.adapter.ReasonListAdapter;
import com.telnoria.mpos.dao.CartItem;
import com.telnoria.mpos.dao.ReasonMaster;
import com.telnoria.mpos.databinding.VoidItemLayoutBinding;
import com.telnoria.mpos.interfaces.VoidReasonListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class VoidReasonDialog extends DialogFragment implements View.OnClickListener, VoidReasonListener {

    VoidItemLayoutBinding voidItemLayoutBinding;
    ReasonListAdapter reasonListAdapter;
    /**
     * Position taken from the selected_position argument, or -1 when it is absent; the confirm
     * button refuses to act while it is negative.
     */
    int itemPosition;
    /**
     * Grid position of the currently highlighted reason; -1 means no reason has been picked yet.
     */
    int lastPosition = -1;

    ReasonMaster lastSelectedReason = null;
    CartItem selectedItem = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate because DialogFragment builds its dialog after onCreate, so
        // a style set later would not apply.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        voidItemLayoutBinding = DataBindingUtil.inflate(inflater, R.layout.void_item_layout, container, false);
        return voidItemLayoutBinding.getRoot();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Bundle bundle = getArguments();
        selectedItem = bundle.getParcelable("selected_cart_item");
        voidItemLayoutBinding.setSelectedItem(selectedItem);

        final ArrayList<ReasonMaster> reasons = bundle.getParcelableArrayList("reason_master_list");
        // The adapter gets a weak reference to this dialog as its VoidReasonListener, so taps on a
        // reason reach selectedReason without the adapter holding the dialog strongly.
        reasonListAdapter = new ReasonListAdapter(getActivity(), reasons, new WeakReference<>(this));
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        voidItemLayoutBinding.voidReason.setLayoutManager(layoutManager);
        voidItemLayoutBinding.voidReason.setHasFixedSize(true);
        voidItemLayoutBinding.voidReason.setAdapter(reasonListAdapter);
        // Confirm stays disabled until the first reason is picked; selectedReason enables it.
        voidItemLayoutBinding.addToCart.setEnabled(false);
        itemPosition = bundle.getInt("selected_position", -1);

        voidItemLayoutBinding.addToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String itemCount = voidItemLayoutBinding.itemVoid.getText().toString();
                // If the item, the reason, the count text or a non-negative position is missing,
                // the code only shows a toast and leaves the dialog open.
                if (selectedItem == null || lastSelectedReason == null || itemCount.isEmpty() || itemPosition < 0) {
                    Toast.makeText(getActivity(), R.string.invalid_selection, Toast.LENGTH_SHORT).show();
                } else {
                    final int itemCountToVoid;
                    try {
                        // Non-numeric text such as "abc" marks the count field with an error and
                        // returns without touching the item.
                        itemCountToVoid = Integer.valueOf(itemCount);
                    } catch (NumberFormatException e) {
                        voidItemLayoutBinding.itemVoid.setError("");
                        return;
                    }
                    // The stored quantity is truncated to an int here, so 2.5 ordered is treated
                    // as 2 for both the check and the subtraction.
                    final int orderdQty = selectedItem.getItemQty().intValue();
                    // A count of zero, or one above the ordered quantity, is flagged on the field.
                    // With 5 ordered, entering 2 leaves a quantity of 3.
                    if (itemCountToVoid == 0 || itemCountToVoid > orderdQty) {
                        voidItemLayoutBinding.itemVoid.setError("");
                    } else {
                        // Remaining quantity after voiding the entered count
                        selectedItem.setItemQty((double) (orderdQty - itemCountToVoid));
                        // The item is edited in place rather than copied. The reason id it records
                        // is the one highlighted at the moment of the tap.
                        selectedItem.setReasonId(lastSelectedReason.getReasonId());

                        VoidReasonDialog.this.dismiss();
                    }
                }
            }
        });

        Dialog dialog = getDialog();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void selectedReason(ReasonMaster reasonMaster, int position) {
        // On the first pick there is nothing to clear, so the tapped reason is highlighted,
        // remembered, and the confirm button is enabled.
        if (lastSelectedReason == null && lastPosition < 0) {
            reasonMaster.isSelected = true;
            reasonListAdapter.notifyItemChanged(position);
            lastSelectedReason = reasonMaster;
            lastPosition = position;
            voidItemLayoutBinding.addToCart.setEnabled(true);
        } else {
            // Deselect the previous reason before selecting the new one
            lastSelectedReason.isSelected = false;
            reasonListAdapter.notifyItemChanged(lastPosition);
            // Tapping the already highlighted reason clears and then re-sets the same flag, so it
            // stays selected. Tapping position 3 after position 1 refreshes rows 1 and 3.
            reasonMaster.isSelected = true;
            reasonListAdapter.notifyItemChanged(position);

            lastSelectedReason = reasonMaster;
            lastPosition = position;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
