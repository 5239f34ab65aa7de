/*
 * Binds the asset_registration_udfs row interface to a concrete class: FACTORY builds instances
 * through the AutoValue_AssetRegistrationUDFs constructor, and SELECT_ALL_MAPPER reuses that
 * factory to turn cursor rows into instances.
 */
package com.dravedex.smartasset.database.model;

import com.squareup.sqldelight.RowMapper;

@SuppressWarnings("unused")
public abstract class AssetRegistrationUDFs implements AssetRegistrationUDFsModel {
    public static final AssetRegistrationUDFsModel.Factory<AssetRegistrationUDFs> FACTORY = new AssetRegistrationUDFsModel.Factory<AssetRegistrationUDFs>(
    AutoValue_AssetRegistrationUDFs::new);

    public static final RowMapper<AssetRegistrationUDFs> SELECT_ALL_MAPPER =
        FACTORY.selectAllMapper();
}
