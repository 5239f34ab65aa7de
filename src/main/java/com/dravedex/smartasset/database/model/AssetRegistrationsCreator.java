/*
 * Builds AssetRegistrationsModel rows from thirty-eight column values by forwarding them, in order
 * and unchanged, to the AutoValue_AssetRegistrations constructor. The class holds no state and is
 * reached only through INSTANCE. Compared with AssetRegistrationsCacheCreator, the list is two
 * columns longer and arranged differently, so positions do not carry over between the two. For
 * example, the single Double is column19 here but column17 there, and the eleven-Long run starts
 * at column24 here but column22 there.
 */
package com.dravedex.smartasset.database.model;

// Creator that builds rows through the AutoValue implementation.
public final class AssetRegistrationsCreator implements AssetRegistrationsModel.Creator {
   /**
    * The class holds no fields, so this single shared instance can serve all callers and threads.
    */
   public static final AssetRegistrationsCreator INSTANCE = new AssetRegistrationsCreator();

   /**
    * Private, so INSTANCE stays the only object of this class.
    */
   private AssetRegistrationsCreator() {
   }

   /**
    * column1 is a primitive long; every other value is boxed. Arguments are forwarded in the order
    * given. column24 to column34 are eleven Long values in a row, so a swapped pair still
    * compiles.
    */
   @Override
   public final AssetRegistrationsModel create(final long column1, final String column2, final String column3, final Long column4, final Long column5, final String column6, final String column7, final Long column8, final String column9, final String column10, final Long column11, final String column12, final Long column13, final String column14, final Long column15, final String column16, final String column17, final String column18, final Double column19, final String column20, final String column21, final String column22, final String column23, final Long column24, final Long column25, final Long column26, final Long column27, final Long column28, final Long column29, final Long column30, final Long column31, final Long column32, final Long column33, final Long column34, final String column35, final String column36, final Long column37, final Long column38) {
      // Nothing is validated on the way. Whatever the caller passes, including null for any boxed
      // value, reaches the AutoValue constructor in this exact order.
      return new AutoValue_AssetRegistrations(column1, column2, column3, column4, column5, column6, column7, column8, column9, column10, column11, column12, column13, column14, column15, column16, column17, column18, column19, column20, column21, column22, column23, column24, column25, column26, column27, column28, column29, column30, column31, column32, column33, column34, column35, column36, column37, column38);
   }
}
