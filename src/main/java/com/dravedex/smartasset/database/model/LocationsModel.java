/*
 * Describes the locations table for SQLDelight: its column names, the CREATE TABLE text, and
 * nullable accessors a row class implements, with site_id as the fifth column. Factory holds a
 * Creator and builds statements that filter by _id, subsidiary, or subsidiary plus site. It also
 * builds Mappers that rebuild rows through the Creator by column position. A separate mapper reads
 * the single site_id column. Marshal gathers values into ContentValues, and DeleteLocationById
 * wraps a precompiled delete that must be bound before each run.
 */
package com.dravedex.smartasset.database.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.squareup.sqldelight.RowMapper;
import com.squareup.sqldelight.SqlDelightCompiledStatement;
import com.squareup.sqldelight.SqlDelightStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public interface LocationsModel {
  String TABLE_NAME = "locations";

  String _ID = "_id";

  String SUBSIDIARY_ID = "subsidiary_id";

  String CODE = "code";

  String DESCRIPTION = "description";

  String SITE_ID = "site_id";

  /**
   * The unique pair lets one _id occur once per subsidiary; site_id is not part of it. SQLite
   * treats NULLs in the pair as distinct, so they never conflict.
   */
  String CREATE_TABLE = "CREATE TABLE locations (\r\n"
      + "    _id INTEGER,\r\n"
      + "    subsidiary_id INTEGER,\r\n"
      + "    code TEXT,\r\n"
      + "    description TEXT,\r\n"
      + "    site_id INTEGER,\r\n"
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

  @Nullable
  Long site_id();

  /**
   * Arguments follow the five columns in table order, which Mapper depends on when it reads cursor
   * positions 0 to 4.
   */
  interface Creator<T extends LocationsModel> {
    T create(@Nullable Long _id, @Nullable Long subsidiary_id, @Nullable String code,
        @Nullable String description, @Nullable Long site_id);
  }

  final class Factory<T extends LocationsModel> {
    public final Creator<T> creator;

    public Factory(Creator<T> creator) {
      this.creator = creator;
    }

    /**
     * No arguments are bound, so the array is empty; the singleton set marks locations as the only
     * table read.
     */
    public SqlDelightStatement SelectAll() {
      List<String> args = new ArrayList<>();
      StringBuilder query = new StringBuilder("SELECT * FROM locations ORDER BY description");
      return new SqlDelightStatement(query.toString(), args.toArray(new String[args.size()]),
          Collections.<String>singleton("locations"));
    }

    public SqlDelightStatement SelectLocationById(Long _id) {
      List<String> args = new ArrayList<>();
      StringBuilder query = new StringBuilder("SELECT * FROM locations WHERE _id = ");
      // The id is inlined as text: 5 gives "SELECT * FROM locations WHERE _id = 5". A null gives
      // "_id = null", which matches no row in SQL. Several rows can match when the same _id exists
      // under different subsidiaries.
      if (_id == null) { query.append("null"); } else { query.append(_id); }
      return new SqlDelightStatement(query.toString(), args.toArray(new String[args.size()]),
          Collections.<String>singleton("locations"));
    }

    public SqlDelightStatement SelectLocationBySubsidiaryId(Long subsidiary_id) {
      List<String> args = new ArrayList<>();
      StringBuilder query = new StringBuilder("SELECT * FROM locations WHERE subsidiary_id = ");
      if (subsidiary_id == null) { query.append("null"); } else { query.append(subsidiary_id); }
      query.append(" ORDER BY description");
      return new SqlDelightStatement(query.toString(), args.toArray(new String[args.size()]),
          Collections.<String>singleton("locations"));
    }

    /**
     * Returns only the site_id column, so its rows must be read with selectSiteIdByIdMapper; the
     * full-row Mapper would read past the one column.
     */
    public SqlDelightStatement SelectSiteIdById(Long _id) {
      List<String> args = new ArrayList<>();
      StringBuilder query = new StringBuilder("SELECT site_id FROM locations WHERE _id = ");
      if (_id == null) { query.append("null"); } else { query.append(_id); }
      return new SqlDelightStatement(query.toString(), args.toArray(new String[args.size()]),
          Collections.<String>singleton("locations"));
    }

    /**
     * Both values are inlined in order. Subsidiary 3 and site 7 give "SELECT * FROM locations
     * WHERE subsidiary_id = 3 AND site_id = 7 ORDER BY description". A null in either gives "=
     * null", so nothing matches.
     */
    public SqlDelightStatement SelectLocationBySiteId(Long subsidiary_id, Long site_id) {
      List<String> args = new ArrayList<>();
      StringBuilder query = new StringBuilder("SELECT * FROM locations WHERE subsidiary_id = ");
      if (subsidiary_id == null) { query.append("null"); } else { query.append(subsidiary_id); }
      query.append(" AND site_id = ");
      if (site_id == null) { query.append("null"); } else { query.append(site_id); }
      query.append(" ORDER BY description");
      return new SqlDelightStatement(query.toString(), args.toArray(new String[args.size()]),
          Collections.<String>singleton("locations"));
    }

    /**
     * Deletes the row with this _id in every subsidiary, since _id is unique only together with
     * subsidiary_id.
     */
    @Deprecated
    public SqlDelightStatement DeleteLocationById(Long _id) {
      List<String> args = new ArrayList<>();
      StringBuilder query = new StringBuilder("DELETE FROM locations WHERE _id = ");
      if (_id == null) { query.append("null"); } else { query.append(_id); }
      return new SqlDelightStatement(query.toString(), args.toArray(new String[args.size()]),
          Collections.<String>singleton("locations"));
    }

    @Deprecated
    public Marshal marshal() {
      return new Marshal(null);
    }

    @Deprecated
    public Marshal marshal(LocationsModel copy) {
      return new Marshal(copy);
    }

    /**
     * Each call returns a fresh Mapper; selectAll, selectLocationById,
     * selectLocationBySubsidiaryId and selectLocationBySiteId all share it because their queries
     * return every column.
     */
    public Mapper<T> selectAllMapper() {
      return new Mapper<T>(this);
    }

    public Mapper<T> selectLocationByIdMapper() {
      return new Mapper<T>(this);
    }

    public Mapper<T> selectLocationBySubsidiaryIdMapper() {
      return new Mapper<T>(this);
    }

    /**
     * Reads column 0 of a one-column result. A NULL site_id comes back as null, the same as a
     * missing site.
     */
    public RowMapper<Long> selectSiteIdByIdMapper() {
      return new RowMapper<Long>() {
        @Override
        public Long map(@NonNull Cursor cursor) {
          return cursor.isNull(0) ? null : cursor.getLong(0);
        }
      };
    }

    public Mapper<T> selectLocationBySiteIdMapper() {
      return new Mapper<T>(this);
    }
  }

  final class Mapper<T extends LocationsModel> implements RowMapper<T> {
    private final Factory<T> locationsModelFactory;

    public Mapper(Factory<T> locationsModelFactory) {
      this.locationsModelFactory = locationsModelFactory;
    }

    /**
     * Reads five columns by position: 0, 1 and 4 as Long and 2 and 3 as String. Reordering the
     * table or the select list changes which value lands in which argument.
     */
    @Override
    public T map(Cursor cursor) {
      return locationsModelFactory.creator.create(
          cursor.isNull(0) ? null : cursor.getLong(0),
          cursor.isNull(1) ? null : cursor.getLong(1),
          cursor.isNull(2) ? null : cursor.getString(2),
          cursor.isNull(3) ? null : cursor.getString(3),
          cursor.isNull(4) ? null : cursor.getLong(4)
      );
    }
  }

  final class Marshal {
    protected final ContentValues contentValues = new ContentValues();

    /**
     * A non-null copy fills all five columns, site_id included; with null, only the columns set
     * later through the setters are written.
     */
    Marshal(LocationsModel copy) {
      if (copy != null) {
        this._id(copy._id());
        this.subsidiary_id(copy.subsidiary_id());
        this.code(copy.code());
        this.description(copy.description());
        this.site_id(copy.site_id());
      }
    }

    /**
     * Hands out the field itself, so setters called after this still change the returned values.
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

    public Marshal site_id(Long site_id) {
      contentValues.put("site_id", site_id);
      return this;
    }
  }

  /**
   * Compiles "DELETE FROM locations WHERE _id = ?" once for reuse. bind sets parameter 1, and a
   * null binds SQL NULL, which matches nothing.
   */
  final class DeleteLocationById extends SqlDelightCompiledStatement.Delete {
    public DeleteLocationById(SQLiteDatabase database) {
      super("locations", database.compileStatement("DELETE FROM locations WHERE _id = ?"));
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
