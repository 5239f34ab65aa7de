/*
 * Builds AssetRegistrationImagesCacheModel rows by passing eleven column values straight to the
 * AutoValue_AssetRegistrationImagesCache constructor in the order received. The work goes through
 * the single stateless INSTANCE.
 */
package com.dravedex.smartasset.database.model;

// Creator that builds rows through the AutoValue implementation.
public final class AssetRegistrationImagesCacheCreator implements AssetRegistrationImagesCacheModel.Creator {
   /**
    * The class holds no fields, so this single instance is shared.
    */
   public static final AssetRegistrationImagesCacheCreator INSTANCE = new AssetRegistrationImagesCacheCreator();

   /**
    * Private, so INSTANCE stays the only object of this class.
    */
   private AssetRegistrationImagesCacheCreator() {
   }

   /**
    * This matches the registration image creator, except that column7 is a String here instead of
    * a Long. column1 is a primitive long, and column8 to column11 are Long.
    */
   @Override
   public final AssetRegistrationImagesCacheModel create(final long column1, final String column2, final String column3, final Long column4, final Long column5, final String column6, final String column7, final Long column8, final Long column9, final Long column10, final Long column11) {
      // No value is checked or converted here. A null boxed argument reaches the AutoValue
      // constructor unchanged.
      return new AutoValue_AssetRegistrationImagesCache(column1, column2, column3, column4, column5, column6, column7, column8, column9, column10, column11);
   }
}
