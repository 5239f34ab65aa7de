/*
 * Shares one Factory for ScheduleProceduresModel rows, built on the AutoValue_ScheduleProcedures
 * constructor, plus the select-all mapper it yields; FACTORY must be declared first.
 */
package com.dravedex.smartasset.database.model.maintenance;

import com.squareup.sqldelight.RowMapper;

public abstract class ScheduleProcedures implements ScheduleProceduresModel {
    public static final Factory<ScheduleProcedures> FACTORY = new Factory<>(AutoValue_ScheduleProcedures::new);

    public static final RowMapper<ScheduleProcedures> SELECT_ALL_MAPPER = FACTORY.selectAllMapper();
}
