/*
 * Builds ReportBugsModel rows by passing eight column values, in the order received, to the
 * AutoValue_ReportBugs constructor. All callers share the single stateless INSTANCE.
 */
package com.dravedex.smartasset.database.model;

// Creator that builds rows through the AutoValue implementation.
public final class ReportBugsCreator implements ReportBugsModel.Creator {
   /**
    * The class holds no fields, so one shared instance serves every caller.
    */
   public static final ReportBugsCreator INSTANCE = new ReportBugsCreator();

   /**
    * Private, so INSTANCE stays the only object of this class.
    */
   private ReportBugsCreator() {
   }

   /**
    * Only column1 is a primitive and so can never be null. The eight values pass through by
    * position.
    */
   @Override
   public final ReportBugsModel create(final long column1, final String column2, final String column3, final Long column4, final String column5, final Long column6, final String column7, final Long column8) {
      // Values are forwarded without checks, so a null in any boxed position reaches the AutoValue
      // constructor unchanged.
      return new AutoValue_ReportBugs(column1, column2, column3, column4, column5, column6, column7, column8);
   }
}
