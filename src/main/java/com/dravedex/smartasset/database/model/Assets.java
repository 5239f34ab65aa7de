package com.dravedex.smartasset.database.model;

import com.squareup.sqldelight.RowMapper;

/**
 * Concrete asset row type. FACTORY forwards all 26 columns in Creator order, which must match the
 * cursor order the mapper uses.
 */
public abstract class Assets implements AssetsModel {
  public static final Factory<Assets> FACTORY = new Factory<>(AutoValue_Assets::new);

  public static final RowMapper<Assets> SELECT_ALL_MAPPER = FACTORY.selectAllMapper();

  /**
   * This is a mapper for the by-id query, which returns full rows.
   */
  public static final RowMapper<Assets> SELECT_ASSET_BY_ID_MAPPER = FACTORY.selectAssetByIdMapper();
}
