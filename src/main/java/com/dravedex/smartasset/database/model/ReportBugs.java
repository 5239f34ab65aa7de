/*
 * Binds the report bug table to its AutoValue class, using the generated constructor as the row
 * creator and keeping one shared select-all mapper.
 */
package com.dravedex.smartasset.database.model;

import com.google.auto.value.AutoValue;
import com.squareup.sqldelight.RowMapper;

/**
 * Table to store Report Bug data
 */

@AutoValue
@SuppressWarnings("unused")
public abstract class ReportBugs implements ReportBugsModel {
    public static final Factory<ReportBugs> FACTORY = new Factory<>(AutoValue_ReportBugs::new);
    public static final RowMapper<ReportBugs> SELECT_ALL_MAPPER = FACTORY.selectAllMapper();
}
