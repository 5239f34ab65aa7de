/*
 * Describes the SQLite table of files belonging to bug reports, each linked to its report by
 * report_bug_unique_id. Marshal collects column values for writes, Factory builds the SELECT
 * statements, and Mapper turns each cursor row into a model through the Creator, reading columns
 * by position. Two flags track sync: is_file_uploaded for the file content and is_uploaded for the
 * record, and each has its own pending query.
 */
package com.dravedex.smartasset.database.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.squareup.sqldelight.RowMapper;
import com.squareup.sqldelight.SqlDelightStatement;

import java.util.Collections;

/**
 * Table to store files of {@link ReportBugs}
 */

@SuppressWarnings("unused")
public interface ReportBugFilesModel {
    String TABLE_NAME = "report_bug_files";

    String _ID = "_id";
    String DATE = "date";
    String REPORT_BUG_UNIQUE_ID = "report_bug_unique_id";
    String SUBSIDIARY_ID = "subsidiary_id";
    String FILE_NAME = "file_name";
    String FILE_UNIQUE_ID = "file_unique_id";
    String IS_FILE_UPLOADED = "is_file_uploaded";
    String IS_UPLOADED = "is_uploaded";

    /**
     * Cursor positions in Mapper.map follow this order, from _id at 0 to is_uploaded at 7. Here
     * file_unique_id is TEXT and is mapped as a String.
     */
    String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "(\r\n"
            + "    " + _ID + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n"
            + "    " + DATE + " TEXT,\r\n"
            + "    " + REPORT_BUG_UNIQUE_ID + " TEXT,\r\n"
            + "    " + SUBSIDIARY_ID + " INTEGER,\r\n"
            + "    " + FILE_NAME + " TEXT,\r\n"
            + "    " + FILE_UNIQUE_ID + " TEXT,\r\n"
            + "    " + IS_FILE_UPLOADED + " INTEGER DEFAULT 0,\r\n"
            + "    " + IS_UPLOADED + " INTEGER DEFAULT 0\r\n"
            + ")";

    long _id();

    String date();

    String report_bug_unique_id();

    Long subsidiary_id();

    String file_name();

    String file_unique_id();

    Long is_file_uploaded();

    Long is_uploaded();

    interface Creator<T extends ReportBugFilesModel> {
        /**
         * The argument order matches the table's column order, which Mapper.map relies on.
         */
        T create(long _id, String date, String report_bug_unique_id, Long subsidiary_id,
                 String file_name, String file_unique_id, Long is_file_uploaded, Long is_uploaded);
    }

    @SuppressWarnings("unused")
    final class Marshal {
        /**
         * All setters write here, and asContentValues returns this same instance.
         */
        protected final ContentValues contentValues = new ContentValues();

        /**
         * When copy is non-null, all eight columns including _id are copied; with null, the values
         * start empty.
         */
        Marshal(ReportBugFilesModel copy) {
            if (copy != null) {
                _id(copy._id());
                date(copy.date());
                report_bug_unique_id(copy.report_bug_unique_id());
                subsidiary_id(copy.subsidiary_id());
                file_name(copy.file_name());
                file_unique_id(copy.file_unique_id());
                is_file_uploaded(copy.is_file_uploaded());
                is_uploaded(copy.is_uploaded());
            }
        }

        public ContentValues asContentValues() {
            return contentValues;
        }

        public Marshal _id(long _id) {
            contentValues.put(ReportBugFilesModel._ID, _id);
            return this;
        }

        public Marshal date(String date) {
            contentValues.put(DATE, date);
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

        public Marshal file_name(String file_name) {
            contentValues.put(FILE_NAME, file_name);
            return this;
        }

        public Marshal file_unique_id(String file_unique_id) {
            contentValues.put(FILE_UNIQUE_ID, file_unique_id);
            return this;
        }

        /**
         * A null flag is stored as NULL rather than the default 0, and the row is then not matched
         * by the "= 0" pending queries.
         */
        public Marshal is_file_uploaded(Long is_file_uploaded) {
            contentValues.put(IS_FILE_UPLOADED, is_file_uploaded);
            return this;
        }

        public Marshal is_uploaded(Long is_uploaded) {
            contentValues.put(IS_UPLOADED, is_uploaded);
            return this;
        }
    }

    @SuppressWarnings("unused")
    final class Mapper<T extends ReportBugFilesModel> implements RowMapper<T> {
        private final Factory<T> reportBugFilesModelFactory;

        public Mapper(Factory<T> reportBugFilesModelFactory) {
            this.reportBugFilesModelFactory = reportBugFilesModelFactory;
        }

        @Override
        public T map(Cursor cursor) {
            // Only _id, declared NOT NULL, is read without an isNull check; every other column
            // turns SQL NULL into a Java null.
            return reportBugFilesModelFactory.creator.create(
                    cursor.getLong(0),
                    cursor.isNull(1) ? null : cursor.getString(1),
                    cursor.isNull(2) ? null : cursor.getString(2),
                    cursor.isNull(3) ? null : cursor.getLong(3),
                    cursor.isNull(4) ? null : cursor.getString(4),
                    cursor.isNull(5) ? null : cursor.getString(5),
                    cursor.isNull(6) ? null : cursor.getLong(6),
                    cursor.isNull(7) ? null : cursor.getLong(7)
            );
        }
    }

    @SuppressWarnings("unused")
    final class Factory<T extends ReportBugFilesModel> {
        public final Creator<T> creator;

        public Factory(Creator<T> creator) {
            this.creator = creator;
        }

        @Deprecated
        public Marshal marshal() {
            return new ReportBugFilesModel.Marshal(null);
        }

        @Deprecated
        public Marshal marshal(ReportBugFilesModel copy) {
            return new ReportBugFilesModel.Marshal(copy);
        }

        public SqlDelightStatement SelectAll() {
            String sql = "SELECT * FROM " + TABLE_NAME;
            return new SqlDelightStatement(sql,
                    new String[0], Collections.singleton(TABLE_NAME));
        }

        public SqlDelightStatement SelectNotUploadedFiles() {
            // Lists files whose content is still pending upload, whatever the record flag says.
            String sql = "SELECT * FROM " + TABLE_NAME + " WHERE " + IS_FILE_UPLOADED + " = 0";
            return new SqlDelightStatement(sql,
                    new String[0], Collections.singleton(TABLE_NAME));
        }

        public Mapper<T> selectNotUploadedFilesMapper() {
            return new Mapper<>(this);
        }

        public SqlDelightStatement SelectNotUploadedReportBugFile() {
            // Lists rows whose record flag is still 0. This is independent of is_file_uploaded, so
            // a row can appear in one pending list and not the other.
            String sql = "SELECT * FROM " + TABLE_NAME + " WHERE " + IS_UPLOADED + " = 0";
            return new SqlDelightStatement(sql,
                    new String[0], Collections.singleton(TABLE_NAME));
        }

        public Mapper<T> selectNotUploadedReportBugFileMapper() {
            return new Mapper<>(this);
        }

        /**
         * Like the other mapper methods, this returns a new Mapper over this factory; the same
         * mapper fits every query because each selects all columns.
         */
        public Mapper<T> selectAllMapper() {
            return new Mapper<>(this);
        }
    }
}
