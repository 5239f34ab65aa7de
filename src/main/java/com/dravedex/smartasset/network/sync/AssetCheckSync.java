/*
 * Moves asset checks and their image records between the local asset database and the server.
 * uploadData gathers every row returned by the check and image queries into one JSON request
 * tagged with a fresh sync id. updateUploadedChecks then flags the rows whose local ids the server
 * lists back. downloadData fetches server checks, which insertAssetCheckIntoDatabase stores with
 * their images already flagged as uploaded. downloadImage and uploadImage emit
 * "<image_unique_id>_<image_name>" file names, and the status updaters split that prefix back off
 * to find the image row. All database work goes through the shared
 * MainApplication.briteDatabaseAsset.
 */
package com.dravedex.smartasset.network.sync;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.dravedex.smartasset.R;
import com.dravedex.smartasset.common.helper.PreferenceHelper;
import com.dravedex.smartasset.common.util.DateUtils;
import com.dravedex.smartasset.common.util.SystemUtils;
import com.dravedex.smartasset.common.util.TextUtils;
import com.dravedex.smartasset.database.model.AssetCheckImages;
import com.dravedex.smartasset.database.model.AssetChecks;
import com.dravedex.smartasset.network.RetroFitClient;
import com.dravedex.smartasset.network.TokenHelper;
import com.dravedex.smartasset.network.model.AssetCheckDownModel;
import com.dravedex.smartasset.network.model.AssetCheckImageDownModel;
import com.dravedex.smartasset.network.model.AssetCheckImageUpModel;
import com.dravedex.smartasset.network.model.AssetCheckUpModel;
import com.dravedex.smartasset.network.model.RequestModel;
import com.dravedex.smartasset.network.model.ResponseModel;
import com.dravedex.smartasset.network.model.SyncModel;
import com.dravedex.smartasset.network.service.AssetCheckService;
import com.dravedex.smartasset.ui.MainApplication;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import timber.log.Timber;

/**
 * Holds no state of its own: every member is static and relies only on the application-wide
 * database and the Retrofit client.
 */
public class AssetCheckSync {

    /**
     * Builds the download request but sends nothing until the returned Observable is subscribed;
     * subscribeOn moves the network call to the io scheduler.
     */
    public static Observable<Response<ResponseModel>> downloadData(Context context) {
        // The token is read once here, when the Observable is built, so a subscription made later
        // still sends this token.
        String accessToken = "Bearer " + TokenHelper.getAccessToken(context);

        AssetCheckService service = RetroFitClient.getClient(context).create(AssetCheckService.class);

        return service.downloadData(accessToken).subscribeOn(Schedulers.io());
    }

    /**
     * Returns null, not an empty Observable, when there is nothing to upload or building the call
     * throws, so callers must check for null before subscribing.
     */
    public static Observable<Response<ResponseModel>> uploadData(Context context) {
        AssetCheckService service = RetroFitClient.getClient(context).create(AssetCheckService.class);

        // One id per call: it is written into the sync header and into every check and image
        // model, so every part of this request carries the same value.
        String syncUniqueId = SystemUtils.getUUID();

        SyncModel syncDetails = new SyncModel();
        // The database and app version are sent as the fixed strings "4" and "21", and both GPS
        // fields as empty strings, whatever the device state.
        syncDetails.AppDBVersion = String.valueOf(4);
        syncDetails.AppVersion = String.valueOf(21);
        syncDetails.DeviceLanguage = SystemUtils.getDeviceLanguage();
        syncDetails.DeviceUniqueId = SystemUtils.getDeviceIMEI(context);
        syncDetails.GPSLatitude = "";
        syncDetails.GPSLongitude = "";
        syncDetails.MobileUpload = true;
        syncDetails.MobileDate = DateUtils.getDatabaseFormatDateTime();
        syncDetails.NetworkAddress = SystemUtils.getNetworkAddress(context);
        syncDetails.NetworkProvider = SystemUtils.getDeviceSimProvider(context);
        syncDetails.NetworkType = SystemUtils.getNetworkType(context);
        syncDetails.SyncUniqueId = syncUniqueId;

        // The user id falls back to "0" when no id is stored, and the name falls back to the
        // ui_user_name string resource.
        SharedPreferences userPreference = PreferenceHelper.getSharedPreferences(context, context.getString(R.string.pref_name_user));
        syncDetails.UserId = String.valueOf(PreferenceHelper.getLong(R.string.pref_key_user_id, 0L, context, userPreference));
        syncDetails.UserName = PreferenceHelper.getString(R.string.pref_key_username, context.getString(R.string.ui_user_name), context, userPreference);

        // The sync header is attached only after the payload is built, and only when data has at
        // least one member.
        RequestModel requestModel = getAssetCheckJSON(syncUniqueId);
        // data.size() counts JSON members, so it is 0 only when getAssetCheckJSON found no checks
        // and no images; with 0 checks and 2 images, data holds "checks" and "images" (size 2) and
        // the upload still runs.
        if (requestModel.data.size() > 0) {
            requestModel.sync = syncDetails;

            try {
                String accessToken = "Bearer " + TokenHelper.getAccessToken(context);
                return service.uploadData(accessToken, requestModel)
                        .subscribeOn(Schedulers.io());
            } catch (Exception exception) {
                // Errors are only logged; control falls through to the null return below.
                Timber.e(exception, exception.getMessage());
            }
        }

        return null;
    }

    /**
     * getImages runs immediately on the calling thread, because Observable.just takes an already
     * built list; subscribeOn only affects the emission. flatMapIterable then emits each name
     * separately, and an empty list completes without emitting.
     */
    public static Observable<String> downloadImage() {
        ArrayList<String> imageNames = getImages(AssetCheckImages.FACTORY.SelectNotDownloadedImageFiles().statement);

        return (Observable.just(imageNames)).subscribeOn(Schedulers.io()).flatMapIterable(imageName -> imageName);
    }

    /**
     * Same shape as downloadImage, but over the SelectNotUploadedImageFiles statement; the query
     * result is fixed at call time, so rows added after this call are not emitted.
     */
    public static Observable<String> uploadImage() {
        ArrayList<String> imageNames = getImages(AssetCheckImages.FACTORY.SelectNotUploadedImageFiles().statement);

        return (Observable.just(imageNames)).subscribeOn(Schedulers.io()).flatMapIterable(imageName -> imageName);
    }

    /**
     * Stores one server check as a local row; is_uploaded is set to true so the row is recorded as
     * already present on the server.
     */
    public static void insertAssetCheckIntoDatabase(AssetCheckDownModel assetCheck) {
        ContentValues assetCheckCv = new ContentValues();

        // The server date arrives as epoch millis and is stored as "yyyy-MM-dd HH:mm:ss" text; the
        // same string is passed to each image, so images share their check's date.
        String date = DateUtils.convertMillisToDate(assetCheck.date, "yyyy-MM-dd HH:mm:ss");

        assetCheckCv.put("subsidiary_id", assetCheck.subsidiaryid);
        assetCheckCv.put("remarks", assetCheck.remarks);
        assetCheckCv.put("description", assetCheck.description);
        assetCheckCv.put("date", date);
        assetCheckCv.put("user_id", assetCheck.userid);
        assetCheckCv.put("serial_number", assetCheck.serialnumber);
        // The server sends these flags as strings; TextUtils.stringToBoolean turns each into the
        // boolean stored in the row.
        assetCheckCv.put("serialized", TextUtils.stringToBoolean(assetCheck.serialized));
        assetCheckCv.put("asset_check_unique_id", assetCheck.assetcheckid);
        assetCheckCv.put("quantity", assetCheck.quantity);
        assetCheckCv.put("asset_condition_id", assetCheck.assetconditionid);
        assetCheckCv.put("mark_for_transfer", TextUtils.stringToBoolean(assetCheck.markfortransfer));
        assetCheckCv.put("mark_for_write_off", TextUtils.stringToBoolean(assetCheck.markforwriteoff));
        assetCheckCv.put("is_verified", TextUtils.stringToBoolean(assetCheck.verified));
        assetCheckCv.put("code", assetCheck.code);
        assetCheckCv.put("is_uploaded", true);

        MainApplication.briteDatabaseAsset.insert("asset_checks", assetCheckCv);

        //Save images for this asset check
        for (AssetCheckImageDownModel image : assetCheck.images) {
            // Images are inserted after the check row, one per entry; an empty list stores only
            // the check. userid and date come from the parent check, not from the image model.
            insertAssetCheckImageIntoDatabase(image, assetCheck.userid, date);
        }
    }

    /**
     * Writes one image row whose file already exists on the server, so both is_image_uploaded and
     * is_uploaded are true; is_image_downloaded is left unset here and is set later by
     * updateDownloadImageStatus.
     */
    private static void insertAssetCheckImageIntoDatabase(AssetCheckImageDownModel assetCheckImage,
                                                          String userId,
                                                          String date) {
        ContentValues imageCv = new ContentValues();

        imageCv.put("subsidiary_id", assetCheckImage.subsidiaryid);
        imageCv.put("user_id", userId);
        imageCv.put("date", date);
        imageCv.put("asset_check_unique_id", assetCheckImage.assetcheckid);
        imageCv.put("image_name", assetCheckImage.filename);
        imageCv.put("image_unique_id", assetCheckImage.uniqueid);
        imageCv.put("is_image_uploaded", true);
        imageCv.put("is_uploaded", true);

        MainApplication.briteDatabaseAsset.insert("asset_check_images", imageCv);
    }

    /**
     * Collects the rows of two queries into Gson trees under "checks" and "images". Local _id
     * values are sent as AssetCheckId and AssetCheckImageId, which is what updateUploadedChecks
     * later matches. When both queries return nothing, data is an empty JsonObject with no keys.
     */
    private static RequestModel getAssetCheckJSON(String syncUniqueId) {
        RequestModel requestModel = new RequestModel();
        ArrayList<AssetCheckUpModel> assetCheckList = new ArrayList<>();
        ArrayList<AssetCheckImageUpModel> imageList = new ArrayList<>();

        Cursor cursor = MainApplication.briteDatabaseAsset.query(AssetChecks.FACTORY.SelectNotUploadedAssetCheck().statement);
        // moveToFirst returns false for an empty result, skipping the loop; otherwise the loop
        // advances with moveToNext until isAfterLast.
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                AssetCheckUpModel assetCheckUpModel = new AssetCheckUpModel();

                assetCheckUpModel.SyncUniqueId = syncUniqueId;
                assetCheckUpModel.SubsidiaryId = cursor.getString(cursor.getColumnIndex("subsidiary_id"));
                assetCheckUpModel.UniqueId = cursor.getString(cursor.getColumnIndex("asset_check_unique_id"));
                assetCheckUpModel.AssetCheckId = cursor.getString(cursor.getColumnIndex("_id"));

                assetCheckUpModel.Date = cursor.getString(cursor.getColumnIndex("date"));
                assetCheckUpModel.Remarks = cursor.getString(cursor.getColumnIndex("remarks"));
                assetCheckUpModel.Code = cursor.getString(cursor.getColumnIndex("code"));
                assetCheckUpModel.Description = cursor.getString(cursor.getColumnIndex("description"));
                assetCheckUpModel.Serialized = TextUtils.stringToBoolean(cursor.getString(cursor.getColumnIndex("serialized")));
                assetCheckUpModel.SerialNumber = cursor.getString(cursor.getColumnIndex("serial_number"));
                assetCheckUpModel.Quantity = cursor.getString(cursor.getColumnIndex("quantity"));
                assetCheckUpModel.UserId = cursor.getString(cursor.getColumnIndex("user_id"));
                assetCheckUpModel.AssetId = cursor.getString(cursor.getColumnIndex("asset_id"));
                assetCheckUpModel.AssetConditionId = cursor.getString(cursor.getColumnIndex("asset_condition_id"));
                assetCheckUpModel.GPSLatitude = cursor.getString(cursor.getColumnIndex("gps_latitude"));
                assetCheckUpModel.GPSLongitude = cursor.getString(cursor.getColumnIndex("gps_longitude"));
                // MobileDate is the time the request is built, not the stored check date, which is
                // sent separately in Date.
                assetCheckUpModel.MobileDate = DateUtils.getDatabaseFormatDateTime();
                assetCheckUpModel.ZoneId = cursor.getString(cursor.getColumnIndex("zone_id"));
                assetCheckUpModel.Scanned = TextUtils.stringToBoolean(cursor.getString(cursor.getColumnIndex("is_scanned")));

                assetCheckUpModel.MarkForTransfer = TextUtils.stringToBoolean(cursor.getString(cursor.getColumnIndex("mark_for_transfer")));
                assetCheckUpModel.MarkForWriteOff = TextUtils.stringToBoolean(cursor.getString(cursor.getColumnIndex("mark_for_write_off")));
                assetCheckUpModel.Verified = TextUtils.stringToBoolean(cursor.getString(cursor.getColumnIndex("is_verified")));

                assetCheckList.add(assetCheckUpModel);

                cursor.moveToNext();
            }
        }

        // The check cursor is closed before the image query opens a second one.
        if (!cursor.isClosed()) {
            cursor.close();
        }

        Cursor cursorAssetCheckImage = MainApplication.briteDatabaseAsset.query(AssetCheckImages.FACTORY.SelectNotUploadedImages().statement);
        if (cursorAssetCheckImage.moveToFirst()) {
            while (!cursorAssetCheckImage.isAfterLast()) {
                AssetCheckImageUpModel assetCheckImageUpModel = new AssetCheckImageUpModel();

                assetCheckImageUpModel.SubsidiaryId = cursorAssetCheckImage.getString(cursorAssetCheckImage.getColumnIndex("subsidiary_id"));
                assetCheckImageUpModel.SyncUniqueId = syncUniqueId;
                assetCheckImageUpModel.AssetCheckImageId = cursorAssetCheckImage.getString(cursorAssetCheckImage.getColumnIndex("_id"));
                assetCheckImageUpModel.ImageUniqueId = cursorAssetCheckImage.getString(cursorAssetCheckImage.getColumnIndex("image_unique_id"));
                assetCheckImageUpModel.Date = cursorAssetCheckImage.getString(cursorAssetCheckImage.getColumnIndex("date"));
                assetCheckImageUpModel.UserId = cursorAssetCheckImage.getString(cursorAssetCheckImage.getColumnIndex("user_id"));
                assetCheckImageUpModel.UniqueId = cursorAssetCheckImage.getString(cursorAssetCheckImage.getColumnIndex("asset_check_unique_id"));
                assetCheckImageUpModel.FileName = cursorAssetCheckImage.getString(cursorAssetCheckImage.getColumnIndex("image_name"));
                // Images take MobileDate from the current time in the same "yyyy-MM-dd HH:mm:ss"
                // pattern used for the request datetime.
                assetCheckImageUpModel.MobileDate = DateUtils.getFormattedDateTime(DateUtils.getDateTimeNow(), "yyyy-MM-dd HH:mm:ss");

                imageList.add(assetCheckImageUpModel);

                cursorAssetCheckImage.moveToNext();
            }
        }

        if (!cursorAssetCheckImage.isClosed()) {
            cursorAssetCheckImage.close();
        }

        try {
            JsonObject jsonObject = new JsonObject();

            // Once either list has an entry, both keys are written, so the server receives an
            // empty array for the other list rather than a missing key.
            if (assetCheckList.size() != 0 || imageList.size() != 0) {
                Gson gson;
                Type type;

                gson = new Gson();
                type = new TypeToken<ArrayList<AssetCheckUpModel>>() {
                }.getType();
                // The TypeToken keeps the generic element type, so each list is serialised as an
                // array of its model objects.
                jsonObject.add("checks", gson.toJsonTree(assetCheckList, type));

                gson = new Gson();
                type = new TypeToken<ArrayList<AssetCheckImageUpModel>>() {
                }.getType();
                jsonObject.add("images", gson.toJsonTree(imageList, type));
            }

            // If serialisation throws, data and datetime are not assigned here and the exception
            // is only logged.
            requestModel.data = jsonObject;
            requestModel.datetime = DateUtils.getFormattedDateTime(DateUtils.getDateTimeNow(), "yyyy-MM-dd HH:mm:ss");
        } catch (Exception exception) {
            Timber.e(exception, exception.getMessage());
        }

        return requestModel;
    }

    /**
     * Returns file names as "<image_unique_id>_<image_name>"; for unique id "a1" and name
     * "front.jpg" the entry is "a1_front.jpg". An empty result gives an empty list.
     */
    private static ArrayList<String> getImages(String selectStatement) {
        ArrayList<String> imageNames = new ArrayList<>();
        Cursor cursor = MainApplication.briteDatabaseAsset.query(selectStatement);
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                String imageName = cursor.getString(cursor.getColumnIndex("image_name"));
                String imageUniqueId = cursor.getString(cursor.getColumnIndex("image_unique_id"));
                imageNames.add(imageUniqueId + "_" + imageName);
                cursor.moveToNext();
            }
        }

        if (!cursor.isClosed()) {
            cursor.close();
        }

        return imageNames;
    }

    /**
     * Expects response data to hold "checks" and "images" as string arrays of local _id values,
     * the same values sent in AssetCheckId and AssetCheckImageId. An id that matches no row
     * changes nothing.
     */
    public static void updateUploadedChecks(ResponseModel responseModel) {
        Type listType = new TypeToken<List<String>>() {
        }.getType();

        //Update asset check uploaded status
        List<String> assetChecks = new Gson().fromJson(responseModel.data.get("checks"), listType);
        for (String id : assetChecks) {
            String[] args = new String[]{id};
            ContentValues assetCheck = new ContentValues();
            assetCheck.put("is_uploaded", true);

            MainApplication.briteDatabaseAsset.update("asset_checks", assetCheck, "_id=?", args);
        }

        //Update asset check image uploaded status
        List<String> assetCheckImages = new Gson().fromJson(responseModel.data.get("images"), listType);
        for (String imageId : assetCheckImages) {
            String[] args = new String[]{imageId};
            ContentValues assetCheckImage = new ContentValues();
            assetCheckImage.put("is_uploaded", true);

            MainApplication.briteDatabaseAsset.update("asset_check_images", assetCheckImage, "_id=?", args);
        }
    }

    /**
     * Only the text before the first underscore is used as the key: "a1_front.jpg" updates the row
     * with image_unique_id "a1". A name without an underscore is used whole.
     */
    public static void updateDownloadImageStatus(String imageName, boolean isDownloaded, boolean isNotFoundOnServer) {
        String assetCheckImageUniqueId = imageName.split("_")[0];
        String[] args = new String[]{assetCheckImageUniqueId};
        ContentValues values = new ContentValues();
        if (isDownloaded) {
            values.put("is_image_downloaded", true);
        }
        if (isNotFoundOnServer) {
            values.put("is_not_found_on_server", true);
        }
        // With both flags false the ContentValues is empty and no update is issued.
        if (values.size() > 0) {
            MainApplication.briteDatabaseAsset.update("asset_check_images", values, "image_unique_id=?", args);
        }
    }

    /**
     * Here "images" holds file names in the getImages format rather than row ids, so each entry is
     * split back to its unique id.
     */
    public static void updateUploadedImageFiles(ResponseModel responseModel) {
        Type listType = new TypeToken<List<String>>() {
        }.getType();

        List<String> files = new Gson().fromJson(responseModel.data.get("images"), listType);
        for (String fileName : files) {
            // File names are "<image_unique_id>_<image_name>"
            String imageUniqueId = fileName.split("_")[0];
            String[] args = new String[]{imageUniqueId};
            ContentValues assetCheckImage = new ContentValues();
            assetCheckImage.put("is_image_uploaded", true);

            // Only is_image_uploaded is set; the row's is_uploaded flag is changed separately, by
            // updateUploadedChecks.
            MainApplication.briteDatabaseAsset.update("asset_check_images", assetCheckImage, "image_unique_id=?", args);
        }
    }
}
