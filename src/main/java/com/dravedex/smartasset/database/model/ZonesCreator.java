/*
 * Builds Zones rows for the ZonesModel code by handing its five column values, in the same order,
 * straight to the generated AutoValue_Zones constructor.
 */
package com.dravedex.smartasset.database.model;

// Creator that builds rows through the AutoValue implementation.
public final class ZonesCreator implements ZonesModel.Creator {
   /**
    * Shared stateless instance; the private constructor below means no second one is ever made.
    */
   public static final ZonesCreator INSTANCE = new ZonesCreator();

   private ZonesCreator() {
   }

   /**
    * All values are boxed. column1 and column2 are both Long, so swapping them still compiles and
    * mixes the two values.
    */
   @Override
   public final ZonesModel create(final Long column1, final Long column2, final String column3, final String column4, final Long column5) {
      return new AutoValue_Zones(column1, column2, column3, column4, column5);
   }
}
