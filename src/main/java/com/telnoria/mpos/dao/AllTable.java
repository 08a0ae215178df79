/*
 * Holds a table record: its name, image, grid position and span, status flags, zone and audit
 * fields. It exposes its span as two integers and a fixed type through the TableType interface. It
 * implements Parcelable so it can be passed in Intents or Bundles. The Parcel constructor and
 * writeToParcel share one field order and one null-marker encoding, so any change to one must be
 * mirrored in the other.
 */
package com.telnoria.mpos.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.telnoria.mpos.interfaces.TableType;

import java.util.Date;

public class AllTable implements TableType, Parcelable {

    /**
     * Starts at 0 for the no-arg and id-only constructors. The full constructor and the Parcel
     * constructor overwrite it, possibly with null.
     */
    public Integer tableStatus = 0;

    /**
     * Public mutable flag with no getter or setter. It is not written to the parcel, so a
     * recreated copy always has false.
     */
    public Boolean isAddedTempList = false;

    private Long id;
    private Long tableAutoId;
    private String tableName;
    private String imageName;
    private Integer createdBy;
    private Date createDate;
    private Integer editedBy;
    private Date editedDate;
    private Integer position;
    private String spanSize;
    private Boolean accessStatus;
    private Boolean activeStatus;
    private Integer zone;

    public AllTable() {
    }

    public AllTable(Long id) {
        this.id = id;
    }

    /**
     * Parameter order differs from field order: tableStatus comes after activeStatus and before
     * zone, so callers must pass the values in this sequence.
     */
    public AllTable(Long id, Long tableAutoId, String tableName, String imageName, Integer createdBy, Date createDate, Integer editedBy, Date editedDate, Integer position, String spanSize, Boolean accessStatus, Boolean activeStatus, Integer tableStatus, Integer zone) {
        this.id = id;
        this.tableAutoId = tableAutoId;
        this.tableName = tableName;
        this.imageName = imageName;
        this.createdBy = createdBy;
        this.createDate = createDate;
        this.editedBy = editedBy;
        this.editedDate = editedDate;
        this.position = position;
        this.spanSize = spanSize;
        this.accessStatus = accessStatus;
        this.activeStatus = activeStatus;
        this.tableStatus = tableStatus;
        this.zone = zone;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTableAutoId() {
        return tableAutoId;
    }

    public void setTableAutoId(Long tableAutoId) {
        this.tableAutoId = tableAutoId;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Integer getEditedBy() {
        return editedBy;
    }

    public void setEditedBy(Integer editedBy) {
        this.editedBy = editedBy;
    }

    public Date getEditedDate() {
        return editedDate;
    }

    public void setEditedDate(Date editedDate) {
        this.editedDate = editedDate;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public String getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(String spanSize) {
        this.spanSize = spanSize;
    }

    public Boolean getAccessStatus() {
        return accessStatus;
    }

    public void setAccessStatus(Boolean accessStatus) {
        this.accessStatus = accessStatus;
    }

    public Boolean getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(Boolean activeStatus) {
        this.activeStatus = activeStatus;
    }

    public Integer getTableStatus() {
        return tableStatus;
    }

    public void setTableStatus(Integer tableStatus) {
        this.tableStatus = tableStatus;
    }

    public Integer getZone() {
        return zone;
    }

    public void setZone(Integer zone) {
        this.zone = zone;
    }

    /**
     * Android requires this public static CREATOR field to rebuild instances through the protected
     * Parcel constructor and to allocate typed arrays.
     */
    public static final Creator<AllTable> CREATOR = new Creator<AllTable>() {
        @Override
        public AllTable createFromParcel(Parcel in) {
            return new AllTable(in);
        }

        @Override
        public AllTable[] newArray(int size) {
            return new AllTable[size];
        }
    };

    @Override
    public int[] getSponSize() {
        // spanSize must be non-null and hold two integers joined by a hyphen; for example, "2-3"
        // gives {2, 3}. A null value throws NullPointerException. A value with no hyphen, such as
        // "2" or "2-", throws ArrayIndexOutOfBoundsException. Non-numeric parts throw
        // NumberFormatException. Anything after a second hyphen is ignored.
        String[] ss = spanSize.split("-");
        return new int[]{Integer.parseInt(ss[0]), Integer.parseInt(ss[1])};
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    protected AllTable(Parcel in) {
        // Each nullable number is preceded by a marker byte: 0 means null and nothing follows, and
        // any other value means the number follows. Reads must happen in exactly the order
        // writeToParcel wrote them, including editedBy before createdBy.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        if (in.readByte() == 0) {
            tableAutoId = null;
        } else {
            tableAutoId = in.readLong();
        }

        if (in.readByte() == 0) {
            editedBy = null;
        } else {
            editedBy = in.readInt();
        }
        if (in.readByte() == 0) {
            createdBy = null;
        } else {
            createdBy = in.readInt();
        }
        if (in.readByte() == 0) {
            position = null;
        } else {
            position = in.readInt();
        }
        if (in.readByte() == 0) {
            tableStatus = null;
        } else {
            tableStatus = in.readInt();
        }
        if (in.readByte() == 0) {
            zone = null;
        } else {
            zone = in.readInt();
        }
        // Strings need no marker because readString gives back the null that writeString wrote.
        tableName = in.readString();
        imageName = in.readString();
        spanSize = in.readString();
        byte tmpAccessStatus = in.readByte();
        // Booleans use a three-state byte: 0 is null, 1 is true, and any other value is false.
        // writeToParcel writes 2 for false.
        accessStatus = tmpAccessStatus == 0 ? null : tmpAccessStatus == 1;
        byte tmpActiveStatus = in.readByte();
        activeStatus = tmpActiveStatus == 0 ? null : tmpActiveStatus == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must stay identical to the Parcel constructor's read order: id,
        // tableAutoId, editedBy, createdBy, position, tableStatus, zone, then three strings, then
        // two boolean bytes. A mismatch would shift every later value.
        if (id == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(id);
        }
        if (tableAutoId == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(tableAutoId);
        }
        if (editedBy == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(editedBy);
        }

        if (createdBy == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(createdBy);
        }

        if (position == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(position);
        }
        if (tableStatus == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(tableStatus);
        }
        if (zone == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(zone);
        }

        dest.writeString(tableName);
        dest.writeString(imageName);
        dest.writeString(spanSize);
        // For example, accessStatus false writes 2, true writes 1, and null writes 0.
        dest.writeByte((byte) (accessStatus == null ? 0 : accessStatus ? 1 : 2));
        dest.writeByte((byte) (activeStatus == null ? 0 : activeStatus ? 1 : 2));
    }

    @Override
    public int getType() {
        // CUSTOM_TABLE_TYPE comes from TableType, and every AllTable reports this same type
        // whatever its field values.
        return CUSTOM_TABLE_TYPE;
    }
}
