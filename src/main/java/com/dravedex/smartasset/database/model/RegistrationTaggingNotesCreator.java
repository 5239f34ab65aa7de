/*
 * Builds RegistrationTaggingNotesModel rows by forwarding twelve column values, in the order
 * received, to the AutoValue_RegistrationTaggingNotes constructor. Every caller goes through the
 * single stateless INSTANCE.
 */
package com.dravedex.smartasset.database.model;

// Creator that builds rows through the AutoValue implementation.
public final class RegistrationTaggingNotesCreator implements RegistrationTaggingNotesModel.Creator {
   /**
    * The class holds no fields, so one shared instance serves all callers.
    */
   public static final RegistrationTaggingNotesCreator INSTANCE = new RegistrationTaggingNotesCreator();

   /**
    * Private, so INSTANCE is the only object of this class.
    */
   private RegistrationTaggingNotesCreator() {
   }

   /**
    * Same parameter shape as the audit tagging notes creator. column1 is a primitive long. column8
    * to column10 are Strings and column11 and column12 are Long, all matched by position.
    */
   @Override
   public final RegistrationTaggingNotesModel create(final long column1, final String column2, final Long column3, final String column4, final Long column5, final String column6, final Long column7, final String column8, final String column9, final String column10, final Long column11, final Long column12) {
      // Values pass through with no checks. A null boxed argument reaches the AutoValue
      // constructor as null, so this order must match its parameters exactly.
      return new AutoValue_RegistrationTaggingNotes(column1, column2, column3, column4, column5, column6, column7, column8, column9, column10, column11, column12);
   }
}
