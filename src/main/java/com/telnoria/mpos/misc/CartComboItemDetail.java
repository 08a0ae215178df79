/*
 * Pairs a combo item with a quantity as one cart entry that can be passed through a Parcel and
 * shown in a sorted list. Only comboItem and quantity are parcelled, in that order, and the
 * constructor and writeToParcel must keep the same order. Equality and hashing look only at the
 * item's group2 id and name, so two entries for the same item with different quantities or
 * selection states are equal.
 */
package com.telnoria.mpos.misc;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.ObservableField;

import com.telnoria.mpos.adapter.SortedListAdapter;
import com.telnoria.mpos.dao.ComboItem;

public class CartComboItemDetail implements Parcelable, SortedListAdapter.ViewModel {

    /**
     * Bindable selection flag; it is not parcelled, so an entry rebuilt from a Parcel starts
     * unselected.
     */
    public final ObservableField<Boolean> isSelected = new ObservableField<>(false);
    public ComboItem comboItem;
    public int quantity;

    /**
     * Reads in exactly the order writeToParcel writes: item first, then quantity.
     */
    protected CartComboItemDetail(Parcel in) {
        comboItem = in.readParcelable(ComboItem.class.getClassLoader());
        quantity = in.readInt();
    }

    public static final Creator<CartComboItemDetail> CREATOR = new Creator<CartComboItemDetail>() {
        @Override
        public CartComboItemDetail createFromParcel(Parcel in) {
            return new CartComboItemDetail(in);
        }

        @Override
        public CartComboItemDetail[] newArray(int size) {
            return new CartComboItemDetail[size];
        }
    };

    public ComboItem getComboItem() {
        return comboItem;
    }

    public void setComboItem(ComboItem comboItem) {
        this.comboItem = comboItem;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(comboItem, i);
        parcel.writeInt(quantity);
    }

    public CartComboItemDetail(ComboItem comboItem, int quantity) {
        this.comboItem = comboItem;
        this.quantity = quantity;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof CartComboItemDetail) {
            ComboItem otherItem = ((CartComboItemDetail) o).comboItem;
            // Requires a non-null comboItem with a non-null group2 id and name on this side;
            // quantity plays no part.
            return comboItem.getGroup2ID().equals(otherItem.getGroup2ID()) &&
                    comboItem.getItemName().equals((otherItem.getItemName()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal entries hash alike.
        int result = comboItem.getGroup2ID().hashCode();
        result = 31 * result + comboItem.getItemName().hashCode();
        return result;
    }

}
