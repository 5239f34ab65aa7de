/*
 * Ties the report bug files table to its AutoValue class: FACTORY creates rows through the
 * generated constructor, and SELECT_ALL_MAPPER is one shared mapper for reads.
 */
package com.dravedex.smartasset.database.model;

import com.google.auto.value.AutoValue;
import com.squareup.sqldelight.RowMapper;

/**
 * Table to store files of {@link ReportBugs}
 */

@AutoValue
@SuppressWarnings("unused")
public abstract class ReportBugFiles implements ReportBugFilesModel {
    public static final Factory<ReportBugFiles> FACTORY = new Factory<>(AutoValue_ReportBugFiles::new);
    public static final RowMapper<ReportBugFiles> SELECT_ALL_MAPPER = FACTORY.selectAllMapper();
}
