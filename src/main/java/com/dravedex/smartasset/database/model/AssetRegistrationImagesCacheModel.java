/*
 * Describes the asset_registration_images_cache table. It holds the same eleven columns as
 * asset_registration_images, except that image_unique_id is stored as TEXT. Factory keeps the
 * Creator that turns a row into T, offers an all-rows query sorted by date with its Mapper, and
 * builds a delete by registration id as SQL text. DeleteByUniqueId performs the same delete
 * through a compiled statement with a bound value, and Marshal fills ContentValues for writes.
 * Reading rows assumes SELECT * returns columns in CREATE_TABLE order.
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
public interface AssetRegistrationImagesCacheModel {
    String TABLE_NAME = "asset_registration_images_cache";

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
     * SQLite assigns _id when an insert leaves it out, and AUTOINCREMENT keeps ids from being
     * handed out again. The four status columns start at 0 only when an insert omits them; an
     * explicit null written through Marshal is stored as NULL.
     */
    String CREATE_TABLE = "CREATE TABLE asset_registration_images_cache (\r\n"
            + "    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n"
            + "    asset_registration_unique_id TEXT,\r\n"
            + "    date TEXT,\r\n"
            + "    user_id INTEGER,\r\n"
            + "    subsidiary_id INTEGER,\r\n"
            + "    image_name TEXT,\r\n"
            + "    image_unique_id TEXT,\r\n"
            + "    is_not_found_on_server INTEGER DEFAULT 0,\r\n"
            + "    is_image_downloaded INTEGER DEFAULT 0,\r\n"
            + "    is_image_uploaded INTEGER DEFAULT 0,\r\n"
            + "    is_uploaded INTEGER DEFAULT 0\r\n"
            + ")";

    /**
     * Primitive because the column is NOT NULL. Every other accessor is boxed, so a NULL column
     * can come back as null.
     */
    long _id();

    String asset_registration_unique_id();

    String date();

    Long user_id();

    Long subsidiary_id();

    String image_name();

    String image_unique_id();

    Long is_not_found_on_server();

    Long is_image_downloaded();

    Long is_image_uploaded();

    Long is_uploaded();

    interface Creator<T extends AssetRegistrationImagesCacheModel> {
        T create(long _id, String asset_registration_unique_id,
                 String date, Long user_id, Long subsidiary_id, String image_name,
                 String image_unique_id, Long is_not_found_on_server, Long is_image_downloaded,
                 Long is_image_uploaded, Long is_uploaded);
    }

    /**
     * Maps columns 0 to 10 by position. Column 0 is read with getLong and no null check, since the
     * primary key cannot be NULL. Every other column becomes null when the cursor holds NULL, and
     * index 6 is read as a String to match its TEXT type.
     */
    final class Mapper<T extends AssetRegistrationImagesCacheModel> implements RowMapper<T> {
        private final Factory<T> assetRegistrationImagesCacheModelFactory;

        public Mapper(Factory<T> assetRegistrationImagesCacheModelFactory) {
            this.assetRegistrationImagesCacheModelFactory = assetRegistrationImagesCacheModelFactory;
        }

        @Override
        public T map(Cursor cursor) {
            return assetRegistrationImagesCacheModelFactory.creator.create(
                    cursor.getLong(0),
                    cursor.isNull(1) ? null : cursor.getString(1),
                    cursor.isNull(2) ? null : cursor.getString(2),
                    cursor.isNull(3) ? null : cursor.getLong(3),
                    cursor.isNull(4) ? null : cursor.getLong(4),
                    cursor.isNull(5) ? null : cursor.getString(5),
                    cursor.isNull(6) ? null : cursor.getString(6),
                    cursor.isNull(7) ? null : cursor.getLong(7),
                    cursor.isNull(8) ? null : cursor.getLong(8),
                    cursor.isNull(9) ? null : cursor.getLong(9),
                    cursor.isNull(10) ? null : cursor.getLong(10)
            );
        }
    }

    /**
     * A chainable builder over one ContentValues. Each setter stores one column under its name
     * constant, and repeating a setter replaces the earlier value.
     */
    final class Marshal {
        protected final ContentValues contentValues = new ContentValues();

        /**
         * With a copy, all eleven columns are written, _id included, so inserting these values
         * unchanged reuses that id, which the primary key allows only once. A null copy starts
         * empty.
         */
        Marshal(AssetRegistrationImagesCacheModel copy) {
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

        /**
         * Takes a primitive, so unlike the other setters it can never store NULL.
         */
        public Marshal _id(long _id) {
            contentValues.put(AssetRegistrationImagesCacheModel._ID, _id);
            return this;
        }

        public Marshal asset_registration_unique_id(String asset_registration_unique_id) {
            contentValues.put(AssetRegistrationImagesCacheModel.ASSET_REGISTRATION_UNIQUE_ID, asset_registration_unique_id);
            return this;
        }

        public Marshal date(String date) {
            contentValues.put(AssetRegistrationImagesCacheModel.DATE, date);
            return this;
        }

        public Marshal user_id(Long user_id) {
            contentValues.put(AssetRegistrationImagesCacheModel.USER_ID, user_id);
            return this;
        }

        public Marshal subsidiary_id(Long subsidiary_id) {
            contentValues.put(AssetRegistrationImagesCacheModel.SUBSIDIARY_ID, subsidiary_id);
            return this;
        }

        public Marshal image_name(String image_name) {
            contentValues.put(AssetRegistrationImagesCacheModel.IMAGE_NAME, image_name);
            return this;
        }

        public Marshal image_unique_id(String image_unique_id) {
            contentValues.put(AssetRegistrationImagesCacheModel.IMAGE_UNIQUE_ID, image_unique_id);
            return this;
        }

        public Marshal is_not_found_on_server(Long is_not_found_on_server) {
            contentValues.put(AssetRegistrationImagesCacheModel.IS_NOT_FOUND_ON_SERVER, is_not_found_on_server);
            return this;
        }

        public Marshal is_image_downloaded(Long is_image_downloaded) {
            contentValues.put(AssetRegistrationImagesCacheModel.IS_IMAGE_DOWNLOADED, is_image_downloaded);
            return this;
        }

        public Marshal is_image_uploaded(Long is_image_uploaded) {
            contentValues.put(AssetRegistrationImagesCacheModel.IS_IMAGE_UPLOADED, is_image_uploaded);
            return this;
        }

        public Marshal is_uploaded(Long is_uploaded) {
            contentValues.put(AssetRegistrationImagesCacheModel.IS_UPLOADED, is_uploaded);
            return this;
        }
    }

    /**
     * Shares one Creator with every Mapper it hands out. Each statement it returns names this
     * table as the only one it touches.
     */
    final class Factory<T extends AssetRegistrationImagesCacheModel> {
        public final Creator<T> creator;

        public Factory(Creator<T> creator) {
            this.creator = creator;
        }

        @Deprecated
        public Marshal marshal() {
            return new Marshal(null);
        }

        @Deprecated
        public Marshal marshal(AssetRegistrationImagesCacheModel copy) {
            return new Marshal(copy);
        }

        /**
         * ORDER BY date compares the TEXT column character by character. Rows follow time order
         * only when dates are stored in a form such as yyyy-MM-dd HH:mm:ss, whose text order
         * matches time order.
         */
        public SqlDelightStatement SelectAll() {
            String sql = ""
                    + "SELECT * FROM asset_registration_images_cache "
                    + "ORDER BY date";
            return new SqlDelightStatement(sql, new String[0], Collections.<String>singleton(AssetRegistrationImagesCacheModel.TABLE_NAME));
        }

        public Mapper<T> selectAllMapper() {
            return new Mapper<T>(this);
        }

        /**
         * A non-null id becomes the numbered placeholder ?1 and is added to args. For example,
         * "r-1" gives "... WHERE asset_registration_unique_id = ?1" with args {"r-1"}. A null id
         * is written as the literal null, which matches no row.
         */
        @Deprecated
        public SqlDelightStatement DeleteByUniqueId(String asset_registration_unique_id) {
            List<String> args = new ArrayList<>();
            StringBuilder sql = new StringBuilder()
                    .append("DELETE FROM asset_registration_images_cache ")
                    .append("WHERE asset_registration_unique_id = ");
            if (asset_registration_unique_id == null) {
                sql.append("null");
            } else {
                sql.append('?').append(1);
                args.add(asset_registration_unique_id);
            }
            return new SqlDelightStatement(sql.toString(), args.toArray(new String[args.size()]), Collections.<String>singleton(AssetRegistrationImagesCacheModel.TABLE_NAME));
        }
    }

    /**
     * Compiled once per database. bind must be called before each execution to fill the single ?
     * at index 1, and a null value binds NULL, which deletes nothing.
     */
    final class DeleteByUniqueId extends SqlDelightCompiledStatement.Delete {
        public DeleteByUniqueId(SQLiteDatabase db) {
            super("asset_registration_images_cache", db.compileStatement(""
                    + "DELETE FROM asset_registration_images_cache "
                    + "WHERE asset_registration_unique_id = ?"));
        }

        public void bind(String asset_registration_unique_id) {
            if (asset_registration_unique_id == null) {
                program.bindNull(1);
            } else {
                program.bindString(1, asset_registration_unique_id);
            }
        }
    }
}
