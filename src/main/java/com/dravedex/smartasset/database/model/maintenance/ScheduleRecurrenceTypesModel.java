/*
 * Describes the schedule_recurrence_types table, whose rows carry a code and a description per
 * subsidiary, and maps rows both ways. Marshal collects values to write into a ContentValues keyed
 * by the column constants. For reads, Factory supplies the SelectAll statement, and Mapper builds
 * one model per cursor row through the Factory's Creator. Mapper reads by column position, so
 * CREATE_TABLE's column order, the Creator parameters and the Mapper indexes must change together
 * or values land in the wrong fields.
 */
package com.dravedex.smartasset.database.model.maintenance;

import android.content.ContentValues;
import android.database.Cursor;

import com.squareup.sqldelight.RowMapper;
import com.squareup.sqldelight.SqlDelightStatement;

import java.util.Collections;

@SuppressWarnings("WeakerAccess")
public interface ScheduleRecurrenceTypesModel {
    String TABLE_NAME = "schedule_recurrence_types";

    String _ID = "_id";

    String SUBSIDIARY_ID = "subsidiary_id";

    String CODE = "code";

    String DESCRIPTION = "description";

    String IS_DELETED = "is_deleted";

    String CREATE_DATE = "create_date";

    String CREATE_BY = "create_by";

    String UPDATE_DATE = "update_date";

    String UPDATE_BY = "update_by";

    /**
     * No primary key is declared; only an (_id, subsidiary_id) pair is unique. Code "A" with _id 3
     * can exist for subsidiaries 1 and 2, but a second row (3, 1) is rejected. Because SQLite
     * counts NULLs as distinct here, rows with a NULL key part are never rejected. Nothing forces
     * code to be unique, and is_deleted defaults to 0 when omitted.
     */
    String CREATE_TABLE = "CREATE TABLE schedule_recurrence_types (\r\n" +
            "    _id INTEGER,\r\n" +
            "    subsidiary_id INTEGER,\r\n" +
            "    code TEXT,\r\n" +
            "    description TEXT,\r\n" +
            "    is_deleted INTEGER DEFAULT 0,\r\n" +
            "    create_date TEXT,\r\n" +
            "    create_by INTEGER,\r\n" +
            "    update_date TEXT,\r\n" +
            "    update_by INTEGER,\r\n" +
            "    unique (_id, subsidiary_id)\r\n" +
            ")";

    Long _id();

    Long subsidiary_id();

    String code();

    String description();

    Long is_deleted();

    String create_date();

    Long create_by();

    String update_date();

    Long update_by();

    /**
     * Parameters follow the table's column order, and any of them may arrive as null from Mapper.
     */
    interface Creator<T extends ScheduleRecurrenceTypesModel> {
        T create(
                Long _id,
                Long subsidiary_id,
                String code,
                String description,
                Long is_deleted,
                String create_date,
                Long create_by,
                String update_date,
                Long update_by
        );
    }

    /**
     * Collects column values into one ContentValues, with each setter returning this for chaining
     * and a repeated setter replacing the earlier value. An unset column stays out of the write
     * entirely, whereas passing null to a setter stores NULL.
     */
    final class Marshal {
        protected final ContentValues contentValues = new ContentValues();

        /**
         * A non-null copy sets all nine columns, even its nulls, so writing the result replaces
         * every column; a null copy leaves the map empty.
         */
        Marshal(ScheduleRecurrenceTypesModel copy) {
            if (copy != null) {
                this._id(copy._id());
                this.subsidiary_id(copy.subsidiary_id());
                this.code(copy.code());
                this.description(copy.description());
                this.is_deleted(copy.is_deleted());
                this.create_date(copy.create_date());
                this.create_by(copy.create_by());
                this.update_date(copy.update_date());
                this.update_by(copy.update_by());
            }
        }

        /**
         * Returns the same instance the setters keep writing into, not a copy.
         */
        public ContentValues asContentValues() {
            return contentValues;
        }

        public Marshal _id(Long _id) {
            contentValues.put(ScheduleRecurrenceTypesModel._ID, _id);
            return this;
        }

        public Marshal subsidiary_id(Long subsidiary_id) {
            contentValues.put(ScheduleRecurrenceTypesModel.SUBSIDIARY_ID, subsidiary_id);
            return this;
        }

        public Marshal code(String code) {
            contentValues.put(ScheduleRecurrenceTypesModel.CODE, code);
            return this;
        }

        public Marshal description(String description) {
            contentValues.put(ScheduleRecurrenceTypesModel.DESCRIPTION, description);
            return this;
        }

        public Marshal is_deleted(Long is_deleted) {
            contentValues.put(ScheduleRecurrenceTypesModel.IS_DELETED, is_deleted);
            return this;
        }

        public Marshal create_date(String create_date) {
            contentValues.put(ScheduleRecurrenceTypesModel.CREATE_DATE, create_date);
            return this;
        }

        public Marshal create_by(Long create_by) {
            contentValues.put(ScheduleRecurrenceTypesModel.CREATE_BY, create_by);
            return this;
        }

        public Marshal update_date(String update_date) {
            contentValues.put(ScheduleRecurrenceTypesModel.UPDATE_DATE, update_date);
            return this;
        }

        public Marshal update_by(Long update_by) {
            contentValues.put(ScheduleRecurrenceTypesModel.UPDATE_BY, update_by);
            return this;
        }
    }

    /**
     * Keeps the Creator that Mapper calls for each row, and provides the read statement for this
     * table.
     */
    final class Factory<T extends ScheduleRecurrenceTypesModel> {
        public final Creator<T> creator;

        public Factory(Creator<T> creator) {
            this.creator = creator;
        }

        @Deprecated
        public Marshal marshal() {
            return new Marshal(null);
        }

        @Deprecated
        public Marshal marshal(ScheduleRecurrenceTypesModel copy) {
            return new Marshal(copy);
        }

        /**
         * The query has no bind arguments, so the argument array is empty, and the set lists
         * schedule_recurrence_types as the only table read. Sorting compares create_date as text,
         * so it matches time order only for one consistent fixed-width format. NULL dates sort
         * last under DESC.
         */
        public SqlDelightStatement SelectAll() {
            String query = "SELECT * FROM schedule_recurrence_types ORDER BY create_date DESC";
            return new SqlDelightStatement(query, new String[0], Collections.<String>singleton(TABLE_NAME));
        }

        /**
         * Each call builds a new Mapper around this Factory.
         */
        public Mapper<T> selectAllMapper() {
            return new Mapper<>(this);
        }
    }

    final class Mapper<T extends ScheduleRecurrenceTypesModel> implements RowMapper<T> {
        private final Factory<T> scheduleRecurrenceTypesModelFactory;

        public Mapper(Factory<T> scheduleRecurrenceTypesModelFactory) {
            this.scheduleRecurrenceTypesModelFactory = scheduleRecurrenceTypesModelFactory;
        }

        /**
         * Indexes assume SELECT * yields CREATE_TABLE order: 0 _id, 1 subsidiary_id, 2 code, 3
         * description, 4 is_deleted, 5 create_date, 6 create_by, 7 update_date, 8 update_by.
         * Checking isNull first turns SQL NULL into Java null. A row with code "W" and nothing
         * else set produces a model whose other eight values are null.
         */
        @Override
        public T map(Cursor cursor) {
            return scheduleRecurrenceTypesModelFactory.creator.create(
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
