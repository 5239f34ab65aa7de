/*
 * Defines the udf_types table and converts its rows between SQLite and model objects. A caller
 * builds a Factory around a Creator, runs one of its statements, and passes each cursor row to a
 * Mapper, which calls that Creator. Marshal goes the other way, collecting values into
 * ContentValues for writes. Rows can be deleted either through the Factory's text statement or
 * through the compiled DeleteUDFTypeById, which binds its id as a parameter.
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

public interface UDFTypesModel {
    String TABLE_NAME = "udf_types";

    String _ID = "_id";

    String SUBSIDIARY_ID = "subsidiary_id";

    String TYPE = "type";

    /**
     * Only the pair (_id, subsidiary_id) is unique, so one _id may appear once per subsidiary, and
     * any select or delete on _id alone can match several rows.
     */
    String CREATE_TABLE = "CREATE TABLE udf_types (\r\n"
            + "    _id INTEGER,\r\n"
            + "    subsidiary_id INTEGER,\r\n"
            + "    type TEXT,\r\n"
            + "    unique (_id, subsidiary_id)\r\n"
            + "    )";

    @Nullable
    Long _id();

    @Nullable
    Long subsidiary_id();

    @Nullable
    String type();

    interface Creator<T extends UDFTypesModel> {
        T create(@Nullable Long _id, @Nullable Long subsidiary_id, @Nullable String type);
    }

    final class Mapper<T extends UDFTypesModel> implements RowMapper<T> {
        private final Factory<T> uDFTypesModelFactory;

        public Mapper(Factory<T> uDFTypesModelFactory) {
            this.uDFTypesModelFactory = uDFTypesModelFactory;
        }

        @Override
        public T map(@NonNull Cursor cursor) {
            // Columns are read by position 0 to 2, which must follow the CREATE_TABLE order;
            // isNull is checked first so that a SQL NULL arrives as a Java null.
            return uDFTypesModelFactory.creator.create(
                    cursor.isNull(0) ? null : cursor.getLong(0),
                    cursor.isNull(1) ? null : cursor.getLong(1),
                    cursor.isNull(2) ? null : cursor.getString(2)
            );
        }
    }

    final class Marshal {
        protected final ContentValues contentValues = new ContentValues();

        /**
         * Reached through Factory.marshal; a non-null copy has all three values written in, while
         * null starts empty so that only later setter calls are stored.
         */
        Marshal(@Nullable UDFTypesModel copy) {
            if (copy != null) {
                _id(copy._id());
                subsidiary_id(copy.subsidiary_id());
                type(copy.type());
            }
        }

        /**
         * Returns the held instance itself, so setters called afterwards still change what the
         * caller received.
         */
        public ContentValues asContentValues() {
            return contentValues;
        }

        @NonNull
        public Marshal _id(@Nullable Long _id) {
            contentValues.put("_id", _id);
            return this;
        }

        @NonNull
        public Marshal subsidiary_id(@Nullable Long subsidiary_id) {
            contentValues.put("subsidiary_id", subsidiary_id);
            return this;
        }

        @NonNull
        public Marshal type(@Nullable String type) {
            contentValues.put("type", type);
            return this;
        }
    }

    final class Factory<T extends UDFTypesModel> {
        public final Creator<T> creator;

        public Factory(Creator<T> creator) {
            this.creator = creator;
        }

        public SqlDelightStatement SelectAll() {
            String _sql = "SELECT * FROM udf_types";
            return new SqlDelightStatement(_sql, new String[0], Collections.singleton("udf_types"));
        }

        /**
         * The id is written into the SQL text rather than bound, so the argument array is empty: 5
         * gives where _id = 5, and null gives _id = null, which SQL never treats as true, so no
         * row returns.
         */
        public SqlDelightStatement SelectUDFTypeId(Long _id) {
            List<String> _argsList = new ArrayList<>();
            StringBuilder _sqlBuilder = new StringBuilder();
            _sqlBuilder.append("SELECT * FROM udf_types where _id = ");
            if (_id == null) {
                _sqlBuilder.append("null");
            } else {
                _sqlBuilder.append(_id);
            }
            String _sql = _sqlBuilder.toString();
            String[] _args = _argsList.toArray(new String[_argsList.size()]);
            return new SqlDelightStatement(_sql, _args, Collections.singleton("udf_types"));
        }

        @Deprecated
        public SqlDelightStatement DeleteUDFTypeById(Long _id) {
            List<String> _argsList = new ArrayList<>();
            StringBuilder _sqlBuilder = new StringBuilder();
            _sqlBuilder.append("DELETE FROM udf_types where _id = ");
            if (_id == null) {
                _sqlBuilder.append("null");
            } else {
                _sqlBuilder.append(_id);
            }
            String _sql = _sqlBuilder.toString();
            String[] _args = _argsList.toArray(new String[_argsList.size()]);
            return new SqlDelightStatement(_sql, _args, Collections.singleton("udf_types"));
        }

        public Mapper<T> selectAllMapper() {
            return new Mapper<>(this);
        }

        public Mapper<T> selectUDFTypeIdMapper() {
            return new Mapper<>(this);
        }

        @NonNull
        @Deprecated
        public Marshal marshal() {
            return new Marshal(null);
        }

        @NonNull
        @Deprecated
        public Marshal marshal(@Nullable UDFTypesModel copy) {
            return new Marshal(copy);
        }
    }

    final class DeleteUDFTypeById extends SqlDelightCompiledStatement.Delete {
        public DeleteUDFTypeById(SQLiteDatabase database) {
            // Compiled once against the given database, with a single ? placeholder that bind
            // fills.
            super("udf_types", database.compileStatement("DELETE FROM udf_types where _id = ?"));
        }

        public void bind(Long _id) {
            // Parameter positions start at 1; a null id binds NULL, which the equality test never
            // matches, so nothing is deleted.
            if (_id == null) {
                program.bindNull(1);
            } else {
                program.bindLong(1, _id);
            }
        }
    }
}
