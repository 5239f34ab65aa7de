/*
 * Exposes one shared Factory, built on the AutoValue_AssetAudits constructor, and the row mapper
 * for its select-all query.
 */
package com.dravedex.smartasset.database.model;

import com.squareup.sqldelight.RowMapper;

@SuppressWarnings("unused")
public abstract class AssetAudits implements AssetAuditsModel {
  public static final Factory<AssetAudits> FACTORY = new Factory<>(AutoValue_AssetAudits::new);

  public static final RowMapper<AssetAudits> SELECT_ALL_MAPPER = FACTORY.selectAllMapper();
}
