package com.telnoria.mpos.network;

import com.google.gson.annotations.SerializedName;

/**
 * Company address block of the registration record, the counterpart of misc.OutletDetails.
 */
public class CompanyDetail {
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
}
