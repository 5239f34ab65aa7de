/*
 * Gives the asset_registration_udfs_cache interface a concrete class: FACTORY creates instances
 * through the AutoValue_AssetRegistrationUDFsCache constructor, and SELECT_ALL_MAPPER is built
 * from it, so each mapped cursor row arrives as this class.
 */
package com.dravedex.smartasset.database.model;

import com.squareup.sqldelight.RowMapper;

@SuppressWarnings("unused")
public abstract class AssetRegistrationUDFsCache implements AssetRegistrationUDFsCacheModel {
    public static final AssetRegistrationUDFsCacheModel.Factory<AssetRegistrationUDFsCache> FACTORY = new AssetRegistrationUDFsCacheModel.Factory<AssetRegistrationUDFsCache>(
            AutoValue_AssetRegistrationUDFsCache::new);

    public static final RowMapper<AssetRegistrationUDFsCache> SELECT_ALL_MAPPER =
        FACTORY.selectAllMapper();
}
