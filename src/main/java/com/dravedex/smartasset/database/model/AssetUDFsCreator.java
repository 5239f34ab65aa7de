/*
 * Builds AssetUDFsModel rows by handing six column values, unchanged and in order, to the
 * AutoValue_AssetUDFs constructor.
 */
package com.dravedex.smartasset.database.model;

// Creator that builds rows through the AutoValue implementation.
public final class AssetUDFsCreator implements AssetUDFsModel.Creator {
   /**
    * The class keeps no fields, so this single instance is shared by all callers.
    */
   public static final AssetUDFsCreator INSTANCE = new AssetUDFsCreator();

   /**
    * Private, so INSTANCE stays the only object.
    */
   private AssetUDFsCreator() {
   }

   /**
    * All values are boxed. column1 to column4 are four Long values and column5 and column6 are two
    * Strings, so only position keeps them apart.
    */
   @Override
   public final AssetUDFsModel create(final Long column1, final Long column2, final Long column3, final Long column4, final String column5, final String column6) {
      return new AutoValue_AssetUDFs(column1, column2, column3, column4, column5, column6);
   }
}
