/*
 * Holds one customer delivery address (area, block, street, gadda, building, floor, flat and
 * remark) with its ids, an active flag and created and edited audit fields. The constructors fill
 * different subsets of these fields, and the four that take no id also set isCreatedLocally to
 * true. The spinner and master-item methods show the address as a list entry and report its ids.
 * The object is Parcelable: writeToParcel and the Parcel constructor must read and write fields in
 * the same order, and CREATOR routes unparcelling through that constructor.
 */
package com.telnoria.mpos.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.telnoria.mpos.interfaces.PosMasterItemType;
import com.telnoria.mpos.interfaces.SpinnerType;

import java.util.Calendar;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

public class CustomerAddress implements SpinnerType, PosMasterItemType, Parcelable {


    /**
     * Leaves every field null, including activeStatus and isCreatedLocally. getItemId and
     * getItemType unbox customerID and id, so both throw NullPointerException until those are set.
     */
    public CustomerAddress() {
    }

    /**
     * Sets only id. customerID stays null, so getItemId still throws until it is set.
     */
    public CustomerAddress(Long id) {
        this.id = id;
    }

    /**
     * Sets every column. The status argument is stored in activeStatus, and isCreatedLocally is
     * kept exactly as passed rather than forced to true.
     */
    public CustomerAddress(Long id,
            Integer customerDeliveryAddressID,
            Integer customerID,
            Integer areaID,
            String street,
            String block,
            String areaName,
            String areaNameArabic,
            String gadda,
            String building,
            String buildingFloor,
            String buildingFlat,
            Integer locationID,
            Boolean isCreatedLocally,
            String deliveryRemark,
            Boolean status,
            Integer createdBy,
            Date createdDatetime,
            Integer editedBy,
            Date editedDatetime) {
        this.id = id;
        this.customerDeliveryAddressID = customerDeliveryAddressID;
        this.customerID = customerID;
        this.areaID = areaID;
        this.street = street;
        this.block = block;
        this.areaName = areaName;
        this.areaNameArabic = areaNameArabic;
        this.gadda = gadda;
        this.building = building;
        this.buildingFloor = buildingFloor;
        this.buildingFlat = buildingFlat;
        this.locationID = locationID;
        this.isCreatedLocally = isCreatedLocally;
        this.deliveryRemark = deliveryRemark;
        this.activeStatus = status;
        this.createdBy = createdBy;
        this.createdDatetime = createdDatetime;
        this.editedBy = editedBy;
        this.editedDatetime = editedDatetime;
    }

    /**
     * Builds a new address for a known customer. id, customerDeliveryAddressID and all audit
     * fields stay null, and isCreatedLocally is always true.
     */
    public CustomerAddress(Integer customerID, Integer areaID, String street, String block,
            String areaName, String areaNameArabic, String gadda, String building,
            String buildingFloor, String buildingFlat, Integer locationID, String deliveryRemark,
            Boolean activeStatus) {
        this.customerID = customerID;
        this.areaID = areaID;
        this.street = street;
        this.block = block;
        this.areaName = areaName;
        this.areaNameArabic = areaNameArabic;
        this.gadda = gadda;
        this.building = building;
        this.buildingFloor = buildingFloor;
        this.buildingFlat = buildingFlat;
        this.locationID = locationID;
        this.deliveryRemark = deliveryRemark;
        this.activeStatus = activeStatus;
        this.isCreatedLocally = true;
    }

    /**
     * Same as the customer form above but without customerID, which stays null. The caller must
     * set it before getItemId is used.
     */
    public CustomerAddress(Integer areaID, String street, String block, String areaName,
            String areaNameArabic, String gadda, String building, String buildingFloor,
            String buildingFlat, Integer locationID, String deliveryRemark, Boolean activeStatus) {
        this.areaID = areaID;
        this.street = street;
        this.block = block;
        this.areaName = areaName;
        this.areaNameArabic = areaNameArabic;
        this.gadda = gadda;
        this.building = building;
        this.buildingFloor = buildingFloor;
        this.buildingFlat = buildingFlat;
        this.locationID = locationID;
        this.deliveryRemark = deliveryRemark;
        this.activeStatus = activeStatus;
        this.isCreatedLocally = true;
    }

    /**
     * Takes no Arabic area name, so areaNameArabic stays null. getSpinnerArabicText then shows the
     * word "null" where the area should be.
     */
    public CustomerAddress(Integer customerID, Integer areaID, String street, String block,
            String areaName, String gadda, String building, String buildingFloor,
            String buildingFlat, Integer locationID, String deliveryRemark, Boolean activeStatus,
            int createdBy) {
        this.customerID = customerID;
        this.areaID = areaID;
        this.street = street;
        this.block = block;
        this.areaName = areaName;
        this.gadda = gadda;
        this.building = building;
        this.buildingFloor = buildingFloor;
        this.buildingFlat = buildingFlat;
        this.locationID = locationID;
        this.deliveryRemark = deliveryRemark;
        this.activeStatus = activeStatus;
        this.isCreatedLocally = true;
        this.createdBy = createdBy;
        // Stamps the creation time as the current instant when the object is built, not when it is
        // saved anywhere.
        this.createdDatetime = Calendar.getInstance().getTime();
    }

    /**
     * Fills the Arabic area name and the creation audit fields, but customerID stays null.
     */
    public CustomerAddress(Integer areaID, String street, String block, String areaName,
            String areaNameArabic, String gadda, String building, String buildingFloor,
            String buildingFlat, Integer locationID, String deliveryRemark, Boolean activeStatus,
            int createdBy) {
        this.areaID = areaID;
        this.street = street;
        this.block = block;
        this.areaName = areaName;
        this.areaNameArabic = areaNameArabic;
        this.gadda = gadda;
        this.building = building;
        this.buildingFloor = buildingFloor;
        this.buildingFlat = buildingFlat;
        this.locationID = locationID;
        this.deliveryRemark = deliveryRemark;
        this.activeStatus = activeStatus;
        this.isCreatedLocally = true;
        this.createdBy = createdBy;
        this.createdDatetime = Calendar.getInstance().getTime();
    }

    /**
     * Android requires this static field to rebuild Parcelable objects. Each incoming parcel is
     * passed to the Parcel constructor, and newArray only allocates an empty typed array.
     */
    public static final Creator<CustomerAddress> CREATOR = new Creator<CustomerAddress>() {
        @Override
        public CustomerAddress createFromParcel(Parcel in) {
            return new CustomerAddress(in);
        }

        @Override
        public CustomerAddress[] newArray(int size) {
            return new CustomerAddress[size];
        }
    };

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getCustomerDeliveryAddressID() {
        return customerDeliveryAddressID;
    }

    public void setCustomerDeliveryAddressID(Integer customerDeliveryAddressID) {
        this.customerDeliveryAddressID = customerDeliveryAddressID;
    }

    public Integer getCustomerID() {
        return customerID;
    }

    public void setCustomerID(Integer customerID) {
        this.customerID = customerID;
    }

    public Integer getAreaID() {
        return areaID;
    }

    public void setAreaID(Integer areaID) {
        this.areaID = areaID;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getBlock() {
        return block;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaNameArabic() {
        return areaNameArabic;
    }

    public void setAreaNameArabic(String areaNameArabic) {
        this.areaNameArabic = areaNameArabic;
    }

    public String getGadda() {
        return gadda;
    }

    public void setGadda(String gadda) {
        this.gadda = gadda;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public String getBuildingFloor() {
        return buildingFloor;
    }

    public void setBuildingFloor(String buildingFloor) {
        this.buildingFloor = buildingFloor;
    }

    public String getBuildingFlat() {
        return buildingFlat;
    }

    public void setBuildingFlat(String buildingFlat) {
        this.buildingFlat = buildingFlat;
    }

    public Integer getLocationID() {
        return locationID;
    }

    public void setLocationID(Integer locationID) {
        this.locationID = locationID;
    }

    public Boolean getIsCreatedLocally() {
        return isCreatedLocally;
    }

    public void setIsCreatedLocally(Boolean createdLocally) {
        isCreatedLocally = createdLocally;
    }

    public String getDeliveryRemark() {
        return deliveryRemark;
    }

    public void setDeliveryRemark(String deliveryRemark) {
        this.deliveryRemark = deliveryRemark;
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

    public Date getCreatedDatetime() {
        return createdDatetime;
    }

    public void setCreatedDatetime(Date createdDatetime) {
        this.createdDatetime = createdDatetime;
    }

    public Integer getEditedBy() {
        return editedBy;
    }

    public void setEditedBy(Integer editedBy) {
        this.editedBy = editedBy;
    }

    public Date getEditedDatetime() {
        return editedDatetime;
    }

    public void setEditedDatetime(Date editedDatetime) {
        this.editedDatetime = editedDatetime;
    }

    @Override
    public int getItemId() {
        // Returns the customer's id, not this address's id, so all addresses of one customer
        // report the same value. A null customerID throws on unboxing.
        return this.customerID;
    }

    @NotNull
    @Override
    public String getSpinnerText() {
        // Only area, block, street and building appear; gadda, floor, flat and remark are left
        // out. For example, area "Salmiya", block "10", street "5" and building "12" give "Salmiya
        // Blk-10 Strt-5 Bldg-12". A null field prints as "null".
        return String.format("%s Blk-%s Strt-%s Bldg-%s", this.areaName, this.block, this.street,
                this.building);
    }

    @NotNull
    @Override
    public String getSpinnerArabicText() {
        // Uses the same layout and the same block, street and building values; only the area name
        // switches to areaNameArabic.
        return String.format("%s Blk-%s Strt-%s Bldg-%s", this.areaNameArabic, this.block,
                this.street, this.building);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so any field added, removed or
     * reordered there must change here too. The id, the four integer ids, the nine strings,
     * activeStatus, isCreatedLocally and the created and edited audit fields all travel.
     */
    public CustomerAddress(Parcel in) {
        id = in.readLong();
        // An id that was null when written comes back as 0 here, not null, so 0 and a missing id
        // cannot be told apart after a round trip.
        customerDeliveryAddressID = in.readInt();
        customerID = in.readInt();
        areaID = in.readInt();
        locationID = in.readInt();
        // Strings that were null when written arrive as "", so a null check on the copy no longer
        // detects a missing value.
        street = in.readString();
        block = in.readString();
        areaName = in.readString();
        areaNameArabic = in.readString();
        gadda = in.readString();
        building = in.readString();
        buildingFloor = in.readString();
        buildingFlat = in.readString();
        deliveryRemark = in.readString();
        // The array must have length 1 to match the single-element array written for activeStatus.
        boolean[] array = new boolean[1];
        in.readBooleanArray(array);
        activeStatus = array[0];
        // readValue returns whatever writeValue stored, including null. The class loader is used
        // to resolve the value's class.
        isCreatedLocally = (Boolean) in.readValue(CustomerAddress.class.getClassLoader());
        createdBy = (Integer) in.readValue(CustomerAddress.class.getClassLoader());
        createdDatetime = (Date) in.readValue(CustomerAddress.class.getClassLoader());
        editedBy = (Integer) in.readValue(CustomerAddress.class.getClassLoader());
        editedDatetime = (Date) in.readValue(CustomerAddress.class.getClassLoader());
    }

    /**
     * Nulls are flattened before writing, so the receiving copy never sees null in these fields: a
     * null id or integer id arrives as 0, a null string as "", and a null activeStatus as true.
     * isCreatedLocally and the audit fields are written as values and keep null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract with the Parcel constructor: the long id, four
        // ints, nine strings, the boolean array, then five values.
        dest.writeLong(this.id != null ? this.id : 0);
        dest.writeInt(this.customerDeliveryAddressID != null ? this.customerDeliveryAddressID : 0);
        dest.writeInt(this.customerID != null ? this.customerID : 0);
        dest.writeInt(this.areaID != null ? this.areaID : 0);
        dest.writeInt(this.locationID != null ? this.locationID : 0);
        dest.writeString(this.street != null ? this.street : "");
        dest.writeString(this.block != null ? this.block : "");
        dest.writeString(this.areaName != null ? this.areaName : "");
        dest.writeString(this.areaNameArabic != null ? this.areaNameArabic : "");
        dest.writeString(this.gadda != null ? this.gadda : "");
        dest.writeString(this.building != null ? this.building : "");
        dest.writeString(this.buildingFloor != null ? this.buildingFloor : "");
        dest.writeString(this.buildingFlat != null ? this.buildingFlat : "");
        dest.writeString(this.deliveryRemark != null ? this.deliveryRemark : "");
        // Stored as a one-element boolean array, so it needs the matching readBooleanArray call
        // rather than readValue.
        dest.writeBooleanArray(new boolean[]{
                this.activeStatus != null ? this.activeStatus : true
        });
        // writeValue records a type tag with each value, which lets null and the Date objects be
        // restored as they were.
        dest.writeValue(this.isCreatedLocally);
        dest.writeValue(this.createdBy);
        dest.writeValue(this.createdDatetime);
        dest.writeValue(this.editedBy);
        dest.writeValue(this.editedDatetime);
    }

    /**
     * A null activeStatus counts as selectable here. After a parcel round trip that same null has
     * become true, so the copy stays selectable.
     */
    @Override
    public boolean selectionStatus() {
        return activeStatus != null ? activeStatus : true;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public int getType() {
        // Every address reports type 0, whatever its fields hold.
        return 0;
    }

    @Override
    public int getItemType() {
        // Narrows the Long id to int, so an id above Integer.MAX_VALUE wraps. For example,
        // 2147483648 becomes -2147483648. A null id throws on unboxing.
        return this.id.intValue();
    }

    /**
     * After a parcel round trip, a null id becomes 0.
     */
    private Long id;
    /**
     * Left null by all the constructors except the full one.
     */
    private Integer customerDeliveryAddressID;
    private Integer customerID;
    private Integer areaID;
    private String street;
    private String block;
    private String areaName;
    private String areaNameArabic;
    private String gadda;
    private String building;
    private String buildingFloor;
    private String buildingFlat;
    private Integer locationID;
    /**
     * Set to true by each constructor that takes no id. It is parcelled as a value, so null
     * survives the round trip.
     */
    private Boolean isCreatedLocally;
    private String deliveryRemark;
    /**
     * Treated as active when null, both by selectionStatus and when parcelled.
     */
    private Boolean activeStatus;
    private Integer createdBy;
    /**
     * Set to the current time only by the two constructors that take createdBy; otherwise it is
     * set through the full constructor or the setter.
     */
    private java.util.Date createdDatetime;
    private Integer editedBy;
    /**
     * Set only through the full constructor or setEditedDatetime; no code shown here updates it
     * when other fields change.
     */
    private java.util.Date editedDatetime;
}
