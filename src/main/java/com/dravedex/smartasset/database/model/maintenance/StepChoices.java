/*
 * Binds StepChoicesModel's factory to the AutoValue_StepChoices constructor and keeps one shared
 * mapper for SelectAll rows.
 */
package com.dravedex.smartasset.database.model.maintenance;

import com.squareup.sqldelight.RowMapper;

public abstract class StepChoices implements StepChoicesModel {
  public static final StepChoicesModel.Factory<StepChoices> FACTORY = new Factory<>(AutoValue_StepChoices::new);

  public static final RowMapper<StepChoices> SELECT_ALL_MAPPER = FACTORY.selectAllMapper();
}
