/*
 * Defines the step_types table, where each row holds a code and description scoped by
 * subsidiary_id, and converts rows in both directions. Factory supplies SelectAll, which reads
 * every row ordered by create_date descending, and builds a Mapper that hands the nine cursor
 * columns by position to the stored Creator. Marshal collects ContentValues for writes, starting
 * empty or copied from a model. CREATE_TABLE column order, the Creator.create parameters, the
 * Mapper indices and the Marshal keys must all agree.
 */
package com.dravedex.smartasset.database.model.maintenance;

import android.content.ContentValues;
import android.database.Cursor;

import com.squareup.sqldelight.RowMapper;
import com.squareup.sqldelight.SqlDelightStatement;

import java.util.Collections;

public interface StepTypesModel {
  String TABLE_NAME = "step_types";

  String _ID = "_id";

  String SUBSIDIARY_ID = "subsidiary_id";

  String CODE = "code";

  String DESCRIPTION = "description";

  String IS_DELETED = "is_deleted";

  String CREATE_DATE = "create_date";

  String CREATE_BY = "create_by";

  String UPDATE_DATE = "update_date";

  String UPDATE_BY = "update_by";

  /**
   * Only (_id, subsidiary_id) is unique, so the same code may appear more than once, even within
   * one subsidiary.
   */
  String CREATE_TABLE = ""
      + "CREATE TABLE step_types (\r\n"
      + "    _id INTEGER,\r\n"
      + "    subsidiary_id INTEGER,\r\n"
      + "    code TEXT,\r\n"
      + "    description TEXT,\r\n"
      + "    is_deleted INTEGER DEFAULT 0,\r\n"
      + "    create_date TEXT,\r\n"
      + "    create_by INTEGER,\r\n"
      + "    update_date TEXT,\r\n"
      + "    update_by INTEGER,\r\n"
      + "    unique (_id, subsidiary_id)\r\n"
      + ")";

  Long _id();

  Long subsidiary_id();

  String code();

  String description();

  Long is_deleted();

  String create_date();

  Long create_by();

  String update_date();

  Long update_by();

  final class Factory<T extends StepTypesModel> {
    public final Creator<T> creator;

    public Factory(Creator<T> creator) {
      this.creator = creator;
    }

    @Deprecated
    public Marshal marshal() {
      return new Marshal(null);
    }

    @Deprecated
    public Marshal marshal(StepTypesModel copy) {
      return new Marshal(copy);
    }

    /**
     * Sorting on the TEXT create_date compares strings, so NULL dates come last; no bind arguments
     * are passed.
     */
    public SqlDelightStatement SelectAll() {
      String sql = ""
          + "SELECT * FROM step_types "
          + "ORDER BY create_date DESC";
      return new SqlDelightStatement(sql,
          new String[0], Collections.<String>singleton("step_types"));
    }

    public Mapper<T> selectAllMapper() {
      return new Mapper<>(this);
    }
  }

  interface Creator<T extends StepTypesModel> {
    T create(Long _id, Long subsidiary_id, String code, String description, Long is_deleted,
        String create_date, Long create_by, String update_date, Long update_by);
  }

  final class Mapper<T extends StepTypesModel> implements RowMapper<T> {
    private final Factory<T> stepTypesModelFactory;

    public Mapper(Factory<T> stepTypesModelFactory) {
      this.stepTypesModelFactory = stepTypesModelFactory;
    }

    @Override
    public T map(Cursor cursor) {
      // Positions 2, 3, 5 and 7 are code, description, create_date and update_date, read as
      // strings; each isNull check keeps SQL NULL as Java null.
      return stepTypesModelFactory.creator.create(
          cursor.isNull(0) ? null : cursor.getLong(0),
          cursor.isNull(1) ? null : cursor.getLong(1),
          cursor.isNull(2) ? null : cursor.getString(2),
          cursor.isNull(3) ? null : cursor.getString(3),
          cursor.isNull(4) ? null : cursor.getLong(4),
          cursor.isNull(5) ? null : cursor.getString(5),
          cursor.isNull(6) ? null : cursor.getLong(6),
          cursor.isNull(7) ? null : cursor.getString(7),
          cursor.isNull(8) ? null : cursor.getLong(8)
      );
    }
  }

  final class Marshal {
    protected final ContentValues contentValues = new ContentValues();

    /**
     * A null copy leaves nothing put, so is_deleted defaults to 0 on insert unless set later;
     * copying writes every field, nulls included.
     */
    Marshal(StepTypesModel copy) {
      if (copy != null) {
        this._id(copy._id());
        this.subsidiary_id(copy.subsidiary_id());
        this.code(copy.code());
        this.description(copy.description());
        this.is_deleted(copy.is_deleted());
        this.create_date(copy.create_date());
        this.create_by(copy.create_by());
        this.update_date(copy.update_date());
        this.update_by(copy.update_by());
      }
    }

    /**
     * Returns the same live object each time, so later setter calls still change it.
     */
    public ContentValues asContentValues() {
      return contentValues;
    }

    /**
     * Setters overwrite earlier values for their key and return this for chaining.
     */
    public Marshal _id(Long _id) {
      contentValues.put("_id", _id);
      return this;
    }

    public Marshal subsidiary_id(Long subsidiary_id) {
      contentValues.put("subsidiary_id", subsidiary_id);
      return this;
    }

    public Marshal code(String code) {
      contentValues.put("code", code);
      return this;
    }

    public Marshal description(String description) {
      contentValues.put("description", description);
      return this;
    }

    public Marshal is_deleted(Long is_deleted) {
      contentValues.put("is_deleted", is_deleted);
      return this;
    }

    public Marshal create_date(String create_date) {
      contentValues.put("create_date", create_date);
      return this;
    }

    public Marshal create_by(Long create_by) {
      contentValues.put("create_by", create_by);
      return this;
    }

    public Marshal update_date(String update_date) {
      contentValues.put("update_date", update_date);
      return this;
    }

    public Marshal update_by(Long update_by) {
      contentValues.put("update_by", update_by);
      return this;
    }
  }
}
