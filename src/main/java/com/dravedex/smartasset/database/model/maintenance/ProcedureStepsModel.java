/*
 * Describes the procedure_steps table for SQLite on Android: the column-name constants, the CREATE
 * TABLE text, and the getters a row object must offer. Reads run from the SelectAll statement
 * through a Cursor into Mapper.map, which hands each column, by position, to the Creator held by a
 * Factory. Writes run the other way: Marshal copies values into a ContentValues keyed by the same
 * column constants, ready for an insert or update.
 */
package com.dravedex.smartasset.database.model.maintenance;

import android.content.ContentValues;
import android.database.Cursor;

import com.squareup.sqldelight.RowMapper;
import com.squareup.sqldelight.SqlDelightStatement;

import java.util.Collections;

/**
 * Data model for procedure_steps table
 */
public interface ProcedureStepsModel {
    String TABLE_NAME = "procedure_steps";

    String _ID = "_id";

    String SUBSIDIARY_ID = "subsidiary_id";

    String PROCEDURE_ID = "procedure_id";

    String STEP_ID = "step_id";

    String STEP_ORDER = "step_order";

    String IS_REQUIRED = "is_required";

    String IS_DELETED = "is_deleted";

    String CREATE_DATE = "create_date";

    String CREATE_BY = "create_by";

    String UPDATE_DATE = "update_date";

    String UPDATE_BY = "update_by";

    /**
     * Rows are keyed by the pair of _id and subsidiary_id, so one _id may appear once per
     * subsidiary; inserting a pair that already exists violates the unique constraint. Columns
     * left out of an insert become NULL, except is_required and is_deleted, which default to 0.
     */
    String CREATE_TABLE = "CREATE TABLE procedure_steps (\r\n"
            + "    _id INTEGER,\r\n"
            + "    subsidiary_id INTEGER,\r\n"
            + "    procedure_id INTEGER,\r\n"
            + "    step_id INTEGER,\r\n"
            + "    step_order INTEGER,\r\n"
            + "    is_required INTEGER DEFAULT 0,\r\n"
            + "    is_deleted INTEGER DEFAULT 0,\r\n"
            + "    create_date TEXT,\r\n"
            + "    create_by INTEGER,\r\n"
            + "    update_date TEXT,\r\n"
            + "    update_by INTEGER,\r\n"
            + "    unique (_id, subsidiary_id)\r\n"
            + ")";

    Long _id();

    Long subsidiary_id();

    Long procedure_id();

    Long step_id();

    Long step_order();

    Long is_required();

    Long is_deleted();

    String create_date();

    Long create_by();

    String update_date();

    Long update_by();

    /**
     * Arguments come in table column order, and any of them may be null because no column is
     * declared NOT NULL.
     */
    interface Creator<T extends ProcedureStepsModel> {
        T create(Long _id, Long subsidiary_id, Long procedure_id, Long step_id, Long step_order, Long is_required, Long is_deleted, String create_date, Long create_by, String update_date, Long update_by);
    }

    final class Factory<T extends ProcedureStepsModel> {
        public final Creator<T> creator;

        public Factory(Creator<T> creator) {
            this.creator = creator;
        }

        /**
         * Starts with an empty ContentValues, so only the columns later set through its methods
         * are written.
         */
        @Deprecated
        public Marshal marshal() {
            return new Marshal(null);
        }

        @Deprecated
        public Marshal marshal(ProcedureStepsModel copy) {
            return new Marshal(copy);
        }

        /**
         * Returns every row, including those with is_deleted set, newest first. create_date is
         * TEXT, so rows are ordered by string comparison, which matches time order only if every
         * date is stored in one fixed, year-first format; rows with a NULL create_date come last
         * under DESC.
         */
        public SqlDelightStatement SelectAll() {
            String sql =
              "SELECT * "
            + "FROM procedure_steps "
            + "ORDER BY create_date DESC";

            // The empty argument array matches the SQL having no placeholders; the set names the
            // one table the statement reads.
            return new SqlDelightStatement(sql, new String[0], Collections.<String> singleton("procedure_steps"));
        }

        public Mapper<T> selectAllMapper() {
            return new Mapper<T>(this);
        }
    }

    /**
     * asContentValues returns the live ContentValues, not a copy, so setters called afterwards
     * also change what the caller holds.
     */
    final class Marshal {
        protected final ContentValues contentValues = new ContentValues();

        /**
         * Copying sets every column, nulls included, so a null is_required or is_deleted is
         * written as an explicit NULL and the column default of 0 does not apply.
         */
        Marshal(ProcedureStepsModel copy) {
            if (copy != null) {
                this._id(copy._id());
                this.subsidiary_id(copy.subsidiary_id());
                this.procedure_id(copy.procedure_id());
                this.step_id(copy.step_id());
                this.step_order(copy.step_order());
                this.is_required(copy.is_required());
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
         * Each setter replaces any earlier value for its column and returns this, so calls chain,
         * as in marshal()._id(5L).subsidiary_id(2L).
         */
        public Marshal _id(Long _id) {
            contentValues.put(_ID, _id);
            return this;
        }

        public Marshal subsidiary_id(Long subsidiary_id) {
            contentValues.put(SUBSIDIARY_ID, subsidiary_id);
            return this;
        }

        public Marshal procedure_id(Long procedure_id) {
            contentValues.put(PROCEDURE_ID, procedure_id);
            return this;
        }

        public Marshal step_id(Long step_id) {
            contentValues.put(STEP_ID, step_id);
            return this;
        }

        public Marshal step_order(Long step_order) {
            contentValues.put(STEP_ORDER, step_order);
            return this;
        }

        public Marshal is_required(Long is_required) {
            contentValues.put(IS_REQUIRED, is_required);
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

    final class Mapper<T extends ProcedureStepsModel> implements RowMapper<T> {
        private final Factory<T> procedureStepsModelFactory;

        public Mapper(Factory<T> procedureStepsModelFactory) {
            this.procedureStepsModelFactory = procedureStepsModelFactory;
        }

        /**
         * Reads by position, so SELECT * must return columns in CREATE_TABLE order: index 0 is _id
         * and index 10 is update_by, with create_date at 7 and update_date at 9 read as strings.
         * Each isNull check turns SQL NULL into Java null; a row with a NULL is_required gives
         * null here, not 0.
         */
        @Override
        public T map(Cursor cursor) {
            return procedureStepsModelFactory.creator.create(
                cursor.isNull(0) ? null : cursor.getLong(0),
                cursor.isNull(1) ? null : cursor.getLong(1),
                cursor.isNull(2) ? null : cursor.getLong(2),
                cursor.isNull(3) ? null : cursor.getLong(3),
                cursor.isNull(4) ? null : cursor.getLong(4),
                cursor.isNull(5) ? null : cursor.getLong(5),
                cursor.isNull(6) ? null : cursor.getLong(6),
                cursor.isNull(7) ? null : cursor.getString(7),
                cursor.isNull(8) ? null : cursor.getLong(8),
                cursor.isNull(9) ? null : cursor.getString(9),
                cursor.isNull(10) ? null : cursor.getLong(10)
            );
        }
    }
}
