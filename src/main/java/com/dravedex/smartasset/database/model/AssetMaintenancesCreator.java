/*
 * Builds an AssetMaintenancesModel from twenty column values by passing them, in the order
 * received, to the AutoValue_AssetMaintenances constructor. The private constructor leaves
 * INSTANCE as the single stateless entry point, shared by every caller.
 */
package com.dravedex.smartasset.database.model;

// Creator that builds rows through the AutoValue implementation.
public final class AssetMaintenancesCreator implements AssetMaintenancesModel.Creator {
   /**
    * The class holds no fields, so this single instance is shared.
    */
   public static final AssetMaintenancesCreator INSTANCE = new AssetMaintenancesCreator();

   /**
    * Private, so INSTANCE is the only object of this class.
    */
   private AssetMaintenancesCreator() {
   }

   /**
    * Twenty values pass straight through. column1 is a primitive long. column9 to column13 are
    * Long and column14 to column18 are String, so only position keeps them in order.
    */
   @Override
   public final AssetMaintenancesModel create(final long column1, final Long column2, final String column3, final Long column4, final String column5, final Long column6, final String column7, final String column8, final Long column9, final Long column10, final Long column11, final Long column12, final Long column13, final String column14, final String column15, final String column16, final String column17, final String column18, final Long column19, final Long column20) {
      // Values are forwarded with no checks, so this argument list must line up one for one with
      // the AutoValue constructor's parameters.
      return new AutoValue_AssetMaintenances(column1, column2, column3, column4, column5, column6, column7, column8, column9, column10, column11, column12, column13, column14, column15, column16, column17, column18, column19, column20);
   }
}
