/*
 * Describes the SQLite table of audit tagging notes, each holding a code, note text, GPS
 * coordinates stored as text, and scanned and uploaded flags, and converts its rows to and from
 * objects. Marshal collects column values into ContentValues for writes. Factory builds SELECT *
 * statements, all limited to rows with is_uploaded = 0 except the lookup by _id. Mapper reads each
 * result row by column position and passes the values to the Factory's Creator. Filter values are
 * written into the SQL text, so none of these statements binds arguments.
 */
package com.dravedex.smartasset.database.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.squareup.sqldelight.RowMapper;

import java.util.ArrayList;

/**
 * Model interface for audit_tagging_notes table
 */
public interface AuditTaggingNotesModel {

    String TABLE_NAME = "audit_tagging_notes";

    String _ID = "_id";
    String DATE = "date";
    String USER_ID = "user_id";
    String AUDIT_TAGGING_NOTE_UNIQUE_ID = "audit_tagging_note_unique_id";
    String SUBSIDIARY_ID = "subsidiary_id";
    String CODE = "code";
    String AUDIT_ID = "audit_id";
    String NOTES = "notes";
    String GPS_LATITUDE = "gps_latitude";
    String GPS_LONGITUDE = "gps_longitude";
    String IS_SCANNED = "is_scanned";
    String IS_UPLOADED = "is_uploaded";

    /**
     * is_scanned and is_uploaded default to 0, so a new note that omits them is picked up by every
     * is_uploaded = 0 query below. GPS values are stored as TEXT.
     */
    String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "(\r\n"
            + "    " + _ID + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n"
            + "    " + DATE + " TEXT,\r\n"
            + "    " + USER_ID + " INTEGER,\r\n"
            + "    " + AUDIT_TAGGING_NOTE_UNIQUE_ID + " TEXT,\r\n"
            + "    " + SUBSIDIARY_ID + " INTEGER,\r\n"
            + "    " + CODE + " TEXT,\r\n"
            + "    " + AUDIT_ID + " INTEGER,\r\n"
            + "    " + NOTES + " TEXT,\r\n"
            + "    " + GPS_LATITUDE + " TEXT,\r\n"
            + "    " + GPS_LONGITUDE + " TEXT,\r\n"
            + "    " + IS_SCANNED + " INTEGER DEFAULT 0,\r\n"
            + "    " + IS_UPLOADED + " INTEGER DEFAULT 0\r\n"
            + ")";

    /**
     * Only _id is primitive because it is NOT NULL; the boxed accessors return null for NULL
     * columns.
     */
    long _id();

    String date();

    Long user_id();

    String audit_tagging_note_unique_id();

    Long subsidiary_id();

    String code();

    Long audit_id();

    String notes();

    String gps_latitude();

    String gps_longitude();

    Long is_scanned();

    Long is_uploaded();

    /**
     * Parameter order follows this table's columns, with date before the note unique id, which
     * differs from the images table, so Creator implementations for the two tables are not
     * interchangeable.
     */
    interface Creator<T extends AuditTaggingNotesModel> {
        T create(
                long _id,
                String date,
                Long user_id,
                String audit_tagging_note_unique_id,
                Long subsidiary_id,
                String code,
                Long audit_id,
                String notes,
                String gps_latitude,
                String gps_longitude,
                Long is_scanned,
                Long is_uploaded
        );
    }

    /**
     * Chained setters write into one ContentValues. asContentValues returns that instance itself,
     * so later setter calls still change what was returned.
     */
    final class Marshal {
        protected final ContentValues contentValues = new ContentValues();

        /**
         * A non-null copy fills all twelve columns including _id; null leaves the values empty.
         */
        Marshal(AuditTaggingNotesModel copy) {
            if (copy != null) {
                _id(copy._id());
                date(copy.date());
                user_id(copy.user_id());
                audit_tagging_note_unique_id(copy.audit_tagging_note_unique_id());
                subsidiary_id(copy.subsidiary_id());
                code(copy.code());
                audit_id(copy.audit_id());
                notes(copy.notes());
                gps_latitude(copy.gps_latitude());
                gps_longitude(copy.gps_longitude());
                is_scanned(copy.is_scanned());
                is_uploaded(copy.is_uploaded());
            }
        }

        public ContentValues asContentValues() {
            return contentValues;
        }

        public Marshal _id(long _id) {
            contentValues.put(AuditTaggingNotesModel._ID, _id);
            return this;
        }

        public Marshal date(String date) {
            contentValues.put(AuditTaggingNotesModel.DATE, date);
            return this;
        }

        public Marshal user_id(Long user_id) {
            contentValues.put(AuditTaggingNotesModel.USER_ID, user_id);
            return this;
        }

        public Marshal audit_tagging_note_unique_id(String audit_tagging_note_unique_id) {
            contentValues.put(AuditTaggingNotesModel.AUDIT_TAGGING_NOTE_UNIQUE_ID, audit_tagging_note_unique_id);
            return this;
        }

        public Marshal subsidiary_id(Long subsidiary_id) {
            contentValues.put(AuditTaggingNotesModel.SUBSIDIARY_ID, subsidiary_id);
            return this;
        }

        public Marshal code(String code) {
            contentValues.put(AuditTaggingNotesModel.CODE, code);
            return this;
        }

        public Marshal audit_id(Long audit_id) {
            contentValues.put(AuditTaggingNotesModel.AUDIT_ID, audit_id);
            return this;
        }

        public Marshal notes(String notes) {
            contentValues.put(AuditTaggingNotesModel.NOTES, notes);
            return this;
        }

        /**
         * Latitude and longitude are passed and stored as strings, so no numeric parsing or range
         * check happens here.
         */
        public Marshal gps_latitude(String gps_latitude) {
            contentValues.put(AuditTaggingNotesModel.GPS_LATITUDE, gps_latitude);
            return this;
        }

        public Marshal gps_longitude(String gps_longitude) {
            contentValues.put(AuditTaggingNotesModel.GPS_LONGITUDE, gps_longitude);
            return this;
        }

        public Marshal is_scanned(Long is_scanned) {
            contentValues.put(AuditTaggingNotesModel.IS_SCANNED, is_scanned);
            return this;
        }

        /**
         * Writing null stores NULL in place of the default 0, and a row with a NULL is_uploaded
         * matches none of the Factory's is_uploaded = 0 queries.
         */
        public Marshal is_uploaded(Long is_uploaded) {
            contentValues.put(AuditTaggingNotesModel.IS_UPLOADED, is_uploaded);
            return this;
        }

    }

    /**
     * Reads by position. SELECT * yields the columns in CREATE_TABLE order, which must stay in
     * step with the indices 0 to 11 used below.
     */
    final class Mapper<T extends AuditTaggingNotesModel> implements RowMapper<T> {
        private final Factory<T> auditTaggingNotesModelFactory;

        public Mapper(Factory<T> auditTaggingNotesModelFactory) {
            this.auditTaggingNotesModelFactory = auditTaggingNotesModelFactory;
        }

        @Override
        public T map(Cursor cursor) {
            // _id at index 0 is NOT NULL and is read directly. Every other index is null-checked
            // first so that NULL cells become null; for example, index 6 is audit_id and index 10
            // is is_scanned.
            return auditTaggingNotesModelFactory.creator.create(
                    cursor.getLong(0),
                    cursor.isNull(1) ? null : cursor.getString(1),
                    cursor.isNull(2) ? null : cursor.getLong(2),
                    cursor.isNull(3) ? null : cursor.getString(3),
                    cursor.isNull(4) ? null : cursor.getLong(4),
                    cursor.isNull(5) ? null : cursor.getString(5),
                    cursor.isNull(6) ? null : cursor.getLong(6),
                    cursor.isNull(7) ? null : cursor.getString(7),
                    cursor.isNull(8) ? null : cursor.getString(8),
                    cursor.isNull(9) ? null : cursor.getString(9),
                    cursor.isNull(10) ? null : cursor.getLong(10),
                    cursor.isNull(11) ? null : cursor.getLong(11)
            );
        }
    }

    /**
     * Keeps the Creator that every Mapper from it uses and produces the query statements.
     */
    final class Factory<T extends AuditTaggingNotesModel> {
        public final Creator<T> creator;

        public Factory(Creator<T> creator) {
            this.creator = creator;
        }

        @Deprecated
        public Marshal marshal(AuditTaggingNotesModel copy) {
            return new Marshal(copy);
        }

        @Deprecated
        public Marshal marshal() {
            return new Marshal(null);
        }

        /**
         * Returns only rows not yet uploaded, with no ordering.
         */
        public com.squareup.sqldelight.SqlDelightStatement SelectAll() {
            String sql = ""
                    + "SELECT * FROM " + TABLE_NAME + " WHERE " + IS_UPLOADED + " = 0";
            return new com.squareup.sqldelight.SqlDelightStatement(sql, new String[0], java.util.Collections.<String>singleton(TABLE_NAME));
        }

        public com.squareup.sqldelight.SqlDelightStatement SelectTaggingNoteById(long _id) {
            java.util.List<String> args = new ArrayList<>();
            // The long _id is inlined into the SQL. This is the one select here without an
            // is_uploaded filter, so it also finds uploaded notes.
            String sql = ""
                    + "SELECT * FROM " + TABLE_NAME + " WHERE " + _ID + " = " + _id;
            return new com.squareup.sqldelight.SqlDelightStatement(sql, args.toArray(new String[args.size()]), java.util.Collections.<String>singleton(TABLE_NAME));
        }

        public com.squareup.sqldelight.SqlDelightStatement SelectAllByUserAndAuditId(Long user_id, Long audit_id) {
            java.util.List<String> args = new ArrayList<>();
            StringBuilder sql = new StringBuilder();
            sql.append(""
                    + "SELECT * FROM " + TABLE_NAME + " WHERE " + IS_UPLOADED + " = 0 AND " + USER_ID + " = ");
            // A null id is written as '= null', which never matches in SQLite, so the query then
            // returns no rows. Non-null ids are inlined as numbers, and args stays empty.
            if (user_id == null) {
                sql.append("null");
            } else {
                sql.append(user_id);
            }
            sql.append(" AND " + AUDIT_ID + " = ");
            if (audit_id == null) {
                sql.append("null");
            } else {
                sql.append(audit_id);
            }
            // date is TEXT, so DESC orders by string comparison; user 5 and audit 12 give '...
            // user_id = 5 AND audit_id = 12 ORDER BY date DESC'.
            sql.append(" ORDER BY " + DATE + " DESC");
            return new com.squareup.sqldelight.SqlDelightStatement(sql.toString(), args.toArray(new String[args.size()]),
                    java.util.Collections.<String>singleton(TABLE_NAME));
        }

        public com.squareup.sqldelight.SqlDelightStatement SelectAllOrderByDate() {
            String sql = ""
                    + "SELECT * FROM " + TABLE_NAME + " WHERE " + IS_UPLOADED + " = 0 ORDER BY " + DATE + " DESC";
            return new com.squareup.sqldelight.SqlDelightStatement(sql, new String[0], java.util.Collections.<String>singleton(TABLE_NAME));
        }

        /**
         * audit_id is filtered too, and all three conditions must hold together with is_uploaded =
         * 0.
         */
        public com.squareup.sqldelight.SqlDelightStatement SelectAllByUserIdAndSubsidiaryId(Long user_id, Long audit_id, Long subsidiary_id) {
            java.util.List<String> args = new ArrayList<>();
            StringBuilder sql = new StringBuilder();
            sql.append(""
                    + "SELECT * FROM " + TABLE_NAME + " WHERE " + IS_UPLOADED + " = 0 AND " + USER_ID + " = ");
            if (user_id == null) {
                sql.append("null");
            } else {
                sql.append(user_id);
            }
            sql.append(" AND " + AUDIT_ID + " = ");
            if (audit_id == null) {
                sql.append("null");
            } else {
                sql.append(audit_id);
            }
            // For example, user 3, audit 7 and subsidiary 2 produce '... user_id = 3 AND audit_id
            // = 7 AND subsidiary_id = 2 ORDER BY date DESC'.
            sql.append(" AND " + SUBSIDIARY_ID + " = ");
            if (subsidiary_id == null) {
                sql.append("null");
            } else {
                sql.append(subsidiary_id);
            }
            sql.append(" ORDER BY " + DATE + " DESC");
            return new com.squareup.sqldelight.SqlDelightStatement(sql.toString(), args.toArray(new String[args.size()]),
                    java.util.Collections.<String>singleton(TABLE_NAME));
        }

        /**
         * All these queries select every column, so each of these methods returns an equivalent
         * new Mapper over this Factory.
         */
        public Mapper<T> selectAllMapper() {
            return new Mapper<>(this);
        }

        public Mapper<T> selectTaggingNoteByIdMapper() {
            return new Mapper<>(this);
        }

        public Mapper<T> selectAllByUserAndAuditIdMapper() {
            return new Mapper<>(this);
        }

        public Mapper<T> selectAllOrderByDateMapper() {
            return new Mapper<>(this);
        }

        public Mapper<T> selectAllByUserIdAndSubsidiaryIdMapper() {
            return new Mapper<>(this);
        }

    }
}
