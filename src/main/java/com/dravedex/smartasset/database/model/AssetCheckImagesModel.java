/*
 * Describes the asset_check_images table, which links images to an asset check by its unique id
 * and tracks their upload and download state in flag columns. Factory builds SqlDelightStatement
 * queries for one image, for the images of one check, and for rows whose flags are still 0. Mapper
 * turns each returned row into an object through the factory's Creator. Marshal collects column
 * values into ContentValues. DeleteImageById compiles its delete once and takes the id through
 * bind.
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

public interface AssetCheckImagesModel {
  String TABLE_NAME = "asset_check_images";

  String _ID = "_id";

  String DATE = "date";

  String USER_ID = "user_id";

  String ASSET_CHECK_UNIQUE_ID = "asset_check_unique_id";

  String SUBSIDIARY_ID = "subsidiary_id";

  String IMAGE_NAME = "image_name";

  String IMAGE_UNIQUE_ID = "image_unique_id";

  String IS_NOT_FOUND_ON_SERVER = "is_not_found_on_server";

  String IS_IMAGE_DOWNLOADED = "is_image_downloaded";

  String IS_IMAGE_UPLOADED = "is_image_uploaded";

  String IS_UPLOADED = "is_uploaded";

  /**
   * SQLite generates _id and it cannot be NULL, which is why the accessor and Creator use a
   * primitive long. The four flag columns start at 0 when an insert leaves them out.
   */
  String CREATE_TABLE = ""
      + "CREATE TABLE asset_check_images (\r\n"
      + "    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n"
      + "    date TEXT,\r\n"
      + "    user_id INTEGER,\r\n"
      + "    asset_check_unique_id TEXT,\r\n"
      + "    subsidiary_id INTEGER,\r\n"
      + "    image_name TEXT,\r\n"
      + "    image_unique_id INTEGER,\r\n"
      + "    is_not_found_on_server INTEGER DEFAULT 0,\r\n"
      + "    is_image_downloaded INTEGER DEFAULT 0,\r\n"
      + "    is_image_uploaded INTEGER DEFAULT 0,\r\n"
      + "    is_uploaded INTEGER DEFAULT 0\r\n"
      + "    )";

  long _id();

  String date();

  Long user_id();

  String asset_check_unique_id();

  Long subsidiary_id();

  String image_name();

  Long image_unique_id();

  Long is_not_found_on_server();

  Long is_image_downloaded();

  Long is_image_uploaded();

  Long is_uploaded();

  interface Creator<T extends AssetCheckImagesModel> {
    T create(long _id, String date, Long user_id, String asset_check_unique_id,
        Long subsidiary_id, String image_name, Long image_unique_id, Long is_not_found_on_server,
        Long is_image_downloaded, Long is_image_uploaded, Long is_uploaded);
  }

  public static final class Marshal {
    protected final ContentValues contentValues;

    /**
     * With a copy, all eleven columns are written, _id included. An insert from these values
     * therefore carries the copy's id instead of letting AUTOINCREMENT choose one.
     */
    Marshal(AssetCheckImagesModel copy) {
      contentValues = new ContentValues();
      if (copy != null) {
        this._id(copy._id());
        this.date(copy.date());
        this.user_id(copy.user_id());
        this.asset_check_unique_id(copy.asset_check_unique_id());
        this.subsidiary_id(copy.subsidiary_id());
        this.image_name(copy.image_name());
        this.image_unique_id(copy.image_unique_id());
        this.is_not_found_on_server(copy.is_not_found_on_server());
        this.is_image_downloaded(copy.is_image_downloaded());
        this.is_image_uploaded(copy.is_image_uploaded());
        this.is_uploaded(copy.is_uploaded());
      }
    }

    public ContentValues asContentValues() {
      return contentValues;
    }

    /**
     * Because this takes a primitive long, a stored _id is never null. The other setters accept
     * null and store it as NULL.
     */
    public Marshal _id(long _id) {
      contentValues.put("_id", _id);
      return this;
    }

    public Marshal date(String date) {
      contentValues.put("date", date);
      return this;
    }

    public Marshal user_id(Long user_id) {
      contentValues.put("user_id", user_id);
      return this;
    }

    public Marshal asset_check_unique_id(String asset_check_unique_id) {
      contentValues.put("asset_check_unique_id", asset_check_unique_id);
      return this;
    }

    public Marshal subsidiary_id(Long subsidiary_id) {
      contentValues.put("subsidiary_id", subsidiary_id);
      return this;
    }

    public Marshal image_name(String image_name) {
      contentValues.put("image_name", image_name);
      return this;
    }

    public Marshal image_unique_id(Long image_unique_id) {
      contentValues.put("image_unique_id", image_unique_id);
      return this;
    }

    public Marshal is_not_found_on_server(Long is_not_found_on_server) {
      contentValues.put("is_not_found_on_server", is_not_found_on_server);
      return this;
    }

    public Marshal is_image_downloaded(Long is_image_downloaded) {
      contentValues.put("is_image_downloaded", is_image_downloaded);
      return this;
    }

    public Marshal is_image_uploaded(Long is_image_uploaded) {
      contentValues.put("is_image_uploaded", is_image_uploaded);
      return this;
    }

    public Marshal is_uploaded(Long is_uploaded) {
      contentValues.put("is_uploaded", is_uploaded);
      return this;
    }
  }

  public static final class Factory<T extends AssetCheckImagesModel> {
    public final Creator<T> creator;

    public Factory(Creator<T> creator) {
      this.creator = creator;
    }

    @Deprecated
    public Marshal marshal() {
      return new Marshal(null);
    }

    @Deprecated
    public Marshal marshal(AssetCheckImagesModel copy) {
      return new Marshal(copy);
    }

    public SqlDelightStatement SelectAll() {
      String sql = ""
          + "SELECT * FROM asset_check_images"
          ;

      return new SqlDelightStatement(sql, new String[0], Collections.<String>singleton("asset_check_images"));
    }

    /**
     * The id is concatenated into the SQL, so args stays empty: 42 gives where _id = 42.
     */
    public SqlDelightStatement SelectImageById(long _id) {
      List<String> args = new ArrayList<String>();
      String query = ""
          + "SELECT * FROM asset_check_images where _id = " + _id
          ;

      return new SqlDelightStatement(query, args.toArray(new String[args.size()]), Collections.<String>singleton("asset_check_images"));
    }

    /**
     * A non-null id becomes a numbered placeholder. As the first and only argument it yields ?1,
     * with args holding the id, so the text is bound rather than pasted in. A null id is written
     * as the literal null; = null is never true, so that call returns no rows.
     */
    public SqlDelightStatement SelectImagesByCheckUniqueId(String asset_check_unique_id) {
      List<String> args = new ArrayList<String>();
      StringBuilder query = new StringBuilder();
      query.append(""
          + "SELECT * FROM asset_check_images where asset_check_unique_id = ");
      if (asset_check_unique_id == null) {
        query.append("null");
      } else {
        query.append("?").append(args.size() + 1);
        args.add(asset_check_unique_id);
      }

      return new SqlDelightStatement(query.toString(), args.toArray(new String[args.size()]), Collections.<String>singleton("asset_check_images"));
    }

    /**
     * Only rows whose flag equals 0 match. A flag set to NULL through Marshal is not equal to 0
     * and is left out, as are rows with 1.
     */
    public SqlDelightStatement SelectNotUploadedImages() {
      String sql = ""
          + "SELECT * FROM asset_check_images where is_uploaded = 0"
          ;

      return new SqlDelightStatement(sql, new String[0], Collections.<String>singleton("asset_check_images"));
    }

    /**
     * is_image_uploaded is a separate column from is_uploaded, so a row can appear here but not in
     * SelectNotUploadedImages, or the reverse.
     */
    public SqlDelightStatement SelectNotUploadedImageFiles() {
      String sql = ""
          + "SELECT * FROM asset_check_images where is_image_uploaded = 0"
          ;

      return new SqlDelightStatement(sql, new String[0], Collections.<String>singleton("asset_check_images"));
    }

    /**
     * Both conditions must hold. A row with is_image_downloaded 0 but is_not_found_on_server 1 is
     * skipped.
     */
    public SqlDelightStatement SelectNotDownloadedImageFiles() {
      String sql = ""
          + "SELECT * FROM asset_check_images where is_image_downloaded = 0 AND is_not_found_on_server = 0"
          ;

      return new SqlDelightStatement(sql, new String[0], Collections.<String>singleton("asset_check_images"));
    }

    @Deprecated
    public SqlDelightStatement DeleteImageById(long _id) {
      List<String> args = new ArrayList<String>();
      String query = ""
          + "DELETE FROM asset_check_images where _id = " + _id
          ;

      return new SqlDelightStatement(query, args.toArray(new String[args.size()]), Collections.<String>singleton("asset_check_images"));
    }

    /**
     * Every select returns all columns in table order, so these mappers all read rows the same
     * way.
     */
    public Mapper<T> selectAllMapper() {
      return new Mapper<T>(this);
    }

    public Mapper<T> selectImageByIdMapper() {
      return new Mapper<T>(this);
    }

    public Mapper<T> selectImagesByCheckUniqueIdMapper() {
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
  }

  public static final class Mapper<T extends AssetCheckImagesModel> implements RowMapper<T> {
    private final Factory<T> assetCheckImagesModelFactory;

    public Mapper(Factory<T> assetCheckImagesModelFactory) {
      this.assetCheckImagesModelFactory = assetCheckImagesModelFactory;
    }

    @Override
    public T map(Cursor cursor) {
      // Column 0 is read without an isNull check because _id is NOT NULL. Indexes 1 to 10 follow
      // the CREATE_TABLE order and give null for SQL NULL, so the table's column order and
      // Creator's parameter order must stay matched.
      return assetCheckImagesModelFactory.creator.create(cursor.getLong(0),
          cursor.isNull(1) ? null : cursor.getString(1),
          cursor.isNull(2) ? null : cursor.getLong(2),
          cursor.isNull(3) ? null : cursor.getString(3),
          cursor.isNull(4) ? null : cursor.getLong(4),
          cursor.isNull(5) ? null : cursor.getString(5),
          cursor.isNull(6) ? null : cursor.getLong(6),
          cursor.isNull(7) ? null : cursor.getLong(7),
          cursor.isNull(8) ? null : cursor.getLong(8),
          cursor.isNull(9) ? null : cursor.getLong(9),
          cursor.isNull(10) ? null : cursor.getLong(10));
    }
  }

  public static final class DeleteImageById extends SqlDelightCompiledStatement.Delete {
    public DeleteImageById(SQLiteDatabase db) {
      super("asset_check_images", db.compileStatement(""
              + "DELETE FROM asset_check_images where _id = ?"
          )
      );
    }

    /**
     * Binds the id to placeholder 1 of the compiled delete held by the base class. Call it before
     * each run.
     */
    public void bind(long _id) {
      program.bindLong(1, _id);
    }
  }
}
