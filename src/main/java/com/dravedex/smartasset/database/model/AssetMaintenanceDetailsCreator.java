/*
 * Builds an AssetMaintenanceDetailsModel from twenty column values by forwarding them, unchanged
 * and in order, to AutoValue_AssetMaintenanceDetails. Callers use it through the single INSTANCE
 * as the model's Creator, and no value is checked or converted on the way.
 */
package com.dravedex.smartasset.database.model;

// Creator that builds rows through the AutoValue implementation.
public final class AssetMaintenanceDetailsCreator implements AssetMaintenanceDetailsModel.Creator {
   /**
    * The class holds no fields, so one shared instance serves all callers.
    */
   public static final AssetMaintenanceDetailsCreator INSTANCE = new AssetMaintenanceDetailsCreator();

   /**
    * Private, so INSTANCE remains the only creator object.
    */
   private AssetMaintenanceDetailsCreator() {
   }

   /**
    * column1 is a primitive long and everything else is boxed. column10 to column14 are five Long
    * values and column15 to column19 are five Strings. The compiler cannot catch a swap inside
    * either run.
    */
   @Override
   public final AssetMaintenanceDetailsModel create(final long column1, final Long column2, final String column3, final String column4, final Long column5, final Long column6, final String column7, final String column8, final String column9, final Long column10, final Long column11, final Long column12, final Long column13, final Long column14, final String column15, final String column16, final String column17, final String column18, final String column19, final Long column20) {
      // Nothing but position ties each argument to its field, so adding or removing a column means
      // changing this call and the signature above in the same order.
      return new AutoValue_AssetMaintenanceDetails(column1, column2, column3, column4, column5, column6, column7, column8, column9, column10, column11, column12, column13, column14, column15, column16, column17, column18, column19, column20);
   }
}
