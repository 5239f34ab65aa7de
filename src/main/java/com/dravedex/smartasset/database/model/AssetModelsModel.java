/*
 * Describes the asset_models SQLite table and converts its rows into objects of a type T that the
 * caller chooses. Factory holds the Creator that builds T. Each Select method in Factory returns a
 * SqlDelightStatement with the filter values written into the SQL text, and the matching mapper
 * turns each result row into T through that same Creator. Marshal fills ContentValues for writes,
 * and DeleteModelById wraps a compiled delete that must be bound before it runs. Every row reader
 * relies on SELECT * returning the five columns in CREATE_TABLE order.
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

@SuppressWarnings("unused")
public interface AssetModelsModel {
  String TABLE_NAME = "asset_models";

  String _ID = "_id";

  String SUBSIDIARY_ID = "subsidiary_id";

  String CODE = "code";

  String DESCRIPTION = "description";

  String ASSET_BRAND_ID = "asset_brand_id";

  /**
   * Every column may be null and the table has no primary key. The unique pair (_id,
   * subsidiary_id) lets the same _id appear once per subsidiary.
   */
  String CREATE_TABLE = "CREATE TABLE asset_models (\r\n"
      + "    _id INTEGER,\r\n"
      + "    subsidiary_id INTEGER,\r\n"
      + "    code TEXT,\r\n"
      + "    description TEXT,\r\n"
      + "    asset_brand_id INTEGER,\r\n"
      + "    unique (_id, subsidiary_id)\r\n"
      + "    )";

  Long _id();

  Long subsidiary_id();

  String code();

  String description();

  Long asset_brand_id();

  interface Creator<T extends AssetModelsModel> {
    T create(Long _id, Long subsidiary_id, String code, String description,
        Long asset_brand_id);
  }

  /**
   * Reads one cursor row by position, so it only fits queries that return _id, subsidiary_id,
   * code, description and asset_brand_id as columns 0 to 4. A SQL NULL in any column reaches the
   * Creator as a Java null.
   */
  final class Mapper<T extends AssetModelsModel> implements RowMapper<T> {
    private final Factory<T> assetModelsModelFactory;

    public Mapper(Factory<T> assetModelsModelFactory) {
      this.assetModelsModelFactory = assetModelsModelFactory;
    }

    @Override
    public T map(Cursor cursor) {
      return assetModelsModelFactory.creator.create(
          cursor.isNull(0) ? null : cursor.getLong(0),
          cursor.isNull(1) ? null : cursor.getLong(1),
          cursor.isNull(2) ? null : cursor.getString(2),
          cursor.isNull(3) ? null : cursor.getString(3),
          cursor.isNull(4) ? null : cursor.getLong(4)
      );
    }
  }

  /**
   * Collects column values for an insert or update. Each setter writes one key into the shared
   * ContentValues and returns this for chaining, and a later call for the same column replaces the
   * earlier value.
   */
  final class Marshal {
    protected final ContentValues contentValues = new ContentValues();

    /**
     * A null copy leaves the values empty. Otherwise all five columns are copied, nulls included,
     * so they are written as NULL rather than left out.
     */
    Marshal(AssetModelsModel copy) {
      if (copy != null) {
        _id(copy._id());
        subsidiary_id(copy.subsidiary_id());
        code(copy.code());
        description(copy.description());
        asset_brand_id(copy.asset_brand_id());
      }
    }

    public ContentValues asContentValues() {
      return contentValues;
    }

    public Marshal _id(Long _id) {
      contentValues.put(AssetModelsModel._ID, _id);
      return this;
    }

    public Marshal subsidiary_id(Long subsidiary_id) {
      contentValues.put(AssetModelsModel.SUBSIDIARY_ID, subsidiary_id);
      return this;
    }

    public Marshal code(String code) {
      contentValues.put(AssetModelsModel.CODE, code);
      return this;
    }

    public Marshal description(String description) {
      contentValues.put(AssetModelsModel.DESCRIPTION, description);
      return this;
    }

    public Marshal asset_brand_id(Long asset_brand_id) {
      contentValues.put(AssetModelsModel.ASSET_BRAND_ID, asset_brand_id);
      return this;
    }
  }

  final class Factory<T extends AssetModelsModel> {
    public final Creator<T> creator;

    public Factory(Creator<T> creator) {
      this.creator = creator;
    }

    @Deprecated
    public Marshal marshal() {
      return new Marshal(null);
    }

    @Deprecated
    public Marshal marshal(AssetModelsModel copy) {
      return new Marshal(copy);
    }

    public SqlDelightStatement SelectAll() {
      String sql = ""
          + "SELECT * FROM asset_models "
          + "ORDER BY description";
      return new SqlDelightStatement(sql, new String[0], Collections.<String>singleton(AssetModelsModel.TABLE_NAME));
    }

    /**
     * The id is written into the SQL text instead of being bound, so args stays empty. An id of 7
     * gives "SELECT * FROM asset_models WHERE _id = 7". A null id gives "_id = null", which SQL
     * never treats as true, so no row comes back.
     */
    public SqlDelightStatement SelectModelById(Long _id) {
      List<String> args = new ArrayList<>();
      StringBuilder sql = new StringBuilder()
          .append("SELECT * FROM asset_models ")
          .append("WHERE _id = ");
      if (_id == null) {
        sql.append("null");
      } else {
        sql.append(_id);
      }
      return new SqlDelightStatement(sql.toString(), args.toArray(new String[args.size()]), Collections.<String>singleton(AssetModelsModel.TABLE_NAME));
    }

    /**
     * Both filters are inlined the same way, joined with AND and sorted by description. Subsidiary
     * 3 and brand 12 give "... WHERE subsidiary_id = 3 AND asset_brand_id = 12 ORDER BY
     * description". If either argument is null, the result is empty.
     */
    public SqlDelightStatement SelectModelByBrandId(Long subsidiary_id,
        Long asset_brand_id) {
      List<String> args = new ArrayList<>();
      StringBuilder sql = new StringBuilder()
          .append("SELECT * FROM asset_models ")
          .append("WHERE subsidiary_id = ");
      if (subsidiary_id == null) {
        sql.append("null");
      } else {
        sql.append(subsidiary_id);
      }
      sql.append(" AND asset_brand_id = ");
      if (asset_brand_id == null) {
        sql.append("null");
      } else {
        sql.append(asset_brand_id);
      }
      sql.append(" ORDER BY description");
      return new SqlDelightStatement(sql.toString(), args.toArray(new String[args.size()]), Collections.<String>singleton(AssetModelsModel.TABLE_NAME));
    }

    public SqlDelightStatement SelectModelBySubsidiaryId(Long subsidiary_id) {
      List<String> args = new ArrayList<>();
      StringBuilder sql = new StringBuilder()
          .append("SELECT * FROM asset_models ")
          .append("WHERE subsidiary_id = ");
      if (subsidiary_id == null) {
        sql.append("null");
      } else {
        sql.append(subsidiary_id);
      }
      sql.append(" ORDER BY description");
      return new SqlDelightStatement(sql.toString(), args.toArray(new String[args.size()]), Collections.<String>singleton(AssetModelsModel.TABLE_NAME));
    }

    /**
     * Builds the delete as plain SQL text with the id inlined. DeleteModelById below runs the same
     * delete through a bound parameter.
     */
    @Deprecated
    public SqlDelightStatement DeleteModelById(Long _id) {
      List<String> args = new ArrayList<>();
      StringBuilder sql = new StringBuilder()
          .append("DELETE FROM asset_models ")
          .append("WHERE _id = ");
      if (_id == null) {
        sql.append("null");
      } else {
        sql.append(_id);
      }
      return new SqlDelightStatement(sql.toString(), args.toArray(new String[args.size()]), Collections.<String>singleton(AssetModelsModel.TABLE_NAME));
    }

    /**
     * Each mapper method returns a new Mapper over this factory. All four read the same column
     * layout, because every select here uses SELECT * on this table.
     */
    public Mapper<T> selectAllMapper() {
      return new Mapper<T>(this);
    }

    public Mapper<T> selectModelByIdMapper() {
      return new Mapper<T>(this);
    }

    public Mapper<T> selectModelByBrandIdMapper() {
      return new Mapper<T>(this);
    }

    public Mapper<T> selectModelBySubsidiaryIdMapper() {
      return new Mapper<T>(this);
    }
  }

  /**
   * Compiles the delete once against the given database. bind must be called before each execution
   * to fill the single ? at index 1. A null id binds NULL, which matches no row.
   */
  final class DeleteModelById extends SqlDelightCompiledStatement.Delete {
    public DeleteModelById(SQLiteDatabase db) {
      super("asset_models", db.compileStatement(""
          + "DELETE FROM asset_models "
          + "WHERE _id = ?"));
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
