/*
 * Holds an id, image name, chair count and span size, each nullable, and can be passed between
 * Android components through a Parcel.
 */
package com.telnoria.mpos.dao;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Entity mapped to table "TABLE_IMG_DETAIL".
 */
public class TableImgDetail implements Parcelable {

    private Long id;
    private String imageName;
    private Integer chairCount;
    private String spanSize;

    public TableImgDetail() {
    }

    public TableImgDetail(Long id) {
        this.id = id;
    }

    public TableImgDetail(Long id, String imageName, Integer chairCount, String spanSize) {
        this.id = id;
        this.imageName = imageName;
        this.chairCount = chairCount;
        this.spanSize = spanSize;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public Integer getChairCount() {
        return chairCount;
    }

    public void setChairCount(Integer chairCount) {
        this.chairCount = chairCount;
    }

    public String getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(String spanSize) {
        this.spanSize = spanSize;
    }

    /**
     * Reads the four fields in the order writeToParcel writes them; readValue gives null back for
     * a value written as null, so absent fields stay null. Reordering either side without the
     * other would put values into the wrong fields or fail on the casts.
     */
    protected TableImgDetail(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        imageName = (String) in.readValue(String.class.getClassLoader());
        chairCount = (Integer) in.readValue(Integer.class.getClassLoader());
        spanSize = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps nulls, and readValue in the Parcel constructor takes the fields back in this order.
        dest.writeValue(id);
        dest.writeValue(imageName);
        dest.writeValue(chairCount);
        dest.writeValue(spanSize);
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks this static field up by the name CREATOR to rebuild instances; newArray only
     * sizes an empty array for typed array reads.
     */
    public static final Parcelable.Creator<TableImgDetail> CREATOR = new Parcelable.Creator<TableImgDetail>() {
        @Override
        public TableImgDetail createFromParcel(Parcel in) {
            return new TableImgDetail(in);
        }

        @Override
        public TableImgDetail[] newArray(int size) {
            return new TableImgDetail[size];
        }
    };

}
