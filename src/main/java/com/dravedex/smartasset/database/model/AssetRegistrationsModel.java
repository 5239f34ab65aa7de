/*
 * Describes the local SQLite table asset_registrations and the code to write and read its rows.
 * The string constants and CREATE_TABLE fix the column names and their order, and each accessor
 * returns one column's value. Marshal gathers column values into a ContentValues for writes.
 * Factory holds a Creator and builds SELECT statements, most of them limited to rows with
 * is_uploaded = 0 and sorted by date. Mapper turns each cursor row back into an object through
 * that same Creator, reading columns by position. Because every query uses SELECT *, the Mapper's
 * positions only line up while the table keeps the column order given in CREATE_TABLE.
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

/**
 * Each column has a name constant, which Marshal uses as its ContentValues key, and an accessor
 * with the same name. Nullable columns use boxed types, so a missing value comes back as null
 * rather than 0.
 */
public interface AssetRegistrationsModel {
  String TABLE_NAME = "asset_registrations";

  /**
   * Column name of the NOT NULL autoincrement primary key, which is why _id() below returns a
   * primitive long.
   */
  String _ID = "_id";

  String DATE = "date";

  String REMARKS = "remarks";

  String USER_ID = "user_id";

  String PARENT_ASSET_ID = "parent_asset_id";

  String PARENT_ASSET_CODE = "parent_asset_code";

  String ASSET_REGISTRATION_UNIQUE_ID = "asset_registration_unique_id";

  String SUBSIDIARY_ID = "subsidiary_id";

  String CODE = "code";

  String DESCRIPTION = "description";

  /**
   * serialized, erp, new, reconciled, is_scanned and is_uploaded are INTEGER columns with DEFAULT
   * 0, so a row inserted without them reads back 0 rather than null.
   */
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
   * The column is named new, but Java does not allow new as a method name, so the constant and the
   * accessor new_() take a trailing underscore while the SQL keeps the plain name.
   */
  String NEW_ = "new";

  String RECONCILED = "reconciled";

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
   * Never null, because the column is NOT NULL and Mapper reads index 0 without a null check.
   */
  long _id();

  String date();

  String remarks();

  Long user_id();

  Long parent_asset_id();

  String parent_asset_code();

  String asset_registration_unique_id();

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

  /**
   * Read from a REAL column with getDouble, so it holds a floating-point amount rather than an
   * exact decimal.
   */
  Double purchase_price();

  String invoice_number();

  String invoice_date();

  String warranty_start_date();

  String warranty_end_date();

  Long new_();

  Long reconciled();

  Long asset_id();

  Long asset_condition_id();

  Long zone_id();

  Long asset_supplier_id();

  Long business_area_id();

  Long cost_center_id();

  Long asset_sub_class_id();

  Long asset_model_id();

  Long asset_brand_id();

  /**
   * The coordinates are stored as TEXT and returned unparsed, so callers must convert them to
   * numbers themselves.
   */
  String gps_latitude();

  String gps_longitude();

  Long is_scanned();

  Long is_uploaded();

  /**
   * The order of columns here decides the cursor index of each one under SELECT *. That gives _id
   * 0, purchase_price 18 and is_uploaded 37. Inserting a column anywhere but the end would shift
   * Mapper's indexes and the Creator argument order. The \r\n, tab and space characters are only
   * whitespace to SQLite.
   */
  String CREATE_TABLE = "CREATE TABLE asset_registrations(\r\n"
      + "\t_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n"
      + "\tdate TEXT,\r\n"
      + "\tremarks TEXT,\r\n"
      + "\tuser_id INTEGER,\r\n"
      + "\tparent_asset_id INTEGER,\r\n"
      + "\tparent_asset_code TEXT,\r\n"
      + "    asset_registration_unique_id TEXT,\r\n"
      + "\tsubsidiary_id INTEGER,\r\n"
      + "\tcode TEXT,\r\n"
      + "\tdescription TEXT,\r\n"
      + "\tserialized INTEGER DEFAULT 0,\r\n"
      + "\tserial_number TEXT,\r\n"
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
      + "\treconciled INTEGER DEFAULT 0,\r\n"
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
      + "\tis_uploaded INTEGER DEFAULT 0\r\n\t"
      + ")";

  /**
   * The parameters follow the table's column order one for one, because Mapper passes cursor
   * values in that order. An implementation must keep the same order, or values land in the wrong
   * fields without any error.
   */
  interface Creator<T extends AssetRegistrationsModel> {
    T create(long _id, String date, String remarks, Long user_id, Long parent_asset_id, String parent_asset_code, String asset_registration_unique_id,
        Long subsidiary_id, String code, String description, Long serialized, String serial_number, Long quantity, String part_number, Long erp,
        String erp_code, String purchase_order_number, String purchase_date, Double purchase_price, String invoice_number, String invoice_date,
        String warranty_start_date, String warranty_end_date, Long new_, Long reconciled, Long asset_id, Long asset_condition_id, Long zone_id,
        Long asset_supplier_id, Long business_area_id, Long cost_center_id, Long asset_sub_class_id, Long asset_model_id, Long asset_brand_id,
        String gps_latitude, String gps_longitude, Long is_scanned, Long is_uploaded);
  }

  /**
   * Holds one ContentValues that each setter writes into and then returns this, so calls can be
   * chained before asValues is taken for an insert or update.
   */
  final class Marshal {
    protected final ContentValues contentValues = new ContentValues();

    /**
     * With a null copy the ContentValues starts empty and only later setter calls add keys. With a
     * model it copies every column, including _id, so the values carry the copied row's key.
     */
    Marshal(AssetRegistrationsModel copy) {
      if (copy != null) {
        _id(copy._id());
        date(copy.date());
        remarks(copy.remarks());
        user_id(copy.user_id());
        parent_asset_id(copy.parent_asset_id());
        parent_asset_code(copy.parent_asset_code());
        asset_registration_unique_id(copy.asset_registration_unique_id());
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
        reconciled(copy.reconciled());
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
     * Returns the same ContentValues instance, not a copy, so setter calls made after this still
     * change the object the caller holds.
     */
    public ContentValues asContentValues() {
      return contentValues;
    }

    /**
     * Writing _id into the values makes an insert use this exact key instead of letting
     * AUTOINCREMENT assign the next one.
     */
    public AssetRegistrationsModel.Marshal _id(long _id) {
      contentValues.put(_ID, _id);
      return this;
    }

    public AssetRegistrationsModel.Marshal date(String date) {
      contentValues.put(DATE, date);
      return this;
    }

    public AssetRegistrationsModel.Marshal remarks(String remarks) {
      contentValues.put(REMARKS, remarks);
      return this;
    }

    /**
     * Passing null stores an explicit null under the key rather than leaving the key out, so an
     * update built from these values sets the column to NULL.
     */
    public AssetRegistrationsModel.Marshal user_id(Long user_id) {
      contentValues.put(USER_ID, user_id);
      return this;
    }

    public AssetRegistrationsModel.Marshal parent_asset_id(Long parent_asset_id) {
      contentValues.put(PARENT_ASSET_ID, parent_asset_id);
      return this;
    }

    public AssetRegistrationsModel.Marshal parent_asset_code(String parent_asset_code) {
      contentValues.put(PARENT_ASSET_CODE, parent_asset_code);
      return this;
    }

    public AssetRegistrationsModel.Marshal asset_registration_unique_id(String asset_registration_unique_id) {
      contentValues.put(ASSET_REGISTRATION_UNIQUE_ID, asset_registration_unique_id);
      return this;
    }

    public AssetRegistrationsModel.Marshal subsidiary_id(Long subsidiary_id) {
      contentValues.put(SUBSIDIARY_ID, subsidiary_id);
      return this;
    }

    public AssetRegistrationsModel.Marshal code(String code) {
      contentValues.put(CODE, code);
      return this;
    }

    public AssetRegistrationsModel.Marshal description(String description) {
      contentValues.put(DESCRIPTION, description);
      return this;
    }

    /**
     * serialized, erp, new_, reconciled, is_scanned and is_uploaded take a Long. Passing null
     * writes NULL, which overrides the column's DEFAULT 0 on insert.
     */
    public AssetRegistrationsModel.Marshal serialized(Long serialized) {
      contentValues.put(SERIALIZED, serialized);
      return this;
    }

    public AssetRegistrationsModel.Marshal serial_number(String serial_number) {
      contentValues.put(SERIAL_NUMBER, serial_number);
      return this;
    }

    public AssetRegistrationsModel.Marshal quantity(Long quantity) {
      contentValues.put(QUANTITY, quantity);
      return this;
    }

    public AssetRegistrationsModel.Marshal part_number(String part_number) {
      contentValues.put(PART_NUMBER, part_number);
      return this;
    }

    public AssetRegistrationsModel.Marshal erp(Long erp) {
      contentValues.put(ERP, erp);
      return this;
    }

    public AssetRegistrationsModel.Marshal erp_code(String erp_code) {
      contentValues.put(ERP_CODE, erp_code);
      return this;
    }

    public AssetRegistrationsModel.Marshal purchase_order_number(String purchase_order_number) {
      contentValues.put(PURCHASE_ORDER_NUMBER, purchase_order_number);
      return this;
    }

    public AssetRegistrationsModel.Marshal purchase_date(String purchase_date) {
      contentValues.put(PURCHASE_DATE, purchase_date);
      return this;
    }

    /**
     * A null price writes NULL, which the Mapper turns back into a null Double.
     */
    public AssetRegistrationsModel.Marshal purchase_price(Double purchase_price) {
      contentValues.put(PURCHASE_PRICE, purchase_price);
      return this;
    }

    public AssetRegistrationsModel.Marshal invoice_number(String invoice_number) {
      contentValues.put(INVOICE_NUMBER, invoice_number);
      return this;
    }

    public AssetRegistrationsModel.Marshal invoice_date(String invoice_date) {
      contentValues.put(INVOICE_DATE, invoice_date);
      return this;
    }

    public AssetRegistrationsModel.Marshal warranty_start_date(String warranty_start_date) {
      contentValues.put(WARRANTY_START_DATE, warranty_start_date);
      return this;
    }

    public AssetRegistrationsModel.Marshal warranty_end_date(String warranty_end_date) {
      contentValues.put(WARRANTY_END_DATE, warranty_end_date);
      return this;
    }

    public AssetRegistrationsModel.Marshal new_(Long new_) {
      contentValues.put(NEW_, new_);
      return this;
    }

    public AssetRegistrationsModel.Marshal reconciled(Long reconciled) {
      contentValues.put(RECONCILED, reconciled);
      return this;
    }

    public AssetRegistrationsModel.Marshal asset_id(Long asset_id) {
      contentValues.put(ASSET_ID, asset_id);
      return this;
    }

    public AssetRegistrationsModel.Marshal asset_condition_id(Long asset_condition_id) {
      contentValues.put(ASSET_CONDITION_ID, asset_condition_id);
      return this;
    }

    public AssetRegistrationsModel.Marshal zone_id(Long zone_id) {
      contentValues.put(ZONE_ID, zone_id);
      return this;
    }

    public AssetRegistrationsModel.Marshal asset_supplier_id(Long asset_supplier_id) {
      contentValues.put(ASSET_SUPPLIER_ID, asset_supplier_id);
      return this;
    }

    public AssetRegistrationsModel.Marshal business_area_id(Long business_area_id) {
      contentValues.put(BUSINESS_AREA_ID, business_area_id);
      return this;
    }

    public AssetRegistrationsModel.Marshal cost_center_id(Long cost_center_id) {
      contentValues.put(COST_CENTER_ID, cost_center_id);
      return this;
    }

    public AssetRegistrationsModel.Marshal asset_sub_class_id(Long asset_sub_class_id) {
      contentValues.put(ASSET_SUB_CLASS_ID, asset_sub_class_id);
      return this;
    }

    public AssetRegistrationsModel.Marshal asset_model_id(Long asset_model_id) {
      contentValues.put(ASSET_MODEL_ID, asset_model_id);
      return this;
    }

    public AssetRegistrationsModel.Marshal asset_brand_id(Long asset_brand_id) {
      contentValues.put(ASSET_BRAND_ID, asset_brand_id);
      return this;
    }

    public AssetRegistrationsModel.Marshal gps_latitude(String gps_latitude) {
      contentValues.put(GPS_LATITUDE, gps_latitude);
      return this;
    }

    public AssetRegistrationsModel.Marshal gps_longitude(String gps_longitude) {
      contentValues.put(GPS_LONGITUDE, gps_longitude);
      return this;
    }

    public AssetRegistrationsModel.Marshal is_scanned(Long is_scanned) {
      contentValues.put(IS_SCANNED, is_scanned);
      return this;
    }

    /**
     * Every select in Factory filters on is_uploaded = 0, so writing any other value here drops
     * the row from those lists.
     */
    public AssetRegistrationsModel.Marshal is_uploaded(Long is_uploaded) {
      contentValues.put(IS_UPLOADED, is_uploaded);
      return this;
    }
  }

  /**
   * Turns the current cursor row into a T by reading all 38 columns by index and handing them to
   * the Factory's Creator. It assumes the cursor came from a SELECT * on this table with columns
   * in CREATE_TABLE order.
   */
  final class Mapper<T extends AssetRegistrationsModel> implements RowMapper<T> {
    private final Factory<T> assetRegistrationsModelFactory;

    public Mapper(Factory<T> assetRegistrationsModelFactory) {
      this.assetRegistrationsModelFactory = assetRegistrationsModelFactory;
    }

    @Override
    public T map(Cursor cursor) {
      // Every column except _id is checked with isNull first, so an SQL NULL becomes a Java null
      // instead of a primitive value from getLong or getDouble. For example, a row with no
      // purchase price gives null at index 18, not 0.0.
      return assetRegistrationsModelFactory.creator.create(
          cursor.getLong(0),
          cursor.isNull(1) ? null : cursor.getString(1),
          cursor.isNull(2) ? null : cursor.getString(2),
          cursor.isNull(3) ? null : cursor.getLong(3),
          cursor.isNull(4) ? null : cursor.getLong(4),
          cursor.isNull(5) ? null : cursor.getString(5),
          cursor.isNull(6) ? null : cursor.getString(6),
          cursor.isNull(7) ? null : cursor.getLong(7),
          cursor.isNull(8) ? null : cursor.getString(8),
          cursor.isNull(9) ? null : cursor.getString(9),
          cursor.isNull(10) ? null : cursor.getLong(10),
          cursor.isNull(11) ? null : cursor.getString(11),
          cursor.isNull(12) ? null : cursor.getLong(12),
          cursor.isNull(13) ? null : cursor.getString(13),
          cursor.isNull(14) ? null : cursor.getLong(14),
          cursor.isNull(15) ? null : cursor.getString(15),
          cursor.isNull(16) ? null : cursor.getString(16),
          cursor.isNull(17) ? null : cursor.getString(17),
          cursor.isNull(18) ? null : cursor.getDouble(18),
          cursor.isNull(19) ? null : cursor.getString(19),
          cursor.isNull(20) ? null : cursor.getString(20),
          cursor.isNull(21) ? null : cursor.getString(21),
          cursor.isNull(22) ? null : cursor.getString(22),
          cursor.isNull(23) ? null : cursor.getLong(23),
          cursor.isNull(24) ? null : cursor.getLong(24),
          cursor.isNull(25) ? null : cursor.getLong(25),
          cursor.isNull(26) ? null : cursor.getLong(26),
          cursor.isNull(27) ? null : cursor.getLong(27),
          cursor.isNull(28) ? null : cursor.getLong(28),
          cursor.isNull(29) ? null : cursor.getLong(29),
          cursor.isNull(30) ? null : cursor.getLong(30),
          cursor.isNull(31) ? null : cursor.getLong(31),
          cursor.isNull(32) ? null : cursor.getLong(32),
          cursor.isNull(33) ? null : cursor.getLong(33),
          cursor.isNull(34) ? null : cursor.getString(34),
          cursor.isNull(35) ? null : cursor.getString(35),
          cursor.isNull(36) ? null : cursor.getLong(36),
          cursor.isNull(37) ? null : cursor.getLong(37)
      );
    }
  }

  /**
   * Builds the query statements for this table and the mappers that read their results, all
   * through the one Creator passed in. Each statement carries its SQL text, a String array of
   * bound arguments and a set naming asset_registrations as the table it uses.
   */
  final class Factory<T extends AssetRegistrationsModel> {
    /**
     * Public because Mapper reaches into it directly to build each row object.
     */
    public final AssetRegistrationsModel.Creator<T> creator;

    public Factory(AssetRegistrationsModel.Creator<T> creator) {
      this.creator = creator;
    }

    /**
     * Same as marshal(null): a Marshal with empty values.
     */
    @Deprecated
    public AssetRegistrationsModel.Marshal marshal() {
      return new AssetRegistrationsModel.Marshal(null);
    }

    @Deprecated
    public AssetRegistrationsModel.Marshal marshal(AssetRegistrationsModel copy) {
      return new AssetRegistrationsModel.Marshal(copy);
    }

    //ambil semua data asset registrations yang belum di upload
    public SqlDelightStatement SelectAll() {
      // Takes no input, so the argument list stays empty and the statement binds nothing.
      String $$sql = "SELECT * FROM asset_registrations WHERE is_uploaded = 0 ORDER BY date DESC";
      List<Object> $$argList = new ArrayList<>();

      // An empty list turns into a zero-length String array, so the statement has no bound
      // parameters.
      return new SqlDelightStatement($$sql,
          $$argList.toArray(new String[$$argList.size()]),
          Collections.singleton(AssetRegistrationsModel.TABLE_NAME));
    }

    /**
     * The user id is written straight into the SQL as decimal text rather than bound. For example,
     * 7 gives "... AND user_id = 7 ORDER BY date DESC". A null id writes the word null, and in SQL
     * user_id = null is never true, so that call returns no rows.
     */
    public SqlDelightStatement SelectAllByUserId(Long user_id_id) {
      String $$sql = "SELECT * FROM asset_registrations WHERE is_uploaded = 0 AND user_id = ";
      List<Object> $$argList = new ArrayList<>();
      StringBuilder $$sqlBuilder = new StringBuilder($$sql);

      //user_id
      if (user_id_id == null) {
        $$sqlBuilder.append("null");
      } else {
        $$sqlBuilder.append(user_id_id);
      }
      // date is TEXT, so DESC sorts by string comparison, which is newest first only if every
      // stored date uses the same sortable format.
      $$sql = $$sqlBuilder.append(" ORDER BY date DESC").toString();

      return new SqlDelightStatement($$sql,
          $$argList.toArray(new String[$$argList.size()]),
          Collections.singleton(AssetRegistrationsModel.TABLE_NAME));
    }

    /**
     * Same pattern with two filters. For user 7 and subsidiary 2 the SQL ends "user_id = 7 AND
     * subsidiary_id = 2 ORDER BY date DESC". A null for either argument makes that comparison
     * never true, so no rows come back.
     */
    public SqlDelightStatement SelectAllByUserIdAndSubsidiaryId(Long user_id_id,
        Long subsidiary_id_id) {
      String $$sql = "SELECT * FROM asset_registrations WHERE is_uploaded = 0 AND user_id = ";
      List<Object> $$argList = new ArrayList<>();
      StringBuilder $$sqlBuilder = new StringBuilder($$sql);

      //user_id
      if (user_id_id == null) {
        $$sqlBuilder.append("null");
      } else {
        $$sqlBuilder.append(user_id_id);
      }
      $$sqlBuilder.append(" AND subsidiary_id = ");
      if (subsidiary_id_id == null) {
        $$sqlBuilder.append("null");
      } else {
        $$sqlBuilder.append(subsidiary_id_id);
      }
      $$sql = $$sqlBuilder.append(" ORDER BY date DESC").toString();

      return new SqlDelightStatement($$sql,
          $$argList.toArray(new String[$$argList.size()]),
          Collections.singleton(AssetRegistrationsModel.TABLE_NAME));
    }

    /**
     * Keeps only rows where both parent_asset_id and parent_asset_code are NULL, the rows with no
     * parent link of either kind, still limited to one user and subsidiary.
     */
    public SqlDelightStatement SelectParentAssetByUserIdAndSubsidiaryId(Long user_id_id,
        Long subsidiary_id_id) {
      String $$sql = "SELECT * FROM asset_registrations WHERE is_uploaded = 0 AND parent_asset_id IS NULL AND parent_asset_code IS NULL AND user_id = ";
      List<Object> $$argList = new ArrayList<>();
      StringBuilder $$sqlBuilder = new StringBuilder($$sql);

      //user_id
      if (user_id_id == null) {
        $$sqlBuilder.append("null");
      } else {
        $$sqlBuilder.append(user_id_id);
      }
      $$sqlBuilder.append(" AND subsidiary_id = ");
      if (subsidiary_id_id == null) {
        $$sqlBuilder.append("null");
      } else {
        $$sqlBuilder.append(subsidiary_id_id);
      }
      $$sql = $$sqlBuilder.append(" ORDER BY date DESC").toString();

      return new SqlDelightStatement($$sql,
          $$argList.toArray(new String[$$argList.size()]),
          Collections.singleton(AssetRegistrationsModel.TABLE_NAME));
    }

    /**
     * Finds the rows whose parent_asset_id equals the given id, for one user and subsidiary. All
     * three numbers are inlined the same way as in the methods above.
     */
    public SqlDelightStatement SelectChildAssetByParentAssetId(Long parent_asset_id_id,
        Long user_id_id, Long subsidiary_id_id) {
      String $$sql = "SELECT * FROM asset_registrations WHERE is_uploaded = 0 AND parent_asset_id = ";
      List<Object> $$argList = new ArrayList<>();
      StringBuilder $$sqlBuilder = new StringBuilder($$sql);

      //parent_asset_id
      if (parent_asset_id_id == null) {
        $$sqlBuilder.append("null");
      } else {
        $$sqlBuilder.append(parent_asset_id_id);
      }
      $$sqlBuilder.append(" AND user_id = ");
      if (user_id_id == null) {
        $$sqlBuilder.append("null");
      } else {
        $$sqlBuilder.append(user_id_id);
      }
      $$sqlBuilder.append(" AND subsidiary_id = ");
      if (subsidiary_id_id == null) {
        $$sqlBuilder.append("null");
      } else {
        $$sqlBuilder.append(subsidiary_id_id);
      }
      $$sql = $$sqlBuilder.append(" ORDER BY date DESC").toString();

      return new SqlDelightStatement($$sql,
          $$argList.toArray(new String[$$argList.size()]),
          Collections.singleton(AssetRegistrationsModel.TABLE_NAME));
    }

    /**
     * Unlike the Long filters, the parent code is a String and is bound as a parameter rather than
     * inlined. For code "A1", user 3 and subsidiary 2 the SQL reads "... parent_asset_code = ?1
     * AND user_id = 3 AND subsidiary_id = 2 ORDER BY date DESC" with arguments ["A1"].
     */
    public SqlDelightStatement SelectChildAssetByParentAssetCode(String parent_asset_code_code,
        Long user_id_id, Long subsidiary_id_id) {
      String $$sql = "SELECT * FROM asset_registrations WHERE is_uploaded = 0 AND parent_asset_code = ";
      List<Object> $$argList = new ArrayList<>();
      StringBuilder $$sqlBuilder = new StringBuilder($$sql);

      //parent_asset_code
      if (parent_asset_code_code == null) {
        $$sqlBuilder.append("null");
      } else {
        // size() + 1 gives the placeholder's 1-based index. The list is empty at this point, so
        // the code is always ?1 and is the only element of the argument array.
        $$sqlBuilder.append('?').append($$argList.size() + 1);
        $$argList.add(parent_asset_code_code);
      }
      $$sqlBuilder.append(" AND user_id = ");
      if (user_id_id == null) {
        $$sqlBuilder.append("null");
      } else {
        $$sqlBuilder.append(user_id_id);
      }
      $$sqlBuilder.append(" AND subsidiary_id = ");
      if (subsidiary_id_id == null) {
        $$sqlBuilder.append("null");
      } else {
        $$sqlBuilder.append(subsidiary_id_id);
      }
      $$sql = $$sqlBuilder.append(" ORDER BY date DESC").toString();

      return new SqlDelightStatement($$sql,
          $$argList.toArray(new String[$$argList.size()]),
          Collections.singleton(AssetRegistrationsModel.TABLE_NAME));
    }

    //ambil asset registration by id
    public SqlDelightStatement SelectRegistrationById(long _id) {
      // Matches on the primary key, so it returns at most one row. It has no is_uploaded filter,
      // so uploaded rows are found too.
      String $$sql = "SELECT * FROM asset_registrations WHERE _id = " + _id;
      List<Object> $$argList = new ArrayList<>();

      return new SqlDelightStatement($$sql,
          $$argList.toArray(new String[$$argList.size()]),
          Collections.singleton(AssetRegistrationsModel.TABLE_NAME));
    }

    //ambil semua asset registration yang belum di upload
    public SqlDelightStatement SelectNotUploadedAssetRegistration() {
      // Unlike SelectAll, this adds no ORDER BY and no user filter, so it returns every unuploaded
      // row in whatever order SQLite produces.
      String $$sql = "SELECT * FROM asset_registrations WHERE is_uploaded = 0";
      List<Object> $$argList = new ArrayList<>();
      return new SqlDelightStatement($$sql,
          $$argList.toArray(new String[$$argList.size()]),
          Collections.singleton(AssetRegistrationsModel.TABLE_NAME));
    }

    //ambil asset registration by unique id
    public SqlDelightStatement SelectRegistrationByUniqueId(String unique_id) {
      // The id is bound as ?1 when present. A null writes "= null", which matches no row, and no
      // ORDER BY is added.
      String $$sql = "SELECT * FROM asset_registrations WHERE asset_registration_unique_id = ";
      List<Object> $$argList = new ArrayList<>();
      StringBuilder $$sqlBuilder = new StringBuilder($$sql);
      //unique_id
      if (unique_id == null) {
        $$sqlBuilder.append("null");
      } else {
        $$sqlBuilder.append('?').append($$argList.size() + 1);
        $$argList.add(unique_id);
      }

      // Uses the builder's text directly, since no ORDER BY clause follows the filter.
      return new SqlDelightStatement($$sqlBuilder.toString(),
          $$argList.toArray(new String[$$argList.size()]),
          Collections.singleton(AssetRegistrationsModel.TABLE_NAME));
    }

    @Deprecated
    public SqlDelightStatement DeleteRegistrationById(long _id) {
      // Only builds the DELETE text and its table set. Running it is left to the caller, and the
      // primitive _id is inlined into the SQL.
      String $$sql = "DELETE FROM asset_registrations WHERE _id = " + _id;
      List<Object> $$argList = new ArrayList<>();

      return new SqlDelightStatement($$sql,
          $$argList.toArray(new String[$$argList.size()]),
          Collections.singleton(AssetRegistrationsModel.TABLE_NAME));
    }

    /**
     * All queries here select every column, so each mapper method returns a new Mapper over this
     * same factory and they differ only in name.
     */
    public AssetRegistrationsModel.Mapper<T> selectAllMapper() {
      return new AssetRegistrationsModel.Mapper<T>(this);
    }

    public AssetRegistrationsModel.Mapper<T> selectAllByUserIdMapper() {
      return new AssetRegistrationsModel.Mapper<T>(this);
    }

    public AssetRegistrationsModel.Mapper<T> selectAllByUserIdAndSubsidiaryIdMapper() {
      return new AssetRegistrationsModel.Mapper<T>(this);
    }

    public AssetRegistrationsModel.Mapper<T> selectParentAssetByUserIdAndSubsidiaryIdMapper() {
      return new AssetRegistrationsModel.Mapper<T>(this);
    }

    public AssetRegistrationsModel.Mapper<T> selectChildAssetByParentAssetIdMapper() {
      return new AssetRegistrationsModel.Mapper<T>(this);
    }

    public AssetRegistrationsModel.Mapper<T> selectChildAssetByParentAssetCodeMapper() {
      return new AssetRegistrationsModel.Mapper<T>(this);
    }

    public AssetRegistrationsModel.Mapper<T> selectRegistrationByIdMapper() {
      return new AssetRegistrationsModel.Mapper<T>(this);
    }

    public AssetRegistrationsModel.Mapper<T> selectNotUploadedAssetRegistrationMapper() {
      return new AssetRegistrationsModel.Mapper<T>(this);
    }

    public AssetRegistrationsModel.Mapper<T> selectRegistrationByUniqueIdMapper() {
      return new AssetRegistrationsModel.Mapper<T>(this);
    }
  }

  /**
   * A prepared DELETE compiled once from the database when constructed, so the database must
   * already be open. Call bind with the row's _id before the statement is run through the base
   * class.
   */
  final class DeleteRegistrationById extends SqlDelightCompiledStatement.Delete {
    public DeleteRegistrationById(SQLiteDatabase database) {
      super("asset_registrations", database.compileStatement("DELETE FROM asset_registrations WHERE _id = ?"));
    }

    public void bind(long _id) {
      // Fills parameter 1, the single ? in the compiled DELETE. Binding again before the next run
      // replaces the id.
      program.bindLong(1, _id);
    }
  }
}
