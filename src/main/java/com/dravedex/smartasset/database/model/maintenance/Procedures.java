/*
 * Shares one Factory for procedures rows, built on the AutoValue_Procedures constructor, plus its
 * select-all mapper; FACTORY must stay declared first, since static fields initialize in order.
 */
package com.dravedex.smartasset.database.model.maintenance;

import com.squareup.sqldelight.RowMapper;

public abstract class Procedures implements ProceduresModel {
    public static final Factory<Procedures> FACTORY = new Factory<>(AutoValue_Procedures::new);

    public static final RowMapper<Procedures> SELECT_ALL_MAPPER = FACTORY.selectAllMapper();
}
