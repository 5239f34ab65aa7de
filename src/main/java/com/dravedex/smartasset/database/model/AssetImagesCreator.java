/*
 * Builds an AssetImagesModel by forwarding nine column values, in order, to AutoValue_AssetImages.
 * Every value is boxed and passes through without checks.
 */
package com.dravedex.smartasset.database.model;

// Creator that builds rows through the AutoValue implementation.
public final class AssetImagesCreator implements AssetImagesModel.Creator {
   /**
    * Holds no state, so this one instance is shared by all callers.
    */
   public static final AssetImagesCreator INSTANCE = new AssetImagesCreator();

   /**
    * Private, which leaves INSTANCE as the only way in.
    */
   private AssetImagesCreator() {
   }

   /**
    * All nine values are boxed. column4 to column7 are four Strings in a row forwarded by
    * position, so reordering them still compiles.
    */
   @Override
   public final AssetImagesModel create(final Long column1, final Long column2, final Long column3, final String column4, final String column5, final String column6, final String column7, final Long column8, final Long column9) {
      return new AutoValue_AssetImages(column1, column2, column3, column4, column5, column6, column7, column8, column9);
   }
}
