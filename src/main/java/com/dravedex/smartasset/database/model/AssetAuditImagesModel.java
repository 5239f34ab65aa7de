/*
 * Describes the asset_audit_images table for SQLDelight. Each row links one image, by name and
 * numeric unique id, to an audit's string unique id, with integer flags that default to 0. The
 * flags track upload of the row, upload and download of the image file, and absence on the server.
 * Factory builds SELECT * statements, and each paired mapper method returns a Mapper that rebuilds
 * models through the Creator given to the Factory. Marshal turns a model, or single fields, into
 * ContentValues, and DeleteImageById is a compiled delete bound to one row id.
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

public interface AssetAuditImagesModel {
  String TABLE_NAME = "asset_audit_images";

  String _ID = "_id";

  String ASSET_AUDIT_UNIQUE_ID = "asset_audit_unique_id";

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
   * SELECT * returns the columns in this order, which is the order Mapper reads them by index.
   * image_unique_id is INTEGER here and maps to a Long.
   */
  String CREATE_TABLE = "CREATE TABLE asset_audit_images (\r\n"
      + "    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n"
      + "    asset_audit_unique_id TEXT,\r\n"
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

  String asset_audit_unique_id();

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
   * The parameters follow column order, so Mapper can pass cursor values by position. Nullable
   * columns use String or Long, so SQL NULL arrives as null.
   */
  interface Creator<T extends AssetAuditImagesModel> {
    T create(long _id, String asset_audit_unique_id, String date, Long user_id, Long subsidiary_id,
        String image_name, Long image_unique_id, Long is_not_found_on_server,
        Long is_image_downloaded, Long is_image_uploaded, Long is_uploaded);
  }

  final class Mapper<T extends AssetAuditImagesModel> implements RowMapper<T> {
    private final Factory<T> assetAuditImagesModelFactory;

    public Mapper(Factory<T> assetAuditImagesModelFactory) {
      this.assetAuditImagesModelFactory = assetAuditImagesModelFactory;
    }

    @Override
    public T map(Cursor cursor) {
      // Index 0 is the NOT NULL _id and is read without a check. Every other index calls isNull
      // first, so an empty cell becomes null instead of a value read from it.
      return assetAuditImagesModelFactory.creator.create(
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

  final class Marshal {
    protected final ContentValues contentValues = new ContentValues();

    /**
     * A non-null copy sets all eleven columns, _id included, so the result describes that exact
     * row. If it is used for an insert, it reuses the copy's _id.
     */
    Marshal(AssetAuditImagesModel copy) {
      if (copy != null) {
        _id(copy._id());
        asset_audit_unique_id(copy.asset_audit_unique_id());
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

    /**
     * Returns the field itself, so setter calls made later on this Marshal still change the
     * returned ContentValues.
     */
    public ContentValues asContentValues() {
      return contentValues;
    }

    public Marshal _id(long _id) {
      contentValues.put(_ID, _id);
      return this;
    }

    public Marshal asset_audit_unique_id(String asset_audit_unique_id) {
      contentValues.put(ASSET_AUDIT_UNIQUE_ID, asset_audit_unique_id);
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

  /**
   * Holds the Creator that every Mapper it returns uses. The marshal methods are deprecated, but
   * they still build a Marshal either empty or from a model.
   */
  final class Factory<T extends AssetAuditImagesModel> {
    public final Creator<T> creator;

    public Factory(Creator<T> creator) {
      this.creator = creator;
    }

    @Deprecated
    public Marshal marshal() {
      return new Marshal(null);
    }

    @Deprecated
    public Marshal marshal(AssetAuditImagesModel copy) {
      return new Marshal(copy);
    }

    /**
     * Returns every row with no filter and no ORDER BY, so row order is whatever SQLite yields.
     */
    public SqlDelightStatement SelectAll() {
      String sql = "SELECT * FROM asset_audit_images";

      return new SqlDelightStatement(sql, new String[0], Collections.singleton(TABLE_NAME));
    }

    public SqlDelightStatement SelectImagesByAuditUniqueId(String _asset_audit_unique_id) {
      List<String> args = new ArrayList<String>();

      StringBuilder sqlBuilder = new StringBuilder();
      sqlBuilder.append("SELECT * FROM asset_audit_images where asset_audit_unique_id = ");

      // A null id emits asset_audit_unique_id = null, which is never true in SQL, so no rows
      // match. Any other id is bound to ?1.
      if (_asset_audit_unique_id == null) {
        sqlBuilder.append("null");
      } else {
        sqlBuilder.append('?').append(args.size() + 1);
        args.add(_asset_audit_unique_id);
      }

      return new SqlDelightStatement(sqlBuilder.toString(), args.toArray(new String[args.size()]),
          Collections.singleton(TABLE_NAME));
    }

    /**
     * Picks rows whose record is not yet uploaded. A NULL is_uploaded does not equal 0, so such a
     * row is skipped.
     */
    public SqlDelightStatement SelectNotUploadedImages() {
      String sql = "SELECT * FROM asset_audit_images where is_uploaded = 0";

      return new SqlDelightStatement(sql, new String[0], Collections.singleton(TABLE_NAME));
    }

    /**
     * Checks only is_image_uploaded, separately from is_uploaded, so a row can be pending in one
     * of these sets and not in the other.
     */
    public SqlDelightStatement SelectNotUploadedImageFiles() {
      String sql = "SELECT * FROM asset_audit_images where is_image_uploaded = 0";

      return new SqlDelightStatement(sql, new String[0], Collections.singleton(TABLE_NAME));
    }

    /**
     * Both flags must be exactly 0, so a row flagged as not found on the server drops out of the
     * download set.
     */
    public SqlDelightStatement SelectNotDownloadedImageFiles() {
      String sql = "SELECT * FROM asset_audit_images where is_image_downloaded = 0 AND is_not_found_on_server = 0";

      return new SqlDelightStatement(sql, new String[0], Collections.singleton(TABLE_NAME));
    }

    public SqlDelightStatement SelectImageById(long param1) {
      List<String> args = new ArrayList<String>();

      StringBuilder sqlBuilder = new StringBuilder();
      sqlBuilder.append("SELECT * FROM asset_audit_images where _id = ");

      // The long is added as digits rather than bound, so args stays empty. For example, param1 42
      // gives "where _id = 42".
      sqlBuilder.append(param1);

      return new SqlDelightStatement(sqlBuilder.toString(), args.toArray(new String[args.size()]),
          Collections.singleton(TABLE_NAME));
    }

    /**
     * Builds the same delete as text with the id written in. The DeleteImageById class below does
     * the same job as a compiled statement with the id bound.
     */
    @Deprecated
    public SqlDelightStatement DeleteImageById(long param1) {
      List<String> args = new ArrayList<String>();

      StringBuilder sqlBuilder = new StringBuilder();
      sqlBuilder.append("DELETE FROM asset_audit_images where _id = ");

      sqlBuilder.append(param1);

      return new SqlDelightStatement(sqlBuilder.toString(), args.toArray(new String[args.size()]),
          Collections.singleton(TABLE_NAME));
    }

    /**
     * All six mapper methods return the same kind of Mapper, because every query selects all
     * columns in table order.
     */
    public Mapper<T> selectAllMapper() {
      return new Mapper<>(this);
    }

    public Mapper<T> selectImagesByAuditUniqueIdMapper() {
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

    public Mapper<T> selectImageByIdMapper() {
      return new Mapper<>(this);
    }
  }

  /**
   * Compiles the delete once against the given database so it can be bound and run again and
   * again. The table name is kept next to the compiled program.
   */
  final class DeleteImageById extends SqlDelightCompiledStatement.Delete {
    public DeleteImageById(SQLiteDatabase database) {
      super("asset_audit_images", database.compileStatement("DELETE FROM asset_audit_images where _id = ?"));
    }

    /**
     * Binds the row id to index 1, SQLite's first parameter. A compiled program keeps its last
     * binding, so call this before each run.
     */
    public void bind(long param1) {
      program.bindLong(1, param1);
    }
  }
}
