/*
 * Describes the asset_maintenances SQLite table and how its rows are read and written.
 * CREATE_TABLE and the column constants define the schema, and Factory builds four SELECT
 * statements. Mapper turns each cursor row into a model through the Factory's Creator, and Marshal
 * gathers column values into ContentValues. Every query selects *, so one Mapper reads them all by
 * the positions fixed in CREATE_TABLE. Three of the four queries keep only rows with is_uploaded =
 * 0, while SelectMaintenanceByUniqueId matches on the id alone.
 */
package com.dravedex.smartasset.database.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.squareup.sqldelight.RowMapper;
import com.squareup.sqldelight.SqlDelightStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public interface AssetMaintenancesModel {
  String TABLE_NAME = "asset_maintenances";

  String _ID = "_id";

  String SUBSIDIARY_ID = "subsidiary_id";

  String ASSET_MAINTENANCE_ID = "asset_maintenance_id";

  String PROCEDURE_ID = "procedure_id";

  String NUMBER = "number";

  String DOCUMENT_STATUS_ID = "document_status_id";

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

  String IS_SCANNED = "is_scanned";

  String IS_UPLOADED = "is_uploaded";

  /**
   * Mapper.map reads by these positions, from _id at 0 to is_uploaded at 19. The "--" text after
   * asset_maintenance_id is an SQL comment inside the string and does not affect the table.
   * is_scanned and is_uploaded take DEFAULT 0 only when an insert omits them.
   */
  String CREATE_TABLE = "CREATE TABLE asset_maintenances (\r\n"
      + "    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n"
      + "    subsidiary_id INTEGER,\r\n"
      + "    asset_maintenance_id TEXT, --unique Id\r\n"
      + "    procedure_id INTEGER,\r\n"
      + "    number TEXT,\r\n"
      + "    document_status_id INTEGER,\r\n"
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
      + "    is_scanned INTEGER DEFAULT 0,\r\n"
      + "    is_uploaded INTEGER DEFAULT 0\r\n"
      + ")";

  /**
   * _id is the only primitive accessor, matching the NOT NULL primary key. Every other column may
   * be NULL and comes back boxed or as a String.
   */
  long _id();

  Long subsidiary_id();

  String asset_maintenance_id();

  Long procedure_id();

  String number();

  Long document_status_id();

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

  Long is_scanned();

  Long is_uploaded();

  /**
   * Receives the 20 column values in table order. Mapper calls it once per row, so the
   * implementation decides the concrete type every query returns.
   */
  interface Creator<T extends AssetMaintenancesModel> {
    T create(long _id, Long subsidiary_id, String asset_maintenance_id,
        Long procedure_id, String number, Long document_status_id,
        String date, String code, Long asset_id,
        Long asset_condition_id, Long zone_id, Long user_id,
        Long schedule_id, String begin_time, String complete_time,
        String gps_latitude, String gps_longitude, String remarks,
        Long is_scanned, Long is_uploaded);
  }

  final class Factory<T extends AssetMaintenancesModel> {
    /**
     * Mapper reads this Creator through the Factory every time it maps a row.
     */
    public final Creator<T> creator;

    public Factory(Creator<T> creator) {
      this.creator = creator;
    }

    /**
     * Returns only rows with is_uploaded = 0, not the whole table, newest date first. Because date
     * is TEXT, the rows are ordered by string comparison, which follows time only if the stored
     * format sorts that way.
     */
    public SqlDelightStatement SelectAll() {
      String _sql = ""
          + "SELECT * FROM asset_maintenances WHERE is_uploaded = 0 ORDER BY date DESC";
      return new SqlDelightStatement(_sql, new String[0],
          Collections.<String>singleton("asset_maintenances"));
    }

    /**
     * Uses the same filter as SelectAll but has no ORDER BY, so the row order is not defined.
     */
    public SqlDelightStatement SelectNotUploadedAssetMaintenanceHeader() {
      String _sql = ""
          + "SELECT * FROM asset_maintenances WHERE is_uploaded = 0";
      return new SqlDelightStatement(_sql, new String[0],
          Collections.<String>singleton("asset_maintenances"));
    }

    /**
     * For example, subsidiary_id 3, asset_id 7 and procedure_id null give "WHERE subsidiary_id = 3
     * AND asset_id = 7 AND procedure_id = null AND is_uploaded = 0". That matches no rows, because
     * a comparison with null is never true. A Long prints as plain digits, so no quoting is added.
     */
    public SqlDelightStatement SelectMaintenanceByAssetIdAndProcedureId(Long subsidiary_id, Long asset_id, Long procedure_id) {
      // The numeric ids are written straight into the query; null becomes a literal null
      StringBuilder query = new StringBuilder();
      query.append("SELECT * FROM asset_maintenances WHERE subsidiary_id = ");
      if (subsidiary_id == null) {
        query.append("null");
      } else {
        query.append(subsidiary_id);
      }
      query.append(" AND asset_id = ");
      if (asset_id == null) {
        query.append("null");
      } else {
        query.append(asset_id);
      }
      query.append(" AND procedure_id = ");
      if (procedure_id == null) {
        query.append("null");
      } else {
        query.append(procedure_id);
      }
      query.append(" AND is_uploaded = 0");
      // No arguments are bound, since every value is already in the SQL text.
      return new SqlDelightStatement(query.toString(), new String[0],
          Collections.<String>singleton("asset_maintenances"));
    }

    /**
     * Unlike the other three queries, this one does not filter on is_uploaded, so it also finds
     * rows already marked as uploaded.
     */
    public SqlDelightStatement SelectMaintenanceByUniqueId(String asset_maintenance_id) {
      List<String> args = new ArrayList<>();
      StringBuilder query = new StringBuilder();
      query.append("SELECT * FROM asset_maintenances WHERE asset_maintenance_id = ");
      // A null id is written as a literal null instead of a bound argument
      if (asset_maintenance_id == null) {
        // A comparison with null is never true in SQL, so a null id returns no rows.
        query.append("null");
      } else {
        // '?' followed by the int 1 gives the numbered parameter ?1. For an id "m-5", args becomes
        // ["m-5"].
        query.append('?');
        query.append(1);
        args.add(asset_maintenance_id);
      }
      return new SqlDelightStatement(query.toString(), args.toArray(new String[args.size()]),
          Collections.<String>singleton("asset_maintenances"));
    }

    /**
     * Starts an empty Marshal, so only the columns set afterwards appear in the ContentValues.
     */
    @Deprecated
    public Marshal marshal() {
      return new Marshal(null);
    }

    /**
     * Pre-fills every column from copy, _id included. An insert made from it keeps that id instead
     * of taking one from AUTOINCREMENT, and an update made from it also writes _id.
     */
    @Deprecated
    public Marshal marshal(AssetMaintenancesModel copy) {
      return new Marshal(copy);
    }

    /**
     * All four mapper methods return equivalent Mappers over this Factory, because every query
     * selects all columns.
     */
    public Mapper<T> selectAllMapper() {
      return new Mapper<>(this);
    }

    public Mapper<T> selectNotUploadedAssetMaintenanceHeaderMapper() {
      return new Mapper<>(this);
    }

    public Mapper<T> selectMaintenanceByAssetIdAndProcedureIdMapper() {
      return new Mapper<>(this);
    }

    public Mapper<T> selectMaintenanceByUniqueIdMapper() {
      return new Mapper<>(this);
    }
  }

  /**
   * Maps the cursor's current row by column index. The cursor must come from a SELECT * on this
   * table.
   */
  final class Mapper<T extends AssetMaintenancesModel> implements RowMapper<T> {
    private final Factory<T> assetMaintenancesModelFactory;

    public Mapper(Factory<T> assetMaintenancesModelFactory) {
      this.assetMaintenancesModelFactory = assetMaintenancesModelFactory;
    }

    @Override
    public T map(Cursor cursor) {
      // Only column 0 skips the isNull check, because _id is NOT NULL. The others turn SQL NULL
      // into Java null, so a row with no procedure_id passes null as the fourth argument.
      return assetMaintenancesModelFactory.creator.create(
          cursor.getLong(0),
          cursor.isNull(1) ? null : cursor.getLong(1),
          cursor.isNull(2) ? null : cursor.getString(2),
          cursor.isNull(3) ? null : cursor.getLong(3),
          cursor.isNull(4) ? null : cursor.getString(4),
          cursor.isNull(5) ? null : cursor.getLong(5),
          cursor.isNull(6) ? null : cursor.getString(6),
          cursor.isNull(7) ? null : cursor.getString(7),
          cursor.isNull(8) ? null : cursor.getLong(8),
          cursor.isNull(9) ? null : cursor.getLong(9),
          cursor.isNull(10) ? null : cursor.getLong(10),
          cursor.isNull(11) ? null : cursor.getLong(11),
          cursor.isNull(12) ? null : cursor.getLong(12),
          cursor.isNull(13) ? null : cursor.getString(13),
          cursor.isNull(14) ? null : cursor.getString(14),
          cursor.isNull(15) ? null : cursor.getString(15),
          cursor.isNull(16) ? null : cursor.getString(16),
          cursor.isNull(17) ? null : cursor.getString(17),
          cursor.isNull(18) ? null : cursor.getLong(18),
          cursor.isNull(19) ? null : cursor.getLong(19)
      );
    }
  }

  /**
   * Collects column values into one ContentValues map for an insert or update. Each setter
   * overwrites its key and returns this for chaining.
   */
  final class Marshal {
    /**
     * A key that was never set is absent, leaving the column at its DEFAULT on insert or unchanged
     * on update. A key set to null writes NULL.
     */
    protected final ContentValues contentValues = new ContentValues();

    /**
     * Package-private, so code outside this package obtains a Marshal from Factory.marshal. A null
     * copy leaves the map empty.
     */
    Marshal(AssetMaintenancesModel copy) {
      if (copy != null) {
        _id(copy._id());
        subsidiary_id(copy.subsidiary_id());
        asset_maintenance_id(copy.asset_maintenance_id());
        procedure_id(copy.procedure_id());
        number(copy.number());
        document_status_id(copy.document_status_id());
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
        is_scanned(copy.is_scanned());
        is_uploaded(copy.is_uploaded());
      }
    }

    /**
     * Returns the live map rather than a copy, so later setter calls still change what the caller
     * holds.
     */
    public ContentValues asContentValues() {
      return contentValues;
    }

    public Marshal _id(long _id) {
      contentValues.put(AssetMaintenancesModel._ID, _id);
      return this;
    }

    public Marshal subsidiary_id(Long subsidiary_id) {
      contentValues.put(AssetMaintenancesModel.SUBSIDIARY_ID, subsidiary_id);
      return this;
    }

    public Marshal asset_maintenance_id(String asset_maintenance_id) {
      contentValues.put(AssetMaintenancesModel.ASSET_MAINTENANCE_ID, asset_maintenance_id);
      return this;
    }

    public Marshal procedure_id(Long procedure_id) {
      contentValues.put(AssetMaintenancesModel.PROCEDURE_ID, procedure_id);
      return this;
    }

    public Marshal number(String number) {
      contentValues.put(AssetMaintenancesModel.NUMBER, number);
      return this;
    }

    public Marshal document_status_id(Long document_status_id) {
      contentValues.put(AssetMaintenancesModel.DOCUMENT_STATUS_ID, document_status_id);
      return this;
    }

    public Marshal date(String date) {
      contentValues.put(AssetMaintenancesModel.DATE, date);
      return this;
    }

    public Marshal code(String code) {
      contentValues.put(AssetMaintenancesModel.CODE, code);
      return this;
    }

    public Marshal asset_id(Long asset_id) {
      contentValues.put(AssetMaintenancesModel.ASSET_ID, asset_id);
      return this;
    }

    public Marshal asset_condition_id(Long asset_condition_id) {
      contentValues.put(AssetMaintenancesModel.ASSET_CONDITION_ID, asset_condition_id);
      return this;
    }

    public Marshal zone_id(Long zone_id) {
      contentValues.put(AssetMaintenancesModel.ZONE_ID, zone_id);
      return this;
    }

    public Marshal user_id(Long user_id) {
      contentValues.put(AssetMaintenancesModel.USER_ID, user_id);
      return this;
    }

    public Marshal schedule_id(Long schedule_id) {
      contentValues.put(AssetMaintenancesModel.SCHEDULE_ID, schedule_id);
      return this;
    }

    public Marshal begin_time(String begin_time) {
      contentValues.put(AssetMaintenancesModel.BEGIN_TIME, begin_time);
      return this;
    }

    public Marshal complete_time(String complete_time) {
      contentValues.put(AssetMaintenancesModel.COMPLETE_TIME, complete_time);
      return this;
    }

    public Marshal gps_latitude(String gps_latitude) {
      contentValues.put(AssetMaintenancesModel.GPS_LATITUDE, gps_latitude);
      return this;
    }

    public Marshal gps_longitude(String gps_longitude) {
      contentValues.put(AssetMaintenancesModel.GPS_LONGITUDE, gps_longitude);
      return this;
    }

    public Marshal remarks(String remarks) {
      contentValues.put(AssetMaintenancesModel.REMARKS, remarks);
      return this;
    }

    public Marshal is_scanned(Long is_scanned) {
      contentValues.put(AssetMaintenancesModel.IS_SCANNED, is_scanned);
      return this;
    }

    /**
     * Storing null here hides the row from the three queries that test is_uploaded = 0.
     */
    public Marshal is_uploaded(Long is_uploaded) {
      contentValues.put(AssetMaintenancesModel.IS_UPLOADED, is_uploaded);
      return this;
    }
  }
}
