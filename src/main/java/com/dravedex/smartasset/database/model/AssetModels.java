/*
 * Supplies a shared Factory built on the AutoValue_AssetModels constructor, along with the row
 * mapper for its SelectAll query.
 */
package com.dravedex.smartasset.database.model;

import com.squareup.sqldelight.RowMapper;

public abstract class AssetModels implements AssetModelsModel {
  public static final Factory<AssetModels> FACTORY = new Factory<>(AutoValue_AssetModels::new);

  public static final RowMapper<AssetModels> SELECT_ALL_MAPPER = FACTORY.selectAllMapper();
}
