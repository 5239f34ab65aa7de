/*
 * Builds an AssetAuditImagesModel from eleven column values by forwarding them in order to
 * AutoValue_AssetAuditImages. Nothing is checked or converted, so nulls in the boxed columns reach
 * the model as they are.
 */
package com.dravedex.smartasset.database.model;

// Creator that builds rows through the AutoValue implementation.
public final class AssetAuditImagesCreator implements AssetAuditImagesModel.Creator {
   /**
    * The class holds no fields, so one shared instance is enough for every caller.
    */
   public static final AssetAuditImagesCreator INSTANCE = new AssetAuditImagesCreator();

   /**
    * Private, so INSTANCE remains the only creator object.
    */
   private AssetAuditImagesCreator() {
   }

   /**
    * column1 is a primitive long, so it never arrives null. column7 to column11 are all Long, and
    * their order must match AutoValue_AssetAuditImages exactly.
    */
   @Override
   public final AssetAuditImagesModel create(final long column1, final String column2, final String column3, final Long column4, final Long column5, final String column6, final Long column7, final Long column8, final Long column9, final Long column10, final Long column11) {
      return new AutoValue_AssetAuditImages(column1, column2, column3, column4, column5, column6, column7, column8, column9, column10, column11);
   }
}
