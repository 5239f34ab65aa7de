/*
 * Supplies AssetsModel.Creator by forwarding twenty-six column values, unchanged and in order, to
 * the AutoValue_Assets constructor. The count and types match the Creator declared in AssetsModel
 * and the cursor indexes 0 to 25 that AssetsModel.Mapper reads. So column1 receives _id, column12
 * receives purchase_price and column26 receives written_off.
 */
package com.dravedex.smartasset.database.model;

// Creator that builds rows through the AutoValue implementation.
public final class AssetsCreator implements AssetsModel.Creator {
   /**
    * The class holds no fields, so this single instance is shared by all callers.
    */
   public static final AssetsCreator INSTANCE = new AssetsCreator();

   /**
    * Private, so INSTANCE is the only object of this class.
    */
   private AssetsCreator() {
   }

   /**
    * Unlike most creators here, even column1 is a boxed Long, so no column rules out null by its
    * type. column18 to column26 are nine Long values in a row, so swapping two still compiles.
    */
   @Override
   public final AssetsModel create(final Long column1, final Long column2, final String column3, final String column4, final Long column5, final String column6, final String column7, final Long column8, final String column9, final String column10, final String column11, final Double column12, final String column13, final String column14, final String column15, final String column16, final String column17, final Long column18, final Long column19, final Long column20, final Long column21, final Long column22, final Long column23, final Long column24, final Long column25, final Long column26) {
      // No value is checked here. A null from the cursor, which Mapper passes for any SQL NULL,
      // reaches the AutoValue constructor as null.
      return new AutoValue_Assets(column1, column2, column3, column4, column5, column6, column7, column8, column9, column10, column11, column12, column13, column14, column15, column16, column17, column18, column19, column20, column21, column22, column23, column24, column25, column26);
   }
}
