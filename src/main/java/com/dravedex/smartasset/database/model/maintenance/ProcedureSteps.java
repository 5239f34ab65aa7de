/*
 * Ties the ProcedureStepsModel table to an immutable type, sharing one Factory and its SelectAll
 * row mapper.
 */
package com.dravedex.smartasset.database.model.maintenance;

import com.google.auto.value.AutoValue;
import com.squareup.sqldelight.RowMapper;

@AutoValue
public abstract class ProcedureSteps implements ProcedureStepsModel {
  public static final Factory<ProcedureSteps> FACTORY = new Factory<>(AutoValue_ProcedureSteps::new);

  public static final RowMapper<ProcedureSteps> SELECT_ALL_MAPPER = FACTORY.selectAllMapper();
}
