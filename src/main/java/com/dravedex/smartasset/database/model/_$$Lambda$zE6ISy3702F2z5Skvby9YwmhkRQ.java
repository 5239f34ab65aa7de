package com.dravedex.smartasset.database.model;

// Creator that builds rows through the AutoValue implementation.
public final class _$$Lambda$zE6ISy3702F2z5Skvby9YwmhkRQ implements AssetBrandsModel.Creator {
   public static final _$$Lambda$zE6ISy3702F2z5Skvby9YwmhkRQ INSTANCE = new _$$Lambda$zE6ISy3702F2z5Skvby9YwmhkRQ();

   private _$$Lambda$zE6ISy3702F2z5Skvby9YwmhkRQ() {
   }

   /**
    * All values are boxed and follow the shared Long, Long, String, String, Long shape. column1
    * and column2 differ only by position.
    */
   @Override
   public final AssetBrandsModel create(final Long column1, final Long column2, final String column3, final String column4, final Long column5) {
      return new AutoValue_AssetBrands(column1, column2, column3, column4, column5);
   }
}
