/*
 * Builds UDFsModel rows by forwarding five column values, unchanged and in order, to the
 * AutoValue_UDFs constructor.
 */
package com.dravedex.smartasset.database.model;

// Creator that builds rows through the AutoValue implementation.
public final class UDFsCreator implements UDFsModel.Creator {
   /**
    * The class holds no fields, so this one instance is shared.
    */
   public static final UDFsCreator INSTANCE = new UDFsCreator();

   /**
    * Private, so INSTANCE is the only object.
    */
   private UDFsCreator() {
   }

   /**
    * The mix here is unusual. column3 and column5 are primitive long and cannot be null, while
    * column1 and column2 are boxed Long.
    */
   @Override
   public final UDFsModel create(final Long column1, final Long column2, final long column3, final String column4, final long column5) {
      // A caller holding a null Long for column3 or column5 fails on unboxing before reaching this
      // line.
      return new AutoValue_UDFs(column1, column2, column3, column4, column5);
   }
}
