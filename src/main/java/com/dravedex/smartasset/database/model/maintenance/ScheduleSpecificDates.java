/*
 * Connects the schedule_specific_dates model to its AutoValue class, using that class's
 * constructor as FACTORY's Creator.
 */
package com.dravedex.smartasset.database.model.maintenance;

import com.google.auto.value.AutoValue;
import com.squareup.sqldelight.RowMapper;

@AutoValue
@SuppressWarnings("unused")
public abstract class ScheduleSpecificDates implements ScheduleSpecificDatesModel {

    public static final Factory<ScheduleSpecificDates> FACTORY = new Factory<>(AutoValue_ScheduleSpecificDates::new);

    /**
     * Relies on FACTORY being declared and initialised above it.
     */
    public static final RowMapper<ScheduleSpecificDates> SELECT_ALL_MAPPER = FACTORY.selectAllMapper();
}
