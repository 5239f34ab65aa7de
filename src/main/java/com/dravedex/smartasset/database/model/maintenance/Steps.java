/*
 * Binds StepsModel's factory to the AutoValue_Steps constructor and shares one mapper for
 * SelectAll rows.
 */
package com.dravedex.smartasset.database.model.maintenance;

import com.squareup.sqldelight.RowMapper;

public abstract class Steps implements StepsModel {
  public static final StepsModel.Factory<Steps> FACTORY = new Factory<>(AutoValue_Steps::new);

  public static final RowMapper<Steps> SELECT_ALL_MAPPER = FACTORY.selectAllMapper();
}
