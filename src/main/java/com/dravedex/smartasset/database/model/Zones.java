/*
 * Ties Zones to a ZonesModel Factory whose creator is the AutoValue_Zones constructor, sharing one
 * select-all row mapper.
 */
package com.dravedex.smartasset.database.model;

import com.squareup.sqldelight.RowMapper;

public abstract class Zones implements ZonesModel {
    public static final Factory<Zones> FACTORY = new Factory<>(AutoValue_Zones::new);

    public static final RowMapper<Zones> SELECT_ALL_MAPPER = FACTORY.selectAllMapper();
}
