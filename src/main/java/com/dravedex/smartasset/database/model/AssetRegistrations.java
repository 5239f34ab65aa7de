/*
 * Ties the asset_registrations row interface to a concrete class: FACTORY creates instances
 * through the AutoValue_AssetRegistrations constructor, and SELECT_ALL_MAPPER uses that factory to
 * map cursor rows.
 */
package com.dravedex.smartasset.database.model;

import com.squareup.sqldelight.RowMapper;

@SuppressWarnings("unused")
public abstract class AssetRegistrations implements AssetRegistrationsModel {
    public static final AssetRegistrationsModel.Factory<AssetRegistrations> FACTORY = new AssetRegistrationsModel.Factory<AssetRegistrations>(
        AutoValue_AssetRegistrations::new);

    public static final RowMapper<AssetRegistrations> SELECT_ALL_MAPPER =
        FACTORY.selectAllMapper();
}
