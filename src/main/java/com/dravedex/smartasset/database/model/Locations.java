/*
 * Row value type for locations, with a shared FACTORY built on the AutoValue constructor and a
 * full-row mapper taken from it.
 */
package com.dravedex.smartasset.database.model;

import com.google.auto.value.AutoValue;
import com.squareup.sqldelight.RowMapper;

@AutoValue
public abstract class Locations implements LocationsModel {
  public static final Factory<Locations> FACTORY = new Factory<>(AutoValue_Locations::new);

  public static final RowMapper<Locations> SELECT_ALL_MAPPER = FACTORY.selectAllMapper();

}
