/*
 * Describes the schedule_specific_dates table, whose rows attach a date to a schedule_id per
 * subsidiary, and converts rows in both directions. Marshal builds a ContentValues for writes,
 * keyed by the column constants. Factory supplies the SelectAll statement, and Mapper turns each
 * returned cursor row into a model through the Factory's Creator. Mapper reads by position, so
 * CREATE_TABLE's column order, the Creator parameter order and the Mapper indexes must be kept
 * aligned.
 */
package com.dravedex.smartasset.database.model.maintenance;

import android.content.ContentValues;
import android.database.Cursor;

import com.squareup.sqldelight.RowMapper;
import com.squareup.sqldelight.SqlDelightStatement;

import java.util.Collections;

@SuppressWarnings("WeakerAccess")
public interface ScheduleSpecificDatesModel {
    String TABLE_NAME = "schedule_specific_dates";

    String _ID = "_id";

    String SUBSIDIARY_ID = "subsidiary_id";

    String SCHEDULE_ID = "schedule_id";

    String DATE = "date";

    String IS_DELETED = "is_deleted";

    String CREATE_DATE = "create_date";

    String CREATE_BY = "create_by";

    String UPDATE_DATE = "update_date";

    String UPDATE_BY = "update_by";

    /**
     * date is plain TEXT with no format check. Only the (_id, subsidiary_id) pair is unique, so
     * one schedule_id may hold any number of date rows, even identical ones. Rows with a NULL in
     * either key column escape the unique rule, since SQLite treats NULLs as distinct. An insert
     * without is_deleted stores 0.
     */
    String CREATE_TABLE = "CREATE TABLE schedule_specific_dates (\r\n" +
            "    _id INTEGER,\r\n" +
            "    subsidiary_id INTEGER,\r\n" +
            "    schedule_id INTEGER,\r\n" +
            "    date TEXT,\r\n" +
            "    is_deleted INTEGER DEFAULT 0,\r\n" +
            "    create_date TEXT,\r\n" +
            "    create_by INTEGER,\r\n" +
            "    update_date TEXT,\r\n" +
            "    update_by INTEGER,\r\n" +
            "    unique (_id, subsidiary_id)\r\n" +
            ")";

    Long _id();

    Long subsidiary_id();

    Long schedule_id();

    String date();

    Long is_deleted();

    String create_date();

    Long create_by();

    String update_date();

    Long update_by();

    /**
     * Takes values in table column order, and Mapper may pass null for any of them.
     */
    interface Creator<T extends ScheduleSpecificDatesModel> {
        T create(
                Long _id,
                Long subsidiary_id,
                Long schedule_id,
                String date,
                Long is_deleted,
                String create_date,
                Long create_by,
                String update_date,
                Long update_by
        );
    }

    /**
     * Gathers values into one ContentValues, and setters return this so they chain. A column set
     * twice keeps its last value. A column never set is omitted from the write, while a null
     * argument writes NULL.
     */
    final class Marshal {
        protected final ContentValues contentValues = new ContentValues();

        /**
         * Copying a non-null model sets all nine columns, including nulls, so an update built from
         * it overwrites every column; a null copy gives an empty map.
         */
        Marshal(ScheduleSpecificDatesModel copy) {
            if (copy != null) {
                this._id(copy._id());
                this.subsidiary_id(copy.subsidiary_id());
                this.schedule_id(copy.schedule_id());
                this.date(copy.date());
                this.is_deleted(copy.is_deleted());
                this.create_date(copy.create_date());
                this.create_by(copy.create_by());
                this.update_date(copy.update_date());
                this.update_by(copy.update_by());
            }
        }

        /**
         * The returned map stays live, so later setter calls still change it.
         */
        public ContentValues asContentValues() {
            return contentValues;
        }

        public Marshal _id(Long _id) {
            contentValues.put(ScheduleSpecificDatesModel._ID, _id);
            return this;
        }

        public Marshal subsidiary_id(Long subsidiary_id) {
            contentValues.put(ScheduleSpecificDatesModel.SUBSIDIARY_ID, subsidiary_id);
            return this;
        }

        public Marshal schedule_id(Long schedule_id) {
            contentValues.put(ScheduleSpecificDatesModel.SCHEDULE_ID, schedule_id);
            return this;
        }

        public Marshal date(String date) {
            contentValues.put(ScheduleSpecificDatesModel.DATE, date);
            return this;
        }

        public Marshal is_deleted(Long is_deleted) {
            contentValues.put(ScheduleSpecificDatesModel.IS_DELETED, is_deleted);
            return this;
        }

        public Marshal create_date(String create_date) {
            contentValues.put(ScheduleSpecificDatesModel.CREATE_DATE, create_date);
            return this;
        }

        public Marshal create_by(Long create_by) {
            contentValues.put(ScheduleSpecificDatesModel.CREATE_BY, create_by);
            return this;
        }

        public Marshal update_date(String update_date) {
            contentValues.put(ScheduleSpecificDatesModel.UPDATE_DATE, update_date);
            return this;
        }

        public Marshal update_by(Long update_by) {
            contentValues.put(ScheduleSpecificDatesModel.UPDATE_BY, update_by);
            return this;
        }
    }

    /**
     * Stores the Creator used by every Mapper it creates and offers the table's read statement.
     */
    final class Factory<T extends ScheduleSpecificDatesModel> {
        public final Creator<T> creator;

        public Factory(Creator<T> creator) {
            this.creator = creator;
        }

        @Deprecated
        public Marshal marshal() {
            return new Marshal(null);
        }

        @Deprecated
        public Marshal marshal(ScheduleSpecificDatesModel copy) {
            return new Marshal(copy);
        }

        /**
         * No bind arguments, hence the empty array; the set names schedule_specific_dates as the
         * table read. Ordering is by create_date, not by date, and compares strings, so it follows
         * time only if all values share one fixed-width format. Rows with a NULL create_date come
         * last.
         */
        public SqlDelightStatement SelectAll() {
            String query = "SELECT * FROM schedule_specific_dates ORDER BY create_date DESC";
            return new SqlDelightStatement(query, new String[0], Collections.<String>singleton(TABLE_NAME));
        }

        /**
         * A fresh Mapper per call, each tied to this Factory.
         */
        public Mapper<T> selectAllMapper() {
            return new Mapper<>(this);
        }
    }

    final class Mapper<T extends ScheduleSpecificDatesModel> implements RowMapper<T> {
        private final Factory<T> scheduleSpecificDatesModelFactory;

        public Mapper(Factory<T> scheduleSpecificDatesModelFactory) {
            this.scheduleSpecificDatesModelFactory = scheduleSpecificDatesModelFactory;
        }

        /**
         * Positions assume SELECT * returns CREATE_TABLE order: 0 _id, 1 subsidiary_id, 2
         * schedule_id, 3 date, 4 is_deleted, 5 create_date, 6 create_by, 7 update_date, 8
         * update_by. The isNull checks carry SQL NULL through as Java null. A row with only
         * schedule_id 4 and a date gives a model with seven nulls.
         */
        @Override
        public T map(Cursor cursor) {
            return scheduleSpecificDatesModelFactory.creator.create(
                    cursor.isNull(0) ? null : cursor.getLong(0),
                    cursor.isNull(1) ? null : cursor.getLong(1),
                    cursor.isNull(2) ? null : cursor.getLong(2),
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
