/*
 * Builds AuditTaggingNotesImagesModel rows by passing eleven column values, in the order received,
 * to the AutoValue_AuditTaggingNotesImages constructor. All callers use the one stateless
 * INSTANCE.
 */
package com.dravedex.smartasset.database.model;

// Creator that builds rows through the AutoValue implementation.
public final class AuditTaggingNotesImagesCreator implements AuditTaggingNotesImagesModel.Creator {
   /**
    * The class holds no fields, so this single instance can be shared.
    */
   public static final AuditTaggingNotesImagesCreator INSTANCE = new AuditTaggingNotesImagesCreator();

   /**
    * Private, leaving INSTANCE as the only object.
    */
   private AuditTaggingNotesImagesCreator() {
   }

   /**
    * column1 is a primitive long and cannot be null. column7 to column11 are five Long values,
    * mapped to AutoValue_AuditTaggingNotesImages by order only.
    */
   @Override
   public final AuditTaggingNotesImagesModel create(final long column1, final String column2, final String column3, final Long column4, final Long column5, final String column6, final Long column7, final Long column8, final Long column9, final Long column10, final Long column11) {
      // Values are forwarded without checks, so this list must match the AutoValue constructor's
      // parameter order one for one.
      return new AutoValue_AuditTaggingNotesImages(column1, column2, column3, column4, column5, column6, column7, column8, column9, column10, column11);
   }
}
