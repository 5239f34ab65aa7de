/*
 * Links the model interface to its AutoValue class through one shared Factory, and offers a
 * reusable row mapper for SelectAll results.
 */
package com.dravedex.smartasset.database.model;

import com.squareup.sqldelight.RowMapper;

public abstract class AssetAuditImages implements AssetAuditImagesModel {

    public static final Factory<AssetAuditImages> FACTORY = new Factory<>(AutoValue_AssetAuditImages::new);

    public static final RowMapper<AssetAuditImages> SELECT_ALL_MAPPER = AssetAuditImages.FACTORY.selectAllMapper();

}
