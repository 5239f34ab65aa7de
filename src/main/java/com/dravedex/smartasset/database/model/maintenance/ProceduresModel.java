/*
 * Maps the procedures table, which holds a title and description per row, between SQLite and Java
 * objects. SelectAll supplies the query, and its Mapper turns each Cursor row into an object
 * through the Creator held by the Factory, so the Factory and Mapper share that one Creator. For
 * writes, Marshal gathers column values into a ContentValues keyed by the column constants; a
 * Marshal made from an existing model starts with all nine of its columns filled.
 */
package com.dravedex.smartasset.database.model.maintenance;

import android.content.ContentValues;
import android.database.Cursor;

import com.squareup.sqldelight.RowMapper;
import com.squareup.sqldelight.SqlDelightStatement;

import java.util.Collections;

/**
 * Data model for procedures table
 */
public interface ProceduresModel {
    String TABLE_NAME = "procedures";

    String _ID = "_id";

    String SUBSIDIARY_ID = "subsidiary_id";

    String TITLE = "title";

    String DESCRIPTION = "description";

    String IS_DELETED = "is_deleted";

    String CREATE_DATE = "create_date";

    String CREATE_BY = "create_by";

    String UPDATE_DATE = "update_date";

    String UPDATE_BY = "update_by";

    /**
     * The unique constraint on (_id, subsidiary_id) lets equal _id values coexist across
     * subsidiaries but rejects a repeated pair. Only is_deleted has a default, 0, when an insert
     * omits it.
     */
    String CREATE_TABLE = "CREATE TABLE procedures (\r\n"
            + "    _id INTEGER,\r\n"
            + "    subsidiary_id INTEGER,\r\n"
            + "    title TEXT,\r\n"
            + "    description TEXT,\r\n"
            + "    is_deleted INTEGER DEFAULT 0,\r\n"
            + "    create_date TEXT,\r\n"
            + "    create_by INTEGER,\r\n"
            + "    update_date TEXT,\r\n"
            + "    update_by INTEGER,\r\n"
            + "    unique (_id, subsidiary_id)\r\n"
            + ")";

    Long _id();

    Long subsidiary_id();

    String title();

    String description();

    Long is_deleted();

    String create_date();

    Long create_by();

    String update_date();

    Long update_by();

    interface Creator<T extends ProceduresModel> {
        T create(Long _id, Long subsidiary_id, String title, String description, Long is_deleted, String create_date, Long create_by, String update_date, Long update_by);
    }

    final class Factory<T extends ProceduresModel> {
        public final Creator<T> creator;

        public Factory(Creator<T> creator) {
            this.creator = creator;
        }

        @Deprecated
        public Marshal marshal() {
            return new Marshal(null);
        }

        @Deprecated
        public Marshal marshal(ProceduresModel copy) {
            return new Marshal(copy);
        }

        /**
         * No WHERE clause, so soft-deleted rows (is_deleted non-zero) are returned too. Sorting
         * compares create_date as text, so the order is chronological only when all stored dates
         * share one sortable format.
         */
        public SqlDelightStatement SelectAll() {
            String sql =
              "SELECT * "
            + "FROM procedures "
            + "ORDER BY create_date DESC";

            // No bind arguments are needed; the single table name ties the statement to
            // procedures.
            return new SqlDelightStatement(sql, new String[0], Collections.<String> singleton("procedures"));
        }

        public Mapper<T> selectAllMapper() {
            return new Mapper<T>(this);
        }
    }

    final class Marshal {
        protected final ContentValues contentValues = new ContentValues();

        /**
         * With a null copy nothing is set; otherwise all columns are set, so null fields are
         * written as NULL and override the is_deleted default.
         */
        Marshal(ProceduresModel copy) {
            if (copy != null) {
                this._id(copy._id());
                this.subsidiary_id(copy.subsidiary_id());
                this.title(copy.title());
                this.description(copy.description());
                this.is_deleted(copy.is_deleted());
                this.create_date(copy.create_date());
                this.create_by(copy.create_by());
                this.update_date(copy.update_date());
                this.update_by(copy.update_by());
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

        /**
         * title and description are TEXT, so these go in as strings; a null is stored as a NULL
         * value under the key, not left out.
         */
        public Marshal title(String title) {
            contentValues.put(TITLE, title);
            return this;
        }

        public Marshal description(String description) {
            contentValues.put(DESCRIPTION, description);
            return this;
        }

        public Marshal is_deleted(Long is_deleted) {
            contentValues.put(IS_DELETED, is_deleted);
            return this;
        }

        public Marshal create_date(String create_date) {
            contentValues.put(CREATE_DATE, create_date);
            return this;
        }

        public Marshal create_by(Long create_by) {
            contentValues.put(CREATE_BY, create_by);
            return this;
        }

        public Marshal update_date(String update_date) {
            contentValues.put(UPDATE_DATE, update_date);
            return this;
        }

        public Marshal update_by(Long update_by) {
            contentValues.put(UPDATE_BY, update_by);
            return this;
        }
    }

    final class Mapper<T extends ProceduresModel> implements RowMapper<T> {
        private final Factory<T> proceduresModelFactory;

        public Mapper(Factory<T> proceduresModelFactory) {
            this.proceduresModelFactory = proceduresModelFactory;
        }

        /**
         * Column indexes follow CREATE_TABLE order, which SELECT * keeps: 2 title, 3 description,
         * 5 create_date and 7 update_date are strings, the rest longs. A NULL column reaches the
         * Creator as null rather than as 0 or an empty value.
         */
        @Override
        public T map(Cursor cursor) {
            return proceduresModelFactory.creator.create(
                cursor.isNull(0) ? null : cursor.getLong(0),
                cursor.isNull(1) ? null : cursor.getLong(1),
                cursor.isNull(2) ? null : cursor.getString(2),
                cursor.isNull(3) ? null : cursor.getString(3),
                cursor.isNull(4) ? null : cursor.getLong(4),
                cursor.isNull(5) ? null : cursor.getString(5),
                cursor.isNull(6) ? null : cursor.getLong(6),
                cursor.isNull(7) ? null : cursor.getString(7),
                cursor.isNull(8) ? null : cursor.getLong(8)
            );
        }
    }
}
