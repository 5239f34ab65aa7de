/*
 * Maps the schedule_asset_sub_classes table, whose rows pair a schedule_id with an
 * asset_sub_class_id per subsidiary. Reading runs from the SelectAll statement to a Cursor, and
 * Mapper.map passes each row's nine columns, by index, to the Creator that the Factory holds.
 * Writing runs through Marshal, which fills a ContentValues under the column constants so it can
 * go straight to an insert or update. Mapper keeps a reference to its Factory only to reach that
 * Creator.
 */
package com.dravedex.smartasset.database.model.maintenance;

import android.content.ContentValues;
import android.database.Cursor;

import com.squareup.sqldelight.RowMapper;
import com.squareup.sqldelight.SqlDelightStatement;

import java.util.Collections;

/**
 * Data model for schedule_asset_sub_classes table
 */
public interface ScheduleAssetSubClassesModel {
    String TABLE_NAME = "schedule_asset_sub_classes";

    String _ID = "_id";

    String SUBSIDIARY_ID = "subsidiary_id";

    String SCHEDULE_ID = "schedule_id";

    String ASSET_SUB_CLASS_ID = "asset_sub_class_id";

    String IS_DELETED = "is_deleted";

    String CREATE_DATE = "create_date";

    String CREATE_BY = "create_by";

    String UPDATE_DATE = "update_date";

    String UPDATE_BY = "update_by";

    /**
     * Uniqueness is on (_id, subsidiary_id), not on the schedule and sub-class pair, so the same
     * schedule can be linked to the same asset_sub_class_id in several rows. is_deleted defaults
     * to 0 when an insert leaves it out; every other omitted column is NULL.
     */
    String CREATE_TABLE = "CREATE TABLE schedule_asset_sub_classes (\r\n"
            + "    _id INTEGER,\r\n"
            + "    subsidiary_id INTEGER,\r\n"
            + "    schedule_id INTEGER,\r\n"
            + "    asset_sub_class_id INTEGER,\r\n"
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

    Long asset_sub_class_id();

    Long is_deleted();

    String create_date();

    Long create_by();

    String update_date();

    Long update_by();

    /**
     * Parameters follow the table's column order, and each may be null since every column allows
     * NULL.
     */
    interface Creator<T extends ScheduleAssetSubClassesModel> {
        T create(Long _id, Long subsidiary_id, Long schedule_id, Long asset_sub_class_id, Long is_deleted, String create_date, Long create_by, String update_date, Long update_by);
    }

    final class Factory<T extends ScheduleAssetSubClassesModel> {
        public final Creator<T> creator;

        public Factory(Creator<T> creator) {
            this.creator = creator;
        }

        /**
         * An empty Marshal writes only the columns set on it afterwards, so omitted ones take
         * their table defaults.
         */
        @Deprecated
        public Marshal marshal() {
            return new Marshal(null);
        }

        @Deprecated
        public Marshal marshal(ScheduleAssetSubClassesModel copy) {
            return new Marshal(copy);
        }

        /**
         * Every row is returned, deleted ones included, with the latest create_date first. The
         * order is that of text comparison, so it matches time order only if dates share one
         * year-first format; NULL dates end up last.
         */
        public SqlDelightStatement SelectAll() {
            String sql =
              "SELECT * "
            + "FROM schedule_asset_sub_classes "
            + "ORDER BY create_date DESC";

            // The query binds nothing, hence the empty array; the set lists
            // schedule_asset_sub_classes as the table it depends on.
            return new SqlDelightStatement(sql, new String[0], Collections.<String> singleton("schedule_asset_sub_classes"));
        }

        public Mapper<T> selectAllMapper() {
            return new Mapper<T>(this);
        }
    }

    /**
     * Each setter writes one key into the shared ContentValues and returns this; setting a column
     * twice keeps the last value.
     */
    final class Marshal {
        protected final ContentValues contentValues = new ContentValues();

        /**
         * When copying, all nine columns are set even if null, so a null is_deleted is stored as
         * NULL instead of taking the default 0.
         */
        Marshal(ScheduleAssetSubClassesModel copy) {
            if (copy != null) {
                this._id(copy._id());
                this.subsidiary_id(copy.subsidiary_id());
                this.schedule_id(copy.schedule_id());
                this.asset_sub_class_id(copy.asset_sub_class_id());
                this.is_deleted(copy.is_deleted());
                this.create_date(copy.create_date());
                this.create_by(copy.create_by());
                this.update_date(copy.update_date());
                this.update_by(copy.update_by());
            }
        }

        /**
         * Hands back the Marshal's own ContentValues, so later setter calls are visible through
         * it.
         */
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

        public Marshal schedule_id(Long schedule_id) {
            contentValues.put(SCHEDULE_ID, schedule_id);
            return this;
        }

        public Marshal asset_sub_class_id(Long asset_sub_class_id) {
            contentValues.put(ASSET_SUB_CLASS_ID, asset_sub_class_id);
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

    final class Mapper<T extends ScheduleAssetSubClassesModel> implements RowMapper<T> {
        private final Factory<T> scheduleAssetSubClassesModelFactory;

        public Mapper(Factory<T> scheduleAssetSubClassesModelFactory) {
            this.scheduleAssetSubClassesModelFactory = scheduleAssetSubClassesModelFactory;
        }

        /**
         * Depends on SELECT * yielding columns in CREATE_TABLE order: 0 _id, 2 schedule_id, 3
         * asset_sub_class_id, 5 and 7 the TEXT dates. For a row whose asset_sub_class_id is NULL,
         * isNull(3) is true and the Creator gets null for it.
         */
        @Override
        public T map(Cursor cursor) {
            return scheduleAssetSubClassesModelFactory.creator.create(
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
