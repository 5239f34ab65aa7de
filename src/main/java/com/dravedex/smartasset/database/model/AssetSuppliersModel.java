/*
 * Describes the asset_suppliers table and converts its ten columns between Cursor rows, typed
 * objects and ContentValues. Factory owns the Creator that every Mapper calls, and it builds
 * select and delete SQL by writing argument values directly into the text. Marshal gathers column
 * values for writes. DeleteAssetSuppliersById offers a compiled, parameter-bound delete that is
 * prepared once per database and rebound per call.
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

public interface AssetSuppliersModel {
  String TABLE_NAME = "asset_suppliers";

  String _ID = "_id";

  String SUBSIDIARY_ID = "subsidiary_id";

  String CODE = "code";

  String DESCRIPTION = "description";

  String COMPANY_NAME = "company_name";

  String TELEPHONE = "telephone";

  String EMAIL = "email";

  String ADDRESS = "address";

  String POSTCODE = "postcode";

  String REMARKS = "remarks";

  /**
   * Uniqueness is on the pair (_id, subsidiary_id) only, so the same _id can occur once under each
   * subsidiary.
   */
  String CREATE_TABLE = "CREATE TABLE asset_suppliers (\r\n"
      + "    _id INTEGER,\r\n"
      + "    subsidiary_id INTEGER,\r\n"
      + "    code TEXT,\r\n"
      + "    description TEXT,\r\n"
      + "    company_name TEXT,\r\n"
      + "    telephone TEXT,\r\n"
      + "    email TEXT,\r\n"
      + "    address TEXT,\r\n"
      + "    postcode TEXT,\r\n"
      + "    remarks TEXT,\r\n"
      + "    unique (_id, subsidiary_id)\r\n"
      + "    )";

  Long _id();

  Long subsidiary_id();

  String code();

  String description();

  String company_name();

  String telephone();

  String email();

  String address();

  String postcode();

  String remarks();

  interface Creator<T extends AssetSuppliersModel> {
    T create(Long _id, Long subsidiary_id, String code, String description, String company_name,
        String telephone, String email, String address, String postcode, String remarks);
  }

  /**
   * Reads positions 0 to 9 in CREATE_TABLE order: the first two as Long and the rest as String.
   * Every query selects all columns, so the table's column order and this order must stay aligned.
   */
  final class Mapper<T extends AssetSuppliersModel> implements RowMapper<T> {
    private final Factory<T> assetSuppliersModelFactory;

    public Mapper(Factory<T> assetSuppliersModelFactory) {
      this.assetSuppliersModelFactory = assetSuppliersModelFactory;
    }

    @Override
    public T map(Cursor cursor) {
      // isNull is checked before each read so that a stored NULL reaches the Creator as null
      // rather than as a default value.
      return assetSuppliersModelFactory.creator.create(
          cursor.isNull(0) ? null : cursor.getLong(0),
          cursor.isNull(1) ? null : cursor.getLong(1),
          cursor.isNull(2) ? null : cursor.getString(2),
          cursor.isNull(3) ? null : cursor.getString(3),
          cursor.isNull(4) ? null : cursor.getString(4),
          cursor.isNull(5) ? null : cursor.getString(5),
          cursor.isNull(6) ? null : cursor.getString(6),
          cursor.isNull(7) ? null : cursor.getString(7),
          cursor.isNull(8) ? null : cursor.getString(8),
          cursor.isNull(9) ? null : cursor.getString(9)
      );
    }
  }

  final class Marshal {
    protected final ContentValues contentValues = new ContentValues();

    /**
     * With a copy, all ten columns are put, including nulls, so a write built from it overwrites
     * every column; with null, only the columns set afterwards are present.
     */
    Marshal(AssetSuppliersModel copy) {
      if (copy != null) {
        _id(copy._id());
        subsidiary_id(copy.subsidiary_id());
        code(copy.code());
        description(copy.description());
        company_name(copy.company_name());
        telephone(copy.telephone());
        email(copy.email());
        address(copy.address());
        postcode(copy.postcode());
        remarks(copy.remarks());
      }
    }

    /**
     * Hands out the same ContentValues the setters fill, not a snapshot.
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

    public Marshal company_name(String company_name) {
      contentValues.put("company_name", company_name);
      return this;
    }

    public Marshal telephone(String telephone) {
      contentValues.put("telephone", telephone);
      return this;
    }

    public Marshal email(String email) {
      contentValues.put("email", email);
      return this;
    }

    public Marshal address(String address) {
      contentValues.put("address", address);
      return this;
    }

    public Marshal postcode(String postcode) {
      contentValues.put("postcode", postcode);
      return this;
    }

    public Marshal remarks(String remarks) {
      contentValues.put("remarks", remarks);
      return this;
    }
  }

  final class Factory<T extends AssetSuppliersModel> {
    /**
     * Read by every Mapper this factory creates to build row objects.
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
    public Marshal marshal(AssetSuppliersModel copy) {
      return new Marshal(copy);
    }

    /**
     * No arguments are needed, so the args array is empty; the table set names asset_suppliers as
     * the one table touched.
     */
    public SqlDelightStatement SelectAll() {
      String sql = ""
          + "SELECT * FROM asset_suppliers "
          + "ORDER BY description";
      return new SqlDelightStatement(sql,
          new String[0],
          Collections.<String>singleton("asset_suppliers")
      );
    }

    /**
     * Filters on _id without subsidiary_id, so id 12 gives "SELECT * FROM asset_suppliers WHERE
     * _id = 12", which can return one row per subsidiary holding that id, in no set order. A null
     * id yields "_id = null", which matches nothing.
     */
    public SqlDelightStatement SelectAssetSuppliersById(Long _id) {
      List<String> args = new ArrayList<>();
      StringBuilder builder = new StringBuilder();
      builder.append(""
              + "SELECT * FROM asset_suppliers "
              + "WHERE _id = ");
      if (_id == null) {
        builder.append("null");
      }else {
        builder.append(_id);
      }
      return new SqlDelightStatement(builder.toString(),
          args.toArray(new String[args.size()]),
          Collections.<String>singleton("asset_suppliers")
      );
    }

    /**
     * Subsidiary 4 gives "... WHERE subsidiary_id = 4 ORDER BY description"; rows with a null
     * description sort first in SQLite.
     */
    public SqlDelightStatement SelectAssetSuppliersBySubsidiaryId(Long subsidiary_id) {
      List<String> args = new ArrayList<>();
      StringBuilder builder = new StringBuilder();
      builder.append(""
              + "SELECT * FROM asset_suppliers "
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
          Collections.<String>singleton("asset_suppliers")
      );
    }

    /**
     * Deletes the _id under every subsidiary, because the WHERE clause does not include
     * subsidiary_id.
     */
    @Deprecated
    public SqlDelightStatement DeleteAssetSuppliersById(Long _id) {
      List<String> args = new ArrayList<>();
      StringBuilder builder = new StringBuilder();
      builder.append(""
              + "DELETE FROM asset_suppliers "
              + "WHERE _id = ");
      if (_id == null) {
        builder.append("null");
      }else {
        builder.append(_id);
      }
      return new SqlDelightStatement(builder.toString(),
          args.toArray(new String[args.size()]),
          Collections.<String>singleton("asset_suppliers")
      );
    }

    /**
     * Each call returns a new Mapper on this factory; the three differ only in name because all
     * queries select every column.
     */
    public Mapper<T> selectAllMapper() {
      return new Mapper<>(this);
    }

    public Mapper<T> selectAssetSuppliersByIdMapper() {
      return new Mapper<>(this);
    }

    public Mapper<T> selectAssetSuppliersBySubsidiaryIdMapper() {
      return new Mapper<>(this);
    }
  }

  /**
   * The SQL is compiled once when this object is built, so the statement is tied to that database
   * instance.
   */
  final class DeleteAssetSuppliersById extends SqlDelightCompiledStatement.Delete {
    public DeleteAssetSuppliersById(SQLiteDatabase database) {
      super("asset_suppliers", database.compileStatement(""
          + "DELETE FROM asset_suppliers "
          + "WHERE _id = ?")
      );
    }

    public void bind(Long _id) {
      // Position 1 is the only placeholder; binding NULL there makes the delete match no row.
      if (_id == null) {
        program.bindNull(1);
      } else {
        program.bindLong(1, _id);
      }
    }
  }
}
