/*
 * Describes the asset_sub_classes table and converts its rows to objects and back. Factory holds a
 * Creator, and each Mapper it hands out reads a Cursor row by column position and passes the five
 * values to that Creator. Marshal collects values into ContentValues for inserts or updates. The
 * Factory's select methods write argument values straight into the SQL text, so their args arrays
 * are empty, while DeleteSubClassById compiles its statement once and binds the id on each use.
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

public interface AssetSubClassesModel {
  String TABLE_NAME = "asset_sub_classes";

  String _ID = "_id";

  String SUBSIDIARY_ID = "subsidiary_id";

  String CODE = "code";

  String DESCRIPTION = "description";

  String ASSET_CLASS_ID = "asset_class_id";

  /**
   * No primary key is declared and uniqueness covers only the pair, so one _id may appear once per
   * subsidiary_id; for example, rows (5, 1) and (5, 2) can both exist.
   */
  String CREATE_TABLE = "CREATE TABLE asset_sub_classes (\r\n"
      + "    _id INTEGER,\r\n"
      + "    subsidiary_id INTEGER,\r\n"
      + "    code TEXT,\r\n"
      + "    description TEXT,\r\n"
      + "    asset_class_id INTEGER,\r\n"
      + "    unique (_id, subsidiary_id)\r\n"
      + "    )";

  Long _id();

  Long subsidiary_id();

  String code();

  String description();

  Long asset_class_id();

  interface Creator<T extends AssetSubClassesModel> {
    T create(Long _id, Long subsidiary_id, String code, String description, Long asset_class_id);
  }

  /**
   * Reads columns 0 to 4 in the order CREATE_TABLE declares them; because the queries use SELECT
   * *, adding or reordering columns shifts these positions.
   */
  final class Mapper<T extends AssetSubClassesModel> implements RowMapper<T> {
    private final Factory<T> assetSubClassesModelFactory;

    public Mapper(Factory<T> assetSubClassesModelFactory) {
      this.assetSubClassesModelFactory = assetSubClassesModelFactory;
    }

    @Override
    public T map(Cursor cursor) {
      // Each isNull check keeps a SQL NULL as a Java null, which a primitive getLong or a plain
      // getString result cannot be relied on to give.
      return assetSubClassesModelFactory.creator.create(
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
     * A null copy leaves the values empty so columns can be set one at a time through the chained
     * setters; a non-null copy puts all five columns, null ones included.
     */
    Marshal(AssetSubClassesModel copy) {
      if (copy != null) {
        _id(copy._id());
        subsidiary_id(copy.subsidiary_id());
        code(copy.code());
        description(copy.description());
        asset_class_id(copy.asset_class_id());
      }
    }

    /**
     * Returns the field itself, so setter calls made after this still change what the caller
     * holds.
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

    public Marshal asset_class_id(Long asset_class_id) {
      contentValues.put("asset_class_id", asset_class_id);
      return this;
    }
  }

  final class Factory<T extends AssetSubClassesModel> {
    /**
     * Every Mapper made by this factory calls this Creator, so it decides the concrete row type.
     */
    public final Creator<T> creator;

    public Factory(Creator<T> creator) {
      this.creator = creator;
    }

    @Deprecated
    public Marshal marshal() {
      return new Marshal(null);
    }

    @Deprecated
    public Marshal marshal(AssetSubClassesModel copy) {
      return new Marshal(copy);
    }

    public SqlDelightStatement SelectAll() {
      String sql = ""
          + "SELECT * FROM asset_sub_classes "
          + "ORDER BY description";
      return new SqlDelightStatement(sql,
          new String[0],
          Collections.<String>singleton("asset_sub_classes")
      );
    }

    /**
     * Values are appended as text: (3, 7) gives "SELECT * FROM asset_sub_classes WHERE
     * subsidiary_id = 3 AND _id = 7". A null becomes the literal null, and since = never matches
     * NULL in SQL, that query returns no rows.
     */
    public SqlDelightStatement SelectSubClassById(Long subsidiary_id, Long asset_class_id) {
      List<String> args = new ArrayList<>();
      StringBuilder builder = new StringBuilder();
      builder.append(""
              + "SELECT * FROM asset_sub_classes "
              + "WHERE subsidiary_id = ");
      if (subsidiary_id == null) {
        builder.append("null");
      }else {
        builder.append(subsidiary_id);
      }
      builder.append(" "
              + "AND _id = ");
      if (asset_class_id == null) {
        builder.append("null");
      }else {
        builder.append(asset_class_id);
      }
      return new SqlDelightStatement(builder.toString(),
          args.toArray(new String[args.size()]),
          Collections.<String>singleton("asset_sub_classes")
      );
    }

    /**
     * Built the same way but filtered on asset_class_id and sorted, so (3, 7) ends with
     * "asset_class_id = 7 ORDER BY description".
     */
    public SqlDelightStatement SelectSubClassByClassId(Long subsidiary_id, Long asset_class_id) {
      List<String> args = new ArrayList<>();
      StringBuilder builder = new StringBuilder();
      builder.append(""
              + "SELECT * FROM asset_sub_classes "
              + "WHERE subsidiary_id = ");
      if (subsidiary_id == null) {
        builder.append("null");
      }else {
        builder.append(subsidiary_id);
      }
      builder.append(" "
              + "AND asset_class_id = ");
      if (asset_class_id == null) {
        builder.append("null");
      }else {
        builder.append(asset_class_id);
      }
      builder.append(" "
              + "ORDER BY description");
      return new SqlDelightStatement(builder.toString(),
          args.toArray(new String[args.size()]),
          Collections.<String>singleton("asset_sub_classes")
      );
    }

    /**
     * Subsidiary 3 gives "SELECT * FROM asset_sub_classes WHERE subsidiary_id = 3 ORDER BY
     * description".
     */
    public SqlDelightStatement SelectSubClassBySubsidiaryId(Long subsidiary_id) {
      List<String> args = new ArrayList<>();
      StringBuilder builder = new StringBuilder();
      builder.append(""
              + "SELECT * FROM asset_sub_classes "
              + "WHERE subsidiary_id = ");
      if (subsidiary_id == null) {
        builder.append("null");
      }else {
        builder.append(subsidiary_id);
      }
      builder.append(" "
              + "ORDER BY description");
      return new SqlDelightStatement(builder.toString(),
          args.toArray(new String[args.size()]),
          Collections.<String>singleton("asset_sub_classes")
      );
    }

    /**
     * Matches on _id alone, so it removes that _id under every subsidiary_id.
     */
    @Deprecated
    public SqlDelightStatement DeleteSubClassById(Long _id) {
      List<String> args = new ArrayList<>();
      StringBuilder builder = new StringBuilder();
      builder.append(""
              + "DELETE FROM asset_sub_classes "
              + "WHERE _id = ");
      if (_id == null) {
        builder.append("null");
      }else {
        builder.append(_id);
      }
      return new SqlDelightStatement(builder.toString(),
          args.toArray(new String[args.size()]),
          Collections.<String>singleton("asset_sub_classes")
      );
    }

    /**
     * The four mapper methods each return a new Mapper bound to this factory; they can be
     * identical because every query selects all columns in table order.
     */
    public Mapper<T> selectAllMapper() {
      return new Mapper<>(this);
    }

    public Mapper<T> selectSubClassByIdMapper() {
      return new Mapper<>(this);
    }

    public Mapper<T> selectSubClassByClassIdMapper() {
      return new Mapper<>(this);
    }

    public Mapper<T> selectSubClassBySubsidiaryIdMapper() {
      return new Mapper<>(this);
    }
  }

  /**
   * Compiles the statement once against the given database; bind fills its single ? placeholder
   * before it runs.
   */
  final class DeleteSubClassById extends SqlDelightCompiledStatement.Delete {
    public DeleteSubClassById(SQLiteDatabase database) {
      super("asset_sub_classes", database.compileStatement(""
          + "DELETE FROM asset_sub_classes "
          + "WHERE _id = ?")
      );
    }

    public void bind(Long _id) {
      // A null id binds SQL NULL, and "_id = NULL" matches no row, so nothing is deleted.
      if (_id == null) {
        program.bindNull(1);
      } else {
        program.bindLong(1, _id);
      }
    }
  }
}
