/*
 * Holds one item of a combo section (parent item, section, item id, maximum and chosen quantity,
 * price, names and a remark) as a model that Gson can fill from JSON and Android can pass through
 * a Parcel. isCartItem reports true for every instance. The Parcel constructor must read values in
 * the same order writeToParcel writes them: three ints, two doubles, then two strings.
 */
package com.telnoria.mpos.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.telnoria.mpos.adapter.SortedListAdapter;
import com.telnoria.mpos.interfaces.CartType;
import com.google.gson.annotations.SerializedName;

public class CustomComboItem implements SortedListAdapter.ViewModel, Parcelable , CartType {

	@SerializedName("comboParentItem")
	private Integer comboParentItem;
	@SerializedName("comboSectionID")
	private Integer comboSectionID;
	@SerializedName("itemId")
	private Integer itemId;
	@SerializedName("itemMaxQty")
	private Double itemMaxQty;
	/**
	 * itemQty and remark are public and set by neither constructor, so they start null unless Gson
	 * or a caller sets them.
	 */
	@SerializedName("itemQty")
	public Double itemQty;

	@SerializedName("itemPrice")
	private Double itemPrice;
	@SerializedName( "itemName" )
	private String itemName;

	@SerializedName( "arabicName" )
	private String arabicName;

	@SerializedName("remark")
	public String remark;

/**
 * Fills the seven private fields; itemQty and remark are left null.
 */
public CustomComboItem(Integer comboParentItem, Integer comboSectionID,
		Integer itemId, Double itemMaxQty, Double itemPrice, String itemName,
		String arabicName) {
	this.comboParentItem = comboParentItem;
	this.comboSectionID = comboSectionID;
	this.itemId = itemId;
	this.itemMaxQty = itemMaxQty;
	this.itemPrice = itemPrice;
	this.itemName = itemName;
	this.arabicName = arabicName;
}
public CustomComboItem() {
}


	public Integer getComboParentItem() {
		return comboParentItem;
	}

	public void setComboParentItem( Integer comboParentItem ) {
		this.comboParentItem = comboParentItem;
	}

	public Integer getComboSectionID() {
		return comboSectionID;
	}

	public void setComboSectionID( Integer comboSectionID ) {
		this.comboSectionID = comboSectionID;
	}

	public Integer getItemId() {
		return itemId;
	}

	public void setItemId( Integer itemId ) {
		this.itemId = itemId;
	}

	public Double getItemMaxQty() {
		return itemMaxQty;
	}

	public void setItemMaxQty( Double itemMaxQty ) {
		this.itemMaxQty = itemMaxQty;
	}

	public Double getItemPrice() {
		return itemPrice;
	}

	public void setItemPrice( Double itemPrice ) {
		this.itemPrice = itemPrice;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName( String itemName ) {
		this.itemName = itemName;
	}

	public String getArabicName() {
		return arabicName;
	}

	public void setArabicName( String arabicName ) {
		this.arabicName = arabicName;
	}

	/**
	 * Reads in writeToParcel's order: three ints, two doubles, two strings. A change to one method
	 * must be made in the other.
	 */
	public CustomComboItem( Parcel in ) {

		this.comboParentItem = in.readInt();
		this.comboSectionID = in.readInt();
		this.itemId = in.readInt();
		this.itemMaxQty = in.readDouble();
		this.itemPrice = in.readDouble();
		this.itemName = in.readString();
		this.arabicName = in.readString();
	}

	@Override
	public void writeToParcel( Parcel dest, int flags ) {
		// Nulls are written as 0, 0.0 or "", so after a round trip a null itemId reads back as 0.
		// itemQty and remark are not written, so an unparcelled copy has both null.
		dest.writeInt(comboParentItem==null?0:comboParentItem);
		dest.writeInt(comboSectionID==null?0:comboSectionID);
		dest.writeInt(itemId==null?0:itemId);
		dest.writeDouble(itemMaxQty==null?0:itemMaxQty);
		dest.writeDouble(itemPrice==null?0:itemPrice);
		dest.writeString(itemName==null?"":itemName);
		dest.writeString(arabicName==null?"":arabicName);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Returns true for every instance, whatever its field values.
	 */
	@Override public boolean isCartItem() {
		return true;
	}

	/**
	 * The platform calls this to rebuild single instances and arrays from a Parcel.
	 */
	public static final Parcelable.Creator<CustomComboItem> CREATOR = new Parcelable.Creator<CustomComboItem>() {
		@Override
		public CustomComboItem createFromParcel( Parcel source ) {
			return new CustomComboItem(source);
		}

		@Override
		public CustomComboItem[] newArray( int size ) {
			return new CustomComboItem[size];
		}
	};
}
