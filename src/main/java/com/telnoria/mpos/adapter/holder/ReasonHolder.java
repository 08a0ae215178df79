/*
 * Binds a void reason into a card and reports taps to a listener passed in through a
 * WeakReference. Each tap passes the bound reason and the row's layout position. Two static
 * binding adapters take the same selection flag and colour the card and its text as inverses of
 * each other. A selected row shows white text on the theme's color_normal, and an unselected row
 * shows color_normal text on white.
 */
package com.telnoria.mpos.adapter.holder;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoria.mpos.R;
import com.telnoria.mpos.dao.ReasonMaster;
import com.telnoria.mpos.databinding.VoidReasonLayoutBinding;
import com.telnoria.mpos.interfaces.VoidReasonListener;

import java.lang.ref.WeakReference;

public class ReasonHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private static final String TAG = "ItemHolder";
    private final VoidReasonLayoutBinding voidReasonLayoutBinding;
    private VoidReasonListener voidReasonListener;

    public ReasonHolder(VoidReasonLayoutBinding voidReasonLayoutBinding, WeakReference<VoidReasonListener> voidReasonListener) {
        super(voidReasonLayoutBinding.getRoot());
        this.voidReasonLayoutBinding = voidReasonLayoutBinding;
        // The reference is read once and the listener is kept directly. If it was already cleared,
        // the null check in onClick ignores every tap.
        this.voidReasonListener = voidReasonListener.get();
        this.voidReasonLayoutBinding.getRoot().setOnClickListener(this);
    }

    public void performBind(ReasonMaster item) {
        voidReasonLayoutBinding.setReason(item);
    }

    @Override
    public void onClick(View v) {
        // call VoidReasonListener on the host class
        if (voidReasonListener != null) {
            // The reason comes from the binding, so it is the item most recently passed to
            // performBind for this row.
            voidReasonListener.selectedReason(voidReasonLayoutBinding.getReason(), getLayoutPosition());
        }
    }

    @BindingAdapter(value = {"app:cardBackgroundColor"})
    public static void setBackground(CardView cardView, boolean isSelected) {
        TypedValue typedValue = new TypedValue();
        cardView.getContext().getTheme().resolveAttribute(R.attr.color_normal, typedValue, true);
        int color = typedValue.data;
        if (isSelected) {
            cardView.setCardBackgroundColor(color);
        } else {
            // Unselected cards use the fixed white_color resource rather than a theme attribute,
            // so they stay white under every theme.
            cardView.setCardBackgroundColor(cardView.getResources().getColor(R.color.white_color));
        }
    }

    @BindingAdapter(value = {"android:textColor"})
    public static void setTextColor(TextView textView, boolean isSelected) {
        TypedValue typedValue = new TypedValue();
        textView.getContext().getTheme().resolveAttribute(R.attr.color_normal, typedValue, true);
        int color = typedValue.data;

        if (isSelected) {
            // Selected text is white so it can be read against the color_normal card that
            // setBackground applies for the same flag.
            textView.setTextColor(textView.getResources().getColor(R.color.white_color));
        } else {
            // Unselected text takes color_normal so it stands out on the white unselected card.
            textView.setTextColor(color);
        }
    }
}
