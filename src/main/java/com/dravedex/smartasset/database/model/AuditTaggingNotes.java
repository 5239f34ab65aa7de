package com.dravedex.smartasset.database.model;

import com.squareup.sqldelight.RowMapper;

/**
 * FACTORY forwards the eight columns, including both epoch-second and formatted creation times, in
 * cursor order.
 */
public abstract class AuditTaggingNotes implements AuditTaggingNotesModel {
  public static final Factory<AuditTaggingNotes> FACTORY = new Factory<>(
      new AuditTaggingNotesModel.Creator<AuditTaggingNotes>() {
        @Override
        public AuditTaggingNotes create(Long _id, Long subsidiary_id, Long assets_id, String notes,
          Long tagging_id, String location, Long profile_created_epoch_second,
          String profile_created_formatted) {
          return new AutoValue_AuditTaggingNotes(_id, subsidiary_id, assets_id, notes, tagging_id,
              location, profile_created_epoch_second, profile_created_formatted);
        }
      });

  /**
   * Shared mapper for rows from SelectAll.
   */
  public static final RowMapper<AuditTaggingNotes> SELECT_ALL_MAPPER = FACTORY.selectAllMapper();
}
