/*
 * Holds one row of the ROUND_UP_DETAIL table (an id with a from amount and a to amount) and can be
 * passed between Android components as a Parcelable. writeToParcel and the protected Parcel
 * constructor, reached through CREATOR, must handle the three fields in the same order: id,
 * fromAmt, toAmt.
 */
package com.telnoria.mpos.dao;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Entity mapped to table "ROUND_UP_DETAIL".
 */
public class RoundUpDetail implements Parcelable {

    private Long id;
    private Double fromAmt;
    private Double toAmt;

    public RoundUpDetail() {
    }

    public RoundUpDetail(Long id) {
        this.id = id;
    }

    public RoundUpDetail(Long id, Double fromAmt, Double toAmt) {
        this.id = id;
        this.fromAmt = fromAmt;
        this.toAmt = toAmt;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Double getFromAmt() {
        return fromAmt;
    }

    public void setFromAmt(Double fromAmt) {
        this.fromAmt = fromAmt;
    }

    public Double getToAmt() {
        return toAmt;
    }

    public void setToAmt(Double toAmt) {
        this.toAmt = toAmt;
    }

    /**
     * Each readValue returns null for a value that was written as null, so the boxed fields
     * survive a round trip unchanged.
     */
    protected RoundUpDetail(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        fromAmt = (Double) in.readValue(Double.class.getClassLoader());
        toAmt = (Double) in.readValue(Double.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps nulls, and readValue in the Parcel constructor takes the fields back in this order.
        dest.writeValue(id);
        dest.writeValue(fromAmt);
        dest.writeValue(toAmt);
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android uses this public static CREATOR to rebuild single objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<RoundUpDetail> CREATOR = new Parcelable.Creator<RoundUpDetail>() {
        @Override
        public RoundUpDetail createFromParcel(Parcel in) {
            return new RoundUpDetail(in);
        }

        @Override
        public RoundUpDetail[] newArray(int size) {
            return new RoundUpDetail[size];
        }
    };

}
