/*
 * Wires the notes Factory to the AutoValue_AuditTaggingNotes constructor and exposes its
 * selectAllMapper for reading rows.
 */
package com.dravedex.smartasset.database.model;

import com.squareup.sqldelight.RowMapper;

public abstract class AuditTaggingNotes implements AuditTaggingNotesModel {
  public static final Factory<AuditTaggingNotes> FACTORY = new Factory<>(AutoValue_AuditTaggingNotes::new);

  public static final RowMapper<AuditTaggingNotes> SELECT_ALL_MAPPER = FACTORY.selectAllMapper();
}
