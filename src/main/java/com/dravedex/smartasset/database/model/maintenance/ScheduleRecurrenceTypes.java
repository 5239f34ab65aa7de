/*
 * Binds the schedule_recurrence_types model to its AutoValue class: FACTORY uses that class's
 * constructor as its Creator, and SELECT_ALL_MAPPER is the mapper taken from FACTORY.
 */
package com.dravedex.smartasset.database.model.maintenance;

import com.google.auto.value.AutoValue;
import com.squareup.sqldelight.RowMapper;

@AutoValue
@SuppressWarnings("unused")
public abstract class ScheduleRecurrenceTypes implements ScheduleRecurrenceTypesModel {

    public static final Factory<ScheduleRecurrenceTypes> FACTORY = new Factory<>(AutoValue_ScheduleRecurrenceTypes::new);

    public static final RowMapper<ScheduleRecurrenceTypes> SELECT_ALL_MAPPER = FACTORY.selectAllMapper();
}
