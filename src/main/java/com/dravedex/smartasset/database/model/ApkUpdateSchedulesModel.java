/*
 * Describes the apk_update_schedules table for SQLDelight, with column names, CREATE TABLE, typed
 * accessors and query builders. Reads go through Factory. Its statements name the table that a
 * reactive query watches, and its Mapper turns each cursor row into a model through the Creator
 * the Factory holds. Writes go the other way: Marshal copies values into ContentValues, keyed by
 * the column constants.
 */
package com.dravedex.smartasset.database.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.squareup.sqldelight.RowMapper;
import com.squareup.sqldelight.SqlDelightStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public interface ApkUpdateSchedulesModel {
  String TABLE_NAME = "apk_update_schedules";

  String _ID = "_id";

  String VERSION_NAME = "version_name";

  String SCHEDULE_DATE = "schedule_date";

  String CHANGE_LOG = "change_log";

  String UPDATE_DATE = "update_date";

  String UPDATED = "updated";

  /**
   * The queries use SELECT *, so this column order sets the cursor indexes that Mapper reads.
   * Because updated defaults to 0, a new row counts as pending for SelectAll.
   */
  String CREATE_TABLE = "CREATE TABLE "+TABLE_NAME+" (\r\n"
      + "    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n"
      + "    version_name TEXT,\r\n"
      + "    schedule_date TEXT,\r\n"
      + "    change_log TEXT,\r\n"
      + "    update_date TEXT,\r\n"
      + "    updated INTEGER DEFAULT 0\r\n"
      + ")";

  long _id();

  String version_name();

  String schedule_date();

  String change_log();

  String update_date();

  Long updated();

  interface Creator<T extends ApkUpdateSchedulesModel> {
    T create(long _id, String version_name, String schedule_date, String change_log,
        String update_date, Long updated);
  }

  final class Mapper<T extends ApkUpdateSchedulesModel> implements RowMapper<T> {
    private final Factory<T> apkUpdateSchedulesModelFactory;

    public Mapper(Factory<T> apkUpdateSchedulesModelFactory) {
      this.apkUpdateSchedulesModelFactory = apkUpdateSchedulesModelFactory;
    }

    @Override
    public T map(Cursor cursor) {
      // Reads each column by position. Index 0 is _id, read as a primitive long. Each other column
      // becomes null when its cell is SQL NULL, so a NULL updated gives a null Long rather than 0.
      return apkUpdateSchedulesModelFactory.creator.create(
          cursor.getLong(0),
          cursor.isNull(1) ? null : cursor.getString(1),
          cursor.isNull(2) ? null : cursor.getString(2),
          cursor.isNull(3) ? null : cursor.getString(3),
          cursor.isNull(4) ? null : cursor.getString(4),
          cursor.isNull(5) ? null : cursor.getLong(5)
      );
    }
  }

  final class Marshal {
    protected final ContentValues contentValues = new ContentValues();

    /**
     * A null copy leaves the ContentValues empty, so only the setters called afterwards are
     * written. A non-null copy carries its _id, which then sets the key explicitly.
     */
    Marshal(ApkUpdateSchedulesModel copy) {
      if (copy != null) {
        _id(copy._id());
        version_name(copy.version_name());
        schedule_date(copy.schedule_date());
        change_log(copy.change_log());
        update_date(copy.update_date());
        updated(copy.updated());
      }
    }

    public ContentValues asContentValues() {
      return contentValues;
    }

    public Marshal _id(long _id) {
      contentValues.put(_ID, _id);
      return this;
    }

    public Marshal version_name(String version_name) {
      contentValues.put(VERSION_NAME, version_name);
      return this;
    }

    public Marshal schedule_date(String schedule_date) {
      contentValues.put(SCHEDULE_DATE, schedule_date);
      return this;
    }

    public Marshal change_log(String change_log) {
      contentValues.put(CHANGE_LOG, change_log);
      return this;
    }

    public Marshal update_date(String update_date) {
      contentValues.put(UPDATE_DATE, update_date);
      return this;
    }

    public Marshal updated(Long updated) {
      contentValues.put(UPDATED, updated);
      return this;
    }
  }

  final class Factory<T extends ApkUpdateSchedulesModel> {
    public final Creator<T> creator;

    public Factory(Creator<T> creator) {
      this.creator = creator;
    }

    @Deprecated
    public Marshal marshal() {
      return new Marshal(null);
    }

    @Deprecated
    public Marshal marshal(ApkUpdateSchedulesModel copy) {
      return new Marshal(copy);
    }

    /**
     * Returns only rows where updated = 0, newest schedule_date first. Rows with a NULL updated
     * are left out, because NULL = 0 is not true in SQL. Dates compare as TEXT.
     */
    public SqlDelightStatement SelectAll() {
      String sql = "SELECT * FROM apk_update_schedules WHERE updated = 0 ORDER BY schedule_date DESC";

      return new SqlDelightStatement(sql, new String[0], Collections.singleton(TABLE_NAME));
    }

    public SqlDelightStatement SelectByVersionName(String _version_name) {
      List<String> args = new ArrayList<String>();

      StringBuilder sqlBuilder = new StringBuilder();
      sqlBuilder.append("SELECT * FROM apk_update_schedules WHERE version_name = ");

      // A null name puts the literal null into the SQL. Since version_name = null is never true,
      // the statement then matches no rows.
      if (_version_name == null) {
        sqlBuilder.append("null");
      } else {
        // With the list empty, args.size() + 1 gives the numbered placeholder ?1, and the name is
        // bound as its only argument.
        sqlBuilder.append('?').append(args.size() + 1);
        args.add(_version_name);
      }

      sqlBuilder.append(" ORDER BY schedule_date DESC");

      return new SqlDelightStatement(sqlBuilder.toString(), args.toArray(new String[args.size()]),
          Collections.singleton(TABLE_NAME));
    }

    /**
     * Both mapper methods return a new Mapper over this factory, because both queries select every
     * column in table order.
     */
    public Mapper<T> selectAllMapper() {
      return new Mapper<>(this);
    }

    public Mapper<T> selectByVersionNameMapper() {
      return new Mapper<>(this);
    }
  }
}
