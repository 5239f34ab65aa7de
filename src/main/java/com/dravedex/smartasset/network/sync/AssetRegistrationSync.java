/*
 * Moves asset registration records between the local briteDatabaseAsset tables and the server
 * through AssetRegistrationService. On download, downloadData fetches server data, and
 * insertAssetRegistrationIntoDatabase writes one AssetRegistrationDownModel with its images and
 * UDFs, all flagged as already uploaded. On upload, uploadData gathers the not-uploaded rows of
 * the three registration tables into one RequestModel tagged with a fresh sync id.
 * updateUploadedRegistrations then flags the row ids the server returns. Image files travel
 * separately: downloadImage and uploadImage emit "uniqueid_name" strings one at a time, and
 * updateDownloadImageStatus and updateUploadedImageFiles set per-image flags keyed on the text
 * before the first underscore.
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
import com.dravedex.smartasset.database.model.AssetRegistrationImages;
import com.dravedex.smartasset.database.model.AssetRegistrationUDFs;
import com.dravedex.smartasset.database.model.AssetRegistrations;
import com.dravedex.smartasset.network.RetroFitClient;
import com.dravedex.smartasset.network.TokenHelper;
import com.dravedex.smartasset.network.model.AssetAuditImageUpModel;
import com.dravedex.smartasset.network.model.AssetAuditUDFUpModel;
import com.dravedex.smartasset.network.model.AssetAuditUpModel;
import com.dravedex.smartasset.network.model.AssetRegistrationDownModel;
import com.dravedex.smartasset.network.model.AssetRegistrationImageDownModel;
import com.dravedex.smartasset.network.model.AssetRegistrationImageUpModel;
import com.dravedex.smartasset.network.model.AssetRegistrationUDFDownModel;
import com.dravedex.smartasset.network.model.AssetRegistrationUDFUpModel;
import com.dravedex.smartasset.network.model.AssetRegistrationUpModel;
import com.dravedex.smartasset.network.model.RequestModel;
import com.dravedex.smartasset.network.model.ResponseModel;
import com.dravedex.smartasset.network.model.SyncModel;
import com.dravedex.smartasset.network.service.AssetRegistrationService;
import com.dravedex.smartasset.ui.MainApplication;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import timber.log.Timber;

public class AssetRegistrationSync {

    /**
     * Calls the server to get the Asset Registration data
     *
     * @param context used to get the access token from
     * @return An Observable that emits the Response<ResponseModel> result
     */
    public static Observable<Response<ResponseModel>> downloadData(Context context) {
        // The token is read when this method is called, not when the Observable is subscribed, so
        // a later subscription still sends this token.
        String assetAuditToken = "Bearer " + TokenHelper.getAccessToken(context);

        AssetRegistrationService assetRegistrationService = RetroFitClient.getClient(context).create(AssetRegistrationService.class);
        // Nothing is sent until a subscriber attaches; subscribeOn then runs the HTTP call on an
        // I/O thread.
        return assetRegistrationService.downloadData(assetAuditToken).subscribeOn(Schedulers.io());
    }

    /**
     * Uploads the Asset Registration data to the server
     *
     * @param context used to get the access token from
     * @return An Observable that emits the Response<ResponseModel> result, or null if there is nothing to upload
     */
    public static Observable<Response<ResponseModel>> uploadData(Context context) {
        Observable<Response<ResponseModel>> observable;

        AssetRegistrationService assetRegistrationService = RetroFitClient.getClient(context).create(AssetRegistrationService.class);

        // One UUID is shared by the sync header and every registration, image and UDF record in
        // this request, so all of them carry the same SyncUniqueId.
        String syncUniqueId = SystemUtils.getUUID();

        SyncModel syncModel = new SyncModel();
        syncModel.AppDBVersion = String.valueOf(4);
        syncModel.AppVersion = String.valueOf(21);
        syncModel.DeviceLanguage = SystemUtils.getDeviceLanguage();
        syncModel.DeviceUniqueId = SystemUtils.getDeviceIMEI(context);
        // The header carries empty coordinates; per-registration coordinates travel in each
        // AssetRegistrationUpModel instead.
        syncModel.GPSLatitude = "";
        syncModel.GPSLongitude = "";
        syncModel.MobileUpload = true;
        syncModel.MobileDate = DateUtils.getDatabaseFormatDateTime();
        syncModel.NetworkAddress = SystemUtils.getNetworkAddress(context);
        syncModel.NetworkProvider = SystemUtils.getDeviceSimProvider(context);
        syncModel.NetworkType = SystemUtils.getNetworkType(context);
        syncModel.SyncUniqueId = syncUniqueId;

        SharedPreferences preferences = PreferenceHelper.getSharedPreferences(context, context.getString(R.string.pref_name_user));
        // If no user is stored, UserId becomes "0" and UserName falls back to the ui_user_name
        // string resource.
        syncModel.UserId = String.valueOf(PreferenceHelper.getLong(R.string.pref_key_user_id, Long.valueOf(0), context, preferences));
        syncModel.UserName = PreferenceHelper.getString(R.string.pref_key_username, context.getString(R.string.ui_user_name), context, preferences);

        // The three database queries run here, synchronously on the calling thread, before any
        // subscription; only the later HTTP call is moved to the I/O scheduler.
        RequestModel assetRegistrationJSON = getAssetRegistrationJSON(syncUniqueId);

        // data.size() counts the top-level keys of the JsonObject. getAssetRegistrationJSON adds
        // its three keys only when at least one table has pending rows, so an empty batch gives 0
        // and the method returns null instead of an Observable.
        if (assetRegistrationJSON.data.size() > 0) {
            assetRegistrationJSON.sync = syncModel;

            // If creating the call throws, the error is logged and null is returned, the same
            // result as having nothing to upload, so a caller cannot tell the two cases apart.
            try {
                observable = assetRegistrationService.uploadData("Bearer " + TokenHelper.getAccessToken(context), assetRegistrationJSON).subscribeOn(Schedulers.io());
            } catch (Exception ex) {
                Timber.e(ex, ex.getMessage());
                observable = null;
            }
        } else {
            observable = null;
        }

        return observable;
    }

    /**
     * Observable.just evaluates getImages at once, so the list of not-downloaded files is a
     * snapshot taken on the calling thread when this method runs. Each "uniqueid_name" string is
     * then emitted as a separate item.
     */
    public static Observable<String> downloadImage() {
        return Observable.just(getImages(AssetRegistrationImages.FACTORY.SelectNotDownloadedImageFiles().statement))
                .subscribeOn(Schedulers.io())
                .flatMapIterable(imageList -> imageList);
    }

    /**
     * Same pattern as downloadImage, but over files not yet uploaded. The query runs immediately
     * on the caller's thread, and flatMapIterable emits one file name per item.
     */
    public static Observable<String> uploadImage() {
        return Observable.just(getImages(AssetRegistrationImages.FACTORY.SelectNotUploadedImageFiles().statement))
                .subscribeOn(Schedulers.io())
                .flatMapIterable(imageList -> imageList);
    }

    /**
     * Takes the data from AssetRegistrationDownModel and populate the database
     *
     * @param asset Data received from download
     */
    public static void insertAssetRegistrationIntoDatabase(AssetRegistrationDownModel asset) {
        // All child rows and the registration are flagged is_uploaded true, since they already
        // exist on the server.
        ContentValues cv = new ContentValues();

        // The registration date is converted once from milliseconds and passed to every image and
        // UDF row, so child rows share the parent's date string.
        String date = DateUtils.convertMillisToDate(asset.date, "yyyy-MM-dd HH:mm:ss");

        cv.put("subsidiary_id", asset.subsidiaryid);
        cv.put("warranty_start_date", DateUtils.convertMillisToDate(asset.warrantystartdate, "yyyy-MM-dd HH:mm:ss"));
        cv.put("warranty_end_date", DateUtils.convertMillisToDate(asset.warrantyenddate, "yyyy-MM-dd HH:mm:ss"));
        cv.put("remarks", asset.remarks);
        cv.put("description", asset.description);
        cv.put("date", date);
        cv.put("user_id", asset.userid);
        cv.put("serial_number", asset.serialnumber);
        cv.put("serialized", asset.serialized);
        cv.put("asset_registration_unique_id", asset.assetregistrationid);
        cv.put("quantity", asset.quantity);
        cv.put("part_number", asset.partnumber);
        cv.put("asset_condition_id", asset.assetconditionid);
        cv.put("asset_model_id", asset.assetmodelid);
        cv.put("asset_brand_id", asset.assetbrandid);
        cv.put("asset_sub_class_id", asset.assetsubclassid);
        cv.put("gps_latitude", asset.gpslatitude);
        cv.put("gps_longitude", asset.gpslongitude);
        cv.put("new", asset.new_);
        cv.put("reconciled", asset.reconciled);
        cv.put("code", asset.code);
        cv.put("is_uploaded", true);
        cv.put("parent_asset_id", asset.parentassetid);
        cv.put("parent_asset_code", asset.parentassetcode);

        // Child rows link to this registration through asset_registration_unique_id, not through
        // the local _id the insert generates.
        MainApplication.briteDatabaseAsset.insert("asset_registrations", cv);

        // The image and UDF lists are iterated directly. A null list throws NullPointerException
        // here, after the registration row has already been inserted.
        for (AssetRegistrationImageDownModel image : asset.images) {
            insertAssetRegistrationImageIntoDatabase(image, asset.userid, date);
        }

        for (AssetRegistrationUDFDownModel udf : asset.udfs) {
            insertAssetRegistrationUDFIntoDatabase(udf, asset.userid, date);
        }
    }

    /**
     * Takes the data from AssetRegistrationImageDownModel and populates the database
     *
     * @param image Data received from download
     */
    private static void insertAssetRegistrationImageIntoDatabase(AssetRegistrationImageDownModel image, String userId, String date) {
        // Both flags are set: is_uploaded for the record and is_image_uploaded for the file.
        // is_image_downloaded is left unset; updateDownloadImageStatus sets it once the file
        // itself arrives.
        ContentValues cv = new ContentValues();

        cv.put("subsidiary_id", image.subsidiaryid);
        cv.put("user_id", userId);
        cv.put("date", date);
        cv.put("asset_registration_unique_id", image.assetregistrationid);
        cv.put("image_name", image.filename);
        cv.put("image_unique_id", image.uniqueid);
        cv.put("is_image_uploaded", true);
        cv.put("is_uploaded", true);

        MainApplication.briteDatabaseAsset.insert("asset_registration_images", cv);
    }

    /**
     * Takes the data from AssetRegistrationUDFDownModel and populates the database
     *
     * @param udf Data received from download
     */
    private static void insertAssetRegistrationUDFIntoDatabase(AssetRegistrationUDFDownModel udf, String userId, String date) {
        // user_id and date come from the parent registration, not from the UDF model.
        ContentValues cv = new ContentValues();

        cv.put("subsidiary_id", udf.subsidiaryid);
        cv.put("user_id", userId);
        cv.put("date", date);
        cv.put("udf_id", udf.udfid);
        cv.put("asset_registration_unique_id", udf.assetregistrationid);
        cv.put("custom_value", udf.customvalue);
        cv.put("value", udf.value);
        cv.put("is_uploaded", true);

        MainApplication.briteDatabaseAsset.insert("asset_registration_udfs", cv);
    }

    /**
     * Convert the collected data in database to JSON
     *
     * @param syncUniqueId Unique id of the current sync
     * @return Request holding the JSON of all records that need to be uploaded
     */
    private static RequestModel getAssetRegistrationJSON(String syncUniqueId) {
        // Runs three queries in turn: registrations, images and UDFs. Each cursor row becomes one
        // up-model that carries the shared syncUniqueId. The lists are then converted to JSON
        // under the keys "registrations", "images" and "udfs".
        RequestModel requestModel = new RequestModel();

        ArrayList<AssetRegistrationUpModel> registrationUpModels = new ArrayList<>();
        ArrayList<AssetRegistrationImageUpModel> imageUpModels = new ArrayList<>();
        ArrayList<AssetRegistrationUDFUpModel> udfUpModels = new ArrayList<>();

        // Columns are read by name with getColumnIndex. If a name is missing from the result set,
        // it returns -1, and getString then throws.
        Cursor assets_cursor = MainApplication.briteDatabaseAsset.query(AssetRegistrations.FACTORY.SelectNotUploadedAssetRegistration().statement);
        if (assets_cursor.moveToFirst()) {
            while (!assets_cursor.isAfterLast()) {
                AssetRegistrationUpModel upModel = new AssetRegistrationUpModel();

                upModel.SubsidiaryId = assets_cursor.getString(assets_cursor.getColumnIndex("subsidiary_id"));
                upModel.SyncUniqueId = syncUniqueId;
                upModel.UniqueId = assets_cursor.getString(assets_cursor.getColumnIndex("asset_registration_unique_id"));
                // The local _id is sent as AssetRegistrationId. updateUploadedRegistrations later
                // matches the ids the server returns against _id, so this field is what ties the
                // reply back to these rows.
                upModel.AssetRegistrationId = assets_cursor.getString(assets_cursor.getColumnIndex("_id"));
                upModel.Date = assets_cursor.getString(assets_cursor.getColumnIndex("date"));
                upModel.Remarks = assets_cursor.getString(assets_cursor.getColumnIndex("remarks"));
                upModel.Code = assets_cursor.getString(assets_cursor.getColumnIndex("code"));
                upModel.Description = assets_cursor.getString(assets_cursor.getColumnIndex("description"));
                // Flag columns are stored as text and turned into booleans by stringToBoolean
                // before serialization.
                upModel.Serialized = TextUtils.stringToBoolean(assets_cursor.getString(assets_cursor.getColumnIndex("serialized")));
                upModel.SerialNumber = assets_cursor.getString(assets_cursor.getColumnIndex("serial_number"));
                upModel.Quantity = assets_cursor.getString(assets_cursor.getColumnIndex("quantity"));
                upModel.PartNumber = assets_cursor.getString(assets_cursor.getColumnIndex("part_number"));
                upModel.ERP = TextUtils.stringToBoolean(assets_cursor.getString(assets_cursor.getColumnIndex("erp")));
                upModel.ERPCode = assets_cursor.getString(assets_cursor.getColumnIndex("erp_code"));
                upModel.WarrantyStartDate = assets_cursor.getString(assets_cursor.getColumnIndex("warranty_start_date"));
                upModel.WarrantyEndDate = assets_cursor.getString(assets_cursor.getColumnIndex("warranty_end_date"));
                upModel.UserId = assets_cursor.getString(assets_cursor.getColumnIndex("user_id"));
                upModel.AssetId = assets_cursor.getString(assets_cursor.getColumnIndex("asset_id"));
                upModel.AssetConditionId = assets_cursor.getString(assets_cursor.getColumnIndex("asset_condition_id"));
                upModel.AssetSupplierId = assets_cursor.getString(assets_cursor.getColumnIndex("asset_supplier_id"));
                upModel.BusinessAreaId = assets_cursor.getString(assets_cursor.getColumnIndex("business_area_id"));
                upModel.CostCenterId = assets_cursor.getString(assets_cursor.getColumnIndex("cost_center_id"));
                upModel.AssetSubClassId = assets_cursor.getString(assets_cursor.getColumnIndex("asset_sub_class_id"));
                upModel.AssetBrandId = assets_cursor.getString(assets_cursor.getColumnIndex("asset_brand_id"));
                upModel.AssetModelId = assets_cursor.getString(assets_cursor.getColumnIndex("asset_model_id"));
                upModel.New = TextUtils.stringToBoolean(assets_cursor.getString(assets_cursor.getColumnIndex("new")));
                upModel.Scanned = TextUtils.stringToBoolean(assets_cursor.getString(assets_cursor.getColumnIndex("is_scanned")));
                upModel.GPSLatitude = assets_cursor.getString(assets_cursor.getColumnIndex("gps_latitude"));
                upModel.GPSLongitude = assets_cursor.getString(assets_cursor.getColumnIndex("gps_longitude"));
                upModel.ZoneId = assets_cursor.getString(assets_cursor.getColumnIndex("zone_id"));
                // MobileDate is the time this request is built, not the stored registration date,
                // so every record in one batch gets roughly the same value.
                upModel.MobileDate = DateUtils.getDatabaseFormatDateTime();
                upModel.ParentAssetId = assets_cursor.getString(assets_cursor.getColumnIndex("parent_asset_id"));
                upModel.ParentAssetCode = assets_cursor.getString(assets_cursor.getColumnIndex("parent_asset_code"));
                upModel.PurchaseOrderNumber = assets_cursor.getString(assets_cursor.getColumnIndex("purchase_order_number"));
                upModel.PurchaseDate = assets_cursor.getString(assets_cursor.getColumnIndex("purchase_date"));
                upModel.PurchasePrice = assets_cursor.getString(assets_cursor.getColumnIndex("purchase_price"));
                upModel.InvoiceNumber = assets_cursor.getString(assets_cursor.getColumnIndex("invoice_number"));
                upModel.InvoiceDate = assets_cursor.getString(assets_cursor.getColumnIndex("invoice_date"));

                registrationUpModels.add(upModel);

                assets_cursor.moveToNext();
            }
        }

        if (!assets_cursor.isClosed()) {
            assets_cursor.close();
        }

        Cursor images_cursor = MainApplication.briteDatabaseAsset.query(AssetRegistrationImages.FACTORY.SelectNotUploadedImages().statement);
        if (images_cursor.moveToFirst()) {
            while (!images_cursor.isAfterLast()) {
                AssetRegistrationImageUpModel upModel = new AssetRegistrationImageUpModel();

                upModel.SubsidiaryId = images_cursor.getString(images_cursor.getColumnIndex("subsidiary_id"));
                upModel.SyncUniqueId = syncUniqueId;
                // The image row's _id is sent so that the "images" list in the server reply can be
                // applied by updateUploadedRegistrations with _id=?.
                upModel.AssetRegistrationImageId = images_cursor.getString(images_cursor.getColumnIndex("_id"));
                upModel.ImageUniqueId = images_cursor.getString(images_cursor.getColumnIndex("image_unique_id"));
                upModel.Date = images_cursor.getString(images_cursor.getColumnIndex("date"));
                upModel.UserId = images_cursor.getString(images_cursor.getColumnIndex("user_id"));
                upModel.UniqueId = images_cursor.getString(images_cursor.getColumnIndex("asset_registration_unique_id"));
                upModel.FileName = images_cursor.getString(images_cursor.getColumnIndex("image_name"));
                // Uses the explicit "yyyy-MM-dd HH:mm:ss" pattern on the current time; it is not
                // copied from the row.
                upModel.MobileDate = DateUtils.getFormattedDateTime(DateUtils.getDateTimeNow(), "yyyy-MM-dd HH:mm:ss");

                imageUpModels.add(upModel);

                images_cursor.moveToNext();
            }
        }

        if (!images_cursor.isClosed()) {
            images_cursor.close();
        }

        Cursor udfs_cursor = MainApplication.briteDatabaseAsset.query(AssetRegistrationUDFs.FACTORY.SelectNotUploadedRegistrationUDFs().statement);
        if (udfs_cursor.moveToFirst()) {
            while (!udfs_cursor.isAfterLast()) {
                AssetRegistrationUDFUpModel upModel = new AssetRegistrationUDFUpModel();

                upModel.SubsidiaryId = udfs_cursor.getString(udfs_cursor.getColumnIndex("subsidiary_id"));
                upModel.SyncUniqueId = syncUniqueId;
                // The UDF row's _id comes back in the reply's "udfs" list and is matched against
                // asset_registration_udfs._id.
                upModel.AssetRegistrationUDFId = udfs_cursor.getString(udfs_cursor.getColumnIndex("_id"));
                upModel.Date = udfs_cursor.getString(udfs_cursor.getColumnIndex("date"));
                upModel.UserId = udfs_cursor.getString(udfs_cursor.getColumnIndex("user_id"));
                upModel.UniqueId = udfs_cursor.getString(udfs_cursor.getColumnIndex("asset_registration_unique_id"));
                upModel.UDFId = udfs_cursor.getString(udfs_cursor.getColumnIndex("udf_id"));
                upModel.CustomValue = udfs_cursor.getString(udfs_cursor.getColumnIndex("custom_value"));
                upModel.Value = udfs_cursor.getString(udfs_cursor.getColumnIndex("value"));
                upModel.MobileDate = DateUtils.getFormattedDateTime(DateUtils.getDateTimeNow(), "yyyy-MM-dd HH:mm:ss");

                udfUpModels.add(upModel);

                udfs_cursor.moveToNext();
            }
        }

        if (!udfs_cursor.isClosed()) {
            udfs_cursor.close();
        }

        try {
            JsonObject data = new JsonObject();

            // Once any list is non-empty, all three keys are added, even if some lists are empty.
            // For example, 2 registrations, 0 images and 0 UDFs give three keys, two of them empty
            // arrays, and data.size() is 3. If every list is empty, data stays an empty object.
            if (registrationUpModels.size() != 0 || imageUpModels.size() != 0 || udfUpModels.size() != 0) {
                data.add("registrations", new Gson().toJsonTree(registrationUpModels, new TypeToken<ArrayList<AssetAuditUpModel>>() {
                }.getType()));
                data.add("images", new Gson().toJsonTree(imageUpModels, new TypeToken<ArrayList<AssetAuditImageUpModel>>() {
                }.getType()));
                data.add("udfs", new Gson().toJsonTree(udfUpModels, new TypeToken<ArrayList<AssetAuditUDFUpModel>>() {
                }.getType()));
            }

            requestModel.data = data;
            // This timestamp marks when the request was assembled, separate from each record's
            // MobileDate.
            requestModel.datetime = DateUtils.getFormattedDateTime(DateUtils.getDateTimeNow(), "yyyy-MM-dd HH:mm:ss");
        } catch (Exception ex) {
            // Only the conversion step is guarded. A failure leaves data and datetime unset, while
            // the cursors have already been read and closed.
            Timber.e(ex, ex.getMessage());
        }

        return requestModel;
    }

    /**
     * Get list of image file names. If SQL statement passed in names of image that needs to be uploaded,
     * otherwise if SQL statement passed in names of image that needs to be downloaded.
     *
     * @param sql SQL Statement used to filter the table rows (either 'uploaded' or 'downloaded')
     * @return List of image file names, each prefixed with the image unique id
     */
    private static ArrayList<String> getImages(String sql) {
        // The caller supplies a complete SQL statement. Every row must expose image_name and
        // image_unique_id columns, and rows are returned in cursor order.
        ArrayList<String> imageFiles = new ArrayList<>();

        Cursor cursor = MainApplication.briteDatabaseAsset.query(sql);

        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                String imageName = cursor.getString(cursor.getColumnIndex("image_name"));
                String imageGUID = cursor.getString(cursor.getColumnIndex("image_unique_id"));
                // Joins the id and the file name with an underscore. For example, id "a1b2" and
                // name "photo.jpg" give "a1b2_photo.jpg". The update methods split on "_" and keep
                // the first piece, which gets "a1b2" back only while the unique id itself has no
                // underscore.
                String fullImageName = imageGUID + "_" + imageName;

                imageFiles.add(fullImageName);
                cursor.moveToNext();
            }
        }

        if (!cursor.isClosed()) {
            cursor.close();
        }

        return imageFiles;
    }

    /**
     * Mark the records that are successfully uploaded to the server
     *
     * @param downModel The response from the server of successfully uploaded records
     */
    public static void updateUploadedRegistrations(ResponseModel downModel) {
        // Each reply key holds a JSON array of strings, parsed as a List of Strings. If a key is
        // absent, Gson returns null and the following loop throws NullPointerException.
        Type type = new TypeToken<List<String>>() {
        }.getType();

        ArrayList<String> asset_list = new Gson().fromJson(downModel.data.get("registrations"), type);
        for (String rowid : asset_list) {
            String[] args = {rowid};
            ContentValues cv = new ContentValues();

            cv.put("is_uploaded", true);

            // One UPDATE per returned id, matched on _id. Ids that match no row change nothing,
            // and rows not listed keep is_uploaded false and are sent again on the next upload.
            MainApplication.briteDatabaseAsset.update("asset_registrations", cv, "_id=?", args);
        }

        // These are image record ids. Only is_uploaded is set here; is_image_uploaded, for the
        // file itself, is set by updateUploadedImageFiles.
        ArrayList<String> image_list = new Gson().fromJson(downModel.data.get("images"), type);
        for (String rowid : image_list) {
            String[] args = {rowid};
            ContentValues cv = new ContentValues();

            cv.put("is_uploaded", true);

            MainApplication.briteDatabaseAsset.update("asset_registration_images", cv, "_id=?", args);
        }

        ArrayList<String> udf_list = new Gson().fromJson(downModel.data.get("udfs"), type);
        for (String rowid : udf_list) {
            String[] args = {rowid};
            ContentValues cv = new ContentValues();

            cv.put("is_uploaded", true);

            MainApplication.briteDatabaseAsset.update("asset_registration_udfs", cv, "_id=?", args);
        }
    }

    /**
     * Update a downloaded image record
     *
     * @param fullname file name
     * @param success  Is downloaded successfully
     * @param isDeleted Was the image not found on the server
     */
    public static void updateDownloadImageStatus(String fullname, boolean success, boolean isDeleted) {
        // Recovers the unique id from the "uniqueid_name" form built by getImages. For example,
        // "a1b2_photo.jpg" gives "a1b2". A name with no underscore is used whole.
        String[] nameSplit = fullname.split("_");

        String[] args = {nameSplit[0]};
        ContentValues cv = new ContentValues();

        // success and isDeleted are applied independently, so both flags can be set in one update.
        if (success) {
            cv.put("is_image_downloaded", true);
        }

        if (isDeleted) {
            cv.put("is_not_found_on_server", true);
        }

        // When both arguments are false, cv is empty and no update is issued, so the image stays
        // pending for the next downloadImage.
        if (cv.size() > 0) {
            MainApplication.briteDatabaseAsset.update("asset_registration_images", cv, "image_unique_id=?", args);
        }
    }

    /**
     * Update uploaded image record
     *
     * @param downModel Response from the server of the successfully uploaded records
     */
    public static void updateUploadedImageFiles(ResponseModel downModel) {
        Type type = new TypeToken<List<String>>() {
        }.getType();

        // The server reply lists file names in the same "uniqueid_name" form. Each one is split
        // back to its unique id to set is_image_uploaded on every matching row.
        ArrayList<String> image_list = new Gson().fromJson(downModel.data.get("images"), type);
        for (String image_file : image_list) {
            String[] splitName = image_file.split("_");
            String[] args = {splitName[0]};
            ContentValues cv = new ContentValues();

            cv.put("is_image_uploaded", true);

            MainApplication.briteDatabaseAsset.update("asset_registration_images", cv, "image_unique_id=?", args);
        }
    }
}
