/*
 * Describes the synchronizations log table, one row per synchronized module, and maps between its
 * rows and objects of an implementing type. Factory offers a single query, SelectAll, and the
 * Mapper that goes with it. Mapper reads cursor columns by position and hands them to the
 * Factory's Creator. Marshal fills ContentValues for writes, with one setter per column, each
 * returning the Marshal for chaining. The positional reads depend on the column order in
 * CREATE_TABLE, so adding or moving a column needs matching changes in Creator, Mapper and
 * Marshal.
 */
package com.dravedex.smartasset.database.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.squareup.sqldelight.RowMapper;
import com.squareup.sqldelight.SqlDelightStatement;

import java.util.Collections;

/**
 * This class contain model definition for the table synchronizations.
 */
public interface SynchronizationsModel {

    /**
     * This table contains the logs of synchronizations, one row per synchronized module.
     */

    // 1. Table Name
    String TABLE_NAME = "synchronizations";

    // 2. Fields
    String _ID = "_id";
    /**
     * These names are both the column names in CREATE_TABLE and the keys Marshal writes into
     * ContentValues, so the two always agree through these constants.
     */
    String USER_ID = "user_id";
    String USERNAME = "username";
    String START_DATE = "start_date";
    String COMPLETE_DATE = "complete_date";
    String MODULE_ID = "module_id";
    String MODULE_NAME = "module_name";
    String SYNC_UNIQUE_ID = "sync_unique_id";
    /**
     * error defaults to 0 in the schema, so a row inserted without it gets 0. start_date,
     * complete_date and server_date are plain TEXT, and the table enforces no format on them.
     */
    String ERROR = "error";
    String ERROR_MESSAGE = "error_message";
    String SERVER_DATE = "server_date";

    // 3. CREATE TABLE statement
    String CREATE_TABLE =
            "CREATE TABLE " + TABLE_NAME + " (\r\n" +
                    "    " + _ID + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n" +
                    "    " + USER_ID + " INTEGER,\r\n" +
                    "    " + USERNAME + " TEXT,\r\n" +
                    "    " + START_DATE + " TEXT,\r\n" +
                    "    " + COMPLETE_DATE + " TEXT,\r\n" +
                    "    " + MODULE_ID + " INTEGER,\r\n" +
                    "    " + MODULE_NAME + " TEXT,\r\n" +
                    "    " + SYNC_UNIQUE_ID + " TEXT,\r\n" +
                    "    " + ERROR + " INTEGER DEFAULT 0,\r\n" +
                    "    " + ERROR_MESSAGE + " TEXT,\r\n" +
                    "    " + SERVER_DATE + " TEXT\r\n" +
                    "    )";

    /**
     * Takes eleven arguments in CREATE_TABLE order. _id is a primitive long because its column is
     * the NOT NULL autoincrement key; every other argument may be null.
     */
    interface Creator<T extends SynchronizationsModel> {
        T create(long _id, Long user_id, String username,
                 String start_date, String complete_date,
                 Long module_id, String module_name,
                 String sync_unique_id, Long error,
                 String error_message, String server_date);
    }

    final class Factory<T extends SynchronizationsModel> {
        public final Creator<T> creator;

        public Factory(Creator<T> creator) {
            this.creator = creator;
        }

        @Deprecated
        public Marshal marshal() {
            return new Marshal(null);
        }

        @Deprecated
        public Marshal marshal(SynchronizationsModel copy) {
            return new Marshal(copy);
        }

        public Mapper<T> selectAllMapper() {
            return new Mapper<T>(this);
        }

        /**
         * Reads every column in table order, with no bind arguments and no ORDER BY, so rows come
         * back in whatever order SQLite scans them.
         */
        public SqlDelightStatement SelectAll() {
            return new SqlDelightStatement("SELECT * FROM " + TABLE_NAME,
                    new String[0], Collections.singleton(TABLE_NAME));
        }
    }

    final class Mapper<T extends SynchronizationsModel> implements RowMapper<T> {
        private final Factory<T> synchronizationsModelFactory;

        public Mapper(Factory<T> synchronizationsModelFactory) {
            this.synchronizationsModelFactory = synchronizationsModelFactory;
        }

        @Override
        public T map(Cursor cursor) {
            // Cursor positions 0 to 10 line up with CREATE_TABLE; for example, position 8 is error
            // and position 10 is server_date. Column 0 skips the null check because _id cannot be
            // NULL.
            return synchronizationsModelFactory.creator.create(
                    cursor.getLong(0),
                    cursor.isNull(1) ? null : cursor.getLong(1),
                    cursor.isNull(2) ? null : cursor.getString(2),
                    cursor.isNull(3) ? null : cursor.getString(3),
                    cursor.isNull(4) ? null : cursor.getString(4),
                    cursor.isNull(5) ? null : cursor.getLong(5),
                    cursor.isNull(6) ? null : cursor.getString(6),
                    cursor.isNull(7) ? null : cursor.getString(7),
                    cursor.isNull(8) ? null : cursor.getLong(8),
                    cursor.isNull(9) ? null : cursor.getString(9),
                    cursor.isNull(10) ? null : cursor.getString(10)
            );
        }
    }

    final class Marshal {
        protected final ContentValues contentValues = new ContentValues();

        /**
         * A null copy leaves ContentValues empty, which lets SQLite assign _id on insert. A copy
         * also writes _id, and inserting a _id that already exists violates the primary key.
         */
        Marshal(SynchronizationsModel copy) {
            if (copy != null) {
                this._id(copy._id());
                this.user_id(copy.user_id());
                this.username(copy.username());
                this.start_date(copy.start_date());
                this.complete_date(copy.complete_date());
                this.module_id(copy.module_id());
                this.module_name(copy.module_name());
                this.sync_unique_id(copy.sync_unique_id());
                this.error(copy.error());
                this.error_message(copy.error_message());
                this.server_date(copy.server_date());
            }
        }

        /**
         * Hands out the live ContentValues, not a snapshot.
         */
        public ContentValues asContentValues() {
            return contentValues;
        }

        /**
         * Takes a primitive long, so _id can never be set to null through this Marshal.
         */
        public Marshal _id(long _id) {
            contentValues.put(_ID, _id);
            return this;
        }

        public Marshal user_id(Long user_id) {
            contentValues.put(USER_ID, user_id);
            return this;
        }

        public Marshal username(String username) {
            contentValues.put(USERNAME, username);
            return this;
        }


        public Marshal start_date(String start_date) {
            contentValues.put(START_DATE, start_date);
            return this;
        }

        public Marshal complete_date(String complete_date) {
            contentValues.put(COMPLETE_DATE, complete_date);
            return this;
        }

        public Marshal module_id(Long module_id) {
            contentValues.put(MODULE_ID, module_id);
            return this;
        }

        public Marshal module_name(String module_name) {
            contentValues.put(MODULE_NAME, module_name);
            return this;
        }

        public Marshal sync_unique_id(String sync_unique_id) {
            contentValues.put(SYNC_UNIQUE_ID, sync_unique_id);
            return this;
        }

        /**
         * Stores the Long as given. Passing null writes SQL NULL, which overrides the DEFAULT 0 of
         * the error column.
         */
        public Marshal error(Long error) {
            contentValues.put(ERROR, error);
            return this;
        }

        public Marshal error_message(String error_message) {
            contentValues.put(ERROR_MESSAGE, error_message);
            return this;
        }

        public Marshal server_date(String server_date) {
            contentValues.put(SERVER_DATE, server_date);
            return this;
        }
    }

    long _id();

    Long user_id();

    String username();

    String start_date();

    String complete_date();

    Long module_id();

    String module_name();

    String sync_unique_id();

    Long error();

    String error_message();

    String server_date();
}
