/*
 * Describes the time_tables table for SQLDelight-style access, with its schema, column names, read
 * accessors and read/write helpers. Factory.SelectAll builds a per-subsidiary query, and the
 * Mapper from selectAllMapper converts each row by calling the Factory's Creator with the seven
 * columns in table order. Marshal collects values into ContentValues for writes. Mapper and
 * Creator both rely on the column order declared in CREATE_TABLE.
 */
package com.dravedex.smartasset.database.model.maintenance;

import android.content.ContentValues;
import android.database.Cursor;

import com.squareup.sqldelight.RowMapper;
import com.squareup.sqldelight.SqlDelightStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public interface TimeTablesModel {
  String TABLE_NAME = "time_tables";

  String SCHEDULE_ID = "schedule_id";

  String SUBSIDIARY_ID = "subsidiary_id";

  String USER_ID = "user_id";

  String ASSET_ID = "asset_id";

  String DATE = "date";

  String CREATE_BY = "create_by";

  String CREATE_DATE = "create_date";

  /**
   * A row is unique over the five-column combination of schedule, subsidiary, user, asset and
   * date, so inserting that same combination twice violates the constraint. In SQLite, NULLs count
   * as distinct in such a constraint.
   */
  String CREATE_TABLE = "CREATE TABLE time_tables (\r\n"
      + "    schedule_id INTEGER,\r\n"
      + "    subsidiary_id INTEGER,\r\n"
      + "    user_id INTEGER,\r\n"
      + "    asset_id INTEGER,\r\n"
      + "    date TEXT,\r\n"
      + "    create_by INTEGER,\r\n"
      + "    create_date TEXT,\r\n"
      + "    unique (schedule_id, subsidiary_id, user_id, asset_id, date)\r\n"
      + ")";

  Long schedule_id();

  Long subsidiary_id();

  Long user_id();

  Long asset_id();

  String date();

  Long create_by();

  String create_date();

  interface Creator<T extends TimeTablesModel> {
    T create(Long schedule_id, Long subsidiary_id, Long user_id, Long asset_id, String date,
        Long create_by, String create_date);
  }

  final class Mapper<T extends TimeTablesModel> implements RowMapper<T> {
    private final Factory<T> timeTablesModelFactory;

    public Mapper(Factory<T> timeTablesModelFactory) {
      this.timeTablesModelFactory = timeTablesModelFactory;
    }

    @Override
    public T map(Cursor cursor) {
      // Indexes 0 to 6 match CREATE_TABLE order. A null check precedes each read so that SQL NULL
      // reaches the Creator as Java null.
      return timeTablesModelFactory.creator.create(cursor.isNull(0) ? null : cursor.getLong(0),
      cursor.isNull(1) ? null : cursor.getLong(1),
      cursor.isNull(2) ? null : cursor.getLong(2),
      cursor.isNull(3) ? null : cursor.getLong(3),
      cursor.isNull(4) ? null : cursor.getString(4),
      cursor.isNull(5) ? null : cursor.getLong(5),
      cursor.isNull(6) ? null : cursor.getString(6));
    }
  }

  final class Marshal {
    /**
     * Shared by all setters and returned as is by asContentValues.
     */
    protected final ContentValues contentValues = new ContentValues();

    /**
     * A null copy leaves the map empty. A non-null copy puts all seven columns, writing SQL NULL
     * for any null field.
     */
    Marshal(TimeTablesModel copy) {
      if (copy != null) {
        schedule_id(copy.schedule_id());
        subsidiary_id(copy.subsidiary_id());
        user_id(copy.user_id());
        asset_id(copy.asset_id());
        date(copy.date());
        create_by(copy.create_by());
        create_date(copy.create_date());
      }
    }

    public ContentValues asContentValues() {
      return contentValues;
    }

    public Marshal schedule_id(Long schedule_id) {
      contentValues.put(SCHEDULE_ID, schedule_id);
      return this;
    }

    public Marshal subsidiary_id(Long subsidiary_id) {
      contentValues.put(SUBSIDIARY_ID, subsidiary_id);
      return this;
    }

    public Marshal user_id(Long user_id) {
      contentValues.put(USER_ID, user_id);
      return this;
    }

    public Marshal asset_id(Long asset_id) {
      contentValues.put(ASSET_ID, asset_id);
      return this;
    }

    public Marshal date(String date) {
      contentValues.put(DATE, date);
      return this;
    }

    public Marshal create_by(Long create_by) {
      contentValues.put(CREATE_BY, create_by);
      return this;
    }

    public Marshal create_date(String create_date) {
      contentValues.put(CREATE_DATE, create_date);
      return this;
    }
  }

  final class Factory<T extends TimeTablesModel> {
    public final Creator<T> creator;

    public Factory(Creator<T> creator) {
      this.creator = creator;
    }

    @Deprecated
    public Marshal marshal() {
      return new Marshal(null);
    }

    @Deprecated
    public Marshal marshal(TimeTablesModel copy_time_tables) {
      return new Marshal(copy_time_tables);
    }

    /**
     * The id is appended into the SQL text rather than bound, so args stays empty. For 7 the
     * result is "SELECT * FROM time_tables WHERE subsidiary_id = 7 ORDER BY date DESC".
     */
    public SqlDelightStatement SelectAll(Long subsidiary_id) {
      List<String> args = new ArrayList<>();
      StringBuilder sql = new StringBuilder("SELECT * FROM time_tables ");
      sql.append("WHERE subsidiary_id = ");
      if (subsidiary_id == null) sql.append("null");
      else sql.append(subsidiary_id);
      // The leading space separates the clause from the number appended just before it.
      sql.append(" ORDER BY date DESC");

      // The singleton table set marks time_tables as the table whose changes affect this query.
      return new SqlDelightStatement(sql.toString(), args.toArray(new String[args.size()]), Collections.<String>singleton("time_tables"));
    }

    public Mapper<T> selectAllMapper() {
      return new Mapper<T>(this);
    }
  }
}
