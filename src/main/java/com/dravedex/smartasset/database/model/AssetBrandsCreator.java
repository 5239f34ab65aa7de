/*
 * Builds an AssetBrandsModel by passing its five column values straight to AutoValue_AssetBrands,
 * in order.
 */
package com.dravedex.smartasset.database.model;

// Creator that builds rows through the AutoValue implementation.
public final class AssetBrandsCreator implements AssetBrandsModel.Creator {
   /**
    * Holds no state, so one shared instance serves all callers.
    */
   public static final AssetBrandsCreator INSTANCE = new AssetBrandsCreator();

   /**
    * Private, so INSTANCE is the only creator.
    */
   private AssetBrandsCreator() {
   }

   /**
    * All values are boxed and follow the shared Long, Long, String, String, Long shape. column1
    * and column2 differ only by position.
    */
   @Override
   public final AssetBrandsModel create(final Long column1, final Long column2, final String column3, final String column4, final Long column5) {
      return new AutoValue_AssetBrands(column1, column2, column3, column4, column5);
   }
}
