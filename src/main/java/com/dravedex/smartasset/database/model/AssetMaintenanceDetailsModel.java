/*
 * Defines the asset_maintenance_details table and the code that reads and writes its rows. Factory
 * builds two SELECT statements, and both return only rows with is_uploaded = 0. Mapper turns each
 * cursor row into a T through the Factory's Creator, and Marshal gathers column values into
 * ContentValues for an insert or update. Unlike the other tables here, _id is an autoincrementing
 * primary key, so it is a primitive long throughout and never null. Mapper reads the 20 columns by
 * position, so it depends on the column order in CREATE_TABLE.
 */
package com.dravedex.smartasset.database.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.squareup.sqldelight.RowMapper;
import com.squareup.sqldelight.SqlDelightStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public interface AssetMaintenanceDetailsModel {
  String TABLE_NAME = "asset_maintenance_details";
  String _ID= "_id";
  String SUBSIDIARY_ID = "subsidiary_id";
  String ASSET_MAINTENANCE_DETAIL_ID= "asset_maintenance_detail_id";
  String ASSET_MAINTENANCE_ID = "asset_maintenance_id";
  String STEP_ID= "step_id";
  String STEP_CHOICE_ID = "step_choice_id";
  String ANSWER= "answer";
  String DATE= "date";
  String CODE= "code";
  String ASSET_ID = "asset_id";
  String ASSET_CONDITION_ID= "asset_condition_id";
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
   * SQLite assigns _id when an insert omits it, and is_uploaded falls back to 0 when left out;
   * times, dates and GPS coordinates are all stored as TEXT.
   */
  String CREATE_TABLE = "CREATE TABLE asset_maintenance_details (\r\n"
      + "    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n"
      + "    subsidiary_id INTEGER,\r\n"
      + "    asset_maintenance_detail_id TEXT,\r\n"
      + "    asset_maintenance_id TEXT,\r\n"
      + "    step_id INTEGER,\r\n"
      + "    step_choice_id INTEGER,\r\n"
      + "    answer TEXT,\r\n"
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
   * Primitive because the column is NOT NULL PRIMARY KEY; every other accessor is boxed so a SQL
   * NULL can come back as null.
   */
  long _id();

  Long subsidiary_id();

  String asset_maintenance_detail_id();

  String asset_maintenance_id();

  Long step_id();

  Long step_choice_id();

  String answer();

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

  /**
   * Both Factory queries select only rows where this is 0.
   */
  Long is_uploaded();

  /**
   * Takes all 20 columns in table order; Mapper calls it once per cursor row.
   */
  interface Creator<T extends AssetMaintenanceDetailsModel> {
    T create(long _id, Long subsidiary_id, String asset_maintenance_detail_id,
             String asset_maintenance_id, Long step_id, Long step_choice_id,
             String answer, String date, String code,
             Long asset_id, Long asset_condition_id, Long zone_id,
             Long user_id, Long schedule_id, String begin_time,
             String complete_time, String gps_latitude,
             String gps_longitude, String remarks, Long is_uploaded);
  }

  final class Factory<T extends AssetMaintenanceDetailsModel> {
    public final Creator<T> creator;

    public Factory(Creator<T> creator) {
      this.creator = creator;
    }

    /** Prepare an insert or update of AssetMaintenanceDetails */
    @Deprecated
    public Marshal marshal() {
      return new Marshal(null);
    }

    /** Prepare an insert or update of AssetMaintenanceDetails */
    @Deprecated
    public Marshal marshal(AssetMaintenanceDetailsModel copy) {
      return new Marshal(copy);
    }

    /**
     * The name aside, this returns only rows with is_uploaded = 0, newest first by date; as date
     * is TEXT, DESC orders by string comparison, not by parsed time.
     */
    public SqlDelightStatement SelectAll() {
      List<String> args = new ArrayList<String>();
      StringBuilder query = new StringBuilder();
      query.append("SELECT * FROM asset_maintenance_details");
      // The trailing space keeps the next append from joining 0 and ORDER into one token.
      query.append(" WHERE is_uploaded = 0 ");
      query.append("ORDER BY date DESC");

      // No value is bound, so args is always empty; the singleton names the one table the
      // statement reads.
      return new SqlDelightStatement(query.toString(), args.toArray(new String[args.size()]),
          Collections.<String>singleton("asset_maintenance_details"));
    }

    public SqlDelightStatement SelectNotUploadedAssetMaintenanceDetail() {
      List<String> args = new ArrayList<String>();
      StringBuilder query = new StringBuilder();
      query.append("SELECT * FROM asset_maintenance_details");
      // Same filter as SelectAll but with no ORDER BY, so rows come back in whatever order SQLite
      // yields.
      query.append(" WHERE is_uploaded = 0");

      return new SqlDelightStatement(query.toString(), args.toArray(new String[args.size()]),
              Collections.<String>singleton("asset_maintenance_details"));
    }

    /**
     * Each returns a new Mapper over this Factory, since both queries select all columns in table
     * order.
     */
    public Mapper<T> selectAllMapper() {
      return new Mapper<T>(this);
    }

    public Mapper<T> selectNotUploadedAssetMaintenanceDetailMapper() {
      return new Mapper<T>(this);
    }
  }

  final class Mapper<T extends AssetMaintenanceDetailsModel> implements RowMapper<T> {
    private final Factory<T> assetMaintenanceDetailsModelFactory;

    public Mapper(Factory<T> assetMaintenanceDetailsModelFactory) {
      this.assetMaintenanceDetailsModelFactory = assetMaintenanceDetailsModelFactory;
    }

    @Override
    public T map(Cursor cursor) {
      // Columns 0 to 19 are read by position in CREATE_TABLE order, so a column added or moved
      // there must be matched here; column 0 skips the isNull check because _id is NOT NULL, while
      // the rest keep a SQL NULL as null.
      return assetMaintenanceDetailsModelFactory.creator.create(
          cursor.getLong(0),
          cursor.isNull(1) ? null : cursor.getLong(1),
          cursor.isNull(2) ? null : cursor.getString(2),
          cursor.isNull(3) ? null : cursor.getString(3),
          cursor.isNull(4) ? null : cursor.getLong(4),
          cursor.isNull(5) ? null : cursor.getLong(5),
          cursor.isNull(6) ? null : cursor.getString(6),
          cursor.isNull(7) ? null : cursor.getString(7),
          cursor.isNull(8) ? null : cursor.getString(8),
          cursor.isNull(9) ? null : cursor.getLong(9),
          cursor.isNull(10) ? null : cursor.getLong(10),
          cursor.isNull(11) ? null : cursor.getLong(11),
          cursor.isNull(12) ? null : cursor.getLong(12),
          cursor.isNull(13) ? null : cursor.getLong(13),
          cursor.isNull(14) ? null : cursor.getString(14),
          cursor.isNull(15) ? null : cursor.getString(15),
          cursor.isNull(16) ? null : cursor.getString(16),
          cursor.isNull(17) ? null : cursor.getString(17),
          cursor.isNull(18) ? null : cursor.getString(18),
          cursor.isNull(19) ? null : cursor.getLong(19)
      );
    }
  }

  final class Marshal {
    /**
     * Owned by this Marshal and filled by the setters; it starts empty, so only columns that were
     * put are written.
     */
    protected final ContentValues contentValues = new ContentValues();

    /**
     * A non-null copy sets all 20 columns including _id, so inserting the result reuses the copy's
     * key instead of letting SQLite assign one, and a null is_uploaded is written as NULL rather
     * than the default 0.
     */
    Marshal(AssetMaintenanceDetailsModel copy) {
      if (copy != null) {
        _id(copy._id());
        subsidiary_id(copy.subsidiary_id());
        asset_maintenance_detail_id(copy.asset_maintenance_detail_id());
        asset_maintenance_id(copy.asset_maintenance_id());
        step_id(copy.step_id());
        step_choice_id(copy.step_choice_id());
        answer(copy.answer());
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
     * Returns the field itself, so setters called afterwards still change what the caller holds.
     */
    public ContentValues asContentValues() {
      return contentValues;
    }

    /**
     * Takes a primitive long, so this setter can set _id but never clear it to NULL; with no copy
     * and no call here, an insert gets an autoincremented _id.
     */
    public Marshal _id(long _id) {
      contentValues.put("_id", _id);
      return this;
    }

    public Marshal subsidiary_id(Long subsidiary_id) {
      contentValues.put("subsidiary_id", subsidiary_id);
      return this;
    }

    public Marshal asset_maintenance_detail_id(String asset_maintenance_detail_id) {
      contentValues.put("asset_maintenance_detail_id", asset_maintenance_detail_id);
      return this;
    }

    public Marshal asset_maintenance_id(String asset_maintenance_id) {
      contentValues.put("asset_maintenance_id", asset_maintenance_id);
      return this;
    }

    public Marshal step_id(Long step_id) {
      contentValues.put("step_id", step_id);
      return this;
    }

    public Marshal step_choice_id(Long step_choice_id) {
      contentValues.put("step_choice_id", step_choice_id);
      return this;
    }

    public Marshal answer(String answer) {
      contentValues.put("answer", answer);
      return this;
    }

    public Marshal date(String date) {
      contentValues.put("date", date);
      return this;
    }

    public Marshal code(String code) {
      contentValues.put("code", code);
      return this;
    }

    public Marshal asset_id(Long asset_id) {
      contentValues.put("asset_id", asset_id);
      return this;
    }

    public Marshal asset_condition_id(Long asset_condition_id) {
      contentValues.put("asset_condition_id", asset_condition_id);
      return this;
    }

    public Marshal zone_id(Long zone_id) {
      contentValues.put("zone_id", zone_id);
      return this;
    }

    public Marshal user_id(Long user_id) {
      contentValues.put("user_id", user_id);
      return this;
    }

    public Marshal schedule_id(Long schedule_id) {
      contentValues.put("schedule_id", schedule_id);
      return this;
    }

    public Marshal begin_time(String begin_time) {
      contentValues.put("begin_time", begin_time);
      return this;
    }

    public Marshal complete_time(String complete_time) {
      contentValues.put("complete_time", complete_time);
      return this;
    }

    public Marshal gps_latitude(String gps_latitude) {
      contentValues.put("gps_latitude", gps_latitude);
      return this;
    }

    public Marshal gps_longitude(String gps_longitude) {
      contentValues.put("gps_longitude", gps_longitude);
      return this;
    }

    public Marshal remarks(String remarks) {
      contentValues.put("remarks", remarks);
      return this;
    }

    /**
     * Any value other than 0, including null, keeps the row out of both Factory queries, since
     * their filter is is_uploaded = 0.
     */
    public Marshal is_uploaded(Long is_uploaded) {
      contentValues.put("is_uploaded", is_uploaded);
      return this;
    }

  }

}
