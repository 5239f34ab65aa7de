/*
 * Ties the AssetMaintenanceImagesModel to a concrete row type through a shared factory and a
 * mapper for SelectAll rows.
 */
package com.dravedex.smartasset.database.model;

import com.squareup.sqldelight.RowMapper;

public abstract class AssetMaintenanceImages implements AssetMaintenanceImagesModel {
  public static final Factory<AssetMaintenanceImages> FACTORY =
      new Factory<AssetMaintenanceImages>(AutoValue_AssetMaintenanceImages::new);

  public static final RowMapper<AssetMaintenanceImages> SELECT_ALL_MAPPER = FACTORY.selectAllMapper();
}
