/*
 * Binds the BusinessAreas value type to its SqlDelight model. FACTORY is given the
 * AutoValue_BusinessAreas constructor as its creator, and SELECT_ALL_MAPPER, obtained from
 * FACTORY, maps query rows to instances.
 */
package com.dravedex.smartasset.database.model;

import com.google.auto.value.AutoValue;
import com.squareup.sqldelight.RowMapper;

/**
 * BusinessAreas entity
 */
@AutoValue
public abstract class BusinessAreas implements BusinessAreasModel{

    public static final BusinessAreasModel.Factory<BusinessAreas> FACTORY =
            new BusinessAreasModel.Factory<>(AutoValue_BusinessAreas::new);

    public static final RowMapper<BusinessAreas> SELECT_ALL_MAPPER = FACTORY.selectAllMapper();

}
