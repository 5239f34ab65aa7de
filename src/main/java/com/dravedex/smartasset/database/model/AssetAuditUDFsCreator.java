/*
 * Builds an AssetAuditUDFsModel from nine column values by passing them, in order and unchanged,
 * to AutoValue_AssetAuditUDFs, reached through INSTANCE.
 */
package com.dravedex.smartasset.database.model;

// Creator that builds rows through the AutoValue implementation.
public final class AssetAuditUDFsCreator implements AssetAuditUDFsModel.Creator {
   /**
    * The class holds no fields, so this one shared instance can serve every caller.
    */
   public static final AssetAuditUDFsCreator INSTANCE = new AssetAuditUDFsCreator();

   /**
    * Private, so no second instance can exist.
    */
   private AssetAuditUDFsCreator() {
   }

   /**
    * column1 is a primitive long and can never be null. column4 to column6 are all Long and are
    * matched only by position.
    */
   @Override
   public final AssetAuditUDFsModel create(final long column1, final String column2, final String column3, final Long column4, final Long column5, final Long column6, final String column7, final String column8, final Long column9) {
      // Nothing here checks the boxed values, so a null column reaches the AutoValue constructor
      // as it is.
      return new AutoValue_AssetAuditUDFs(column1, column2, column3, column4, column5, column6, column7, column8, column9);
   }
}
