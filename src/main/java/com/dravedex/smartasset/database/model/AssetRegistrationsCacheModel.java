/*
 * Defines the schema and row access for the asset_registrations_cache SQLite table, using
 * SqlDelight runtime types. Reads go through a Factory: it builds a SqlDelightStatement, the
 * caller runs it, and Mapper turns each cursor row into a T through the Factory's Creator. Writes
 * go through Marshal, which collects column values into ContentValues, or through the compiled
 * DeleteByUniqueId statement. Column names, the table DDL, the accessors, the Creator parameters
 * and the Mapper's cursor indexes all follow one column order, and a change to any of them must be
 * made in every one of these places.
 */
package com.dravedex.smartasset.database.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.squareup.sqldelight.RowMapper;
import com.squareup.sqldelight.SqlDelightCompiledStatement;
import com.squareup.sqldelight.SqlDelightStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Row contract for asset_registrations_cache, where each accessor returns one column. Every column
 * except _id is nullable, so each accessor except _id() returns a boxed type or String that can be
 * null.
 */
public interface AssetRegistrationsCacheModel {
    /**
     * Each statement built below reports this name in its table set, so code that tracks table
     * changes can see which table the statement touches.
     */
    String TABLE_NAME = "asset_registrations_cache";

    String _ID = "_id";

    String DATE = "date";

    String REMARKS = "remarks";

    String USER_ID = "user_id";

    String ASSET_REGISTRATION_UNIQUE_ID = "asset_registration_unique_id";

    String SUBSIDIARY_ID = "subsidiary_id";

    String CODE = "code";

    String DESCRIPTION = "description";

    String SERIALIZED = "serialized";

    String SERIAL_NUMBER = "serial_number";

    String QUANTITY = "quantity";

    String PART_NUMBER = "part_number";

    String ERP = "erp";

    String ERP_CODE = "erp_code";

    String PURCHASE_ORDER_NUMBER = "purchase_order_number";

    String PURCHASE_DATE = "purchase_date";

    String PURCHASE_PRICE = "purchase_price";

    String INVOICE_NUMBER = "invoice_number";

    String INVOICE_DATE = "invoice_date";

    String WARRANTY_START_DATE = "warranty_start_date";

    String WARRANTY_END_DATE = "warranty_end_date";

    /**
     * The SQL column is named new, and the trailing underscore on the constant and the accessor is
     * there because new is a Java keyword.
     */
    String NEW_ = "new";

    String RECONCILED = "reconciled";

    String ASSET_ID = "asset_id";

    String ASSET_CONDITION_ID = "asset_condition_id";

    String ZONE_ID = "zone_id";

    String ASSET_SUPPLIER_ID = "asset_supplier_id";

    String BUSINESS_AREA_ID = "business_area_id";

    String COST_CENTER_ID = "cost_center_id";

    String ASSET_SUB_CLASS_ID = "asset_sub_class_id";

    String ASSET_MODEL_ID = "asset_model_id";

    String ASSET_BRAND_ID = "asset_brand_id";

    String GPS_LATITUDE = "gps_latitude";

    String GPS_LONGITUDE = "gps_longitude";

    String IS_SCANNED = "is_scanned";

    String IS_UPLOADED = "is_uploaded";

    /**
     * The columns are listed in the order the Mapper reads by index: _id is 0, date is 1, and so
     * on through is_uploaded at 35. A column inserted anywhere but the end shifts every later
     * index. The \r\n and tab characters are whitespace to SQLite. Because of AUTOINCREMENT, a
     * deleted _id is not handed out again.
     */
    String CREATE_TABLE = "CREATE TABLE asset_registrations_cache(\r\n"
            + "\t_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n"
            + "\tdate TEXT,\r\n"
            + "\tremarks TEXT,\r\n"
            + "\tuser_id INTEGER,\r\n"
            + "    asset_registration_unique_id TEXT,\r\n"
            + "\tsubsidiary_id INTEGER,\r\n"
            + "\tcode TEXT,\r\n"
            + "\tdescription TEXT,\r\n"
            + "\tserialized INTEGER DEFAULT 0,\r\n"
            + "\tserial_number TEXT,\r\n"
            + "\tquantity INTEGER,\r\n"
            + "\tpart_number TEXT,\r\n"
            + "\terp INTEGER DEFAULT 0,\r\n"
            + "\terp_code TEXT,\r\n"
            + "\tpurchase_order_number TEXT,\r\n"
            + "\tpurchase_date TEXT,\r\n"
            + "\tpurchase_price REAL,\r\n"
            + "\tinvoice_number TEXT,\r\n"
            + "\tinvoice_date TEXT,\r\n"
            + "\twarranty_start_date TEXT,\r\n"
            + "\twarranty_end_date TEXT,\r\n"
            + "\tnew INTEGER DEFAULT 0,\r\n"
            + "\treconciled INTEGER DEFAULT 0,\r\n"
            + "\tasset_id INTEGER,\r\n"
            + "\tasset_condition_id INTEGER,\r\n"
            + "\tzone_id INTEGER,\r\n"
            + "\tasset_supplier_id INTEGER,\r\n"
            + "\tbusiness_area_id INTEGER,\r\n"
            + "\tcost_center_id INTEGER,\r\n"
            + "\tasset_sub_class_id INTEGER,\r\n"
            + "\tasset_model_id INTEGER,\r\n"
            + "\tasset_brand_id INTEGER,\r\n"
            + "\tgps_latitude TEXT,\r\n"
            + "\tgps_longitude TEXT,\r\n"
            + "    is_scanned INTEGER DEFAULT 0,\r\n"
            + "\tis_uploaded INTEGER DEFAULT 0\r\n"
            + "\t)";

    /**
     * This is a primitive long because the column is NOT NULL, and Mapper reads it without an
     * isNull check.
     */
    long _id();

    @Nullable
    String date();

    @Nullable
    String remarks();

    @Nullable
    Long user_id();

    @Nullable
    String asset_registration_unique_id();

    @Nullable
    Long subsidiary_id();

    @Nullable
    String code();

    @Nullable
    String description();

    /**
     * serialized, erp, new, reconciled, is_scanned and is_uploaded are INTEGER DEFAULT 0 columns,
     * exposed as nullable Long rather than boolean.
     */
    @Nullable
    Long serialized();

    @Nullable
    String serial_number();

    @Nullable
    Long quantity();

    @Nullable
    String part_number();

    @Nullable
    Long erp();

    @Nullable
    String erp_code();

    @Nullable
    String purchase_order_number();

    @Nullable
    String purchase_date();

    /**
     * This is the single REAL column, so it is the only one read with getDouble and stored as
     * Double.
     */
    @Nullable
    Double purchase_price();

    @Nullable
    String invoice_number();

    @Nullable
    String invoice_date();

    @Nullable
    String warranty_start_date();

    @Nullable
    String warranty_end_date();

    @Nullable
    Long new_();

    @Nullable
    Long reconciled();

    @Nullable
    Long asset_id();

    @Nullable
    Long asset_condition_id();

    @Nullable
    Long zone_id();

    @Nullable
    Long asset_supplier_id();

    @Nullable
    Long business_area_id();

    @Nullable
    Long cost_center_id();

    @Nullable
    Long asset_sub_class_id();

    @Nullable
    Long asset_model_id();

    @Nullable
    Long asset_brand_id();

    /**
     * Both GPS coordinates are stored and returned as TEXT, and no numeric parsing or range check
     * happens in this code.
     */
    @Nullable
    String gps_latitude();

    @Nullable
    String gps_longitude();

    @Nullable
    Long is_scanned();

    @Nullable
    Long is_uploaded();

    /**
     * The caller supplies this factory for concrete row objects, which keeps the mapping code
     * independent of the implementing class.
     */
    interface Creator<T extends AssetRegistrationsCacheModel> {
        /**
         * The arguments come in table column order, and Mapper passes them by position, so two
         * same-typed parameters swapped here would silently receive each other's values.
         */
        T create(long _id, @Nullable String date, @Nullable String remarks,
                 @Nullable Long user_id, @Nullable String asset_registration_unique_id, @Nullable Long subsidiary_id,
                 @Nullable String code, @Nullable String description, @Nullable Long serialized,
                 @Nullable String serial_number, @Nullable Long quantity, @Nullable String part_number,
                 @Nullable Long erp, @Nullable String erp_code, @Nullable String purchase_order_number,
                 @Nullable String purchase_date, @Nullable Double purchase_price, @Nullable String invoice_number,
                 @Nullable String invoice_date, @Nullable String warranty_start_date, @Nullable String warranty_end_date,
                 @Nullable Long new_, @Nullable Long reconciled, @Nullable Long asset_id,
                 @Nullable Long asset_condition_id, @Nullable Long zone_id, @Nullable Long asset_supplier_id, @Nullable Long business_area_id,
                 @Nullable Long cost_center_id, @Nullable Long asset_sub_class_id, @Nullable Long asset_model_id,
                 @Nullable Long asset_brand_id, @Nullable String gps_latitude, @Nullable String gps_longitude,
                 @Nullable Long is_scanned, @Nullable Long is_uploaded);
    }

    /**
     * Converts one cursor row into a T by column index, not by name. It gives correct results only
     * for queries whose result columns match CREATE_TABLE in count and order, such as the SELECT *
     * queries in Factory.
     */
    public static final class Mapper<T extends AssetRegistrationsCacheModel> implements RowMapper<T> {
        /**
         * The Mapper keeps the whole Factory but uses only its creator field.
         */
        private final Factory<T> assetRegistrationsCacheModelFactory;

        public Mapper(Factory<T> assetRegistrationsCacheModelFactory) {
            this.assetRegistrationsCacheModelFactory = assetRegistrationsCacheModelFactory;
        }

        @Override
        @NonNull
        public T map(@NonNull Cursor cursor) {
            // Each nullable column is checked with isNull first, because Cursor.getLong and
            // getDouble return 0 for SQL NULL and would otherwise turn a missing value into a real
            // zero. For example, a row with no purchase_price yields null at index 16, not 0.0.
            return assetRegistrationsCacheModelFactory.creator.create(
                    cursor.getLong(0),
                    cursor.isNull(1) ? null : cursor.getString(1),
                    cursor.isNull(2) ? null : cursor.getString(2),
                    cursor.isNull(3) ? null : cursor.getLong(3),
                    cursor.isNull(4) ? null : cursor.getString(4),
                    cursor.isNull(5) ? null : cursor.getLong(5),
                    cursor.isNull(6) ? null : cursor.getString(6),
                    cursor.isNull(7) ? null : cursor.getString(7),
                    cursor.isNull(8) ? null : cursor.getLong(8),
                    cursor.isNull(9) ? null : cursor.getString(9),
                    cursor.isNull(10) ? null : cursor.getLong(10),
                    cursor.isNull(11) ? null : cursor.getString(11),
                    cursor.isNull(12) ? null : cursor.getLong(12),
                    cursor.isNull(13) ? null : cursor.getString(13),
                    cursor.isNull(14) ? null : cursor.getString(14),
                    cursor.isNull(15) ? null : cursor.getString(15),
                    cursor.isNull(16) ? null : cursor.getDouble(16),
                    cursor.isNull(17) ? null : cursor.getString(17),
                    cursor.isNull(18) ? null : cursor.getString(18),
                    cursor.isNull(19) ? null : cursor.getString(19),
                    cursor.isNull(20) ? null : cursor.getString(20),
                    cursor.isNull(21) ? null : cursor.getLong(21),
                    cursor.isNull(22) ? null : cursor.getLong(22),
                    cursor.isNull(23) ? null : cursor.getLong(23),
                    cursor.isNull(24) ? null : cursor.getLong(24),
                    cursor.isNull(25) ? null : cursor.getLong(25),
                    cursor.isNull(26) ? null : cursor.getLong(26),
                    cursor.isNull(27) ? null : cursor.getLong(27),
                    cursor.isNull(28) ? null : cursor.getLong(28),
                    cursor.isNull(29) ? null : cursor.getLong(29),
                    cursor.isNull(30) ? null : cursor.getLong(30),
                    cursor.isNull(31) ? null : cursor.getLong(31),
                    cursor.isNull(32) ? null : cursor.getString(32),
                    cursor.isNull(33) ? null : cursor.getString(33),
                    cursor.isNull(34) ? null : cursor.getLong(34),
                    cursor.isNull(35) ? null : cursor.getLong(35)
            );
        }
    }

    /**
     * Builds the ContentValues for an insert or update through chained setters. Each setter
     * returns this, so calls can be strung together before asContentValues() is read.
     */
    public static final class Marshal {
        /**
         * Each setter overwrites the entry for its column, so if a column is set twice, the last
         * value wins.
         */
        protected final ContentValues contentValues = new ContentValues();

        /**
         * With a null copy, the map starts empty. With a row, every column is copied, including
         * _id, so the resulting values address the same primary key as the source row.
         */
        Marshal(@Nullable AssetRegistrationsCacheModel copy) {
            if (copy != null) {
                this._id(copy._id());
                this.date(copy.date());
                this.remarks(copy.remarks());
                this.user_id(copy.user_id());
                this.asset_registration_unique_id(copy.asset_registration_unique_id());
                this.subsidiary_id(copy.subsidiary_id());
                this.code(copy.code());
                this.description(copy.description());
                this.serialized(copy.serialized());
                this.serial_number(copy.serial_number());
                this.quantity(copy.quantity());
                this.part_number(copy.part_number());
                this.erp(copy.erp());
                this.erp_code(copy.erp_code());
                this.purchase_order_number(copy.purchase_order_number());
                this.purchase_date(copy.purchase_date());
                this.purchase_price(copy.purchase_price());
                this.invoice_number(copy.invoice_number());
                this.invoice_date(copy.invoice_date());
                this.warranty_start_date(copy.warranty_start_date());
                this.warranty_end_date(copy.warranty_end_date());
                this.new_(copy.new_());
                this.reconciled(copy.reconciled());
                this.asset_id(copy.asset_id());
                this.asset_condition_id(copy.asset_condition_id());
                this.zone_id(copy.zone_id());
                this.asset_supplier_id(copy.asset_supplier_id());
                this.business_area_id(copy.business_area_id());
                this.cost_center_id(copy.cost_center_id());
                this.asset_sub_class_id(copy.asset_sub_class_id());
                this.asset_model_id(copy.asset_model_id());
                this.asset_brand_id(copy.asset_brand_id());
                this.gps_latitude(copy.gps_latitude());
                this.gps_longitude(copy.gps_longitude());
                this.is_scanned(copy.is_scanned());
                this.is_uploaded(copy.is_uploaded());
            }
        }

        /**
         * Returns the live map held by this Marshal, so setter calls made after this one still
         * change what the caller holds.
         */
        public ContentValues asContentValues() {
            return contentValues;
        }

        /**
         * ContentValues keeps the long boxed under the "_id" key, and an insert that omits this
         * key lets AUTOINCREMENT choose the id.
         */
        public Marshal _id(long _id) {
            contentValues.put(_ID, _id);
            return this;
        }

        /**
         * Passing null stores an explicit null entry rather than removing the key. An insert then
         * writes NULL into that column instead of applying its DEFAULT, so defaults such as the 0
         * on is_uploaded apply only to columns never set at all.
         */
        public Marshal date(@Nullable String date) {
            contentValues.put(DATE, date);
            return this;
        }

        public Marshal remarks(@Nullable String remarks) {
            contentValues.put(REMARKS, remarks);
            return this;
        }

        public Marshal user_id(@Nullable Long user_id) {
            contentValues.put(USER_ID, user_id);
            return this;
        }

        public Marshal asset_registration_unique_id(@Nullable String asset_registration_unique_id) {
            contentValues.put(ASSET_REGISTRATION_UNIQUE_ID, asset_registration_unique_id);
            return this;
        }

        public Marshal subsidiary_id(@Nullable Long subsidiary_id) {
            contentValues.put(SUBSIDIARY_ID, subsidiary_id);
            return this;
        }

        public Marshal code(@Nullable String code) {
            contentValues.put(CODE, code);
            return this;
        }

        public Marshal description(@Nullable String description) {
            contentValues.put(DESCRIPTION, description);
            return this;
        }

        public Marshal serialized(@Nullable Long serialized) {
            contentValues.put(SERIALIZED, serialized);
            return this;
        }

        public Marshal serial_number(@Nullable String serial_number) {
            contentValues.put(SERIAL_NUMBER, serial_number);
            return this;
        }

        public Marshal quantity(@Nullable Long quantity) {
            contentValues.put(QUANTITY, quantity);
            return this;
        }

        public Marshal part_number(@Nullable String part_number) {
            contentValues.put(PART_NUMBER, part_number);
            return this;
        }

        public Marshal erp(@Nullable Long erp) {
            contentValues.put(ERP, erp);
            return this;
        }

        public Marshal erp_code(@Nullable String erp_code) {
            contentValues.put(ERP_CODE, erp_code);
            return this;
        }

        public Marshal purchase_order_number(@Nullable String purchase_order_number) {
            contentValues.put(PURCHASE_ORDER_NUMBER, purchase_order_number);
            return this;
        }

        public Marshal purchase_date(@Nullable String purchase_date) {
            contentValues.put(PURCHASE_DATE, purchase_date);
            return this;
        }

        public Marshal purchase_price(@Nullable Double purchase_price) {
            contentValues.put(PURCHASE_PRICE, purchase_price);
            return this;
        }

        public Marshal invoice_number(@Nullable String invoice_number) {
            contentValues.put(INVOICE_NUMBER, invoice_number);
            return this;
        }

        public Marshal invoice_date(@Nullable String invoice_date) {
            contentValues.put(INVOICE_DATE, invoice_date);
            return this;
        }

        public Marshal warranty_start_date(@Nullable String warranty_start_date) {
            contentValues.put(WARRANTY_START_DATE, warranty_start_date);
            return this;
        }

        public Marshal warranty_end_date(@Nullable String warranty_end_date) {
            contentValues.put(WARRANTY_END_DATE, warranty_end_date);
            return this;
        }

        public Marshal new_(@Nullable Long new_) {
            contentValues.put(NEW_, new_);
            return this;
        }

        public Marshal reconciled(@Nullable Long reconciled) {
            contentValues.put(RECONCILED, reconciled);
            return this;
        }

        public Marshal asset_id(@Nullable Long asset_id) {
            contentValues.put(ASSET_ID, asset_id);
            return this;
        }

        public Marshal asset_condition_id(@Nullable Long asset_condition_id) {
            contentValues.put(ASSET_CONDITION_ID, asset_condition_id);
            return this;
        }

        public Marshal zone_id(@Nullable Long zone_id) {
            contentValues.put(ZONE_ID, zone_id);
            return this;
        }

        public Marshal asset_supplier_id(@Nullable Long asset_supplier_id) {
            contentValues.put(ASSET_SUPPLIER_ID, asset_supplier_id);
            return this;
        }

        public Marshal business_area_id(@Nullable Long business_area_id) {
            contentValues.put(BUSINESS_AREA_ID, business_area_id);
            return this;
        }

        public Marshal cost_center_id(@Nullable Long cost_center_id) {
            contentValues.put(COST_CENTER_ID, cost_center_id);
            return this;
        }

        public Marshal asset_sub_class_id(@Nullable Long asset_sub_class_id) {
            contentValues.put(ASSET_SUB_CLASS_ID, asset_sub_class_id);
            return this;
        }

        public Marshal asset_model_id(@Nullable Long asset_model_id) {
            contentValues.put(ASSET_MODEL_ID, asset_model_id);
            return this;
        }

        public Marshal asset_brand_id(@Nullable Long asset_brand_id) {
            contentValues.put(ASSET_BRAND_ID, asset_brand_id);
            return this;
        }

        public Marshal gps_latitude(@Nullable String gps_latitude) {
            contentValues.put(GPS_LATITUDE, gps_latitude);
            return this;
        }

        public Marshal gps_longitude(@Nullable String gps_longitude) {
            contentValues.put(GPS_LONGITUDE, gps_longitude);
            return this;
        }

        public Marshal is_scanned(@Nullable Long is_scanned) {
            contentValues.put(IS_SCANNED, is_scanned);
            return this;
        }

        public Marshal is_uploaded(@Nullable Long is_uploaded) {
            contentValues.put(IS_UPLOADED, is_uploaded);
            return this;
        }
    }

    /**
     * Holds the Creator and produces the SQL statements and mappers for this table. Each query
     * method returns only the SQL text, arguments and table set, and the caller runs it and maps
     * the rows.
     */
    public static final class Factory<T extends AssetRegistrationsCacheModel> {
        /**
         * Mapper reaches this creator through the Factory to build each row object.
         */
        public final AssetRegistrationsCacheModel.Creator<T> creator;

        public Factory(AssetRegistrationsCacheModel.Creator<T> creator) {
            this.creator = creator;
        }

        /**
         * Returns a Marshal with no values set, for building a fresh row.
         */
        @Deprecated
        public Marshal marshal() {
            return new Marshal(null);
        }

        /**
         * Returns a Marshal pre-filled with every column of copy, including its _id.
         */
        @Deprecated
        public Marshal marshal(AssetRegistrationsCacheModel copy) {
            return new Marshal(copy);
        }

        /**
         * Orders by date, which is TEXT, so rows sort by string comparison rather than by time. In
         * ascending order SQLite puts rows with a NULL date first. The query takes no arguments,
         * hence the empty array.
         */
        public SqlDelightStatement SelectAll() {
            return new SqlDelightStatement("SELECT * FROM asset_registrations_cache ORDER BY date",
                    new String[0],
                    Collections.<String>singleton("asset_registrations_cache"));
        }

        /**
         * Because SelectAll uses SELECT *, the plain positional Mapper fits its rows.
         */
        public Mapper<T> selectAllMapper() {
            return new Mapper<>(this);
        }

        /**
         * The id is written straight into the SQL text rather than bound as a parameter, so the
         * argument list stays empty. For example, 7 gives "SELECT * FROM asset_registrations_cache
         * WHERE subsidiary_id = 7 ORDER BY code DESC" with no arguments.
         */
        public SqlDelightStatement SelectAllBySubsidiaryId(@Nullable Long subsidiary_id) {
            final List<String> args = new ArrayList<String>();
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append("SELECT * FROM asset_registrations_cache WHERE subsidiary_id = ");
            // A null id produces "subsidiary_id = null". In SQL, a comparison with NULL is never
            // true, so this query returns no rows, not the rows whose subsidiary_id is NULL.
            if (subsidiary_id == null) {
                queryBuilder.append("null");
            } else {
                // A Long is appended as its decimal digits, so the text holds only an integer
                // literal.
                queryBuilder.append(subsidiary_id);
            }
            // code is TEXT, so the descending sort is by string comparison: "B2" comes before
            // "B10", because '2' is greater than '1'.
            queryBuilder.append(" ORDER BY code DESC");
            return new SqlDelightStatement(queryBuilder.toString(),
                    args.toArray(new String[args.size()]),
                    Collections.<String>singleton("asset_registrations_cache"));
        }

        /**
         * Returns the same positional Mapper as selectAllMapper, which fits because this query
         * also selects every column in table order.
         */
        public Mapper<T> selectAllBySubsidiaryIdMapper() {
            return new Mapper<>(this);
        }

        /**
         * Builds a one-off delete. A non-null id is bound as a numbered parameter, and a null id
         * becomes "= null", which deletes nothing.
         */
        @Deprecated
        public SqlDelightStatement DeleteByUniqueId(@Nullable String asset_registration_unique_id) {
            final List<String> args = new ArrayList<String>();
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append("DELETE FROM asset_registrations_cache WHERE asset_registration_unique_id = ");
            if (asset_registration_unique_id == null) {
                queryBuilder.append("null");
            } else {
                // The placeholder number is the argument's 1-based position. With an empty list it
                // is ?1, and the string is then added as args[0], so "abc" yields "... = ?1" with
                // arguments ["abc"].
                queryBuilder.append("?").append(args.size() + 1);
                args.add(asset_registration_unique_id);
            }
            return new SqlDelightStatement(queryBuilder.toString(),
                    args.toArray(new String[args.size()]),
                    Collections.<String>singleton("asset_registrations_cache"));
        }
    }

    /**
     * Compiles the delete once against a database so it can be rebound and run repeatedly. The
     * superclass receives the table name and the compiled program.
     */
    public final static class DeleteByUniqueId extends SqlDelightCompiledStatement.Delete {
        /**
         * compileStatement parses the SQL here, so this constructor needs an open database. It may
         * throw if the table does not exist yet.
         */
        public DeleteByUniqueId(SQLiteDatabase database) {
            super("asset_registrations_cache", database.compileStatement(
                    "DELETE FROM asset_registrations_cache WHERE asset_registration_unique_id = ?"));
        }

        /**
         * Call this before each execution. Index 1 is the statement's only placeholder, so each
         * call replaces the earlier binding.
         */
        public void bind(@Nullable String asset_registration_unique_id) {
            if (asset_registration_unique_id == null) {
                // Binding NULL makes the WHERE clause "= NULL", which matches no rows, so running
                // the statement deletes nothing.
                program.bindNull(1);
            } else {
                program.bindString(1, asset_registration_unique_id);
            }
        }
    }
}
