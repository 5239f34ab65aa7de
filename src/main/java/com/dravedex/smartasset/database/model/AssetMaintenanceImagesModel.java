/*
 * Describes the asset_maintenance_images SQLite table and how its rows are read and written.
 * CREATE_TABLE and the column-name constants define the schema, and Factory builds the SELECT
 * statements. Mapper turns each cursor row into a model through the Creator held by the Factory,
 * and Marshal gathers column values into ContentValues for writes. Every query selects *, so one
 * Mapper layout serves all four, and it relies on the columns keeping the order given in
 * CREATE_TABLE.
 */
package com.dravedex.smartasset.database.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.squareup.sqldelight.RowMapper;
import com.squareup.sqldelight.SqlDelightStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public interface AssetMaintenanceImagesModel {
  /**
   * The table name is also written as a literal inside every query and in each statement's table
   * set, so a rename has to change all of them.
   */
  String TABLE_NAME = "asset_maintenance_images";

  String _ID = "_id";

  String SUBSIDIARY_ID = "subsidiary_id";

  String ASSET_MAINTENANCE_IMAGE_ID = "asset_maintenance_image_id";

  String ASSET_MAINTENANCE_ID = "asset_maintenance_id";

  String IMAGE_NAME = "image_name";

  String IMAGE_UNIQUE_ID = "image_unique_id";

  String IS_NOT_FOUND_ON_SERVER = "is_not_found_on_server";

  String IS_IMAGE_DOWNLOADED = "is_image_downloaded";

  String IS_IMAGE_UPLOADED = "is_image_uploaded";

  String DATE = "date";

  String CODE = "code";

  String ASSET_ID = "asset_id";

  String ASSET_CONDITION_ID = "asset_condition_id";

  String ZONE_ID = "zone_id";

  String USER_ID = "user_id";

  String SCHEDULE_ID = "schedule_id";

  String BEGIN_TIME = "begin_time";

  String COMPLETE_TIME = "complete_time";

  String GPS_LATITUDE = "gps_latitude";

  String GPS_LONGITUDE = "gps_longitude";

  String REMARKS = "remarks";

  String IS_UPLOADED = "is_uploaded";

  /**
   * This column order fixes the indexes Mapper.map reads, from _id at 0 to is_uploaded at 21, and
   * adding or moving a column shifts every later index. The four DEFAULT 0 flags get that value
   * only when an insert leaves the column out.
   */
  String CREATE_TABLE = "CREATE TABLE asset_maintenance_images (\r\n"
      + "    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n"
      + "    subsidiary_id INTEGER,\r\n"
      + "    asset_maintenance_image_id TEXT,\r\n"
      + "    asset_maintenance_id TEXT,\r\n"
      + "    image_name TEXT,\r\n"
      + "    image_unique_id INTEGER,\r\n"
      + "    is_not_found_on_server INTEGER DEFAULT 0,\r\n"
      + "    is_image_downloaded INTEGER DEFAULT 0,\r\n"
      + "    is_image_uploaded INTEGER DEFAULT 0,\r\n"
      + "    date TEXT,\r\n"
      + "    code TEXT,\r\n"
      + "    asset_id INTEGER,\r\n"
      + "    asset_condition_id INTEGER,\r\n"
      + "    zone_id INTEGER,\r\n"
      + "    user_id INTEGER,\r\n"
      + "    schedule_id INTEGER,\r\n"
      + "    begin_time TEXT,\r\n"
      + "    complete_time TEXT,\r\n"
      + "    gps_latitude TEXT,\r\n"
      + "    gps_longitude TEXT,\r\n"
      + "    remarks TEXT,\r\n"
      + "    is_uploaded INTEGER DEFAULT 0\r\n"
      + ")";

  /**
   * _id is the only primitive accessor, matching the NOT NULL primary key. Every other column may
   * hold NULL, so it comes back as a boxed Long or a String.
   */
  long _id();

  Long subsidiary_id();

  String asset_maintenance_image_id();

  String asset_maintenance_id();

  String image_name();

  Long image_unique_id();

  /**
   * Flag columns are stored as INTEGER and returned as Long. The queries below only ever compare
   * them with 0.
   */
  Long is_not_found_on_server();

  Long is_image_downloaded();

  Long is_image_uploaded();

  String date();

  String code();

  Long asset_id();

  Long asset_condition_id();

  Long zone_id();

  Long user_id();

  Long schedule_id();

  String begin_time();

  String complete_time();

  String gps_latitude();

  String gps_longitude();

  String remarks();

  Long is_uploaded();

  /**
   * Receives all 22 column values in table order. Mapper calls it once per row, so the
   * implementation decides which concrete type the queries return.
   */
  interface Creator<T extends AssetMaintenanceImagesModel> {
    T create(long _id, Long subsidiary_id, String asset_maintenance_image_id,
        String asset_maintenance_id, String image_name,
        Long image_unique_id, Long is_not_found_on_server,
        Long is_image_downloaded, Long is_image_uploaded, String date,
        String code, Long asset_id, Long asset_condition_id,
        Long zone_id, Long user_id, Long schedule_id,
        String begin_time, String complete_time,
        String gps_latitude, String gps_longitude, String remarks,
        Long is_uploaded);
  }

  /**
   * Holds the Creator and hands out statements and mappers. Each Mapper it returns keeps a
   * reference back to this Factory to reach the Creator.
   */
  final class Factory<T extends AssetMaintenanceImagesModel> {
    public final Creator<T> creator;

    public Factory(Creator<T> creator) {
      this.creator = creator;
    }

    /**
     * No WHERE clause and no ORDER BY, so the rows come back in whatever order SQLite produces.
     */
    public SqlDelightStatement SelectAll() {
      String _sql = ""
          + "SELECT * FROM asset_maintenance_images";
      // The argument array is empty because the query has no placeholders. The singleton set names
      // the one table the statement reads.
      return new SqlDelightStatement(_sql, new String[0],
          Collections.<String>singleton("asset_maintenance_images"));
    }

    /**
     * For a non-null id, for example "m-5", the query ends in "= ?1" and args is ["m-5"].
     */
    public SqlDelightStatement SelectImagesByMaintenanceUniqueId(String asset_maintenance_id) {
      List<String> args = new ArrayList<>();
      StringBuilder query = new StringBuilder();
      query.append("SELECT * FROM asset_maintenance_images where asset_maintenance_id = ");
      // A null id is written as a literal null instead of a bound argument
      if (asset_maintenance_id == null) {
        // A comparison with null is never true in SQL, so this branch returns no rows.
        query.append("null");
      } else {
        // Appending '?' and then the int 1 yields ?1, SQLite's numbered parameter, which binds to
        // args[0].
        query.append('?');
        query.append(1);
        args.add(asset_maintenance_id);
      }
      return new SqlDelightStatement(query.toString(), args.toArray(new String[args.size()]),
          Collections.<String>singleton("asset_maintenance_images"));
    }

    /**
     * Only rows whose is_uploaded equals 0 match. A row holding NULL there does not match.
     */
    public SqlDelightStatement SelectNotUploadedImages() {
      String _sql = ""
          + "SELECT * FROM asset_maintenance_images where is_uploaded = 0";
      return new SqlDelightStatement(_sql, new String[0],
          Collections.<String>singleton("asset_maintenance_images"));
    }

    /**
     * Tests the separate is_image_uploaded flag, so a row can appear here and not in
     * SelectNotUploadedImages, or the other way round.
     */
    public SqlDelightStatement SelectNotUploadedImageFiles() {
      String _sql = ""
          + "SELECT * FROM asset_maintenance_images where is_image_uploaded = 0";
      return new SqlDelightStatement(_sql, new String[0],
          Collections.<String>singleton("asset_maintenance_images"));
    }

    /**
     * Starts an empty Marshal, so only the columns set afterwards end up in the ContentValues.
     */
    @Deprecated
    public Marshal marshal() {
      return new Marshal(null);
    }

    /**
     * Pre-fills every column from copy, _id included. An insert built from it therefore reuses
     * that id instead of taking one from AUTOINCREMENT.
     */
    @Deprecated
    public Marshal marshal(AssetMaintenanceImagesModel copy) {
      return new Marshal(copy);
    }

    /**
     * All four mapper methods return equivalent Mappers over this Factory, because every query
     * selects the same columns.
     */
    public Mapper<T> selectAllMapper() {
      return new Mapper<>(this);
    }

    public Mapper<T> selectImagesByMaintenanceUniqueIdMapper() {
      return new Mapper<>(this);
    }

    public Mapper<T> selectNotUploadedImagesMapper() {
      return new Mapper<>(this);
    }

    public Mapper<T> selectNotUploadedImageFilesMapper() {
      return new Mapper<>(this);
    }
  }

  /**
   * Maps the cursor's current row by column index. The cursor must come from a SELECT * on this
   * table.
   */
  final class Mapper<T extends AssetMaintenanceImagesModel> implements RowMapper<T> {
    private final Factory<T> assetMaintenanceImagesModelFactory;

    public Mapper(Factory<T> assetMaintenanceImagesModelFactory) {
      this.assetMaintenanceImagesModelFactory = assetMaintenanceImagesModelFactory;
    }

    @Override
    public T map(Cursor cursor) {
      // Column 0 is read without a null check because _id is NOT NULL. Every other column goes
      // through isNull first, so an SQL NULL reaches the Creator as Java null.
      return assetMaintenanceImagesModelFactory.creator.create(
          cursor.getLong(0),
          cursor.isNull(1) ? null : cursor.getLong(1),
          cursor.isNull(2) ? null : cursor.getString(2),
          cursor.isNull(3) ? null : cursor.getString(3),
          cursor.isNull(4) ? null : cursor.getString(4),
          cursor.isNull(5) ? null : cursor.getLong(5),
          cursor.isNull(6) ? null : cursor.getLong(6),
          cursor.isNull(7) ? null : cursor.getLong(7),
          cursor.isNull(8) ? null : cursor.getLong(8),
          cursor.isNull(9) ? null : cursor.getString(9),
          cursor.isNull(10) ? null : cursor.getString(10),
          cursor.isNull(11) ? null : cursor.getLong(11),
          cursor.isNull(12) ? null : cursor.getLong(12),
          cursor.isNull(13) ? null : cursor.getLong(13),
          cursor.isNull(14) ? null : cursor.getLong(14),
          cursor.isNull(15) ? null : cursor.getLong(15),
          cursor.isNull(16) ? null : cursor.getString(16),
          cursor.isNull(17) ? null : cursor.getString(17),
          cursor.isNull(18) ? null : cursor.getString(18),
          cursor.isNull(19) ? null : cursor.getString(19),
          cursor.isNull(20) ? null : cursor.getString(20),
          cursor.isNull(21) ? null : cursor.getLong(21)
      );
    }
  }

  /**
   * Collects column values into one ContentValues map for an insert or update. Each setter
   * overwrites its key and returns this, so calls can be chained.
   */
  final class Marshal {
    /**
     * A key that was never set is absent from the map, which leaves that column at its DEFAULT on
     * insert or unchanged on update. A key set to null writes NULL.
     */
    protected final ContentValues contentValues = new ContentValues();

    /**
     * Package-private, so code outside this package gets a Marshal from Factory.marshal. A null
     * copy leaves the map empty.
     */
    Marshal(AssetMaintenanceImagesModel copy) {
      if (copy != null) {
        _id(copy._id());
        subsidiary_id(copy.subsidiary_id());
        asset_maintenance_image_id(copy.asset_maintenance_image_id());
        asset_maintenance_id(copy.asset_maintenance_id());
        image_name(copy.image_name());
        image_unique_id(copy.image_unique_id());
        is_not_found_on_server(copy.is_not_found_on_server());
        is_image_downloaded(copy.is_image_downloaded());
        is_image_uploaded(copy.is_image_uploaded());
        date(copy.date());
        code(copy.code());
        asset_id(copy.asset_id());
        asset_condition_id(copy.asset_condition_id());
        zone_id(copy.zone_id());
        user_id(copy.user_id());
        schedule_id(copy.schedule_id());
        begin_time(copy.begin_time());
        complete_time(copy.complete_time());
        gps_latitude(copy.gps_latitude());
        gps_longitude(copy.gps_longitude());
        remarks(copy.remarks());
        is_uploaded(copy.is_uploaded());
      }
    }

    /**
     * Returns the live map, not a copy, so setter calls made later still change what the caller
     * holds.
     */
    public ContentValues asContentValues() {
      return contentValues;
    }

    public Marshal _id(long _id) {
      contentValues.put(AssetMaintenanceImagesModel._ID, _id);
      return this;
    }

    public Marshal subsidiary_id(Long subsidiary_id) {
      contentValues.put(AssetMaintenanceImagesModel.SUBSIDIARY_ID, subsidiary_id);
      return this;
    }

    public Marshal asset_maintenance_image_id(String asset_maintenance_image_id) {
      contentValues.put(AssetMaintenanceImagesModel.ASSET_MAINTENANCE_IMAGE_ID, asset_maintenance_image_id);
      return this;
    }

    public Marshal asset_maintenance_id(String asset_maintenance_id) {
      contentValues.put(AssetMaintenanceImagesModel.ASSET_MAINTENANCE_ID, asset_maintenance_id);
      return this;
    }

    public Marshal image_name(String image_name) {
      contentValues.put(AssetMaintenanceImagesModel.IMAGE_NAME, image_name);
      return this;
    }

    public Marshal image_unique_id(Long image_unique_id) {
      contentValues.put(AssetMaintenanceImagesModel.IMAGE_UNIQUE_ID, image_unique_id);
      return this;
    }

    public Marshal is_not_found_on_server(Long is_not_found_on_server) {
      contentValues.put(AssetMaintenanceImagesModel.IS_NOT_FOUND_ON_SERVER, is_not_found_on_server);
      return this;
    }

    public Marshal is_image_downloaded(Long is_image_downloaded) {
      contentValues.put(AssetMaintenanceImagesModel.IS_IMAGE_DOWNLOADED, is_image_downloaded);
      return this;
    }

    /**
     * Storing null here keeps the row out of SelectNotUploadedImageFiles, whose test is
     * is_image_uploaded = 0.
     */
    public Marshal is_image_uploaded(Long is_image_uploaded) {
      contentValues.put(AssetMaintenanceImagesModel.IS_IMAGE_UPLOADED, is_image_uploaded);
      return this;
    }

    public Marshal date(String date) {
      contentValues.put(AssetMaintenanceImagesModel.DATE, date);
      return this;
    }

    public Marshal code(String code) {
      contentValues.put(AssetMaintenanceImagesModel.CODE, code);
      return this;
    }

    public Marshal asset_id(Long asset_id) {
      contentValues.put(AssetMaintenanceImagesModel.ASSET_ID, asset_id);
      return this;
    }

    public Marshal asset_condition_id(Long asset_condition_id) {
      contentValues.put(AssetMaintenanceImagesModel.ASSET_CONDITION_ID, asset_condition_id);
      return this;
    }

    public Marshal zone_id(Long zone_id) {
      contentValues.put(AssetMaintenanceImagesModel.ZONE_ID, zone_id);
      return this;
    }

    public Marshal user_id(Long user_id) {
      contentValues.put(AssetMaintenanceImagesModel.USER_ID, user_id);
      return this;
    }

    public Marshal schedule_id(Long schedule_id) {
      contentValues.put(AssetMaintenanceImagesModel.SCHEDULE_ID, schedule_id);
      return this;
    }

    public Marshal begin_time(String begin_time) {
      contentValues.put(AssetMaintenanceImagesModel.BEGIN_TIME, begin_time);
      return this;
    }

    public Marshal complete_time(String complete_time) {
      contentValues.put(AssetMaintenanceImagesModel.COMPLETE_TIME, complete_time);
      return this;
    }

    public Marshal gps_latitude(String gps_latitude) {
      contentValues.put(AssetMaintenanceImagesModel.GPS_LATITUDE, gps_latitude);
      return this;
    }

    public Marshal gps_longitude(String gps_longitude) {
      contentValues.put(AssetMaintenanceImagesModel.GPS_LONGITUDE, gps_longitude);
      return this;
    }

    public Marshal remarks(String remarks) {
      contentValues.put(AssetMaintenanceImagesModel.REMARKS, remarks);
      return this;
    }

    /**
     * Storing null here keeps the row out of SelectNotUploadedImages, whose test is is_uploaded =
     * 0.
     */
    public Marshal is_uploaded(Long is_uploaded) {
      contentValues.put(AssetMaintenanceImagesModel.IS_UPLOADED, is_uploaded);
      return this;
    }
  }
}
