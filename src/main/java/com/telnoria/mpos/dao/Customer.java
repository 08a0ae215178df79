/*
 * Holds one customer record, with its contact lines, discount, location and audit fields, and
 * carries it between Android components as a Parcelable. The full constructor sets every stored
 * field. Two shorter constructors build a customer entered on the device: both mark
 * isCreatedLocally, and one also stamps the creator and the current time. writeToParcel and the
 * Parcel constructor must write and read the same fields in the same order. Nulls are written as
 * 0, an empty string or false, so they come back as those values rather than null. As a
 * SalesReportFunc it reports itself as the CUSTOMER report type.
 */
package com.telnoria.mpos.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.telnoria.mpos.interfaces.SalesReportFunc;
import com.telnoria.mpos.view.activity.SalesReports;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Customer implements  Parcelable,SalesReportFunc{

/**
 * Local row key, kept separate from customerID; the short constructors leave it null.
 */
private Long id;
    private Integer customerID;
    private String customerName;
    private Integer customerTypeID;
    private String teleLine1;
    private String teleLine2;
    private String teleLine3;
    private String teleLine4;
    private String emailID;
    private String faxNo;
    private Integer locationID;
    private Integer discountID;
    private Float discountPer;
    private Float discountAmt;
    private String remark;
    private String civilID;
    /**
     * Both short constructors force this to true, while the full constructor takes it as given.
     */
    private Boolean isCreatedLocally;
    private Boolean syncStatus;
    private Boolean activeStatus;
    private Integer createdBy;
    private java.util.Date createdDatetime;
    private Integer editedBy;
    private java.util.Date editedDatetime;
    /**
     * Public flag that no constructor sets and writeToParcel does not write, so it is false on a
     * new or unparcelled object.
     */
    public  boolean isSelected;
    /**
     * Only the Parcel constructor fills this list. writeToParcel replaces a null list with an
     * empty one before writing.
     */
    public List<CustomerAddress> address;

    public Customer() {
    }

    public Customer(Long id) {
        this.id = id;
    }

    /**
     * Sets every stored field exactly as given; address and isSelected keep their defaults.
     */
    public Customer(Long id, Integer customerID, String customerName, Integer customerTypeID, String teleLine1, String teleLine2, String teleLine3, String teleLine4, String emailID, String faxNo, Integer locationID, Integer discountID, Float discountPer, Float discountAmt, String remark, String civilID, Boolean isCreatedLocally, Boolean syncStatus, Boolean activeStatus, Integer createdBy, java.util.Date createdDatetime, Integer editedBy, java.util.Date editedDatetime) {
        this.id = id;
        this.customerID = customerID;
        this.customerName = customerName;
        this.customerTypeID = customerTypeID;
        this.teleLine1 = teleLine1;
        this.teleLine2 = teleLine2;
        this.teleLine3 = teleLine3;
        this.teleLine4 = teleLine4;
        this.emailID = emailID;
        this.faxNo = faxNo;
        this.locationID = locationID;
        this.discountID = discountID;
        this.discountPer = discountPer;
        this.discountAmt = discountAmt;
        this.remark = remark;
        this.civilID = civilID;
        this.isCreatedLocally = isCreatedLocally;
        this.syncStatus = syncStatus;
        this.activeStatus = activeStatus;
        this.createdBy = createdBy;
        this.createdDatetime = createdDatetime;
        this.editedBy = editedBy;
        this.editedDatetime = editedDatetime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getCustomerID() {
        return customerID;
    }

    public void setCustomerID(Integer customerID) {
        this.customerID = customerID;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public Integer getCustomerTypeID() {
        return customerTypeID;
    }

    public void setCustomerTypeID(Integer customerTypeID) {
        this.customerTypeID = customerTypeID;
    }

    public String getTeleLine1() {
        return teleLine1;
    }

    public void setTeleLine1(String teleLine1) {
        this.teleLine1 = teleLine1;
    }

    public String getTeleLine2() {
        return teleLine2;
    }

    public void setTeleLine2(String teleLine2) {
        this.teleLine2 = teleLine2;
    }

    public String getTeleLine3() {
        return teleLine3;
    }

    public void setTeleLine3(String teleLine3) {
        this.teleLine3 = teleLine3;
    }

    public String getTeleLine4() {
        return teleLine4;
    }

    public void setTeleLine4(String teleLine4) {
        this.teleLine4 = teleLine4;
    }

    public String getEmailID() {
        return emailID;
    }

    public void setEmailID(String emailID) {
        this.emailID = emailID;
    }

    public String getFaxNo() {
        return faxNo;
    }

    public void setFaxNo(String faxNo) {
        this.faxNo = faxNo;
    }

    public Integer getLocationID() {
        return locationID;
    }

    public void setLocationID(Integer locationID) {
        this.locationID = locationID;
    }

    public Integer getDiscountID() {
        return discountID;
    }

    public void setDiscountID(Integer discountID) {
        this.discountID = discountID;
    }

    public Float getDiscountPer() {
        return discountPer;
    }

    public void setDiscountPer(Float discountPer) {
        this.discountPer = discountPer;
    }

    public Float getDiscountAmt() {
        return discountAmt;
    }

    public void setDiscountAmt(Float discountAmt) {
        this.discountAmt = discountAmt;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCivilID() {
        return civilID;
    }

    public void setCivilID(String civilID) {
        this.civilID = civilID;
    }

    public Boolean getIsCreatedLocally() {
        return isCreatedLocally;
    }

    public void setIsCreatedLocally(Boolean isCreatedLocally) {
        this.isCreatedLocally = isCreatedLocally;
    }

    public Boolean getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(Boolean syncStatus) {
        this.syncStatus = syncStatus;
    }

    public Boolean getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(Boolean activeStatus) {
        this.activeStatus = activeStatus;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public java.util.Date getCreatedDatetime() {
        return createdDatetime;
    }

    public void setCreatedDatetime(java.util.Date createdDatetime) {
        this.createdDatetime = createdDatetime;
    }

    public Integer getEditedBy() {
        return editedBy;
    }

    public void setEditedBy(Integer editedBy) {
        this.editedBy = editedBy;
    }

    public java.util.Date getEditedDatetime() {
        return editedDatetime;
    }

    public void setEditedDatetime(java.util.Date editedDatetime) {
        this.editedDatetime = editedDatetime;
    }


    @Override
    public SalesReports.SALESREPORTFUNCTYPE getReportType() {
        return SalesReports.SALESREPORTFUNCTYPE.CUSTOMER;
    }

    /**
     * For a customer entered on the device. id, customerID, the discount fields and the audit
     * fields stay null, and isCreatedLocally is forced to true.
     */
    public Customer(String customerName,
                    Integer customerTypeID,
                    String teleLine1,
                    String teleLine2,
                    String teleLine3,
                    String teleLine4,
                    String emailID,
                    String faxNo,
                    Integer locationID,
                    String remark,
                    String civilID,
                    Boolean syncStatus,
                    Boolean activeStatus
            ) {
        this.customerName = customerName;
        this.customerTypeID = customerTypeID;
        this.teleLine1 = teleLine1;
        this.teleLine2 = teleLine2;
        this.teleLine3 = teleLine3;
        this.teleLine4 = teleLine4;
        this.emailID = emailID;
        this.faxNo = faxNo;
        this.locationID = locationID;
        this.remark = remark;
        this.civilID = civilID;
        this.syncStatus=syncStatus;
        this.activeStatus = activeStatus;
        this.isCreatedLocally =true;

    }

    /**
     * Same as the previous constructor, but also records createdBy and stamps createdDatetime.
     * editedBy and editedDatetime stay null.
     */
    public Customer(String customerName,
                    Integer customerTypeID,
                    String teleLine1,
                    String teleLine2,
                    String teleLine3,
                    String teleLine4,
                    String emailID,
                    String faxNo,
                    Integer locationID,
                    String remark,
                    String civilID,
                    Boolean syncStatus,
                    Boolean activeStatus,int createdBy) {
        this.customerName = customerName;
        this.customerTypeID = customerTypeID;
        this.teleLine1 = teleLine1;
        this.teleLine2 = teleLine2;
        this.teleLine3 = teleLine3;
        this.teleLine4 = teleLine4;
        this.emailID = emailID;
        this.faxNo = faxNo;
        this.locationID = locationID;
        this.remark = remark;
        this.civilID = civilID;
        this.syncStatus=syncStatus;
        this.activeStatus = activeStatus;
        this.isCreatedLocally =true;
        this.createdBy=createdBy;
        // getTime() returns the current instant; the default time zone that Calendar.getInstance()
        // uses does not change that instant.
        this.createdDatetime= Calendar.getInstance().getTime();

    }

    // Reads fields in the same order writeToParcel writes them.
    public Customer(Parcel in) {
        // The read order must match writeToParcel exactly: a long, four ints, nine strings, the
        // address list, two floats and a two-element boolean array. Any change on one side needs
        // the same change on the other.
        id = in.readLong();
        customerID = in.readInt();
        customerTypeID = in.readInt();
        locationID = in.readInt();
        discountID = in.readInt();
        customerName = in.readString();
        teleLine1 = in.readString();
        teleLine2 = in.readString();
        teleLine3 = in.readString();
        teleLine4 = in.readString();
        emailID = in.readString();
        faxNo = in.readString();
        remark = in.readString();
        civilID = in.readString();
        address=new ArrayList<>();
        // The CustomerAddress class loader lets readList rebuild the address elements that
        // writeList wrote.
        in.readList(address,CustomerAddress.class.getClassLoader());
        discountAmt =in.readFloat();
        discountPer = in.readFloat();
        // The array length of 2 must equal the length that was written, or readBooleanArray
        // throws.
        boolean[] booleanArray=new boolean[2];
        in.readBooleanArray(booleanArray);
        // Only syncStatus and activeStatus come back from the array. isCreatedLocally, createdBy,
        // editedBy and both dates are not in the parcel, so they stay null here.
        syncStatus=booleanArray[0];
        activeStatus=booleanArray[1];
    }


    @Override
    public int describeContents() {
        // Returning 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Parcel's primitive writers cannot take null, so nulls are replaced. The reader then gets
        // 0 for a missing id: an unsaved customer arrives with id 0 instead of null.
        parcel.writeLong(id == null ? 0 : id);
        parcel.writeInt(customerID == null ? 0 : customerID);
        parcel.writeInt(customerTypeID == null ? 0 : customerTypeID);
        parcel.writeInt(locationID == null ? 0 : locationID);
        parcel.writeInt(discountID == null ? 0 : discountID);
        // A null string is written as an empty string, so a null name is read back as empty, not
        // null.
        parcel.writeString(customerName == null ? "" : customerName);
        parcel.writeString(teleLine1 == null ? "" : teleLine1);
        parcel.writeString(teleLine2 == null ? "" : teleLine2);
        parcel.writeString(teleLine3 == null ? "" : teleLine3);
        parcel.writeString(teleLine4 == null ? "" : teleLine4);
        parcel.writeString(emailID == null ? "" : emailID);
        parcel.writeString(faxNo == null ? "" : faxNo);
        parcel.writeString(remark == null ? "" : remark);
        parcel.writeString(civilID == null ? "" : civilID);
        // Replacing null here also changes this object's own address field, not just what goes
        // into the parcel.
        if(address==null)
            address=new ArrayList<>();
        parcel.writeList(address);
        // discountAmt is written before discountPer, the same order in which the Parcel
        // constructor reads them.
        parcel.writeFloat(discountAmt == null ? 0 : discountAmt);
        parcel.writeFloat(discountPer == null ? 0 : discountPer);
        boolean[] booleanArray=new boolean[2];
        // Index 0 holds syncStatus and index 1 holds activeStatus, with null written as false.
        booleanArray[0]=syncStatus==null?false:syncStatus;
        booleanArray[1]=activeStatus==null?false:activeStatus;
        parcel.writeBooleanArray(booleanArray);
    }

    /**
     * Android uses this to rebuild Customer objects and arrays from a Parcel, for example one
     * received as an Intent extra.
     */
    public static final Parcelable.Creator<Customer> CREATOR = new Creator<Customer>() {
        @Override
        public Customer createFromParcel(Parcel in) {
            return new Customer(in);
        }

        @Override
        public Customer[] newArray(int size) {
            // Math.max turns a negative size into 0, so the result is an empty array instead of a
            // NegativeArraySizeException.
            return new Customer[Math.max(size, 0)];
        }
    };
}
