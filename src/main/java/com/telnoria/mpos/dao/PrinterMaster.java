/*
 * Holds one printer's settings and audit fields, sends them through an Android Parcel, and
 * presents the printer to selection lists through the PosMasterItemType methods. writeToParcel and
 * the Parcel constructor must handle the fields in the same order with the same markers, or a read
 * will shift onto the wrong field. The header logo, footer image and footer message each pack an
 * on/off flag and a value into one "flag@value" string. Setter methods such as setLogoStatus build
 * these strings, and reader methods such as logoPath split them apart again.
 */
package com.telnoria.mpos.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.telnoria.mpos.interfaces.PosMasterItemType;

import java.util.Date;

import org.jetbrains.annotations.NotNull;

public class PrinterMaster implements PosMasterItemType {
    /**
     * Int codes for printer kinds and connections. Each one is distinct, and no method in this
     * class compares a field against them.
     */
    public static final int BILL_PRINTER = 111;
    public static final int KITCHEN_PRINTER = 112;
    public static final int INTERNAL_PRINTER = 113;
    public static final int EXTERNAL_PRINTER = 114;
    public static final int USB_PRINTER = 115;
    public static final int IP_PRINTER = 116;

    private Long id;
    private String printerName;
    private Integer printerType, printerSource, printerOption;
    /**
     * Starts as an empty string rather than null, so a printer made with either short constructor
     * still has a non-null config.
     */
    private String printerConfig = "";

    /**
     * language defaults to 1, while printCount and printerModel start as null and are written to
     * the Parcel with a 0 presence byte.
     */
    private Integer language = 1, printCount, printerModel;
    private String headerLogo = "0@0", footerLogo = "0@0", footerMsg = "0@0";// 1 if selected, Path/Text
    private Boolean isBackupPrinter = false;
    /**
     * Both ids default to -1L rather than null, so they go through the Parcel as present values
     * holding -1.
     */
    private Long duplicateId = -1L;
    private Long backupPrinterID = -1L;
    private Boolean checkPrintStatus = false;
    private Integer createdBy, editedBy;
    private Date createdDatetime;
    private Date editedDatetime;
    private Boolean activeStatus = true;

    /**
     * Leaves every field at its declared default: "0@0" extras, active, not a backup, -1 links,
     * and null id and name.
     */
    public PrinterMaster() {
    }

    public PrinterMaster(Long id) {
        this.id = id;
    }

    /**
     * Every field is overwritten, including with null, so the declared defaults no longer apply.
     * The audit arguments come in the order createdBy, createdDatetime, editedBy, editedDatetime,
     * which is not the order the fields are declared in.
     */
    public PrinterMaster(Long id, String printerName, Integer printerType, Integer printerSource, Integer printerOption,
                         String printerConfig, Integer language, Integer printCount, Integer printerModel, String headerLogo,
                         String footerLogo, String footerMsg, Boolean isBackupPrinter, Long duplicateId, Long backupPrinterID,
                         Boolean checkPrintStatus, Integer createdBy, Date createdDatetime, Integer editedBy, Date editedDatetime,
                         Boolean activeStatus) {
        this.id = id;
        this.printerName = printerName;
        this.printerType = printerType;
        this.printerSource = printerSource;
        this.printerOption = printerOption;
        this.printerConfig = printerConfig;
        this.language = language;
        this.printCount = printCount;
        this.printerModel = printerModel;
        this.headerLogo = headerLogo;
        this.footerLogo = footerLogo;
        this.footerMsg = footerMsg;
        this.isBackupPrinter = isBackupPrinter;
        this.duplicateId = duplicateId;
        this.backupPrinterID = backupPrinterID;
        this.checkPrintStatus = checkPrintStatus;
        this.createdBy = createdBy;
        this.createdDatetime = createdDatetime;
        this.editedBy = editedBy;
        this.editedDatetime = editedDatetime;
        this.activeStatus = activeStatus;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Each nullable number is
     * preceded by a presence byte: 0 means null, and anything else means the value follows.
     */
    protected PrinterMaster(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        // Parcel.readString gives back the null that writeString stored, so names and logo strings
        // need no presence byte.
        printerName = in.readString();
        if (in.readByte() == 0) {
            printerType = null;
        } else {
            printerType = in.readInt();
        }
        if (in.readByte() == 0) {
            printerSource = null;
        } else {
            printerSource = in.readInt();
        }
        if (in.readByte() == 0) {
            printerOption = null;
        } else {
            printerOption = in.readInt();
        }
        printerConfig = in.readString();
        if (in.readByte() == 0) {
            language = null;
        } else {
            language = in.readInt();
        }
        if (in.readByte() == 0) {
            printCount = null;
        } else {
            printCount = in.readInt();
        }
        if (in.readByte() == 0) {
            printerModel = null;
        } else {
            printerModel = in.readInt();
        }
        headerLogo = in.readString();
        footerLogo = in.readString();
        footerMsg = in.readString();
        byte tmpIsBackupPrinter = in.readByte();
        // A Boolean is stored as a single byte: 0 is null, 1 is true and 2 is false. For example,
        // byte 2 gives 2 == 1, which is false, and byte 0 gives null.
        isBackupPrinter = tmpIsBackupPrinter == 0 ? null : tmpIsBackupPrinter == 1;
        if (in.readByte() == 0) {
            duplicateId = null;
        } else {
            duplicateId = in.readLong();
        }
        if (in.readByte() == 0) {
            backupPrinterID = null;
        } else {
            backupPrinterID = in.readLong();
        }
        byte tmpCheckPrintStatus = in.readByte();
        checkPrintStatus = tmpCheckPrintStatus == 0 ? null : tmpCheckPrintStatus == 1;
        if (in.readByte() == 0) {
            createdBy = null;
        } else {
            createdBy = in.readInt();
        }
        if (in.readByte() == 0) {
            editedBy = null;
        } else {
            editedBy = in.readInt();
        }
        if (in.readByte() == 0) {
            createdDatetime = null;
        } else {
            // Dates travel as epoch milliseconds, taken from getTime and rebuilt here with new
            // Date(long).
            createdDatetime = new Date(in.readLong());
        }
        if (in.readByte() == 0) {
            editedDatetime = null;
        } else {
            editedDatetime = new Date(in.readLong());
        }

        byte tmpActiveStatus = in.readByte();
        activeStatus = tmpActiveStatus == 0 ? null : tmpActiveStatus == 1;
    }

    /**
     * Android rebuilds PrinterMaster objects from a Parcel through this CREATOR by calling the
     * protected constructor.
     */
    public static final Parcelable.Creator<PrinterMaster> CREATOR = new Parcelable.Creator<PrinterMaster>() {
        @Override
        public PrinterMaster createFromParcel(Parcel in) {
            return new PrinterMaster(in);
        }

        @Override
        public PrinterMaster[] newArray(int size) {
            return new PrinterMaster[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Any field added or reordered here must be changed in the Parcel constructor at the same
        // position. Otherwise every later read takes the wrong bytes.
        if (id == null) {
            parcel.writeByte((byte) (0));
        } else {
            parcel.writeByte((byte) (1));
            parcel.writeLong(id);
        }
        parcel.writeString(printerName);
        if (printerType == null) {
            parcel.writeByte((byte) (0));
        } else {
            parcel.writeByte((byte) (1));
            parcel.writeInt(printerType);
        }
        if (printerSource == null) {
            parcel.writeByte((byte) (0));
        } else {
            parcel.writeByte((byte) (1));
            parcel.writeInt(printerSource);
        }
        if (printerOption == null) {
            parcel.writeByte((byte) (0));
        } else {
            parcel.writeByte((byte) (1));
            parcel.writeInt(printerOption);
        }
        parcel.writeString(printerConfig);
        if (language == null) {
            parcel.writeByte((byte) (0));
        } else {
            parcel.writeByte((byte) (1));
            parcel.writeInt(language);
        }
        if (printCount == null) {
            parcel.writeByte((byte) (0));
        } else {
            parcel.writeByte((byte) (1));
            parcel.writeInt(printCount);
        }
        if (printerModel == null) {
            parcel.writeByte((byte) (0));
        } else {
            parcel.writeByte((byte) (1));
            parcel.writeInt(printerModel);
        }
        parcel.writeString(headerLogo);
        parcel.writeString(footerLogo);
        parcel.writeString(footerMsg);
        // Writes the same three-way byte that the constructor decodes: null gives 0, true gives 1,
        // false gives 2.
        parcel.writeByte((byte) (isBackupPrinter == null ? 0 : isBackupPrinter ? 1 : 2));
        if (duplicateId == null) {
            parcel.writeByte((byte) (0));
        } else {
            parcel.writeByte((byte) (1));
            parcel.writeLong(duplicateId);
        }
        if (backupPrinterID == null) {
            parcel.writeByte((byte) (0));
        } else {
            parcel.writeByte((byte) (1));
            parcel.writeLong(backupPrinterID);
        }
        parcel.writeByte((byte) (checkPrintStatus == null ? 0 : checkPrintStatus ? 1 : 2));
        if (createdBy == null) {
            parcel.writeByte((byte) (0));
        } else {
            parcel.writeByte((byte) (1));
            parcel.writeInt(createdBy);
        }
        if (editedBy == null) {
            parcel.writeByte((byte) (0));
        } else {
            parcel.writeByte((byte) (1));
            parcel.writeInt(editedBy);
        }
        if (createdDatetime == null) {
            parcel.writeByte((byte) (0));
        } else {
            parcel.writeByte((byte) (1));
            // Only the millisecond value is written, so the reader gets a new Date equal in time
            // to this one.
            parcel.writeLong(createdDatetime.getTime());
        }
        if (editedDatetime == null) {
            parcel.writeByte((byte) (0));
        } else {
            parcel.writeByte((byte) (1));
            parcel.writeLong(editedDatetime.getTime());
        }
        parcel.writeByte((byte) (activeStatus == null ? 0 : activeStatus ? 1 : 2));
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPrinterName() {
        return printerName;
    }

    public void setPrinterName(String printerName) {
        this.printerName = printerName;
    }

    public Integer getPrinterType() {
        return printerType;
    }

    public void setPrinterType(Integer printerType) {
        this.printerType = printerType;
    }

    public Integer getPrinterSource() {
        return printerSource;
    }

    public void setPrinterSource(Integer printerSource) {
        this.printerSource = printerSource;
    }

    public Integer getPrinterOption() {
        return printerOption;
    }

    public void setPrinterOption(Integer printerOption) {
        this.printerOption = printerOption;
    }

    public String getPrinterConfig() {
        return printerConfig;
    }

    public void setPrinterConfig(String printerConfig) {
        this.printerConfig = printerConfig;
    }

    public Integer getLanguage() {
        return language;
    }

    public void setLanguage(Integer language) {
        this.language = language;
    }

    public Integer getPrintCount() {
        return printCount;
    }

    public void setPrintCount(Integer printCount) {
        this.printCount = printCount;
    }

    public Integer getPrinterModel() {
        return printerModel;
    }

    public void setPrinterModel(Integer printerModel) {
        this.printerModel = printerModel;
    }

    public String getHeaderLogo() {
        return headerLogo;
    }

    public void setHeaderLogo(String headerLogo) {
        this.headerLogo = headerLogo;
    }

    public String getFooterLogo() {
        return footerLogo;
    }

    public void setFooterLogo(String footerLogo) {
        this.footerLogo = footerLogo;
    }

    public String getFooterMsg() {
        return footerMsg;
    }

    public void setFooterMsg(String footerMsg) {
        this.footerMsg = footerMsg;
    }

    public Boolean getIsBackupPrinter() {
        return isBackupPrinter;
    }

    public void setIsBackupPrinter(Boolean isBackupPrinter) {
        this.isBackupPrinter = isBackupPrinter;
    }

    public Long getDuplicateId() {
        return duplicateId;
    }

    public void setDuplicateId(Long duplicateId) {
        this.duplicateId = duplicateId;
    }

    public Long getBackupPrinterID() {
        return backupPrinterID;
    }

    public void setBackupPrinterID(Long backupPrinterID) {
        this.backupPrinterID = backupPrinterID;
    }

    public Boolean getCheckPrintStatus() {
        return checkPrintStatus;
    }

    public void setCheckPrintStatus(Boolean checkPrintStatus) {
        this.checkPrintStatus = checkPrintStatus;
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

    public Boolean getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(Boolean activeStatus) {
        this.activeStatus = activeStatus;
    }

    @Override
    public boolean selectionStatus() {
        // Unboxes activeStatus, so it must be non-null here. A null would throw
        // NullPointerException.
        return activeStatus;
    }

    @Override
    public int getItemId() {
        // Narrows the Long id to an int by keeping its low 32 bits. The id must be non-null here.
        return id.intValue();
    }

    @NotNull
    @Override
    public String getSpinnerText() {
        // Both spinner texts return printerName unchanged, so the list shows the same label in
        // either language.
        return printerName;
    }

    @NotNull
    @Override
    public String getSpinnerArabicText() {
        return printerName;
    }

    @Override
    public int getType() {
        // getType and getItemType both unbox printerType and give the same value. A null
        // printerType throws NullPointerException.
        return printerType;
    }

    @Override
    public int getItemType() {
        return printerType;
    }

    public void setLogoStatus(boolean status, String path) {
        if (status) {
            headerLogo = "1@" + path;
        } else {
            headerLogo = "0@0";
        }
    }

    public void setFooterImageStatus(boolean status, String path) {
        if (status) {
            footerLogo = "1@" + path;
        } else {
            footerLogo = "0@0";
        }
    }

    /**
     * Stores the message text after "1@". footerMessage returns it whole even when the text
     * contains '@'.
     */
    public void setFooterMessage(boolean status, String msg) {
        if (status) {
            footerMsg = "1@" + msg;
        } else {
            footerMsg = "0@0";
        }
    }

    /**
     * Looks only at the part before the first '@'. A null headerLogo throws inside the try, and
     * the method falls back to false.
     */
    public boolean logoStatus() {
        boolean status = false;
        try {
            // String.split drops trailing empty strings, but element 0 always exists for a
            // non-null string, so this index cannot go out of range.
            String tmp = headerLogo.split("@")[0];
            status = tmp.equals("1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    public boolean footerImageStatus() {
        boolean status = false;
        try {
            String tmp = footerLogo.split("@")[0];
            status = tmp.equals("1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    public boolean footerMessageStatus() {
        boolean status = false;
        try {
            String tmp = footerMsg.split("@")[0];
            status = tmp.equals("1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * Returns the text between the first and second '@' when the flag is "1", and "" when the flag
     * is anything else. For "1@" alone, split returns only ["1"], so tmp[1] throws, the catch
     * handles it, and the result stays "".
     */
    public String logoPath() {
        String status = "";
        try {
            String[] tmp = headerLogo.split("@");
            if (tmp[0].equals("1")) {
                // A path that itself contains '@' is cut at that '@'. For example, "1@a@b" yields
                // "a".
                status = tmp[1];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * Uses the same rules as logoPath, applied to footerLogo: the flag must be "1", and a missing
     * value gives "".
     */
    public String footerImagePath() {
        String status = "";
        try {
            String[] tmp = footerLogo.split("@");
            if (tmp[0].equals("1")) {
                status = tmp[1];
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * Parses "flag@value" like logoPath, but reads footerMsg and splits only at the first '@', so
     * message text that contains '@' is returned whole.
     */
    public String footerMessage() {
        String msg = "";
        try {
            // With a limit of 2, "1@" splits to ["1", ""], so an empty message comes back as ""
            // without an exception. "1@a@b" returns "a@b".
            String[] tmp = footerMsg.split("@", 2);
            if (tmp[0].equals("1")) {
                msg = tmp[1];
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return msg;
    }

    // Printers are equal when their ids match
    @Override
    public boolean equals(Object obj) {
        if ((obj instanceof PrinterMaster) && obj != null) {
            PrinterMaster base = (PrinterMaster) obj;
            // Compares only ids, so two records with different names but the same id are equal.
            // This object's id must be non-null, and a null base.id gives false.
            return id.equals(base.id);
        }
        return false;
    }

    public int hashCode() {
        // Derived from id alone to match equals, so id must be set before the object goes into a
        // hash-based collection.
        return (id.hashCode());
    }


}
