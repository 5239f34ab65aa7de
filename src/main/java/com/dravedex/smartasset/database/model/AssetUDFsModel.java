/*
 * Describes the asset_udfs table, where each row pairs an asset_id with a udf_id and carries value
 * and custom_value text. Factory keeps the Creator that Mappers use to turn Cursor rows, read by
 * position, into objects. Its statements inline their arguments into the SQL text. Marshal builds
 * ContentValues for writes, and DeleteAssetUDFById compiles a bound delete once per database.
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

public interface AssetUDFsModel {
  String TABLE_NAME = "asset_udfs";

  String _ID = "_id";

  String SUBSIDIARY_ID = "subsidiary_id";

  String ASSET_ID = "asset_id";

  String UDF_ID = "udf_id";

  String VALUE = "value";

  String CUSTOM_VALUE = "custom_value";

  /**
   * Only (_id, subsidiary_id) is unique; nothing here stops two rows from pairing the same
   * asset_id and udf_id.
   */
  String CREATE_TABLE = "CREATE TABLE asset_udfs (\r\n"
      + "    _id INTEGER,\r\n"
      + "    subsidiary_id INTEGER,\r\n"
      + "    asset_id INTEGER,\r\n"
      + "    udf_id INTEGER,\r\n"
      + "    value TEXT,\r\n"
      + "    custom_value TEXT,\r\n"
      + "    unique (_id, subsidiary_id)\r\n"
      + "    )";

  Long _id();

  Long subsidiary_id();

  Long asset_id();

  Long udf_id();

  String value();

  String custom_value();

  interface Creator<T extends AssetUDFsModel> {
    T create(Long _id, Long subsidiary_id, Long asset_id, Long udf_id, String value,
        String custom_value);
  }

  /**
   * Positions 0 to 3 are read as Long and 4 to 5 as String, matching the column order in
   * CREATE_TABLE.
   */
  final class Mapper<T extends AssetUDFsModel> implements RowMapper<T> {
    private final Factory<T> assetUDFsModelFactory;

    public Mapper(Factory<T> assetUDFsModelFactory) {
      this.assetUDFsModelFactory = assetUDFsModelFactory;
    }

    @Override
    public T map(Cursor cursor) {
      return assetUDFsModelFactory.creator.create(
          cursor.isNull(0) ? null : cursor.getLong(0),
          cursor.isNull(1) ? null : cursor.getLong(1),
          cursor.isNull(2) ? null : cursor.getLong(2),
          cursor.isNull(3) ? null : cursor.getLong(3),
          cursor.isNull(4) ? null : cursor.getString(4),
          cursor.isNull(5) ? null : cursor.getString(5)
      );
    }
  }

  final class Marshal {
    protected final ContentValues contentValues = new ContentValues();

    /**
     * A non-null copy fills all six columns; a null one leaves the values empty for the setters to
     * fill.
     */
    Marshal(AssetUDFsModel copy) {
      if (copy != null) {
        _id(copy._id());
        subsidiary_id(copy.subsidiary_id());
        asset_id(copy.asset_id());
        udf_id(copy.udf_id());
        value(copy.value());
        custom_value(copy.custom_value());
      }
    }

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

    public Marshal asset_id(Long asset_id) {
      contentValues.put("asset_id", asset_id);
      return this;
    }

    public Marshal udf_id(Long udf_id) {
      contentValues.put("udf_id", udf_id);
      return this;
    }

    public Marshal value(String value) {
      contentValues.put("value", value);
      return this;
    }

    public Marshal custom_value(String custom_value) {
      contentValues.put("custom_value", custom_value);
      return this;
    }
  }

  final class Factory<T extends AssetUDFsModel> {
    public final Creator<T> creator;

    public Factory(Creator<T> creator) {
      this.creator = creator;
    }

    @Deprecated
    public Marshal marshal() {
      return new Marshal(null);
    }

    @Deprecated
    public Marshal marshal(AssetUDFsModel copy) {
      return new Marshal(copy);
    }

    /**
     * Unlike the other queries, this one has no ORDER BY, so row order is whatever SQLite returns.
     */
    public SqlDelightStatement SelectAll() {
      String sql = ""
          + "SELECT * FROM asset_udfs";
      return new SqlDelightStatement(sql,
          new String[0],
          Collections.<String>singleton("asset_udfs")
      );
    }

    /**
     * Id 9 gives "SELECT * FROM asset_udfs where _id = 9"; the lowercase keyword works the same,
     * since SQL keywords are case-insensitive.
     */
    public SqlDelightStatement SelectAssetUDFById(Long _id) {
      List<String> args = new ArrayList<>();
      StringBuilder builder = new StringBuilder();
      builder.append(""
              + "SELECT * FROM asset_udfs "
              + "where _id = ");
      if (_id == null) {
        builder.append("null");
      }else {
        builder.append(_id);
      }
      return new SqlDelightStatement(builder.toString(),
          args.toArray(new String[args.size()]),
          Collections.<String>singleton("asset_udfs")
      );
    }

    /**
     * Matches _id alone, so it removes that id for every subsidiary.
     */
    @Deprecated
    public SqlDelightStatement DeleteAssetUDFById(Long _id) {
      List<String> args = new ArrayList<>();
      StringBuilder builder = new StringBuilder();
      builder.append(""
              + "DELETE FROM asset_udfs "
              + "where _id = ");
      if (_id == null) {
        builder.append("null");
      }else {
        builder.append(_id);
      }
      return new SqlDelightStatement(builder.toString(),
          args.toArray(new String[args.size()]),
          Collections.<String>singleton("asset_udfs")
      );
    }

    /**
     * Each returns a new Mapper bound to this factory and its Creator.
     */
    public Mapper<T> selectAllMapper() {
      return new Mapper<>(this);
    }

    public Mapper<T> selectAssetUDFByIdMapper() {
      return new Mapper<>(this);
    }
  }

  /**
   * Compiled once against the given database; bind sets placeholder 1 before the delete runs.
   */
  final class DeleteAssetUDFById extends SqlDelightCompiledStatement.Delete {
    public DeleteAssetUDFById(SQLiteDatabase database) {
      super("asset_udfs", database.compileStatement(""
          + "DELETE FROM asset_udfs "
          + "where _id = ?")
      );
    }

    public void bind(Long _id) {
      // Binding NULL leaves "_id = NULL", which deletes no rows.
      if (_id == null) {
        program.bindNull(1);
      } else {
        program.bindLong(1, _id);
      }
    }
  }
}
