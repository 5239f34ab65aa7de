/*
 * Supplies the concrete supplier type. FACTORY's Creator passes all ten column values to the
 * AutoValue_AssetSuppliers constructor, in the same order the Mapper reads them. SELECT_ALL_MAPPER
 * is a ready Mapper built from that factory.
 */
package com.dravedex.smartasset.database.model;

import com.squareup.sqldelight.RowMapper;

public abstract class AssetSuppliers implements AssetSuppliersModel {
  public static final Factory<AssetSuppliers> FACTORY = new Factory<>(
      new AssetSuppliersModel.Creator<AssetSuppliers>() {
        @Override
        public AssetSuppliers create(Long _id, Long subsidiary_id, String code, String description,
          String company_name, String telephone, String email, String address, String postcode,
          String remarks) {
          return new AutoValue_AssetSuppliers(_id, subsidiary_id, code, description, company_name, telephone,
              email, address, postcode, remarks);
        }
      });

  public static final RowMapper<AssetSuppliers> SELECT_ALL_MAPPER = FACTORY.selectAllMapper();
}
