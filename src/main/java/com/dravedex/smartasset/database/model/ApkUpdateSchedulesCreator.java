/*
 * Turns six column values into an ApkUpdateSchedulesModel by passing them, unchanged and in the
 * same order, to the AutoValue_ApkUpdateSchedules constructor; callers reach it through the single
 * INSTANCE.
 */
package com.dravedex.smartasset.database.model;

// Creator that builds rows through the AutoValue implementation.
public final class ApkUpdateSchedulesCreator implements ApkUpdateSchedulesModel.Creator {
   /**
    * The class holds no fields, so one shared instance serves every caller.
    */
   public static final ApkUpdateSchedulesCreator INSTANCE = new ApkUpdateSchedulesCreator();

   /**
    * Private, so INSTANCE is the only way to get a creator.
    */
   private ApkUpdateSchedulesCreator() {
   }

   /**
    * column1 is a primitive long. column2 to column5 are four Strings in a row, so order alone
    * keeps each in its field.
    */
   @Override
   public final ApkUpdateSchedulesModel create(final long column1, final String column2, final String column3, final String column4, final String column5, final Long column6) {
      return new AutoValue_ApkUpdateSchedules(column1, column2, column3, column4, column5, column6);
   }
}
