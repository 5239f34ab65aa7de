/*
 * Describes the asset_registration_udfs_cache table and how rows enter and leave it. CREATE_TABLE
 * fixes nine columns whose order the Mapper relies on. Factory holds the Creator that every Mapper
 * uses to build row objects, issues the date-ordered SELECT and the delete-by-unique-id statement,
 * and hands out Marshal builders that turn a row or single values into ContentValues for writes.
 * DeleteByUniqueId is the compiled form of the same delete, bound and run against one database.
 */
package com.dravedex.smartasset.database.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.squareup.sqldelight.RowMapper;
import com.squareup.sqldelight.SqlDelightCompiledStatement;
import com.squareup.sqldelight.SqlDelightStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unused")
public interface AssetRegistrationUDFsCacheModel {
    String TABLE_NAME = "asset_registration_udfs_cache";

    String _ID = "_id";

    String ASSET_REGISTRATION_UNIQUE_ID = "asset_registration_unique_id";

    String DATE = "date";

    String USER_ID = "user_id";

    String SUBSIDIARY_ID = "subsidiary_id";

    String UDF_ID = "udf_id";

    String VALUE = "value";

    String CUSTOM_VALUE = "custom_value";

    String IS_UPLOADED = "is_uploaded";

    /**
     * Only _id is NOT NULL; every other column may hold NULL, which is why their accessors return
     * boxed or reference types. is_uploaded takes 0 only when an insert leaves the column out
     * entirely.
     */
    String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " (\r\n"
            + "    " + _ID + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n"
            + "    " + ASSET_REGISTRATION_UNIQUE_ID + " TEXT,\r\n"
            + "    " + DATE + " TEXT,\r\n"
            + "    " + USER_ID + " INTEGER,\r\n"
            + "    " + SUBSIDIARY_ID + " INTEGER,\r\n"
            + "    " + UDF_ID + " INTEGER,\r\n"
            + "    " + VALUE + " TEXT,\r\n"
            + "    " + CUSTOM_VALUE + " TEXT,\r\n"
            + "    " + IS_UPLOADED + " INTEGER DEFAULT 0"
            + "\r\n)";

    long _id();

    String asset_registration_unique_id();

    String date();

    Long user_id();

    Long subsidiary_id();

    Long udf_id();

    String value();

    String custom_value();

    Long is_uploaded();

    interface Creator<T extends AssetRegistrationUDFsCacheModel> {
        T create(long _id, String asset_registration_unique_id, String date, Long user_id, Long subsidiary_id, Long udf_id, String value, String custom_value, Long is_uploaded);
    }

    /**
     * Reads columns by position 0 to 8, so it is correct only for results that return the columns
     * in CREATE_TABLE order, as SELECT * does. Each nullable column is tested with isNull first so
     * a NULL cell becomes Java null; _id skips the test because the schema forbids NULL there.
     */
    final class Mapper<T extends AssetRegistrationUDFsCacheModel> implements RowMapper<T> {
        private final Factory<T> assetRegistrationUDFsCacheModelFactory;

        public Mapper(Factory<T> assetRegistrationUDFsCacheModelFactory) {
            this.assetRegistrationUDFsCacheModelFactory = assetRegistrationUDFsCacheModelFactory;
        }

        @Override
        public T map(Cursor cursor) {
            return assetRegistrationUDFsCacheModelFactory.creator.create(
                cursor.getLong(0),
                cursor.isNull(1) ? null : cursor.getString(1),
                cursor.isNull(2) ? null : cursor.getString(2),
                cursor.isNull(3) ? null : cursor.getLong(3),
                cursor.isNull(4) ? null : cursor.getLong(4),
                cursor.isNull(5) ? null : cursor.getLong(5),
                cursor.isNull(6) ? null : cursor.getString(6),
                cursor.isNull(7) ? null : cursor.getString(7),
                cursor.isNull(8) ? null : cursor.getLong(8)
            );
        }
    }

    /**
     * Collects column values in one ContentValues that asContentValues returns directly, so
     * setters called afterwards still change the returned object. The constructor is
     * package-private, so code elsewhere gets a Marshal through Factory.marshal.
     */
    @SuppressWarnings("Duplicates")
    final class Marshal {
        protected final ContentValues contentValues;

        /**
         * Copies all nine fields, _id included, so values built from an existing row set the
         * primary key explicitly instead of leaving AUTOINCREMENT to choose it. Null fields are
         * stored as explicit nulls, so an insert writes NULL and a null is_uploaded does not fall
         * back to DEFAULT 0.
         */
        Marshal(AssetRegistrationUDFsCacheModel copy) {
            contentValues = new ContentValues();

            if (copy != null) {
                this._id(copy._id());
                this.asset_registration_unique_id(copy.asset_registration_unique_id());
                this.date(copy.date());
                this.user_id(copy.user_id());
                this.subsidiary_id(copy.subsidiary_id());
                this.udf_id(copy.udf_id());
                this.value(copy.value());
                this.custom_value(copy.custom_value());
                this.is_uploaded(copy.is_uploaded());
            }
        }

        public ContentValues asContentValues() {
            return contentValues;
        }

        public Marshal _id(long _id) {
            contentValues.put(_ID, _id);
            return this;
        }

        public Marshal asset_registration_unique_id(String asset_registration_unique_id) {
            contentValues.put(ASSET_REGISTRATION_UNIQUE_ID, asset_registration_unique_id);
            return this;
        }

        public Marshal date(String date) {
            contentValues.put(DATE, date);
            return this;
        }

        public Marshal user_id(Long user_id) {
            contentValues.put(USER_ID, user_id);
            return this;
        }

        public Marshal subsidiary_id(Long subsidiary_id) {
            contentValues.put(SUBSIDIARY_ID, subsidiary_id);
            return this;
        }

        public Marshal udf_id(Long udf_id) {
            contentValues.put(UDF_ID, udf_id);
            return this;
        }

        public Marshal value(String value) {
            contentValues.put(VALUE, value);
            return this;
        }

        public Marshal custom_value(String custom_value) {
            contentValues.put(CUSTOM_VALUE, custom_value);
            return this;
        }

        public Marshal is_uploaded(Long is_uploaded) {
            contentValues.put(IS_UPLOADED, is_uploaded);
            return this;
        }
    }

    /**
     * creator is the single construction path for rows: every Mapper this factory returns calls
     * it, so the Creator passed in must be non-null before any result is mapped.
     */
    final class Factory<T extends AssetRegistrationUDFsCacheModel> {
        public final Creator<T> creator;

        public Factory(Creator<T> creator) {
            this.creator = creator;
        }

        public SqlDelightStatement SelectAll() {
            // date is TEXT, so rows come back in string order; for example '10' sorts before '9'
            // unless values share a fixed-width format.
            String sql = "SELECT * FROM " + TABLE_NAME + " ORDER BY " + DATE;

            return new SqlDelightStatement(sql, new String[0],
                Collections.<String>singleton(TABLE_NAME));
        }

        public Mapper<T> selectAllMapper() {
            return new Mapper<T>(this);
        }

        @Deprecated
        public SqlDelightStatement DeleteByUniqueId(String asset_registration_unique_id) {
            List<String> args = new ArrayList<String>();
            StringBuilder sql = new StringBuilder()
                .append("DELETE FROM ")
                .append(TABLE_NAME)
                .append(" WHERE asset_registration_unique_id = ");

            // A null id is written as the literal null with no argument bound, and since an SQL
            // comparison with NULL is never true that statement deletes nothing. Otherwise the
            // placeholder is numbered from the argument count: the list is empty, so args.size() +
            // 1 is 1, giving ?1 paired with args[0].
            if (asset_registration_unique_id == null) {
                sql.append("null");
            } else {
                sql.append('?').append(args.size() + 1);
                args.add(asset_registration_unique_id);
            }

            return new SqlDelightStatement(
                sql.toString(),
                args.toArray(new String[args.size()]),
                Collections.<String>singleton(TABLE_NAME)
            );
        }

        @Deprecated
        public Marshal marshal() {
            return new Marshal(null);
        }

        @Deprecated
        public Marshal marshal(AssetRegistrationUDFsCacheModel copy) {
            return new Marshal(copy);
        }
    }

    /**
     * Compiles the delete once against the given database; bind fills parameter 1 before the
     * inherited statement runs and can be called again for another id. A null value is bound as
     * SQL NULL, which, as in the Factory version, matches no rows.
     */
    final class DeleteByUniqueId extends SqlDelightCompiledStatement.Delete {

        public DeleteByUniqueId(SQLiteDatabase __db) {
            super(TABLE_NAME, __db.compileStatement(""
                + "DELETE FROM asset_registration_udfs_cache WHERE asset_registration_unique_id = ?"
            ));
        }

        public void bind(String value) {
            if (value == null) {
                program.bindNull(1);
            } else {
                program.bindString(1, value);
            }
        }
    }
}
