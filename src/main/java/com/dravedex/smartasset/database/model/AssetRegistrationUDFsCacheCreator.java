/*
 * Builds AssetRegistrationUDFsCacheModel rows by handing nine column values, in order, to the
 * AutoValue_AssetRegistrationUDFsCache constructor. The one shared INSTANCE keeps no state between
 * calls.
 */
package com.dravedex.smartasset.database.model;

// Creator that builds rows through the AutoValue implementation.
public final class AssetRegistrationUDFsCacheCreator implements AssetRegistrationUDFsCacheModel.Creator {
   /**
    * The class holds no fields, so one shared instance serves all callers.
    */
   public static final AssetRegistrationUDFsCacheCreator INSTANCE = new AssetRegistrationUDFsCacheCreator();

   /**
    * Private, so INSTANCE stays the only object of this class.
    */
   private AssetRegistrationUDFsCacheCreator() {
   }

   /**
    * Same parameter shape as the registration UDF creator. column1 is a primitive long. column4 to
    * column6 are Long and depend on order alone.
    */
   @Override
   public final AssetRegistrationUDFsCacheModel create(final long column1, final String column2, final String column3, final Long column4, final Long column5, final Long column6, final String column7, final String column8, final Long column9) {
      // Nothing is validated or converted here. The nine values reach the AutoValue constructor in
      // exactly this order.
      return new AutoValue_AssetRegistrationUDFsCache(column1, column2, column3, column4, column5, column6, column7, column8, column9);
   }
}
