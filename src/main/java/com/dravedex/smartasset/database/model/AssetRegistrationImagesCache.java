/*
 * Connects the cache table's Factory to the AutoValue_AssetRegistrationImagesCache constructor,
 * and keeps one shared mapper for its all-rows query.
 */
package com.dravedex.smartasset.database.model;

import com.squareup.sqldelight.RowMapper;

public abstract class AssetRegistrationImagesCache implements AssetRegistrationImagesCacheModel {

    public static final Factory<AssetRegistrationImagesCache> FACTORY = new Factory<>(AutoValue_AssetRegistrationImagesCache::new);

    public static final RowMapper<AssetRegistrationImagesCache> SELECT_ALL_MAPPER = FACTORY.selectAllMapper();

}
