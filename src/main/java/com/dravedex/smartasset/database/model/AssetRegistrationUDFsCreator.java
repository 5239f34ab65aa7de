/*
 * Builds AssetRegistrationUDFsModel rows by passing nine column values, unchanged and in order, to
 * the AutoValue_AssetRegistrationUDFs constructor. Every caller uses the single stateless
 * INSTANCE.
 */
package com.dravedex.smartasset.database.model;

// Creator that builds rows through the AutoValue implementation.
public final class AssetRegistrationUDFsCreator implements AssetRegistrationUDFsModel.Creator {
   /**
    * The class holds no fields, so this one instance is shared.
    */
   public static final AssetRegistrationUDFsCreator INSTANCE = new AssetRegistrationUDFsCreator();

   /**
    * Private, so INSTANCE is the only object.
    */
   private AssetRegistrationUDFsCreator() {
   }

   /**
    * column1 is a primitive long, so it cannot be null. column4 to column6, and also column7 with
    * column8, are neighbours of the same type kept apart only by order.
    */
   @Override
   public final AssetRegistrationUDFsModel create(final long column1, final String column2, final String column3, final Long column4, final Long column5, final Long column6, final String column7, final String column8, final Long column9) {
      // Values are forwarded with no checks, so a null boxed argument arrives at the AutoValue
      // constructor as null.
      return new AutoValue_AssetRegistrationUDFs(column1, column2, column3, column4, column5, column6, column7, column8, column9);
   }
}
