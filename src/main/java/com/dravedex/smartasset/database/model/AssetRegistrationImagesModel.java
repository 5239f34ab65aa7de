/*
 * Describes the asset_registration_images table, which stores image names and ids keyed by
 * asset_registration_unique_id along with four status columns that default to 0, and converts its
 * rows to a caller-chosen type T. Factory keeps the Creator and builds SqlDelightStatement
 * queries: all rows, one row by id, all images of one registration, and three work lists that pick
 * rows whose upload, file-upload or download flag is still 0. Each query has its own Mapper, and
 * all of them read the same column order. DeleteImageById provides a compiled delete with a bound
 * id, and Marshal fills ContentValues for writes.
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

@SuppressWarnings("unused")
public interface AssetRegistrationImagesModel {
    String TABLE_NAME = "asset_registration_images";

    String _ID = "_id";

    String ASSET_REGISTRATION_UNIQUE_ID = "asset_registration_unique_id";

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
     * Same layout as the cache table, except that image_unique_id is INTEGER here. The flag
     * columns default to 0 only when an insert leaves them out. An explicit null from Marshal
     * stores NULL, and none of the "= 0" queries below match NULL.
     */
    String CREATE_TABLE = "CREATE TABLE asset_registration_images (\r\n"
            + "    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n"
            + "    asset_registration_unique_id TEXT,\r\n"
            + "    date TEXT,\r\n"
            + "    user_id INTEGER,\r\n"
            + "    subsidiary_id INTEGER,\r\n"
            + "    image_name TEXT,\r\n"
            + "    image_unique_id INTEGER,\r\n"
            + "    is_not_found_on_server INTEGER DEFAULT 0,\r\n"
            + "    is_image_downloaded INTEGER DEFAULT 0,\r\n"
            + "    is_image_uploaded INTEGER DEFAULT 0,\r\n"
            + "    is_uploaded INTEGER DEFAULT 0\r\n"
            + ")";

    long _id();

    String asset_registration_unique_id();

    String date();

    Long user_id();

    Long subsidiary_id();

    String image_name();

    /**
     * Long here, matching the INTEGER column, whereas the cache table keeps this value as a
     * String.
     */
    Long image_unique_id();

    Long is_not_found_on_server();

    Long is_image_downloaded();

    Long is_image_uploaded();

    Long is_uploaded();

    interface Creator<T extends AssetRegistrationImagesModel> {
        T create(long _id, String asset_registration_unique_id,
                 String date, Long user_id, Long subsidiary_id,
                 String image_name, Long image_unique_id,
                 Long is_not_found_on_server, Long is_image_downloaded,
                 Long is_image_uploaded, Long is_uploaded);
    }

    /**
     * Reads columns 0 to 10 by position, so it fits only SELECT * on this table. Column 0 is the
     * NOT NULL key and is read without a null check. Every other column turns SQL NULL into Java
     * null, and index 6 is read as a long.
     */
    final class Mapper<T extends AssetRegistrationImagesModel> implements RowMapper<T> {
        private final Factory<T> assetRegistrationImagesModelFactory;

        public Mapper(Factory<T> assetRegistrationImagesModelFactory) {
            this.assetRegistrationImagesModelFactory = assetRegistrationImagesModelFactory;
        }

        @Override
        public T map(Cursor cursor) {
            return assetRegistrationImagesModelFactory.creator.create(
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
     * Each setter writes one named column into the shared ContentValues and returns this for
     * chaining. A second call to the same setter replaces the first value.
     */
    final class Marshal {
        protected final ContentValues contentValues = new ContentValues();

        /**
         * Copying writes all eleven columns, _id included, so the result carries the copied row's
         * key. A null copy leaves the values empty for the caller to fill.
         */
        Marshal(AssetRegistrationImagesModel copy) {
            if (copy != null) {
                _id(copy._id());
                asset_registration_unique_id(copy.asset_registration_unique_id());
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
            contentValues.put(AssetRegistrationImagesModel._ID, _id);
            return this;
        }

        public Marshal asset_registration_unique_id(String asset_registration_unique_id) {
            contentValues.put(AssetRegistrationImagesModel.ASSET_REGISTRATION_UNIQUE_ID, asset_registration_unique_id);
            return this;
        }

        public Marshal date(String date) {
            contentValues.put(AssetRegistrationImagesModel.DATE, date);
            return this;
        }

        public Marshal user_id(Long user_id) {
            contentValues.put(AssetRegistrationImagesModel.USER_ID, user_id);
            return this;
        }

        public Marshal subsidiary_id(Long subsidiary_id) {
            contentValues.put(AssetRegistrationImagesModel.SUBSIDIARY_ID, subsidiary_id);
            return this;
        }

        public Marshal image_name(String image_name) {
            contentValues.put(AssetRegistrationImagesModel.IMAGE_NAME, image_name);
            return this;
        }

        public Marshal image_unique_id(Long image_unique_id) {
            contentValues.put(AssetRegistrationImagesModel.IMAGE_UNIQUE_ID, image_unique_id);
            return this;
        }

        public Marshal is_not_found_on_server(Long is_not_found_on_server) {
            contentValues.put(AssetRegistrationImagesModel.IS_NOT_FOUND_ON_SERVER, is_not_found_on_server);
            return this;
        }

        public Marshal is_image_downloaded(Long is_image_downloaded) {
            contentValues.put(AssetRegistrationImagesModel.IS_IMAGE_DOWNLOADED, is_image_downloaded);
            return this;
        }

        public Marshal is_image_uploaded(Long is_image_uploaded) {
            contentValues.put(AssetRegistrationImagesModel.IS_IMAGE_UPLOADED, is_image_uploaded);
            return this;
        }

        public Marshal is_uploaded(Long is_uploaded) {
            contentValues.put(AssetRegistrationImagesModel.IS_UPLOADED, is_uploaded);
            return this;
        }
    }

    final class Factory<T extends AssetRegistrationImagesModel> {
        public final Creator<T> creator;

        public Factory(Creator<T> creator) {
            this.creator = creator;
        }

        @Deprecated
        public Marshal marshal() {
            return new Marshal(null);
        }

        @Deprecated
        public Marshal marshal(AssetRegistrationImagesModel copy) {
            return new Marshal(copy);
        }

        /**
         * Returns every row with no ORDER BY, so callers get no guaranteed order.
         */
        public SqlDelightStatement SelectAll() {
            String sql = ""
                    + "SELECT * FROM asset_registration_images";
            return new SqlDelightStatement(sql, new String[0], Collections.<String>singleton(AssetRegistrationImagesModel.TABLE_NAME));
        }

        /**
         * The primitive id is appended as text and args stays empty. An id of 42 gives "SELECT *
         * FROM asset_registration_images where _id = 42". Because the parameter is primitive,
         * there is no null case.
         */
        public SqlDelightStatement SelectImageById(long _id) {
            List<String> args = new ArrayList<>();
            StringBuilder sql = new StringBuilder()
                    .append("SELECT * FROM asset_registration_images where _id = ")
                    .append(_id);
            return new SqlDelightStatement(sql.toString(), args.toArray(new String[args.size()]), Collections.<String>singleton(AssetRegistrationImagesModel.TABLE_NAME));
        }

        /**
         * A non-null id becomes the placeholder ?1 with the id as the only arg, so its text never
         * enters the SQL. A null id is written as the literal null, and "= null" matches no row.
         * There is no ORDER BY, so rows come back in whatever order SQLite returns them.
         */
        public SqlDelightStatement SelectImagesByRegistrationUniqueId(String asset_registration_unique_id) {
            List<String> args = new ArrayList<>();
            StringBuilder sql = new StringBuilder()
                    .append("SELECT * FROM asset_registration_images where asset_registration_unique_id = ");
            if (asset_registration_unique_id == null) {
                sql.append("null");
            } else {
                sql.append('?').append(1);
                args.add(asset_registration_unique_id);
            }
            return new SqlDelightStatement(sql.toString(), args.toArray(new String[args.size()]), Collections.<String>singleton(AssetRegistrationImagesModel.TABLE_NAME));
        }

        /**
         * Returns rows whose is_uploaded is exactly 0. A row whose flag is NULL or any nonzero
         * value is left out.
         */
        public SqlDelightStatement SelectNotUploadedImages() {
            String sql = ""
                    + "SELECT * FROM asset_registration_images where is_uploaded = 0";
            return new SqlDelightStatement(sql, new String[0], Collections.<String>singleton(AssetRegistrationImagesModel.TABLE_NAME));
        }

        /**
         * Filters on is_image_uploaded alone, independent of is_uploaded. A row stays in this list
         * until that flag leaves 0.
         */
        public SqlDelightStatement SelectNotUploadedImageFiles() {
            String sql = ""
                    + "SELECT * FROM asset_registration_images where is_image_uploaded = 0";
            return new SqlDelightStatement(sql, new String[0], Collections.<String>singleton(AssetRegistrationImagesModel.TABLE_NAME));
        }

        /**
         * Both flags must be 0, so rows already downloaded or marked as not found drop out. For
         * example, a row with is_image_downloaded 0 and is_not_found_on_server 1 is skipped.
         */
        public SqlDelightStatement SelectNotDownloadedImageFiles() {
            String sql = ""
                    + "SELECT * FROM asset_registration_images where is_image_downloaded = 0 AND is_not_found_on_server = 0";
            return new SqlDelightStatement(sql, new String[0], Collections.<String>singleton(AssetRegistrationImagesModel.TABLE_NAME));
        }

        /**
         * Every mapper method returns a new Mapper over this factory. They differ only by name,
         * because all six queries select every column of this table.
         */
        public Mapper<T> selectAllMapper() {
            return new Mapper<T>(this);
        }

        public Mapper<T> selectImageByIdMapper() {
            return new Mapper<T>(this);
        }

        public Mapper<T> selectImagesByRegistrationUniqueIdMapper() {
            return new Mapper<T>(this);
        }

        public Mapper<T> selectNotUploadedImagesMapper() {
            return new Mapper<T>(this);
        }

        public Mapper<T> selectNotUploadedImageFilesMapper() {
            return new Mapper<T>(this);
        }

        public Mapper<T> selectNotDownloadedImageFilesMapper() {
            return new Mapper<T>(this);
        }

        /**
         * Builds the delete as text with the id inlined; an id of 5 gives "DELETE FROM
         * asset_registration_images where _id = 5". DeleteImageById below runs the same delete
         * through a compiled statement.
         */
        @Deprecated
        public SqlDelightStatement DeleteImageById(long _id) {
            List<String> args = new ArrayList<>();
            StringBuilder sql = new StringBuilder()
                    .append("DELETE FROM asset_registration_images where _id = ")
                    .append(_id);
            return new SqlDelightStatement(sql.toString(), args.toArray(new String[args.size()]), Collections.<String>singleton(AssetRegistrationImagesModel.TABLE_NAME));
        }
    }

    /**
     * Compiled once for the given database. bind fills the one placeholder at index 1 and must be
     * called before each execution. The id is primitive, so NULL can never be bound.
     */
    final class DeleteImageById extends SqlDelightCompiledStatement.Delete {
        public DeleteImageById(SQLiteDatabase db) {
            super("asset_registration_images", db.compileStatement(""
                    + "DELETE FROM asset_registration_images where _id = ?"));
        }

        public void bind(long _id) {
            program.bindLong(1, _id);
        }
    }
}
