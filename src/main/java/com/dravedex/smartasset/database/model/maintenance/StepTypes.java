/*
 * Binds StepTypesModel's factory to the AutoValue_StepTypes constructor and shares one mapper for
 * SelectAll rows.
 */
package com.dravedex.smartasset.database.model.maintenance;

import com.squareup.sqldelight.RowMapper;

public abstract class StepTypes implements StepTypesModel {
  public static final StepTypesModel.Factory<StepTypes> FACTORY = new Factory<>(AutoValue_StepTypes::new);

  public static final RowMapper<StepTypes> SELECT_ALL_MAPPER = FACTORY.selectAllMapper();
}
