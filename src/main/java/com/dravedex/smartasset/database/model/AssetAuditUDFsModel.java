/*
 * Defines the asset_audit_udfs SQLite table and the row contract read from it, then supplies
 * helpers to move rows in and out. Factory builds the SELECT and DELETE statements, and every
 * mapper it hands out turns cursor rows into T through the Creator given to the Factory. Marshal
 * gathers column values into ContentValues for writes. DeleteAuditUDFById compiles a delete with
 * one placeholder against an open database, which bind fills per id. Mapper reads columns by
 * position, so each query it maps must return columns in CREATE TABLE order.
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
public interface AssetAuditUDFsModel {
  String TABLE_NAME = "asset_audit_udfs";

  String _ID = "_id";

  String ASSET_AUDIT_UNIQUE_ID = "asset_audit_unique_id";

  String DATE = "date";

  String USER_ID = "user_id";

  String SUBSIDIARY_ID = "subsidiary_id";

  String UDF_ID = "udf_id";

  String VALUE = "value";

  String CUSTOM_VALUE = "custom_value";

  String IS_UPLOADED = "is_uploaded";

  /**
   * When an insert leaves is_uploaded out, it is stored as 0, which is the value
   * SelectNotUploadedAuditUDFs looks for, so new rows count as not uploaded.
   */
  String CREATE_TABLE = ""
      + "CREATE TABLE asset_audit_udfs (\r\n"
      + "    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n"
      + "    asset_audit_unique_id TEXT,\r\n"
      + "    date TEXT,\r\n"
      + "    user_id INTEGER,\r\n"
      + "    subsidiary_id INTEGER,\r\n"
      + "    udf_id INTEGER,\r\n"
      + "    value TEXT,\r\n"
      + "    custom_value TEXT,\r\n"
      + "    is_uploaded INTEGER DEFAULT 0\r\n"
      + ")";

  /**
   * _id is a primitive because its column is NOT NULL, while every other column may hold NULL and
   * so uses Long or String.
   */
  long _id();

  String asset_audit_unique_id();

  String date();

  Long user_id();

  Long subsidiary_id();

  Long udf_id();

  String value();

  String custom_value();

  Long is_uploaded();

  /**
   * A concrete model class supplies this, usually as a constructor reference, and Mapper calls it
   * once per cursor row with the columns in table order.
   */
  interface Creator<T extends AssetAuditUDFsModel> {
    T create(long _id, String asset_audit_unique_id, String date,
        Long user_id, Long subsidiary_id, Long udf_id,
        String value, String custom_value, Long is_uploaded);
  }

  @SuppressWarnings("unused")
  final class Mapper<T extends AssetAuditUDFsModel> implements RowMapper<T> {
    private final Factory<T> assetAuditUDFsModelFactory;

    public Mapper(Factory<T> assetAuditUDFsModelFactory) {
      this.assetAuditUDFsModelFactory = assetAuditUDFsModelFactory;
    }

    @Override
    public T map(Cursor cursor) {
      // Indexes 0 to 8 follow the CREATE TABLE column order, which SELECT * preserves. Each
      // nullable column is checked with isNull first, so a SQL NULL becomes Java null rather than
      // a number or string read from the cursor, e.g. a row with no custom_value gives
      // custom_value() == null.
      return assetAuditUDFsModelFactory.creator.create(
          cursor.getLong(0),
          cursor.isNull(1) ? null : cursor.getString(1),
          cursor.isNull(2) ? null : cursor.getString(2),
          cursor.isNull(3) ? null : cursor.getLong(3),
          cursor.isNull(4) ? null : cursor.getLong(4),
          cursor.isNull(5) ? null : cursor.getLong(5),
          cursor.isNull(6) ? null : cursor.getString(6),
          cursor.isNull(7) ? null : cursor.getString(7),
          cursor.isNull(8) ? null : cursor.getLong(8)
      );
    }
  }

  @SuppressWarnings("unused")
  final class Marshal {
    /**
     * Each setter writes into this one instance and returns this so calls chain, and
     * asContentValues returns this same object, so setters called later still change it.
     */
    protected final ContentValues contentValues = new ContentValues();

    /**
     * With a null copy the values stay empty, so only the columns set afterwards through the
     * setters are written.
     */
    Marshal(AssetAuditUDFsModel copy) {
      if (copy != null) {
        _id(copy._id());
        asset_audit_unique_id(copy.asset_audit_unique_id());
        date(copy.date());
        user_id(copy.user_id());
        subsidiary_id(copy.subsidiary_id());
        udf_id(copy.udf_id());
        value(copy.value());
        custom_value(copy.custom_value());
        is_uploaded(copy.is_uploaded());
      }
    }

    public final ContentValues asContentValues() {
      return contentValues;
    }

    /**
     * Putting _id into the values makes an insert use that key rather than letting AUTOINCREMENT
     * pick one.
     */
    public Marshal _id(long _id) {
      contentValues.put(_ID, _id);
      return this;
    }

    public Marshal asset_audit_unique_id(String asset_audit_unique_id) {
      contentValues.put(ASSET_AUDIT_UNIQUE_ID, asset_audit_unique_id);
      return this;
    }

    public Marshal date(String date) {
      contentValues.put(DATE, date);
      return this;
    }

    public Marshal user_id(Long user_id) {
      contentValues.put(USER_ID, user_id);
      return this;
    }

    public Marshal subsidiary_id(Long subsidiary_id) {
      contentValues.put(SUBSIDIARY_ID, subsidiary_id);
      return this;
    }

    public Marshal udf_id(Long udf_id) {
      contentValues.put(UDF_ID, udf_id);
      return this;
    }

    public Marshal value(String value) {
      contentValues.put(VALUE, value);
      return this;
    }

    public Marshal custom_value(String custom_value) {
      contentValues.put(CUSTOM_VALUE, custom_value);
      return this;
    }

    public Marshal is_uploaded(Long is_uploaded) {
      contentValues.put(IS_UPLOADED, is_uploaded);
      return this;
    }
  }

  @SuppressWarnings("unused")
  final class Factory<T extends AssetAuditUDFsModel> {
    /**
     * Shared by every Mapper this factory returns.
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
    public Marshal marshal(AssetAuditUDFsModel copy) {
      return new Marshal(copy);
    }

    public SqlDelightStatement SelectAll() {
      String query = ""
          + "SELECT * FROM asset_audit_udfs";
      // No arguments are bound, and the singleton set names the one table the statement reads.
      return new SqlDelightStatement(query,
              new String[0],
              Collections.<String>singleton("asset_audit_udfs")
      );
    }

    public Mapper<T> selectAllMapper() {
      return new Mapper<>(this);
    }

    public SqlDelightStatement SelectAuditUDFById(long _id) {
      StringBuilder builder = new StringBuilder();
      // The long id is written straight into the SQL text, so args stays empty, e.g. _id 42 gives
      // "SELECT * FROM asset_audit_udfs where _id = 42".
      builder.append("SELECT * FROM asset_audit_udfs where _id = "); builder.append(_id);
      String query = builder.toString();

      List<String> args = new ArrayList<>();
      return new SqlDelightStatement(query,
              args.toArray(new String[args.size()]),
              Collections.<String>singleton("asset_audit_udfs")
      );
    }

    public Mapper<T> selectAuditUDFByIdMapper() {
      return new Mapper<>(this);
    }

    public SqlDelightStatement SelectAuditUDFsByAuditUniqueId(String asset_audit_unique_id) {
      StringBuilder builder = new StringBuilder();
      List<String> args = new ArrayList<>();
      builder.append("SELECT * FROM asset_audit_udfs where asset_audit_unique_id = ");
      // A non-null id is bound as ?1 with the value in args, e.g. "A1" gives "where
      // asset_audit_unique_id = ?1" with args ["A1"]. A null id writes the literal null into the
      // SQL and adds no argument.
      if (asset_audit_unique_id == null) {
        builder.append("null");
      } else {
        builder.append('?').append(args.size() + 1);
        args.add(asset_audit_unique_id);
      }
      String query = builder.toString();
      return new SqlDelightStatement(query,
              args.toArray(new String[args.size()]),
              Collections.<String>singleton("asset_audit_udfs")
      );
    }

    public Mapper<T> selectAuditUDFsByAuditUniqueIdMapper() {
      return new Mapper<>(this);
    }

    public SqlDelightStatement SelectNotUploadedAuditUDFs() {
      // Depends on is_uploaded defaulting to 0 in CREATE TABLE, so rows inserted without the flag
      // are returned.
      String query = ""
          + "SELECT * FROM asset_audit_udfs where is_uploaded = 0";
      return new SqlDelightStatement(query,
              new String[0],
              Collections.<String>singleton("asset_audit_udfs")
      );
    }

    public Mapper<T> selectNotUploadedAuditUDFsMapper() {
      return new Mapper<>(this);
    }

    @Deprecated
    public SqlDelightStatement DeleteAuditUDFById(long _id) {
      StringBuilder builder = new StringBuilder();
      // Built like SelectAuditUDFById, with the id written into the SQL text and no bound
      // arguments.
      builder.append("DELETE FROM asset_audit_udfs where _id = "); builder.append(_id);
      String query = builder.toString();

      List<String> args = new ArrayList<>();
      return new SqlDelightStatement(query,
              args.toArray(new String[args.size()]),
              Collections.<String>singleton("asset_audit_udfs")
      );
    }
  }

  final class DeleteAuditUDFById extends SqlDelightCompiledStatement.Delete {
    public DeleteAuditUDFById(SQLiteDatabase database) {
      // The SQL is compiled once against the given database, with the id as placeholder 1, so one
      // instance can be bound again and run for each id.
      super("asset_audit_udfs", database.compileStatement(""
          + "DELETE FROM asset_audit_udfs where _id = ?"));
    }

    public void bind(long _id) {
      // Placeholder 1 is the only one in the statement, so each call replaces the id bound before.
      program.bindLong(1, _id);
    }
  }
}
