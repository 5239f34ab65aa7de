/*
 * Describes the assets table for SqlDelight through column-name constants, typed accessors, a
 * Creator contract, a Mapper that turns a Cursor row into a model, and a Factory that builds
 * SELECT statements. A caller builds a Factory around a Creator such as AssetsCreator.INSTANCE and
 * runs one of its statements. Each resulting row then goes to a Mapper, whose map reads the row
 * and calls the factory's creator. The column constants, the accessors, the Creator parameters and
 * the Mapper's cursor indexes all follow one column order, so a column added or moved in one place
 * has to move in all four.
 */
package com.dravedex.smartasset.database.model;

import android.database.Cursor;

import com.squareup.sqldelight.RowMapper;
import com.squareup.sqldelight.SqlDelightStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The assets table as AssetOpenHelper creates it, in the form of the other SqlDelight models.
 */
@SuppressWarnings("unused")
public interface AssetsModel {
  /**
   * Passed as the single table in every statement the Factory builds, naming the table each query
   * reads.
   */
  String TABLE_NAME = "assets";

  /**
   * Declared in CREATE TABLE order, which is also the cursor index Mapper uses: _id is index 0,
   * purchase_price index 11 and written_off index 25.
   */
  String _ID = "_id";
  String SUBSIDIARY_ID = "subsidiary_id";
  String CODE = "code";
  String DESCRIPTION = "description";
  String SERIALIZED = "serialized";
  String SERIAL_NUMBER = "serial_number";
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
  String REMARKS = "remarks";
  String PARENT_ASSET_ID = "parent_asset_id";
  String ASSET_SUPPLIER_ID = "asset_supplier_id";
  String BUSINESS_AREA_ID = "business_area_id";
  String COST_CENTER_ID = "cost_center_id";
  String ASSET_MODEL_ID = "asset_model_id";
  String ASSET_BRAND_ID = "asset_brand_id";
  String ASSET_SUB_CLASS_ID = "asset_sub_class_id";
  String REGISTERED = "registered";
  String WRITTEN_OFF = "written_off";
  /**
   * Every accessor returns a boxed type, so any column, _id included, can come back null.
   */
  Long _id();
  Long subsidiary_id();
  String code();
  String description();
  Long serialized();
  String serial_number();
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
  String remarks();
  Long parent_asset_id();
  Long asset_supplier_id();
  Long business_area_id();
  Long cost_center_id();
  Long asset_model_id();
  Long asset_brand_id();
  Long asset_sub_class_id();
  Long registered();
  Long written_off();
  /**
   * The parameter order is the order Mapper passes cursor values in. Reordering parameters here
   * without changing map would silently shift values into the wrong properties wherever
   * neighbouring types match.
   */
  interface Creator<T extends AssetsModel> {
    T create(Long _id, Long subsidiary_id, String code, String description, Long serialized, String serial_number, String part_number, Long erp, String erp_code, String purchase_order_number, String purchase_date, Double purchase_price, String invoice_number, String invoice_date, String warranty_start_date, String warranty_end_date, String remarks, Long parent_asset_id, Long asset_supplier_id, Long business_area_id, Long cost_center_id, Long asset_model_id, Long asset_brand_id, Long asset_sub_class_id, Long registered, Long written_off);
  }
  /**
   * Stateless apart from its Factory, so one Mapper can map every row of a cursor.
   */
  final class Mapper<T extends AssetsModel> implements RowMapper<T> {
    /**
     * Only the creator of this factory is used, when map builds each row.
     */
    private final Factory<T> assetsModelFactory;

    public Mapper(Factory<T> assetsModelFactory) {
      this.assetsModelFactory = assetsModelFactory;
    }

    /**
     * Reads columns by position, in CREATE TABLE order, so the query must select assets.*.
     */
    @Override
    public T map(Cursor cursor) {
      // Each column is tested with isNull before it is read, so an SQL NULL becomes a Java null
      // instead of whatever getLong, getString or getDouble would return for it. Index 11 is the
      // only getDouble and feeds purchase_price. Every other index is read as long or String to
      // match the Creator's parameter types.
      return assetsModelFactory.creator.create(
          cursor.isNull(0) ? null : cursor.getLong(0),
          cursor.isNull(1) ? null : cursor.getLong(1),
          cursor.isNull(2) ? null : cursor.getString(2),
          cursor.isNull(3) ? null : cursor.getString(3),
          cursor.isNull(4) ? null : cursor.getLong(4),
          cursor.isNull(5) ? null : cursor.getString(5),
          cursor.isNull(6) ? null : cursor.getString(6),
          cursor.isNull(7) ? null : cursor.getLong(7),
          cursor.isNull(8) ? null : cursor.getString(8),
          cursor.isNull(9) ? null : cursor.getString(9),
          cursor.isNull(10) ? null : cursor.getString(10),
          cursor.isNull(11) ? null : cursor.getDouble(11),
          cursor.isNull(12) ? null : cursor.getString(12),
          cursor.isNull(13) ? null : cursor.getString(13),
          cursor.isNull(14) ? null : cursor.getString(14),
          cursor.isNull(15) ? null : cursor.getString(15),
          cursor.isNull(16) ? null : cursor.getString(16),
          cursor.isNull(17) ? null : cursor.getLong(17),
          cursor.isNull(18) ? null : cursor.getLong(18),
          cursor.isNull(19) ? null : cursor.getLong(19),
          cursor.isNull(20) ? null : cursor.getLong(20),
          cursor.isNull(21) ? null : cursor.getLong(21),
          cursor.isNull(22) ? null : cursor.getLong(22),
          cursor.isNull(23) ? null : cursor.getLong(23),
          cursor.isNull(24) ? null : cursor.getLong(24),
          cursor.isNull(25) ? null : cursor.getLong(25)
      );
    }
  }
  /**
   * Holds the Creator that Mappers built from this factory call. The statement builders below do
   * not touch it.
   */
  final class Factory<T extends AssetsModel> {
    /**
     * Public and final, so the Mapper reads it directly and it cannot be replaced after
     * construction.
     */
    public final Creator<T> creator;

    public Factory(Creator<T> creator) {
      this.creator = creator;
    }

    /**
     * Writes both ids into the SQL text itself rather than as bound arguments, so the returned
     * args array is empty. Example: subsidiary_id 3 and _id 42 give "SELECT * FROM assets WHERE
     * subsidiary_id = 3 AND _id = 42".
     */
    public SqlDelightStatement SelectAssetById(Long subsidiary_id, Long _id) {
      List<String> args = new ArrayList<>();
      StringBuilder sql = new StringBuilder()
          .append("SELECT * FROM assets ")
          .append("WHERE subsidiary_id = ");
      if (subsidiary_id == null) {
        sql.append("null");
      } else {
        sql.append(subsidiary_id);
      }
      sql.append(" AND _id = ");
      if (_id == null) {
        sql.append("null");
      } else {
        sql.append(_id);
      }
      // The empty args list still becomes a zero-length array, and the table set holds only
      // "assets".
      return new SqlDelightStatement(sql.toString(), args.toArray(new String[args.size()]), Collections.<String>singleton(AssetsModel.TABLE_NAME));
    }

    /**
     * Builds the query the same way as SelectAssetById, with the id written into the text.
     * Example: subsidiary_id 3 gives "SELECT * FROM assets WHERE subsidiary_id = 3 ORDER BY code",
     * so rows come back sorted by code.
     */
    public SqlDelightStatement SelectAssetBySubsidiaryId(Long subsidiary_id) {
      List<String> args = new ArrayList<>();
      StringBuilder sql = new StringBuilder()
          .append("SELECT * FROM assets ")
          .append("WHERE subsidiary_id = ");
      if (subsidiary_id == null) {
        sql.append("null");
      } else {
        sql.append(subsidiary_id);
      }
      sql.append(" ORDER BY code");
      return new SqlDelightStatement(sql.toString(), args.toArray(new String[args.size()]), Collections.<String>singleton(AssetsModel.TABLE_NAME));
    }

    /**
     * Each call returns a new Mapper over this factory. Because both statements select every
     * column in table order, this Mapper and selectAssetByIdMapper read their rows the same way.
     */
    public Mapper<T> selectAllMapper() {
      return new Mapper<T>(this);
    }

    /**
     * Behaves exactly like selectAllMapper and returns a fresh Mapper bound to the same creator.
     */
    public Mapper<T> selectAssetByIdMapper() {
      return new Mapper<T>(this);
    }
  }
}
