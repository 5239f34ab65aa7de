/*
 * Describes the SQLite table of images attached to audit tagging notes and converts its rows to
 * and from objects. CREATE_TABLE and the column-name constants define the schema. Marshal fills a
 * ContentValues column by column for writes, and Factory builds SQL that selects rows by id, by
 * note unique id, or by upload and download flags. Every select is SELECT *, so each Mapper reads
 * columns by position in CREATE_TABLE order and passes them to the Creator held by the Factory.
 * DeleteImageById wraps a precompiled delete whose target id is set through bind.
 */
package com.dravedex.smartasset.database.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.squareup.sqldelight.RowMapper;

import java.util.ArrayList;

/**
 * Model interface for audit_tagging_notes_images table
 */
public interface AuditTaggingNotesImagesModel {

    String TABLE_NAME = "audit_tagging_notes_images";

    String _ID = "_id";
    String AUDIT_TAGGING_NOTE_UNIQUE_ID = "audit_tagging_note_unique_id";
    String DATE = "date";
    String USER_ID = "user_id";
    String SUBSIDIARY_ID = "subsidiary_id";
    String IMAGE_NAME = "image_name";
    String IMAGE_UNIQUE_ID = "image_unique_id";
    String IS_NOT_FOUND_ON_SERVER = "is_not_found_on_server";
    String IS_IMAGE_DOWNLOADED = "is_image_downloaded";
    String IS_IMAGE_UPLOADED = "is_image_uploaded";
    String IS_UPLOADED = "is_uploaded";

    /**
     * The four flag columns default to 0 when an insert omits them, which is the value the
     * not-uploaded and not-downloaded queries below test for. _id is filled by AUTOINCREMENT.
     */
    String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " (\r\n"
            + "    " + _ID + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n"
            + "    " + AUDIT_TAGGING_NOTE_UNIQUE_ID + " TEXT,\r\n"
            + "    " + DATE + " TEXT,\r\n"
            + "    " + USER_ID + " INTEGER,\r\n"
            + "    " + SUBSIDIARY_ID + " INTEGER,\r\n"
            + "    " + IMAGE_NAME + " TEXT,\r\n"
            + "    " + IMAGE_UNIQUE_ID + " INTEGER,\r\n"
            + "    " + IS_NOT_FOUND_ON_SERVER + " INTEGER DEFAULT 0,\r\n"
            + "    " + IS_IMAGE_DOWNLOADED + " INTEGER DEFAULT 0,\r\n"
            + "    " + IS_IMAGE_UPLOADED + " INTEGER DEFAULT 0,\r\n"
            + "    " + IS_UPLOADED + " INTEGER DEFAULT 0\r\n"
            + ")";

    /**
     * Only _id is primitive, matching its NOT NULL constraint; every other accessor is boxed so
     * that a NULL column comes back as null.
     */
    long _id();

    String audit_tagging_note_unique_id();

    String date();

    Long user_id();

    Long subsidiary_id();

    String image_name();

    Long image_unique_id();

    Long is_not_found_on_server();

    Long is_image_downloaded();

    Long is_image_uploaded();

    Long is_uploaded();

    /**
     * The Factory stores this callback and each Mapper calls it once per row. Parameters follow
     * table column order, so an implementation such as a constructor reference receives the values
     * by position.
     */
    interface Creator<T extends AuditTaggingNotesImagesModel> {
        T create(
                long _id,
                String audit_tagging_note_unique_id,
                String date,
                Long user_id,
                Long subsidiary_id,
                String image_name,
                Long image_unique_id,
                Long is_not_found_on_server,
                Long is_image_downloaded,
                Long is_image_uploaded,
                Long is_uploaded
        );
    }

    /**
     * Collects column values into one ContentValues instance. Each setter returns this so that
     * calls chain, and asContentValues returns that same instance, not a copy.
     */
    final class Marshal {
        protected final ContentValues contentValues = new ContentValues();

        /**
         * With a non-null model, every column including _id is copied. With null, the values start
         * empty and only columns set later are written.
         */
        Marshal(AuditTaggingNotesImagesModel copy) {
            if (copy != null) {
                _id(copy._id());
                audit_tagging_note_unique_id(copy.audit_tagging_note_unique_id());
                date(copy.date());
                user_id(copy.user_id());
                subsidiary_id(copy.subsidiary_id());
                image_name(copy.image_name());
                image_unique_id(copy.image_unique_id());
                is_not_found_on_server(copy.is_not_found_on_server());
                is_image_downloaded(copy.is_image_downloaded());
                is_image_uploaded(copy.is_image_uploaded());
                is_uploaded(copy.is_uploaded());
            }
        }

        public ContentValues asContentValues() {
            return contentValues;
        }

        public Marshal _id(long _id) {
            contentValues.put(AuditTaggingNotesImagesModel._ID, _id);
            return this;
        }

        public Marshal audit_tagging_note_unique_id(String audit_tagging_note_unique_id) {
            contentValues.put(AuditTaggingNotesImagesModel.AUDIT_TAGGING_NOTE_UNIQUE_ID, audit_tagging_note_unique_id);
            return this;
        }

        public Marshal date(String date) {
            contentValues.put(AuditTaggingNotesImagesModel.DATE, date);
            return this;
        }

        /**
         * A null Long is stored as an explicit NULL for the column, unlike a column that is never
         * set, which an insert leaves to its default.
         */
        public Marshal user_id(Long user_id) {
            contentValues.put(AuditTaggingNotesImagesModel.USER_ID, user_id);
            return this;
        }

        public Marshal subsidiary_id(Long subsidiary_id) {
            contentValues.put(AuditTaggingNotesImagesModel.SUBSIDIARY_ID, subsidiary_id);
            return this;
        }

        public Marshal image_name(String image_name) {
            contentValues.put(AuditTaggingNotesImagesModel.IMAGE_NAME, image_name);
            return this;
        }

        public Marshal image_unique_id(Long image_unique_id) {
            contentValues.put(AuditTaggingNotesImagesModel.IMAGE_UNIQUE_ID, image_unique_id);
            return this;
        }

        /**
         * Putting null here writes NULL in place of the DEFAULT 0. Such a row then fails the '= 0'
         * tests in the flag queries.
         */
        public Marshal is_not_found_on_server(Long is_not_found_on_server) {
            contentValues.put(AuditTaggingNotesImagesModel.IS_NOT_FOUND_ON_SERVER, is_not_found_on_server);
            return this;
        }

        public Marshal is_image_downloaded(Long is_image_downloaded) {
            contentValues.put(AuditTaggingNotesImagesModel.IS_IMAGE_DOWNLOADED, is_image_downloaded);
            return this;
        }

        public Marshal is_image_uploaded(Long is_image_uploaded) {
            contentValues.put(AuditTaggingNotesImagesModel.IS_IMAGE_UPLOADED, is_image_uploaded);
            return this;
        }

        public Marshal is_uploaded(Long is_uploaded) {
            contentValues.put(AuditTaggingNotesImagesModel.IS_UPLOADED, is_uploaded);
            return this;
        }

    }

    /**
     * Turns the current cursor row into a model by position, so it fits only cursors whose columns
     * follow CREATE_TABLE order, as SELECT * does.
     */
    final class Mapper<T extends AuditTaggingNotesImagesModel> implements RowMapper<T> {
        private final Factory<T> auditTaggingNotesImagesModelFactory;

        public Mapper(Factory<T> auditTaggingNotesImagesModelFactory) {
            this.auditTaggingNotesImagesModelFactory = auditTaggingNotesImagesModelFactory;
        }

        @Override
        public T map(Cursor cursor) {
            // Column 0 is read without a check because _id is NOT NULL. For the other columns,
            // isNull is tested first, since getLong or getString would not yield null. Indices 0
            // to 10 run from _id to is_uploaded in the order of the Creator's parameters.
            return auditTaggingNotesImagesModelFactory.creator.create(
                    cursor.getLong(0),
                    cursor.isNull(1) ? null : cursor.getString(1),
                    cursor.isNull(2) ? null : cursor.getString(2),
                    cursor.isNull(3) ? null : cursor.getLong(3),
                    cursor.isNull(4) ? null : cursor.getLong(4),
                    cursor.isNull(5) ? null : cursor.getString(5),
                    cursor.isNull(6) ? null : cursor.getLong(6),
                    cursor.isNull(7) ? null : cursor.getLong(7),
                    cursor.isNull(8) ? null : cursor.getLong(8),
                    cursor.isNull(9) ? null : cursor.getLong(9),
                    cursor.isNull(10) ? null : cursor.getLong(10)
            );
        }
    }

    /**
     * Holds the Creator shared by every Mapper it hands out and builds the query statements, each
     * of which carries SQL, bound arguments and the set of tables read.
     */
    final class Factory<T extends AuditTaggingNotesImagesModel> {
        public final Creator<T> creator;

        public Factory(Creator<T> creator) {
            this.creator = creator;
        }

        @Deprecated
        public Marshal marshal(AuditTaggingNotesImagesModel copy) {
            return new Marshal(copy);
        }

        @Deprecated
        public Marshal marshal() {
            return new Marshal(null);
        }

        public com.squareup.sqldelight.SqlDelightStatement SelectAll() {
            String sql = ""
                    + "SELECT * FROM " + TABLE_NAME;
            // No arguments are bound, and the singleton set names the one table this statement
            // reads.
            return new com.squareup.sqldelight.SqlDelightStatement(sql, new String[0], java.util.Collections.<String>singleton(TABLE_NAME));
        }

        public com.squareup.sqldelight.SqlDelightStatement SelectImageById(long _id) {
            java.util.List<String> args = new ArrayList<>();
            String sql = ""
                    + "SELECT * FROM " + TABLE_NAME + " where " + _ID + " = " + _id;
            return new com.squareup.sqldelight.SqlDelightStatement(sql, args.toArray(new String[args.size()]), java.util.Collections.<String>singleton(TABLE_NAME));
        }

        public com.squareup.sqldelight.SqlDelightStatement SelectImagesByUniqueId(String value) {
            java.util.List<String> args = new ArrayList<>();
            StringBuilder sql = new StringBuilder();
            sql.append(""
                    + "SELECT * FROM " + TABLE_NAME + " where " + AUDIT_TAGGING_NOTE_UNIQUE_ID + " = ");
            // A null value becomes the literal '= null', which SQLite never evaluates as true, so
            // the query then returns no rows.
            if (value == null) {
                sql.append("null");
            } else {
                // args is still empty here, so the placeholder is ?1 and value is bound as the
                // first argument; value "n1" gives '... = ?1' with args ["n1"].
                sql.append('?').append(args.size() + 1);
                args.add(value);
            }
            return new com.squareup.sqldelight.SqlDelightStatement(sql.toString(), args.toArray(new String[args.size()]), java.util.Collections.<String>singleton(TABLE_NAME));
        }

        public com.squareup.sqldelight.SqlDelightStatement SelectNotUploadedImages() {
            String sql = ""
                    + "SELECT * FROM " + TABLE_NAME + " where " + IS_UPLOADED + " = 0";
            return new com.squareup.sqldelight.SqlDelightStatement(sql, new String[0], java.util.Collections.<String>singleton(TABLE_NAME));
        }

        /**
         * is_image_uploaded is tested here while SelectNotUploadedImages tests the separate
         * is_uploaded column, so the two queries can return different rows.
         */
        public com.squareup.sqldelight.SqlDelightStatement SelectNotUploadedImageFiles() {
            String sql = ""
                    + "SELECT * FROM " + TABLE_NAME + " where " + IS_IMAGE_UPLOADED + " = 0";
            return new com.squareup.sqldelight.SqlDelightStatement(sql, new String[0], java.util.Collections.<String>singleton(TABLE_NAME));
        }

        public com.squareup.sqldelight.SqlDelightStatement SelectNotDownloadedImageFiles() {
            // A row needs both flags at 0, so an image that is already downloaded or marked not
            // found on the server is left out. A NULL in either flag also excludes the row.
            String sql = ""
                    + "SELECT * FROM " + TABLE_NAME + " where " + IS_IMAGE_DOWNLOADED + " = 0 AND " + IS_NOT_FOUND_ON_SERVER + " = 0";
            return new com.squareup.sqldelight.SqlDelightStatement(sql, new String[0], java.util.Collections.<String>singleton(TABLE_NAME));
        }

        @Deprecated
        public com.squareup.sqldelight.SqlDelightStatement DeleteImageById(long _id) {
            java.util.List<String> args = new ArrayList<>();
            // Performs the same delete as the DeleteImageById class below, but with _id written
            // into the SQL text instead of bound.
            String sql = ""
                    + "DELETE FROM " + TABLE_NAME + " where " + _ID + " = " + _id;
            return new com.squareup.sqldelight.SqlDelightStatement(sql, args.toArray(new String[args.size()]), java.util.Collections.<String>singleton(TABLE_NAME));
        }

        /**
         * Every select here is SELECT * on one table, so all these mapper methods return
         * equivalent Mappers over this Factory, with a new instance made on each call.
         */
        public Mapper<T> selectAllMapper() {
            return new Mapper<>(this);
        }

        public Mapper<T> selectImageByIdMapper() {
            return new Mapper<>(this);
        }

        public Mapper<T> selectImagesByUniqueIdMapper() {
            return new Mapper<>(this);
        }

        public Mapper<T> selectNotUploadedImagesMapper() {
            return new Mapper<>(this);
        }

        public Mapper<T> selectNotUploadedImageFilesMapper() {
            return new Mapper<>(this);
        }

        public Mapper<T> selectNotDownloadedImageFilesMapper() {
            return new Mapper<>(this);
        }

    }

    /**
     * Compiles the delete once against the given database, leaving _id as a ? placeholder. Call
     * bind before each run to choose the row to remove.
     */
    final class DeleteImageById extends com.squareup.sqldelight.SqlDelightCompiledStatement.Delete {
        public DeleteImageById(SQLiteDatabase database) {
            super(TABLE_NAME, database.compileStatement(""
                    + "DELETE FROM " + TABLE_NAME + " where " + _ID + " = ?"));
        }

        public void bind(long _id) {
            // SQLite parameter indices start at 1, and the statement has only one placeholder.
            program.bindLong(1, _id);
        }

    }
}
