/*
 * Builds AssetSuppliersModel rows by forwarding ten column values, in the order received, to the
 * AutoValue_AssetSuppliers constructor. The one stateless INSTANCE serves all callers.
 */
package com.dravedex.smartasset.database.model;

// Creator that builds rows through the AutoValue implementation.
public final class AssetSuppliersCreator implements AssetSuppliersModel.Creator {
   /**
    * The class holds no fields, so this single instance is shared.
    */
   public static final AssetSuppliersCreator INSTANCE = new AssetSuppliersCreator();

   /**
    * Private, leaving INSTANCE as the only object of this class.
    */
   private AssetSuppliersCreator() {
   }

   /**
    * All ten values are boxed. column3 to column10 are eight Strings in a row forwarded by
    * position, so a swap inside that run compiles unnoticed.
    */
   @Override
   public final AssetSuppliersModel create(final Long column1, final Long column2, final String column3, final String column4, final String column5, final String column6, final String column7, final String column8, final String column9, final String column10) {
      // Values are not checked or converted, so a null in any position reaches the AutoValue
      // constructor as null.
      return new AutoValue_AssetSuppliers(column1, column2, column3, column4, column5, column6, column7, column8, column9, column10);
   }
}
