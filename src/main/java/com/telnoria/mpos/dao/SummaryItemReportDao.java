/*
 * Maps SummaryItemReport objects to and from the SQLite table SUMMARY_ITEM_REPORT through
 * greenDAO, with a Long primary key and 43 columns in a fixed order: the row id, six integer
 * identifiers, year and month, 31 per-day text values, a total, and two integer update stamps.
 * createTable and dropTable manage the schema. bindValues copies an entity's fields into a
 * prepared insert or update statement. readKey and the two readEntity methods rebuild keys and
 * entities from a cursor row. updateKeyAfterInsert writes the generated row id back into the
 * entity. Four things must agree on the same column sequence: the Property ordinals, the CREATE
 * TABLE order, the bind indexes (ordinal plus one) and the cursor offsets (ordinal plus offset).
 * Adding, removing or reordering a column means editing all four.
 */
package com.telnoria.mpos.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Typed on SummaryItemReport with a Long key, so the base class's load, insert, update and delete
 * operations use the entity's id as the key.
 */
public class SummaryItemReportDao extends AbstractDao<SummaryItemReport, Long> {

    /**
     * Matches the quoted table name used in createTable, dropTable and the index statement, so
     * renaming the table means changing all of these together.
     */
    public static final String TABLENAME = "SUMMARY_ITEM_REPORT";

    /**
     * Properties of entity SummaryItemReport.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the key column: the true flag marks it as the primary key, and its column
         * name is "_id", not "ID".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Each ordinal here equals the cursor offset read in readEntity and is one less than the
         * bind index in bindValues; BusinessId is ordinal 1, read at offset + 1 and bound at index
         * 2.
         */
        public final static Property BusinessId = new Property(1, Integer.class, "businessId", false, "BUSINESS_ID");
        public final static Property BranchId = new Property(2, Integer.class, "branchId", false, "BRANCH_ID");
        public final static Property ConceptId = new Property(3, Integer.class, "conceptId", false, "CONCEPT_ID");
        public final static Property ItemId = new Property(4, Integer.class, "itemId", false, "ITEM_ID");
        public final static Property SubGroup = new Property(5, Integer.class, "subGroup", false, "SUB_GROUP");
        /**
         * GROUP is an SQL keyword, which is why createTable wraps the column name in double quotes
         * in the table definition.
         */
        public final static Property Group = new Property(6, Integer.class, "group", false, "GROUP");
        /**
         * Year and month are stored as text, not integers, so any comparison or sorting on them in
         * queries is by string order.
         */
        public final static Property Year = new Property(7, String.class, "year", false, "YEAR");
        /**
         * Month at ordinal 8 is the last field before the day block, which starts at ordinal 9.
         */
        public final static Property Month = new Property(8, String.class, "month", false, "MONTH");
        /**
         * The 31 day properties run from ordinal 9 to 39, so day N sits at ordinal N + 8; for
         * example, Day_15 is ordinal 23, read at offset + 23 and bound at index 24.
         */
        public final static Property Day_1 = new Property(9, String.class, "day_1", false, "DAY_1");
        public final static Property Day_2 = new Property(10, String.class, "day_2", false, "DAY_2");
        public final static Property Day_3 = new Property(11, String.class, "day_3", false, "DAY_3");
        public final static Property Day_4 = new Property(12, String.class, "day_4", false, "DAY_4");
        public final static Property Day_5 = new Property(13, String.class, "day_5", false, "DAY_5");
        public final static Property Day_6 = new Property(14, String.class, "day_6", false, "DAY_6");
        public final static Property Day_7 = new Property(15, String.class, "day_7", false, "DAY_7");
        public final static Property Day_8 = new Property(16, String.class, "day_8", false, "DAY_8");
        public final static Property Day_9 = new Property(17, String.class, "day_9", false, "DAY_9");
        public final static Property Day_10 = new Property(18, String.class, "day_10", false, "DAY_10");
        public final static Property Day_11 = new Property(19, String.class, "day_11", false, "DAY_11");
        public final static Property Day_12 = new Property(20, String.class, "day_12", false, "DAY_12");
        public final static Property Day_13 = new Property(21, String.class, "day_13", false, "DAY_13");
        public final static Property Day_14 = new Property(22, String.class, "day_14", false, "DAY_14");
        public final static Property Day_15 = new Property(23, String.class, "day_15", false, "DAY_15");
        /**
         * Every day value is a String, so amounts or counts kept here are stored as TEXT and are
         * not summed or compared numerically by SQLite.
         */
        public final static Property Day_16 = new Property(24, String.class, "day_16", false, "DAY_16");
        public final static Property Day_17 = new Property(25, String.class, "day_17", false, "DAY_17");
        public final static Property Day_18 = new Property(26, String.class, "day_18", false, "DAY_18");
        public final static Property Day_19 = new Property(27, String.class, "day_19", false, "DAY_19");
        public final static Property Day_20 = new Property(28, String.class, "day_20", false, "DAY_20");
        public final static Property Day_21 = new Property(29, String.class, "day_21", false, "DAY_21");
        public final static Property Day_22 = new Property(30, String.class, "day_22", false, "DAY_22");
        public final static Property Day_23 = new Property(31, String.class, "day_23", false, "DAY_23");
        public final static Property Day_24 = new Property(32, String.class, "day_24", false, "DAY_24");
        public final static Property Day_25 = new Property(33, String.class, "day_25", false, "DAY_25");
        public final static Property Day_26 = new Property(34, String.class, "day_26", false, "DAY_26");
        public final static Property Day_27 = new Property(35, String.class, "day_27", false, "DAY_27");
        public final static Property Day_28 = new Property(36, String.class, "day_28", false, "DAY_28");
        public final static Property Day_29 = new Property(37, String.class, "day_29", false, "DAY_29");
        public final static Property Day_30 = new Property(38, String.class, "day_30", false, "DAY_30");
        /**
         * Day_31 at ordinal 39 closes the day block; months with fewer days can leave the trailing
         * day columns null.
         */
        public final static Property Day_31 = new Property(39, String.class, "day_31", false, "DAY_31");
        /**
         * Total is also kept as text at ordinal 40, independent of the day columns; nothing in
         * this class computes it from them.
         */
        public final static Property Total = new Property(40, String.class, "total", false, "TOTAL");
        /**
         * UpdateDate and UpdateTime are Long values stored in INTEGER columns at ordinals 41 and
         * 42, the last two columns of the row.
         */
        public final static Property UpdateDate = new Property(41, Long.class, "updateDate", false, "UPDATE_DATE");
        public final static Property UpdateTime = new Property(42, Long.class, "updateTime", false, "UPDATE_TIME");
    }


    /**
     * Builds the DAO from configuration alone, with no session attached.
     */
    public SummaryItemReportDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Attaches the DAO to a DaoSession so the session's shared state is available to it.
     */
    public SummaryItemReportDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false the prefix is empty, and the CREATE statements throw if the table
        // or index already exists; with true, repeat calls leave an existing schema untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns must be listed in ordinal order. "_id" INTEGER PRIMARY KEY makes the id an alias
        // of the SQLite rowid, and AUTOINCREMENT stops the database from reusing the ids of
        // deleted rows. The same constraint prefix is applied to the index statement that follows,
        // so both statements behave the same way when the objects already exist.
        db.execSQL("CREATE TABLE " + constraint + "\"SUMMARY_ITEM_REPORT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BUSINESS_ID\" INTEGER," + // 1: businessId
                "\"BRANCH_ID\" INTEGER," + // 2: branchId
                "\"CONCEPT_ID\" INTEGER," + // 3: conceptId
                "\"ITEM_ID\" INTEGER," + // 4: itemId
                "\"SUB_GROUP\" INTEGER," + // 5: subGroup
                "\"GROUP\" INTEGER," + // 6: group
                "\"YEAR\" TEXT," + // 7: year
                "\"MONTH\" TEXT," + // 8: month
                "\"DAY_1\" TEXT," + // 9: day_1
                "\"DAY_2\" TEXT," + // 10: day_2
                "\"DAY_3\" TEXT," + // 11: day_3
                "\"DAY_4\" TEXT," + // 12: day_4
                "\"DAY_5\" TEXT," + // 13: day_5
                "\"DAY_6\" TEXT," + // 14: day_6
                "\"DAY_7\" TEXT," + // 15: day_7
                "\"DAY_8\" TEXT," + // 16: day_8
                "\"DAY_9\" TEXT," + // 17: day_9
                "\"DAY_10\" TEXT," + // 18: day_10
                "\"DAY_11\" TEXT," + // 19: day_11
                "\"DAY_12\" TEXT," + // 20: day_12
                "\"DAY_13\" TEXT," + // 21: day_13
                "\"DAY_14\" TEXT," + // 22: day_14
                "\"DAY_15\" TEXT," + // 23: day_15
                "\"DAY_16\" TEXT," + // 24: day_16
                "\"DAY_17\" TEXT," + // 25: day_17
                "\"DAY_18\" TEXT," + // 26: day_18
                "\"DAY_19\" TEXT," + // 27: day_19
                "\"DAY_20\" TEXT," + // 28: day_20
                "\"DAY_21\" TEXT," + // 29: day_21
                "\"DAY_22\" TEXT," + // 30: day_22
                "\"DAY_23\" TEXT," + // 31: day_23
                "\"DAY_24\" TEXT," + // 32: day_24
                "\"DAY_25\" TEXT," + // 33: day_25
                "\"DAY_26\" TEXT," + // 34: day_26
                "\"DAY_27\" TEXT," + // 35: day_27
                "\"DAY_28\" TEXT," + // 36: day_28
                "\"DAY_29\" TEXT," + // 37: day_29
                "\"DAY_30\" TEXT," + // 38: day_30
                "\"DAY_31\" TEXT," + // 39: day_31
                "\"TOTAL\" TEXT," + // 40: total
                "\"UPDATE_DATE\" INTEGER," + // 41: updateDate
                "\"UPDATE_TIME\" INTEGER);"); // 42: updateTime
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_SUMMARY_ITEM_REPORT__id ON SUMMARY_ITEM_REPORT" +
                " (\"_id\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // IF EXISTS lets callers drop a table that may not be present without an exception;
        // without it a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUMMARY_ITEM_REPORT\"";
        // Dropping the table also drops its rows and its index.
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SummaryItemReport entity) {
        // The statement is reused across entities, and null fields are written by simply not
        // binding them, so bindings left over from the previous entity must be cleared first or
        // they would leak into this row.
        stmt.clearBindings();
 
        // The id goes to index 1; when it is null nothing is bound, the column receives NULL, and
        // on insert SQLite assigns the next rowid.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // The Integer fields are widened to long for bindLong, since SQLiteStatement has no int
        // binder; businessId at ordinal 1 goes to index 2.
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
 
        Integer itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindLong(5, itemId);
        }
 
        Integer subGroup = entity.getSubGroup();
        if (subGroup != null) {
            stmt.bindLong(6, subGroup);
        }
 
        // group lands at index 7, the last integer column before the text block begins.
        Integer group = entity.getGroup();
        if (group != null) {
            stmt.bindLong(7, group);
        }
 
        // Text fields use bindString; year is ordinal 7, so it binds at index 8.
        String year = entity.getYear();
        if (year != null) {
            stmt.bindString(8, year);
        }
 
        String month = entity.getMonth();
        if (month != null) {
            stmt.bindString(9, month);
        }
 
        // Day N binds at index N + 9: day_1 at 10, day_15 at 24, day_31 at 40.
        String day_1 = entity.getDay_1();
        if (day_1 != null) {
            stmt.bindString(10, day_1);
        }
 
        String day_2 = entity.getDay_2();
        if (day_2 != null) {
            stmt.bindString(11, day_2);
        }
 
        String day_3 = entity.getDay_3();
        if (day_3 != null) {
            stmt.bindString(12, day_3);
        }
 
        String day_4 = entity.getDay_4();
        if (day_4 != null) {
            stmt.bindString(13, day_4);
        }
 
        String day_5 = entity.getDay_5();
        if (day_5 != null) {
            stmt.bindString(14, day_5);
        }
 
        String day_6 = entity.getDay_6();
        if (day_6 != null) {
            stmt.bindString(15, day_6);
        }
 
        String day_7 = entity.getDay_7();
        if (day_7 != null) {
            stmt.bindString(16, day_7);
        }
 
        String day_8 = entity.getDay_8();
        if (day_8 != null) {
            stmt.bindString(17, day_8);
        }
 
        String day_9 = entity.getDay_9();
        if (day_9 != null) {
            stmt.bindString(18, day_9);
        }
 
        String day_10 = entity.getDay_10();
        if (day_10 != null) {
            stmt.bindString(19, day_10);
        }
 
        String day_11 = entity.getDay_11();
        if (day_11 != null) {
            stmt.bindString(20, day_11);
        }
 
        String day_12 = entity.getDay_12();
        if (day_12 != null) {
            stmt.bindString(21, day_12);
        }
 
        String day_13 = entity.getDay_13();
        if (day_13 != null) {
            stmt.bindString(22, day_13);
        }
 
        String day_14 = entity.getDay_14();
        if (day_14 != null) {
            stmt.bindString(23, day_14);
        }
 
        String day_15 = entity.getDay_15();
        if (day_15 != null) {
            stmt.bindString(24, day_15);
        }
 
        // Any day left null on the entity is stored as SQL NULL, not as an empty string.
        String day_16 = entity.getDay_16();
        if (day_16 != null) {
            stmt.bindString(25, day_16);
        }
 
        String day_17 = entity.getDay_17();
        if (day_17 != null) {
            stmt.bindString(26, day_17);
        }
 
        String day_18 = entity.getDay_18();
        if (day_18 != null) {
            stmt.bindString(27, day_18);
        }
 
        String day_19 = entity.getDay_19();
        if (day_19 != null) {
            stmt.bindString(28, day_19);
        }
 
        String day_20 = entity.getDay_20();
        if (day_20 != null) {
            stmt.bindString(29, day_20);
        }
 
        String day_21 = entity.getDay_21();
        if (day_21 != null) {
            stmt.bindString(30, day_21);
        }
 
        String day_22 = entity.getDay_22();
        if (day_22 != null) {
            stmt.bindString(31, day_22);
        }
 
        String day_23 = entity.getDay_23();
        if (day_23 != null) {
            stmt.bindString(32, day_23);
        }
 
        String day_24 = entity.getDay_24();
        if (day_24 != null) {
            stmt.bindString(33, day_24);
        }
 
        String day_25 = entity.getDay_25();
        if (day_25 != null) {
            stmt.bindString(34, day_25);
        }
 
        String day_26 = entity.getDay_26();
        if (day_26 != null) {
            stmt.bindString(35, day_26);
        }
 
        String day_27 = entity.getDay_27();
        if (day_27 != null) {
            stmt.bindString(36, day_27);
        }
 
        String day_28 = entity.getDay_28();
        if (day_28 != null) {
            stmt.bindString(37, day_28);
        }
 
        String day_29 = entity.getDay_29();
        if (day_29 != null) {
            stmt.bindString(38, day_29);
        }
 
        String day_30 = entity.getDay_30();
        if (day_30 != null) {
            stmt.bindString(39, day_30);
        }
 
        // day_31 at index 40 is the last day column, which keeps the indexes aligned with ordinal
        // 39.
        String day_31 = entity.getDay_31();
        if (day_31 != null) {
            stmt.bindString(40, day_31);
        }
 
        // total binds at index 41, ordinal 40 plus one.
        String total = entity.getTotal();
        if (total != null) {
            stmt.bindString(41, total);
        }
 
        // updateDate binds at index 42 as an integer.
        Long updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindLong(42, updateDate);
        }
 
        // The final bind index, 43, equals the column count; if a column is added to the table
        // without a matching bind here, inserts would leave it NULL.
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(43, updateTime);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, which is nonzero when
        // these columns follow others in a joined query. A NULL id yields null instead of a
        // number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SummaryItemReport readEntity(Cursor cursor, int offset) {
        // Arguments are passed in the entity constructor's parameter order, which must match the
        // column order. Each column is checked with isNull first, so SQL NULL becomes Java null
        // rather than whatever value getInt, getLong or getString return for NULL. For example,
        // with offset 0, day_1 comes from cursor column 9 and total from column 40.
        SummaryItemReport entity = new SummaryItemReport( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // businessId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // branchId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // conceptId
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // itemId
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // subGroup
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // group
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // year
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // month
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // day_1
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // day_2
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // day_3
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // day_4
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // day_5
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // day_6
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // day_7
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // day_8
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // day_9
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // day_10
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // day_11
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // day_12
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // day_13
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // day_14
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // day_15
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // day_16
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // day_17
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // day_18
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // day_19
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // day_20
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // day_21
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // day_22
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // day_23
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // day_24
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // day_25
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // day_26
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // day_27
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // day_28
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // day_29
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // day_30
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // day_31
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // total
            cursor.isNull(offset + 41) ? null : cursor.getLong(offset + 41), // updateDate
            cursor.isNull(offset + 42) ? null : cursor.getLong(offset + 42) // updateTime
        );
        // A new instance is returned for each call; the caller decides whether to cache it.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SummaryItemReport entity, int offset) {
        // This overload refreshes an existing instance in place with the same offsets and null
        // handling as the constructor path, so a reload updates the object callers already hold.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBusinessId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setBranchId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setConceptId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setItemId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setSubGroup(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setGroup(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        // Text columns are read with getString; year at offset + 7 mirrors bind index 8.
        entity.setYear(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMonth(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // Day setters follow the same N + 8 offset rule as the constructor path; setDay_1 reads
        // offset + 9.
        entity.setDay_1(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDay_2(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDay_3(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDay_4(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDay_5(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDay_6(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDay_7(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDay_8(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDay_9(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setDay_10(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setDay_11(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setDay_12(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setDay_13(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setDay_14(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setDay_15(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setDay_16(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setDay_17(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setDay_18(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setDay_19(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setDay_20(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setDay_21(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setDay_22(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setDay_23(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setDay_24(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setDay_25(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setDay_26(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setDay_27(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setDay_28(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setDay_29(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setDay_30(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setDay_31(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        // total at offset + 40 is the last text column read.
        entity.setTotal(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        // The two update stamps are read with getLong from the final two columns, offset + 41 and
        // offset + 42.
        entity.setUpdateDate(cursor.isNull(offset + 41) ? null : cursor.getLong(offset + 41));
        entity.setUpdateTime(cursor.isNull(offset + 42) ? null : cursor.getLong(offset + 42));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SummaryItemReport entity, long rowId) {
        // The rowId returned by the insert is the value of "_id", because that column aliases the
        // rowid; if an insert returns 7, the entity's id becomes 7, and that value is also
        // returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SummaryItemReport entity) {
        // A null entity yields a null key instead of throwing; an entity that has not been
        // inserted yet also yields null through its null id.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class run update operations on these entities, with
        // bindValues supplying the new column values.
        return true;
    }
    
}
