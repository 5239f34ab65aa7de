/*
 * Builds AuditTaggingNotesModel rows by forwarding twelve column values, unchanged and in order,
 * to the AutoValue_AuditTaggingNotes constructor. The single stateless INSTANCE serves every
 * caller.
 */
package com.dravedex.smartasset.database.model;

// Creator that builds rows through the AutoValue implementation.
public final class AuditTaggingNotesCreator implements AuditTaggingNotesModel.Creator {
   /**
    * The class holds no fields, so this one instance can be shared.
    */
   public static final AuditTaggingNotesCreator INSTANCE = new AuditTaggingNotesCreator();

   /**
    * Private, so INSTANCE is the only object of this class.
    */
   private AuditTaggingNotesCreator() {
   }

   /**
    * column1 is a primitive long. String and Long alternate in column2 to column7, then column8 to
    * column10 are all Strings, so reordering those three still compiles.
    */
   @Override
   public final AuditTaggingNotesModel create(final long column1, final String column2, final Long column3, final String column4, final Long column5, final String column6, final Long column7, final String column8, final String column9, final String column10, final Long column11, final Long column12) {
      // Nothing is checked or converted here. A null boxed value reaches the AutoValue constructor
      // as null, in exactly this position.
      return new AutoValue_AuditTaggingNotes(column1, column2, column3, column4, column5, column6, column7, column8, column9, column10, column11, column12);
   }
}
