/*
 * Describes the SQLite table of images attached to registration tagging notes and converts its
 * rows in both directions. CREATE_TABLE builds the table, and Marshal fills ContentValues keyed by
 * the column-name constants for writes. Factory builds the read queries, and a Mapper turns each
 * resulting cursor row into a model object through the supplied Creator. Every select here uses
 * SELECT * and every Mapper reads columns by position, so the CREATE_TABLE order, the Creator
 * parameters and the cursor indexes must stay in step. The three upload and download flags default
 * to 0 and drive the pending-row, pending-file and pending-download queries.
 */
package com.dravedex.smartasset.database.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.squareup.sqldelight.RowMapper;
import com.squareup.sqldelight.SqlDelightCompiledStatement;
import com.squareup.sqldelight.SqlDelightStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Table to store registration tagging note images
 */

@SuppressWarnings("unused")
public interface RegistrationTaggingNotesImagesModel {
    String TABLE_NAME = "registration_tagging_notes_images";

    String _ID = "_id";
    String REGISTRATION_TAGGING_NOTE_UNIQUE_ID = "registration_tagging_note_unique_id";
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
     * The column order here fixes the cursor positions read by Mapper.map: _id is 0, the note
     * unique id is 1, and so on up to is_uploaded at 10. Adding or reordering a column means
     * changing map and Creator in the same order. The flags fall back to 0 only when an insert
     * leaves them out.
     */
    String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " (\r\n"
            + "    " + _ID + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n"
            + "    " + REGISTRATION_TAGGING_NOTE_UNIQUE_ID + " TEXT,\r\n"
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

    long _id();

    String registration_tagging_note_unique_id();

    String date();

    Long user_id();

    Long subsidiary_id();

    String image_name();

    Long image_unique_id();

    Long is_not_found_on_server();

    Long is_image_downloaded();

    Long is_image_uploaded();

    Long is_uploaded();

    interface Creator<T extends RegistrationTaggingNotesImagesModel> {
        /**
         * Mapper.map calls this with one argument per column in table order, so the parameter list
         * mirrors CREATE_TABLE.
         */
        T create(
                long _id,
                String registration_tagging_note_unique_id,
                String date,
                Long user_id,
                Long subsidiary_id,
                String image_name,
                Long image_unique_id,
                Long is_not_found_on_server,
                Long is_image_downloaded,
                Long is_image_uploaded,
                Long is_uploaded);
    }

    @SuppressWarnings("unused")
    final class Marshal {
        /**
         * Every setter writes into this one ContentValues, and asContentValues hands out this same
         * instance, so setter calls made afterwards also change values already returned.
         */
        protected final ContentValues contentValues = new ContentValues();

        /**
         * Package-private, so callers reach it through Factory.marshal. A non-null copy fills
         * every column, _id included, from that row; a null copy leaves the values empty, so only
         * the setters called later are written.
         */
        Marshal(RegistrationTaggingNotesImagesModel copy) {
            if (copy != null) {
                _id(copy._id());
                registration_tagging_note_unique_id(copy.registration_tagging_note_unique_id());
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
            contentValues.put(RegistrationTaggingNotesImagesModel._ID, _id);
            return this;
        }

        public Marshal registration_tagging_note_unique_id(String registration_tagging_note_unique_id) {
            contentValues.put(REGISTRATION_TAGGING_NOTE_UNIQUE_ID, registration_tagging_note_unique_id);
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

        public Marshal subsidiary_id(Long subsidiary_id) {
            contentValues.put(SUBSIDIARY_ID, subsidiary_id);
            return this;
        }

        public Marshal image_name(String image_name) {
            contentValues.put(IMAGE_NAME, image_name);
            return this;
        }

        public Marshal image_unique_id(Long image_unique_id) {
            contentValues.put(IMAGE_UNIQUE_ID, image_unique_id);
            return this;
        }

        /**
         * Putting a null Long keeps the key with a null value, so a write stores NULL instead of
         * the column default; leave the setter uncalled to get 0.
         */
        public Marshal is_not_found_on_server(Long is_not_found_on_server) {
            contentValues.put(IS_NOT_FOUND_ON_SERVER, is_not_found_on_server);
            return this;
        }

        public Marshal is_image_downloaded(Long is_image_downloaded) {
            contentValues.put(IS_IMAGE_DOWNLOADED, is_image_downloaded);
            return this;
        }

        public Marshal is_image_uploaded(Long is_image_uploaded) {
            contentValues.put(IS_IMAGE_UPLOADED, is_image_uploaded);
            return this;
        }

        public Marshal is_uploaded(Long is_uploaded) {
            contentValues.put(IS_UPLOADED, is_uploaded);
            return this;
        }
    }

    @SuppressWarnings("unused")
    final class Mapper<T extends RegistrationTaggingNotesImagesModel> implements RowMapper<T> {
        private final Factory<T> registrationTaggingNotesImagesModelFactory;

        public Mapper(Factory<T> registrationTaggingNotesImagesModelFactory) {
            this.registrationTaggingNotesImagesModelFactory = registrationTaggingNotesImagesModelFactory;
        }

        @Override
        public T map(Cursor cursor) {
            // Index 0 is _id, read without a null check because the table declares it NOT NULL.
            // Every other column goes through isNull, so an SQL NULL reaches the Creator as a Java
            // null rather than whatever getLong or getString would return for it.
            return registrationTaggingNotesImagesModelFactory.creator.create(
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

    @SuppressWarnings("unused")
    final class Factory<T extends RegistrationTaggingNotesImagesModel> {
        /**
         * The single Creator used by every Mapper this factory hands out, so all queries build the
         * same model type.
         */
        public final Creator<T> creator;

        public Factory(Creator<T> creator) {
            this.creator = creator;
        }

        @Deprecated
        public Marshal marshal() {
            return new RegistrationTaggingNotesImagesModel.Marshal(null);
        }

        @Deprecated
        public Marshal marshal(RegistrationTaggingNotesImagesModel copy) {
            return new RegistrationTaggingNotesImagesModel.Marshal(copy);
        }

        /**
         * The singleton set names the table this statement reads, and the argument array is empty
         * because the SQL has no placeholders.
         */
        public SqlDelightStatement SelectAll() {
            String sql = "SELECT * FROM " + TABLE_NAME;
            return new SqlDelightStatement(sql,
                    new String[0], Collections.singleton(TABLE_NAME));
        }

        /**
         * The id is appended straight into the SQL text, e.g. 42 gives "... where _id = 42", so
         * args stays empty.
         */
        public SqlDelightStatement SelectImageById(long _id) {
            List<String> args = new ArrayList<>();
            StringBuilder sql = new StringBuilder();
            sql.append("SELECT * FROM " + TABLE_NAME + " where " + _ID + " = ");
            sql.append(_id);
            return new SqlDelightStatement(sql.toString(),
                    args.toArray(new String[args.size()]), Collections.singleton(TABLE_NAME));
        }

        public SqlDelightStatement SelectImagesByUniqueId(String registration_tagging_note_unique_id) {
            List<String> args = new ArrayList<>();
            StringBuilder sql = new StringBuilder();
            sql.append("SELECT * FROM " + TABLE_NAME + " where " + REGISTRATION_TAGGING_NOTE_UNIQUE_ID + " = ");
            // A non-null id becomes a numbered placeholder: with no earlier arguments, args.size()
            // + 1 is 1, giving "= ?1" with the id as args[0]. A null id is written into the text
            // as the literal null and adds no argument.
            if (registration_tagging_note_unique_id == null) {
                sql.append("null");
            } else {
                sql.append("?").append(args.size() + 1);
                args.add(registration_tagging_note_unique_id);
            }
            return new SqlDelightStatement(sql.toString(),
                    args.toArray(new String[args.size()]), Collections.singleton(TABLE_NAME));
        }

        public SqlDelightStatement SelectNotUploadedImages() {
            // Selects rows whose record is not yet marked uploaded; a row whose flag holds NULL is
            // not equal to 0 and is left out.
            String sql = "SELECT * FROM " + TABLE_NAME + " where " + IS_UPLOADED + " = 0";
            return new SqlDelightStatement(sql,
                    new String[0], Collections.singleton(TABLE_NAME));
        }

        public SqlDelightStatement SelectNotUploadedImageFiles() {
            // Uses is_image_uploaded, the flag for the image file itself, which is separate from
            // is_uploaded, so a row can be pending for one and done for the other.
            String sql = "SELECT * FROM " + TABLE_NAME + " where " + IS_IMAGE_UPLOADED + " = 0";
            return new SqlDelightStatement(sql,
                    new String[0], Collections.singleton(TABLE_NAME));
        }

        public SqlDelightStatement SelectNotDownloadedImageFiles() {
            // Both flags must be 0, so once is_not_found_on_server is 1 the row drops out of this
            // list even though its image was never downloaded.
            String sql = "SELECT * FROM " + TABLE_NAME + " where " + IS_IMAGE_DOWNLOADED + " = 0 AND " + IS_NOT_FOUND_ON_SERVER + " = 0";
            return new SqlDelightStatement(sql,
                    new String[0], Collections.singleton(TABLE_NAME));
        }

        @Deprecated
        public SqlDelightStatement DeleteImageById(long _id) {
            List<String> args = new ArrayList<>();
            StringBuilder sql = new StringBuilder();
            sql.append("DELETE FROM " + TABLE_NAME + " where " + _ID + " = ");
            sql.append(_id);
            return new SqlDelightStatement(sql.toString(),
                    args.toArray(new String[args.size()]), Collections.singleton(TABLE_NAME));
        }

        /**
         * Each mapper method returns a new Mapper over this factory; one mapper shape fits every
         * query because each selects all columns in table order.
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
     * Compiles the delete once against the given database; bind the id before each execution of
     * the compiled statement.
     */
    @SuppressWarnings("unused")
    final class DeleteImageById extends SqlDelightCompiledStatement.Delete {

        public DeleteImageById(SQLiteDatabase database) {
            super(RegistrationTaggingNotesImagesModel.TABLE_NAME, database.compileStatement("DELETE FROM " + TABLE_NAME
                    + " where " + _ID + " = ?"));
        }

        public void bind(long _id) {
            // Index 1 is the only ? in the compiled SQL. Binding again replaces the previous id,
            // so one instance can delete several rows in turn.
            program.bindLong(1, _id);
        }
    }
}
