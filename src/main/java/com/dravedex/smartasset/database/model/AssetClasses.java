/*
 * Ties AssetClassesModel to an AutoValue class: its constructor serves as the Creator, and
 * SELECT_ALL_MAPPER is shared for turning asset_classes rows into AssetClasses values.
 */
package com.dravedex.smartasset.database.model;

import com.google.auto.value.AutoValue;
import com.squareup.sqldelight.RowMapper;

@AutoValue
public abstract class AssetClasses implements AssetClassesModel {
    public static final AssetClassesModel.Factory<AssetClasses> FACTORY
            = new AssetClassesModel.Factory<>(AutoValue_AssetClasses::new);

    public static final RowMapper<AssetClasses> SELECT_ALL_MAPPER
            = FACTORY.selectAllMapper();
}
