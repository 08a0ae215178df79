/*
 * Holds one GRN header record with its dates, staff and supplier ids, display names and totals,
 * and passes it between Android components as a Parcelable. It also filters lists of such records.
 * writeToParcel and the Parcel constructor must write and read fields in exactly the same order,
 * using a presence byte for each nullable number and 0 for a missing date. applyDistinct and
 * applyFilter run RxJava chains over a list on the caller's thread. Both feed surviving records
 * through getMyObserver into this instance's inventoryMasterList, so that list is state shared by
 * the two methods and the observer.
 */
package com.telnoria.mpos.dao;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.telnoria.mpos.interfaces.SpinnerType;
import com.telnoria.mpos.misc.CustomFunction;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GRNMaster implements Parcelable {
    public static final int SEARCH_GRN_NO = 1;
    public static final int SEARCH_ENTER_BY = 2;
    public static final int SEARCH_RECEIVED_FROM = 3;
    public static final int SEARCH_REF_NO = 4;
    public static final int SEARCH_ITEM = 5;
    private static final String TAG = "GRNMaster";
    /**
     * searchType defaults to 0, which equals none of the constants above. Neither searchType nor
     * inventoryMasterList is written to the parcel, so both start fresh on the receiving side.
     */
    public int searchType = 0;
    private Long id;
    private Long grnNo;
    private Date grnTime;
    private Date grnDate;
    private Integer enteredBy;
    private Integer receivedBy;
    private String referenceNumber;
    private String remark;
    private Date transDate;
    private Date transTime;
    /**
     * successState starts at 1 and the name, file and remark strings start empty, so records built
     * without setters carry these defaults.
     */
    private Integer successState = 1;
    private String staffName = "";
    private String supplierAName = "";
    private String supplierEName = "";
    private String invDetailFileName = "";
    private String fileStoreDateTime = "";
    private String holdRemark = "";
    /**
     * Both totals start at 0.0 rather than null, and the full constructor does not set them.
     */
    private Double totalCost = 0.0, itemQty = 0.0;
    private boolean isSelected = false;
    /**
     * The observer from getMyObserver fills this list. applyFilter clears it and returns this same
     * instance, so a list a caller received earlier changes on the next applyFilter or
     * applyDistinct.
     */
    private List<GRNMaster> inventoryMasterList = new ArrayList<GRNMaster>();

    public GRNMaster() {
    }

    public GRNMaster(Long id) {
        this.id = id;
    }

    /**
     * Parameters come in a different order from the fields: successState sits between
     * referenceNumber and remark. Names, file fields, totals and isSelected are not parameters and
     * keep their defaults.
     */
    public GRNMaster(Long id, Long grnNo, Date grnTime, Date grnDate, Integer enteredBy, Integer receivedBy, String referenceNumber, Integer successState, String remark, Date transDate, Date transTime) {
        this.id = id;
        this.grnNo = grnNo;
        this.grnTime = grnTime;
        this.grnDate = grnDate;
        this.enteredBy = enteredBy;
        this.receivedBy = receivedBy;
        this.referenceNumber = referenceNumber;
        this.successState = successState;
        this.remark = remark;
        this.transDate = transDate;
        this.transTime = transTime;
    }

    /**
     * Reads in exactly the order writeToParcel writes. That order is five nullable numbers, each
     * behind a presence byte where 0 means null and anything else means a value follows, then
     * eight strings, itemQty and totalCost, four dates and the selection flag. Changing one side
     * without the other shifts every later read.
     */
    protected GRNMaster(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        if (in.readByte() == 0) {
            grnNo = null;
        } else {
            grnNo = in.readLong();
        }
        if (in.readByte() == 0) {
            enteredBy = null;
        } else {
            enteredBy = in.readInt();
        }
        if (in.readByte() == 0) {
            receivedBy = null;
        } else {
            receivedBy = in.readInt();
        }
        if (in.readByte() == 0) {
            successState = null;
        } else {
            successState = in.readInt();
        }
        remark = in.readString();
        referenceNumber = in.readString();
        supplierEName = in.readString();
        staffName = in.readString();
        supplierAName = in.readString();
        invDetailFileName = in.readString();
        fileStoreDateTime = in.readString();
        holdRemark = in.readString();
        if (in.readByte() == 0) {
            itemQty = null;
        } else {
            itemQty = in.readDouble();
        }
        if (in.readByte() == 0) {
            totalCost=null;
        } else  {
            totalCost = in.readDouble();
        }
        // A null date is written as 0, and 0 is read back as null.
        this.grnTime = readDate(in);
        this.grnDate = readDate(in);
        this.transDate = readDate(in);
        this.transTime = readDate(in);
        this.isSelected = (in.readByte() != 0);
    }

    /**
     * Shared by the four date fields, which writeToParcel stores as epoch milliseconds.
     */
    private static Date readDate(Parcel in) {
        long time = in.readLong();
        return time != 0 ? new Date(time) : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getGrnNo() {
        return grnNo;
    }

    public void setGrnNo(Long grnNo) {
        this.grnNo = grnNo;
    }

    public Date getGrnTime() {
        return grnTime;
    }

    public void setGrnTime(Date grnTime) {
        this.grnTime = grnTime;
    }

    public Date getGrnDate() {
        return grnDate;
    }

    public void setGrnDate(Date grnDate) {
        this.grnDate = grnDate;
    }

    public Integer getEnteredBy() {
        return enteredBy;
    }

    public void setEnteredBy(Integer enteredBy) {
        this.enteredBy = enteredBy;
    }

    public Integer getReceivedBy() {
        return receivedBy;
    }

    public void setReceivedBy(Integer receivedBy) {
        this.receivedBy = receivedBy;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Date getTransDate() {
        return transDate;
    }

    public void setTransDate(Date transDate) {
        this.transDate = transDate;
    }

    public Date getTransTime() {
        return transTime;
    }

    public void setTransTime(Date transTime) {
        this.transTime = transTime;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getSupplierAName() {
        return supplierAName;
    }

    public void setSupplierAName(String supplierAName) {
        this.supplierAName = supplierAName;
    }

    public String getInvDetailFileName() {
        return invDetailFileName;
    }

    public void setInvDetailFileName(String invDetailFileName) {
        this.invDetailFileName = invDetailFileName;
    }

    public String getFileStoreDateTime() {
        return fileStoreDateTime;
    }

    public void setFileStoreDateTime(String fileStoreDateTime) {
        this.fileStoreDateTime = fileStoreDateTime;
    }

    public String getHoldRemark() {
        return holdRemark;
    }

    public void setHoldRemark(String holdRemark) {
        this.holdRemark = holdRemark;
    }

    /**
     * The field is a Double, but both this getter and the setter use a primitive double, while
     * itemQty stays Double on both sides.
     */
    public double getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(double totalCost) {
        this.totalCost = totalCost;
    }

    public Double getItemQty() {
        return itemQty;
    }

    public void setItemQty(Double itemQty) {
        this.itemQty = itemQty;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getSupplierEName() {
        return supplierEName;
    }

    public void setSupplierEName(String supplierEName) {
        this.supplierEName = supplierEName;
    }

    public Integer getSuccessState() {
        return successState;
    }

    public void setSuccessState(Integer successState) {
        this.successState = successState;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nullable number gets a byte flag, 1 when a value follows and 0 when it is null, so
        // the reader knows whether to consume a value. For example, id 42 writes 1 and then 42,
        // while a null id writes only 0.
        if (id == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(id);
        }
        if (grnNo == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(grnNo);
        }
        if (enteredBy == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(enteredBy);
        }
        if (receivedBy == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(receivedBy);
        }
        if (successState == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(successState);
        }
        // writeString accepts null, so these eight strings need no flag, but their order must
        // match the reads in the Parcel constructor.
        dest.writeString(remark);
        dest.writeString(referenceNumber);
        dest.writeString(supplierEName);
        dest.writeString(staffName);
        dest.writeString(supplierAName);
        dest.writeString(invDetailFileName);
        dest.writeString(fileStoreDateTime);
        dest.writeString(holdRemark);
        if (itemQty == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(itemQty);
        }
        if (totalCost == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(totalCost);
        }
        // Dates are written as milliseconds since the epoch, with 0 standing for null.
        dest.writeLong(grnTime != null ? grnTime.getTime() : 0);
        dest.writeLong(grnDate != null ? grnDate.getTime() : 0);
        dest.writeLong(transDate != null ? transDate.getTime() : 0);
        dest.writeLong(transTime != null ? transTime.getTime() : 0);
        dest.writeByte((byte) (isSelected ? 1 : 0));

    }

    /**
     * Android uses this creator to rebuild instances and arrays from a Parcel, and
     * createFromParcel delegates to the protected Parcel constructor.
     */
    public static final Creator<GRNMaster> CREATOR = new Creator<GRNMaster>() {
        @Override
        public GRNMaster createFromParcel(Parcel in) {
            return new GRNMaster(in);
        }

        @Override
        public GRNMaster[] newArray(int size) {
            return new GRNMaster[size];
        }
    };

    /**
     * Builds spinner entries, one for each distinct supplier or staff id found in
     * inventoryMasters. supplierId and enterBy are only compared with -1 to pick a mode and are
     * never matched against records. For example, supplierId 5, enterBy -1 and receivedBy values
     * 7, 7, 9 give two type-3 entries, for 7 and 9. With both set to -1 the result is an empty
     * list.
     */
    public List<CustomFunction> applyDistinct(List<GRNMaster> inventoryMasters, final int supplierId, final int enterBy) {

        // Supplier ids and staff ids share this one seen-list, and contains compares the boxed
        // values with equals.
        final List<Integer> details = new ArrayList<>();
        final List<CustomFunction> customSpinnerList = new ArrayList<>();

        // No scheduler is set, so the chain runs to completion inside subscribe and
        // customSpinnerList is complete when it is returned.
        Observable.just(inventoryMasters)
                .flatMap(new Function<List<GRNMaster>, ObservableSource<GRNMaster>>() {
                    @Override
                    public ObservableSource<GRNMaster> apply(List<GRNMaster> inventoryMasters) throws Exception {
                        return Observable.fromIterable(inventoryMasters);
                    }
                })
                .filter(new Predicate<GRNMaster>() {
                    @Override
                    public boolean test(GRNMaster inventoryMaster) throws Exception {
                        Log.d(TAG, "filterApplied by supplier : GRN NO = " + inventoryMaster.grnNo);
                        //collect each supplier once when supplierId is set
                        if (supplierId != -1 && !details.contains(inventoryMaster.receivedBy)) {
                            details.add(inventoryMaster.receivedBy);
                            customSpinnerList.add(new CustomFunction(inventoryMaster.receivedBy, inventoryMaster.supplierEName,
                                    inventoryMaster.supplierAName, 3));
                            // Passing records are also appended to inventoryMasterList by the
                            // observer, and this method does not clear that list first.
                            return true;
                        //otherwise collect each staff once when enterBy is set
                        } else if (enterBy != -1 && !details.contains(inventoryMaster.enteredBy)) {
                            details.add(inventoryMaster.enteredBy);
                            customSpinnerList.add(new CustomFunction(inventoryMaster.enteredBy, inventoryMaster.staffName,
                                    inventoryMaster.staffName, 2));
                            return true;
                        } else {
                            return false;
                        }
                    }
                })
                .subscribe(getMyObserver());

        return customSpinnerList;
    }

    //filter GRNMaster Records
    public List<GRNMaster> applyFilter(List<GRNMaster> inventoryMasters, final SpinnerType grnNoId,
                                       final SpinnerType staffId, final SpinnerType supplierId,
                                       final SpinnerType refId) {
        // Cleared first because the observer only appends; without this, results from earlier
        // calls would remain.
        inventoryMasterList.clear();
        Observable.just(inventoryMasters)
                .flatMap(new Function<List<GRNMaster>, ObservableSource<GRNMaster>>() {
                    @Override
                    public ObservableSource<GRNMaster> apply(List<GRNMaster> inventoryMasters) throws Exception {
                        return Observable.fromIterable(inventoryMasters);
                    }
                })
                .filter(new Predicate<GRNMaster>() {
                    @Override
                    public boolean test(GRNMaster inventoryMaster) throws Exception {
                        Log.d(TAG, "filterApplied by supplier : GRN NO = " + inventoryMaster.grnNo);
                        //filter by grnNo unless none is selected
                        return grnNoId.getItemId() == -1 || inventoryMaster.getGrnNo().equals(Long.parseLong(grnNoId.getSpinnerText()));
                    }
                })
                .filter(new Predicate<GRNMaster>() {
                    @Override
                    public boolean test(GRNMaster inventoryMaster) throws Exception {
                        Log.d(TAG, "filterApplied by EnterBy : GRN NO = " + inventoryMaster.grnNo);
                        //filter by staffId unless none is selected
                        return staffId.getItemId() == -1 || inventoryMaster.getEnteredBy().equals(staffId.getItemId());
                    }
                })
                .filter(new Predicate<GRNMaster>() {
                    @Override
                    public boolean test(GRNMaster inventoryMaster) throws Exception {
                        Log.d(TAG, "filterApplied by EnterBy : GRN NO = " + inventoryMaster.grnNo);
                        //filter by supplierId unless none is selected
                        return supplierId.getItemId() == -1 || inventoryMaster.getReceivedBy().equals(supplierId.getItemId());
                    }
                })
                .filter(new Predicate<GRNMaster>() {
                    @Override
                    public boolean test(GRNMaster inventoryMaster) throws Exception {
                        Log.d(TAG, "filterApplied by EnterBy : GRN NO = " + inventoryMaster.grnNo);
                        //filter by referenceNo unless none is selected
                        return refId.getItemId() == -1 || inventoryMaster.getReferenceNumber().equals(refId.getSpinnerText());
                    }
                })
                .subscribe(getMyObserver());

        return inventoryMasterList;
    }

    /**
     * Each call returns a new observer, but every one appends to this instance's
     * inventoryMasterList. onError and onComplete do nothing. If a predicate throws, for example
     * when the spinner text cannot be parsed, the stream ends, the list keeps only the records
     * emitted before that, and the caller is not told.
     */
    public Observer<GRNMaster> getMyObserver() {
        return new Observer<GRNMaster>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(GRNMaster inventoryMaster) {
                Log.d(TAG, "onNext() : GRN NO = " + inventoryMaster.grnNo);
                inventoryMasterList.add(inventoryMaster);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
            }
        };
    }
}
