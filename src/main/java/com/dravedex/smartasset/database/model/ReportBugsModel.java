/*
 * Describes the report_bugs SQLite table and converts between its rows and objects of an
 * implementing type. CREATE_TABLE builds the schema from the column-name constants. Factory hands
 * out SQL statements and Mapper instances, and each Mapper turns the current cursor row into an
 * object by passing its columns to the Factory's Creator. Marshal goes the other way, collecting
 * column values into ContentValues for inserts or updates. Mapper reads columns by position in
 * CREATE_TABLE order, so the schema and the mapper must change together.
 */
package com.dravedex.smartasset.database.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.squareup.sqldelight.RowMapper;
import com.squareup.sqldelight.SqlDelightStatement;

import java.util.Collections;

/**
 * This class contain model definition for the table Report Bugs
 */
public interface ReportBugsModel {

    /**
     * The main database table containing list of report bugs
     */

    // 1. Table Name
    String TABLE_NAME = "report_bugs";

    // 2. Fields
    String _ID = "_id";
    /**
     * These constants are shared by CREATE_TABLE and Marshal, so renaming one changes both the
     * schema text and the keys Marshal writes.
     */
    String DATE = "date";
    String USERNAME = "username";
    String USER_ID = "user_id";
    String REPORT_BUG_UNIQUE_ID = "report_bug_unique_id";
    String SUBSIDIARY_ID = "subsidiary_id";
    String DESCRIPTION = "description";
    /**
     * Declared with DEFAULT 0, so a row inserted without this column counts as not uploaded and
     * matches SelectNotUploadedReportBug. Writing an explicit null stores NULL instead, and NULL
     * does not equal 0.
     */
    String IS_UPLOADED = "is_uploaded";

    // 3. CREATE TABLE statement
    String CREATE_TABLE =
            "CREATE TABLE " + TABLE_NAME + "(\r\n" +
                    "    " + _ID + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n" +
                    "    " + DATE + " TEXT,\r\n" +
                    "    " + USERNAME + " TEXT,\r\n" +
                    "    " + USER_ID + " INTEGER,\r\n" +
                    "    " + REPORT_BUG_UNIQUE_ID + " TEXT,\r\n" +
                    "    " + SUBSIDIARY_ID + " INTEGER,\r\n" +
                    "    " + DESCRIPTION + " TEXT,\r\n" +
                    "    " + IS_UPLOADED + " INTEGER DEFAULT 0\r\n" +
                    "    )";


    /**
     * Builds one row object with its arguments in CREATE_TABLE column order, which Mapper relies
     * on when it passes cursor columns 0 to 7 by position. Only _id is a primitive, because that
     * column is NOT NULL.
     */
    interface Creator<T extends ReportBugsModel> {
        T create(long _id, String date, String username, Long user_id,
                 String report_bug_unique_id, Long subsidiary_id,
                 String description, Long is_uploaded);
    }

    final class Factory<T extends ReportBugsModel> {
        public final Creator<T> creator;

        public Factory(Creator<T> creator) {
            this.creator = creator;
        }

        @Deprecated
        public Marshal marshal() {
            return new Marshal(null);
        }

        @Deprecated
        public Marshal marshal(ReportBugsModel copy) {
            return new Marshal(copy);
        }

        /**
         * Each call returns a fresh Mapper. Because SelectAll uses SELECT *, the mapper's
         * positional reads line up with the table's column order.
         */
        public Mapper<T> selectAllMapper() {
            return new Mapper<T>(this);
        }

        /**
         * No bind arguments are used, and the singleton set names report_bugs as the only table
         * the statement reads.
         */
        public SqlDelightStatement SelectAll() {
            return new SqlDelightStatement("SELECT * FROM " + TABLE_NAME,
                    new String[0], Collections.singleton(TABLE_NAME));
        }

        /**
         * Returns the same kind of Mapper as selectAllMapper, because SelectNotUploadedReportBug
         * also selects every column.
         */
        public Mapper<T> selectNotUploadedReportBugMapper() {
            return new Mapper<T>(this);
        }

        public SqlDelightStatement SelectNotUploadedReportBug() {
            return new SqlDelightStatement("SELECT * FROM " + TABLE_NAME + " WHERE is_uploaded = 0",
                    new String[0], Collections.singleton(TABLE_NAME));
        }

    }

    final class Mapper<T extends ReportBugsModel> implements RowMapper<T> {
        private final Factory<T> reportBugsModelFactory;

        public Mapper(Factory<T> reportBugsModelFactory) {
            this.reportBugsModelFactory = reportBugsModelFactory;
        }

        @Override
        public T map(Cursor cursor) {
            // Column 0 is read without a null check because _id is the NOT NULL primary key. Every
            // other column becomes null when the cursor holds SQL NULL, so a missing value stays
            // null rather than whatever getLong or getString would give for NULL.
            return reportBugsModelFactory.creator.create(
                    cursor.getLong(0),
                    cursor.isNull(1) ? null : cursor.getString(1),
                    cursor.isNull(2) ? null : cursor.getString(2),
                    cursor.isNull(3) ? null : cursor.getLong(3),
                    cursor.isNull(4) ? null : cursor.getString(4),
                    cursor.isNull(5) ? null : cursor.getLong(5),
                    cursor.isNull(6) ? null : cursor.getString(6),
                    cursor.isNull(7) ? null : cursor.getLong(7)
            );
        }
    }

    final class Marshal {
        protected final ContentValues contentValues = new ContentValues();

        /**
         * Package-private, so outside code reaches it through Factory.marshal. A non-null copy
         * writes all eight columns, including _id, while a null copy starts empty.
         */
        Marshal(ReportBugsModel copy) {
            if (copy != null) {
                this._id(copy._id());
                this.date(copy.date());
                this.username(copy.username());
                this.user_id(copy.user_id());
                this.report_bug_unique_id(copy.report_bug_unique_id());
                this.subsidiary_id(copy.subsidiary_id());
                this.description(copy.description());
                this.is_uploaded(copy.is_uploaded());
            }
        }

        /**
         * Returns the internal ContentValues itself, so setter calls made afterwards still change
         * the returned object.
         */
        public ContentValues asContentValues() {
            return contentValues;
        }

        public Marshal _id(long _id) {
            contentValues.put(_ID, _id);
            return this;
        }

        public Marshal date(String date) {
            contentValues.put(DATE, date);
            return this;
        }

        public Marshal username(String username) {
            contentValues.put(USERNAME, username);
            return this;
        }

        public Marshal user_id(Long user_id) {
            contentValues.put(USER_ID, user_id);
            return this;
        }

        public Marshal report_bug_unique_id(String report_bug_unique_id) {
            contentValues.put(REPORT_BUG_UNIQUE_ID, report_bug_unique_id);
            return this;
        }


        public Marshal subsidiary_id(Long subsidiary_id) {
            contentValues.put(SUBSIDIARY_ID, subsidiary_id);
            return this;
        }

        public Marshal description(String description) {
            contentValues.put(DESCRIPTION, description);
            return this;
        }

        public Marshal is_uploaded(Long is_uploaded) {
            contentValues.put(IS_UPLOADED, is_uploaded);
            return this;
        }
    }

    long _id();

    String date();

    String username();

    Long user_id();

    String report_bug_unique_id();

    Long subsidiary_id();

    String description();

    Long is_uploaded();
}
