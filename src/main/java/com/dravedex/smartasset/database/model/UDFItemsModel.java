/*
 * Defines the udf_items table, which holds user-defined field values, and the code that reads and
 * writes its rows. Factory builds SELECT and DELETE statements by appending an id to the SQL text,
 * and gives out Mappers that rebuild objects from cursor rows through its Creator. Marshal gathers
 * column values into ContentValues. DeleteUDFItemById keeps a compiled delete whose id is bound on
 * each use. All four columns are nullable, so each id is a Long.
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

/**
 * This class contain model definition for the table udf_items.
 */
public interface UDFItemsModel {
    /**
     * The User Define Field section is used as the save table for a particular user
     * defined field for an asset.
     */

    // 1. Table Name
    String TABLE_NAME = "udf_items";

    // 2. Fields
    String _ID = "_id";
    /**
     * The table has no primary key; only the pair (_id, subsidiary_id) is unique, so one _id may
     * have one row per subsidiary. udf_id has no constraint and may repeat.
     */
    String SUBSIDIARY_ID = "subsidiary_id";
    String UDF_ID = "udf_id";
    String VALUE = "value";

    // 3. CREATE TABLE statement
    String CREATE_TABLE =
            "CREATE TABLE " + TABLE_NAME + " (\r\n" +
                    "    " + _ID + " INTEGER,\r\n" +
                    "    " + SUBSIDIARY_ID + " INTEGER,\r\n" +
                    "    " + UDF_ID + " INTEGER,\r\n" +
                    "    " + VALUE + " TEXT,\r\n" +
                    "    unique (_id, subsidiary_id)\r\n" +
                    "    )";

    /**
     * Argument order follows the table's columns, which Mapper passes by position from cursor
     * columns 0 to 3.
     */
    interface Creator<T extends UDFItemsModel> {
        T create(Long _id, Long subsidiary_id, Long udf_id,
                 String value);
    }

    final class Factory<T extends UDFItemsModel> {
        public final Creator<T> creator;

        public Factory(Creator<T> creator) {
            this.creator = creator;
        }

        @Deprecated
        public Marshal marshal() {
            return new Marshal(null);
        }

        @Deprecated
        public Marshal marshal(UDFItemsModel copy) {
            return new Marshal(copy);
        }

        public Mapper<T> selectAllMapper() {
            return new Mapper<T>(this);
        }

        /**
         * Selects every column, with no ordering and no bind arguments. The singleton set names
         * udf_items as the table read.
         */
        public SqlDelightStatement SelectAll() {
            return new SqlDelightStatement("SELECT * FROM " + TABLE_NAME,
                    new String[0], Collections.singleton(TABLE_NAME));
        }

        public Mapper<T> selectUDFItemByIdMapper() {
            return new Mapper<T>(this);
        }

        /**
         * The id is appended as text rather than bound, so args stays empty. _id 12 gives "SELECT
         * * FROM udf_items where _id = 12", which can return one row for each subsidiary that
         * shares that id.
         */
        public SqlDelightStatement SelectUDFItemById(
                Long _id) {
            List<String> args = new ArrayList<>();
            StringBuilder query = new StringBuilder();
            query.append("SELECT * FROM " + TABLE_NAME + " where _id = ");

            if (_id == null) {
                query.append("null");
            } else {
                query.append(_id);
            }
            return new SqlDelightStatement(query.toString(), args.toArray(new String[args.size()]),
                    Collections.singleton(TABLE_NAME));
        }

        public Mapper<T> selectUDFItemByUDFIdMapper() {
            return new Mapper<T>(this);
        }

        /**
         * Built the same way but keyed on udf_id, so it returns every item with that udf_id across
         * all subsidiaries. udf_id 4 gives "SELECT * FROM udf_items where udf_id = 4".
         */
        public SqlDelightStatement SelectUDFItemByUDFId(
                Long udf_id) {
            List<String> args = new ArrayList<>();
            StringBuilder query = new StringBuilder();
            query.append("SELECT * FROM " + TABLE_NAME + " where udf_id = ");

            if (udf_id == null) {
                query.append("null");
            } else {
                query.append(udf_id);
            }
            return new SqlDelightStatement(query.toString(), args.toArray(new String[args.size()]),
                    Collections.singleton(TABLE_NAME));
        }

        /**
         * Deletes all rows with this _id, whatever their subsidiary_id.
         */
        @Deprecated
        public SqlDelightStatement DeleteUDFItemById(
                Long _id) {
            List<String> args = new ArrayList<>();
            StringBuilder query = new StringBuilder();
            query.append("DELETE FROM " + TABLE_NAME + " where _id = ");

            if (_id == null) {
                query.append("null");
            } else {
                query.append(_id);
            }
            return new SqlDelightStatement(query.toString(), args.toArray(new String[args.size()]),
                    Collections.singleton(TABLE_NAME));
        }
    }

    final class Mapper<T extends UDFItemsModel> implements RowMapper<T> {
        private final Factory<T> uDFItemsModelFactory;

        public Mapper(Factory<T> uDFItemsModelFactory) {
            this.uDFItemsModelFactory = uDFItemsModelFactory;
        }

        @Override
        public T map(Cursor cursor) {
            // All columns, column 0 included, are null-checked because none is declared NOT NULL.
            // Column 3 is read as text.
            return uDFItemsModelFactory.creator.create(
                    cursor.isNull(0) ? null : cursor.getLong(0),
                    cursor.isNull(1) ? null : cursor.getLong(1),
                    cursor.isNull(2) ? null : cursor.getLong(2),
                    cursor.isNull(3) ? null : cursor.getString(3)
            );
        }
    }

    final class Marshal {
        protected final ContentValues contentValues = new ContentValues();

        /**
         * A null copy leaves the values empty. Otherwise all four columns are copied, so an insert
         * made from them must respect the unique (_id, subsidiary_id) pair.
         */
        Marshal(UDFItemsModel copy) {
            if (copy != null) {
                this._id(copy._id());
                this.subsidiary_id(copy.subsidiary_id());
                this.udf_id(copy.udf_id());
                this.value(copy.value());
            }
        }

        public ContentValues asContentValues() {
            return contentValues;
        }

        public Marshal _id(Long _id) {
            contentValues.put(_ID, _id);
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
    }

    /**
     * Compiles its delete once for the given database. bind sets the only placeholder, at position
     * 1, before each run.
     */
    public static final class DeleteUDFItemById extends SqlDelightCompiledStatement.Delete {
        public DeleteUDFItemById(SQLiteDatabase database) {
            super(TABLE_NAME, database.compileStatement("DELETE FROM udf_items where _id = ?"));
        }

        /**
         * Null is bound as SQL NULL, because bindLong takes a primitive long.
         */
        public void bind(Long _id) {
            if (_id == null) {
                program.bindNull(1);
            } else {
                program.bindLong(1, _id);
            }
        }
    }

    Long _id();

    Long subsidiary_id();

    Long udf_id();

    String value();
}
