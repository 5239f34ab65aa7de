/*
 * Builds AssetModelsModel rows by forwarding five column values, in order and unchanged, to
 * AutoValue_AssetModels.
 */
package com.dravedex.smartasset.database.model;

// Creator that builds rows through the AutoValue implementation.
public final class AssetModelsCreator implements AssetModelsModel.Creator {
   /**
    * The class holds no fields, so this one instance can be shared by every caller.
    */
   public static final AssetModelsCreator INSTANCE = new AssetModelsCreator();

   /**
    * Private, leaving INSTANCE as the only object.
    */
   private AssetModelsCreator() {
   }

   /**
    * All five values are boxed. column1 and column2 are both Long, and column3 and column4 are
    * both String, so order alone tells each pair apart.
    */
   @Override
   public final AssetModelsModel create(final Long column1, final Long column2, final String column3, final String column4, final Long column5) {
      return new AutoValue_AssetModels(column1, column2, column3, column4, column5);
   }
}
