/*
 * Holds two item codes, two names, a rate, a quantity and a fixed flag. Gson reads and writes them
 * under the JSON keys named in the annotations, and Android components pass them to each other as
 * a Parcel. The Parcel form uses one fixed field order, and it turns null fields into defaults
 * that come back as non-null values.
 */
package com.telnoria.mpos.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ItemComboLink implements Parcelable {
	
	@SerializedName("itemCode")
	private Integer itemCode ;

	@SerializedName("itemEName")
	private String itemEName ;

	@SerializedName("itemAName")
	private String itemAName ;

	@SerializedName("comboItemCode")
	private Integer comboItemCode ;

	@SerializedName("rate")
	private Double rate ;

	@SerializedName("qty")
	private Double qty ;

	@SerializedName("fixedItem")
	private Boolean fixedItem ;

	/**
	 * Android needs this static CREATOR to rebuild instances from a Parcel; it delegates to the
	 * Parcel constructor.
	 */
	public static final Creator<ItemComboLink> CREATOR = new Creator<ItemComboLink>() {
		@Override
		public ItemComboLink createFromParcel(Parcel source) {
			return new ItemComboLink(source);
		}
		@Override
		public ItemComboLink[] newArray(int size) {
			return new ItemComboLink[size];
		}
	};

	public ItemComboLink(Integer itemCode, String itemEName, String itemAName, Integer comboItemCode,
                         Double rate, Double qty, Boolean fixedItem) {
		this.itemCode = itemCode;
		this.itemEName = itemEName;
		this.itemAName = itemAName;
		this.comboItemCode = comboItemCode;
		this.rate = rate;
		this.qty = qty;
		this.fixedItem = fixedItem;
	}

	/**
	 * Fields are read in exactly the order writeToParcel writes them. Changing one method without
	 * the other would shift the values into the wrong fields. After a round trip no field is null:
	 * a null itemCode goes out as 0 and comes back as Integer 0.
	 */
	public ItemComboLink(Parcel in) {
		this.itemCode = in.readInt();
		this.comboItemCode = in.readInt();
		this.itemAName = in.readString();
		this.itemEName = in.readString();
		this.rate = in.readDouble();
		this.qty = in.readDouble();
		// readBooleanArray needs an array of the same length that was written, here 1, or it
		// throws.
		boolean [] bs = new boolean[1];
		in.readBooleanArray(bs);
		this.fixedItem = bs[0];
	}

	/**
	 * Leaves every field null until it is set through the setters or filled in by Gson.
	 */
	public ItemComboLink() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(itemCode==null ? 0 : itemCode);
		dest.writeInt(comboItemCode==null ? 0 : comboItemCode);

		dest.writeString(itemAName==null ? "" : itemAName);
		dest.writeString(itemEName==null ? "" : itemEName);
		dest.writeDouble(rate==null ? 0  : rate);
		dest.writeDouble(qty==null ? 0  : qty);
		// A null flag is written as false.
		dest.writeBooleanArray(new boolean[]{fixedItem==null ? false : fixedItem});
	}


	public Integer getItemCode() {
		return itemCode;
	}

	public void setItemCode(Integer itemCode) {
		this.itemCode = itemCode;
	}

	public String getItemEName() {
		return itemEName;
	}

	public void setItemEName(String itemEName) {
		this.itemEName = itemEName;
	}

	public String getItemAName() {
		return itemAName;
	}

	public void setItemAName(String itemAName) {
		this.itemAName = itemAName;
	}

	public Integer getComboItemCode() {
		return comboItemCode;
	}

	public void setComboItemCode(Integer comboItemCode) {
		this.comboItemCode = comboItemCode;
	}

	public Double getRate() {
		return rate;
	}

	public void setRate(Double rate) {
		this.rate = rate;
	}

	public Double getQty() {
		return qty;
	}

	public void setQty(Double qty) {
		this.qty = qty;
	}

	public Boolean getFixedItem() {
		return fixedItem;
	}

	public void setFixedItem(Boolean fixedItem) {
		this.fixedItem = fixedItem;
	}
}
