/*
 * Ties the asset_distributions model to a concrete row type with a shared factory and a SelectAll
 * row mapper.
 */
package com.dravedex.smartasset.database.model;

import com.squareup.sqldelight.RowMapper;

public abstract class AssetDistributions implements AssetDistributionsModel {

  public static final Factory<AssetDistributions> FACTORY = new Factory<>(AutoValue_AssetDistributions::new);

  public static final RowMapper<AssetDistributions> SELECT_ALL_MAPPER = FACTORY.selectAllMapper();

}
