/*
 * Shares one Factory for schedule_assets rows, built on the AutoValue_ScheduleAssets constructor,
 * plus its mapper; FACTORY must stay declared first.
 */
package com.dravedex.smartasset.database.model.maintenance;

import com.squareup.sqldelight.RowMapper;

public abstract class ScheduleAssets implements ScheduleAssetsModel {
    public static final Factory<ScheduleAssets> FACTORY = new Factory<>(AutoValue_ScheduleAssets::new);

    public static final RowMapper<ScheduleAssets> SELECT_ALL_MAPPER = FACTORY.selectAllMapper();
}
