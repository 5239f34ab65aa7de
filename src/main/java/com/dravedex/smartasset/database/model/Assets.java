package com.dravedex.smartasset.database.model;

import com.squareup.sqldelight.RowMapper;

/**
 * Concrete asset row type. FACTORY forwards all 24 columns in Creator order, which must match the
 * cursor order the mapper uses.
 */
public abstract class Assets implements AssetsModel {
  public static final Factory<Assets> FACTORY = new Factory<>(
      new AssetsModel.Creator<Assets>() {
        @Override
        public Assets create(Long _id, Long subsidiary_id, String asset_id, String description,
          Long purchase_date_epoch_seconds, String purchase_date_formatted, Long maker_id,
          Long model_id, String serial_number, Long vendor_id, Double purchase_cost,
          String invoice_number, Long supplier_id, Double book_cost, Long class_id,
          Long sub_class_id, String location, String department, Long custodian_id,
          Long asset_condition_id, Long new_update_id, String new_update_other_value,
          Long asset_used_id, String warranty) {
          // The purchase date is carried twice, as epoch seconds and as formatted text; both are
          // stored as given.
          return new AutoValue_Assets(_id, subsidiary_id, asset_id, description, purchase_date_epoch_seconds,
              purchase_date_formatted, maker_id, model_id, serial_number, vendor_id, purchase_cost,
              invoice_number, supplier_id, book_cost, class_id, sub_class_id, location, department,
              custodian_id, asset_condition_id, new_update_id, new_update_other_value, asset_used_id,
              warranty);
        }
      });

  public static final RowMapper<Assets> SELECT_ALL_MAPPER = FACTORY.selectAllMapper();

  /**
   * This is a mapper for the by-id query, which returns full rows.
   */
  public static final RowMapper<Assets> SELECT_ASSET_BY_ID_MAPPER = FACTORY.selectAssetByIdMapper();
}
