/*
 * Binds the asset_maintenances model to one concrete type. FACTORY creates rows with the
 * AutoValue_AssetMaintenances constructor, and SELECT_ALL_MAPPER maps SelectAll results through
 * it.
 */
package com.dravedex.smartasset.database.model;

import com.squareup.sqldelight.RowMapper;

public abstract class AssetMaintenances implements AssetMaintenancesModel {
  public static final AssetMaintenancesModel.Factory<AssetMaintenances> FACTORY = new Factory<>(AutoValue_AssetMaintenances::new);

  public static final RowMapper<AssetMaintenances> SELECT_ALL_MAPPER = FACTORY.selectAllMapper();
}
