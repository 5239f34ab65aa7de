/*
 * Describes the cost_centers table for SQLDelight: its column names, the CREATE TABLE text, and
 * nullable accessors that a row class implements. Factory keeps a Creator and builds query
 * statements and Mappers. A Mapper hands each cursor row to that Creator, reading columns by
 * position. Marshal gathers column values into ContentValues for writes, and DeleteCostCenterById
 * wraps a precompiled delete that needs its _id bound before each run.
 */
package com.dravedex.smartasset.database.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.Nullable;

import com.squareup.sqldelight.RowMapper;
import com.squareup.sqldelight.SqlDelightCompiledStatement;
import com.squareup.sqldelight.SqlDelightStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public interface CostCentersModel {
  String TABLE_NAME = "cost_centers";

  String _ID = "_id";

  String SUBSIDIARY_ID = "subsidiary_id";

  String CODE = "code";

  String DESCRIPTION = "description";

  /**
   * Uniqueness covers the (_id, subsidiary_id) pair, not _id alone, so one _id can occur once per
   * subsidiary. Because SQLite treats NULLs as distinct, rows with a null in either column never
   * conflict.
   */
  String CREATE_TABLE = "CREATE TABLE cost_centers (\r\n"
      + "    _id INTEGER,\r\n"
      + "    subsidiary_id INTEGER,\r\n"
      + "    code TEXT,\r\n"
      + "    description TEXT,\r\n"
      + "    unique (_id, subsidiary_id)\r\n"
      + "    )";

  @Nullable
  Long _id();

  @Nullable
  Long subsidiary_id();

  @Nullable
  String code();

  @Nullable
  String description();

  /**
   * The parameter order follows the column order in CREATE_TABLE; Mapper passes cursor columns 0
   * to 3 in exactly this order.
   */
  interface Creator<T extends CostCentersModel> {
    T create(@Nullable Long _id, @Nullable Long subsidiary_id, @Nullable String code, @Nullable String description);
  }

  final class Factory<T extends CostCentersModel> {
    public final Creator<T> creator;

    public Factory(Creator<T> creator) {
      this.creator = creator;
    }

    /**
     * The statement has no bound arguments, so an empty array is passed; the table set reports
     * cost_centers as the only table involved.
     */
    public SqlDelightStatement SelectAll() {
      List<String> args = new ArrayList<>();
      StringBuilder query = new StringBuilder("SELECT * FROM cost_centers ORDER BY description");
      return new SqlDelightStatement(query.toString(), args.toArray(new String[args.size()]),
          Collections.<String>singleton("cost_centers"));
    }

    public SqlDelightStatement SelectCostCenterById(Long _id) {
      List<String> args = new ArrayList<>();
      StringBuilder query = new StringBuilder("SELECT * FROM cost_centers WHERE _id = ");
      // The value goes straight into the SQL text: 7 yields "SELECT * FROM cost_centers WHERE _id
      // = 7". A null yields "_id = null", which SQL never treats as true, so the result is empty.
      if (_id == null) { query.append("null"); } else { query.append(_id); }
      return new SqlDelightStatement(query.toString(), args.toArray(new String[args.size()]),
          Collections.<String>singleton("cost_centers"));
    }

    public SqlDelightStatement SelectCostCenterBySubsidiaryId(Long subsidiary_id) {
      List<String> args = new ArrayList<>();
      StringBuilder query = new StringBuilder("SELECT * FROM cost_centers WHERE subsidiary_id = ");
      if (subsidiary_id == null) { query.append("null"); } else { query.append(subsidiary_id); }
      // ORDER BY is appended after the filter value, e.g. subsidiary 3 gives "... WHERE
      // subsidiary_id = 3 ORDER BY description".
      query.append(" ORDER BY description");
      return new SqlDelightStatement(query.toString(), args.toArray(new String[args.size()]),
          Collections.<String>singleton("cost_centers"));
    }

    /**
     * Because _id is unique only together with subsidiary_id, this removes the matching row in
     * every subsidiary.
     */
    @Deprecated
    public SqlDelightStatement DeleteCostCenterById(Long _id) {
      List<String> args = new ArrayList<>();
      StringBuilder query = new StringBuilder("DELETE FROM cost_centers WHERE _id = ");
      if (_id == null) { query.append("null"); } else { query.append(_id); }
      return new SqlDelightStatement(query.toString(), args.toArray(new String[args.size()]),
          Collections.<String>singleton("cost_centers"));
    }

    @Deprecated
    public Marshal marshal() {
      return new Marshal(null);
    }

    @Deprecated
    public Marshal marshal(CostCentersModel copy) {
      return new Marshal(copy);
    }

    /**
     * Returns a new Mapper each time; the three mapper methods match because each select returns
     * the full row.
     */
    public Mapper<T> selectAllMapper() {
      return new Mapper<T>(this);
    }

    public Mapper<T> selectCostCenterByIdMapper() {
      return new Mapper<T>(this);
    }

    public Mapper<T> selectCostCenterBySubsidiaryIdMapper() {
      return new Mapper<T>(this);
    }
  }

  final class Mapper<T extends CostCentersModel> implements RowMapper<T> {
    private final Factory<T> costCentersModelFactory;

    public Mapper(Factory<T> costCentersModelFactory) {
      this.costCentersModelFactory = costCentersModelFactory;
    }

    /**
     * Column positions are fixed: 0 and 1 are read as Long, 2 and 3 as String. Any query using
     * this mapper must return columns in the CREATE_TABLE order. A NULL column becomes a Java
     * null.
     */
    @Override
    public T map(Cursor cursor) {
      return costCentersModelFactory.creator.create(
          cursor.isNull(0) ? null : cursor.getLong(0),
          cursor.isNull(1) ? null : cursor.getLong(1),
          cursor.isNull(2) ? null : cursor.getString(2),
          cursor.isNull(3) ? null : cursor.getString(3)
      );
    }
  }

  final class Marshal {
    protected final ContentValues contentValues = new ContentValues();

    /**
     * A non-null copy seeds every column from its accessors; null leaves the values empty for the
     * chained setters to fill.
     */
    Marshal(CostCentersModel copy) {
      if (copy != null) {
        this._id(copy._id());
        this.subsidiary_id(copy.subsidiary_id());
        this.code(copy.code());
        this.description(copy.description());
      }
    }

    /**
     * The returned object is the live field, not a snapshot, so later setter calls show up in it.
     */
    public ContentValues asContentValues() {
      return contentValues;
    }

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
  }

  /**
   * Holds one compiled "DELETE ... WHERE _id = ?" for reuse on the given database; call bind to
   * set parameter 1 before each execution.
   */
  final class DeleteCostCenterById extends SqlDelightCompiledStatement.Delete {
    public DeleteCostCenterById(SQLiteDatabase database) {
      super("cost_centers", database.compileStatement("DELETE FROM cost_centers WHERE _id = ?"));
    }

    public void bind(Long _id) {
      if (_id == null) {
        program.bindNull(1);
      } else {
        program.bindLong(1, _id);
      }
    }
  }
}
