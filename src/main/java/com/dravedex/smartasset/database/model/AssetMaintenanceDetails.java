/*
 * Ties the asset_maintenance_details model to a concrete row type with a shared factory and a
 * mapper for SelectAll rows.
 */
package com.dravedex.smartasset.database.model;

import com.squareup.sqldelight.RowMapper;

public abstract class AssetMaintenanceDetails implements AssetMaintenanceDetailsModel {

  public static final Factory<AssetMaintenanceDetails> FACTORY =
      new Factory<>(AutoValue_AssetMaintenanceDetails::new);

  public static final RowMapper<AssetMaintenanceDetails> SELECT_ALL_MAPPER = FACTORY.selectAllMapper();


}
