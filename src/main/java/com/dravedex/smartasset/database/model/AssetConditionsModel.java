/*
 * Describes the asset_conditions SQLite table and converts between its rows and Java objects.
 * Factory holds a Creator and builds query statements with ids inlined into the SQL text. It also
 * hands out Mappers that rebuild each row by column position through that Creator. Marshal gathers
 * values into ContentValues for inserts and updates, and DeleteAssetConditionById is a compiled
 * delete whose id must be bound before execution.
 */
package com.dravedex.smartasset.database.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface AssetConditionsModel {
    String _ID = "_id";

    String SUBSIDIARY_ID = "subsidiary_id";

    String CODE = "code";

    String DESCRIPTION = "description";

    String TABLE_NAME = "asset_conditions";

    /**
     * There is no primary key: a condition is identified by the pair (_id, subsidiary_id), so one
     * _id may exist once in each subsidiary. Under SQLite's UNIQUE rules, rows with a null in
     * either column never conflict.
     */
    String CREATE_TABLE = ""
            + "CREATE TABLE asset_conditions (\r\n"
            + "    _id INTEGER,\r\n"
            + "    subsidiary_id INTEGER,\r\n"
            + "    code TEXT,\r\n"
            + "    description TEXT,\r\n"
            + "    unique (_id, subsidiary_id)\r\n"
            + "    )";

    @Nullable
    Long _id();

    @Nullable
    Long subsidiary_id();

    @Nullable
    String code();

    @Nullable
    String description();

    /**
     * The parameter order matches the column order. Mapper depends on this when it feeds cursor
     * columns 0 to 3 in sequence.
     */
    interface Creator<T extends AssetConditionsModel> {
        public T create(@Nullable Long _id, @Nullable Long subsidiary_id,
                        @Nullable String code, @Nullable String description);
    }

    final class Factory<T extends AssetConditionsModel> {
        public final Creator<T> creator;

        public Factory(Creator<T> creator) {
            this.creator = creator;
        }

        @Deprecated
        public Marshal marshal() {
            return new Marshal(null);
        }

        @Deprecated
        public Marshal marshal(AssetConditionsModel copy) {
            return new Marshal(copy);
        }

        /**
         * Returns the conditions of every subsidiary, sorted by description.
         */
        public com.squareup.sqldelight.SqlDelightStatement SelectAll() {
            String query = "SELECT * FROM asset_conditions ORDER BY description";
            java.util.List<String> args = new java.util.ArrayList<>();

            return new com.squareup.sqldelight.SqlDelightStatement(
                    query,
                    args.toArray(new String[args.size()]),
                    java.util.Collections.<String>singleton(AssetConditionsModel.TABLE_NAME));
        }

        /**
         * Matches on the (subsidiary_id, _id) pair that the table holds unique, so it returns at
         * most one row. For example, subsidiary 2 and condition 5 give "WHERE subsidiary_id =2 AND
         * _id = 5". A null in either argument becomes "= null" and returns nothing.
         */
        public com.squareup.sqldelight.SqlDelightStatement SelectAssetConditionById(
                Long subsidiary_id, Long condition_id) {
            java.util.List<String> args = new java.util.ArrayList<>();

            StringBuilder query = new StringBuilder("SELECT * FROM asset_conditions")
                    .append(" WHERE subsidiary_id =");
            if (subsidiary_id == null) {
                query.append("null");
            } else {
                query.append(subsidiary_id);
            }
            query.append(" AND _id = ");
            if (condition_id == null) {
                query.append("null");
            } else {
                query.append(condition_id);
            }

            return new com.squareup.sqldelight.SqlDelightStatement(
                    query.toString(),
                    args.toArray(new String[args.size()]),
                    java.util.Collections.<String>singleton(AssetConditionsModel.TABLE_NAME));
        }

        /**
         * For example, subsidiary 4 gives "SELECT * FROM asset_conditions WHERE subsidiary_id = 4
         * ORDER BY description". A null subsidiary yields no rows.
         */
        public com.squareup.sqldelight.SqlDelightStatement SelectAssetConditionBySubsidiaryId(Long subsidiary_id) {
            java.util.List<String> args = new java.util.ArrayList<>();

            StringBuilder query = new StringBuilder("SELECT * FROM asset_conditions")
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
                    java.util.Collections.<String>singleton(AssetConditionsModel.TABLE_NAME));
        }

        /**
         * Only _id is tested, so the delete removes the condition with that id from every
         * subsidiary. A null id matches nothing.
         */
        @Deprecated
        public com.squareup.sqldelight.SqlDelightStatement DeleteAssetConditionById(Long condition_id) {
            java.util.List<String> args = new java.util.ArrayList<>();

            StringBuilder query = new StringBuilder("DELETE FROM asset_conditions")
                    .append(" WHERE _id = ");
            if (condition_id == null) {
                query.append("null");
            } else {
                query.append(condition_id);
            }

            return new com.squareup.sqldelight.SqlDelightStatement(
                    query.toString(),
                    args.toArray(new String[args.size()]),
                    java.util.Collections.<String>singleton(AssetConditionsModel.TABLE_NAME));
        }


        /**
         * All three mapper methods return an identical new Mapper, because every query here
         * selects all four columns.
         */
        public Mapper<T> selectAllMapper() {
            return new Mapper<>(this);
        }

        public Mapper<T> selectAssetConditionByIdMapper() {
            return new Mapper<>(this);
        }

        public Mapper<T> selectAssetConditionBySubsidiaryIdMapper() {
            return new Mapper<>(this);
        }
    }

    final class Mapper<T extends AssetConditionsModel> implements com.squareup.sqldelight.RowMapper<T> {
        private final Factory<T> assetConditionsModelFactory;

        public Mapper(Factory<T> assetConditionsModelFactory) {
            this.assetConditionsModelFactory = assetConditionsModelFactory;
        }

        /**
         * Each column is checked with isNull before it is read, so an SQL NULL reaches the Creator
         * as a Java null.
         */
        @Override public T map(@NonNull Cursor cursor) {
            return assetConditionsModelFactory.creator.create(
                    cursor.isNull(0) ? null : cursor.getLong(0),
                    cursor.isNull(1) ? null : cursor.getLong(1),
                    cursor.isNull(2) ? null : cursor.getString(2),
                    cursor.isNull(3) ? null : cursor.getString(3)
            );
        }
    }

    final class Marshal {
        protected final ContentValues contentValues = new ContentValues();

        /**
         * With a null copy nothing is put. Otherwise all four columns are copied, with nulls kept
         * as explicit entries that an update would write as NULL.
         */
        Marshal(AssetConditionsModel copy) {
            if (copy != null) {
                _id(copy._id());
                subsidiary_id(copy.subsidiary_id());
                code(copy.code());
                description(copy.description());
            }
        }

        public final ContentValues asContentValues() {
            return contentValues;
        }

        /**
         * _id is not generated in this table, so an insert stores exactly the value put here, or
         * null if none is put.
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
    }

    /**
     * The delete is compiled once against the given database, keyed on _id alone, and bind must
     * set the id before each run.
     */
    final class DeleteAssetConditionById extends com.squareup.sqldelight.SqlDelightCompiledStatement.Delete {
        public DeleteAssetConditionById(SQLiteDatabase db) {
            super("asset_conditions", db.compileStatement(""
                    + "DELETE FROM asset_conditions WHERE _id = ?"));
        }

        /**
         * A null id is bound as NULL, and "_id = NULL" matches no row, so nothing is deleted.
         */
        public void bind(@Nullable Long condition_id) {
            if (condition_id == null) {
                program.bindNull(1);
            } else {
                program.bindLong(1, condition_id);
            }
        }
    }
}
