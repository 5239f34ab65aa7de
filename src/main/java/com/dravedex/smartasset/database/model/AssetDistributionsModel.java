/*
 * Defines the asset_distributions table and the code that reads and writes its rows. Factory
 * builds SELECT statements as plain SQL text with ids written inline. Mapper turns each cursor row
 * into a T through the Factory's Creator, and Marshal gathers column values into ContentValues for
 * an insert or update. Mapper reads columns by position, so it depends on the column order in
 * CREATE_TABLE.
 */
package com.dravedex.smartasset.database.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.squareup.sqldelight.RowMapper;
import com.squareup.sqldelight.SqlDelightStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public interface AssetDistributionsModel {
  String TABLE_NAME = "asset_distributions";

  String _ID = "_id";

  String SUBSIDIARY_ID = "subsidiary_id";

  String ASSET_ID = "asset_id";

  String ZONE_ID = "zone_id";

  String QUANTITY = "quantity";

  String ASSET_CONDITION_ID = "asset_condition_id";

  String REMARKS = "remarks";

  /**
   * All columns are nullable and there is no primary key; unique (_id, subsidiary_id) lets one _id
   * appear once per subsidiary, so a lookup by _id alone can return several rows.
   */
  String CREATE_TABLE = "CREATE TABLE asset_distributions (\r\n"
      + "    _id INTEGER,\r\n"
      + "    subsidiary_id INTEGER,\r\n"
      + "    asset_id INTEGER,\r\n"
      + "    zone_id INTEGER,\r\n"
      + "    quantity INTEGER,\r\n"
      + "    asset_condition_id INTEGER,\r\n"
      + "    remarks TEXT,\r\n"
      + "    unique (_id, subsidiary_id)\r\n"
      + ")";

  Long _id();

  Long subsidiary_id();

  Long asset_id();

  Long zone_id();

  Long quantity();

  Long asset_condition_id();

  String remarks();

  /**
   * Takes the seven columns in table order; Mapper calls it once per cursor row.
   */
  interface Creator<T extends AssetDistributionsModel> {
    T create(Long _id, Long subsidiary_id, Long asset_id,
        Long zone_id, Long quantity, Long asset_condition_id,
        String remarks);
  }

  /**
   * Holds the Creator that every Mapper it returns will use, so one Factory fixes the concrete row
   * type for all its queries.
   */
  final class Factory<T extends AssetDistributionsModel> {
    public final Creator<T> creator;

    public Factory(Creator<T> creator) {
      this.creator = creator;
    }

    /** Prepare an insert or update of AssetDistributions */
    @Deprecated
    public Marshal marshal() {
      return new Marshal(null);
    }

    /** Prepare an insert or update of AssetDistributions */
    @Deprecated
    public Marshal marshal(AssetDistributionsModel copy) {
      return new Marshal(copy);
    }

    public SqlDelightStatement SelectAll() {
      List<String> args = new ArrayList<String>();
      StringBuilder query = new StringBuilder();
      query.append("SELECT * FROM asset_distributions");
      // No value is bound, so args is always empty; the singleton names asset_distributions as the
      // one table the statement uses.
      return new SqlDelightStatement(query.toString(), args.toArray(new String[args.size()]),
          Collections.<String>singleton("asset_distributions"));
    }

    public SqlDelightStatement SelectDistributionById(Long _id) {
      List<String> args = new ArrayList<String>();
      StringBuilder query = new StringBuilder();
      query.append("SELECT * FROM asset_distributions");
      query.append(" where ");
      // The id goes straight into the SQL text rather than a bound argument; for 5 the query reads
      // SELECT * FROM asset_distributions where _id = 5.
      query.append("_id").append(" = ");
      // A null id is written as the literal null, and _id = null is never true in SQL, so the
      // query returns no rows.
      if (_id == null) {
        query.append("null");
      } else {
        query.append(_id);
      }
      return new SqlDelightStatement(query.toString(), args.toArray(new String[args.size()]),
          Collections.<String>singleton("asset_distributions"));
    }

    public SqlDelightStatement SelectDistributionByAssetId(Long asset_id) {
      List<String> args = new ArrayList<String>();
      StringBuilder query = new StringBuilder();
      query.append("SELECT * FROM asset_distributions");
      query.append(" where ");
      // Filters on asset_id the same way; one asset can have several distributions, so zero or
      // more rows may come back.
      query.append("asset_id").append(" = ");
      if (asset_id == null) {
        query.append("null");
      } else {
        query.append(asset_id);
      }
      return new SqlDelightStatement(query.toString(), args.toArray(new String[args.size()]),
          Collections.<String>singleton("asset_distributions"));
    }

    /**
     * Each returns a new Mapper over this Factory, since every query selects all columns in table
     * order.
     */
    public Mapper<T> selectAllMapper() {
      return new Mapper<T>(this);
    }

    public Mapper<T> selectDistributionByIdMapper() {
      return new Mapper<T>(this);
    }

    public Mapper<T> selectDistributionByAssetIdMapper() {
      return new Mapper<T>(this);
    }
  }

  final class Mapper<T extends AssetDistributionsModel> implements RowMapper<T> {
    private final Factory<T> assetDistributionsModelFactory;

    public Mapper(Factory<T> assetDistributionsModelFactory) {
      this.assetDistributionsModelFactory = assetDistributionsModelFactory;
    }

    @Override
    public T map(Cursor cursor) {
      // Columns are read by position 0 to 6, matching CREATE_TABLE, so a column added or moved
      // there must be matched here; the isNull checks keep a SQL NULL as null instead of reading
      // it as a number.
      return assetDistributionsModelFactory.creator.create(
          cursor.isNull(0) ? null : cursor.getLong(0),
          cursor.isNull(1) ? null : cursor.getLong(1),
          cursor.isNull(2) ? null : cursor.getLong(2),
          cursor.isNull(3) ? null : cursor.getLong(3),
          cursor.isNull(4) ? null : cursor.getLong(4),
          cursor.isNull(5) ? null : cursor.getLong(5),
          cursor.isNull(6) ? null : cursor.getString(6)
      );
    }
  }

  final class Marshal {
    protected final ContentValues contentValues = new ContentValues();

    /**
     * A non-null copy sets all seven columns, nulls included, so writing the result overwrites
     * every column; with null the values start empty and only columns set later are written.
     */
    Marshal(AssetDistributionsModel copy) {
      if (copy != null) {
        _id(copy._id());
        subsidiary_id(copy.subsidiary_id());
        asset_id(copy.asset_id());
        zone_id(copy.zone_id());
        quantity(copy.quantity());
        asset_condition_id(copy.asset_condition_id());
        remarks(copy.remarks());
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

    public Marshal zone_id(Long zone_id) {
      contentValues.put("zone_id", zone_id);
      return this;
    }

    public Marshal quantity(Long quantity) {
      contentValues.put("quantity", quantity);
      return this;
    }

    public Marshal asset_condition_id(Long asset_condition_id) {
      contentValues.put("asset_condition_id", asset_condition_id);
      return this;
    }

    public Marshal remarks(String remarks) {
      contentValues.put("remarks", remarks);
      return this;
    }
  }
}
