/*
 * Supplies one shared Factory that builds Audits through the AutoValue_Audits constructor, plus
 * the mapper for its select-all query.
 */
package com.dravedex.smartasset.database.model;

import com.squareup.sqldelight.RowMapper;

public abstract class Audits implements AuditsModel {

    public static final Factory<Audits> FACTORY = new Factory<>(AutoValue_Audits::new);

    public static final RowMapper<Audits> SELECT_ALL_MAPPER = FACTORY.selectAllMapper();

}
