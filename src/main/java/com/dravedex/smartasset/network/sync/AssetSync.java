/*
 * Downloads assets for one asset class and mirrors them in local tables. downloadAssets returns
 * the raw ResponseBody, leaving parsing to the caller. insertAssetsIntoDatabase then writes one
 * AssetModel with its UDFs, images and distributions, using the server ids as _id with
 * CONFLICT_REPLACE. deleteAsset removes an asset and its child rows, matching both asset id and
 * subsidiary id.
 */
package com.dravedex.smartasset.network.sync;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dravedex.smartasset.common.util.DateUtils;
import com.dravedex.smartasset.common.util.TextUtils;
import com.dravedex.smartasset.network.RetroFitClient;
import com.dravedex.smartasset.network.TokenHelper;
import com.dravedex.smartasset.network.model.AssetDistributionModel;
import com.dravedex.smartasset.network.model.AssetImageModel;
import com.dravedex.smartasset.network.model.AssetModel;
import com.dravedex.smartasset.network.model.AssetUDFModel;
import com.dravedex.smartasset.network.service.AssetService;
import com.dravedex.smartasset.ui.MainApplication;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.ResponseBody;

public class AssetSync {

    private static final String TAG = AssetSync.class.getSimpleName();

    public static Observable<ResponseBody> downloadAssets(Context context, String assetClassId) {
        // The token is captured when this method is called. The request is sent on the I/O
        // scheduler once the Observable is subscribed.
        String token = "Bearer " + TokenHelper.getAccessToken(context);
        AssetService assetService = RetroFitClient.getClient(context).create(AssetService.class);
        return assetService.getAssets(token, assetClassId).subscribeOn(Schedulers.io());
    }

    public static void insertAssetsIntoDatabase(AssetModel asset) {
        ContentValues cv = new ContentValues();

        // The server's asset id becomes the local _id. With CONFLICT_REPLACE, downloading the same
        // asset again replaces the conflicting row instead of adding a second one.
        cv.put("_id", asset.assetid);
        cv.put("subsidiary_id", asset.subsidiaryid);
        cv.put("code", asset.code);
        cv.put("description", asset.description);
        // Boolean flags are stored as integers through booleanToInteger, and every date field
        // passes through dateCorrection before storage.
        cv.put("serialized", TextUtils.booleanToInteger(asset.serialized));
        cv.put("serial_number", asset.serialnumber);
        cv.put("part_number", asset.partnumber);
        cv.put("erp", TextUtils.booleanToInteger(asset.erp));
        cv.put("erp_code", asset.erpcode);
        cv.put("purchase_order_number", asset.purchaseordernumber);
        cv.put("purchase_date", DateUtils.dateCorrection(asset.purchasedate));
        cv.put("purchase_price", asset.purchaseprice);
        cv.put("invoice_date", DateUtils.dateCorrection(asset.invoicedate));
        cv.put("invoice_number", asset.invoicenumber);
        cv.put("warranty_start_date", DateUtils.dateCorrection(asset.warrantystartdate));
        cv.put("warranty_end_date", DateUtils.dateCorrection(asset.warrantyenddate));
        cv.put("remarks", asset.remarks);
        cv.put("parent_asset_id", asset.parentassetid);
        cv.put("asset_supplier_id", asset.assetsupplierid);
        cv.put("business_area_id", asset.businessareaid);
        cv.put("cost_center_id", asset.costcenterid);
        cv.put("asset_model_id", asset.assetmodelid);
        cv.put("asset_brand_id", asset.assetbrandid);
        cv.put("asset_sub_class_id", asset.assetsubclassid);
        cv.put("registered", TextUtils.booleanToInteger(asset.registered));
        cv.put("written_off", TextUtils.booleanToInteger(asset.writtenoff));

        MainApplication.briteDatabaseAsset.insert("assets", cv, SQLiteDatabase.CONFLICT_REPLACE);

        // The three child lists are read without null checks. A null list throws
        // NullPointerException in its loop, after the asset row and any earlier child lists have
        // been written.
        List<AssetUDFModel> udfs = asset.udfs;
        List<AssetImageModel> images = asset.images;
        List<AssetDistributionModel> distributions = asset.distributions;

        // Child rows are upserted by their own server ids. Children that the server no longer
        // sends are not removed here; only deleteAsset removes them.
        for (AssetUDFModel udf : udfs) {
            ContentValues cv1 = new ContentValues();
            cv1.put("_id", udf.assetudfid);
            cv1.put("subsidiary_id", udf.subsidiaryid);
            cv1.put("asset_id", udf.assetid);
            cv1.put("udf_id", udf.udfid);
            cv1.put("value", udf.value);
            cv1.put("custom_value", udf.customvalue);

            MainApplication.briteDatabaseAsset.insert("asset_udfs", cv1, SQLiteDatabase.CONFLICT_REPLACE);
        }

        for (AssetImageModel image : images) {
            ContentValues cv2 = new ContentValues();
            cv2.put("_id", image.assetimageid);
            cv2.put("subsidiary_id", image.subsidiaryid);
            cv2.put("asset_id", image.assetid);
            cv2.put("remarks", image.remarks);
            cv2.put("upload_date", DateUtils.dateCorrection(image.uploaddate));
            cv2.put("image_name", image.filename);

            MainApplication.briteDatabaseAsset.insert("asset_images", cv2, SQLiteDatabase.CONFLICT_REPLACE);
        }

        for (AssetDistributionModel distribution : distributions) {
            ContentValues cv3 = new ContentValues();
            cv3.put("_id", distribution.assetdistributionid);
            cv3.put("subsidiary_id", distribution.subsidiaryid);
            cv3.put("asset_id", distribution.assetid);
            cv3.put("remarks", distribution.remarks);
            cv3.put("asset_condition_id", distribution.assetconditionid);
            cv3.put("quantity", distribution.quantity);
            cv3.put("zone_id", distribution.zoneid);

            MainApplication.briteDatabaseAsset.insert("asset_distributions", cv3, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    public static void deleteAsset(String assetId, String subId) {
        // The asset row goes first, then its UDFs, images and distributions. Every delete needs
        // both the asset id and the subsidiary id to match, and each runs as a separate statement.
        String whereClause = "_id=? AND subsidiary_id=?";
        String[] whereArgs = {assetId, subId};
        MainApplication.briteDatabaseAsset.delete("assets", whereClause, whereArgs);

        String whereClause1 = "asset_id=? AND subsidiary_id=?";
        String[] whereArgs1 = {assetId, subId};
        MainApplication.briteDatabaseAsset.delete("asset_udfs", whereClause1, whereArgs1);

        String whereClause2 = "asset_id=? AND subsidiary_id=?";
        String[] whereArgs2 = {assetId, subId};
        MainApplication.briteDatabaseAsset.delete("asset_images", whereClause2, whereArgs2);

        String whereClause3 = "asset_id=? AND subsidiary_id=?";
        String[] whereArgs3 = {assetId, subId};
        MainApplication.briteDatabaseAsset.delete("asset_distributions", whereClause3, whereArgs3);
    }
}
