/*
 * Wires the note images Factory to the AutoValue_AuditTaggingNotesImages constructor and exposes
 * its selectAllMapper for reading rows.
 */
package com.dravedex.smartasset.database.model;

import com.squareup.sqldelight.RowMapper;

public abstract class AuditTaggingNotesImages implements AuditTaggingNotesImagesModel {
  public static final Factory<AuditTaggingNotesImages> FACTORY = new Factory<>(AutoValue_AuditTaggingNotesImages::new);

  public static final RowMapper<AuditTaggingNotesImages> SELECT_ALL_MAPPER = FACTORY.selectAllMapper();
}
