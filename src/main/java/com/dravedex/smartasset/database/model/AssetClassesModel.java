/*
 * Describes the asset_classes SQLite table and converts between its rows and Java objects. Factory
 * builds query statements with ids written directly into the SQL text. It hands out Mappers that
 * rebuild each row by column position through its Creator. Marshal collects values into
 * ContentValues for writes, and DeleteSubClassById is a compiled delete that is bound with an id
 * before it runs.
 */
package com.dravedex.smartasset.database.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface AssetClassesModel {
    String _ID = "_id";

    String SUBSIDIARY_ID = "subsidiary_id";

    String CODE = "code";

    String DESCRIPTION = "description";

    String ASSET_CLASSES_ID = "asset_classes_id";

    String TABLE_NAME = "asset_classes";

    /**
     * There is no primary key here. _id may be null and is unique only together with
     * subsidiary_id, so the same _id can appear once per subsidiary. Under SQLite's UNIQUE rules,
     * rows whose _id or subsidiary_id is null never conflict with one another.
     */
    String CREATE_TABLE = ""
            + "CREATE TABLE asset_classes (\r\n"
            + "    _id INTEGER,\r\n"
            + "    subsidiary_id INTEGER,\r\n"
            + "    code TEXT,\r\n"
            + "    description TEXT,\r\n"
            + "    asset_classes_id INTEGER,\r\n"
            + "    unique (_id, subsidiary_id)\r\n"
            + "    )";

    /**
     * Every accessor is nullable because no column in this table has a NOT NULL constraint.
     */
    @Nullable
    Long _id();

    @Nullable
    Long subsidiary_id();

    @Nullable
    String code();

    @Nullable
    String description();

    @Nullable
    Long asset_classes_id();

    /**
     * The parameter order follows the table's column order. Mapper relies on this when it passes
     * cursor columns 0 to 4 in sequence.
     */
    interface Creator<T extends AssetClassesModel> {
        T create(@Nullable Long _id, @Nullable Long subsidiary_id, @Nullable String code,
                 @Nullable String description, @Nullable Long asset_classes_id);
    }

    final class Factory<T extends AssetClassesModel> {
        public final Creator<T> creator;

        public Factory(Creator<T> creator) {
            this.creator = creator;
        }

        @Deprecated
        public Marshal marshal() {
            return new Marshal(null);
        }

        @Deprecated
        public Marshal marshal(AssetClassesModel copy) {
            return new Marshal(copy);
        }

        /**
         * Lists every class across all subsidiaries, sorted by description.
         */
        public com.squareup.sqldelight.SqlDelightStatement SelectAll() {
            String query = "SELECT * FROM asset_classes ORDER BY description";
            java.util.List<String> args = new java.util.ArrayList<>();

            return new com.squareup.sqldelight.SqlDelightStatement(
                    query,
                    args.toArray(new String[args.size()]),
                    java.util.Collections.<String>singleton(AssetClassesModel.TABLE_NAME));
        }

        /**
         * Filters on _id alone. Because _id can repeat across subsidiaries, one id can return
         * several rows, one per subsidiary. A null id gives "_id = null", which matches no rows.
         */
        public com.squareup.sqldelight.SqlDelightStatement SelectClassById(
                Long class_id) {
            java.util.List<String> args = new java.util.ArrayList<>();

            StringBuilder query = new StringBuilder("SELECT * FROM asset_classes")
                    .append(" WHERE _id = ");
            if (class_id == null) {
                query.append("null");
            } else {
                query.append(class_id);
            }

            return new com.squareup.sqldelight.SqlDelightStatement(
                    query.toString(),
                    args.toArray(new String[args.size()]),
                    java.util.Collections.<String>singleton(AssetClassesModel.TABLE_NAME));
        }

        /**
         * For example, subsidiary 3 gives "SELECT * FROM asset_classes WHERE subsidiary_id = 3
         * ORDER BY description". A null subsidiary gives "= null" and an empty result.
         */
        public com.squareup.sqldelight.SqlDelightStatement SelectClassBySubsidiaryId(Long subsidiary_id) {
            java.util.List<String> args = new java.util.ArrayList<>();

            StringBuilder query = new StringBuilder("SELECT * FROM asset_classes")
                    .append(" WHERE subsidiary_id = ");
            if (subsidiary_id == null) {
                query.append("null");
            } else {
                query.append(subsidiary_id);
            }
            query.append(" ORDER BY description");

            return new com.squareup.sqldelight.SqlDelightStatement(
                    query.toString(),
                    args.toArray(new String[args.size()]),
                    java.util.Collections.<String>singleton(AssetClassesModel.TABLE_NAME));
        }

        /**
         * No subsidiary_id condition is added, so this deletes the rows with this _id in every
         * subsidiary.
         */
        @Deprecated
        public com.squareup.sqldelight.SqlDelightStatement DeleteSubClassById(
                Long class_id) {
            java.util.List<String> args = new java.util.ArrayList<>();

            StringBuilder query = new StringBuilder("DELETE FROM asset_classes")
                    .append(" WHERE _id = ");
            if (class_id == null) {
                query.append("null");
            } else {
                query.append(class_id);
            }

            return new com.squareup.sqldelight.SqlDelightStatement(
                    query.toString(),
                    args.toArray(new String[args.size()]),
                    java.util.Collections.<String>singleton(AssetClassesModel.TABLE_NAME));
        }

        /**
         * All three mapper methods return an identical new Mapper, since each query here selects
         * every column.
         */
        public Mapper<T> selectAllMapper() {
            return new Mapper<>(this);
        }

        public Mapper<T> selectClassByIdMapper() {
            return new Mapper<>(this);
        }

        public Mapper<T> selectClassBySubsidiaryIdMapper() {
            return new Mapper<>(this);
        }
    }

    final class Mapper<T extends AssetClassesModel> implements com.squareup.sqldelight.RowMapper<T> {
        private final AssetClassesModel.Factory<T> assetClassesModelFactory;

        public Mapper(Factory<T> assetClassesModelFactory) {
            this.assetClassesModelFactory = assetClassesModelFactory;
        }

        /**
         * Every column, including _id, is checked with isNull, so an SQL NULL becomes a Java null
         * rather than a default value.
         */
        @Override public T map(@NonNull Cursor cursor) {
            return assetClassesModelFactory.creator.create(
                    cursor.isNull(0) ? null : cursor.getLong(0),
                    cursor.isNull(1) ? null : cursor.getLong(1),
                    cursor.isNull(2) ? null : cursor.getString(2),
                    cursor.isNull(3) ? null : cursor.getString(3),
                    cursor.isNull(4) ? null : cursor.getLong(4)
            );
        }
    }

    final class Marshal {
        protected final ContentValues contentValues = new ContentValues();

        /**
         * With a null copy the map starts empty. Otherwise all five columns are copied, with nulls
         * stored as explicit entries.
         */
        Marshal(AssetClassesModel copy) {
            if (copy != null) {
                _id(copy._id());
                subsidiary_id(copy.subsidiary_id());
                code(copy.code());
                description(copy.description());
                asset_classes_id(copy.asset_classes_id());
            }
        }

        public final ContentValues asContentValues() {
            return contentValues;
        }

        /**
         * This table has no AUTOINCREMENT, so an insert keeps whatever _id is put here, or null if
         * none is put.
         */
        public Marshal _id(@Nullable Long _id) {
            contentValues.put("_id", _id);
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

        public Marshal asset_classes_id(@Nullable Long asset_classes_id) {
            contentValues.put("asset_classes_id", asset_classes_id);
            return this;
        }
    }

    /**
     * The compiled delete is keyed on _id only, so like the Factory version it removes the
     * matching rows from all subsidiaries.
     */
    final class DeleteSubClassById extends com.squareup.sqldelight.SqlDelightCompiledStatement.Delete {
        public DeleteSubClassById(SQLiteDatabase db) {
            super("asset_classes", db.compileStatement(""
                    + "DELETE FROM asset_classes WHERE _id = ?"));
        }

        /**
         * A null id is bound as NULL. Since "_id = NULL" matches no row, the delete then removes
         * nothing.
         */
        public void bind(@Nullable Long class_id) {
            if (class_id == null) {
                program.bindNull(1);
            } else {
                program.bindLong(1, class_id);
            }
        }
    }
}
