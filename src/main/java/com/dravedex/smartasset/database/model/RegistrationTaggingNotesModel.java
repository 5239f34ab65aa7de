/*
 * Describes the SQLite table of registration tagging notes: date, user, subsidiary, code, zone,
 * free text, GPS coordinates stored as text, and is_scanned and is_uploaded flags. Marshal turns a
 * model into ContentValues for writes, Factory builds the read queries, and Mapper converts each
 * row into a model through the Creator by column position. Every Factory query except the lookup
 * by id returns only rows whose is_uploaded is 0, so a note leaves these lists once it is marked
 * uploaded.
 */
package com.dravedex.smartasset.database.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.squareup.sqldelight.RowMapper;
import com.squareup.sqldelight.SqlDelightStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Table to store registration tagging note data
 */

@SuppressWarnings("unused")
public interface RegistrationTaggingNotesModel {
    String TABLE_NAME = "registration_tagging_notes";

    String _ID = "_id";
    String DATE = "date";
    String USER_ID = "user_id";
    String REGISTRATION_TAGGING_NOTE_UNIQUE_ID = "registration_tagging_note_unique_id";
    String SUBSIDIARY_ID = "subsidiary_id";
    String CODE = "code";
    String ZONE_ID = "zone_id";
    String NOTES = "notes";
    String GPS_LATITUDE = "gps_latitude";
    String GPS_LONGITUDE = "gps_longitude";
    String IS_SCANNED = "is_scanned";
    String IS_UPLOADED = "is_uploaded";

    /**
     * The order differs from the images table: here date is position 1 and the note unique id is
     * position 3, and Mapper.map and Creator follow this order. GPS values are TEXT, so they come
     * back as strings.
     */
    String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "(\r\n"
            + "    " + _ID + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n"
            + "    " + DATE + " TEXT,\r\n"
            + "    " + USER_ID + " INTEGER,\r\n"
            + "    " + REGISTRATION_TAGGING_NOTE_UNIQUE_ID + " TEXT,\r\n"
            + "    " + SUBSIDIARY_ID + " INTEGER,\r\n"
            + "    " + CODE + " TEXT,\r\n"
            + "    " + ZONE_ID + " INTEGER,\r\n"
            + "    " + NOTES + " TEXT,\r\n"
            + "    " + GPS_LATITUDE + " TEXT,\r\n"
            + "    " + GPS_LONGITUDE + " TEXT,\r\n"
            + "    " + IS_SCANNED + " INTEGER DEFAULT 0,\r\n"
            + "    " + IS_UPLOADED + " INTEGER DEFAULT 0\r\n"
            + ")";

    long _id();

    String date();

    Long user_id();

    String registration_tagging_note_unique_id();

    Long subsidiary_id();

    String code();

    Long zone_id();

    String notes();

    String gps_latitude();

    String gps_longitude();

    Long is_scanned();

    Long is_uploaded();

    interface Creator<T extends RegistrationTaggingNotesModel> {
        /**
         * Parameters follow the CREATE_TABLE column order because Mapper.map passes the cursor
         * values positionally.
         */
        T create(
                long _id,
                String date,
                Long user_id,
                String registration_tagging_note_unique_id,
                Long subsidiary_id,
                String code,
                Long zone_id,
                String notes,
                String gps_latitude,
                String gps_longitude,
                Long is_scanned,
                Long is_uploaded);
    }

    @SuppressWarnings("unused")
    final class Marshal {
        /**
         * Shared by all setters and returned as is by asContentValues, without a copy.
         */
        protected final ContentValues contentValues = new ContentValues();

        /**
         * A non-null copy fills all twelve columns including _id, so the values describe that same
         * row; with null, nothing is set until the setters are called.
         */
        Marshal(RegistrationTaggingNotesModel copy) {
            if (copy != null) {
                _id(copy._id());
                date(copy.date());
                user_id(copy.user_id());
                registration_tagging_note_unique_id(copy.registration_tagging_note_unique_id());
                subsidiary_id(copy.subsidiary_id());
                code(copy.code());
                zone_id(copy.zone_id());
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
            contentValues.put(RegistrationTaggingNotesModel._ID, _id);
            return this;
        }

        public Marshal date(String date) {
            contentValues.put(DATE, date);
            return this;
        }

        public Marshal user_id(Long user_id) {
            contentValues.put(USER_ID, user_id);
            return this;
        }

        public Marshal registration_tagging_note_unique_id(String registration_tagging_note_unique_id) {
            contentValues.put(REGISTRATION_TAGGING_NOTE_UNIQUE_ID, registration_tagging_note_unique_id);
            return this;
        }

        public Marshal subsidiary_id(Long subsidiary_id) {
            contentValues.put(SUBSIDIARY_ID, subsidiary_id);
            return this;
        }

        public Marshal code(String code) {
            contentValues.put(CODE, code);
            return this;
        }

        public Marshal zone_id(Long zone_id) {
            contentValues.put(ZONE_ID, zone_id);
            return this;
        }

        public Marshal notes(String notes) {
            contentValues.put(NOTES, notes);
            return this;
        }

        public Marshal gps_latitude(String gps_latitude) {
            contentValues.put(GPS_LATITUDE, gps_latitude);
            return this;
        }

        public Marshal gps_longitude(String gps_longitude) {
            contentValues.put(GPS_LONGITUDE, gps_longitude);
            return this;
        }

        public Marshal is_scanned(Long is_scanned) {
            contentValues.put(IS_SCANNED, is_scanned);
            return this;
        }

        public Marshal is_uploaded(Long is_uploaded) {
            // A null value is kept as NULL instead of the default 0, and such a row then matches
            // none of the queries that filter on is_uploaded = 0.
            contentValues.put(IS_UPLOADED, is_uploaded);
            return this;
        }
    }

    @SuppressWarnings("unused")
    final class Mapper<T extends RegistrationTaggingNotesModel> implements RowMapper<T> {
        private final Factory<T> registrationTaggingNotesModelFactory;

        public Mapper(Factory<T> registrationTaggingNotesModelFactory) {
            this.registrationTaggingNotesModelFactory = registrationTaggingNotesModelFactory;
        }

        @Override
        public T map(Cursor cursor) {
            // Index 0 (_id) is NOT NULL and is read directly. Indexes 1 to 11 are null-checked so
            // SQL NULL arrives as a Java null; for example, a note saved without coordinates
            // yields null at positions 8 and 9.
            return registrationTaggingNotesModelFactory.creator.create(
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

    @SuppressWarnings("unused")
    final class Factory<T extends RegistrationTaggingNotesModel> {
        public final Creator<T> creator;

        public Factory(Creator<T> creator) {
            this.creator = creator;
        }

        @Deprecated
        public Marshal marshal() {
            return new RegistrationTaggingNotesModel.Marshal(null);
        }

        @Deprecated
        public Marshal marshal(RegistrationTaggingNotesModel copy) {
            return new RegistrationTaggingNotesModel.Marshal(copy);
        }

        public SqlDelightStatement SelectAll() {
            // Despite its name, this returns only rows not yet marked uploaded, in no specified
            // order.
            String sql = "SELECT * FROM " + TABLE_NAME + " WHERE " + IS_UPLOADED + " = 0";
            return new SqlDelightStatement(sql,
                    new String[0], Collections.singleton(TABLE_NAME));
        }

        public SqlDelightStatement SelectTaggingNoteById(long _id) {
            List<String> args = new ArrayList<>();
            StringBuilder sql = new StringBuilder();
            sql.append("SELECT * FROM " + TABLE_NAME + " WHERE " + _ID + " = ");
            // The id is inlined as a number, so no arguments are passed, and unlike the other
            // queries this one also returns uploaded notes.
            sql.append(_id);
            return new SqlDelightStatement(sql.toString(),
                    args.toArray(new String[args.size()]), Collections.singleton(TABLE_NAME));
        }

        public SqlDelightStatement SelectAllOrderByDate() {
            // Uses the same filter as SelectAll, newest first. DATE is TEXT, so rows sort by
            // string comparison, which follows time order only when all dates share one sortable
            // format.
            String sql = "SELECT * FROM " + TABLE_NAME + " WHERE " + IS_UPLOADED + " = 0 " + "ORDER BY " + DATE + " DESC";
            return new SqlDelightStatement(sql,
                    new String[0], Collections.singleton(TABLE_NAME));
        }

        public SqlDelightStatement SelectAllByUserIdAndSubsidiaryId(Long user_id, Long subsidiary_id) {
            List<String> args = new ArrayList<>();
            StringBuilder sql = new StringBuilder();
            // Both ids are appended as numbers: user 7 and subsidiary 3 give "... user_id = 7 AND
            // subsidiary_id = 3 ORDER BY date DESC". A null id is written as the literal null, and
            // args stays empty.
            sql.append("SELECT * FROM " + TABLE_NAME + " WHERE " + IS_UPLOADED + " = 0 AND " + USER_ID + " = ");
            if (user_id == null) {
                sql.append("null");
            } else {
                sql.append(user_id);
            }
            sql.append(" AND " + SUBSIDIARY_ID + " = ");
            if (subsidiary_id == null) {
                sql.append("null");
            } else {
                sql.append(subsidiary_id);
            }
            sql.append(" ORDER BY " + DATE + " DESC");
            return new SqlDelightStatement(sql.toString(),
                    args.toArray(new String[args.size()]), Collections.singleton(TABLE_NAME));
        }

        /**
         * Each of the four mapper methods returns a fresh Mapper over this factory, since every
         * query selects all columns.
         */
        public Mapper<T> selectAllMapper() {
            return new Mapper<>(this);
        }

        public Mapper<T> selectTaggingNoteByIdMapper() {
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
