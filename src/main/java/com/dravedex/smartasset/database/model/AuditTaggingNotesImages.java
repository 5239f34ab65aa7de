package com.dravedex.smartasset.database.model;

import com.squareup.sqldelight.RowMapper;

/**
 * FACTORY passes the five columns to the generated value class in the order the mapper reads them.
 */
public abstract class AuditTaggingNotesImages implements AuditTaggingNotesImagesModel {
  public static final Factory<AuditTaggingNotesImages> FACTORY = new Factory<>(
      new AuditTaggingNotesImagesModel.Creator<AuditTaggingNotesImages>() {
        @Override
        public AuditTaggingNotesImages create(Long _id, Long subsidiary_id,
          Long audit_tagging_notes_id, String image_file, String file_description) {
          return new AutoValue_AuditTaggingNotesImages(_id, subsidiary_id, audit_tagging_notes_id,
              image_file, file_description);
        }
      });

  public static final RowMapper<AuditTaggingNotesImages> SELECT_ALL_MAPPER = FACTORY.selectAllMapper();
}
