package com.dravedex.smartasset.database.model;

import com.google.auto.value.AutoValue;
import com.squareup.sqldelight.RowMapper;

@AutoValue
/**
 * This is class provide the data in the sqlite. The Sites section is used as
 * the save table for a Subsidiary, where we can assign it more than one site/location.
 */
public abstract class Sites implements SitesModel {
    /**
     * Rows are built through the generated AutoValue constructor, and the mapper reads sites
     * columns in table order.
     */
    public static final Factory<Sites> FACTORY = new Factory<>(AutoValue_Sites::new);
    public static final RowMapper<Sites> SELECT_ALL_MAPPER = FACTORY.selectAllMapper();

}
