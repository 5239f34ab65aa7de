/*
 * Links AssetAuditUDFsModel to its AutoValue class through one shared Factory, and offers a
 * reusable row mapper for SelectAll.
 */
package com.dravedex.smartasset.database.model;

import com.squareup.sqldelight.RowMapper;

public abstract class AssetAuditUDFs implements AssetAuditUDFsModel {

    public static final Factory<AssetAuditUDFs> FACTORY = new Factory<>(AutoValue_AssetAuditUDFs::new);

    public static final RowMapper<AssetAuditUDFs> SELECT_ALL_MAPPER = AssetAuditUDFs.FACTORY.selectAllMapper();

}
