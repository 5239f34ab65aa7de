/*
 * Builds ReportBugFilesModel rows by forwarding eight column values, unchanged and in order, to
 * the AutoValue_ReportBugFiles constructor.
 */
package com.dravedex.smartasset.database.model;

// Creator that builds rows through the AutoValue implementation.
public final class ReportBugFilesCreator implements ReportBugFilesModel.Creator {
   /**
    * The class keeps no fields, so one shared instance serves all callers.
    */
   public static final ReportBugFilesCreator INSTANCE = new ReportBugFilesCreator();

   /**
    * Private, so INSTANCE is the only object.
    */
   private ReportBugFilesCreator() {
   }

   /**
    * column1 is the only primitive. column5 and column6 are both String, and column7 and column8
    * are both Long, so position alone separates each pair.
    */
   @Override
   public final ReportBugFilesModel create(final long column1, final String column2, final String column3, final Long column4, final String column5, final String column6, final Long column7, final Long column8) {
      // No checks happen here. A null boxed value is handed to the AutoValue constructor as null.
      return new AutoValue_ReportBugFiles(column1, column2, column3, column4, column5, column6, column7, column8);
   }
}
