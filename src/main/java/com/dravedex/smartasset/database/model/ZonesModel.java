/*
 * Defines the zones table schema and the SQL helpers used to read and write it. Factory builds the
 * SELECT and DELETE statements, and its Mapper turns each cursor row into a caller-supplied
 * ZonesModel through the Creator it holds. Marshal collects column values into one ContentValues
 * for inserts or updates, and DeleteZoneById wraps a compiled delete that binds its id. The column
 * order in CREATE_TABLE is shared by Mapper, which reads columns by position.
 */
package com.dravedex.smartasset.database.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.squareup.sqldelight.RowMapper;
import com.squareup.sqldelight.SqlDelightCompiledStatement;
import com.squareup.sqldelight.SqlDelightStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("all")
public interface ZonesModel {
  /**
   * Marshal uses these column names as ContentValues keys, so each must match a column in
   * CREATE_TABLE or the written values will name a column the table lacks.
   */
  String TABLE_NAME = "zones";

  String _ID = "_id";

  String SUBSIDIARY_ID = "subsidiary_id";

  String CODE = "code";

  String DESCRIPTION = "description";

  String LOCATION_ID = "location_id";

  /**
   * Uniqueness covers only the pair (_id, subsidiary_id), so the same _id can occur once for each
   * subsidiary. Mapper reads SELECT * results by index, so changing the column order here changes
   * which value lands in which Creator argument.
   */
  String CREATE_TABLE = "CREATE TABLE zones (\r\n"
      + "    _id INTEGER,\r\n"
      + "    subsidiary_id INTEGER,\r\n"
      + "    code TEXT,\r\n"
      + "    description TEXT,\r\n"
      + "    location_id INTEGER,\r\n"
      + "    unique (_id, subsidiary_id)\r\n"
      + "    )";

  Long _id();

  Long subsidiary_id();

  String code();

  String description();

  Long location_id();

  /**
   * Callers pass a Creator so rows become their own concrete type. Its arguments follow the
   * table's column order, which is the order Mapper reads cursor indexes 0 to 4.
   */
  interface Creator<T extends ZonesModel> {
    T create(Long _id, Long subsidiary_id, String code, String description, Long location_id);
  }

  /**
   * Builder over a single ContentValues; each setter returns this for chaining, and a second call
   * for the same column replaces the earlier value.
   */
  final class Marshal {
    protected final ContentValues contentValues = new ContentValues();

    /**
     * A null copy leaves the ContentValues empty; otherwise all five columns are put, and a null
     * field is stored as an explicit null value rather than skipped.
     */
    Marshal(ZonesModel copy) {
      if (copy != null) {
        _id(copy._id());
        subsidiary_id(copy.subsidiary_id());
        code(copy.code());
        description(copy.description());
        location_id(copy.location_id());
      }
    }

    /**
     * Returns the field itself, so setter calls made afterwards still change the returned
     * ContentValues.
     */
    public ContentValues asContentValues() {
      return contentValues;
    }

    public Marshal _id(Long _id) {
      contentValues.put(ZonesModel._ID, _id);
      return this;
    }

    public Marshal subsidiary_id(Long subsidiary_id) {
      contentValues.put(ZonesModel.SUBSIDIARY_ID, subsidiary_id);
      return this;
    }

    public Marshal code(String code) {
      contentValues.put(ZonesModel.CODE, code);
      return this;
    }

    public Marshal description(String description) {
      contentValues.put(ZonesModel.DESCRIPTION, description);
      return this;
    }

    public Marshal location_id(Long location_id) {
      contentValues.put(ZonesModel.LOCATION_ID, location_id);
      return this;
    }
  }

  public static final class Mapper<T extends ZonesModel> implements RowMapper<T> {
    private final Factory<T> zonesModelFactory;

    public Mapper(Factory<T> zonesModelFactory) {
      this.zonesModelFactory = zonesModelFactory;
    }

    @Override
    public T map(Cursor cursor) {
      // Indexes 0 to 4 assume the cursor's columns are _id, subsidiary_id, code, description and
      // location_id in that order, as SELECT * on this table yields. isNull is checked first so an
      // SQL NULL becomes a Java null instead of whatever getLong or getString would return for it.
      return zonesModelFactory.creator.create(
          cursor.isNull(0) ? null : cursor.getLong(0),
          cursor.isNull(1) ? null : cursor.getLong(1),
          cursor.isNull(2) ? null : cursor.getString(2),
          cursor.isNull(3) ? null : cursor.getString(3),
          cursor.isNull(4) ? null : cursor.getLong(4)
      );
    }
  }

  public static final class Factory<T extends ZonesModel> {
    public final ZonesModel.Creator<T> creator;

    public Factory(ZonesModel.Creator<T> creator) {
      this.creator = creator;
    }

    @Deprecated
    public Marshal marshal() {
      return new Marshal(null);
    }

    @Deprecated
    public Marshal marshal(ZonesModel copy) {
      return new Marshal(copy);
    }

    /**
     * Takes no arguments, so the argument array is empty; the table set names only zones, the one
     * table the query reads.
     */
    public SqlDelightStatement SelectAll() {
      return new SqlDelightStatement("SELECT * FROM zones ORDER BY description",
          new String[0],
          Collections.<String>singleton(ZonesModel.TABLE_NAME));
    }

    /**
     * Both ids are written straight into the SQL text, so argList stays empty; a null id appends
     * the word null. For subsidiary_id 3 and _id 7 the text is "SELECT * FROM zones WHERE
     * subsidiary_id = 3 AND _id = 7".
     */
    public SqlDelightStatement SelectZoneById(Long subsidiary_id, Long _id) {
      List<String> argList = new ArrayList<String>();
      StringBuilder __sql = new StringBuilder("SELECT * FROM zones WHERE subsidiary_id = ");
      if (subsidiary_id == null) {
        __sql.append("null");
      } else {
        __sql.append(subsidiary_id);
      }__sql.append(" AND _id = ");
      if (_id == null) {
        __sql.append("null");
      } else {
        __sql.append(_id);
      }
      return new SqlDelightStatement(__sql.toString(), argList.toArray(new String[argList.size()]),
          Collections.<String>singleton(ZonesModel.TABLE_NAME));
    }

    /**
     * Same inlining as SelectZoneById; for subsidiary_id 2 the text is "SELECT * FROM zones WHERE
     * subsidiary_id = 2 ORDER BY description".
     */
    public SqlDelightStatement SelectZoneBySubsidiaryId(Long subsidiary_id) {
      List<String> argList = new ArrayList<String>();
      StringBuilder __sql = new StringBuilder("SELECT * FROM zones WHERE subsidiary_id = ");
      if (subsidiary_id == null) {
        __sql.append("null");
      } else {
        __sql.append(subsidiary_id);
      }__sql.append(" ORDER BY description");
      return new SqlDelightStatement(__sql.toString(), argList.toArray(new String[argList.size()]),
          Collections.<String>singleton(ZonesModel.TABLE_NAME));
    }

    /**
     * Filters on _id alone, so because uniqueness is per (_id, subsidiary_id) it can return one
     * location_id for each subsidiary holding that _id. Read its rows with
     * selectLocationIdByIdMapper, not Mapper, since only one column comes back.
     */
    public SqlDelightStatement SelectLocationIdById(Long _id) {
      List<String> argList = new ArrayList<String>();
      StringBuilder __sql = new StringBuilder("SELECT location_id FROM zones WHERE _id = ");
      if (_id == null) {
        __sql.append("null");
      } else {
        __sql.append(_id);
      }
      return new SqlDelightStatement(__sql.toString(), argList.toArray(new String[argList.size()]),
          Collections.<String>singleton(ZonesModel.TABLE_NAME));
    }

    /**
     * For subsidiary_id 1 and location_id 4 the text is "SELECT * FROM zones WHERE subsidiary_id =
     * 1 AND location_id = 4 ORDER BY description".
     */
    public SqlDelightStatement SelectZonesByLocationId(Long subsidiary_id, Long location_id) {
      List<String> argList = new ArrayList<String>();
      StringBuilder __sql = new StringBuilder("SELECT * FROM zones WHERE subsidiary_id = ");
      if (subsidiary_id == null) {
        __sql.append("null");
      } else {
        __sql.append(subsidiary_id);
      }__sql.append(" AND location_id = ");
      if (location_id == null) {
        __sql.append("null");
      } else {
        __sql.append(location_id);
      }__sql.append(" ORDER BY description");
      return new SqlDelightStatement(__sql.toString(), argList.toArray(new String[argList.size()]),
          Collections.<String>singleton(ZonesModel.TABLE_NAME));
    }

    /**
     * Builds the delete as text with the id inlined; the DeleteZoneById class below runs the same
     * delete as a compiled statement with a bound parameter.
     */
    @Deprecated
    public SqlDelightStatement DeleteZoneById(Long _id) {
      List<String> argList = new ArrayList<String>();
      StringBuilder __sql = new StringBuilder("DELETE FROM zones WHERE _id = ");
      if (_id == null) {
        __sql.append("null");
      } else {
        __sql.append(_id);
      }
      return new SqlDelightStatement(__sql.toString(), argList.toArray(new String[argList.size()]),
          Collections.<String>singleton(ZonesModel.TABLE_NAME));
    }

    /**
     * Each of the four full-row mappers returns a new Mapper over this factory, so all of them
     * rely on the same five-column layout.
     */
    public Mapper<T> selectAllMapper() {
      return new Mapper<T>(this);
    }

    public Mapper<T> selectZoneByIdMapper() {
      return new Mapper<T>(this);
    }

    public Mapper<T> selectZoneBySubsidiaryIdMapper() {
      return new Mapper<T>(this);
    }

    /**
     * Reads only column 0, matching the single location_id column SelectLocationIdById selects.
     */
    public RowMapper<Long> selectLocationIdByIdMapper() {
      return new RowMapper<Long>() {
        @Override
        public Long map(Cursor cursor) {
          return cursor.isNull(0) ? null : cursor.getLong(0);
        }
      };
    }

    public Mapper<T> selectZonesByLocationIdMapper() {
      return new Mapper<T>(this);
    }
  }

  /**
   * Compiles the delete once against the given database; bind fills its single placeholder, which
   * SQLite numbers from 1.
   */
  public static final class DeleteZoneById extends SqlDelightCompiledStatement.Delete {
    public DeleteZoneById(SQLiteDatabase database) {
      super(ZonesModel.TABLE_NAME, database.compileStatement("DELETE FROM zones WHERE _id = ?"));
    }
    public void bind(Long _id) {
      // A null id is bound as SQL NULL, any other value as a long.
      if (_id == null) { program.bindNull(1); } else { program.bindLong(1, _id); }
    }
  }
}
