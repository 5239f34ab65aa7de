/*
 * Describes the steps table for SQLDelight-style access: its schema text, column names, the read
 * accessors a row type must provide, and helpers to read and write rows. Factory.SelectAll yields
 * the query, and the Mapper from selectAllMapper turns each cursor row into a T by passing the ten
 * columns, in table order, to the Factory's Creator. Marshal goes the other way and collects
 * column values into ContentValues for an insert or update. Both directions depend on the column
 * order in CREATE_TABLE.
 */
package com.dravedex.smartasset.database.model.maintenance;

import android.content.ContentValues;
import android.database.Cursor;

import com.squareup.sqldelight.RowMapper;
import com.squareup.sqldelight.SqlDelightStatement;

import java.util.Collections;

public interface StepsModel {
  String TABLE_NAME = "steps";

  String _ID = "_id";

  String SUBSIDIARY_ID = "subsidiary_id";

  String TITLE = "title";

  String DESCRIPTION = "description";

  String STEP_TYPE_ID = "step_type_id";

  String IS_DELETED = "is_deleted";

  String CREATE_DATE = "create_date";

  String CREATE_BY = "create_by";

  String UPDATE_DATE = "update_date";

  String UPDATE_BY = "update_by";

  /**
   * There is no primary key; uniqueness is on the (_id, subsidiary_id) pair, so the same _id may
   * appear once per subsidiary. is_deleted becomes 0 when an insert omits it, and the dates are
   * kept as TEXT.
   */
  String CREATE_TABLE = "CREATE TABLE steps (\r\n"
      + "    _id INTEGER,\r\n"
      + "    subsidiary_id INTEGER,\r\n"
      + "    title TEXT,\r\n"
      + "    description TEXT,\r\n"
      + "    step_type_id INTEGER,\r\n"
      + "    is_deleted INTEGER DEFAULT 0,\r\n"
      + "    create_date TEXT,\r\n"
      + "    create_by INTEGER,\r\n"
      + "    update_date TEXT,\r\n"
      + "    update_by INTEGER,\r\n"
      + "    unique (_id, subsidiary_id)\r\n"
      + ")";

  Long _id();

  Long subsidiary_id();

  String title();

  String description();

  Long step_type_id();

  Long is_deleted();

  String create_date();

  Long create_by();

  String update_date();

  Long update_by();

  /**
   * Implemented by the concrete row type; the parameter order matches the column order that Mapper
   * reads.
   */
  interface Creator<T extends StepsModel> {
    T create(Long _id, Long subsidiary_id, String title, String description, Long step_type_id,
        Long is_deleted, String create_date, Long create_by, String update_date, Long update_by);
  }

  final class Mapper<T extends StepsModel> implements RowMapper<T> {
    private final Factory<T> stepsModelFactory;

    public Mapper(Factory<T> stepsModelFactory) {
      this.stepsModelFactory = stepsModelFactory;
    }

    @Override
    public T map(Cursor cursor) {
      // Indexes 0 to 9 follow CREATE_TABLE order, so this only fits SELECT * or a projection in
      // that order. The isNull checks keep SQL NULL as Java null instead of letting getLong or
      // getString produce a value.
      return stepsModelFactory.creator.create(cursor.isNull(0) ? null : cursor.getLong(0),
      cursor.isNull(1) ? null : cursor.getLong(1),
      cursor.isNull(2) ? null : cursor.getString(2),
      cursor.isNull(3) ? null : cursor.getString(3),
      cursor.isNull(4) ? null : cursor.getLong(4),
      cursor.isNull(5) ? null : cursor.getLong(5),
      cursor.isNull(6) ? null : cursor.getString(6),
      cursor.isNull(7) ? null : cursor.getLong(7),
      cursor.isNull(8) ? null : cursor.getString(8),
      cursor.isNull(9) ? null : cursor.getLong(9));
    }
  }

  final class Marshal {
    /**
     * Every setter writes into this one map, and asContentValues returns it directly, so later
     * setter calls also change a map already handed out.
     */
    protected final ContentValues contentValues = new ContentValues();

    /**
     * With a null copy the map starts empty, and only the columns later set are written. With a
     * copy, all ten columns are put, including nulls, and a put null writes SQL NULL.
     */
    Marshal(StepsModel copy) {
      if (copy != null) {
        _id(copy._id());
        subsidiary_id(copy.subsidiary_id());
        title(copy.title());
        description(copy.description());
        step_type_id(copy.step_type_id());
        is_deleted(copy.is_deleted());
        create_date(copy.create_date());
        create_by(copy.create_by());
        update_date(copy.update_date());
        update_by(copy.update_by());
      }
    }

    public ContentValues asContentValues() {
      return contentValues;
    }

    /**
     * Each setter returns this for chaining; setting the same column twice keeps the last value.
     */
    public Marshal _id(Long _id) {
      contentValues.put(_ID, _id);
      return this;
    }

    public Marshal subsidiary_id(Long subsidiary_id) {
      contentValues.put(SUBSIDIARY_ID, subsidiary_id);
      return this;
    }

    public Marshal title(String title) {
      contentValues.put(TITLE, title);
      return this;
    }

    public Marshal description(String description) {
      contentValues.put(DESCRIPTION, description);
      return this;
    }

    public Marshal step_type_id(Long step_type_id) {
      contentValues.put(STEP_TYPE_ID, step_type_id);
      return this;
    }

    public Marshal is_deleted(Long is_deleted) {
      contentValues.put(IS_DELETED, is_deleted);
      return this;
    }

    public Marshal create_date(String create_date) {
      contentValues.put(CREATE_DATE, create_date);
      return this;
    }

    public Marshal create_by(Long create_by) {
      contentValues.put(CREATE_BY, create_by);
      return this;
    }

    public Marshal update_date(String update_date) {
      contentValues.put(UPDATE_DATE, update_date);
      return this;
    }

    public Marshal update_by(Long update_by) {
      contentValues.put(UPDATE_BY, update_by);
      return this;
    }
  }

  final class Factory<T extends StepsModel> {
    public final Creator<T> creator;

    public Factory(Creator<T> creator) {
      this.creator = creator;
    }

    @Deprecated
    public Marshal marshal() {
      return new Marshal(null);
    }

    @Deprecated
    public Marshal marshal(StepsModel copy_steps) {
      return new Marshal(copy_steps);
    }

    /**
     * The query takes no arguments; the singleton table set names steps as the table whose changes
     * affect this result.
     */
    public SqlDelightStatement SelectAll() {
      String sql = ""
          + "SELECT * FROM steps "
          + "ORDER BY create_date DESC";

      return new SqlDelightStatement(sql, new String[0], Collections.<String>singleton("steps"));
    }

    /**
     * The Mapper expects the full column list that SelectAll's SELECT * returns.
     */
    public Mapper<T> selectAllMapper() {
      return new Mapper<T>(this);
    }
  }
}
