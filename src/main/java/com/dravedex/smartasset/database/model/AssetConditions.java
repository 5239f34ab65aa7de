/*
 * Joins AssetConditionsModel with an AutoValue class whose constructor acts as the Creator;
 * SELECT_ALL_MAPPER turns asset_conditions rows into AssetConditions values.
 */
package com.dravedex.smartasset.database.model;

import com.google.auto.value.AutoValue;
import com.squareup.sqldelight.RowMapper;

@AutoValue
public abstract class AssetConditions implements AssetConditionsModel {
    public static final Factory<AssetConditions> FACTORY
            = new Factory<>(AutoValue_AssetConditions::new);

    public static final RowMapper<AssetConditions> SELECT_ALL_MAPPER
            = FACTORY.selectAllMapper();
}
