/*
 * Gives the asset_registrations_cache interface a concrete class: FACTORY builds instances through
 * the AutoValue_AssetRegistrationsCache constructor, and both shared mappers come from that one
 * factory, one for selectAll results and one for selectAllBySubsidiaryId results.
 */
package com.dravedex.smartasset.database.model;

import com.squareup.sqldelight.RowMapper;

@SuppressWarnings("unused")
public abstract class AssetRegistrationsCache implements AssetRegistrationsCacheModel {
    public static final AssetRegistrationsCacheModel.Factory<AssetRegistrationsCache> FACTORY = new AssetRegistrationsCacheModel.Factory<AssetRegistrationsCache>(
            AutoValue_AssetRegistrationsCache::new);

    public static final RowMapper<AssetRegistrationsCache> SELECT_ALL_MAPPER =
        FACTORY.selectAllMapper();
    public static final RowMapper<AssetRegistrationsCache> SELECT_ALL_BY_SUBSIDIARY_ID_MAPPER =
        FACTORY.selectAllBySubsidiaryIdMapper();
}
