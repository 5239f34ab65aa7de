/*
 * Connects the asset_registration_images Factory to the AutoValue_AssetRegistrationImages
 * constructor as its Creator, and shares one row mapper built from that factory.
 */
package com.dravedex.smartasset.database.model;

import com.squareup.sqldelight.RowMapper;

public abstract class AssetRegistrationImages implements AssetRegistrationImagesModel {

    public static final AssetRegistrationImagesModel.Factory<AssetRegistrationImages> FACTORY = new AssetRegistrationImagesModel.Factory<>(AutoValue_AssetRegistrationImages::new);

    public static final RowMapper<AssetRegistrationImages> SELECT_ALL_MAPPER = FACTORY.selectAllMapper();
}
