/*
 * Builds an AssetDistributionsModel by passing its seven column values, unchanged and in order, to
 * AutoValue_AssetDistributions.
 */
package com.dravedex.smartasset.database.model;

// Creator that builds rows through the AutoValue implementation.
public final class AssetDistributionsCreator implements AssetDistributionsModel.Creator {
   /**
    * Holds no state, so one shared instance serves every caller.
    */
   public static final AssetDistributionsCreator INSTANCE = new AssetDistributionsCreator();

   /**
    * Private, so INSTANCE is the only creator.
    */
   private AssetDistributionsCreator() {
   }

   /**
    * All values are boxed. column1 to column6 are six Long values followed by one String, and only
    * their order maps them.
    */
   @Override
   public final AssetDistributionsModel create(final Long column1, final Long column2, final Long column3, final Long column4, final Long column5, final Long column6, final String column7) {
      return new AutoValue_AssetDistributions(column1, column2, column3, column4, column5, column6, column7);
   }
}
