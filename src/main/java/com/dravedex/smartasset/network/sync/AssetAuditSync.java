/*
 * Moves asset audit records between the local asset database and the server in both directions.
 * Downloaded audits are stored by insertAssetAuditIntoDatabase, which also writes their images and
 * UDF values and flags every row as uploaded. uploadData packs pending audits, images and UDF rows
 * into one JSON request tagged with a fresh sync id, and updateUploadedAudits flags the local ids
 * the server returns. Image files travel separately: downloadImage and uploadImage emit
 * "guid_name" keys, and updateDownloadImageStatus and updateUploadedImageFiles record each file's
 * result by the guid part.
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
import com.dravedex.smartasset.database.model.AssetAuditImages;
import com.dravedex.smartasset.database.model.AssetAuditUDFs;
import com.dravedex.smartasset.database.model.AssetAudits;
import com.dravedex.smartasset.network.RetroFitClient;
import com.dravedex.smartasset.network.TokenHelper;
import com.dravedex.smartasset.network.model.AssetAuditDownModel;
import com.dravedex.smartasset.network.model.AssetAuditImageDownModel;
import com.dravedex.smartasset.network.model.AssetAuditImageUpModel;
import com.dravedex.smartasset.network.model.AssetAuditUDFDownModel;
import com.dravedex.smartasset.network.model.AssetAuditUDFUpModel;
import com.dravedex.smartasset.network.model.AssetAuditUpModel;
import com.dravedex.smartasset.network.model.RequestModel;
import com.dravedex.smartasset.network.model.ResponseModel;
import com.dravedex.smartasset.network.model.SyncModel;
import com.dravedex.smartasset.network.service.AssetAuditService;
import com.dravedex.smartasset.ui.MainApplication;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;
import retrofit2.Retrofit;

import timber.log.Timber;

public class AssetAuditSync {

    /**
     * Returns a cold Observable for the audit download, sent with the current access token as a
     * Bearer header; the request runs on the IO scheduler once subscribed, and the caller gets the
     * Response without any parsing here.
     */
    public static Observable<Response<ResponseModel>> downloadData(Context context) {

        Retrofit retrofit = RetroFitClient.getClient(context);

        AssetAuditService service = retrofit.create(AssetAuditService.class);
        String Authorization = "Bearer " + TokenHelper.getAccessToken(context);

        return service.downloadData(
                Authorization
        ).subscribeOn(Schedulers.io());
    }

    /**
     * Builds the upload request and returns its Observable, or null when nothing is pending or the
     * call cannot be created, so callers must check for null before subscribing. The same
     * Syncuniqueid is stamped on the envelope and on every record, which ties all rows of one
     * upload together.
     */
    public static Observable<Response<ResponseModel>> uploadData(Context context) {
        SharedPreferences sp = null;

        Retrofit retrofit = RetroFitClient.getClient(context);

        AssetAuditService service = retrofit.create(AssetAuditService.class);

        String Authorization = "Bearer " + TokenHelper.getAccessToken(context);
        String Syncuniqueid = SystemUtils.getUUID();

        SyncModel sync;
        RequestModel request;

        sync = new SyncModel();

        // Both version values are fixed in code and sent as strings.
        sync.AppDBVersion = String.valueOf(4);
        sync.AppVersion = String.valueOf(21);
        sync.DeviceLanguage = SystemUtils.getDeviceLanguage();
        sync.DeviceUniqueId = SystemUtils.getDeviceIMEI(context);
        // GPS is left empty on the envelope; each audit record carries its own coordinates.
        sync.GPSLatitude = "";
        sync.GPSLongitude = "";
        sync.MobileUpload = true;
        sync.MobileDate = DateUtils.getDatabaseFormatDateTime();
        sync.NetworkAddress = SystemUtils.getNetworkAddress(context);
        sync.NetworkProvider = SystemUtils.getDeviceSimProvider(context);
        sync.NetworkType = SystemUtils.getNetworkType(context);
        sync.SyncUniqueId = Syncuniqueid;

        // Read user id and user name from the user preferences
        sp = PreferenceHelper.getSharedPreferences(context, context.getString(R.string.pref_name_user));

        // A missing user id falls back to 0 and a missing user name to the ui_user_name string.
        sync.UserId = String.valueOf(PreferenceHelper.getLong(R.string.pref_key_user_id, 0L,
                context, sp));
        sync.UserName = PreferenceHelper.getString(R.string.pref_key_username,
                context.getString(R.string.ui_user_name), context, sp);

        // The JSON must be built before the size check below: data only gets keys when at least
        // one table had pending rows, so an empty JsonObject means there is nothing to send.
        request = getAssetAuditJSON(Syncuniqueid);
        request.sync = sync;

        if (request.data.size() > 0) {
            try {

                Observable o = service.uploadData(
                        Authorization, request).
                        subscribeOn(Schedulers.io());

                return o;

            } catch (Exception e) {
                // Failures here are only logged and fall through to the null return.
                Timber.e(e, e.getMessage());
            }
        }

        return null;
    }

    /**
     * Observable.just evaluates its argument at once, so the database query runs on the calling
     * thread when this method is called; subscribeOn only moves the emission of the keys to the IO
     * scheduler, and flatMapIterable emits each "guid_name" key on its own.
     */
    public static Observable<String> downloadImage() {

        return Observable.just(getImages(AssetAuditImages.FACTORY.SelectNotDownloadedImageFiles().statement)).
                subscribeOn(Schedulers.io())
                .flatMapIterable(strings -> strings);

    }

    /**
     * Same shape as downloadImage but for images whose files have not been sent;
     * updateUploadedImageFiles expects keys in this same guid_name form in the server's response.
     */
    public static Observable<String> uploadImage() {
        return Observable.just(getImages(AssetAuditImages.FACTORY.SelectNotUploadedImageFiles().statement)).
                subscribeOn(Schedulers.io())
                .flatMapIterable(strings -> strings);
    }


    /**
     * Stores one downloaded audit with its child images and UDF values. Every child row reuses the
     * parent's user id and formatted collect date rather than values of its own, and all rows are
     * flagged as uploaded, the same state updateUploadedAudits sets after a successful upload.
     */
    public static void insertAssetAuditIntoDatabase(AssetAuditDownModel item) {
        ContentValues cv = new ContentValues();

        /* Format date for collect date and warranty start date + end date */
        String collectdate = DateUtils.convertMillisToDate(item.date, "yyyy-MM-dd HH:mm:ss");

        cv.put(AssetAudits.SUBSIDIARY_ID, item.subsidiaryid);
        // Warranty dates use the same yyyy-MM-dd HH:mm:ss pattern as the collect date, a format
        // that orders correctly when compared as text.
        cv.put(AssetAudits.WARRANTY_START_DATE, DateUtils.convertMillisToDate(item.warrantystartdate, "yyyy-MM-dd HH:mm:ss"));
        cv.put(AssetAudits.WARRANTY_END_DATE, DateUtils.convertMillisToDate(item.warrantyenddate, "yyyy-MM-dd HH:mm:ss"));
        cv.put(AssetAudits.REMARKS, item.remarks);
        cv.put(AssetAudits.DESCRIPTION, item.description);
        cv.put(AssetAudits.DATE, collectdate);
        cv.put(AssetAudits.USER_ID, item.userid);
        cv.put(AssetAudits.SERIAL_NUMBER, item.serialnumber);
        cv.put(AssetAudits.SERIALIZED, item.serialized);
        cv.put(AssetAudits.ASSET_AUDIT_UNIQUE_ID, item.assetauditid);
        cv.put(AssetAudits.QUANTITY, item.quantity);

        cv.put(AssetAudits.AUDIT_ID, item.auditid);
        cv.put(AssetAudits.PART_NUMBER, item.partnumber);
        cv.put(AssetAudits.ASSET_CONDITION_ID, item.assetconditionid);
        cv.put(AssetAudits.ASSET_MODEL_ID, item.assetmodelid);
        cv.put(AssetAudits.ASSET_BRAND_ID, item.assetbrandid);

        cv.put(AssetAudits.ASSET_SUB_CLASS_ID, item.assetsubclassid);
        cv.put(AssetAudits.GPS_LATITUDE, item.gpslatitude);
        cv.put(AssetAudits.GPS_LONGITUDE, item.gpslongitude);
        cv.put(AssetAudits.NEW_, item.new_);
        cv.put(AssetAudits.CODE, item.code);

        /* Mark as already uploaded */
        cv.put(AssetAudits.IS_UPLOADED, true);

        // The parent row goes in first; children link to it only through the ASSET_AUDIT_UNIQUE_ID
        // carried in each child model, not through this insert's row id.
        MainApplication.briteDatabaseAsset.insert(AssetAudits.TABLE_NAME, cv);

        // Both lists must be non-null; an empty list simply inserts no children.
        for (AssetAuditImageDownModel aaid : item.images)
            insertAssetAuditImageIntoDatabase(aaid, item.userid, collectdate);

        for (AssetAuditUDFDownModel aaut : item.udfs)
            insertAssetAuditUDFIntoDatabase(aaut, item.userid, collectdate);

    }

    /**
     * Writes one image row with both the record flag (IS_UPLOADED) and the file flag
     * (IS_IMAGE_UPLOADED) set, so both uploads count as done; the download flag is left for
     * updateDownloadImageStatus to set.
     */
    private static void insertAssetAuditImageIntoDatabase(AssetAuditImageDownModel item, String userid, String collectdate) {
        ContentValues cv = new ContentValues();

        cv.put(AssetAuditImages.SUBSIDIARY_ID, item.subsidiaryid);
        cv.put(AssetAuditImages.USER_ID, userid);
        cv.put(AssetAuditImages.DATE, collectdate);
        cv.put(AssetAuditImages.ASSET_AUDIT_UNIQUE_ID, item.assetauditid);
        cv.put(AssetAuditImages.IMAGE_NAME, item.filename);
        cv.put(AssetAuditImages.IMAGE_UNIQUE_ID, item.uniqueid);

        /* Mark as already uploaded */
        cv.put(AssetAuditImages.IS_IMAGE_UPLOADED, true);
        cv.put(AssetAuditImages.IS_UPLOADED, true);

        MainApplication.briteDatabaseAsset.insert(AssetAuditImages.TABLE_NAME, cv);
    }

    /**
     * Writes one UDF row, storing CustomValue and Value side by side exactly as received.
     */
    private static void insertAssetAuditUDFIntoDatabase(AssetAuditUDFDownModel item, String userid, String collectdate) {
        ContentValues cv = new ContentValues();

        cv.put(AssetAuditUDFs.SUBSIDIARY_ID, item.subsidiaryid);
        cv.put(AssetAuditUDFs.USER_ID, userid);
        cv.put(AssetAuditUDFs.DATE, collectdate);
        cv.put(AssetAuditUDFs.UDF_ID, item.udfid);
        cv.put(AssetAuditUDFs.ASSET_AUDIT_UNIQUE_ID, item.assetauditid);
        cv.put(AssetAuditUDFs.CUSTOM_VALUE, item.customvalue);
        cv.put(AssetAuditUDFs.VALUE, item.value);

        /* Mark as already uploaded */
        cv.put(AssetAuditUDFs.IS_UPLOADED, true);

        MainApplication.briteDatabaseAsset.insert(AssetAuditUDFs.TABLE_NAME, cv);
    }


    /**
     * Reads all three pending tables and packs them into a RequestModel whose data holds "audits",
     * "images" and "udfs" arrays. Each record carries its local _ID in its id field (AssetAuditId,
     * AssetAuditImageId, AssetAuditUDFId), and updateUploadedAudits later matches the server's
     * returned ids against _ID. If all three tables are empty, data stays an empty JsonObject.
     */
    private static RequestModel getAssetAuditJSON(String SyncUniqueId) {
        String currentdate;
        RequestModel result = new RequestModel();

        Cursor c;
        ArrayList<AssetAuditUpModel> assetaudit = new ArrayList<AssetAuditUpModel>();
        ArrayList<AssetAuditImageUpModel> assetauditimage = new ArrayList<AssetAuditImageUpModel>();
        ArrayList<AssetAuditUDFUpModel> assetauditudf = new ArrayList<AssetAuditUDFUpModel>();

        c = MainApplication.briteDatabaseAsset.query(AssetAudits.FACTORY.SelectNotUploadedAssetAudit().statement);
        // moveToFirst returns false on an empty result, which skips the loop; the cursor is still
        // closed afterwards.
        if (c.moveToFirst()) {
            while (!c.isAfterLast()) {
                AssetAuditUpModel tmp = new AssetAuditUpModel();

                tmp.SubsidiaryId = c.getString(c.getColumnIndex(AssetAudits.SUBSIDIARY_ID));
                tmp.SyncUniqueId = SyncUniqueId;
                tmp.UniqueId = c.getString(c.getColumnIndex(AssetAudits.ASSET_AUDIT_UNIQUE_ID));
                tmp.AssetAuditId = c.getString(c.getColumnIndex(AssetAudits._ID));
                tmp.AuditId = c.getString(c.getColumnIndex(AssetAudits.AUDIT_ID));
                tmp.Date = c.getString(c.getColumnIndex(AssetAudits.DATE));
                tmp.Remarks = c.getString(c.getColumnIndex(AssetAudits.REMARKS));
                tmp.Code = c.getString(c.getColumnIndex(AssetAudits.CODE));
                tmp.Description = c.getString(c.getColumnIndex(AssetAudits.DESCRIPTION));
                // Flags are stored as text and turned into booleans with TextUtils.stringToBoolean
                // before sending.
                tmp.Serialized = TextUtils.stringToBoolean(c.getString(c.getColumnIndex(AssetAudits.SERIALIZED)));
                tmp.SerialNumber = c.getString(c.getColumnIndex(AssetAudits.SERIAL_NUMBER));
                tmp.Quantity = c.getString(c.getColumnIndex(AssetAudits.QUANTITY));
                tmp.PartNumber = c.getString(c.getColumnIndex(AssetAudits.PART_NUMBER));
                tmp.ERP = TextUtils.stringToBoolean(c.getString(c.getColumnIndex(AssetAudits.ERP)));
                tmp.ERPCode = c.getString(c.getColumnIndex(AssetAudits.ERP_CODE));
                tmp.WarrantyStartDate = c.getString(c.getColumnIndex(AssetAudits.WARRANTY_START_DATE));
                tmp.WarrantyEndDate = c.getString(c.getColumnIndex(AssetAudits.WARRANTY_END_DATE));
                tmp.UserId = c.getString(c.getColumnIndex(AssetAudits.USER_ID));
                tmp.AssetId = c.getString(c.getColumnIndex(AssetAudits.ASSET_ID));
                tmp.AssetConditionId = c.getString(c.getColumnIndex(AssetAudits.ASSET_CONDITION_ID));
                tmp.AssetSupplierId = c.getString(c.getColumnIndex(AssetAudits.ASSET_SUPPLIER_ID));
                tmp.BusinessAreaId = c.getString(c.getColumnIndex(AssetAudits.BUSINESS_AREA_ID));
                tmp.CostCenterId = c.getString(c.getColumnIndex(AssetAudits.COST_CENTER_ID));
                tmp.AssetSubClassId = c.getString(c.getColumnIndex(AssetAudits.ASSET_SUB_CLASS_ID));
                tmp.AssetBrandId = c.getString(c.getColumnIndex(AssetAudits.ASSET_BRAND_ID));
                tmp.AssetModelId = c.getString(c.getColumnIndex(AssetAudits.ASSET_MODEL_ID));
                tmp.New = TextUtils.stringToBoolean(c.getString(c.getColumnIndex(AssetAudits.NEW_)));
                tmp.Scanned = TextUtils.stringToBoolean(c.getString(c.getColumnIndex(AssetAudits.IS_SCANNED)));
                tmp.GPSLatitude = c.getString(c.getColumnIndex(AssetAudits.GPS_LATITUDE));
                tmp.GPSLongitude = c.getString(c.getColumnIndex(AssetAudits.GPS_LONGITUDE));

                /* Format date */
                currentdate = DateUtils.getDatabaseFormatDateTime();
                tmp.MobileDate = currentdate;

                /* Not collected on the device, sent empty */
                tmp.PurchaseOrderNumber = "";
                tmp.PurchaseDate = "";
                tmp.PurchasePrice = "";
                tmp.InvoiceNumber = "";
                tmp.InvoiceDate = "";

                assetaudit.add(tmp);
                c.moveToNext();
            }
        }
        // Each cursor is closed before c is reassigned to the next table's query.
        if (!c.isClosed()) {
            c.close();
        }

        c = MainApplication.briteDatabaseAsset.query(AssetAuditImages.FACTORY.SelectNotUploadedImages().statement);
        if (c.moveToFirst()) {
            while (!c.isAfterLast()) {
                AssetAuditImageUpModel tmp = new AssetAuditImageUpModel();

                tmp.SubsidiaryId = c.getString(c.getColumnIndex(AssetAuditImages.SUBSIDIARY_ID));
                tmp.SyncUniqueId = SyncUniqueId;
                tmp.AssetAuditImageId = c.getString(c.getColumnIndex(AssetAuditImages._ID));
                tmp.ImageUniqueId = c.getString(c.getColumnIndex(AssetAuditImages.IMAGE_UNIQUE_ID));
                tmp.Date = c.getString(c.getColumnIndex(AssetAuditImages.DATE));
                tmp.UserId = c.getString(c.getColumnIndex(AssetAuditImages.USER_ID));
                tmp.UniqueId = c.getString(c.getColumnIndex(AssetAuditImages.ASSET_AUDIT_UNIQUE_ID));
                tmp.FileName = c.getString(c.getColumnIndex(AssetAuditImages.IMAGE_NAME));

                /* Format date */
                currentdate = DateUtils.getFormattedDateTime(DateUtils.getDateTimeNow(), "yyyy-MM-dd HH:mm:ss");
                tmp.MobileDate = currentdate;

                assetauditimage.add(tmp);
                c.moveToNext();
            }
        }
        if (!c.isClosed()) {
            c.close();
        }

        c = MainApplication.briteDatabaseAsset.query(AssetAuditUDFs.FACTORY.SelectNotUploadedAuditUDFs().statement);
        if (c.moveToFirst()) {
            while (!c.isAfterLast()) {
                AssetAuditUDFUpModel tmp = new AssetAuditUDFUpModel();

                tmp.SubsidiaryId = c.getString(c.getColumnIndex(AssetAuditUDFs.SUBSIDIARY_ID));
                tmp.SyncUniqueId = SyncUniqueId;
                tmp.AssetAuditUDFId = c.getString(c.getColumnIndex(AssetAuditUDFs._ID));
                tmp.Date = c.getString(c.getColumnIndex(AssetAuditUDFs.DATE));
                tmp.UserId = c.getString(c.getColumnIndex(AssetAuditUDFs.USER_ID));
                tmp.UniqueId = c.getString(c.getColumnIndex(AssetAuditUDFs.ASSET_AUDIT_UNIQUE_ID));
                tmp.UDFId = c.getString(c.getColumnIndex(AssetAuditUDFs.UDF_ID));
                tmp.CustomValue = c.getString(c.getColumnIndex(AssetAuditUDFs.CUSTOM_VALUE));
                tmp.Value = c.getString(c.getColumnIndex(AssetAuditUDFs.VALUE));

                /* Format date */
                currentdate = DateUtils.getFormattedDateTime(DateUtils.getDateTimeNow(), "yyyy-MM-dd HH:mm:ss");
                tmp.MobileDate = currentdate;


                assetauditudf.add(tmp);
                c.moveToNext();
            }
        }
        if (!c.isClosed()) {
            c.close();
        }

        try {
            JsonObject jo = new JsonObject();

            // All three keys are added together whenever any list is non-empty, so the server gets
            // an array, possibly empty, for each table; with no pending rows data stays empty and
            // uploadData returns null.
            if (assetaudit.size() != 0 || assetauditimage.size() != 0 || assetauditudf.size() != 0) {
                // The TypeToken keeps the list's element type, so each model is serialised with
                // its own fields.
                jo.add("audits", new Gson().toJsonTree(assetaudit,
                        new TypeToken<ArrayList<AssetAuditUpModel>>() {
                        }.getType()));

                jo.add("images", new Gson().toJsonTree(assetauditimage,
                        new TypeToken<ArrayList<AssetAuditImageUpModel>>() {
                        }.getType()));

                jo.add("udfs", new Gson().toJsonTree(assetauditudf,
                        new TypeToken<ArrayList<AssetAuditUDFUpModel>>() {
                        }.getType()));
            }

            result.data = jo;
            result.datetime = DateUtils.getFormattedDateTime(DateUtils.getDateTimeNow(), "yyyy-MM-dd HH:mm:ss");

        } catch (Exception e) {
            Timber.e(e, e.getMessage());
        }

        return result;
    }

    /**
     * Handles the upload response: data must hold "audits", "images" and "udfs" arrays of local
     * _ID strings, and each listed row gets IS_UPLOADED set. Ids the response does not list stay
     * unflagged.
     */
    public static void updateUploadedAudits(ResponseModel rm) {
        Type listType = new TypeToken<List<String>>() {
        }.getType();

        // One List<String> TypeToken serves all three arrays.
        ArrayList<String> assetaudit = new Gson().fromJson(rm.data.get("audits"), listType);
        for (String id : assetaudit) {
            String selection = AssetAudits._ID + "=?";
            String[] selectionArgs = {id};

            ContentValues cv = new ContentValues();
            cv.put(AssetAudits.IS_UPLOADED, true);

            // One update per id; an id with no matching row changes nothing.
            MainApplication.briteDatabaseAsset.update(AssetAudits.TABLE_NAME, cv, selection, selectionArgs);
        }

        ArrayList<String> assetauditimage = new Gson().fromJson(rm.data.get("images"), listType);
        for (String id : assetauditimage) {
            String selection = AssetAuditImages._ID + "=?";
            String[] selectionArgs = {id};

            ContentValues cv = new ContentValues();
            cv.put(AssetAuditImages.IS_UPLOADED, true);

            MainApplication.briteDatabaseAsset.update(AssetAuditImages.TABLE_NAME, cv, selection, selectionArgs);

        }

        ArrayList<String> assetauditudf = new Gson().fromJson(rm.data.get("udfs"), listType);
        for (String id : assetauditudf) {
            String selection = AssetAuditUDFs._ID + "=?";
            String[] selectionArgs = {id};

            ContentValues cv = new ContentValues();
            cv.put(AssetAuditUDFs.IS_UPLOADED, true);

            MainApplication.briteDatabaseAsset.update(AssetAuditUDFs.TABLE_NAME, cv, selection, selectionArgs);
        }
    }

    /**
     * Runs the given image query and returns one key per row, built as IMAGE_UNIQUE_ID + "_" +
     * IMAGE_NAME; for example, guid "a1" and name "p.jpg" give "a1_p.jpg". An empty result gives
     * an empty list.
     */
    private static ArrayList<String> getImages(String sql) {
        ArrayList<String> images = new ArrayList<String>();

        Cursor c = MainApplication.briteDatabaseAsset.query(sql);
        if (c.moveToFirst()) {
            while (!c.isAfterLast()) {
                String imagename = c.getString(c.getColumnIndex(AssetAuditImages.IMAGE_NAME));
                String imageguid = c.getString(c.getColumnIndex(AssetAuditImages.IMAGE_UNIQUE_ID));

                images.add(imageguid + "_" + imagename);
                c.moveToNext();
            }
        }
        if (!c.isClosed()) {
            c.close();
        }

        return images;
    }

    /**
     * Records the result of one file download. The guid is the text before the first underscore of
     * the key from getImages, so "a1_p.jpg" updates the row whose IMAGE_UNIQUE_ID is "a1". Each
     * true flag is set, false flags are left as they are and never cleared, and with both false no
     * update runs.
     */
    public static void updateDownloadImageStatus(String img, boolean downloaded, boolean notfound) {
        String[] split = img.split("_");

        String imageguid = split[0];

        String selection = AssetAuditImages.IMAGE_UNIQUE_ID + "=?";
        String[] selectionArgs = {imageguid};

        ContentValues cv = new ContentValues();
        if (downloaded) cv.put(AssetAuditImages.IS_IMAGE_DOWNLOADED, true);
        if (notfound) cv.put(AssetAuditImages.IS_NOT_FOUND_ON_SERVER, true);

        if (cv.size() > 0) MainApplication.briteDatabaseAsset.update(AssetAuditImages.TABLE_NAME, cv, selection, selectionArgs);

    }

    /**
     * Marks image files the server accepted: the response "images" array holds keys in the
     * guid_name form, and only the guid part is used to set IS_IMAGE_UPLOADED. This file-level
     * flag is separate from the record-level IS_UPLOADED that updateUploadedAudits sets.
     */
    public static void updateUploadedImageFiles(ResponseModel rm) {
        Type listType = new TypeToken<List<String>>() {
        }.getType();

        ArrayList<String> assetauditimage = new Gson().fromJson(rm.data.get("images"), listType);
        for (String id : assetauditimage) {
            String[] split = id.split("_");

            String imageguid = split[0];

            String selection = AssetAuditImages.IMAGE_UNIQUE_ID + "=?";
            String[] selectionArgs = {imageguid};

            ContentValues cv = new ContentValues();
            cv.put(AssetAuditImages.IS_IMAGE_UPLOADED, true);

            MainApplication.briteDatabaseAsset.update(AssetAuditImages.TABLE_NAME, cv, selection, selectionArgs);
        }
    }

}
