/*
 * Defines the asset_audits SQLite table and typed access to its rows. Column-name constants and
 * CREATE_TABLE fix the schema, and the accessor methods expose one row. Creator builds row
 * objects, and Mapper turns the current Cursor row into one through Factory's creator. Factory
 * builds query and delete statements plus matching mappers. DeleteAssetAuditById is a precompiled
 * delete, and Marshal gathers column values into ContentValues for writes. Mapper reads columns by
 * position, so every query it maps must return all columns in the order CREATE_TABLE declares
 * them, as the SELECT * queries here do.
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
public interface AssetAuditsModel {
  /**
   * The same table name is also written literally into every SQL string and table set below, so
   * renaming the table means changing all of them.
   */
  String TABLE_NAME = "asset_audits";

  String _ID = "_id";

  String DATE = "date";

  String REMARKS = "remarks";

  String USER_ID = "user_id";

  String AUDIT_ID = "audit_id";

  String ASSET_AUDIT_UNIQUE_ID = "asset_audit_unique_id";

  String SUBSIDIARY_ID = "subsidiary_id";

  String CODE = "code";

  String DESCRIPTION = "description";

  String SERIALIZED = "serialized";

  String SERIAL_NUMBER = "serial_number";

  String QUANTITY = "quantity";

  String PART_NUMBER = "part_number";

  String ERP = "erp";

  String ERP_CODE = "erp_code";

  String PURCHASE_ORDER_NUMBER = "purchase_order_number";

  String PURCHASE_DATE = "purchase_date";

  String PURCHASE_PRICE = "purchase_price";

  String INVOICE_NUMBER = "invoice_number";

  String INVOICE_DATE = "invoice_date";

  String WARRANTY_START_DATE = "warranty_start_date";

  String WARRANTY_END_DATE = "warranty_end_date";

  /**
   * The Java-side names end in an underscore because new is a Java keyword, but the column itself
   * is named new.
   */
  String NEW_ = "new";

  String ASSET_ID = "asset_id";

  String ASSET_CONDITION_ID = "asset_condition_id";

  String ZONE_ID = "zone_id";

  String ASSET_SUPPLIER_ID = "asset_supplier_id";

  String BUSINESS_AREA_ID = "business_area_id";

  String COST_CENTER_ID = "cost_center_id";

  String ASSET_SUB_CLASS_ID = "asset_sub_class_id";

  String ASSET_MODEL_ID = "asset_model_id";

  String ASSET_BRAND_ID = "asset_brand_id";

  String GPS_LATITUDE = "gps_latitude";

  String GPS_LONGITUDE = "gps_longitude";

  String IS_SCANNED = "is_scanned";

  String IS_UPLOADED = "is_uploaded";

  /**
   * The order of columns here sets the cursor indexes Mapper reads, 0 for _id through 35 for
   * is_uploaded. The flag columns default to 0, so a row inserted without is_uploaded counts as
   * not uploaded and is picked up by the is_uploaded = 0 queries. Dates and GPS values are TEXT
   * and purchase_price is REAL.
   */
  String CREATE_TABLE = "CREATE TABLE asset_audits(\r\n"
      + "\t_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n"
      + "\tdate TEXT,\r\n"
      + "\tremarks TEXT,\r\n"
      + "\tuser_id INTEGER,\r\n"
      + "\taudit_id INTEGER,\r\n"
      + "    asset_audit_unique_id TEXT,\r\n"
      + "\tsubsidiary_id INTEGER,\r\n"
      + "\tcode TEXT,\r\n"
      + "\tdescription TEXT,\r\n"
      + "\tserialized INTEGER DEFAULT 0,\r\n"
      + "\tserial_number TEXT NULL,\r\n"
      + "\tquantity INTEGER,\r\n"
      + "\tpart_number TEXT,\r\n"
      + "\terp INTEGER DEFAULT 0,\r\n"
      + "\terp_code TEXT,\r\n"
      + "\tpurchase_order_number TEXT,\r\n"
      + "\tpurchase_date TEXT,\r\n"
      + "\tpurchase_price REAL,\r\n"
      + "\tinvoice_number TEXT,\r\n"
      + "\tinvoice_date TEXT,\r\n"
      + "\twarranty_start_date TEXT,\r\n"
      + "\twarranty_end_date TEXT,\r\n"
      + "\tnew INTEGER DEFAULT 0,\r\n"
      + "\tasset_id INTEGER,\r\n"
      + "\tasset_condition_id INTEGER,\r\n"
      + "\tzone_id INTEGER,\r\n"
      + "\tasset_supplier_id INTEGER,\r\n"
      + "\tbusiness_area_id INTEGER,\r\n"
      + "\tcost_center_id INTEGER,\r\n"
      + "\tasset_sub_class_id INTEGER,\r\n"
      + "\tasset_model_id INTEGER,\r\n"
      + "\tasset_brand_id INTEGER,\r\n"
      + "\tgps_latitude TEXT,\r\n"
      + "\tgps_longitude TEXT,\r\n"
      + "    is_scanned INTEGER DEFAULT 0,\r\n"
      + "\tis_uploaded INTEGER DEFAULT 0\r\n"
      + "\t)";

  /**
   * Only _id is a primitive because its column is NOT NULL. Every other accessor returns a boxed
   * type or String where null stands for SQL NULL.
   */
  long _id();

  String date();

  String remarks();

  Long user_id();

  Long audit_id();

  String asset_audit_unique_id();

  Long subsidiary_id();

  String code();

  String description();

  Long serialized();

  String serial_number();

  Long quantity();

  String part_number();

  Long erp();

  String erp_code();

  String purchase_order_number();

  String purchase_date();

  Double purchase_price();

  String invoice_number();

  String invoice_date();

  String warranty_start_date();

  String warranty_end_date();

  Long new_();

  Long asset_id();

  Long asset_condition_id();

  Long zone_id();

  Long asset_supplier_id();

  Long business_area_id();

  Long cost_center_id();

  Long asset_sub_class_id();

  Long asset_model_id();

  Long asset_brand_id();

  String gps_latitude();

  String gps_longitude();

  Long is_scanned();

  Long is_uploaded();

  /**
   * Parameters follow the column order of CREATE_TABLE. Implementations must accept null for every
   * argument except _id.
   */
  interface Creator<T extends AssetAuditsModel> {
    T create(long _id, String date, String remarks, Long user_id,
        Long audit_id, String asset_audit_unique_id,
        Long subsidiary_id, String code, String description,
        Long serialized, String serial_number, Long quantity,
        String part_number, Long erp, String erp_code,
        String purchase_order_number, String purchase_date,
        Double purchase_price, String invoice_number,
        String invoice_date, String warranty_start_date,
        String warranty_end_date, Long new_, Long asset_id,
        Long asset_condition_id, Long zone_id,
        Long asset_supplier_id, Long business_area_id,
        Long cost_center_id, Long asset_sub_class_id,
        Long asset_model_id, Long asset_brand_id,
        String gps_latitude, String gps_longitude,
        Long is_scanned, Long is_uploaded);
  }

  /**
   * One Mapper serves every query in Factory because they all select every column of this single
   * table.
   */
  final class Mapper<T extends AssetAuditsModel> implements RowMapper<T> {
    private final Factory<T> assetAuditsModelFactory;

    public Mapper(Factory<T> assetAuditsModelFactory) {
      this.assetAuditsModelFactory = assetAuditsModelFactory;
    }

    @Override
    public T map(Cursor cursor) {
      // Each index is checked with isNull before reading, so NULL becomes Java null instead of 0
      // or an empty value. Index 0 skips the check because _id is NOT NULL. For example, index 17
      // is read with getDouble as purchase_price, index 22 becomes new_ and index 35 becomes
      // is_uploaded. A query with fewer or reordered columns would shift every value.
      return assetAuditsModelFactory.creator.create(
          cursor.getLong(0),
          cursor.isNull(1) ? null : cursor.getString(1),
          cursor.isNull(2) ? null : cursor.getString(2),
          cursor.isNull(3) ? null : cursor.getLong(3),
          cursor.isNull(4) ? null : cursor.getLong(4),
          cursor.isNull(5) ? null : cursor.getString(5),
          cursor.isNull(6) ? null : cursor.getLong(6),
          cursor.isNull(7) ? null : cursor.getString(7),
          cursor.isNull(8) ? null : cursor.getString(8),
          cursor.isNull(9) ? null : cursor.getLong(9),
          cursor.isNull(10) ? null : cursor.getString(10),
          cursor.isNull(11) ? null : cursor.getLong(11),
          cursor.isNull(12) ? null : cursor.getString(12),
          cursor.isNull(13) ? null : cursor.getLong(13),
          cursor.isNull(14) ? null : cursor.getString(14),
          cursor.isNull(15) ? null : cursor.getString(15),
          cursor.isNull(16) ? null : cursor.getString(16),
          cursor.isNull(17) ? null : cursor.getDouble(17),
          cursor.isNull(18) ? null : cursor.getString(18),
          cursor.isNull(19) ? null : cursor.getString(19),
          cursor.isNull(20) ? null : cursor.getString(20),
          cursor.isNull(21) ? null : cursor.getString(21),
          cursor.isNull(22) ? null : cursor.getLong(22),
          cursor.isNull(23) ? null : cursor.getLong(23),
          cursor.isNull(24) ? null : cursor.getLong(24),
          cursor.isNull(25) ? null : cursor.getLong(25),
          cursor.isNull(26) ? null : cursor.getLong(26),
          cursor.isNull(27) ? null : cursor.getLong(27),
          cursor.isNull(28) ? null : cursor.getLong(28),
          cursor.isNull(29) ? null : cursor.getLong(29),
          cursor.isNull(30) ? null : cursor.getLong(30),
          cursor.isNull(31) ? null : cursor.getLong(31),
          cursor.isNull(32) ? null : cursor.getString(32),
          cursor.isNull(33) ? null : cursor.getString(33),
          cursor.isNull(34) ? null : cursor.getLong(34),
          cursor.isNull(35) ? null : cursor.getLong(35)
      );
    }
  }

  /**
   * Holds the one Creator that all mappers it hands out share. The statement methods only build
   * SQL text and do not touch the database; the caller runs the statement and maps the cursor.
   */
  final class Factory<T extends AssetAuditsModel> {
    public final AssetAuditsModel.Creator<T> creator;

    public Factory(Creator<T> creator) {
      this.creator = creator;
    }

    /**
     * Starts with empty ContentValues, so only columns set afterwards are written.
     */
    @Deprecated()
    public Marshal marshal() {
      return new Marshal(null);
    }

    /**
     * Preloads all columns from copy, including _id.
     */
    @Deprecated()
    public Marshal marshal(AssetAuditsModel copy) {
      return new Marshal(copy);
    }

    /**
     * Returns only rows not yet uploaded, ordered newest first by date. Dates are TEXT, so they
     * sort as strings, and the order is chronological only when the date format sorts that way.
     */
    public SqlDelightStatement SelectAll() {
      String sql = ""
          + "SELECT * "
          + "FROM asset_audits WHERE is_uploaded = 0 "
          + "ORDER BY date DESC";

      return new SqlDelightStatement(sql,
        new String[0],
        Collections.<String>singleton("asset_audits")
        );
    }

    /**
     * Both ids are written into the SQL text rather than bound, so args stays empty. For example,
     * user_id 7 and audit_id 3 give "SELECT * FROM asset_audits WHERE is_uploaded = 0 AND user_id
     * = 7 AND audit_id = 3 ORDER BY date DESC".
     */
    public SqlDelightStatement SelectAllByUserAndAuditId(Long user_id, Long audit_id) {
      List<Object> args = new ArrayList<Object>();
      String sql = ""
          + "SELECT * "
          + "FROM asset_audits WHERE is_uploaded = 0 AND user_id = ";
      StringBuilder sb = new StringBuilder();
      sb.append(sql);
      // A null id is written as the word null. In SQL, user_id = null is never true, so the query
      // then returns no rows.
      if (user_id == null) {
        sb.append("null");
      } else {
        sb.append(user_id);
      }
      sql = sb.toString();
      sql += " AND audit_id = ";
      sb = new StringBuilder();
      sb.append(sql);
      if (audit_id == null) {
        sb.append("null");
      } else {
        sb.append(audit_id);
      }
      sql = sb.toString();
      sql += " ORDER BY date DESC";

      // The args array is empty because every value already sits in the SQL text.
      return new SqlDelightStatement(sql,
        args.toArray(new String[args.size()]),
        Collections.<String>singleton("asset_audits")
        );
    }

    /**
     * Filters on user_id, audit_id and subsidiary_id together, plus is_uploaded = 0, each inlined
     * as in SelectAllByUserAndAuditId. For example, (7, 3, 2) adds "AND subsidiary_id = 2" before
     * the ORDER BY. A null for any of them yields no rows.
     */
    public SqlDelightStatement SelectAllByUserIdAndSubsidiaryId(Long user_id, Long audit_id,
        Long subsidiary_id) {
      List<Object> args = new ArrayList<Object>();
      String sql = ""
          + "SELECT * "
          + "FROM asset_audits WHERE is_uploaded = 0 AND user_id = ";
      StringBuilder sb = new StringBuilder();
      sb.append(sql);
      if (user_id == null) {
        sb.append("null");
      } else {
        sb.append(user_id);
      }
      sql = sb.toString();
      sql += " AND audit_id = ";
      sb = new StringBuilder();
      sb.append(sql);
      if (audit_id == null) {
        sb.append("null");
      } else {
        sb.append(audit_id);
      }
      sql = sb.toString();
      sql += " AND subsidiary_id = ";
      sb = new StringBuilder();
      sb.append(sql);
      if (subsidiary_id == null) {
        sb.append("null");
      } else {
        sb.append(subsidiary_id);
      }
      sql = sb.toString();
      sql += " ORDER BY date DESC";

      return new SqlDelightStatement(sql,
        args.toArray(new String[args.size()]),
        Collections.<String>singleton("asset_audits")
        );
    }

    /**
     * Matches the row key _id, not the audit_id column. Because _id is the primary key, this
     * returns at most one row. The primitive long is appended as decimal text, so there is no null
     * case.
     */
    public SqlDelightStatement SelectAssetAuditByAuditId(long _id) {
      List<Object> args = new ArrayList<Object>();
      String sql = ""
          + "SELECT * "
          + "FROM asset_audits WHERE _id = ";
      sql += _id;
      return new SqlDelightStatement(sql,
        args.toArray(new String[args.size()]),
        Collections.<String>singleton("asset_audits")
        );
    }

    /**
     * Uses the same filter as SelectAll but has no ORDER BY, so row order is left to SQLite.
     */
    public SqlDelightStatement SelectNotUploadedAssetAudit() {
      String sql = ""
          + "SELECT * "
          + "FROM asset_audits WHERE is_uploaded = 0";

      return new SqlDelightStatement(sql,
        new String[0],
        Collections.<String>singleton("asset_audits")
        );
    }

    /**
     * Builds the same delete as the DeleteAssetAuditById class, but with _id inlined and compiled
     * anew on each execution.
     */
    @Deprecated()
    public SqlDelightStatement DeleteAssetAuditById(long _id) {
      List<Object> args = new ArrayList<Object>();
      String sql = ""
          + "DELETE FROM asset_audits WHERE _id = ";
      sql += _id;
      return new SqlDelightStatement(sql,
        args.toArray(new String[args.size()]),
        Collections.<String>singleton("asset_audits")
        );
    }

    /**
     * Each mapper method returns a fresh Mapper over this factory. They are interchangeable
     * because every query selects all columns in table order.
     */
    @SuppressWarnings("NullableProblems")
    public Mapper<T> selectAllMapper() {
      return new Mapper<T>(this);
    }

    @SuppressWarnings("NullableProblems")
    public Mapper<T> selectAllByUserAndAuditIdMapper() {
      return new Mapper<T>(this);
    }

    @SuppressWarnings("NullableProblems")
    public Mapper<T> selectAllByUserIdAndSubsidiaryIdMapper() {
      return new Mapper<T>(this);
    }

    @SuppressWarnings("NullableProblems")
    public Mapper<T> selectAssetAuditByAuditIdMapper() {
      return new Mapper<T>(this);
    }

    @SuppressWarnings("NullableProblems")
    public Mapper<T> selectNotUploadedAssetAuditMapper() {
      return new Mapper<T>(this);
    }
  }

  /**
   * Compiles the delete once against the given database with a ? placeholder, so it can be
   * re-bound and run for many ids. The table name given to super names the table the delete
   * affects.
   */
  final class DeleteAssetAuditById extends SqlDelightCompiledStatement.Delete {
    public DeleteAssetAuditById(SQLiteDatabase database) {
      super("asset_audits", database.compileStatement(""
          + "DELETE FROM asset_audits WHERE _id = ?"));
    }

    /**
     * Placeholder indexes start at 1. Bind before each execution, because the statement keeps the
     * last bound id.
     */
    public void bind(long _id) {
      program.bindLong(1, _id);
    }
  }

  /**
   * Setters chain by returning this. Calling one twice for the same column replaces the earlier
   * value, since ContentValues keeps one value per key.
   */
  final class Marshal {
    /**
     * asContentValues hands out this same instance, so setter calls made after retrieving it still
     * change what the caller holds.
     */
    protected final ContentValues contentValues = new ContentValues();

    /**
     * Only Factory's marshal methods can call this constructor. With a null copy, the values stay
     * empty. Otherwise all 36 columns are copied, _id included, so a row written from it carries
     * the same key.
     */
    Marshal(AssetAuditsModel copy) {
      if (copy != null) {
        _id(copy._id());
        date(copy.date());
        remarks(copy.remarks());
        user_id(copy.user_id());
        audit_id(copy.audit_id());
        asset_audit_unique_id(copy.asset_audit_unique_id());
        subsidiary_id(copy.subsidiary_id());
        code(copy.code());
        description(copy.description());
        serialized(copy.serialized());
        serial_number(copy.serial_number());
        quantity(copy.quantity());
        part_number(copy.part_number());
        erp(copy.erp());
        erp_code(copy.erp_code());
        purchase_order_number(copy.purchase_order_number());
        purchase_date(copy.purchase_date());
        purchase_price(copy.purchase_price());
        invoice_number(copy.invoice_number());
        invoice_date(copy.invoice_date());
        warranty_start_date(copy.warranty_start_date());
        warranty_end_date(copy.warranty_end_date());
        new_(copy.new_());
        asset_id(copy.asset_id());
        asset_condition_id(copy.asset_condition_id());
        zone_id(copy.zone_id());
        asset_supplier_id(copy.asset_supplier_id());
        business_area_id(copy.business_area_id());
        cost_center_id(copy.cost_center_id());
        asset_sub_class_id(copy.asset_sub_class_id());
        asset_model_id(copy.asset_model_id());
        asset_brand_id(copy.asset_brand_id());
        gps_latitude(copy.gps_latitude());
        gps_longitude(copy.gps_longitude());
        is_scanned(copy.is_scanned());
        is_uploaded(copy.is_uploaded());
      }
    }

    /**
     * Returns the live map rather than a copy.
     */
    public ContentValues asContentValues() {
      return contentValues;
    }

    /**
     * Takes a primitive, so _id can never be put as null here.
     */
    public Marshal _id(long _id) {
      contentValues.put("_id", _id);
      return this;
    }

    public Marshal date(String date) {
      contentValues.put("date", date);
      return this;
    }

    public Marshal remarks(String remarks) {
      contentValues.put("remarks", remarks);
      return this;
    }

    /**
     * Passing null stores an explicit null. On insert this writes NULL instead of leaving the
     * column out, and NULL in these id columns matches no equality filter.
     */
    public Marshal user_id(Long user_id) {
      contentValues.put("user_id", user_id);
      return this;
    }

    public Marshal audit_id(Long audit_id) {
      contentValues.put("audit_id", audit_id);
      return this;
    }

    public Marshal asset_audit_unique_id(String asset_audit_unique_id) {
      contentValues.put("asset_audit_unique_id", asset_audit_unique_id);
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

    /**
     * Passing null writes NULL and overrides the column's DEFAULT 0. Leaving the setter uncalled
     * keeps the default.
     */
    public Marshal serialized(Long serialized) {
      contentValues.put("serialized", serialized);
      return this;
    }

    public Marshal serial_number(String serial_number) {
      contentValues.put("serial_number", serial_number);
      return this;
    }

    public Marshal quantity(Long quantity) {
      contentValues.put("quantity", quantity);
      return this;
    }

    public Marshal part_number(String part_number) {
      contentValues.put("part_number", part_number);
      return this;
    }

    /**
     * As with serialized, null writes NULL while an unset value falls back to the column's DEFAULT
     * 0.
     */
    public Marshal erp(Long erp) {
      contentValues.put("erp", erp);
      return this;
    }

    public Marshal erp_code(String erp_code) {
      contentValues.put("erp_code", erp_code);
      return this;
    }

    public Marshal purchase_order_number(String purchase_order_number) {
      contentValues.put("purchase_order_number", purchase_order_number);
      return this;
    }

    public Marshal purchase_date(String purchase_date) {
      contentValues.put("purchase_date", purchase_date);
      return this;
    }

    /**
     * Stored in the REAL column and read back by Mapper with getDouble.
     */
    public Marshal purchase_price(Double purchase_price) {
      contentValues.put("purchase_price", purchase_price);
      return this;
    }

    public Marshal invoice_number(String invoice_number) {
      contentValues.put("invoice_number", invoice_number);
      return this;
    }

    public Marshal invoice_date(String invoice_date) {
      contentValues.put("invoice_date", invoice_date);
      return this;
    }

    public Marshal warranty_start_date(String warranty_start_date) {
      contentValues.put("warranty_start_date", warranty_start_date);
      return this;
    }

    public Marshal warranty_end_date(String warranty_end_date) {
      contentValues.put("warranty_end_date", warranty_end_date);
      return this;
    }

    /**
     * Writes under the key "new", the real column name, not "new_".
     */
    public Marshal new_(Long new_) {
      contentValues.put("new", new_);
      return this;
    }

    public Marshal asset_id(Long asset_id) {
      contentValues.put("asset_id", asset_id);
      return this;
    }

    public Marshal asset_condition_id(Long asset_condition_id) {
      contentValues.put("asset_condition_id", asset_condition_id);
      return this;
    }

    public Marshal zone_id(Long zone_id) {
      contentValues.put("zone_id", zone_id);
      return this;
    }

    public Marshal asset_supplier_id(Long asset_supplier_id) {
      contentValues.put("asset_supplier_id", asset_supplier_id);
      return this;
    }

    public Marshal business_area_id(Long business_area_id) {
      contentValues.put("business_area_id", business_area_id);
      return this;
    }

    public Marshal cost_center_id(Long cost_center_id) {
      contentValues.put("cost_center_id", cost_center_id);
      return this;
    }

    public Marshal asset_sub_class_id(Long asset_sub_class_id) {
      contentValues.put("asset_sub_class_id", asset_sub_class_id);
      return this;
    }

    public Marshal asset_model_id(Long asset_model_id) {
      contentValues.put("asset_model_id", asset_model_id);
      return this;
    }

    public Marshal asset_brand_id(Long asset_brand_id) {
      contentValues.put("asset_brand_id", asset_brand_id);
      return this;
    }

    /**
     * Latitude and longitude are kept as strings, so their text format is whatever the caller
     * passes in.
     */
    public Marshal gps_latitude(String gps_latitude) {
      contentValues.put("gps_latitude", gps_latitude);
      return this;
    }

    public Marshal gps_longitude(String gps_longitude) {
      contentValues.put("gps_longitude", gps_longitude);
      return this;
    }

    public Marshal is_scanned(Long is_scanned) {
      contentValues.put("is_scanned", is_scanned);
      return this;
    }

    /**
     * Setting null here writes NULL, not 0. Such a row then fails is_uploaded = 0 and drops out of
     * every select query in Factory except the lookup by _id.
     */
    public Marshal is_uploaded(Long is_uploaded) {
      contentValues.put("is_uploaded", is_uploaded);
      return this;
    }
  }
}
