/*
 * Builds AssetSubClassesModel rows by passing five column values, unchanged and in order, to the
 * AutoValue_AssetSubClasses constructor.
 */
package com.dravedex.smartasset.database.model;

// Creator that builds rows through the AutoValue implementation.
public final class AssetSubClassesCreator implements AssetSubClassesModel.Creator {
   /**
    * The class holds no fields, so one shared instance serves every caller.
    */
   public static final AssetSubClassesCreator INSTANCE = new AssetSubClassesCreator();

   /**
    * Private, so INSTANCE is the only object.
    */
   private AssetSubClassesCreator() {
   }

   /**
    * All five values are boxed, in the same Long, Long, String, String, Long shape as classes and
    * brands. Order is the only guard.
    */
   @Override
   public final AssetSubClassesModel create(final Long column1, final Long column2, final String column3, final String column4, final Long column5) {
      return new AutoValue_AssetSubClasses(column1, column2, column3, column4, column5);
   }
}
