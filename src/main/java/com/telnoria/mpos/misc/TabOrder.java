/*
 * Carries one tab's order (cart, selected items, modifiers, payments and flags) between Android
 * components as a Parcelable, and also serves as a SortedListAdapter view model. writeToParcel and
 * the Parcel constructor must use the same sequence: langCode, settleBill as 0 or 1, the cart,
 * then the item, modifier and payment lists.
 */
package com.telnoria.mpos.misc;

import android.os.Parcel;
import android.os.Parcelable;

import com.telnoria.mpos.adapter.SortedListAdapter;
import com.telnoria.mpos.dao.Cart;
import com.telnoria.mpos.dao.CartItem;
import com.telnoria.mpos.dao.CartItemModifier;
import com.telnoria.mpos.dao.Payment;

import java.util.ArrayList;
import java.util.List;

public class TabOrder implements Parcelable , SortedListAdapter.ViewModel {

    public int tabID;
    public Cart cartDetails;
    public List<CartItem> selectedItems;
    public List<CartItemModifier> selectedItemModifers;
    public String tabDetails;
    public int langCode;
    public boolean settleBill;
    public List<Payment> paymentDetails;
    public String userDetails;
    public int locationID;
    public boolean localPrinterPresent;

    /**
     * Leaves tabID, tabDetails and locationID at their defaults; they are public and can be set
     * afterwards.
     */
    public TabOrder(Cart cartDetails, List<CartItem> selectedItems, List<CartItemModifier> selectedItemModifers,int langCode, boolean settleBill,
                    List<Payment> paymentDetails,String userDetails,boolean localPrinterPresent) {
        this.cartDetails = cartDetails;
        this.selectedItems = selectedItems;
        this.selectedItemModifers = selectedItemModifers;
        this.langCode = langCode;
        this.settleBill = settleBill;
        this.paymentDetails = paymentDetails;
        this.userDetails = userDetails;
        this.localPrinterPresent=localPrinterPresent;
    }


    /**
     * Reads back in write order. Only the fields that were written are restored, so tabID,
     * tabDetails, userDetails, locationID and localPrinterPresent come back as 0, null or false.
     * The three lists are always new ArrayLists.
     */
    public TabOrder(Parcel in) {
        langCode=in.readInt();
        settleBill = in.readInt() == 1 ? true : false;
        cartDetails = in.readParcelable(Cart.class.getClassLoader());
        selectedItems = new ArrayList<CartItem>();
        in.readList(this.selectedItems, CartItem.class.getClassLoader());
        selectedItemModifers = new ArrayList<CartItemModifier>();
        in.readList(this.selectedItemModifers, CartItemModifier.class.getClassLoader());
        paymentDetails = new ArrayList<Payment>();
        in.readList(this.paymentDetails, Payment.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(langCode);
        dest.writeInt(settleBill ?1:0);
        dest.writeParcelable(cartDetails, flags);
        // A null list is replaced by an empty one on this object before writing, so the reader
        // always finds a list.
        if(selectedItems==null)
            selectedItems=new ArrayList<>();
        dest.writeList(selectedItems);
        if(selectedItemModifers==null)
            selectedItemModifers=new ArrayList<>();
        dest.writeList(selectedItemModifers);
        if(paymentDetails==null)
            paymentDetails=new ArrayList<>();
        dest.writeList(paymentDetails);
    }

    public static final Parcelable.Creator<TabOrder> CREATOR = new Parcelable.Creator<TabOrder>() {
        @Override
        public TabOrder createFromParcel(Parcel in) {
            return new TabOrder(in);
        }

        @Override
        public TabOrder[] newArray(int size) {
            return new TabOrder[size];
        }
    };
}
