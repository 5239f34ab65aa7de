/*
 * Builds AssetRegistrationsCacheModel rows from thirty-six column values by passing them,
 * unchanged and in order, to the AutoValue_AssetRegistrationsCache constructor. The class keeps no
 * state and is reached only through INSTANCE, so one object serves every row it builds. Its
 * parameter list uses the same Long, String and Double types as AssetRegistrationsCreator but is
 * shorter and differently arranged. An index here therefore need not name the same column there:
 * the Double is column17 here and column19 in AssetRegistrationsCreator.
 */
package com.dravedex.smartasset.database.model;

// Creator that builds rows through the AutoValue implementation.
public final class AssetRegistrationsCacheCreator implements AssetRegistrationsCacheModel.Creator {
   /**
    * The class holds no fields, so this single instance can serve every caller and thread.
    */
   public static final AssetRegistrationsCacheCreator INSTANCE = new AssetRegistrationsCacheCreator();

   /**
    * Private, so INSTANCE stays the only object of this class.
    */
   private AssetRegistrationsCacheCreator() {
   }

   /**
    * Thirty-six values, two fewer than the registrations creator, and the single Double sits at
    * column17. column1 is a primitive long. column22 to column32 are eleven Long values in a row,
    * so a swapped pair compiles and lands in the wrong property.
    */
   @Override
   public final AssetRegistrationsCacheModel create(final long column1, final String column2, final String column3, final Long column4, final String column5, final Long column6, final String column7, final String column8, final Long column9, final String column10, final Long column11, final String column12, final Long column13, final String column14, final String column15, final String column16, final Double column17, final String column18, final String column19, final String column20, final String column21, final Long column22, final Long column23, final Long column24, final Long column25, final Long column26, final Long column27, final Long column28, final Long column29, final Long column30, final Long column31, final Long column32, final String column33, final String column34, final Long column35, final Long column36) {
      // No checks or conversions happen here. The thirty-six values reach the AutoValue
      // constructor exactly in this order, and a null boxed value is passed on as null.
      return new AutoValue_AssetRegistrationsCache(column1, column2, column3, column4, column5, column6, column7, column8, column9, column10, column11, column12, column13, column14, column15, column16, column17, column18, column19, column20, column21, column22, column23, column24, column25, column26, column27, column28, column29, column30, column31, column32, column33, column34, column35, column36);
   }
}
