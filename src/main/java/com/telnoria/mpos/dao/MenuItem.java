/*
 * Holds one menu item of the point-of-sale catalogue and lets it play several roles: a sorted-list
 * view model, a sales-report entry, a spinner entry, a master item and an inventory line.
 * Catalogue data lives in nullable wrapper fields, while qty, isSelected, itemUUID and a set of
 * working and stored inventory figures hold per-screen state. Items move between Android
 * components through Parcelable, where writeToParcel and the Parcel constructor must read and
 * write the same fields in the same order. Two items count as equal when their itemid matches, and
 * copies are made with a shallow clone.
 */
package com.telnoria.mpos.dao;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.telnoria.mpos.adapter.SortedListAdapter;
import com.telnoria.mpos.interfaces.Inventory;
import com.telnoria.mpos.interfaces.PosMasterItemType;
import com.telnoria.mpos.interfaces.SalesReportFunc;
import com.telnoria.mpos.interfaces.SpinnerType;
import com.telnoria.mpos.misc.CommonItemType;
import com.telnoria.mpos.misc.CustomMenuType;
import com.telnoria.mpos.view.activity.SalesReports;
import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

public class MenuItem implements Parcelable, SortedListAdapter.ViewModel, CustomMenuType, SalesReportFunc, CommonItemType, Inventory, SpinnerType, PosMasterItemType, Cloneable {

    /**
     * Database row key, kept apart from itemid, which alone drives equals, hashCode, getItemId and
     * the inventory item code.
     */
    private Long id;

    private Integer groupid;

    private Integer group1id;

    private String itemAname;

    private String itemEname;

    private String itemDesc;

    private String itemADesc;

    private String itemSelectionCode;

    private Integer itemid;

    private Boolean isComboType;

    private Double salesrate;

    private Boolean isCustomComboType;

    private Boolean status;

    /**
     * Gson reads and writes this field under the JSON key "uom" rather than the Java field name.
     */
    @SerializedName("uom")
    private String UOM;

    private Boolean returnable;

    private Boolean discountStatus;

    private Integer lifeDays;

    private Float preparationDuration;

    private Double taxValue;

    private Integer conceptID;

    private Integer createdBy;

    private Date createdDatetime;

    private Integer editedBy;

    private Date editedDatetime;

    /**
     * Public per-screen state: qty and isSelected are the only non-catalogue fields carried
     * through a Parcel; they are written after conceptID.
     */
    public int qty = 0;
    public boolean isSelected = false;

    /**
     * Not parcelled; read and written only through getInventoryDetailUUID and
     * setInventoryDetailUUID.
     */
    public String itemUUID;

    /**
     * Working inventory figures start at 10.0 for opening balance and unit cost and 0.0 for
     * received quantity and total cost; a Parcel copy gets these defaults back because none of
     * them is written.
     */
    private Double openingBalance = 10.0;

    private Double receivedQty = 0.0;

    private Double unitCostPrice = 10.0;

    private Double totalCost = 0.0;

    /**
     * Stored snapshot that isEditDetail compares against the working figures; all four start at
     * 0.0, so a fresh item differs from its working opening balance of 10.0.
     */
    private Double storedOpeningBalance = 0.0;

    private Double storedReceivedQty = 0.0;

    private Double storedUnitCostPrice = 0.0;

    private Double storedTotalCost = 0.0;

    /**
     * Integer selection state returned by both getSelectedView and IsInventoryDetailSelected,
     * separate from the boolean isSelected.
     */
    private int selectedView = 0;

    /**
     * Recall and removal flags set through the inventory interface; neither is parcelled or cloned
     * deeply, being primitives copied by clone.
     */
    private boolean recallStatus = false;

    private boolean removalStatus = false;

    /**
     * Sets only id; itemid stays null, so equals, hashCode, isOpenItem and getItemId throw
     * NullPointerException until setItemid is called.
     */
    public MenuItem(Long id) {
        this.id = id;
    }

    /**
     * Builds an item with no id, itemid, selection code or audit fields; those remain null.
     */
    public MenuItem(Integer groupid, Integer group1id, String itemAname, String itemEname, String itemDesc, String itemADesc, Boolean isComboType, Double salesrate, Boolean isCustomComboType, Boolean status, String UOM, Boolean returnable, Boolean discountStatus, Integer lifeDays, Float preparationDuration, Double taxValue, Integer conceptID) {
        this.groupid = groupid;
        this.group1id = group1id;
        this.itemAname = itemAname;
        this.itemEname = itemEname;
        this.itemDesc = itemDesc;
        this.itemADesc = itemADesc;
        this.isComboType = isComboType;
        this.salesrate = salesrate;
        this.isCustomComboType = isCustomComboType;
        this.status = status;
        this.UOM = UOM;
        this.returnable = returnable;
        this.discountStatus = discountStatus;
        this.lifeDays = lifeDays;
        this.preparationDuration = preparationDuration;
        this.taxValue = taxValue;
        this.conceptID = conceptID;
    }

    /**
     * Sets every persisted column, including id, itemid and the created and edited audit fields.
     */
    public MenuItem(Long id, Integer groupid, Integer group1id, String itemAname, String itemEname, String itemDesc, String itemADesc, String itemSelectionCode, Integer itemid, Boolean isComboType, Double salesrate, Boolean isCustomComboType, Boolean status, String UOM, Boolean returnable, Boolean discountStatus, Integer lifeDays, Float preparationDuration, Double taxValue, Integer conceptID, Integer createdBy, Date createdDatetime, Integer editedBy, Date editedDatetime) {
        this.id = id;
        this.groupid = groupid;
        this.group1id = group1id;
        this.itemAname = itemAname;
        this.itemEname = itemEname;
        this.itemDesc = itemDesc;
        this.itemADesc = itemADesc;
        this.itemSelectionCode = itemSelectionCode;
        this.itemid = itemid;
        this.isComboType = isComboType;
        this.salesrate = salesrate;
        this.isCustomComboType = isCustomComboType;
        this.status = status;
        this.UOM = UOM;
        this.returnable = returnable;
        this.discountStatus = discountStatus;
        this.lifeDays = lifeDays;
        this.preparationDuration = preparationDuration;
        this.taxValue = taxValue;
        this.conceptID = conceptID;
        this.createdBy = createdBy;
        this.createdDatetime = createdDatetime;
        this.editedBy = editedBy;
        this.editedDatetime = editedDatetime;
    }

    /**
     * Reads the Parcel in exactly the order writeToParcel wrote it; a nullable number is a
     * presence byte (0 means null) followed by its value only when the byte is non-zero.
     */
    protected MenuItem(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        if (in.readByte() == 0) {
            groupid = null;
        } else {
            groupid = in.readInt();
        }
        if (in.readByte() == 0) {
            group1id = null;
        } else {
            group1id = in.readInt();
        }
        itemAname = in.readString();
        itemEname = in.readString();
        itemDesc = in.readString();
        itemADesc = in.readString();
        itemSelectionCode = in.readString();
        if (in.readByte() == 0) {
            itemid = null;
        } else {
            itemid = in.readInt();
        }
        // Tri-state Boolean: byte 0 gives null, 1 gives true and any other value gives false, so
        // the 2 written for false decodes to false.
        byte tmpIsComboType = in.readByte();
        isComboType = tmpIsComboType == 0 ? null : tmpIsComboType == 1;
        if (in.readByte() == 0) {
            salesrate = null;
        } else {
            salesrate = in.readDouble();
        }
        byte tmpIsCustomComboType = in.readByte();
        isCustomComboType = tmpIsCustomComboType == 0 ? null : tmpIsCustomComboType == 1;
        byte tmpStatus = in.readByte();
        status = tmpStatus == 0 ? null : tmpStatus == 1;
        // Strings carry their own null marker inside Parcel.writeString, so they need no presence
        // byte.
        UOM = in.readString();
        byte tmpReturnable = in.readByte();
        returnable = tmpReturnable == 0 ? null : tmpReturnable == 1;
        byte tmpDiscountStatus = in.readByte();
        discountStatus = tmpDiscountStatus == 0 ? null : tmpDiscountStatus == 1;
        if (in.readByte() == 0) {
            lifeDays = null;
        } else {
            lifeDays = in.readInt();
        }
        if (in.readByte() == 0) {
            preparationDuration = null;
        } else {
            preparationDuration = in.readFloat();
        }
        if (in.readByte() == 0) {
            taxValue = null;
        } else {
            taxValue = in.readDouble();
        }
        if (in.readByte() == 0) {
            conceptID = null;
        } else {
            conceptID = in.readInt();
        }
        // qty and isSelected come last, matching the tail of writeToParcel; createdBy, the dates,
        // itemUUID, the inventory figures and the status flags keep their field defaults.
        qty = in.readInt();
        isSelected = in.readByte() != 0;
    }

    /**
     * Parcelable factory Android uses to rebuild items and typed arrays from a Parcel.
     */
    public static final Creator<MenuItem> CREATOR = new Creator<MenuItem>() {
        @Override
        public MenuItem createFromParcel(Parcel in) {
            return new MenuItem(in);
        }

        @Override
        public MenuItem[] newArray(int size) {
            return new MenuItem[size];
        }
    };

    /**
     * Same as the seventeen-argument constructor but also records the creator and stamps the
     * creation time.
     */
    public MenuItem(Integer groupid, Integer group1id, String itemAname, String itemEname, String itemDesc, String itemADesc, Boolean isComboType, Double salesrate, Boolean isCustomComboType, Boolean status, String UOM, Boolean returnable, Boolean discountStatus, Integer lifeDays, Float preparationDuration, Double taxValue, Integer conceptID, int createdBy) {
        this.groupid = groupid;
        this.group1id = group1id;
        this.itemAname = itemAname;
        this.itemEname = itemEname;
        this.itemDesc = itemDesc;
        this.itemADesc = itemADesc;
        this.isComboType = isComboType;
        this.salesrate = salesrate;
        this.isCustomComboType = isCustomComboType;
        this.status = status;
        this.UOM = UOM;
        this.returnable = returnable;
        this.discountStatus = discountStatus;
        this.lifeDays = lifeDays;
        this.preparationDuration = preparationDuration;
        this.taxValue = taxValue;
        this.conceptID = conceptID;
        this.createdBy = createdBy;
        // Calendar.getInstance().getTime() yields the current instant in the default time zone.
        this.createdDatetime = Calendar.getInstance().getTime();
    }

    /**
     * Leaves every wrapper field null and only applies the field initializers, so itemid must be
     * set before equality or hashing is used.
     */
    public MenuItem() {

    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getGroupid() {
        return groupid;
    }

    public void setGroupid(Integer groupid) {
        this.groupid = groupid;
    }

    public Integer getGroup1id() {
        return group1id;
    }

    public void setGroup1id(Integer group1id) {
        this.group1id = group1id;
    }

    public String getItemAname() {
        return itemAname;
    }

    public void setItemAname(String itemAname) {
        this.itemAname = itemAname;
    }

    public String getItemEname() {
        return itemEname;
    }

    public void setItemEname(String itemEname) {
        this.itemEname = itemEname;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public void setItemDesc(String itemDesc) {
        this.itemDesc = itemDesc;
    }

    public String getItemADesc() {
        return itemADesc;
    }

    public void setItemADesc(String itemADesc) {
        this.itemADesc = itemADesc;
    }

    public String getItemSelectionCode() {
        return itemSelectionCode;
    }

    public void setItemSelectionCode(String itemSelectionCode) {
        this.itemSelectionCode = itemSelectionCode;
    }

    public Integer getItemid() {
        return itemid;
    }

    public void setItemid(Integer itemid) {
        this.itemid = itemid;
    }

    public Boolean getIsComboType() {
        return isComboType;
    }

    public void setIsComboType(Boolean isComboType) {
        this.isComboType = isComboType;
    }

    public Double getSalesrate() {
        return salesrate;
    }

    public void setSalesrate(Double salesrate) {
        this.salesrate = salesrate;
    }

    public Boolean getIsCustomComboType() {
        return isCustomComboType;
    }

    public void setIsCustomComboType(Boolean isCustomComboType) {
        this.isCustomComboType = isCustomComboType;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getUOM() {
        return UOM;
    }

    public void setUOM(String UOM) {
        this.UOM = UOM;
    }

    public Boolean getReturnable() {
        return returnable;
    }

    public void setReturnable(Boolean returnable) {
        this.returnable = returnable;
    }

    public Boolean getDiscountStatus() {
        return discountStatus;
    }

    public void setDiscountStatus(Boolean discountStatus) {
        this.discountStatus = discountStatus;
    }

    public Integer getLifeDays() {
        return lifeDays;
    }

    public void setLifeDays(Integer lifeDays) {
        this.lifeDays = lifeDays;
    }

    public Float getPreparationDuration() {
        return preparationDuration;
    }

    public void setPreparationDuration(Float preparationDuration) {
        this.preparationDuration = preparationDuration;
    }

    public Double getTaxValue() {
        return taxValue;
    }

    public void setTaxValue(Double taxValue) {
        this.taxValue = taxValue;
    }

    public Integer getConceptID() {
        return conceptID;
    }

    public void setConceptID(Integer conceptID) {
        this.conceptID = conceptID;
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

    /**
     * Auto-unboxes itemid, so it must be non-null; for example itemid -5 gives true while 0 and 7
     * give false.
     */
    public boolean isOpenItem() {
        return itemid < 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes catalogue fields in a fixed order; the Parcel constructor must be changed in step
     * with any addition or reordering here.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nullable number is written as a presence byte, 0 for null or 1 followed by the
        // value, e.g. groupid 12 becomes bytes 1 then int 12.
        if (id == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(id);
        }
        if (groupid == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(groupid);
        }
        if (group1id == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(group1id);
        }
        dest.writeString(itemAname);
        dest.writeString(itemEname);
        dest.writeString(itemDesc);
        dest.writeString(itemADesc);
        dest.writeString(itemSelectionCode);
        if (itemid == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(itemid);
        }
        // Booleans are packed into one byte: null as 0, true as 1, false as 2.
        dest.writeByte((byte) (isComboType == null ? 0 : isComboType ? 1 : 2));
        if (salesrate == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(salesrate);
        }
        dest.writeByte((byte) (isCustomComboType == null ? 0 : isCustomComboType ? 1 : 2));
        dest.writeByte((byte) (status == null ? 0 : status ? 1 : 2));
        dest.writeString(UOM);
        dest.writeByte((byte) (returnable == null ? 0 : returnable ? 1 : 2));
        dest.writeByte((byte) (discountStatus == null ? 0 : discountStatus ? 1 : 2));
        if (lifeDays == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(lifeDays);
        }
        if (preparationDuration == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeFloat(preparationDuration);
        }
        if (taxValue == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(taxValue);
        }
        if (conceptID == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(conceptID);
        }
        // Only qty and isSelected follow conceptID; audit fields, itemUUID, inventory figures,
        // selectedView and the recall and removal flags are not written.
        dest.writeInt(qty);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    @Override
    public SalesReports.SALESREPORTFUNCTYPE getReportType() {
        return SalesReports.SALESREPORTFUNCTYPE.ITEM;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof MenuItem) {
            MenuItem newObj = (MenuItem) obj;
            return this.itemid.equals(newObj.itemid);
        } else {
            return false;
        }
    }

    /**
     * Unboxes itemid, so it must be non-null or this throws NullPointerException.
     */
    @Override
    public int hashCode() {
        return itemid;
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public String getInventoryDetailUUID() {
        return this.itemUUID;
    }

    @Override
    public void setInventoryDetailUUID(String uuid) {
        this.itemUUID = uuid;
    }

    @Override
    public int inventoryType() {
        return menuType;
    }

    @Override
    public Float getInventoryDetailItemCode() {
        return (float) this.getItemid();
    }

    @Override
    public String getInventoryDetailItemEName() {
        return this.getItemEname();
    }

    @Override
    public String getInventoryDetailItemAName() {
        return this.getItemAname();
    }

    @Override
    public Double getInventoryDetailOpeningBalance() {
        return this.openingBalance;
    }

    @Override
    public Double getInventoryDetailReceivedQty() {
        return this.receivedQty;
    }

    @Override
    public Double getInventoryDetailUnitCostPrice() {
        return this.unitCostPrice;
    }

    @Override
    public Double getInventoryDetailTotalCost() {
        return this.totalCost;
    }

    @Override
    public Double getInventoryDetailStoredOpeningBalance() {
        return this.storedOpeningBalance;
    }

    @Override
    public Double getInventoryDetailStoredReceivedQty() {
        return this.storedReceivedQty;
    }

    @Override
    public Double getInventoryDetailStoredUnitCostPrice() {
        return this.storedUnitCostPrice;
    }

    @Override
    public Double getInventoryDetailStoredTotalCost() {
        return this.storedTotalCost;
    }

    @Override
    public String getInventoryDetailUOM() {
        return this.UOM;
    }

    @Override
    public boolean isInventoryDetailSelected() {
        return this.isSelected;
    }

    @Override
    public void setInventoryOpeningBalance(Double openingBalance) {
        this.openingBalance = openingBalance;
    }

    @Override
    public void setInventoryReceivedQty(Double receivedQty) {
        this.receivedQty = receivedQty;
    }

    @Override
    public void setInventoryUnitCostPrice(Double unitCostPrice) {
        this.unitCostPrice = unitCostPrice;
    }

    @Override
    public void setInventoryTotalCost(Double totalCost) {
        this.totalCost = totalCost;
    }

    @Override
    public void setInventoryStoredOpeningBalance(Double storedOpeningBalance) {
        this.storedOpeningBalance = storedOpeningBalance;
    }

    @Override
    public void setInventoryStoredReceivedQty(Double storedReceivedQty) {
        this.storedReceivedQty = storedReceivedQty;
    }

    @Override
    public void setInventoryStoredUnitCostPrice(Double storedUnitCostPrice) {
        this.storedUnitCostPrice = storedUnitCostPrice;
    }

    @Override
    public void setInventoryStoredTotalCost(Double storedTotalCost) {
        this.storedTotalCost = storedTotalCost;
    }

    @Override
    public Boolean isEditDetail() {
        // Double.equals compares bit patterns, so 0.0 and -0.0 count as different and two NaN
        // values count as equal.
        if (!this.storedOpeningBalance.equals(this.openingBalance)) {
            return false;
        }
        if (!this.receivedQty.equals(this.storedReceivedQty)) {
            return false;
        }
        if (!this.storedUnitCostPrice.equals(this.unitCostPrice)) {
            return false;
        }
        if (!this.storedTotalCost.equals(this.totalCost)) {
            return false;
        }
        return true;
    }

    @Override
    public void setIsInventoryDetailSelected(boolean status) {
        this.isSelected = status;
    }

    @Override
    public void setRecallStatus(boolean status) {
        this.recallStatus = status;
    }

    @Override
    public void setRemovalStatus(boolean status) {
        this.removalStatus = status;
    }

    @Override
    public int IsInventoryDetailSelected() {
        return selectedView;
    }

    @Override
    public int getSelectedView() {
        return selectedView;
    }

    @Override
    public Boolean getRecallStatus() {
        return this.recallStatus;
    }

    @Override
    public Boolean getRemovalStatus() {
        return this.removalStatus;
    }

    @Override
    public void setSelectedView(int state) {
        this.selectedView = state;
    }

    @Override
    public Inventory cloneObj() throws CloneNotSupportedException {
        return (Inventory) clone();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public int getItemType() {
        return POS_MASTER_MENUITEM_TYPE;
    }

    @Override
    public int getItemId() {
        return itemid;
    }

    @NotNull
    @Override
    public String getSpinnerText() {
        return itemEname;
    }

    @NotNull
    @Override
    public String getSpinnerArabicText() {
        return itemAname;
    }

    @Override
    public boolean selectionStatus() {
        return status == null ? true : status;
    }
}
