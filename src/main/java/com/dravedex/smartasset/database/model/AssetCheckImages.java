/*
 * Exposes one shared factory built on AssetCheckImagesCreator.INSTANCE, plus the row mapper that
 * factory returns for SelectAll.
 */
package com.dravedex.smartasset.database.model;

import com.squareup.sqldelight.RowMapper;

public abstract class AssetCheckImages implements AssetCheckImagesModel {
  public static final Factory<AssetCheckImages> FACTORY = new Factory<>(AssetCheckImagesCreator.INSTANCE);

  public static final RowMapper<AssetCheckImages> SELECT_ALL_MAPPER = FACTORY.selectAllMapper();
}
