/*
 * Exposes one shared factory built on AssetChecksCreator.INSTANCE, plus the row mapper it returns
 * from selectAllMapper.
 */
package com.dravedex.smartasset.database.model;

import com.squareup.sqldelight.RowMapper;

public abstract class AssetChecks implements AssetChecksModel {
  public static final Factory<AssetChecks> FACTORY = new Factory<>(AssetChecksCreator.INSTANCE);

  public static final RowMapper<AssetChecks> SELECT_ALL_MAPPER = FACTORY.selectAllMapper();
}
