/*
 * Builds an AssetChecksModel from twenty-one column values by forwarding each one, in order and
 * without checks, to AutoValue_AssetChecks. As the model's Creator, it is used through the single
 * INSTANCE.
 */
package com.dravedex.smartasset.database.model;

// Creator that builds rows through the AutoValue implementation.
public final class AssetChecksCreator implements AssetChecksModel.Creator {
   /**
    * The class holds no fields, so this single instance is shared.
    */
   public static final AssetChecksCreator INSTANCE = new AssetChecksCreator();

   /**
    * Private, so INSTANCE stays the only object of this class.
    */
   private AssetChecksCreator() {
   }

   /**
    * Twenty-one values are forwarded as given, and column1 is a primitive long. column12 to
    * column16 are Long, column17 and column18 are String, and column19 to column21 are Long. Each
    * run relies on position alone.
    */
   @Override
   public final AssetChecksModel create(final long column1, final String column2, final Long column3, final String column4, final Long column5, final Long column6, final String column7, final String column8, final String column9, final Long column10, final String column11, final Long column12, final Long column13, final Long column14, final Long column15, final Long column16, final String column17, final String column18, final Long column19, final Long column20, final Long column21) {
      // Nothing but position ties a column to its field, so a change to the column list must be
      // made in the same order here and in the signature above.
      return new AutoValue_AssetChecks(column1, column2, column3, column4, column5, column6, column7, column8, column9, column10, column11, column12, column13, column14, column15, column16, column17, column18, column19, column20, column21);
   }
}
