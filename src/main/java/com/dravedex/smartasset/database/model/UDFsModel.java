/*
 * Defines the udfs table, whose rows carry a title, an asset sub-class id and a udf type id, and
 * converts those rows between SQLite and model objects. Factory builds select and delete
 * statements, several of them sorted by udf_type_id and then title. Mapper turns each cursor row
 * into an object through the Factory's Creator, and Marshal gathers values into ContentValues for
 * writes. The Mapper reads by column position, so it relies on SELECT * returning columns in
 * CREATE_TABLE order. DeleteUDFById offers a compiled delete whose id is bound rather than written
 * into the SQL.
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

public interface UDFsModel {
    String TABLE_NAME = "udfs";

    String _ID = "_id";

    String SUBSIDIARY_ID = "subsidiary_id";

    String ASSET_SUB_CLASS_ID = "asset_sub_class_id";

    String TITLE = "title";

    String UDF_TYPE_ID = "udf_type_id";

    /**
     * asset_sub_class_id, title and udf_type_id are NOT NULL, while _id and subsidiary_id may be
     * null; only the pair (_id, subsidiary_id) must be unique.
     */
    String CREATE_TABLE = "CREATE TABLE udfs (\r\n"
            + "    _id INTEGER,\r\n"
            + "    subsidiary_id INTEGER,\r\n"
            + "    asset_sub_class_id INTEGER NOT NULL,\r\n"
            + "    title TEXT NOT NULL,\r\n"
            + "    udf_type_id INTEGER NOT NULL,\r\n"
            + "    unique (_id, subsidiary_id)\r\n"
            + "    )";

    @Nullable
    Long _id();

    @Nullable
    Long subsidiary_id();

    long asset_sub_class_id();

    @NonNull
    String title();

    long udf_type_id();

    interface Creator<T extends UDFsModel> {
        T create(@Nullable Long _id, @Nullable Long subsidiary_id, long asset_sub_class_id,
                 @NonNull String title, long udf_type_id);
    }

    final class Mapper<T extends UDFsModel> implements RowMapper<T> {
        private final Factory<T> uDFsModelFactory;

        public Mapper(Factory<T> uDFsModelFactory) {
            this.uDFsModelFactory = uDFsModelFactory;
        }

        @Override
        public T map(@NonNull Cursor cursor) {
            // Positions 0 and 1 are null-checked; positions 2 to 4 are read directly because the
            // schema forbids NULL there, which meets the primitive long and non-null title
            // parameters of Creator.
            return uDFsModelFactory.creator.create(
                    cursor.isNull(0) ? null : cursor.getLong(0),
                    cursor.isNull(1) ? null : cursor.getLong(1),
                    cursor.getLong(2),
                    cursor.getString(3),
                    cursor.getLong(4)
            );
        }
    }

    final class Marshal {
        protected final ContentValues contentValues = new ContentValues();

        /**
         * Reached through Factory.marshal; a non-null copy has all five values written in, while
         * null starts empty so that only later setter calls are stored.
         */
        Marshal(@Nullable UDFsModel copy) {
            if (copy != null) {
                _id(copy._id());
                subsidiary_id(copy.subsidiary_id());
                asset_sub_class_id(copy.asset_sub_class_id());
                title(copy.title());
                udf_type_id(copy.udf_type_id());
            }
        }

        /**
         * Returns the held instance, so later setter calls still change what the caller received.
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
        public Marshal asset_sub_class_id(long asset_sub_class_id) {
            contentValues.put("asset_sub_class_id", asset_sub_class_id);
            return this;
        }

        @NonNull
        public Marshal title(@NonNull String title) {
            contentValues.put("title", title);
            return this;
        }

        @NonNull
        public Marshal udf_type_id(long udf_type_id) {
            contentValues.put("udf_type_id", udf_type_id);
            return this;
        }
    }

    final class Factory<T extends UDFsModel> {
        public final Creator<T> creator;

        public Factory(Creator<T> creator) {
            this.creator = creator;
        }

        public SqlDelightStatement SelectAll() {
            // Rows sort by udf_type_id first, and by title among rows of the same type.
            String _sql = "SELECT * FROM udfs ORDER BY udf_type_id, title";
            return new SqlDelightStatement(_sql, new String[0], Collections.singleton("udfs"));
        }

        /**
         * Values are written into the SQL text and never bound, so _args is always empty; a null
         * id yields _id = null, which matches no row.
         */
        public SqlDelightStatement SelectUDFById(Long _id) {
            List<String> _argsList = new ArrayList<>();
            StringBuilder _sqlBuilder = new StringBuilder();
            _sqlBuilder.append("SELECT * FROM udfs WHERE _id = ");
            if (_id == null) {
                _sqlBuilder.append("null");
            } else {
                _sqlBuilder.append(_id);
            }
            String _sql = _sqlBuilder.toString();
            String[] _args = _argsList.toArray(new String[_argsList.size()]);
            return new SqlDelightStatement(_sql, _args, Collections.singleton("udfs"));
        }

        public SqlDelightStatement SelectUDFBySubsidiaryId(Long subsidiary_id) {
            List<String> _argsList = new ArrayList<>();
            StringBuilder _sqlBuilder = new StringBuilder();
            _sqlBuilder.append("SELECT * FROM udfs WHERE subsidiary_id = ");
            if (subsidiary_id == null) {
                _sqlBuilder.append("null");
            } else {
                _sqlBuilder.append(subsidiary_id);
            }
            // For subsidiary 3 the text becomes SELECT * FROM udfs WHERE subsidiary_id = 3 ORDER
            // BY udf_type_id, title; null yields subsidiary_id = null and no rows.
            _sqlBuilder.append(" ORDER BY udf_type_id, title");
            String _sql = _sqlBuilder.toString();
            String[] _args = _argsList.toArray(new String[_argsList.size()]);
            return new SqlDelightStatement(_sql, _args, Collections.singleton("udfs"));
        }

        /**
         * Both filters must hold: (3, 7) gives WHERE subsidiary_id = 3 AND asset_sub_class_id = 7,
         * sorted like SelectAll; the sub-class id is a primitive, so only the subsidiary side can
         * become null.
         */
        public SqlDelightStatement SelectUDFBySubClassId(Long subsidiary_id,
                                                         long asset_sub_class_id) {
            List<String> _argsList = new ArrayList<>();
            StringBuilder _sqlBuilder = new StringBuilder();
            _sqlBuilder.append("SELECT * FROM udfs WHERE subsidiary_id = ");
            if (subsidiary_id == null) {
                _sqlBuilder.append("null");
            } else {
                _sqlBuilder.append(subsidiary_id);
            }
            _sqlBuilder.append(" AND asset_sub_class_id = ");
            _sqlBuilder.append(asset_sub_class_id);
            _sqlBuilder.append(" ORDER BY udf_type_id, title");
            String _sql = _sqlBuilder.toString();
            String[] _args = _argsList.toArray(new String[_argsList.size()]);
            return new SqlDelightStatement(_sql, _args, Collections.singleton("udfs"));
        }

        /**
         * Because only (_id, subsidiary_id) is unique, this removes every row with the given _id,
         * which is at most one per subsidiary.
         */
        @Deprecated
        public SqlDelightStatement DeleteUDFById(Long _id) {
            List<String> _argsList = new ArrayList<>();
            StringBuilder _sqlBuilder = new StringBuilder();
            _sqlBuilder.append("DELETE FROM udfs WHERE _id = ");
            if (_id == null) {
                _sqlBuilder.append("null");
            } else {
                _sqlBuilder.append(_id);
            }
            String _sql = _sqlBuilder.toString();
            String[] _args = _argsList.toArray(new String[_argsList.size()]);
            return new SqlDelightStatement(_sql, _args, Collections.singleton("udfs"));
        }

        /**
         * All four mapper methods return a new Mapper over this factory, since every query selects
         * all columns in the same order.
         */
        public Mapper<T> selectAllMapper() {
            return new Mapper<>(this);
        }

        public Mapper<T> selectUDFByIdMapper() {
            return new Mapper<>(this);
        }

        public Mapper<T> selectUDFBySubsidiaryIdMapper() {
            return new Mapper<>(this);
        }

        public Mapper<T> selectUDFBySubClassIdMapper() {
            return new Mapper<>(this);
        }

        @NonNull
        @Deprecated
        public Marshal marshal() {
            return new Marshal(null);
        }

        @NonNull
        @Deprecated
        public Marshal marshal(@Nullable UDFsModel copy) {
            return new Marshal(copy);
        }
    }

    final class DeleteUDFById extends SqlDelightCompiledStatement.Delete {
        public DeleteUDFById(SQLiteDatabase database) {
            // Compiled once against the given database, with one ? placeholder that bind fills.
            super("udfs", database.compileStatement("DELETE FROM udfs WHERE _id = ?"));
        }

        public void bind(Long _id) {
            // Positions start at 1; a null id binds NULL, which the equality test never matches,
            // so no row is deleted.
            if (_id == null) {
                program.bindNull(1);
            } else {
                program.bindLong(1, _id);
            }
        }
    }
}
