/*
 * Ties Schedules to AutoValue_Schedules through FACTORY, whose Creator is that constructor, and
 * exposes FACTORY's selectAllMapper result as SELECT_ALL_MAPPER.
 */
package com.dravedex.smartasset.database.model.maintenance;

import com.google.auto.value.AutoValue;
import com.squareup.sqldelight.RowMapper;

@AutoValue
@SuppressWarnings("unused")
public abstract class Schedules implements SchedulesModel {

    public static final Factory<Schedules> FACTORY = new Factory<>(AutoValue_Schedules::new);

    public static final RowMapper<Schedules> SELECT_ALL_MAPPER = FACTORY.selectAllMapper();
}
