/*
 * Builds an AssetClassesModel by passing its five column values straight to
 * AutoValue_AssetClasses, in order.
 */
package com.dravedex.smartasset.database.model;

// Creator that builds rows through the AutoValue implementation.
public final class AssetClassesCreator implements AssetClassesModel.Creator {
   /**
    * Holds no state, so one shared instance serves all callers.
    */
   public static final AssetClassesCreator INSTANCE = new AssetClassesCreator();

   /**
    * Private, so INSTANCE is the only creator.
    */
   private AssetClassesCreator() {
   }

   /**
    * All five values are boxed. column1 and column2 are both Long, so a swap between them compiles
    * unnoticed.
    */
   @Override
   public final AssetClassesModel create(final Long column1, final Long column2, final String column3, final String column4, final Long column5) {
      return new AutoValue_AssetClasses(column1, column2, column3, column4, column5);
   }
}
