/*
 * Row value type for registration-tagging note images: FACTORY takes the AutoValue constructor as
 * its Creator, and SELECT_ALL_MAPPER comes from that factory.
 */
package com.dravedex.smartasset.database.model;

import com.google.auto.value.AutoValue;
import com.squareup.sqldelight.RowMapper;

@AutoValue
public abstract class RegistrationTaggingNotesImages implements RegistrationTaggingNotesImagesModel {
    public static final Factory<RegistrationTaggingNotesImages> FACTORY = new Factory<>(AutoValue_RegistrationTaggingNotesImages::new);

    public static final RowMapper<RegistrationTaggingNotesImages> SELECT_ALL_MAPPER = FACTORY.selectAllMapper();

}
