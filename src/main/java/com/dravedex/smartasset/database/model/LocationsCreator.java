/*
 * Builds LocationsModel rows by handing five column values, unchanged and in order, to the
 * AutoValue_Locations constructor.
 */
package com.dravedex.smartasset.database.model;

// Creator that builds rows through the AutoValue implementation.
public final class LocationsCreator implements LocationsModel.Creator {
   /**
    * The class holds no fields, so this single instance is shared by all callers.
    */
   public static final LocationsCreator INSTANCE = new LocationsCreator();

   /**
    * Private, so INSTANCE stays the only object.
    */
   private LocationsCreator() {
   }

   /**
    * This follows the five-column shape shared with zones, brands and models: Long, Long, String,
    * String, Long. All of them are boxed.
    */
   @Override
   public final LocationsModel create(final Long column1, final Long column2, final String column3, final String column4, final Long column5) {
      return new AutoValue_Locations(column1, column2, column3, column4, column5);
   }
}
