/*
 * Maps BillSummary objects to rows of the SQLite table BILL_SUMMARY through greenDAO's
 * AbstractDao, keyed by a Long row id. The static createTable and dropTable methods manage the
 * schema. On writes the base class calls bindValues to fill a prepared statement, then
 * updateKeyAfterInsert to copy the new row id back into the entity. On reads readEntity and
 * readKey turn cursor rows into objects or keys. The property ordinals in Properties, the column
 * order in CREATE TABLE, the bind positions and the cursor offsets all describe the same 40
 * columns in the same order. Changing one without the others shifts every later field.
 */
package com.telnoria.mpos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "BILL_SUMMARY".
*/
public class BillSummaryDao extends AbstractDao<BillSummary, Long> {

    /**
     * The table name is written out again, quoted, inside createTable and dropTable, so renaming
     * the table means changing all three places.
     */
    public static final String TABLENAME = "BILL_SUMMARY";

    /**
     * Properties of entity BillSummary.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property carries its ordinal, Java type, field name, primary-key flag and column
         * name. Ordinals run 0 to 39 and must equal the column's position in CREATE TABLE, because
         * readEntity reads column offset+ordinal. Only Id is flagged as primary key, and it maps
         * to the column "_id", not "ID".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The Integer properties are stored in INTEGER columns. bindValues widens them to long
         * when binding, and the read methods narrow them back with getInt.
         */
        public final static Property BusinessId = new Property(1, Integer.class, "businessId", false, "BUSINESS_ID");
        public final static Property BranchId = new Property(2, Integer.class, "branchId", false, "BRANCH_ID");
        public final static Property ConceptId = new Property(3, Integer.class, "conceptId", false, "CONCEPT_ID");
        public final static Property BillNo = new Property(4, Integer.class, "billNo", false, "BILL_NO");
        /**
         * Year and Month are typed String and stored as TEXT, so any ordering or comparison on
         * them in a query follows text rules, not numeric ones.
         */
        public final static Property Year = new Property(5, String.class, "year", false, "YEAR");
        public final static Property Month = new Property(6, String.class, "month", false, "MONTH");
        /**
         * Day_1 through Day_31 are 31 separate TEXT columns at ordinals 7 to 37. Day_n therefore
         * sits at ordinal n+6; for example Day_15 is ordinal 21 and bind position 22.
         */
        public final static Property Day_1 = new Property(7, String.class, "day_1", false, "DAY_1");
        public final static Property Day_2 = new Property(8, String.class, "day_2", false, "DAY_2");
        public final static Property Day_3 = new Property(9, String.class, "day_3", false, "DAY_3");
        public final static Property Day_4 = new Property(10, String.class, "day_4", false, "DAY_4");
        public final static Property Day_5 = new Property(11, String.class, "day_5", false, "DAY_5");
        public final static Property Day_6 = new Property(12, String.class, "day_6", false, "DAY_6");
        public final static Property Day_7 = new Property(13, String.class, "day_7", false, "DAY_7");
        public final static Property Day_8 = new Property(14, String.class, "day_8", false, "DAY_8");
        public final static Property Day_9 = new Property(15, String.class, "day_9", false, "DAY_9");
        public final static Property Day_10 = new Property(16, String.class, "day_10", false, "DAY_10");
        public final static Property Day_11 = new Property(17, String.class, "day_11", false, "DAY_11");
        public final static Property Day_12 = new Property(18, String.class, "day_12", false, "DAY_12");
        public final static Property Day_13 = new Property(19, String.class, "day_13", false, "DAY_13");
        public final static Property Day_14 = new Property(20, String.class, "day_14", false, "DAY_14");
        public final static Property Day_15 = new Property(21, String.class, "day_15", false, "DAY_15");
        public final static Property Day_16 = new Property(22, String.class, "day_16", false, "DAY_16");
        public final static Property Day_17 = new Property(23, String.class, "day_17", false, "DAY_17");
        public final static Property Day_18 = new Property(24, String.class, "day_18", false, "DAY_18");
        public final static Property Day_19 = new Property(25, String.class, "day_19", false, "DAY_19");
        public final static Property Day_20 = new Property(26, String.class, "day_20", false, "DAY_20");
        public final static Property Day_21 = new Property(27, String.class, "day_21", false, "DAY_21");
        public final static Property Day_22 = new Property(28, String.class, "day_22", false, "DAY_22");
        public final static Property Day_23 = new Property(29, String.class, "day_23", false, "DAY_23");
        public final static Property Day_24 = new Property(30, String.class, "day_24", false, "DAY_24");
        public final static Property Day_25 = new Property(31, String.class, "day_25", false, "DAY_25");
        public final static Property Day_26 = new Property(32, String.class, "day_26", false, "DAY_26");
        public final static Property Day_27 = new Property(33, String.class, "day_27", false, "DAY_27");
        public final static Property Day_28 = new Property(34, String.class, "day_28", false, "DAY_28");
        public final static Property Day_29 = new Property(35, String.class, "day_29", false, "DAY_29");
        public final static Property Day_30 = new Property(36, String.class, "day_30", false, "DAY_30");
        public final static Property Day_31 = new Property(37, String.class, "day_31", false, "DAY_31");
        /**
         * The last two properties are Long, stored as INTEGER, at ordinals 38 and 39. They close
         * the column list, so a new column appended after them would take ordinal 40.
         */
        public final static Property UpdateDate = new Property(38, Long.class, "updateDate", false, "UPDATE_DATE");
        public final static Property UpdateTime = new Property(39, Long.class, "updateTime", false, "UPDATE_TIME");
    }


    /**
     * Passes the config straight to AbstractDao without a DaoSession.
     */
    public BillSummaryDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This form also hands the owning DaoSession to the base class, tying the DAO to that session.
     */
    public BillSummaryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The same prefix is reused for the table and for the index, so one flag makes both
        // statements tolerant of an existing schema. With ifNotExists true the statement begins
        // "CREATE TABLE IF NOT EXISTS "BILL_SUMMARY" (".
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The _id column is INTEGER PRIMARY KEY AUTOINCREMENT. When an insert leaves it NULL,
        // SQLite assigns a fresh row id and does not reuse ids of deleted rows. Every other column
        // allows NULL, which the null checks in bindValues and the read methods depend on.
        db.execSQL("CREATE TABLE " + constraint + "\"BILL_SUMMARY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BUSINESS_ID\" INTEGER," + // 1: businessId
                "\"BRANCH_ID\" INTEGER," + // 2: branchId
                "\"CONCEPT_ID\" INTEGER," + // 3: conceptId
                "\"BILL_NO\" INTEGER," + // 4: billNo
                "\"YEAR\" TEXT," + // 5: year
                "\"MONTH\" TEXT," + // 6: month
                "\"DAY_1\" TEXT," + // 7: day_1
                "\"DAY_2\" TEXT," + // 8: day_2
                "\"DAY_3\" TEXT," + // 9: day_3
                "\"DAY_4\" TEXT," + // 10: day_4
                "\"DAY_5\" TEXT," + // 11: day_5
                "\"DAY_6\" TEXT," + // 12: day_6
                "\"DAY_7\" TEXT," + // 13: day_7
                "\"DAY_8\" TEXT," + // 14: day_8
                "\"DAY_9\" TEXT," + // 15: day_9
                "\"DAY_10\" TEXT," + // 16: day_10
                "\"DAY_11\" TEXT," + // 17: day_11
                "\"DAY_12\" TEXT," + // 18: day_12
                "\"DAY_13\" TEXT," + // 19: day_13
                "\"DAY_14\" TEXT," + // 20: day_14
                "\"DAY_15\" TEXT," + // 21: day_15
                "\"DAY_16\" TEXT," + // 22: day_16
                "\"DAY_17\" TEXT," + // 23: day_17
                "\"DAY_18\" TEXT," + // 24: day_18
                "\"DAY_19\" TEXT," + // 25: day_19
                "\"DAY_20\" TEXT," + // 26: day_20
                "\"DAY_21\" TEXT," + // 27: day_21
                "\"DAY_22\" TEXT," + // 28: day_22
                "\"DAY_23\" TEXT," + // 29: day_23
                "\"DAY_24\" TEXT," + // 30: day_24
                "\"DAY_25\" TEXT," + // 31: day_25
                "\"DAY_26\" TEXT," + // 32: day_26
                "\"DAY_27\" TEXT," + // 33: day_27
                "\"DAY_28\" TEXT," + // 34: day_28
                "\"DAY_29\" TEXT," + // 35: day_29
                "\"DAY_30\" TEXT," + // 36: day_30
                "\"DAY_31\" TEXT," + // 37: day_31
                "\"UPDATE_DATE\" INTEGER," + // 38: updateDate
                "\"UPDATE_TIME\" INTEGER);"); // 39: updateTime
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_BILL_SUMMARY__id ON BILL_SUMMARY" +
                " (\"_id\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false the statement fails with an SQL exception when the table is absent.
        // With true it is a no-op in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BILL_SUMMARY\"";
        // Dropping the table also removes the index created in createTable, and every stored row
        // is lost. A schema change that drops and recreates the table does not keep data.
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BillSummary entity) {
        // Clears any values left from an earlier execution of the same statement. Without this, a
        // field that is null now would silently reuse the previous entity's value, because the
        // null branches below skip binding.
        stmt.clearBindings();
 
        // SQLite bind positions are 1-based, so each field binds at its property ordinal plus one:
        // id at 1, updateTime at 40. A null id stays unbound and is inserted as NULL, letting
        // AUTOINCREMENT pick the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Every nullable field follows the same pattern: when the getter returns null nothing is
        // bound, and the cleared slot writes SQL NULL.
        Integer businessId = entity.getBusinessId();
        if (businessId != null) {
            stmt.bindLong(2, businessId);
        }
 
        Integer branchId = entity.getBranchId();
        if (branchId != null) {
            stmt.bindLong(3, branchId);
        }
 
        Integer conceptId = entity.getConceptId();
        if (conceptId != null) {
            stmt.bindLong(4, conceptId);
        }
 
        Integer billNo = entity.getBillNo();
        if (billNo != null) {
            stmt.bindLong(5, billNo);
        }
 
        // From here the text columns use bindString. Unlike the null case above, an empty string
        // is bound as an empty TEXT value, so it reads back as "" rather than null.
        String year = entity.getYear();
        if (year != null) {
            stmt.bindString(6, year);
        }
 
        String month = entity.getMonth();
        if (month != null) {
            stmt.bindString(7, month);
        }
 
        // The day fields bind at positions 8 to 38, one past their ordinals 7 to 37. Inserting or
        // removing one of these blocks without renumbering the rest would put every later value in
        // the wrong column.
        String day_1 = entity.getDay_1();
        if (day_1 != null) {
            stmt.bindString(8, day_1);
        }
 
        String day_2 = entity.getDay_2();
        if (day_2 != null) {
            stmt.bindString(9, day_2);
        }
 
        String day_3 = entity.getDay_3();
        if (day_3 != null) {
            stmt.bindString(10, day_3);
        }
 
        String day_4 = entity.getDay_4();
        if (day_4 != null) {
            stmt.bindString(11, day_4);
        }
 
        String day_5 = entity.getDay_5();
        if (day_5 != null) {
            stmt.bindString(12, day_5);
        }
 
        String day_6 = entity.getDay_6();
        if (day_6 != null) {
            stmt.bindString(13, day_6);
        }
 
        String day_7 = entity.getDay_7();
        if (day_7 != null) {
            stmt.bindString(14, day_7);
        }
 
        String day_8 = entity.getDay_8();
        if (day_8 != null) {
            stmt.bindString(15, day_8);
        }
 
        String day_9 = entity.getDay_9();
        if (day_9 != null) {
            stmt.bindString(16, day_9);
        }
 
        String day_10 = entity.getDay_10();
        if (day_10 != null) {
            stmt.bindString(17, day_10);
        }
 
        String day_11 = entity.getDay_11();
        if (day_11 != null) {
            stmt.bindString(18, day_11);
        }
 
        String day_12 = entity.getDay_12();
        if (day_12 != null) {
            stmt.bindString(19, day_12);
        }
 
        String day_13 = entity.getDay_13();
        if (day_13 != null) {
            stmt.bindString(20, day_13);
        }
 
        String day_14 = entity.getDay_14();
        if (day_14 != null) {
            stmt.bindString(21, day_14);
        }
 
        String day_15 = entity.getDay_15();
        if (day_15 != null) {
            stmt.bindString(22, day_15);
        }
 
        String day_16 = entity.getDay_16();
        if (day_16 != null) {
            stmt.bindString(23, day_16);
        }
 
        String day_17 = entity.getDay_17();
        if (day_17 != null) {
            stmt.bindString(24, day_17);
        }
 
        String day_18 = entity.getDay_18();
        if (day_18 != null) {
            stmt.bindString(25, day_18);
        }
 
        String day_19 = entity.getDay_19();
        if (day_19 != null) {
            stmt.bindString(26, day_19);
        }
 
        String day_20 = entity.getDay_20();
        if (day_20 != null) {
            stmt.bindString(27, day_20);
        }
 
        String day_21 = entity.getDay_21();
        if (day_21 != null) {
            stmt.bindString(28, day_21);
        }
 
        String day_22 = entity.getDay_22();
        if (day_22 != null) {
            stmt.bindString(29, day_22);
        }
 
        String day_23 = entity.getDay_23();
        if (day_23 != null) {
            stmt.bindString(30, day_23);
        }
 
        String day_24 = entity.getDay_24();
        if (day_24 != null) {
            stmt.bindString(31, day_24);
        }
 
        String day_25 = entity.getDay_25();
        if (day_25 != null) {
            stmt.bindString(32, day_25);
        }
 
        String day_26 = entity.getDay_26();
        if (day_26 != null) {
            stmt.bindString(33, day_26);
        }
 
        String day_27 = entity.getDay_27();
        if (day_27 != null) {
            stmt.bindString(34, day_27);
        }
 
        String day_28 = entity.getDay_28();
        if (day_28 != null) {
            stmt.bindString(35, day_28);
        }
 
        String day_29 = entity.getDay_29();
        if (day_29 != null) {
            stmt.bindString(36, day_29);
        }
 
        String day_30 = entity.getDay_30();
        if (day_30 != null) {
            stmt.bindString(37, day_30);
        }
 
        String day_31 = entity.getDay_31();
        if (day_31 != null) {
            stmt.bindString(38, day_31);
        }
 
        // The two trailing Long fields bind at 39 and 40, the last parameters of the statement.
        Long updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindLong(39, updateDate);
        }
 
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(40, updateTime);
        }
    }

    /**
     * Reads only the primary key, from the first of this entity's columns starting at offset. A
     * NULL _id returns null rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets this entity's columns start partway into a cursor row. With offset 5,
        // the key is read from column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BillSummary readEntity(Cursor cursor, int offset) {
        // Builds the entity in one constructor call whose argument order must match the
        // constructor's parameter order and the column order. Each getter returns a primitive or a
        // String, so the isNull test before it is what lets an SQL NULL come back as a null field
        // rather than a default value.
        BillSummary entity = new BillSummary( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // businessId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // branchId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // conceptId
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // billNo
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // year
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // month
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // day_1
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // day_2
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // day_3
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // day_4
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // day_5
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // day_6
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // day_7
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // day_8
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // day_9
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // day_10
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // day_11
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // day_12
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // day_13
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // day_14
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // day_15
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // day_16
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // day_17
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // day_18
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // day_19
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // day_20
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // day_21
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // day_22
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // day_23
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // day_24
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // day_25
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // day_26
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // day_27
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // day_28
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // day_29
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // day_30
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // day_31
            cursor.isNull(offset + 38) ? null : cursor.getLong(offset + 38), // updateDate
            cursor.isNull(offset + 39) ? null : cursor.getLong(offset + 39) // updateTime
        );
        // Returns a new object on every call. The overload below refills an existing one instead.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BillSummary entity, int offset) {
        // Overwrites every field of the given entity from the cursor, using the same offsets as
        // the constructor path. NULL columns set the field to null rather than leaving its old
        // value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBusinessId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setBranchId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setConceptId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setBillNo(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setYear(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMonth(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // The day setters read cursor columns offset+7 to offset+37. For example, with offset 0
        // setDay_31 gets column 37.
        entity.setDay_1(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDay_2(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDay_3(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDay_4(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDay_5(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDay_6(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDay_7(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDay_8(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDay_9(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDay_10(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDay_11(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setDay_12(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setDay_13(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setDay_14(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setDay_15(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setDay_16(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setDay_17(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setDay_18(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setDay_19(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setDay_20(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setDay_21(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setDay_22(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setDay_23(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setDay_24(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setDay_25(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setDay_26(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setDay_27(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setDay_28(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setDay_29(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setDay_30(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setDay_31(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        // The final two setters read columns offset+38 and offset+39. Reading the wrong cursor
        // type here would fail or misread, since these are stored as INTEGER.
        entity.setUpdateDate(cursor.isNull(offset + 38) ? null : cursor.getLong(offset + 38));
        entity.setUpdateTime(cursor.isNull(offset + 39) ? null : cursor.getLong(offset + 39));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(BillSummary entity, long rowId) {
        // Stores the id SQLite assigned to the inserted row back into the entity, so later updates
        // and deletes address that row. For example, an insert that yields rowId 7 leaves getId()
        // returning 7.
        entity.setId(rowId);
        // The returned value is the key the base class uses for the entity after the insert.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BillSummary entity) {
        // A null entity yields a null key instead of a NullPointerException. An entity not yet
        // inserted also yields null, because its id field is still null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells the base class that rows of this entity may be rewritten through
        // update calls, using the key from getKey to find the row.
        return true;
    }
    
}
