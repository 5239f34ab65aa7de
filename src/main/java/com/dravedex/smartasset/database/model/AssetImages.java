/*
 * Ties the asset_images model to a concrete row type with a shared factory and SelectAll row
 * mapper.
 */
package com.dravedex.smartasset.database.model;

import com.squareup.sqldelight.RowMapper;

public abstract class AssetImages implements AssetImagesModel {

  public static final Factory<AssetImages> FACTORY = new Factory<>(AutoValue_AssetImages::new);

  public static final RowMapper<AssetImages> SELECT_ALL_MAPPER = FACTORY.selectAllMapper();

}
