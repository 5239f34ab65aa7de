/*
 * Row value type for cost_centers: FACTORY builds instances through the AutoValue constructor and
 * SELECT_ALL_MAPPER reads full rows with it.
 */
package com.dravedex.smartasset.database.model;

import com.google.auto.value.AutoValue;
import com.squareup.sqldelight.RowMapper;

@AutoValue
public abstract class CostCenters implements CostCentersModel {
  public static final Factory<CostCenters> FACTORY = new Factory<>(AutoValue_CostCenters::new);

  public static final RowMapper<CostCenters> SELECT_ALL_MAPPER = FACTORY.selectAllMapper();

}
