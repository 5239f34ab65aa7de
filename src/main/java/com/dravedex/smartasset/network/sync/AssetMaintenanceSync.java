/*
 * Collects maintenance records that the local asset database holds but has not yet uploaded, and
 * packs them into one request for the maintenance service. It later flags rows as uploaded from
 * the ids the server sends back. uploadData builds a device and user SyncModel and a RequestModel
 * whose data object groups headers, details and images, all stamped with one fresh sync id. It
 * returns an io-scheduled Observable, or null when there is nothing to send or building the call
 * fails. uploadImage emits image file names as unique id, underscore, image name, and
 * updateUploadedImageFiles splits that form back to the unique id.
 */
package com.dravedex.smartasset.network.sync;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.dravedex.smartasset.R;
import com.dravedex.smartasset.common.helper.PreferenceHelper;
import com.dravedex.smartasset.common.util.DateUtils;
import com.dravedex.smartasset.common.util.SystemUtils;
import com.dravedex.smartasset.common.util.TextUtils;
import com.dravedex.smartasset.database.model.AssetMaintenanceDetails;
import com.dravedex.smartasset.database.model.AssetMaintenanceImages;
import com.dravedex.smartasset.database.model.AssetMaintenances;
import com.dravedex.smartasset.network.RetroFitClient;
import com.dravedex.smartasset.network.TokenHelper;
import com.dravedex.smartasset.network.model.AssetMaintenanceDetailUpModel;
import com.dravedex.smartasset.network.model.AssetMaintenanceImageUpModel;
import com.dravedex.smartasset.network.model.AssetMaintenanceUpModel;
import com.dravedex.smartasset.network.model.RequestModel;
import com.dravedex.smartasset.network.model.ResponseModel;
import com.dravedex.smartasset.network.model.SyncModel;
import com.dravedex.smartasset.network.service.AssetMaintenanceService;
import com.dravedex.smartasset.ui.MainApplication;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit2.Response;

import timber.log.Timber;

/**
 * Has no fields and only static methods, so each call re-reads MainApplication.briteDatabaseAsset
 * and builds a new request from its current rows.
 */
public class AssetMaintenanceSync {

    /**
     * Assembles the sync envelope and the pending rows, then wraps the service call. Nothing goes
     * over the network here; a caller must check for null before subscribing, since null means no
     * pending rows or a failed call setup.
     */
    public static Observable<Response<ResponseModel>> uploadData(final Context context) {
        Observable<Response<ResponseModel>> uploadAssetMaintenance = null;
        AssetMaintenanceService service = RetroFitClient.getClient(context).create(AssetMaintenanceService.class);

        // This one UUID goes into the envelope and into every header, detail and image row built
        // below, which ties all rows of this upload to one sync.
        String syncUniqueId = SystemUtils.getUUID();
        SyncModel syncModel = new SyncModel();
        syncModel.AppDBVersion = String.valueOf(4);
        syncModel.AppVersion = String.valueOf(21);
        syncModel.DeviceLanguage = SystemUtils.getDeviceLanguage();
        syncModel.DeviceUniqueId = SystemUtils.getDeviceIMEI(context);
        // Coordinates are left blank at envelope level; each row carries its own latitude and
        // longitude from the database columns instead.
        syncModel.GPSLatitude = "";
        syncModel.GPSLongitude = "";
        syncModel.MobileUpload = true;
        syncModel.MobileDate = DateUtils.getDatabaseFormatDateTime();
        syncModel.NetworkAddress = SystemUtils.getNetworkAddress(context);
        syncModel.NetworkProvider = SystemUtils.getDeviceSimProvider(context);
        syncModel.NetworkType = SystemUtils.getNetworkType(context);
        syncModel.SyncUniqueId = syncUniqueId;
        SharedPreferences sharedPreferences = PreferenceHelper.getSharedPreferences(context, context.getString(R.string.pref_name_user));
        // With no stored user id the default 0L gives the string "0", and a missing username falls
        // back to the ui_user_name string resource.
        syncModel.UserId = String.valueOf(PreferenceHelper.getLong(R.string.pref_key_user_id, Long.valueOf(0L), context, sharedPreferences));
        syncModel.UserName = PreferenceHelper.getString(R.string.pref_key_username, context.getString(R.string.ui_user_name), context, sharedPreferences);

        // The rows are gathered before the size check, so the same sync id reaches the rows
        // whether or not the call is built.
        RequestModel requestModels = getAssetMaintenanceJSON(syncUniqueId);

        // data is a JsonObject whose size counts its keys, so it is 0 when no table had pending
        // rows and 3 when any had, since all three keys are added together.
        if (requestModels.data.size() > 0) {
            requestModels.sync = syncModel;
            try {
                // The token is sent with the Bearer scheme, and subscribeOn moves the request onto
                // the io scheduler once a subscriber attaches.
                uploadAssetMaintenance = service.uploadData("Bearer " + TokenHelper.getAccessToken(context), requestModels).subscribeOn(Schedulers.io());
            } catch (Exception e) {
                // A failure is only logged, so uploadAssetMaintenance stays null and the caller
                // sees the same result as having nothing to upload.
                Timber.e(e, e.getMessage());
            }
        }

        return uploadAssetMaintenance;
    }

    public static Observable<String> uploadImage() {
        // The query runs immediately on the calling thread, because just() receives an already
        // built list. subscribeOn only moves emission to io, and flatMapIterable turns the list
        // into one emission per file name.
        Observable<String> fileNames =
            Observable.just(getImages(AssetMaintenanceImages.FACTORY.SelectNotUploadedImageFiles().statement))
            .subscribeOn(Schedulers.io())
            .flatMapIterable(strings -> strings);
        return fileNames;
    }

    //region Common methods
    private static ArrayList<String> getImages(String sql) {
        // Reads the image_name and image_unique_id columns of whatever query it is given and
        // returns one joined name per row, or an empty list when the query returns no rows.
        ArrayList<String> imageNames = new ArrayList<>();
        Cursor cursorImages = MainApplication.briteDatabaseAsset.query(sql);
        if (cursorImages.moveToFirst()) {
            while (!cursorImages.isAfterLast()) {
                String fileName = cursorImages.getString(cursorImages.getColumnIndex("image_name"));
                String imageUniqueId = cursorImages.getString(cursorImages.getColumnIndex("image_unique_id"));
                // For example, unique id a1b2 and image name photo.jpg give a1b2_photo.jpg, the
                // form that updateUploadedImageFiles later splits on the first underscore.
                imageNames.add(imageUniqueId + "_" + fileName);
                cursorImages.moveToNext();
            }
        }
        // The cursor is closed here because the cursor is not used again once its rows are copied
        // into the list.
        if (!cursorImages.isClosed())
            cursorImages.close();
        return imageNames;
    }

    /**
     * Runs three queries, for headers, details and images, and maps each row to its upload model.
     * The models are serialized into a single data object with one key per table, and the request
     * is returned with that data and a timestamp.
     */
    private static RequestModel getAssetMaintenanceJSON(String syncUniqueId) {
        RequestModel request = new RequestModel();
        Cursor cursor;

        ArrayList<AssetMaintenanceUpModel> assetMaintenancesToUpload = new ArrayList<>();
        cursor = MainApplication.briteDatabaseAsset.query(AssetMaintenances.FACTORY.SelectNotUploadedAssetMaintenanceHeader().statement);
        if (cursor != null) {
            // moveToNext starts before the first row, so an empty result skips the loop and leaves
            // the list empty.
            while (cursor.moveToNext()) {
                AssetMaintenanceUpModel item = new AssetMaintenanceUpModel();
                item.AssetMaintenanceId = cursor.getString(cursor.getColumnIndex("asset_maintenance_id"));
                item.ProcedureId = cursor.getString(cursor.getColumnIndex("procedure_id"));
                item.Number = cursor.getString(cursor.getColumnIndex("number"));
                item.DocumentStatusId = cursor.getString(cursor.getColumnIndex("document_status_id"));
                item.Date = cursor.getString(cursor.getColumnIndex("date"));
                item.Code = cursor.getString(cursor.getColumnIndex("code"));
                item.AssetId = cursor.getString(cursor.getColumnIndex("asset_id"));
                item.AssetConditionId = cursor.getString(cursor.getColumnIndex("asset_condition_id"));
                item.ZoneId = cursor.getString(cursor.getColumnIndex("zone_id"));
                item.UserId = cursor.getString(cursor.getColumnIndex("user_id"));
                item.SubsidiaryId = cursor.getString(cursor.getColumnIndex("subsidiary_id"));
                item.ScheduleId = cursor.getString(cursor.getColumnIndex("schedule_id"));
                item.SyncUniqueId = syncUniqueId;
                // MobileDate is read again for each row, so rows built across a clock tick can
                // carry slightly different times.
                item.MobileDate = DateUtils.getDatabaseFormatDateTime();
                item.BeginTime = cursor.getString(cursor.getColumnIndex("begin_time"));
                item.CompleteTime = cursor.getString(cursor.getColumnIndex("complete_time"));
                item.GPSLatitude = cursor.getString(cursor.getColumnIndex("gps_latitude"));
                item.GPSLongitude = cursor.getString(cursor.getColumnIndex("gps_longitude"));
                item.Remarks = cursor.getString(cursor.getColumnIndex("remarks"));
                // is_scanned is stored as a string and converted with TextUtils.stringToBoolean.
                item.Scanned = TextUtils.stringToBoolean(cursor.getString(cursor.getColumnIndex("is_scanned")));
                assetMaintenancesToUpload.add(item);
            }
        }
        if (!cursor.isClosed())
            cursor.close();

        ArrayList<AssetMaintenanceDetailUpModel> assetMaintenanceDetailsToUpload = new ArrayList<>();
        // Details use the same cursor variable. They carry the header's asset_maintenance_id so
        // the server can link each detail to its header.
        cursor = MainApplication.briteDatabaseAsset.query(AssetMaintenanceDetails.FACTORY.SelectNotUploadedAssetMaintenanceDetail().statement);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                AssetMaintenanceDetailUpModel item = new AssetMaintenanceDetailUpModel();
                item.AssetMaintenanceDetailId = cursor.getString(cursor.getColumnIndex("asset_maintenance_detail_id"));
                item.AssetMaintenanceId = cursor.getString(cursor.getColumnIndex("asset_maintenance_id"));
                item.StepId = cursor.getString(cursor.getColumnIndex("step_id"));
                item.StepChoiceId = cursor.getString(cursor.getColumnIndex("step_choice_id"));
                item.Answer = cursor.getString(cursor.getColumnIndex("answer"));
                item.Date = cursor.getString(cursor.getColumnIndex("date"));
                item.Code = cursor.getString(cursor.getColumnIndex("code"));
                item.AssetId = cursor.getString(cursor.getColumnIndex("asset_id"));
                item.AssetConditionId = cursor.getString(cursor.getColumnIndex("asset_condition_id"));
                item.ZoneId = cursor.getString(cursor.getColumnIndex("zone_id"));
                item.UserId = cursor.getString(cursor.getColumnIndex("user_id"));
                item.SubsidiaryId = cursor.getString(cursor.getColumnIndex("subsidiary_id"));
                item.ScheduleId = cursor.getString(cursor.getColumnIndex("schedule_id"));
                item.SyncUniqueId = syncUniqueId;
                item.MobileDate = DateUtils.getDatabaseFormatDateTime();
                item.BeginTime = cursor.getString(cursor.getColumnIndex("begin_time"));
                item.CompleteTime = cursor.getString(cursor.getColumnIndex("complete_time"));
                item.GPSLatitude = cursor.getString(cursor.getColumnIndex("gps_latitude"));
                item.GPSLongitude = cursor.getString(cursor.getColumnIndex("gps_longitude"));
                // Details and images have no remarks column in their mapping, so Remarks is always
                // sent as an empty string for them.
                item.Remarks = "";
                assetMaintenanceDetailsToUpload.add(item);
            }
        }
        if (!cursor.isClosed())
            cursor.close();

        ArrayList<AssetMaintenanceImageUpModel> assetMaintenanceImagesToUpload = new ArrayList<>();
        // Images are sent as metadata records here; the files themselves go through uploadImage,
        // which uses a different query.
        cursor = MainApplication.briteDatabaseAsset.query(AssetMaintenanceImages.FACTORY.SelectNotUploadedImages().statement);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                AssetMaintenanceImageUpModel item = new AssetMaintenanceImageUpModel();
                item.AssetMaintenanceImageId = cursor.getString(cursor.getColumnIndex("asset_maintenance_image_id"));
                item.AssetMaintenanceId = cursor.getString(cursor.getColumnIndex("asset_maintenance_id"));
                // FileName and ImageUniqueId are the same two columns getImages joins into a file
                // name, so both paths refer to one image with the same pair.
                item.FileName = cursor.getString(cursor.getColumnIndex("image_name"));
                item.ImageUniqueId = cursor.getString(cursor.getColumnIndex("image_unique_id"));
                item.Date = cursor.getString(cursor.getColumnIndex("date"));
                item.Code = cursor.getString(cursor.getColumnIndex("code"));
                item.AssetId = cursor.getString(cursor.getColumnIndex("asset_id"));
                item.AssetConditionId = cursor.getString(cursor.getColumnIndex("asset_condition_id"));
                item.ZoneId = cursor.getString(cursor.getColumnIndex("zone_id"));
                item.UserId = cursor.getString(cursor.getColumnIndex("user_id"));
                item.SubsidiaryId = cursor.getString(cursor.getColumnIndex("subsidiary_id"));
                item.ScheduleId = cursor.getString(cursor.getColumnIndex("schedule_id"));
                item.SyncUniqueId = syncUniqueId;
                item.MobileDate = DateUtils.getDatabaseFormatDateTime();
                item.BeginTime = cursor.getString(cursor.getColumnIndex("begin_time"));
                item.CompleteTime = cursor.getString(cursor.getColumnIndex("complete_time"));
                item.GPSLatitude = cursor.getString(cursor.getColumnIndex("gps_latitude"));
                item.GPSLongitude = cursor.getString(cursor.getColumnIndex("gps_longitude"));
                item.Remarks = "";
                assetMaintenanceImagesToUpload.add(item);
            }
        }
        if (!cursor.isClosed())
            cursor.close();

        try {
            JsonObject dataJsonObject = new JsonObject();
            // The arrays are only built when at least one list has rows. If only images are
            // pending, headers and details still go out as empty arrays under their keys.
            if (assetMaintenancesToUpload.size() != 0 || assetMaintenanceDetailsToUpload.size() != 0 || assetMaintenanceImagesToUpload.size() != 0) {
                JsonElement headersJson, detailsJson, imagesJson;
                Type type;

                // A TypeToken keeps the generic element type, which Gson needs because the list's
                // type argument is erased at runtime.
                type = new TypeToken<ArrayList<AssetMaintenanceUpModel>>() {}.getType();
                headersJson = new Gson().toJsonTree(assetMaintenancesToUpload, type);

                type = new TypeToken<ArrayList<AssetMaintenanceDetailUpModel>>() {}.getType();
                detailsJson = new Gson().toJsonTree(assetMaintenanceDetailsToUpload, type);

                type = new TypeToken<ArrayList<AssetMaintenanceImageUpModel>>() {}.getType();
                imagesJson = new Gson().toJsonTree(assetMaintenanceImagesToUpload, type);

                // These keys are the ones updateUploadedMaintenances reads from the response, so
                // renaming one requires the matching change there and on the server.
                dataJsonObject.add("headers", headersJson);
                dataJsonObject.add("details", detailsJson);
                dataJsonObject.add("images", imagesJson);
            }
            // data is set even when empty, which is what lets uploadData's size check decide there
            // is nothing to send.
            request.data = dataJsonObject;
            // The request timestamp uses the pattern yyyy-MM-dd HH:mm:ss, set separately from the
            // per-row MobileDate values.
            request.datetime = DateUtils.getFormattedDateTime(DateUtils.getDateTimeNow(), "yyyy-MM-dd HH:mm:ss");
        } catch (Exception e) {
            // An exception is only logged, and the request is returned with whatever was set
            // before the failure.
            Timber.e(e, e.getMessage());
        }

        return request;
    }
    //endregion

    //region Helper and Update methods
    public static void updateUploadedMaintenances(ResponseModel response) {
        // Reads the headers, details and images id lists from a response, and sets is_uploaded on
        // each matching row of its table. Rows whose ids are not listed keep their flag unchanged.
        Type type = new TypeToken<List<String>>() {
        }.getType();

        // Gson parses the JSON array under headers into plain strings, each matched against
        // asset_maintenance_id.
        ArrayList<String> headersFromJson = new Gson().fromJson(response.data.get("headers"), type);
        for (String headerId : headersFromJson) {
            String[] args = {headerId};
            ContentValues values = new ContentValues();
            values.put("is_uploaded", true);
            String whereClause = "asset_maintenance_id=?";
            // Each id is a separate update with no enclosing transaction, so an exception partway
            // leaves earlier rows already marked.
            MainApplication.briteDatabaseAsset.update("asset_maintenances", values, whereClause, args);
        }

        // The same type token is reused because details and images ids are also plain string
        // lists.
        ArrayList<String> detailsFromJson = new Gson().fromJson(response.data.get("details"), type);
        for (String detailId : detailsFromJson) {
            String[] args = {detailId};
            ContentValues values = new ContentValues();
            values.put("is_uploaded", true);
            String whereClause = "asset_maintenance_detail_id=?";
            MainApplication.briteDatabaseAsset.update("asset_maintenance_details", values, whereClause, args);
        }

        // Image ids match asset_maintenance_image_id, the metadata record, not the file flag set
        // in updateUploadedImageFiles.
        ArrayList<String> imagesFromJson = new Gson().fromJson(response.data.get("images"), type);
        for (String imageId : imagesFromJson) {
            String[] args = {imageId};
            ContentValues values = new ContentValues();
            values.put("is_uploaded", true);
            String whereClause = "asset_maintenance_image_id=?";
            MainApplication.briteDatabaseAsset.update("asset_maintenance_images", values, whereClause, args);
        }
    }

    /**
     * Marks image files as uploaded from the names listed under images in a response, using the
     * joined form built by getImages.
     */
    public static void updateUploadedImageFiles(ResponseModel response) {
        Type type = new TypeToken<List<String>>() {
        }.getType();
        ArrayList<String> imagesFromJson = new Gson().fromJson(response.data.get("images"), type);
        for (String imageName : imagesFromJson) {
            // Only index 0 is kept, so an image name containing underscores, such as
            // a1b2_my_photo.jpg, still yields a1b2.
            imageName = imageName.split("_")[0]; // names are "<unique_id>_<image_name>", so index 0 after splitting on '_' is the unique id
            String[] args = {imageName};
            ContentValues values = new ContentValues();
            // is_image_uploaded is a separate flag from is_uploaded, so a record's metadata and
            // its file are tracked as uploaded independently.
            values.put("is_image_uploaded", true);
            String whereClause = "image_unique_id=?";
            MainApplication.briteDatabaseAsset.update("asset_maintenance_images", values, whereClause, args);
        }
    }
    //endregion
}
