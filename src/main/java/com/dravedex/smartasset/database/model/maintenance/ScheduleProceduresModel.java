/*
 * Describes the schedule_procedures table, whose rows tie a schedule_id to a procedure_id for each
 * subsidiary, and converts rows in both directions. Writes go through Marshal, which gathers
 * column values into a ContentValues keyed by the column-name constants. Reads run the Factory's
 * SelectAll statement, and Mapper turns each cursor row into a model by calling the Factory's
 * Creator. Mapper reads columns by position, so the column order in CREATE_TABLE, the Creator
 * parameter order and the Mapper indexes must stay in step. Changing one of them alone silently
 * moves values into the wrong fields.
 */
package com.dravedex.smartasset.database.model.maintenance;

import android.content.ContentValues;
import android.database.Cursor;

import com.squareup.sqldelight.RowMapper;
import com.squareup.sqldelight.SqlDelightStatement;

import java.util.Collections;

@SuppressWarnings("WeakerAccess")
public interface ScheduleProceduresModel {
    String TABLE_NAME = "schedule_procedures";

    String _ID = "_id";

    String SUBSIDIARY_ID = "subsidiary_id";

    String SCHEDULE_ID = "schedule_id";

    String PROCEDURE_ID = "procedure_id";

    String IS_DELETED = "is_deleted";

    String CREATE_DATE = "create_date";

    String CREATE_BY = "create_by";

    String UPDATE_DATE = "update_date";

    String UPDATE_BY = "update_by";

    /**
     * Every column is nullable and no primary key is declared, so the only key rule is the unique
     * (_id, subsidiary_id) pair. _id 5 may exist under subsidiary 1 and under subsidiary 2, but a
     * second (5, 1) row violates the constraint. SQLite treats NULLs as distinct in unique
     * constraints, so rows with a NULL in either column escape this check. is_deleted becomes 0
     * when an insert leaves it out.
     */
    String CREATE_TABLE = "CREATE TABLE schedule_procedures (\r\n" +
            "    _id INTEGER,\r\n" +
            "    subsidiary_id INTEGER,\r\n" +
            "    schedule_id INTEGER,\r\n" +
            "    procedure_id INTEGER,\r\n" +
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

    Long procedure_id();

    Long is_deleted();

    String create_date();

    Long create_by();

    String update_date();

    Long update_by();

    /**
     * Receives the nine values in table column order; Mapper passes null for every NULL column, so
     * an implementation has to accept null for each argument.
     */
    interface Creator<T extends ScheduleProceduresModel> {
        T create(
                Long _id,
                Long subsidiary_id,
                Long schedule_id,
                Long procedure_id,
                Long is_deleted,
                String create_date,
                Long create_by,
                String update_date,
                Long update_by
        );
    }

    /**
     * Accumulates values for an insert or update in one ContentValues. Each setter returns this so
     * calls chain, and setting a column twice keeps the later value. A column never set is absent
     * and so left out of the write, while setting it to null writes NULL.
     */
    final class Marshal {
        protected final ContentValues contentValues = new ContentValues();

        /**
         * A non-null copy fills all nine columns, nulls included, so an update built from it
         * overwrites every column; a null copy starts with an empty map.
         */
        Marshal(ScheduleProceduresModel copy) {
            if (copy != null) {
                this._id(copy._id());
                this.subsidiary_id(copy.subsidiary_id());
                this.schedule_id(copy.schedule_id());
                this.procedure_id(copy.procedure_id());
                this.is_deleted(copy.is_deleted());
                this.create_date(copy.create_date());
                this.create_by(copy.create_by());
                this.update_date(copy.update_date());
                this.update_by(copy.update_by());
            }
        }

        /**
         * Hands out the live map rather than a snapshot, so setters called afterwards also change
         * values already returned.
         */
        public ContentValues asContentValues() {
            return contentValues;
        }

        public Marshal _id(Long _id) {
            contentValues.put(ScheduleProceduresModel._ID, _id);
            return this;
        }

        public Marshal subsidiary_id(Long subsidiary_id) {
            contentValues.put(ScheduleProceduresModel.SUBSIDIARY_ID, subsidiary_id);
            return this;
        }

        public Marshal schedule_id(Long schedule_id) {
            contentValues.put(ScheduleProceduresModel.SCHEDULE_ID, schedule_id);
            return this;
        }

        public Marshal procedure_id(Long procedure_id) {
            contentValues.put(ScheduleProceduresModel.PROCEDURE_ID, procedure_id);
            return this;
        }

        public Marshal is_deleted(Long is_deleted) {
            contentValues.put(ScheduleProceduresModel.IS_DELETED, is_deleted);
            return this;
        }

        public Marshal create_date(String create_date) {
            contentValues.put(ScheduleProceduresModel.CREATE_DATE, create_date);
            return this;
        }

        public Marshal create_by(Long create_by) {
            contentValues.put(ScheduleProceduresModel.CREATE_BY, create_by);
            return this;
        }

        public Marshal update_date(String update_date) {
            contentValues.put(ScheduleProceduresModel.UPDATE_DATE, update_date);
            return this;
        }

        public Marshal update_by(Long update_by) {
            contentValues.put(ScheduleProceduresModel.UPDATE_BY, update_by);
            return this;
        }
    }

    /**
     * Holds the Creator that every Mapper from selectAllMapper uses to build rows, and supplies
     * the table's read statement.
     */
    final class Factory<T extends ScheduleProceduresModel> {
        public final Creator<T> creator;

        public Factory(Creator<T> creator) {
            this.creator = creator;
        }

        @Deprecated
        public Marshal marshal() {
            return new Marshal(null);
        }

        @Deprecated
        public Marshal marshal(ScheduleProceduresModel copy) {
            return new Marshal(copy);
        }

        /**
         * The query takes no bind arguments, hence the empty array, and the singleton set names
         * the one table it reads. create_date is TEXT, so ordering is by string comparison, which
         * follows time only if every value uses one fixed-width format. Rows with a NULL
         * create_date come last, because SQLite ranks NULL below any value.
         */
        public SqlDelightStatement SelectAll() {
            String query = "SELECT * FROM schedule_procedures ORDER BY create_date DESC";
            return new SqlDelightStatement(query, new String[0], Collections.<String>singleton(TABLE_NAME));
        }

        /**
         * Returns a new Mapper on each call, bound to this Factory's Creator.
         */
        public Mapper<T> selectAllMapper() {
            return new Mapper<>(this);
        }
    }

    final class Mapper<T extends ScheduleProceduresModel> implements RowMapper<T> {
        private final Factory<T> scheduleProceduresModelFactory;

        public Mapper(Factory<T> scheduleProceduresModelFactory) {
            this.scheduleProceduresModelFactory = scheduleProceduresModelFactory;
        }

        /**
         * Relies on SELECT * returning columns in CREATE_TABLE order: 0 _id, 1 subsidiary_id, 2
         * schedule_id, 3 procedure_id, 4 is_deleted, 5 create_date, 6 create_by, 7 update_date, 8
         * update_by. Each isNull test keeps SQL NULL as Java null instead of reading a value. A
         * row holding only _id 7 yields a model with 7 and eight nulls.
         */
        @Override
        public T map(Cursor cursor) {
            return scheduleProceduresModelFactory.creator.create(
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
