/*
 * Holds a company's name, phone numbers, address parts and email as strings that Gson fills from
 * JSON keys of the same names, and carries them between Android components as a Parcelable.
 */
package com.telnoria.mpos.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Company address block of the registration record, the counterpart of misc.OutletDetails.
 */
public class CompanyDetail implements Parcelable {
    @SerializedName("companyName")
    public String companyName;
    @SerializedName("telNo")
    public String telNo;
    @SerializedName("mobileNumber")
    public String mobileNumber;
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

    /**
     * Gives Gson a no-argument constructor for creating an instance before it sets the fields.
     */
    public CompanyDetail() {
    }

    /**
     * Adding, removing or reordering a field must change this reader and writeToParcel alike, or
     * every later value shifts into the wrong field.
     */
    protected CompanyDetail(Parcel in) {
        companyName = in.readString();
        telNo = in.readString();
        mobileNumber = in.readString();
        blockNo = in.readString();
        street = in.readString();
        area = in.readString();
        gedda = in.readString();
        emailId = in.readString();
    }

    /** Writes the fields in the order the Parcel constructor reads them. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(companyName);
        dest.writeString(telNo);
        dest.writeString(mobileNumber);
        dest.writeString(blockNo);
        dest.writeString(street);
        dest.writeString(area);
        dest.writeString(gedda);
        dest.writeString(emailId);
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, with no file descriptors.
        return 0;
    }

    /**
     * Android uses this to rebuild instances from a Parcel; newArray returns an array of nulls for
     * the caller to fill.
     */
    public static final Creator<CompanyDetail> CREATOR = new Creator<CompanyDetail>() {
        @Override
        public CompanyDetail createFromParcel(Parcel in) {
            return new CompanyDetail(in);
        }

        @Override
        public CompanyDetail[] newArray(int size) {
            return new CompanyDetail[size];
        }
    };
}
