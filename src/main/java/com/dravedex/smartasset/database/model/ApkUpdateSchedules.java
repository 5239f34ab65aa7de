/*
 * Links the model interface to its AutoValue class through one shared Factory, and offers a
 * reusable row mapper for SelectAll results.
 */
package com.dravedex.smartasset.database.model;

import com.squareup.sqldelight.RowMapper;

public abstract class ApkUpdateSchedules implements ApkUpdateSchedulesModel {

    public static final Factory<ApkUpdateSchedules> FACTORY = new Factory<>(AutoValue_ApkUpdateSchedules::new);

    public static final RowMapper<ApkUpdateSchedules> SELECT_ALL_MAPPER = ApkUpdateSchedules.FACTORY.selectAllMapper();

}
