/*
 * Shares one Factory for schedule_asset_sub_classes rows, built on the
 * AutoValue_ScheduleAssetSubClasses constructor, plus its mapper; FACTORY must come first, as
 * statics initialize in order.
 */
package com.dravedex.smartasset.database.model.maintenance;

import com.squareup.sqldelight.RowMapper;

public abstract class ScheduleAssetSubClasses implements ScheduleAssetSubClassesModel {
    public static final Factory<ScheduleAssetSubClasses> FACTORY = new Factory<>(AutoValue_ScheduleAssetSubClasses::new);

    public static final RowMapper<ScheduleAssetSubClasses> SELECT_ALL_MAPPER = FACTORY.selectAllMapper();
}
