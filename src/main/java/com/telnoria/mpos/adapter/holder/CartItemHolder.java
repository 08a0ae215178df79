/*
 * Fills a cart row from a CartItem: name in the language picked by the row's tag, quantity, unit
 * price with per-unit tax, line total, optional remark and tax fields, and a text colour set by
 * transaction type. Rows whose combo item status is 2 get a combo background, hide their remark
 * and ignore taps. Other taps send the layout position to the hosting context, but only when the
 * holder was built clickable.
 */
package com.telnoria.mpos.adapter.holder;

import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telnoria.mpos.R;
import com.telnoria.mpos.dao.CartItem;
import com.telnoria.mpos.databinding.CartItemLayoutBinding;
import com.telnoria.mpos.interfaces.CartDetailSelectionLister;
import com.telnoria.mpos.misc.AppDataFormatter;

public class CartItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    private static final String TAG="ItemHolder";
    private final CartItemLayoutBinding cartItemLayoutBinding;
    /**
     * Fixed at construction; when false, taps are ignored even though the click listener is still
     * attached.
     */
    private boolean isClickable=true;
    public CartItemHolder(CartItemLayoutBinding cartItemLayoutBinding,boolean isClickable) {
        super(cartItemLayoutBinding.getRoot());
        this.cartItemLayoutBinding =cartItemLayoutBinding;
        this.isClickable=isClickable;
        this.cartItemLayoutBinding.getRoot().setOnClickListener(this);
    }


    public void performBind(CartItem cartItem) {
        cartItemLayoutBinding.setCartItem(cartItem);

        // One background colour for all four columns, chosen by the item's combo status.
        int color =getColor(cartItem);
        String tag = "";
        // A row with no tag falls back to the empty string, which never equals the Arabic label,
        // so the default item name is shown.
        if(cartItemLayoutBinding.holder.getTag()!=null){
            tag = (String) cartItemLayoutBinding.holder.getTag();
        }


        if(tag.equals(itemView.getContext().getResources().getString(R.string.arabic))){
            cartItemLayoutBinding.textView29.setText(cartItem.getItemAName());
        }else{
            cartItemLayoutBinding.textView29.setText(cartItem.itemName);
        }
        optionFunction(cartItem);

        cartItemLayoutBinding.textView29.setBackgroundColor(color);

        cartItemLayoutBinding.textView30.setBackgroundColor(color);
        cartItemLayoutBinding.textView30.setText(AppDataFormatter.getQty(cartItem.itemQty));

        cartItemLayoutBinding.textView32.setBackgroundColor(color);
        // Tax amount spread over the quantity; e.g. itemPrice 10, taxAmt 3, itemQty 2 gives 1.5
        // per unit and a shown price of 11.5.
        Double Netprice= cartItem.taxAmt/cartItem.itemQty;
        cartItemLayoutBinding.textView32.setText(AppDataFormatter.getPrice(cartItem.itemPrice+Netprice));

        cartItemLayoutBinding.textView31.setBackgroundColor(color);
        // Rows with combo item status 2 never show a remark, even if one is set.
        if(!cartItem.itemRemark.isEmpty() && cartItem.getComboItemStatus()!=2){
            cartItemLayoutBinding.txtRemark.setVisibility(View.VISIBLE);
            cartItemLayoutBinding.remarkSpace.setVisibility(View.VISIBLE);
            String remark="";
            if(!cartItem.itemRemark.isEmpty()){
                remark="Remark : "+cartItem.itemRemark;
            }
            cartItemLayoutBinding.txtRemark.setText(remark);
        }else{
            cartItemLayoutBinding.txtRemark.setVisibility(View.GONE);
            cartItemLayoutBinding.remarkSpace.setVisibility(View.GONE);
        }

        // Tax fields appear only for a positive tax value, and then the total includes the tax
        // amount: 10 × 2 + 3 = 23; without tax it is 10 × 2 = 20.
        if(cartItem.taxValue!=null && cartItem.taxValue>0){
            cartItemLayoutBinding.tatEmptySpace1.setVisibility(View.VISIBLE);
            cartItemLayoutBinding.tatEmptySpace2.setVisibility(View.VISIBLE);
            cartItemLayoutBinding.lblTax.setVisibility(View.VISIBLE);
            cartItemLayoutBinding.txtTax.setVisibility(View.VISIBLE);
            cartItemLayoutBinding.textView31.setText(AppDataFormatter.getPrice(cartItem.itemPrice*cartItem.itemQty+ cartItem.taxAmt));
            cartItemLayoutBinding.txtTax.setText(AppDataFormatter.getTax(cartItem.taxValue));
        }else{
            cartItemLayoutBinding.tatEmptySpace1.setVisibility(View.GONE);
            cartItemLayoutBinding.tatEmptySpace2.setVisibility(View.GONE);
            cartItemLayoutBinding.lblTax.setVisibility(View.GONE);
            cartItemLayoutBinding.txtTax.setVisibility(View.GONE);
            cartItemLayoutBinding.textView31.setText(AppDataFormatter.getPrice(cartItem.itemPrice*cartItem.itemQty));
        }

    }

    /**
     * Colours textView28 by tran type option. For 1, take-away is red; for 3 and 4, non-take-away
     * is red; the other case gets the theme colour. Any other option gets the theme colour.
     */
    private void optionFunction(CartItem cartItem){
        // Runs on every bind, so a recycled row always gets its text colour set again.
        switch (cartItem.getTranTypeOption()){
            case 1:
                if(cartItem.isTakeAway) {
                    cartItemLayoutBinding.textView28.setTextColor(getColor(R.color.red_color));
                }else{
                    int color= getThemeColor();
                    cartItemLayoutBinding.textView28.setTextColor(color);
                }
                break;

            case 3:
            case 4:
                if(cartItem.isTakeAway) {
                    int color= getThemeColor();
                    cartItemLayoutBinding.textView28.setTextColor(color);
                }else{
                    cartItemLayoutBinding.textView28.setTextColor(getColor(R.color.red_color));
                }
                break;
            default:
                cartItemLayoutBinding.textView28.setTextColor(getThemeColor());
                break;
        }
    }

    @Override
    public void onClick(View view) {
        if(isClickable){
            try {
                CartItem cartItem=cartItemLayoutBinding.getCartItem();
                // Rows with combo item status 2, which also get the combo background, are not
                // selectable; a row that was never bound has no item and is skipped.
                if(cartItem!=null && cartItem.getComboItemStatus()!=2){
                    ((CartDetailSelectionLister)  itemView.getContext()).onCartItemSelectionListener(getLayoutPosition());
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Status 2 gets the combo_item_bg resource; anything else gets a transparent background, so
     * the row's own background shows through.
     */
    private int getColor(CartItem cartItem){
        int color=0;
        if(cartItem.getComboItemStatus()==2){
            color=  itemView.getContext().getResources (). getColor (R.color.combo_item_bg);
        }else{
            color=  itemView.getContext().getResources (). getColor (android.R.color.transparent);
        }
        return color;
    }

    private int getColor(int colorID){
        return  itemView.getContext().getResources(). getColor (colorID);
    }

    /**
     * Reads the colour the current theme gives to color_normal, resolving references, so it
     * follows whichever theme the context uses.
     */
    private int getThemeColor(){
        TypedValue typedValue = new TypedValue();
        itemView.getContext().getTheme().resolveAttribute(R.attr.color_normal, typedValue, true);
        int color = typedValue.data;
        return color;
    }
}
