/*
 * Provides the concrete type for asset_udfs rows. FACTORY's Creator forwards the six column
 * values, in Mapper order, to AutoValue_AssetUDFs, and SELECT_ALL_MAPPER maps rows through it.
 */
package com.dravedex.smartasset.database.model;

import com.squareup.sqldelight.RowMapper;

public abstract class AssetUDFs implements AssetUDFsModel {
  public static final Factory<AssetUDFs> FACTORY = new Factory<>(
      new AssetUDFsModel.Creator<AssetUDFs>() {
        @Override
        public AssetUDFs create(Long _id, Long subsidiary_id, Long asset_id, Long udf_id,
          String value, String custom_value) {
          return new AutoValue_AssetUDFs(_id, subsidiary_id, asset_id, udf_id, value,
              custom_value);
        }
      });

  public static final RowMapper<AssetUDFs> SELECT_ALL_MAPPER = FACTORY.selectAllMapper();
}
