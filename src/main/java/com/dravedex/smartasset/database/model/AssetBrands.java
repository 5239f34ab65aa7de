/*
 * Links the AssetBrandsModel factory to the AutoValue_AssetBrands constructor and exposes one
 * shared row mapper for select-all results.
 */
package com.dravedex.smartasset.database.model;

import com.squareup.sqldelight.RowMapper;

@SuppressWarnings({"WeakerAccess", "unused"})
public abstract class AssetBrands implements AssetBrandsModel {
  public static final Factory<AssetBrands> FACTORY = new Factory<>(AutoValue_AssetBrands::new);

  public static final RowMapper<AssetBrands> SELECT_ALL_MAPPER = FACTORY.selectAllMapper();
}
