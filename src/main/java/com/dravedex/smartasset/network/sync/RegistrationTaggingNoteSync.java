/*
 * Uploads locally recorded registration tagging notes and their image metadata, and marks local
 * rows as uploaded from the server's reply. uploadData reads notes and not-yet-uploaded image rows
 * from the database, tags them all with one fresh sync id, and returns an Observable upload
 * request, or null when there is nothing to send. The caller subscribes and then passes the
 * response to updateUploadedRegistrationTaggingNotes, which sets is_uploaded on the ids the server
 * echoes back. Image files follow a separate path: uploadImage emits "uid_name" file names, and
 * updateUploadedImageFiles sets is_image_uploaded on the rows the server confirms.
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
import com.dravedex.smartasset.database.model.RegistrationTaggingNotes;
import com.dravedex.smartasset.database.model.RegistrationTaggingNotesImages;
import com.dravedex.smartasset.network.RetroFitClient;
import com.dravedex.smartasset.network.TokenHelper;
import com.dravedex.smartasset.network.model.RegistrationTaggingNoteImageModel;
import com.dravedex.smartasset.network.model.RegistrationTaggingNoteModel;
import com.dravedex.smartasset.network.model.RequestModel;
import com.dravedex.smartasset.network.model.ResponseModel;
import com.dravedex.smartasset.network.model.SyncModel;
import com.dravedex.smartasset.network.service.RegistrationTaggingNoteService;
import com.dravedex.smartasset.ui.MainApplication;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import timber.log.Timber;

public class RegistrationTaggingNoteSync {

    /**
     * Returns null in two cases, an empty payload or an exception while building the call, so
     * callers must null-check before subscribing.
     */
    public static Observable<Response<ResponseModel>> uploadData(Context context) {

        RegistrationTaggingNoteService RegistrationTaggingNoteService = RetroFitClient.getClient(context)
                .create(RegistrationTaggingNoteService.class);

        // One UUID is shared by the sync header and every note and image row, which ties the whole
        // batch to a single sync.
        String syncId = SystemUtils.getUUID();
        SyncModel syncModel = new SyncModel();
        syncModel.AppDBVersion = String.valueOf(4);
        syncModel.AppVersion = String.valueOf(21);

        syncModel.DeviceLanguage = SystemUtils.getDeviceLanguage();
        syncModel.DeviceUniqueId = SystemUtils.getDeviceIMEI(context);

        syncModel.GPSLatitude = "";
        syncModel.GPSLongitude = "";

        syncModel.MobileUpload = true;
        syncModel.MobileDate = DateUtils.getDatabaseFormatDateTime();
        syncModel.NetworkAddress = SystemUtils.getNetworkAddress(context);
        syncModel.NetworkProvider = SystemUtils.getDeviceSimProvider(context);
        syncModel.NetworkType = SystemUtils.getNetworkType(context);
        syncModel.SyncUniqueId = syncId;
        SharedPreferences sharedPref = PreferenceHelper.getSharedPreferences(context, context.getString(R.string.pref_name_user));
        // When no user id is stored, the default 0L makes UserId the string "0".
        syncModel.UserId = String.valueOf(PreferenceHelper.getLong(R.string.pref_key_user_id, 0L, context, sharedPref));
        syncModel.UserName = PreferenceHelper.getString(R.string.pref_key_username, context.getString(R.string.ui_user_name), context, sharedPref);

        // The payload is built before the header is attached, because the data size decides
        // whether any request is made at all.
        RequestModel requestModel = getRegistrationTaggingNoteJSON(syncId);

        // data.size() counts the keys of the JSON object, which stays 0 only when there are no
        // notes and no pending images.
        if (requestModel.data.size() > 0) {
            requestModel.sync = syncModel;
        } else {
            return null;
        }

        try {
            return RegistrationTaggingNoteService.uploadData("Bearer " + TokenHelper.getAccessToken(context), requestModel)
                    .subscribeOn(Schedulers.io());
        } catch (Exception e) {
            Timber.e(e, e.getMessage());
            return null;
        }

    }

    /**
     * Observable.just receives an already built list, so the database query runs on the calling
     * thread when this method is called; the io scheduler only affects emission, and
     * flatMapIterable emits each file name as a separate item.
     */
    public static Observable<String> uploadImage() {
        return Observable.just(getImages(RegistrationTaggingNotesImages.FACTORY.SelectNotUploadedImageFiles().statement))
                .subscribeOn(Schedulers.io())
                .flatMapIterable(strings -> strings);
    }

    /**
     * Reads note rows from the SelectAll statement and image rows from the not-uploaded statement
     * into two lists, then serialises both under the keys "registrationtaggingnotes" and "images".
     */
    private static RequestModel getRegistrationTaggingNoteJSON(String syncUid) {
        RequestModel requestModel = new RequestModel();
        ArrayList<RegistrationTaggingNoteModel> rtnList = new ArrayList<>();
        ArrayList<RegistrationTaggingNoteImageModel> imageList = new ArrayList<>();

        Cursor cursor = MainApplication.briteDatabaseAsset.query(RegistrationTaggingNotes.FACTORY.SelectAll().statement);

        if (cursor.moveToFirst()) {

            while (cursor.isAfterLast() == false) {

                RegistrationTaggingNoteModel rtn = new RegistrationTaggingNoteModel();

                rtn.SubsidiaryId = cursor.getString(cursor.getColumnIndex("subsidiary_id"));
                rtn.SyncUniqueId = syncUid;
                rtn.UniqueId = cursor.getString(cursor.getColumnIndex("registration_tagging_note_unique_id"));
                rtn.RegistrationTaggingNoteId = cursor.getString(cursor.getColumnIndex("_id"));
                rtn.Date = cursor.getString(cursor.getColumnIndex("date"));
                rtn.UserId = cursor.getString(cursor.getColumnIndex("user_id"));
                rtn.ZoneId = cursor.getString(cursor.getColumnIndex("zone_id"));
                rtn.Code = cursor.getString(cursor.getColumnIndex("code"));
                // is_scanned is read as a string and converted with TextUtils.stringToBoolean
                // rather than read as an integer column.
                rtn.Scanned = TextUtils.stringToBoolean(cursor.getString(cursor.getColumnIndex("is_scanned")));
                rtn.Note = cursor.getString(cursor.getColumnIndex("notes"));
                rtn.GPSLatitude = cursor.getString(cursor.getColumnIndex("gps_latitude"));
                rtn.GPSLongitude = cursor.getString(cursor.getColumnIndex("gps_longitude"));
                // MobileDate is the time the payload is built, not a value stored with the note.
                rtn.MobileDate = DateUtils.getDatabaseFormatDateTime();

                rtnList.add(rtn);

                cursor.moveToNext();
            }
        }

        // The cursor is closed before the second query so only one cursor is open at a time.
        if (!cursor.isClosed()) {
            cursor.close();
        }

        Cursor cursorRTNImage = MainApplication.briteDatabaseAsset.query(RegistrationTaggingNotesImages.FACTORY.SelectNotUploadedImages().statement);

        if (cursorRTNImage.moveToFirst()) {

            while (cursorRTNImage.isAfterLast() == false) {

                RegistrationTaggingNoteImageModel rtnImage = new RegistrationTaggingNoteImageModel();

                rtnImage.SubsidiaryId = cursorRTNImage.getString(cursorRTNImage.getColumnIndex("subsidiary_id"));
                rtnImage.SyncUniqueId = syncUid;
                rtnImage.RegistrationTaggingNoteImageId = cursorRTNImage.getString(cursorRTNImage.getColumnIndex("_id"));
                rtnImage.ImageUniqueId = cursorRTNImage.getString(cursorRTNImage.getColumnIndex("image_unique_id"));
                rtnImage.Date = cursorRTNImage.getString(cursorRTNImage.getColumnIndex("date"));
                rtnImage.UserId = cursorRTNImage.getString(cursorRTNImage.getColumnIndex("user_id"));
                rtnImage.UniqueId = cursorRTNImage.getString(cursorRTNImage.getColumnIndex("registration_tagging_note_unique_id"));
                rtnImage.FileName = cursorRTNImage.getString(cursorRTNImage.getColumnIndex("image_name"));
                // Image MobileDate is formatted explicitly as "yyyy-MM-dd HH:mm:ss", while note
                // MobileDate uses DateUtils.getDatabaseFormatDateTime.
                rtnImage.MobileDate = DateUtils.getFormattedDateTime(DateUtils.getDateTimeNow(), "yyyy-MM-dd HH:mm:ss");

                imageList.add(rtnImage);

                cursorRTNImage.moveToNext();
            }
        }

        if (!cursorRTNImage.isClosed()) {
            cursorRTNImage.close();
        }

        try {

            JsonObject data = new JsonObject();

            // Both keys are added as soon as either list has rows, so 0 notes and 2 images still
            // sends "registrationtaggingnotes" as an empty array and gives data a size of 2.
            if (rtnList.size() != 0 || imageList.size() != 0) {

                data.add("registrationtaggingnotes", new Gson().toJsonTree(rtnList, new TypeToken<ArrayList<RegistrationTaggingNoteModel>>() {
                }.getType()));
                data.add("images", new Gson().toJsonTree(imageList, new TypeToken<ArrayList<RegistrationTaggingNoteImageModel>>() {
                }.getType()));
            }

            requestModel.data = data;
            requestModel.datetime = DateUtils.getFormattedDateTime(DateUtils.getDateTimeNow(), "yyyy-MM-dd HH:mm:ss");

        } catch (Exception e) {
            Timber.e(e, e.getMessage());
        }

        return requestModel;
    }

    /**
     * Builds names in the same "uid_name" form that updateUploadedImageFiles later splits to
     * recover the uid.
     */
    private static ArrayList<String> getImages(String query) {
        Cursor cursor;
        ArrayList<String> imagePathList = new ArrayList<>();
        cursor = MainApplication.briteDatabaseAsset.query(query);

        if (cursor.moveToFirst()) {

            while (cursor.isAfterLast() == false) {

                String imageStringUnNamed = cursor.getString(cursor.getColumnIndex("image_name"));

                String uid = cursor.getString(cursor.getColumnIndex("image_unique_id"));

                // file names are stored as "<image unique id>_<image name>"
                String imageFileNamed = uid + "_" + imageStringUnNamed;

                imagePathList.add(imageFileNamed);

                cursor.moveToNext();
            }
        }

        if (!cursor.isClosed()) {
            cursor.close();
        }

        return imagePathList;
    }

    /**
     * The server reply must contain both keys as JSON string arrays of row _id values; a missing
     * key makes Gson return null, and the for-each would then throw.
     */
    public static void updateUploadedRegistrationTaggingNotes(ResponseModel response) {
        Type listType = new TypeToken<List<String>>() {
        }.getType();

        JsonElement jsonDataRTNs = response.data.get("registrationtaggingnotes");
        ArrayList<String> arrayUID_RegistrationTaggingNotes = new Gson().fromJson(jsonDataRTNs, listType);

        for (String tempID_RegistrationTaggingNotes : arrayUID_RegistrationTaggingNotes) {

            String selection = "_id=?";
            String[] selectionArgs = {tempID_RegistrationTaggingNotes};
            ContentValues values = new ContentValues();
            // is_uploaded records that the note's data reached the server; image files use the
            // separate is_image_uploaded flag.
            values.put("is_uploaded", true);
            MainApplication.briteDatabaseAsset.update("registration_tagging_notes", values, selection, selectionArgs);

        }

        JsonElement jsonDataImages = response.data.get("images");
        ArrayList<String> arrayUID_Images = new Gson().fromJson(jsonDataImages, listType);

        for (String tempID_Images : arrayUID_Images) {

            String selection = "_id=?";
            String[] selectionArgs = {tempID_Images};
            ContentValues values = new ContentValues();
            values.put("is_uploaded", true);
            // Image ids update registration_tagging_notes_images, not the notes table, even though
            // both loops match on _id.
            MainApplication.briteDatabaseAsset.update("registration_tagging_notes_images", values, selection, selectionArgs);

        }
    }

    /**
     * Marks image files as uploaded by image_unique_id, so every image row sharing that uid is
     * flagged, not a single _id.
     */
    public static void updateUploadedImageFiles(ResponseModel response) {
        Type listType = new TypeToken<List<String>>() {
        }.getType();

        JsonElement jsonData = response.data.get("images");
        ArrayList<String> arrayRTNImageNames = new Gson().fromJson(jsonData, listType);

        for (String tempImageNameUID : arrayRTNImageNames) {

            // the part before the first "_" is the image unique id
            String tempImageNameUIDArr[] = tempImageNameUID.split("_");
            // For example "u1_img_2.jpg" splits into "u1", "img" and "2.jpg", and element 0, "u1",
            // is used as the uid.
            String tempImageNameUID_ = tempImageNameUIDArr[0];
            String selection = "image_unique_id=?";
            String[] selectionArgs = {tempImageNameUID_};
            ContentValues values = new ContentValues();
            values.put("is_image_uploaded", true);
            MainApplication.briteDatabaseAsset.update("registration_tagging_notes_images", values, selection, selectionArgs);
        }
    }

}
