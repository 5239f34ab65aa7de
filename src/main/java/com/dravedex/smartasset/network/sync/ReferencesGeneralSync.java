/*
 * Downloads general reference data and stores business areas, cost centers, asset conditions and
 * asset suppliers in the local asset database. The download method returns an Observable request
 * that runs on an io thread when subscribed. The caller hands each parsed model to the matching
 * insert method. Each insert writes one flat row keyed by the model's id into its own table with
 * replace-on-conflict, so the methods are independent and can be called in any order.
 */
package com.dravedex.smartasset.network.sync;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dravedex.smartasset.network.RetroFitClient;
import com.dravedex.smartasset.network.TokenHelper;
import com.dravedex.smartasset.network.model.AssetConditionModel;
import com.dravedex.smartasset.network.model.AssetSupplierModel;
import com.dravedex.smartasset.network.model.BusinessAreaModel;
import com.dravedex.smartasset.network.model.CostCenterModel;
import com.dravedex.smartasset.network.model.ResponseModel;
import com.dravedex.smartasset.network.service.ReferencesGeneralService;
import com.dravedex.smartasset.ui.MainApplication;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

public class ReferencesGeneralSync {

    private static final String TAG = ReferencesGeneralSync.class.getSimpleName();

    /**
     * Builds the bearer header from the token read at call time and passes lastsync through
     * unchanged; scheduling on io only takes effect once a subscriber attaches.
     */
    public static Observable<Response<ResponseModel>> downloadReferencesGeneral(Context context, String lastsync) {

        return RetroFitClient.getClient(context)
                .create(ReferencesGeneralService.class)
                .getReferencesGeneral("Bearer " + TokenHelper.getAccessToken(context), lastsync)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Replace-on-conflict means a second sync carrying the same businessareaid overwrites the
     * earlier row instead of raising a constraint error.
     */
    public static void insertBusinessAreaIntoDatabase(BusinessAreaModel data) {
        // insert into business_areas
        ContentValues businessAreaValues = new ContentValues();
        businessAreaValues.put("_id", data.businessareaid);
        businessAreaValues.put("subsidiary_id", data.subsidiaryid);
        businessAreaValues.put("description", data.description);
        businessAreaValues.put("code", data.code);
        MainApplication.briteDatabaseAsset.insert("business_areas", businessAreaValues, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Same flat pattern as business areas: the row is keyed by costcenterid and scoped by
     * subsidiary_id.
     */
    public static void insertCostCenterIntoDatabase(CostCenterModel data) {

        // insert into cost_centers
        ContentValues costCenterValues = new ContentValues();
        costCenterValues.put("_id", data.costcenterid);
        costCenterValues.put("subsidiary_id", data.subsidiaryid);
        costCenterValues.put("description", data.description);
        costCenterValues.put("code", data.code);
        MainApplication.briteDatabaseAsset.insert("cost_centers", costCenterValues, SQLiteDatabase.CONFLICT_REPLACE);
    }


    /**
     * One row per condition, keyed by assetconditionid; a repeated id replaces the whole stored
     * row.
     */
    public static void insertAssetConditionIntoDatabase(AssetConditionModel data) {

        // insert into asset_conditions
        ContentValues assetConditionValues = new ContentValues();
        assetConditionValues.put("_id", data.assetconditionid);
        assetConditionValues.put("subsidiary_id", data.subsidiaryid);
        assetConditionValues.put("description", data.description);
        assetConditionValues.put("code", data.code);
        MainApplication.briteDatabaseAsset.insert("asset_conditions", assetConditionValues, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Suppliers carry contact fields besides code and description, and because the row is replaced
     * whole, a field missing from the payload is stored as null rather than keeping its old value.
     */
    public static void insertAssetSupplierIntoDatabase(AssetSupplierModel data) {

        // insert into asset_suppliers
        ContentValues assetSupplierValues = new ContentValues();
        assetSupplierValues.put("_id", data.assetsupplierid);
        assetSupplierValues.put("subsidiary_id", data.subsidiaryid);
        assetSupplierValues.put("description", data.description);
        assetSupplierValues.put("code", data.code);
        assetSupplierValues.put("email", data.email);
        assetSupplierValues.put("telephone", data.telephone);
        assetSupplierValues.put("company_name", data.company_name);
        assetSupplierValues.put("address", data.address);
        assetSupplierValues.put("postcode", data.postcode);
        assetSupplierValues.put("remarks", data.remarks);
        MainApplication.briteDatabaseAsset.insert("asset_suppliers", assetSupplierValues, SQLiteDatabase.CONFLICT_REPLACE);
    }

}
