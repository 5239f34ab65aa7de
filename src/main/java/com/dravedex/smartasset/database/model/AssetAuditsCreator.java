/*
 * Builds an AssetAuditsModel from thirty-six column values by forwarding them, unchanged and in
 * order, to AutoValue_AssetAudits. The class keeps no state and is used only through INSTANCE, as
 * the Creator of AssetAuditsModel. Apart from column1, every argument is boxed and reaches the
 * model without any check or conversion.
 */
package com.dravedex.smartasset.database.model;

// Creator that builds rows through the AutoValue implementation.
public final class AssetAuditsCreator implements AssetAuditsModel.Creator {
   /**
    * The class holds no fields, so this single instance can serve every caller and thread.
    */
   public static final AssetAuditsCreator INSTANCE = new AssetAuditsCreator();

   /**
    * Private, so INSTANCE stays the only object of this class.
    */
   private AssetAuditsCreator() {
   }

   /**
    * Thirty-six values, like the registrations cache creator, but the single Double sits at
    * column18. column1 is a primitive long. column23 to column32 are ten Long values in a row, so
    * any swap there still compiles.
    */
   @Override
   public final AssetAuditsModel create(final long column1, final String column2, final String column3, final Long column4, final Long column5, final String column6, final Long column7, final String column8, final String column9, final Long column10, final String column11, final Long column12, final String column13, final Long column14, final String column15, final String column16, final String column17, final Double column18, final String column19, final String column20, final String column21, final String column22, final Long column23, final Long column24, final Long column25, final Long column26, final Long column27, final Long column28, final Long column29, final Long column30, final Long column31, final Long column32, final String column33, final String column34, final Long column35, final Long column36) {
      // Argument order is the only link between a column and its field, so any change to the
      // column list must appear in the same order in both the signature and this call.
      return new AutoValue_AssetAudits(column1, column2, column3, column4, column5, column6, column7, column8, column9, column10, column11, column12, column13, column14, column15, column16, column17, column18, column19, column20, column21, column22, column23, column24, column25, column26, column27, column28, column29, column30, column31, column32, column33, column34, column35, column36);
   }
}
