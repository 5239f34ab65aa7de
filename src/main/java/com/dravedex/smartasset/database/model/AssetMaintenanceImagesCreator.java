/*
 * Turns twenty-two column values into an AssetMaintenanceImagesModel by handing them, unchanged
 * and in the same order, to the AutoValue_AssetMaintenanceImages constructor. Callers can only get
 * an instance through INSTANCE, because the constructor is private. The class keeps no state, so
 * that one object can build any number of rows, one create call per row.
 */
package com.dravedex.smartasset.database.model;

// Creator that builds rows through the AutoValue implementation.
public final class AssetMaintenanceImagesCreator implements AssetMaintenanceImagesModel.Creator {
   /**
    * The class holds no fields, so this single instance can be shared.
    */
   public static final AssetMaintenanceImagesCreator INSTANCE = new AssetMaintenanceImagesCreator();

   /**
    * Private, so no second creator can be made and INSTANCE stays the only one.
    */
   private AssetMaintenanceImagesCreator() {
   }

   /**
    * Twenty-two values are forwarded by position, and column1 is a primitive long. Runs of one
    * type, such as the Long values in column12 to column16 and the Strings in column17 to
    * column21, let a swap compile silently.
    */
   @Override
   public final AssetMaintenanceImagesModel create(final long column1, final Long column2, final String column3, final String column4, final String column5, final Long column6, final Long column7, final Long column8, final Long column9, final String column10, final String column11, final Long column12, final Long column13, final Long column14, final Long column15, final Long column16, final String column17, final String column18, final String column19, final String column20, final String column21, final Long column22) {
      // Nothing is checked or converted on the way, so a null boxed value reaches the AutoValue
      // constructor as it is.
      return new AutoValue_AssetMaintenanceImages(column1, column2, column3, column4, column5, column6, column7, column8, column9, column10, column11, column12, column13, column14, column15, column16, column17, column18, column19, column20, column21, column22);
   }
}
