/*
 * Holds an outlet's contact details, address parts, sales date and bill footer text as ten public
 * string fields. The fields can be filled from JSON through the Gson SerializedName keys, from a
 * Parcel, or through the setters. writeToParcel writes the ten strings in a fixed order, and the
 * Parcel constructor reads them back in that same order. Any field added, removed or moved must
 * change in both places at the same position.
 */
package com.telnoria.mpos.misc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OutletDetails implements Parcelable {

	 /**
	  * Reads the strings in exactly the order writeToParcel writes them. One read out of place
	  * would shift every later value into the wrong field.
	  */
	 protected OutletDetails(Parcel in) {
		    outletName = in.readString();
			telNo = in.readString();
			mobileNumber = in.readString();
			blockNo = in.readString();
			street = in.readString();
			area = in.readString();
			gedda = in.readString();
			emailId = in.readString();
			salesDate = in.readString();
		    billFooterMsg = in.readString();
		  }

		  /**
		   * writeString accepts null and readString gives null back, so unset fields survive the
		   * round trip as null rather than as empty strings.
		   */
		  @Override
		  public void writeToParcel(Parcel dest, int flags) {
		    dest.writeString(outletName);
		    dest.writeString(telNo);
		    dest.writeString(mobileNumber);
		    dest.writeString(blockNo);
		    dest.writeString(street);
		    dest.writeString(area);
		    dest.writeString(gedda);
		    dest.writeString(emailId);
		    dest.writeString(salesDate);
		    dest.writeString(billFooterMsg);
		  }

		  /**
		   * Only strings are flattened and no file descriptors, so the contents mask is 0.
		   */
		  @Override
		  public int describeContents() {
		    return 0;
		  }

		  /**
		   * Android finds this public static field by the name CREATOR when it rebuilds instances
		   * from a Parcel. It must stay with this name and modifiers.
		   */
		  public static final Parcelable.Creator<OutletDetails> CREATOR = new Parcelable.Creator<OutletDetails>() {
		    @Override
		    public OutletDetails createFromParcel(Parcel in) {
		      return new OutletDetails(in);
		    }

		    @Override
		    public OutletDetails[] newArray(int size) {
		      return new OutletDetails[size];
		    }
		  };
	/**
	 * Leaves every field null except mobileNumber, whose initializer sets it to an empty string.
	 */
	public OutletDetails() {
		super();
		
	}
	
	@SerializedName("outletName")
	public String outletName;
	@SerializedName("telNo")
	public String telNo;
	/**
	 * Starts as an empty string instead of null whenever the object is built through a constructor
	 * and nothing assigns it afterwards.
	 */
	@SerializedName("mobileNumber")
	public String mobileNumber="";
	@SerializedName("blockNo")
	public String blockNo;
	@SerializedName("street")
	public String street;
	@SerializedName("area")
	public String area;
	@SerializedName("gedda")
	public String gedda;
	@SerializedName("emailId")
	public String emailId;
	@SerializedName("salesDate")
	public String salesDate;
	@SerializedName("billFooterMsg")
	public String billFooterMsg;
	
	public String getOutletName() {
		return outletName;
	}
	public void setOutletName(String outletName) {
		this.outletName = outletName;
	}
	public String getTelNo() {
		return telNo;
	}
	public void setTelNo(String telNo) {
		this.telNo = telNo;
	}
	public String getBlockNo() {
		return blockNo;
	}
	public void setBlockNo(String blockNo) {
		this.blockNo = blockNo;
	}
	public String getStreet() {
		return street;
	}
	public void setStreet(String street) {
		this.street = street;
	}
	public String getArea() {
		return area;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public String getBillFooterMsg() {
		return billFooterMsg;
	}
	public void setBillFooterMsg(String billFooterMsg) {
		this.billFooterMsg = billFooterMsg;
	}
	public String getMobileNumber() {
		return mobileNumber;
	}
	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}
	public String getGedda() {
		return gedda;
	}
	public void setGedda(String gedda) {
		this.gedda = gedda;
	}
	public String getEmailId() {
		return emailId;
	}
	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}
	public String getSalesDate() {
		return salesDate;
	}
	public void setSalesDate(String salesDate) {
		this.salesDate = salesDate;
	}
	

}
