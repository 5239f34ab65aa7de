package com.dravedex.smartasset.database.model;

import com.google.auto.value.AutoValue;
import com.squareup.sqldelight.RowMapper;

@AutoValue
/**
 * This class provide the api save in the sqlite. The User Define Field section is used as
 * the save table for a particular user defined field for an asset.
 */
public abstract class UDFTypes implements UDFTypesModel {
    /**
     * One shared factory, whose mapper hands each row's values to the generated AutoValue
     * constructor.
     */
    public static final Factory<UDFTypes> FACTORY = new Factory<>(AutoValue_UDFTypes::new);
    public static final RowMapper<UDFTypes> SELECT_ALL_MAPPER = FACTORY.selectAllMapper();
}
