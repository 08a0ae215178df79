package com.telnoria.mpos.network;

import com.google.gson.annotations.SerializedName;

/**
 * Company part of the registration record (AppRegistrationDetail.companyDetail), filled from the
 * company section of the registration form. Unlike misc.OutletDetails it carries a company name
 * and no outlet name, sales date or bill footer.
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
