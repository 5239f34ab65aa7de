/*
 * Ties UDFs to a UDFsModel Factory whose creator is the AutoValue_UDFs constructor, sharing one
 * select-all row mapper.
 */
package com.dravedex.smartasset.database.model;

import com.squareup.sqldelight.RowMapper;

public abstract class UDFs implements UDFsModel {
    public static final Factory<UDFs> FACTORY = new Factory<>(AutoValue_UDFs::new);

    public static final RowMapper<UDFs> SELECT_ALL_MAPPER = FACTORY.selectAllMapper();
}
