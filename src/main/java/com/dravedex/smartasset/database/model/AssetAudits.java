package com.dravedex.smartasset.database.model;

import com.squareup.sqldelight.RowMapper;

@SuppressWarnings("unused")
public abstract class AssetAudits implements AssetAuditsModel {
  public static final Factory<AssetAudits> FACTORY = new Factory<AssetAudits>(new Creator<AssetAudits>() {
    @Override public AssetAudits create(long _id, Long asset_id,
        String asset_code, Long scan_identifier_id,
        String scan_identifier_method, String identifier,
        Long scan_method_id, String scan_method, String date,
        String unique_id, Long scanned_by, Long team_id,
        String asset_condition, Long is_uploaded) {
      // Arguments are passed through in the order Creator declares them. Swapping two of the same
      // type, such as the Long ids, would still compile but store values under the wrong fields.
      return new AutoValue_AssetAudits(_id, asset_id, asset_code, scan_identifier_id,
          scan_identifier_method, identifier, scan_method_id, scan_method, date, unique_id,
          scanned_by, team_id, asset_condition, is_uploaded);
    }
  });

  /**
   * A single mapper built from FACTORY, shared by every caller that reads SelectAll results.
   */
  public static final RowMapper<AssetAudits> SELECT_ALL_MAPPER = FACTORY.selectAllMapper();
}
