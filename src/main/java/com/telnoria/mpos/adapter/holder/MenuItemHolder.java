/*
 * Binds a menu item to a data-binding layout and sends taps and long presses to the host context,
 * which must implement PosMenuListener. Both callbacks pass the holder's layout position as read
 * at the moment of the gesture. A tap also passes the item the binding holds. A static binding
 * adapter colours the card from theme attributes and sets its texts to black or white.
 */
package com.telnoria.mpos.adapter.holder;

import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.graphics.ColorUtils;
import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.telnoria.mpos.R;
import com.telnoria.mpos.dao.MenuItem;
import com.telnoria.mpos.databinding.MenuLayoutBinding;
import com.telnoria.mpos.interfaces.PosMenuListener;
import com.telnoria.mpos.view.fragment.MenuFragment;

public class MenuItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    private static final String TAG = "ItemHolder";
    private final MenuLayoutBinding itemViewGridBinding;


    public MenuItemHolder(MenuLayoutBinding itemViewGridBinding) {
        super(itemViewGridBinding.getRoot());
        this.itemViewGridBinding = itemViewGridBinding;
        // Both listeners sit on the root view, so a press anywhere on the card reaches onClick or
        // onLongClick.
        this.itemViewGridBinding.getRoot().setOnClickListener(this);
        this.itemViewGridBinding.getRoot().setOnLongClickListener(this);
    }

    public void performBind(MenuItem item) {

        itemViewGridBinding.setMenu(item);

    }

    /**
     * Maps a boolean to the card colour. True uses the theme's color_selected and false uses
     * color_normal, so the colours follow the active theme. The card's texts are black or white,
     * whichever contrasts more with that colour (WCAG relative luminance above or below 0.179).
     */
    @BindingAdapter(value = {"app:cardBackgroundColor"})
    public static void setBackground(CardView cardView, boolean isSelected) {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = cardView.getContext().getTheme();
        if (isSelected) {
            theme.resolveAttribute(R.attr.color_selected, typedValue, true);
            int cardBackgroundColor = typedValue.data;
            cardView.setCardBackgroundColor(cardBackgroundColor);
        } else {
            theme.resolveAttribute(R.attr.color_normal, typedValue, true);
            int cardBackgroundColor = typedValue.data;
            cardView.setCardBackgroundColor(cardBackgroundColor);
        }
        // typedValue still holds whichever attribute the branch above resolved, so the contrast
        // test uses the colour actually applied. For example, pure white has luminance 1.0 and
        // gets black text, while pure black has 0 and gets white text.
        int textColor = ColorUtils.calculateLuminance(typedValue.data) > 0.179 ? Color.BLACK : Color.WHITE;
        View content = cardView.getChildAt(0);
        // Texts are taken from the children of the card's first child when that child is a layout,
        // and from the card's own children otherwise. Every child found must be a TextView, or the
        // cast in the loop throws.
        ViewGroup texts = content instanceof ViewGroup ? (ViewGroup) content : cardView;
        for (int i = 0; i < texts.getChildCount(); i++) {
            ((TextView) texts.getChildAt(i)).setTextColor(textColor);
        }
    }


    @Override
    public void onClick(View v) {
        // call PosMenuListener on the host class
        try {
            // v is the root view, so its context must implement PosMenuListener. If it does not,
            // the cast fails and the exception is rethrown with a message naming MenuFragment.
            PosMenuListener menuListener = (PosMenuListener) v.getContext();
            menuListener.menuItemClick(getLayoutPosition(), itemViewGridBinding.getMenu());
        } catch (ClassCastException ex) {
            throw new ClassCastException(MenuFragment.class.getName() + " must implement PosMenuListener");
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // call PosMenuListener on the host class to listen long press on menu item
        try {
            PosMenuListener menuListener = (PosMenuListener) v.getContext();
            menuListener.menuItemLongClick(getLayoutPosition());
        } catch (ClassCastException ex) {
            throw new ClassCastException(MenuFragment.class.getName() + " must implement PosMenuListener");
        }
        // Returning true consumes the long press, so no click is delivered for the same gesture.
        return true;
    }
}
