/*
 * Builds UsersModel rows by forwarding twenty column values, unchanged and in order, to the
 * AutoValue_Users constructor. The class keeps no state, so the single INSTANCE serves every
 * caller and every row.
 */
package com.dravedex.smartasset.database.model;

// Creator that builds rows through the AutoValue implementation.
public final class UsersCreator implements UsersModel.Creator {
   /**
    * The class holds no fields, so one shared instance serves all callers.
    */
   public static final UsersCreator INSTANCE = new UsersCreator();

   /**
    * Private, so INSTANCE is the only object of this class.
    */
   private UsersCreator() {
   }

   /**
    * column1 is the only primitive here. A null boxed Long passed to it fails on unboxing before
    * this method runs. column13 to column20 are eight Strings in a row.
    */
   @Override
   public final UsersModel create(final long column1, final Long column2, final String column3, final String column4, final Long column5, final Long column6, final String column7, final String column8, final String column9, final String column10, final Long column11, final Long column12, final String column13, final String column14, final String column15, final String column16, final String column17, final String column18, final String column19, final String column20) {
      // Nothing is checked or converted here. Every boxed value, null included, reaches the
      // AutoValue constructor at the position it arrived in, so this list must match that
      // constructor's parameter order one for one.
      return new AutoValue_Users(column1, column2, column3, column4, column5, column6, column7, column8, column9, column10, column11, column12, column13, column14, column15, column16, column17, column18, column19, column20);
   }
}
