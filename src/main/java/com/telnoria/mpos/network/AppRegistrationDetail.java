package com.telnoria.mpos.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.telnoria.mpos.misc.OutletDetails;
import com.google.gson.annotations.SerializedName;

/**
 * Device registration record. The server fills it on register/device; the app keeps it as JSON in
 * MPOS_SECURE_PREF under "registrationdetail". secretKey holds the licence state: one of the three
 * markers below, or the licence key the app derives itself.
 */
public class AppRegistrationDetail implements Parcelable {

    /** secretKey of a device not registered yet */
    public static final String newAppSecretKey = "APP_STATE_NEW";
    /** secretKey of a device running the trial */
    public static final String trialAppSecretKey = "APP_STATE_TRIAL";
    /** secretKey of a device whose licence request waits for an answer */
    public static final String paidAppSecretKeyWait = "APP_STATE_LICENCE_WAIT";

    /** Request types passed to the registration form as "requesttype" */
    public static final int APP_TRAIL_REQ = 1;
    public static final int APP_LICENCE_REQ = 2;

    @SerializedName("appID")
    public String appID;

    @SerializedName("secretKey")
    public String secretKey;

    @SerializedName("licenseDays")
    public int licenseDays;

    @SerializedName("locationID")
    public Integer locationID;

    @SerializedName("registerNo")
    public String registerNo;

    @SerializedName("imeiNumber")
    public String imeiNumber;

    @SerializedName("serialNo")
    public String serialNo;

    @SerializedName("deviceName")
    public String deviceName;

    @SerializedName("outletDetails")
    public OutletDetails outletDetails;

    @SerializedName("companyDetail")
    public CompanyDetail companyDetail;

    public AppRegistrationDetail() {
    }

    protected AppRegistrationDetail(Parcel in) {
        appID = in.readString();
        secretKey = in.readString();
        licenseDays = in.readInt();
        locationID = (Integer) in.readValue(Integer.class.getClassLoader());
        registerNo = in.readString();
        imeiNumber = in.readString();
        serialNo = in.readString();
        deviceName = in.readString();
        outletDetails = in.readParcelable(OutletDetails.class.getClassLoader());
        companyDetail = in.readParcelable(CompanyDetail.class.getClassLoader());
    }

    /** Writes the fields in the order the Parcel constructor reads them. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appID);
        dest.writeString(secretKey);
        dest.writeInt(licenseDays);
        dest.writeValue(locationID);
        dest.writeString(registerNo);
        dest.writeString(imeiNumber);
        dest.writeString(serialNo);
        dest.writeString(deviceName);
        dest.writeParcelable(outletDetails, flags);
        dest.writeParcelable(companyDetail, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AppRegistrationDetail> CREATOR = new Creator<AppRegistrationDetail>() {
        @Override
        public AppRegistrationDetail createFromParcel(Parcel in) {
            return new AppRegistrationDetail(in);
        }

        @Override
        public AppRegistrationDetail[] newArray(int size) {
            return new AppRegistrationDetail[size];
        }
    };

    public Integer getLocationID() {
        return locationID;
    }

    public void setRegisterNo(String registerNo) {
        this.registerNo = registerNo;
    }

    public void setImeiNumber(String imeiNumber) {
        this.imeiNumber = imeiNumber;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
