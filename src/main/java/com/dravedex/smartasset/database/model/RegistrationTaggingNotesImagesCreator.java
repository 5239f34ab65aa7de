/*
 * Builds RegistrationTaggingNotesImagesModel rows by passing eleven column values, unchanged and
 * in order, to the AutoValue_RegistrationTaggingNotesImages constructor. One stateless INSTANCE
 * serves every caller.
 */
package com.dravedex.smartasset.database.model;

// Creator that builds rows through the AutoValue implementation.
public final class RegistrationTaggingNotesImagesCreator implements RegistrationTaggingNotesImagesModel.Creator {
   /**
    * The class holds no fields, so one shared instance serves every caller.
    */
   public static final RegistrationTaggingNotesImagesCreator INSTANCE = new RegistrationTaggingNotesImagesCreator();

   /**
    * Private, leaving INSTANCE as the only object.
    */
   private RegistrationTaggingNotesImagesCreator() {
   }

   /**
    * Same shape as the audit and registration image creators. column1 is a primitive long. column7
    * to column11 are Long and are matched only by position.
    */
   @Override
   public final RegistrationTaggingNotesImagesModel create(final long column1, final String column2, final String column3, final Long column4, final Long column5, final String column6, final Long column7, final Long column8, final Long column9, final Long column10, final Long column11) {
      // Nothing is validated or converted here. Each value lands in the AutoValue constructor at
      // the same position it arrived in.
      return new AutoValue_RegistrationTaggingNotesImages(column1, column2, column3, column4, column5, column6, column7, column8, column9, column10, column11);
   }
}
