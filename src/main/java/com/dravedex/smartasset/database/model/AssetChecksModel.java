/*
 * Describes the asset_checks SQLite table and moves its rows between the database and Java
 * objects. CREATE_TABLE defines twenty-one columns, and the accessor methods, the Creator
 * parameters and the Mapper's cursor indexes all follow that column order. Factory holds a Creator
 * and builds SqlDelightStatement queries with their values written straight into the SQL text.
 * Each of its mapper methods returns a Mapper that turns cursor rows back into objects through
 * that same Creator. Marshal goes the other way, collecting column values into ContentValues for
 * inserts or updates, while DeleteCheckById wraps a compiled delete that must be bound before it
 * runs.
 */
package com.dravedex.smartasset.database.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface AssetChecksModel {
    /**
     * These column-name constants match the names in CREATE_TABLE. Marshal writes its keys as
     * separate string literals, so renaming a column means changing the constant, the table
     * definition and the Marshal key together.
     */
    String _ID = "_id";

    String DATE = "date";

    String USER_ID = "user_id";

    String ASSET_CHECK_UNIQUE_ID = "asset_check_unique_id";

    String ASSET_ID = "asset_id";

    String SUBSIDIARY_ID = "subsidiary_id";

    String CODE = "code";

    String DESCRIPTION = "description";

    String REMARKS = "remarks";

    String SERIALIZED = "serialized";

    String SERIAL_NUMBER = "serial_number";

    String ASSET_CONDITION_ID = "asset_condition_id";

    String ZONE_ID = "zone_id";

    String QUANTITY = "quantity";

    String MARK_FOR_WRITE_OFF = "mark_for_write_off";

    String MARK_FOR_TRANSFER = "mark_for_transfer";

    String GPS_LATITUDE = "gps_latitude";

    String GPS_LONGITUDE = "gps_longitude";

    String IS_VERIFIED = "is_verified";

    String IS_SCANNED = "is_scanned";

    String IS_UPLOADED = "is_uploaded";

    String TABLE_NAME = "asset_checks";

    /**
     * _id is the only NOT NULL column, and SQLite assigns it through AUTOINCREMENT when an insert
     * leaves it out. The three is_ flags default to 0, so a freshly inserted row counts as not
     * uploaded and appears in the is_uploaded = 0 queries below.
     */
    String CREATE_TABLE = ""
            + "CREATE TABLE asset_checks (\r\n"
            + "    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n"
            + "    date TEXT,\r\n"
            + "    user_id INTEGER,\r\n"
            + "    asset_check_unique_id TEXT,\r\n"
            + "    asset_id INTEGER,\r\n"
            + "    subsidiary_id INTEGER,\r\n"
            + "    code TEXT,\r\n"
            + "    description TEXT,\r\n"
            + "    remarks TEXT,\r\n"
            + "    serialized INTEGER,\r\n"
            + "    serial_number TEXT,\r\n"
            + "    asset_condition_id INTEGER,\r\n"
            + "    zone_id INTEGER,\r\n"
            + "    quantity INTEGER,\r\n"
            + "    mark_for_write_off INTEGER,\r\n"
            + "    mark_for_transfer INTEGER,\r\n"
            + "\tgps_latitude TEXT,\r\n"
            + "\tgps_longitude TEXT,\r\n"
            + "    is_verified INTEGER DEFAULT 0,\r\n"
            + "    is_scanned INTEGER DEFAULT 0,\r\n"
            + "    is_uploaded INTEGER DEFAULT 0\r\n"
            + "    )";

    /**
     * _id is a primitive long because its column is NOT NULL. Every other accessor returns a
     * nullable boxed value, mirroring a column that has no constraint.
     */
    long _id();

    @Nullable
    String date();

    @Nullable
    Long user_id();

    @Nullable
    String asset_check_unique_id();

    @Nullable
    Long asset_id();

    @Nullable
    Long subsidiary_id();

    @Nullable
    String code();

    @Nullable
    String description();

    @Nullable
    String remarks();

    @Nullable
    Long serialized();

    @Nullable
    String serial_number();

    @Nullable
    Long asset_condition_id();

    @Nullable
    Long zone_id();

    @Nullable
    Long quantity();

    @Nullable
    Long mark_for_write_off();

    @Nullable
    Long mark_for_transfer();

    /**
     * Coordinates are stored as TEXT, so the mapper reads them with getString and any numeric
     * parsing is left to the caller.
     */
    @Nullable
    String gps_latitude();

    @Nullable
    String gps_longitude();

    @Nullable
    Long is_verified();

    @Nullable
    Long is_scanned();

    @Nullable
    Long is_uploaded();

    /**
     * Creator receives the columns in table order. Mapper calls it with values read from cursor
     * indexes 0 to 20, so the parameter order must stay aligned with CREATE_TABLE.
     */
    interface Creator<T extends AssetChecksModel> {
        T create(
                long _id,
                @Nullable String date,
                @Nullable Long user_id,
                @Nullable String asset_check_unique_id,
                @Nullable Long asset_id,
                @Nullable Long subsidiary_id,
                @Nullable String code,
                @Nullable String description,
                @Nullable String remarks,
                @Nullable Long serialized,
                @Nullable String serial_number,
                @Nullable Long asset_condition_id,
                @Nullable Long zone_id,
                @Nullable Long quantity,
                @Nullable Long mark_for_write_off,
                @Nullable Long mark_for_transfer,
                @Nullable String gps_latitude,
                @Nullable String gps_longitude,
                @Nullable Long is_verified,
                @Nullable Long is_scanned,
                @Nullable Long is_uploaded
        );
    }

    /**
     * Factory pairs the asset_checks queries with the Creator that builds result objects. The same
     * Creator feeds every Mapper this factory hands out.
     */
    final class Factory<T extends AssetChecksModel> {
        public final Creator<T> creator;

        public Factory(Creator<T> creator) {
            this.creator = creator;
        }

        /**
         * Starts from an empty ContentValues, so only the columns set afterwards through the
         * Marshal setters are written.
         */
        @Deprecated
        public Marshal marshal() {
            return new Marshal(null);
        }

        /**
         * Fills every column from an existing model, including _id. Inserting the result therefore
         * reuses that id instead of letting AUTOINCREMENT pick a new one.
         */
        @Deprecated
        public Marshal marshal(AssetChecksModel copy) {
            return new Marshal(copy);
        }

        /**
         * Returns rows still waiting for upload (is_uploaded = 0), newest date first. Because date
         * is TEXT, the order is a string comparison, which matches time order only if dates are
         * stored in a sortable text form.
         */
        public com.squareup.sqldelight.SqlDelightStatement SelectAll() {
            String query = "SELECT * FROM asset_checks WHERE is_uploaded = 0 ORDER BY date DESC";
            // The args list stays empty in every query here because the values are inlined into
            // the SQL text. It still yields a zero-length array for the statement.
            java.util.List<String> args = new java.util.ArrayList<>();

            // The singleton set names asset_checks as the one table this statement reads.
            return new com.squareup.sqldelight.SqlDelightStatement(
                    query,
                    args.toArray(new String[args.size()]),
                    java.util.Collections.<String>singleton(AssetChecksModel.TABLE_NAME));
        }

        /**
         * The user id is appended as a number: for example, 7 gives "... WHERE is_uploaded = 0 AND
         * user_id = 7 ORDER BY date DESC". A null id produces "user_id = null", which SQL never
         * evaluates as true. So no rows come back, rather than the rows whose user_id is null.
         */
        public com.squareup.sqldelight.SqlDelightStatement SelectAllByUserId(Long userId) {
            java.util.List<String> args = new java.util.ArrayList<>();

            StringBuilder query = new StringBuilder("SELECT * FROM asset_checks")
                    .append(" WHERE is_uploaded = 0")
                    .append(" AND user_id = ");
            if (userId == null) {
                query.append("null");
            } else {
                query.append(userId);
            }
            query.append(" ORDER BY date DESC");

            return new com.squareup.sqldelight.SqlDelightStatement(
                    query.toString(),
                    args.toArray(new String[args.size()]),
                    java.util.Collections.<String>singleton(AssetChecksModel.TABLE_NAME));
        }

        /**
         * Uses the same filter as SelectAllByUserId plus a subsidiary_id condition. For example,
         * user 7 and subsidiary 2 give "WHERE is_uploaded = 0 AND user_id = 7 AND subsidiary_id =
         * 2 ORDER BY date DESC". A null in either argument yields "= null" and therefore an empty
         * result.
         */
        public com.squareup.sqldelight.SqlDelightStatement SelectAllByUserIdAndSubsidiaryId(Long userId, Long subsidiaryId) {
            java.util.List<String> args = new java.util.ArrayList<>();

            StringBuilder query = new StringBuilder("SELECT * FROM asset_checks")
                    .append(" WHERE is_uploaded = 0")
                    .append(" AND user_id = ");
            if (userId == null) {
                query.append("null");
            } else {
                query.append(userId);
            }
            query.append(" AND subsidiary_id = ");
            if (subsidiaryId == null) {
                query.append("null");
            } else {
                query.append(subsidiaryId);
            }
            query.append(" ORDER BY date DESC");

            return new com.squareup.sqldelight.SqlDelightStatement(
                    query.toString(),
                    args.toArray(new String[args.size()]),
                    java.util.Collections.<String>singleton(AssetChecksModel.TABLE_NAME));
        }

        /**
         * Fetches one check by its primary key. Since _id is a primitive it always appears as a
         * number in the SQL, and at most one row can match.
         */
        public com.squareup.sqldelight.SqlDelightStatement SelectCheckById(
                long _id) {
            String query = "SELECT * FROM asset_checks where _id = "
                    + _id;
            java.util.List<String> args = new java.util.ArrayList<>();

            return new com.squareup.sqldelight.SqlDelightStatement(
                    query,
                    args.toArray(new String[args.size()]),
                    java.util.Collections.<String>singleton(AssetChecksModel.TABLE_NAME));
        }

        /**
         * Uses the same filter as SelectAll but has no ORDER BY, so the rows come back in whatever
         * order SQLite produces.
         */
        public com.squareup.sqldelight.SqlDelightStatement SelectNotUploadedAssetCheck() {
            String query = "SELECT * FROM asset_checks where is_uploaded = 0";
            java.util.List<String> args = new java.util.ArrayList<>();

            return new com.squareup.sqldelight.SqlDelightStatement(
                    query,
                    args.toArray(new String[args.size()]),
                    java.util.Collections.<String>singleton(AssetChecksModel.TABLE_NAME));
        }

        /**
         * Builds the delete with the id inlined into the text. DeleteCheckById below performs the
         * same delete as a compiled statement with a bound parameter.
         */
        @Deprecated
        public com.squareup.sqldelight.SqlDelightStatement DeleteCheckById(
                long _id) {
            String query = "DELETE FROM asset_checks where _id = "
                    + _id;
            java.util.List<String> args = new java.util.ArrayList<>();

            return new com.squareup.sqldelight.SqlDelightStatement(
                    query,
                    args.toArray(new String[args.size()]),
                    java.util.Collections.<String>singleton(AssetChecksModel.TABLE_NAME));
        }

        /**
         * Every query in Factory selects *, so all five mapper methods return an identical new
         * Mapper and differ only in name.
         */
        public Mapper<T> selectAllMapper() {
            return new Mapper<>(this);
        }

        public Mapper<T> selectAllByUserIdMapper() {
            return new Mapper<>(this);
        }

        public Mapper<T> selectAllByUserIdAndSubsidiaryIdMapper() {
            return new Mapper<>(this);
        }

        public Mapper<T> selectCheckByIdMapper() {
            return new Mapper<>(this);
        }

        public Mapper<T> selectNotUploadedAssetCheckMapper() {
            return new Mapper<>(this);
        }
    }

    /**
     * Mapper reads a cursor row by position, not by column name. It is therefore only correct for
     * a SELECT * over asset_checks, where the columns arrive in CREATE_TABLE order.
     */
    final class Mapper<T extends AssetChecksModel> implements com.squareup.sqldelight.RowMapper<T> {
        private final AssetChecksModel.Factory<T> assetChecksModelFactory;

        public Mapper(Factory<T> assetChecksModelFactory) {
            this.assetChecksModelFactory = assetChecksModelFactory;
        }

        /**
         * Column 0 is read with getLong directly because _id is NOT NULL. Every other column is
         * checked with isNull first, so an SQL NULL becomes a Java null instead of whatever
         * default the cursor would return.
         */
        @Override public T map(@NonNull Cursor cursor) {
            return assetChecksModelFactory.creator.create(
                    cursor.getLong(0),
                    cursor.isNull(1) ? null : cursor.getString(1),
                    cursor.isNull(2) ? null : cursor.getLong(2),
                    cursor.isNull(3) ? null : cursor.getString(3),
                    cursor.isNull(4) ? null : cursor.getLong(4),
                    cursor.isNull(5) ? null : cursor.getLong(5),
                    cursor.isNull(6) ? null : cursor.getString(6),
                    cursor.isNull(7) ? null : cursor.getString(7),
                    cursor.isNull(8) ? null : cursor.getString(8),
                    cursor.isNull(9) ? null : cursor.getLong(9),
                    cursor.isNull(10) ? null : cursor.getString(10),
                    cursor.isNull(11) ? null : cursor.getLong(11),
                    cursor.isNull(12) ? null : cursor.getLong(12),
                    cursor.isNull(13) ? null : cursor.getLong(13),
                    cursor.isNull(14) ? null : cursor.getLong(14),
                    cursor.isNull(15) ? null : cursor.getLong(15),
                    cursor.isNull(16) ? null : cursor.getString(16),
                    cursor.isNull(17) ? null : cursor.getString(17),
                    cursor.isNull(18) ? null : cursor.getLong(18),
                    cursor.isNull(19) ? null : cursor.getLong(19),
                    cursor.isNull(20) ? null : cursor.getLong(20)
            );
        }
    }

    /**
     * Marshal accumulates column values in a ContentValues keyed by column name, ready for insert
     * or update calls. Each setter returns this, so calls can be chained.
     */
    final class Marshal {
        /**
         * asContentValues returns this same map. Setters called after that call still change what
         * the holder of the map sees.
         */
        protected final ContentValues contentValues = new ContentValues();

        /**
         * The constructor is package-private, so callers obtain a Marshal through Factory.marshal.
         * With a null copy nothing is put. With a copy, all twenty-one columns are put, nulls
         * included.
         */
        Marshal(AssetChecksModel copy) {
            if (copy != null) {
                _id(copy._id());
                date(copy.date());
                user_id(copy.user_id());
                asset_check_unique_id(copy.asset_check_unique_id());
                asset_id(copy.asset_id());
                subsidiary_id(copy.subsidiary_id());
                code(copy.code());
                description(copy.description());
                remarks(copy.remarks());
                serialized(copy.serialized());
                serial_number(copy.serial_number());
                asset_condition_id(copy.asset_condition_id());
                zone_id(copy.zone_id());
                quantity(copy.quantity());
                mark_for_write_off(copy.mark_for_write_off());
                mark_for_transfer(copy.mark_for_transfer());
                gps_latitude(copy.gps_latitude());
                gps_longitude(copy.gps_longitude());
                is_verified(copy.is_verified());
                is_scanned(copy.is_scanned());
                is_uploaded(copy.is_uploaded());
            }
        }

        public final ContentValues asContentValues() {
            return contentValues;
        }

        /**
         * Putting _id makes an insert use this value as the row key instead of an AUTOINCREMENT
         * value.
         */
        public Marshal _id(long _id) {
            contentValues.put("_id", _id);
            return this;
        }

        /**
         * A null argument is stored as an explicit null entry, so an update writes NULL to the
         * column rather than leaving it unchanged. The other setters behave the same way.
         */
        public Marshal date(@Nullable String date) {
            contentValues.put("date", date);
            return this;
        }

        public Marshal user_id(@Nullable Long user_id) {
            contentValues.put("user_id", user_id);
            return this;
        }

        public Marshal asset_check_unique_id(@Nullable String asset_check_unique_id) {
            contentValues.put("asset_check_unique_id", asset_check_unique_id);
            return this;
        }

        public Marshal asset_id(@Nullable Long asset_id) {
            contentValues.put("asset_id", asset_id);
            return this;
        }

        public Marshal subsidiary_id(@Nullable Long subsidiary_id) {
            contentValues.put("subsidiary_id", subsidiary_id);
            return this;
        }

        public Marshal code(@Nullable String code) {
            contentValues.put("code", code);
            return this;
        }

        public Marshal description(@Nullable String description) {
            contentValues.put("description", description);
            return this;
        }

        public Marshal remarks(@Nullable String remarks) {
            contentValues.put("remarks", remarks);
            return this;
        }

        public Marshal serialized(@Nullable Long serialized) {
            contentValues.put("serialized", serialized);
            return this;
        }

        public Marshal serial_number(@Nullable String serial_number) {
            contentValues.put("serial_number", serial_number);
            return this;
        }

        public Marshal asset_condition_id(@Nullable Long asset_condition_id) {
            contentValues.put("asset_condition_id", asset_condition_id);
            return this;
        }

        public Marshal zone_id(@Nullable Long zone_id) {
            contentValues.put("zone_id", zone_id);
            return this;
        }

        public Marshal quantity(@Nullable Long quantity) {
            contentValues.put("quantity", quantity);
            return this;
        }

        public Marshal mark_for_write_off(@Nullable Long mark_for_write_off) {
            contentValues.put("mark_for_write_off", mark_for_write_off);
            return this;
        }

        public Marshal mark_for_transfer(@Nullable Long mark_for_transfer) {
            contentValues.put("mark_for_transfer", mark_for_transfer);
            return this;
        }

        public Marshal gps_latitude(@Nullable String gps_latitude) {
            contentValues.put("gps_latitude", gps_latitude);
            return this;
        }

        public Marshal gps_longitude(@Nullable String gps_longitude) {
            contentValues.put("gps_longitude", gps_longitude);
            return this;
        }

        public Marshal is_verified(@Nullable Long is_verified) {
            contentValues.put("is_verified", is_verified);
            return this;
        }

        public Marshal is_scanned(@Nullable Long is_scanned) {
            contentValues.put("is_scanned", is_scanned);
            return this;
        }

        /**
         * A value of 0 keeps the row in the not-uploaded queries. Any other value, or null,
         * removes it from their results, because those queries test is_uploaded = 0.
         */
        public Marshal is_uploaded(@Nullable Long is_uploaded) {
            contentValues.put("is_uploaded", is_uploaded);
            return this;
        }
    }

    /**
     * The SQL is compiled once in the constructor against the given database. bind must set the id
     * before each execution.
     */
    final class DeleteCheckById extends com.squareup.sqldelight.SqlDelightCompiledStatement.Delete {
        public DeleteCheckById(SQLiteDatabase db) {
            super("asset_checks", db.compileStatement(""
                    + "DELETE FROM asset_checks where _id = ?"));
        }

        public void bind(long _id) {
            // Binds the id to the single ? placeholder; SQLite placeholder indexes start at 1.
            program.bindLong(1, _id);
        }
    }
}
