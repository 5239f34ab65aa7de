/*
 * Maps the schedule_assets table, which links a schedule_id to a single asset_id within a
 * subsidiary, to and from SQLite. The Factory holds a Creator and produces both the select-all
 * statement and a Mapper that turns each Cursor row into an object through that Creator. Marshal
 * goes the other direction, filling a ContentValues keyed by the column constants for writes.
 * Reads depend on the column order in CREATE_TABLE, since the Mapper works by index.
 */
package com.dravedex.smartasset.database.model.maintenance;

import android.content.ContentValues;
import android.database.Cursor;

import com.squareup.sqldelight.RowMapper;
import com.squareup.sqldelight.SqlDelightStatement;

import java.util.Collections;

/**
 * Data model for schedule_assets table
 */
public interface ScheduleAssetsModel {
    String TABLE_NAME = "schedule_assets";

    String _ID = "_id";

    String SUBSIDIARY_ID = "subsidiary_id";

    String SCHEDULE_ID = "schedule_id";

    String ASSET_ID = "asset_id";

    String IS_DELETED = "is_deleted";

    String CREATE_DATE = "create_date";

    String CREATE_BY = "create_by";

    String UPDATE_DATE = "update_date";

    String UPDATE_BY = "update_by";

    /**
     * A row is identified by (_id, subsidiary_id); a second insert with the same pair breaks the
     * unique constraint, while the same schedule_id and asset_id may repeat. An omitted is_deleted
     * becomes 0, any other omitted column NULL.
     */
    String CREATE_TABLE = "CREATE TABLE schedule_assets (\r\n"
            + "    _id INTEGER,\r\n"
            + "    subsidiary_id INTEGER,\r\n"
            + "    schedule_id INTEGER,\r\n"
            + "    asset_id INTEGER,\r\n"
            + "    is_deleted INTEGER DEFAULT 0,\r\n"
            + "    create_date TEXT,\r\n"
            + "    create_by INTEGER,\r\n"
            + "    update_date TEXT,\r\n"
            + "    update_by INTEGER,\r\n"
            + "    unique (_id, subsidiary_id)\r\n"
            + ")";

    Long _id();

    Long subsidiary_id();

    Long schedule_id();

    Long asset_id();

    Long is_deleted();

    String create_date();

    Long create_by();

    String update_date();

    Long update_by();

    /**
     * Arguments arrive in column order, _id first and update_by last, and any of them can be null.
     */
    interface Creator<T extends ScheduleAssetsModel> {
        T create(Long _id, Long subsidiary_id, Long schedule_id, Long asset_id, Long is_deleted, String create_date, Long create_by, String update_date, Long update_by);
    }

    final class Factory<T extends ScheduleAssetsModel> {
        public final Creator<T> creator;

        public Factory(Creator<T> creator) {
            this.creator = creator;
        }

        /**
         * Returns an empty Marshal; columns never set on it are left out of the write.
         */
        @Deprecated
        public Marshal marshal() {
            return new Marshal(null);
        }

        @Deprecated
        public Marshal marshal(ScheduleAssetsModel copy) {
            return new Marshal(copy);
        }

        /**
         * Includes rows marked deleted, newest first by create_date; because that column is TEXT
         * the order is lexical, which is time order only for a single sortable date format.
         */
        public SqlDelightStatement SelectAll() {
            String sql =
              "SELECT * "
            + "FROM schedule_assets "
            + "ORDER BY create_date DESC";

            // No placeholders, so no arguments; schedule_assets is the one table the statement
            // reads.
            return new SqlDelightStatement(sql, new String[0], Collections.<String> singleton("schedule_assets"));
        }

        public Mapper<T> selectAllMapper() {
            return new Mapper<T>(this);
        }
    }

    final class Marshal {
        protected final ContentValues contentValues = new ContentValues();

        /**
         * Copies all nine columns, nulls included, so a copied null is_deleted is written as NULL
         * and bypasses the default of 0.
         */
        Marshal(ScheduleAssetsModel copy) {
            if (copy != null) {
                this._id(copy._id());
                this.subsidiary_id(copy.subsidiary_id());
                this.schedule_id(copy.schedule_id());
                this.asset_id(copy.asset_id());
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

        /**
         * Setters store under the column constant, replace any earlier value, and return this for
         * chaining.
         */
        public Marshal _id(Long _id) {
            contentValues.put(_ID, _id);
            return this;
        }

        public Marshal subsidiary_id(Long subsidiary_id) {
            contentValues.put(SUBSIDIARY_ID, subsidiary_id);
            return this;
        }

        public Marshal schedule_id(Long schedule_id) {
            contentValues.put(SCHEDULE_ID, schedule_id);
            return this;
        }

        public Marshal asset_id(Long asset_id) {
            contentValues.put(ASSET_ID, asset_id);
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

    final class Mapper<T extends ScheduleAssetsModel> implements RowMapper<T> {
        private final Factory<T> scheduleAssetsModelFactory;

        public Mapper(Factory<T> scheduleAssetsModelFactory) {
            this.scheduleAssetsModelFactory = scheduleAssetsModelFactory;
        }

        /**
         * Index 0 is _id, 2 schedule_id, 3 asset_id, 5 create_date and 7 update_date, as laid out
         * in CREATE_TABLE and returned by SELECT *. A NULL asset_id reaches the Creator as null,
         * not as the 0 that getLong would give.
         */
        @Override
        public T map(Cursor cursor) {
            return scheduleAssetsModelFactory.creator.create(
                cursor.isNull(0) ? null : cursor.getLong(0),
                cursor.isNull(1) ? null : cursor.getLong(1),
                cursor.isNull(2) ? null : cursor.getLong(2),
                cursor.isNull(3) ? null : cursor.getLong(3),
                cursor.isNull(4) ? null : cursor.getLong(4),
                cursor.isNull(5) ? null : cursor.getString(5),
                cursor.isNull(6) ? null : cursor.getLong(6),
                cursor.isNull(7) ? null : cursor.getString(7),
                cursor.isNull(8) ? null : cursor.getLong(8)
            );
        }
    }
}
