/*
 * Binds the asset sub-class model to the AutoValue implementation through a Factory, and exposes
 * that factory's select-all row mapper.
 */
package com.dravedex.smartasset.database.model;

import com.squareup.sqldelight.RowMapper;

public abstract class AssetSubClasses implements AssetSubClassesModel {
  public static final AssetSubClassesModel.Factory<AssetSubClasses> FACTORY = new AssetSubClassesModel.Factory<>(AutoValue_AssetSubClasses::new);

  public static final RowMapper<AssetSubClasses> SELECT_ALL_MAPPER = FACTORY.selectAllMapper();
}
