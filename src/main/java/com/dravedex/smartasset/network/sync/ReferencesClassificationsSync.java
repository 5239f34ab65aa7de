/*
 * Downloads classification reference data from the server and writes it into the local asset
 * database. The download method only builds the request Observable; the caller consumes the
 * response and passes each parsed model to one of the insert methods. The asset class insert walks
 * a four-level tree of classes, sub classes, brands and models. It writes each parent row before
 * its children and stamps every child with the id of the parent it was nested under. UDF and UDF
 * type rows are written with their own ids, and every insert uses replace-on-conflict, so
 * re-syncing the same ids overwrites rows instead of failing.
 */
package com.dravedex.smartasset.network.sync;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dravedex.smartasset.network.RetroFitClient;
import com.dravedex.smartasset.network.TokenHelper;
import com.dravedex.smartasset.network.model.AssetBrandModel;
import com.dravedex.smartasset.network.model.AssetClassModel;
import com.dravedex.smartasset.network.model.AssetModelModel;
import com.dravedex.smartasset.network.model.AssetSubClassModel;
import com.dravedex.smartasset.network.model.ResponseModel;
import com.dravedex.smartasset.network.model.UDFItemModel;
import com.dravedex.smartasset.network.model.UDFModel;
import com.dravedex.smartasset.network.model.UDFTypeModel;
import com.dravedex.smartasset.network.service.ReferencesClassificationService;
import com.dravedex.smartasset.ui.MainApplication;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

public class ReferencesClassificationsSync {

    private static final String TAG = ReferencesDistributionsSync.class.getSimpleName();

    /**
     * Reads the access token at call time and sends it as a "Bearer " header along with lastsync,
     * passed through unchanged; subscribeOn(Schedulers.io()) makes the request run on an io thread
     * once a subscriber attaches.
     */
    public static Observable<Response<ResponseModel>> downloadReferencesClassifications(Context context, String lastsync) {

        return RetroFitClient.getClient(context)
                .create(ReferencesClassificationService.class)
                .getReferencesClassifications("Bearer " + TokenHelper.getAccessToken(context), lastsync)
                .subscribeOn(Schedulers.io());
    }

    /**
     * An empty subclasses, assetbrands or assetmodels list only ends that branch, while a null one
     * makes its for-each throw NullPointerException before any deeper rows are written.
     */
    public static void insertAssetClassIntoDatabase(AssetClassModel data) {

        // insert into asset_classes
        ContentValues assetClassValues = new ContentValues();
        assetClassValues.put("_id", data.classid);
        assetClassValues.put("subsidiary_id", data.subsidiaryid);
        assetClassValues.put("description", data.description);
        assetClassValues.put("code", data.code);
        // With CONFLICT_REPLACE, SQLite deletes an existing row with the same _id and inserts the
        // new one, so columns not put here fall back to their defaults rather than keeping old
        // values.
        MainApplication.briteDatabaseAsset.insert("asset_classes", assetClassValues, SQLiteDatabase.CONFLICT_REPLACE);

        // insert into asset_sub_classes
        for(AssetSubClassModel assetSubClass : data.subclasses)
        {
            ContentValues assetSubClassValues = new ContentValues();
            assetSubClassValues.put("_id", assetSubClass.subclassid);
            assetSubClassValues.put("subsidiary_id", assetSubClass.subsidiaryid);
            assetSubClassValues.put("code", assetSubClass.code);
            assetSubClassValues.put("description", assetSubClass.description);
            // The parent key comes from the enclosing class's classid, not from the sub class
            // model, so nesting in the payload decides the relationship.
            assetSubClassValues.put("asset_class_id", data.classid);
            MainApplication.briteDatabaseAsset.insert("asset_sub_classes", assetSubClassValues, SQLiteDatabase.CONFLICT_REPLACE);

            for(AssetBrandModel assetBrand : assetSubClass.assetbrands)
            {
                // insert into asset_brands
                ContentValues assetBrandValues = new ContentValues();
                assetBrandValues.put("_id", assetBrand.brandid);
                assetBrandValues.put("subsidiary_id", assetBrand.subsidiaryid);
                assetBrandValues.put("code", assetBrand.code);
                assetBrandValues.put("description", assetBrand.description);
                // As with sub classes, the brand is linked to the sub class it was nested under;
                // for example, a brand listed under sub class 7 gets asset_sub_class_id 7.
                assetBrandValues.put("asset_sub_class_id", assetSubClass.subclassid);
                MainApplication.briteDatabaseAsset.insert("asset_brands", assetBrandValues, SQLiteDatabase.CONFLICT_REPLACE);

                for(AssetModelModel assetModel : assetBrand.assetmodels)
                {
                    ContentValues assetModelValues = new ContentValues();
                    assetModelValues.put("_id", assetModel.modelid);
                    assetModelValues.put("subsidiary_id", assetModel.subsidiaryid);
                    assetModelValues.put("code", assetModel.code);
                    assetModelValues.put("description", assetModel.description);
                    // The model's asset_brand_id is taken from the enclosing brand loop variable.
                    assetModelValues.put("asset_brand_id", assetBrand.brandid);
                    MainApplication.briteDatabaseAsset.insert("asset_models", assetModelValues, SQLiteDatabase.CONFLICT_REPLACE);
                }

            }
        }
    }

    /**
     * Unlike the class tree, each UDF item row takes udf_id from the item's own udfid field, so an
     * item can point at a UDF other than the one it was nested in.
     */
    public static void insertUDFIntoDatabase(UDFModel data) {

        // insert into udfs
        ContentValues udfsValues = new ContentValues();
        udfsValues.put("_id", data.udfid);
        udfsValues.put("subsidiary_id", data.subsidiaryid);
        udfsValues.put("asset_sub_class_id", data.assetsubclassid);
        udfsValues.put("title", data.title);
        udfsValues.put("udf_type_id", data.udftypeid);
        MainApplication.briteDatabaseAsset.insert("udfs", udfsValues, SQLiteDatabase.CONFLICT_REPLACE);


        for(UDFItemModel udfItem : data.udfitems)
        {
            // insert into UDF Items
            ContentValues udfItemValues = new ContentValues();
            udfItemValues.put("_id", udfItem.udfitemid);
            udfItemValues.put("subsidiary_id", udfItem.subsidiaryid);
            udfItemValues.put("udf_id", udfItem.udfid);
            udfItemValues.put("value", udfItem.value);
            MainApplication.briteDatabaseAsset.insert("udf_items", udfItemValues, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    /**
     * Writes a single row with no child lists, replacing any existing row that has the same
     * udftypeid.
     */
    public static void insertUDFTypeIntoDatabase(UDFTypeModel data) {

        // insert into udf_types
        ContentValues udfTypeValues = new ContentValues();
        udfTypeValues.put("_id", data.udftypeid);
        udfTypeValues.put("subsidiary_id", data.subsidiaryid);
        udfTypeValues.put("type", data.type);
        MainApplication.briteDatabaseAsset.insert("udf_types", udfTypeValues, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
