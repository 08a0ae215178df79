/*
 * Maps PrinterMaster entities to rows of the PRINTER_MASTER SQLite table for the greenDAO base
 * class. createTable and dropTable manage the schema. On writes the base class calls bindValues to
 * fill a prepared statement from an entity. On reads it calls readKey or one of the readEntity
 * methods to rebuild an entity from a cursor. All of these share one column order: the ordinal in
 * Properties is the cursor offset and, plus one, the statement's bind index. Booleans are stored
 * as 0 or 1 integers and dates as epoch milliseconds.
 */
package com.telnoria.mpos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/** 
 * DAO for table "PRINTER_MASTER".
*/
public class PrinterMasterDao extends AbstractDao<PrinterMaster, Long> {

    /**
     * Table name for the generated SQL; createTable and dropTable spell it out again as a quoted
     * literal, so a rename has to change all three places.
     */
    public static final String TABLENAME = "PRINTER_MASTER";

    /**
     * Properties of entity PrinterMaster.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal here is the column's position in createTable, its offset in readEntity, and
         * one less than its bind index in bindValues. The fourth argument marks only this column
         * as the primary key, stored in the SQLite column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PrinterName = new Property(1, String.class, "printerName", false, "PRINTER_NAME");
        public final static Property PrinterType = new Property(2, Integer.class, "printerType", false, "PRINTER_TYPE");
        public final static Property PrinterSource = new Property(3, Integer.class, "printerSource", false, "PRINTER_SOURCE");
        public final static Property PrinterOption = new Property(4, Integer.class, "printerOption", false, "PRINTER_OPTION");
        public final static Property PrinterConfig = new Property(5, String.class, "printerConfig", false, "PRINTER_CONFIG");
        public final static Property Language = new Property(6, Integer.class, "language", false, "LANGUAGE");
        public final static Property PrintCount = new Property(7, Integer.class, "printCount", false, "PRINT_COUNT");
        public final static Property PrinterModel = new Property(8, Integer.class, "printerModel", false, "PRINTER_MODEL");
        public final static Property HeaderLogo = new Property(9, String.class, "headerLogo", false, "HEADER_LOGO");
        public final static Property FooterLogo = new Property(10, String.class, "footerLogo", false, "FOOTER_LOGO");
        public final static Property FooterMsg = new Property(11, String.class, "footerMsg", false, "FOOTER_MSG");
        /**
         * Declared as Boolean but stored in an INTEGER column, as are the two Date properties at
         * ordinals 17 and 19.
         */
        public final static Property IsBackupPrinter = new Property(12, Boolean.class, "isBackupPrinter", false, "IS_BACKUP_PRINTER");
        public final static Property DuplicateId = new Property(13, Long.class, "duplicateId", false, "DUPLICATE_ID");
        public final static Property BackupPrinterID = new Property(14, Long.class, "backupPrinterID", false, "BACKUP_PRINTER_ID");
        public final static Property CheckPrintStatus = new Property(15, Boolean.class, "checkPrintStatus", false, "CHECK_PRINT_STATUS");
        public final static Property CreatedBy = new Property(16, Integer.class, "createdBy", false, "CREATED_BY");
        public final static Property CreatedDatetime = new Property(17, java.util.Date.class, "createdDatetime", false, "CREATED_DATETIME");
        public final static Property EditedBy = new Property(18, Integer.class, "editedBy", false, "EDITED_BY");
        public final static Property EditedDatetime = new Property(19, java.util.Date.class, "editedDatetime", false, "EDITED_DATETIME");
        public final static Property ActiveStatus = new Property(20, Boolean.class, "activeStatus", false, "ACTIVE_STATUS");
    }


    /**
     * Builds the DAO without a session; the other constructor also hands the base class the
     * DaoSession it belongs to.
     */
    public PrinterMasterDao(DaoConfig config) {
        super(config);
    }
    
    public PrinterMasterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert that leaves it NULL gets a new
        // row id, which updateKeyAfterInsert writes back into the entity. The column order here
        // must match Properties and both read methods.
        db.execSQL("CREATE TABLE " + constraint + "\"PRINTER_MASTER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PRINTER_NAME\" TEXT," + // 1: printerName
                "\"PRINTER_TYPE\" INTEGER," + // 2: printerType
                "\"PRINTER_SOURCE\" INTEGER," + // 3: printerSource
                "\"PRINTER_OPTION\" INTEGER," + // 4: printerOption
                "\"PRINTER_CONFIG\" TEXT," + // 5: printerConfig
                "\"LANGUAGE\" INTEGER," + // 6: language
                "\"PRINT_COUNT\" INTEGER," + // 7: printCount
                "\"PRINTER_MODEL\" INTEGER," + // 8: printerModel
                "\"HEADER_LOGO\" TEXT," + // 9: headerLogo
                "\"FOOTER_LOGO\" TEXT," + // 10: footerLogo
                "\"FOOTER_MSG\" TEXT," + // 11: footerMsg
                "\"IS_BACKUP_PRINTER\" INTEGER," + // 12: isBackupPrinter
                "\"DUPLICATE_ID\" INTEGER," + // 13: duplicateId
                "\"BACKUP_PRINTER_ID\" INTEGER," + // 14: backupPrinterID
                "\"CHECK_PRINT_STATUS\" INTEGER," + // 15: checkPrintStatus
                "\"CREATED_BY\" INTEGER," + // 16: createdBy
                "\"CREATED_DATETIME\" INTEGER," + // 17: createdDatetime
                "\"EDITED_BY\" INTEGER," + // 18: editedBy
                "\"EDITED_DATETIME\" INTEGER," + // 19: editedDatetime
                "\"ACTIVE_STATUS\" INTEGER);"); // 20: activeStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRINTER_MASTER\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, PrinterMaster entity) {
        // The statement is reused across entities and null fields are skipped below. Clearing
        // first makes each skipped parameter bind as NULL rather than keep the previous entity's
        // value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, which lets SQLite assign the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Strings are bound as TEXT; an empty string is bound as is and stays distinct from NULL.
        String printerName = entity.getPrinterName();
        if (printerName != null) {
            stmt.bindString(2, printerName);
        }
 
        // Integer fields are widened to long for bindLong and come back through getInt in
        // readEntity.
        Integer printerType = entity.getPrinterType();
        if (printerType != null) {
            stmt.bindLong(3, printerType);
        }
 
        Integer printerSource = entity.getPrinterSource();
        if (printerSource != null) {
            stmt.bindLong(4, printerSource);
        }
 
        Integer printerOption = entity.getPrinterOption();
        if (printerOption != null) {
            stmt.bindLong(5, printerOption);
        }
 
        String printerConfig = entity.getPrinterConfig();
        if (printerConfig != null) {
            stmt.bindString(6, printerConfig);
        }
 
        Integer language = entity.getLanguage();
        if (language != null) {
            stmt.bindLong(7, language);
        }
 
        Integer printCount = entity.getPrintCount();
        if (printCount != null) {
            stmt.bindLong(8, printCount);
        }
 
        Integer printerModel = entity.getPrinterModel();
        if (printerModel != null) {
            stmt.bindLong(9, printerModel);
        }
 
        String headerLogo = entity.getHeaderLogo();
        if (headerLogo != null) {
            stmt.bindString(10, headerLogo);
        }
 
        String footerLogo = entity.getFooterLogo();
        if (footerLogo != null) {
            stmt.bindString(11, footerLogo);
        }
 
        String footerMsg = entity.getFooterMsg();
        if (footerMsg != null) {
            stmt.bindString(12, footerMsg);
        }
 
        Boolean isBackupPrinter = entity.getIsBackupPrinter();
        if (isBackupPrinter != null) {
            // Stored as 1 for true and 0 for false; readEntity turns any nonzero value back into
            // true.
            stmt.bindLong(13, isBackupPrinter ? 1L: 0L);
        }
 
        Long duplicateId = entity.getDuplicateId();
        if (duplicateId != null) {
            stmt.bindLong(14, duplicateId);
        }
 
        Long backupPrinterID = entity.getBackupPrinterID();
        if (backupPrinterID != null) {
            stmt.bindLong(15, backupPrinterID);
        }
 
        Boolean checkPrintStatus = entity.getCheckPrintStatus();
        if (checkPrintStatus != null) {
            stmt.bindLong(16, checkPrintStatus ? 1L: 0L);
        }
 
        Integer createdBy = entity.getCreatedBy();
        if (createdBy != null) {
            stmt.bindLong(17, createdBy);
        }
 
        java.util.Date createdDatetime = entity.getCreatedDatetime();
        if (createdDatetime != null) {
            // Dates are stored as milliseconds since the epoch, taken from getTime. A Date of 1500
            // ms is written as 1500 and read back as new Date(1500).
            stmt.bindLong(18, createdDatetime.getTime());
        }
 
        Integer editedBy = entity.getEditedBy();
        if (editedBy != null) {
            stmt.bindLong(19, editedBy);
        }
 
        java.util.Date editedDatetime = entity.getEditedDatetime();
        if (editedDatetime != null) {
            stmt.bindLong(20, editedDatetime.getTime());
        }
 
        Boolean activeStatus = entity.getActiveStatus();
        if (activeStatus != null) {
            // activeStatus is the last column, bind index 21, matching ordinal 20 in Properties.
            stmt.bindLong(21, activeStatus ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at offset + 0; a NULL there yields a null
        // key rather than being read as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PrinterMaster readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so with offset 3 the id
        // comes from column 3 and printerName from column 4. Each column is checked with isNull
        // first so that SQL NULL stays a Java null. The arguments follow column order.
        PrinterMaster entity = new PrinterMaster( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // printerName
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // printerType
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // printerSource
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // printerOption
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // printerConfig
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // language
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // printCount
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // printerModel
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // headerLogo
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // footerLogo
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // footerMsg
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // isBackupPrinter
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // duplicateId
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // backupPrinterID
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // checkPrintStatus
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // createdBy
            cursor.isNull(offset + 17) ? null : new java.util.Date(cursor.getLong(offset + 17)), // createdDatetime
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // editedBy
            cursor.isNull(offset + 19) ? null : new java.util.Date(cursor.getLong(offset + 19)), // editedDatetime
            cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0 // activeStatus
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PrinterMaster entity, int offset) {
        // Refills an existing entity from the same columns as the other readEntity, overwriting
        // every field, with null wherever the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPrinterName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPrinterType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setPrinterSource(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setPrinterOption(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setPrinterConfig(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLanguage(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setPrintCount(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setPrinterModel(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setHeaderLogo(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFooterLogo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setFooterMsg(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIsBackupPrinter(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setDuplicateId(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setBackupPrinterID(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setCheckPrintStatus(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setCreatedBy(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setCreatedDatetime(cursor.isNull(offset + 17) ? null : new java.util.Date(cursor.getLong(offset + 17)));
        entity.setEditedBy(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setEditedDatetime(cursor.isNull(offset + 19) ? null : new java.util.Date(cursor.getLong(offset + 19)));
        entity.setActiveStatus(cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PrinterMaster entity, long rowId) {
        // rowId is the id SQLite gave the new row; storing it on the entity makes getKey return it
        // from then on.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PrinterMaster entity) {
        // A null entity gives a null key instead of a NullPointerException; an entity whose id was
        // never set also gives null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true tells the base class that rows of this table may be updated from entities.
        return true;
    }
    
}
