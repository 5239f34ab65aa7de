/*
 * Describes the asset_brands table for SQLDelight: its column names, its CREATE TABLE text,
 * nullable accessors for each column, and classes that move data between rows, objects and
 * ContentValues. Factory holds a Creator and builds SqlDelightStatement queries with the ids
 * written into the SQL text. Mapper uses that same Creator to build one object per cursor row.
 * Marshal fills a ContentValues keyed by column name. DeleteBrandById instead compiles its delete
 * once with a ? placeholder, which bind fills before each run.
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

public interface AssetBrandsModel {
  String TABLE_NAME = "asset_brands";

  String _ID = "_id";

  String SUBSIDIARY_ID = "subsidiary_id";

  String CODE = "code";

  String DESCRIPTION = "description";

  String ASSET_SUB_CLASS_ID = "asset_sub_class_id";

  /**
   * There is no primary key and no NOT NULL, so any column may hold NULL. The unique pair lets one
   * _id repeat across subsidiaries: rows (5, 1) and (5, 2) can both exist.
   */
  String CREATE_TABLE = ""
      + "CREATE TABLE asset_brands (\r\n"
      + "    _id INTEGER,\r\n"
      + "    subsidiary_id INTEGER,\r\n"
      + "    code TEXT,\r\n"
      + "    description TEXT,\r\n"
      + "    asset_sub_class_id INTEGER,\r\n"
      + "    unique (_id, subsidiary_id)\r\n"
      + "    )";

  Long _id();

  Long subsidiary_id();

  String code();

  String description();

  Long asset_sub_class_id();

  /**
   * Mapper calls this with the five column values in table order and passes null for SQL NULL.
   */
  interface Creator<T extends AssetBrandsModel> {
    T create(Long _id, Long subsidiary_id, String code, String description,
        Long asset_sub_class_id);
  }

  public static final class Marshal {
    protected final ContentValues contentValues;

    /**
     * This constructor is package-private and is reached through Factory.marshal. With a non-null
     * copy it writes all five columns; with null, the ContentValues start empty and hold only what
     * the setters add.
     */
    Marshal(AssetBrandsModel copy) {
      contentValues = new ContentValues();
      if (copy != null) {
        this._id(copy._id());
        this.subsidiary_id(copy.subsidiary_id());
        this.code(copy.code());
        this.description(copy.description());
        this.asset_sub_class_id(copy.asset_sub_class_id());
      }
    }

    public ContentValues asContentValues() {
      return contentValues;
    }

    /**
     * Each setter stores its value under the column name, null included, and returns this for
     * chaining. A second call for the same column replaces the first.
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

    public Marshal asset_sub_class_id(Long asset_sub_class_id) {
      contentValues.put("asset_sub_class_id", asset_sub_class_id);
      return this;
    }
  }

  public static final class Factory<T extends AssetBrandsModel> {
    public final Creator<T> creator;

    public Factory(Creator<T> creator) {
      this.creator = creator;
    }

    @Deprecated
    public Marshal marshal() {
      return new Marshal(null);
    }

    @Deprecated
    public Marshal marshal(AssetBrandsModel copy) {
      return new Marshal(copy);
    }

    public SqlDelightStatement SelectAll() {
      String sql = ""
          + "SELECT * FROM asset_brands ORDER BY description"
          ;

      return new SqlDelightStatement(sql, new String[0], Collections.<String>singleton("asset_brands"));
    }

    /**
     * The id is pasted into the SQL rather than bound, so args stays empty: 7 gives WHERE _id = 7.
     * A null id gives WHERE _id = null, which is never true, so no rows come back. Since _id is
     * unique only with subsidiary_id, one row per subsidiary may match.
     */
    public SqlDelightStatement SelectBrandById(Long _id) {
      List<String> args = new ArrayList<String>();
      StringBuilder query = new StringBuilder();
      query.append(""
          + "SELECT * FROM asset_brands WHERE _id = ");
      if (_id == null) {
        query.append("null");
      } else {
        query.append(_id);
      }

      return new SqlDelightStatement(query.toString(), args.toArray(new String[args.size()]), Collections.<String>singleton("asset_brands"));
    }

    /**
     * Both values are appended in turn, with the same null handling as SelectBrandById. Subsidiary
     * 2 and sub-class 9 give WHERE subsidiary_id = 2 AND asset_sub_class_id = 9 ORDER BY
     * description.
     */
    public SqlDelightStatement SelectBrandBySubClassId(Long subsidiary_id, Long asset_sub_class_id) {
      List<String> args = new ArrayList<String>();
      StringBuilder query = new StringBuilder();
      query.append(""
          + "SELECT * FROM asset_brands WHERE subsidiary_id = ");
      if (subsidiary_id == null) {
        query.append("null");
      } else {
        query.append(subsidiary_id);
      }

      query.append(" AND asset_sub_class_id = ");
      if (asset_sub_class_id == null) {
        query.append("null");
      } else {
        query.append(asset_sub_class_id);
      }

      query.append(" ORDER BY description");

      return new SqlDelightStatement(query.toString(), args.toArray(new String[args.size()]), Collections.<String>singleton("asset_brands"));
    }

    public SqlDelightStatement SelectBrandBySubsidiaryId(Long subsidiary_id) {
      List<String> args = new ArrayList<String>();
      StringBuilder query = new StringBuilder();
      query.append(""
          + "SELECT * FROM asset_brands WHERE subsidiary_id = ");
      if (subsidiary_id == null) {
        query.append("null");
      } else {
        query.append(subsidiary_id);
      }

      query.append(" ORDER BY description");

      return new SqlDelightStatement(query.toString(), args.toArray(new String[args.size()]), Collections.<String>singleton("asset_brands"));
    }

    /**
     * This deletes by _id alone, so rows with that id are removed in every subsidiary.
     */
    @Deprecated
    public SqlDelightStatement DeleteBrandById(Long _id) {
      List<String> args = new ArrayList<String>();
      StringBuilder query = new StringBuilder();
      query.append(""
          + "DELETE FROM asset_brands WHERE _id = ");
      if (_id == null) {
        query.append("null");
      } else {
        query.append(_id);
      }

      return new SqlDelightStatement(query.toString(), args.toArray(new String[args.size()]), Collections.<String>singleton("asset_brands"));
    }

    /**
     * Every select uses SELECT * in table column order, so each of these mappers reads rows the
     * same way.
     */
    public Mapper<T> selectAllMapper() {
      return new Mapper<T>(this);
    }

    public Mapper<T> selectBrandByIdMapper() {
      return new Mapper<T>(this);
    }

    public Mapper<T> selectBrandBySubClassIdMapper() {
      return new Mapper<T>(this);
    }

    public Mapper<T> selectBrandBySubsidiaryIdMapper() {
      return new Mapper<T>(this);
    }
  }

  public static final class Mapper<T extends AssetBrandsModel> implements RowMapper<T> {
    private final Factory<T> assetBrandsModelFactory;

    public Mapper(Factory<T> assetBrandsModelFactory) {
      this.assetBrandsModelFactory = assetBrandsModelFactory;
    }

    @Override
    public T map(Cursor cursor) {
      // Indexes 0 to 4 follow the CREATE_TABLE order, so reordering the table's columns would pass
      // values to the wrong parameters. isNull is checked first because getLong or getString alone
      // would not yield null.
      return assetBrandsModelFactory.creator.create(cursor.isNull(0) ? null : cursor.getLong(0),
          cursor.isNull(1) ? null : cursor.getLong(1),
          cursor.isNull(2) ? null : cursor.getString(2),
          cursor.isNull(3) ? null : cursor.getString(3),
          cursor.isNull(4) ? null : cursor.getLong(4));
    }
  }

  public static final class DeleteBrandById extends SqlDelightCompiledStatement.Delete {
    public DeleteBrandById(SQLiteDatabase db) {
      super("asset_brands", db.compileStatement(""
              + "DELETE FROM asset_brands WHERE _id = ?"
          )
      );
    }

    /**
     * Fills placeholder 1 of the compiled statement held by the base class, and must be called
     * before the statement runs. A null id binds SQL NULL, which matches no row.
     */
    public void bind(Long _id) {
      if (_id == null) {
        program.bindNull(1);
      } else {
        program.bindLong(1, _id);
      }
    }
  }
}
