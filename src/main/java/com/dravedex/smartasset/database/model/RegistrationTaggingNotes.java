/*
 * Row value type for registration-tagging notes: FACTORY wraps the AutoValue constructor as its
 * Creator, and SELECT_ALL_MAPPER is made from that factory.
 */
package com.dravedex.smartasset.database.model;

import com.google.auto.value.AutoValue;
import com.squareup.sqldelight.RowMapper;

@AutoValue
public abstract class RegistrationTaggingNotes implements RegistrationTaggingNotesModel {
    public static final Factory<RegistrationTaggingNotes> FACTORY = new Factory<>(AutoValue_RegistrationTaggingNotes::new);

    public static final RowMapper<RegistrationTaggingNotes> SELECT_ALL_MAPPER = FACTORY.selectAllMapper();

}
