/*
 * Describes the business_areas table for SQLDelight: its column names, the CREATE TABLE text, and
 * nullable accessors that a concrete row class implements. Factory holds a Creator and builds
 * query statements and Mappers. A Mapper turns each cursor row into a row object through that
 * Creator, reading columns by position. Marshal gathers column values into ContentValues for
 * writes. DeleteBusinessAreaById wraps a precompiled delete whose one parameter is bound before
 * each run.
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

public interface BusinessAreasModel {
  String TABLE_NAME = "business_areas";

  String _ID = "_id";

  String SUBSIDIARY_ID = "subsidiary_id";

  String CODE = "code";

  String DESCRIPTION = "description";

  /**
   * The unique pair lets one _id repeat across subsidiaries, so a lookup by _id alone can return
   * several rows. SQLite treats NULLs as distinct, so rows with a null _id or subsidiary_id never
   * clash with each other.
   */
  String CREATE_TABLE = "CREATE TABLE business_areas (\r\n"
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
   * Supplies the row constructor; its argument order matches the table's column order, which
   * Mapper relies on.
   */
  interface Creator<T extends BusinessAreasModel> {
    T create(@Nullable Long _id, @Nullable Long subsidiary_id, @Nullable String code, @Nullable String description);
  }

  final class Factory<T extends BusinessAreasModel> {
    public final Creator<T> creator;

    public Factory(Creator<T> creator) {
      this.creator = creator;
    }

    /**
     * No placeholders are used, so args stays empty and an empty array is passed. The singleton
     * set names business_areas as the only table the statement touches.
     */
    public SqlDelightStatement SelectAll() {
      List<String> args = new ArrayList<>();
      StringBuilder query = new StringBuilder("SELECT * FROM business_areas ORDER BY description");
      return new SqlDelightStatement(query.toString(), args.toArray(new String[args.size()]),
          Collections.<String>singleton("business_areas"));
    }

    public SqlDelightStatement SelectBusinessAreaById(Long _id) {
      List<String> args = new ArrayList<>();
      StringBuilder query = new StringBuilder("SELECT * FROM business_areas WHERE _id = ");
      // The id is written into the SQL text instead of being bound: 42 gives "SELECT * FROM
      // business_areas WHERE _id = 42". A null id gives "_id = null", which is never true in SQL,
      // so no rows come back.
      if (_id == null) { query.append("null"); } else { query.append(_id); }
      return new SqlDelightStatement(query.toString(), args.toArray(new String[args.size()]),
          Collections.<String>singleton("business_areas"));
    }

    public SqlDelightStatement SelectBusinessAreaBySubsidiaryId(Long subsidiary_id) {
      List<String> args = new ArrayList<>();
      StringBuilder query = new StringBuilder("SELECT * FROM business_areas WHERE subsidiary_id = ");
      if (subsidiary_id == null) { query.append("null"); } else { query.append(subsidiary_id); }
      query.append(" ORDER BY description");
      return new SqlDelightStatement(query.toString(), args.toArray(new String[args.size()]),
          Collections.<String>singleton("business_areas"));
    }

    /**
     * Deletes every row with this _id in all subsidiaries, since _id alone is not unique.
     */
    @Deprecated
    public SqlDelightStatement DeleteBusinessAreaById(Long _id) {
      List<String> args = new ArrayList<>();
      StringBuilder query = new StringBuilder("DELETE FROM business_areas WHERE _id = ");
      if (_id == null) { query.append("null"); } else { query.append(_id); }
      return new SqlDelightStatement(query.toString(), args.toArray(new String[args.size()]),
          Collections.<String>singleton("business_areas"));
    }

    @Deprecated
    public Marshal marshal() {
      return new Marshal(null);
    }

    @Deprecated
    public Marshal marshal(BusinessAreasModel copy) {
      return new Marshal(copy);
    }

    /**
     * Each call builds a fresh Mapper over this factory; all three mapper methods are the same
     * because every select here returns all four columns.
     */
    public Mapper<T> selectAllMapper() {
      return new Mapper<T>(this);
    }

    public Mapper<T> selectBusinessAreaByIdMapper() {
      return new Mapper<T>(this);
    }

    public Mapper<T> selectBusinessAreaBySubsidiaryIdMapper() {
      return new Mapper<T>(this);
    }
  }

  final class Mapper<T extends BusinessAreasModel> implements RowMapper<T> {
    private final Factory<T> businessAreasModelFactory;

    public Mapper(Factory<T> businessAreasModelFactory) {
      this.businessAreasModelFactory = businessAreasModelFactory;
    }

    /**
     * Reads columns 0 to 3 by position, so the cursor must hold _id, subsidiary_id, code and
     * description in that order, as SELECT * does for this table. Each isNull check passes SQL
     * NULL on as Java null instead of reading a value.
     */
    @Override
    public T map(Cursor cursor) {
      return businessAreasModelFactory.creator.create(
          cursor.isNull(0) ? null : cursor.getLong(0),
          cursor.isNull(1) ? null : cursor.getLong(1),
          cursor.isNull(2) ? null : cursor.getString(2),
          cursor.isNull(3) ? null : cursor.getString(3)
      );
    }
  }

  /**
   * Fills ContentValues one column at a time; each setter returns this so calls can chain, and a
   * second call for the same column replaces the first value.
   */
  final class Marshal {
    protected final ContentValues contentValues = new ContentValues();

    /**
     * With a copy, all four columns are filled from it; with null the map starts empty and holds
     * only the columns set later.
     */
    Marshal(BusinessAreasModel copy) {
      if (copy != null) {
        this._id(copy._id());
        this.subsidiary_id(copy.subsidiary_id());
        this.code(copy.code());
        this.description(copy.description());
      }
    }

    /**
     * Returns the same ContentValues instance the setters write to, so setters called afterwards
     * still change it.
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
   * Compiles the delete once against the given database so it can be reused. bind must set
   * parameter 1 (SQLite counts parameters from one) before each execution; a null binds SQL NULL,
   * which matches no row under "=".
   */
  final class DeleteBusinessAreaById extends SqlDelightCompiledStatement.Delete {
    public DeleteBusinessAreaById(SQLiteDatabase database) {
      super("business_areas", database.compileStatement("DELETE FROM business_areas WHERE _id = ?"));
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
