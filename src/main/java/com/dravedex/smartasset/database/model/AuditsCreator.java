/*
 * Builds AuditsModel rows by forwarding eight column values, unchanged and in order, to the
 * AutoValue_Audits constructor. The one shared INSTANCE holds no state.
 */
package com.dravedex.smartasset.database.model;

// Creator that builds rows through the AutoValue implementation.
public final class AuditsCreator implements AuditsModel.Creator {
   /**
    * The class holds no fields, so one shared instance serves every caller.
    */
   public static final AuditsCreator INSTANCE = new AuditsCreator();

   /**
    * Private, so INSTANCE is the only object of this class.
    */
   private AuditsCreator() {
   }

   /**
    * All eight values are boxed, so even column1 can be null. column1 to column3 are Long in a row
    * and are matched by position only.
    */
   @Override
   public final AuditsModel create(final Long column1, final Long column2, final Long column3, final String column4, final String column5, final String column6, final Long column7, final Long column8) {
      // No checks run here. A null in any position, column1 included, reaches the AutoValue
      // constructor unchanged.
      return new AutoValue_Audits(column1, column2, column3, column4, column5, column6, column7, column8);
   }
}
