/*
 * Sends locally recorded audit tagging notes and their image records to the server, then marks
 * what the server accepted as uploaded. uploadData gathers the note rows and the not-yet-uploaded
 * image rows into one RequestModel and tags it, and each row, with a fresh sync id. It returns the
 * upload call, or null when there is nothing to send. After the reply,
 * updateUploadedAuditTaggingNotes flags the ids the server returns. Image files travel separately:
 * uploadImage emits one "guid_filename" name per pending file, and updateUploadedImageFiles flags
 * the files the server reports, using the guid part of each name.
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
import com.dravedex.smartasset.database.model.AuditTaggingNotes;
import com.dravedex.smartasset.database.model.AuditTaggingNotesImages;
import com.dravedex.smartasset.network.RetroFitClient;
import com.dravedex.smartasset.network.TokenHelper;
import com.dravedex.smartasset.network.model.AuditTaggingNoteImageModel;
import com.dravedex.smartasset.network.model.AuditTaggingNoteModel;
import com.dravedex.smartasset.network.model.RequestModel;
import com.dravedex.smartasset.network.model.ResponseModel;
import com.dravedex.smartasset.network.model.SyncModel;
import com.dravedex.smartasset.network.service.AuditTaggingNoteService;
import com.dravedex.smartasset.ui.MainApplication;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import timber.log.Timber;

public class AuditTaggingNoteSync {

    // Upload audit tagging notes rows and images from local device to server
    public static Observable<Response<ResponseModel>> uploadData(Context context){

        // Builds the envelope and payload synchronously on the calling thread, database reads
        // included; only the network request runs on the io scheduler. Callers must handle a null
        // return, which means either no rows to send or a failure while creating the call.
        AuditTaggingNoteService service = RetroFitClient.getClient(context)
                .create(AuditTaggingNoteService.class);

        // One id per upload run, copied into the envelope and into every note and image row of
        // this batch.
        String sync_unique_id = SystemUtils.getUUID();

        SyncModel smartAssetSyncModel = new SyncModel();

        // Both version fields are fixed literals sent as strings, not read from the build.
        smartAssetSyncModel.AppDBVersion = String.valueOf(4);
        smartAssetSyncModel.AppVersion = String.valueOf(21);
        smartAssetSyncModel.DeviceLanguage = SystemUtils.getDeviceLanguage();
        smartAssetSyncModel.DeviceUniqueId = SystemUtils.getDeviceIMEI(context);
        // The envelope sends empty coordinates; per-note positions travel in each note's own
        // GPSLatitude and GPSLongitude.
        smartAssetSyncModel.GPSLatitude = "";
        smartAssetSyncModel.GPSLongitude = "";
        smartAssetSyncModel.MobileUpload = true;
        smartAssetSyncModel.MobileDate = DateUtils.getDatabaseFormatDateTime();
        smartAssetSyncModel.NetworkAddress = SystemUtils.getNetworkAddress(context);
        smartAssetSyncModel.NetworkProvider = SystemUtils.getDeviceSimProvider(context);
        smartAssetSyncModel.NetworkType = SystemUtils.getNetworkType(context);
        smartAssetSyncModel.SyncUniqueId = sync_unique_id;

        SharedPreferences USER_PREFERENCES = PreferenceHelper.getSharedPreferences(context, context.getString(R.string.pref_name_user));

        // Missing preferences fall back to user id 0, sent as "0", and to the ui_user_name string
        // resource for the name.
        smartAssetSyncModel.UserId = String.valueOf(PreferenceHelper.getLong(R.string.pref_key_user_id, 0L, context, USER_PREFERENCES));
        smartAssetSyncModel.UserName  = PreferenceHelper.getString(R.string.pref_key_username, context.getString(R.string.ui_user_name), context, USER_PREFERENCES);

        RequestModel requestModel = getAuditTaggingNoteJSON(sync_unique_id);

        // data has no members when both lists came back empty, since the arrays are added only if
        // at least one has rows; no request is made then.
        if(requestModel.data.size() == 0) {

            return null;

        } else {

            requestModel.sync = smartAssetSyncModel;

            try {

                return service
                        .uploadData(
                                "Bearer " + TokenHelper.getAccessToken(context),
                                requestModel
                        )
                        .subscribeOn(Schedulers.io());

            } catch (Exception e) {

                // An exception while building the call is logged and reported to the caller as
                // null, the same as an empty batch.
                Timber.e(e, e.getMessage());

                return null;

            }

        }
    }

    /**
     * getImages runs at once on the calling thread because Observable.just takes a ready value,
     * and subscribeOn only moves the emission to io. flatMapIterable then emits each
     * "guid_filename" string on its own, and an empty list completes with no items.
     */
    public static Observable<String> uploadImage(){

        return Observable
                .just(getImages(AuditTaggingNotesImages.FACTORY.SelectNotUploadedImageFiles().statement))
                .subscribeOn(Schedulers.io())
                .flatMapIterable(x -> x);

    }

    /**
     * Reads the note and image tables into model lists and packs them as two JSON arrays,
     * "audittaggingnotes" and "images", plus a send timestamp.
     */
    private static RequestModel getAuditTaggingNoteJSON(String syncUniqueId) {

        RequestModel requestModel = new RequestModel();

        ArrayList<AuditTaggingNoteModel> auditTaggingNoteList = new ArrayList<>();
        ArrayList<AuditTaggingNoteImageModel> imageList = new ArrayList<>();

        // Get audit tagging note lists
        Cursor audittaggingnote_cursor = MainApplication.briteDatabaseAsset.query(AuditTaggingNotes.FACTORY.SelectAll().statement);

        // moveToFirst returns false on an empty cursor, so an empty table adds nothing and the
        // loop is skipped.
        if (audittaggingnote_cursor.moveToFirst()) {

            while (!audittaggingnote_cursor.isAfterLast()) {

                AuditTaggingNoteModel auditTaggingNote = new AuditTaggingNoteModel();

                auditTaggingNote.SubsidiaryId = audittaggingnote_cursor.getString(audittaggingnote_cursor.getColumnIndex("subsidiary_id"));
                auditTaggingNote.SyncUniqueId = syncUniqueId;
                auditTaggingNote.UniqueId = audittaggingnote_cursor.getString(audittaggingnote_cursor.getColumnIndex("audit_tagging_note_unique_id"));
                auditTaggingNote.AuditTaggingNoteId = audittaggingnote_cursor.getString(audittaggingnote_cursor.getColumnIndex("_id"));
                auditTaggingNote.Date = audittaggingnote_cursor.getString(audittaggingnote_cursor.getColumnIndex("date"));
                auditTaggingNote.UserId = audittaggingnote_cursor.getString(audittaggingnote_cursor.getColumnIndex("user_id"));
                auditTaggingNote.AuditId = audittaggingnote_cursor.getString(audittaggingnote_cursor.getColumnIndex("audit_id"));
                auditTaggingNote.Code = audittaggingnote_cursor.getString(audittaggingnote_cursor.getColumnIndex("code"));
                // is_scanned is read as a string and turned into a boolean for the server model.
                auditTaggingNote.Scanned = TextUtils.stringToBoolean(audittaggingnote_cursor.getString(audittaggingnote_cursor.getColumnIndex("is_scanned")));
                auditTaggingNote.Note = audittaggingnote_cursor.getString(audittaggingnote_cursor.getColumnIndex("notes"));
                auditTaggingNote.GPSLatitude = audittaggingnote_cursor.getString(audittaggingnote_cursor.getColumnIndex("gps_latitude"));
                auditTaggingNote.GPSLongitude = audittaggingnote_cursor.getString(audittaggingnote_cursor.getColumnIndex("gps_longitude"));
                // MobileDate is stamped with the current time as the payload is built, not taken
                // from the row; Date carries the row's stored date.
                auditTaggingNote.MobileDate = DateUtils.getDatabaseFormatDateTime();

                auditTaggingNoteList.add(auditTaggingNote);

                audittaggingnote_cursor.moveToNext();

            }
        }

        if(!audittaggingnote_cursor.isClosed()) {

            audittaggingnote_cursor.close();

        }

        // Get not uploaded image rows
        Cursor image_cursor = MainApplication.briteDatabaseAsset.query(AuditTaggingNotesImages.FACTORY.SelectNotUploadedImages().statement);

        // Only image rows selected by SelectNotUploadedImages are sent, while the note rows above
        // come from SelectAll.
        if (image_cursor.moveToFirst()) {

            while (!image_cursor.isAfterLast()) {

                AuditTaggingNoteImageModel taxImage = new AuditTaggingNoteImageModel();

                taxImage.SubsidiaryId = image_cursor.getString(image_cursor.getColumnIndex("subsidiary_id"));
                taxImage.SyncUniqueId = syncUniqueId;
                taxImage.AuditTaggingNoteImageId = image_cursor.getString(image_cursor.getColumnIndex("_id"));
                taxImage.ImageUniqueId = image_cursor.getString(image_cursor.getColumnIndex("image_unique_id"));
                taxImage.Date = image_cursor.getString(image_cursor.getColumnIndex("date"));
                taxImage.UserId = image_cursor.getString(image_cursor.getColumnIndex("user_id"));
                // UniqueId holds audit_tagging_note_unique_id, the value that ties the image to
                // the note with the matching UniqueId.
                taxImage.UniqueId = image_cursor.getString(image_cursor.getColumnIndex("audit_tagging_note_unique_id"));
                taxImage.FileName = image_cursor.getString(image_cursor.getColumnIndex("image_name"));
                taxImage.MobileDate = DateUtils.getFormattedDateTime(DateUtils.getDateTimeNow(), "yyyy-MM-dd HH:mm:ss");

                imageList.add(taxImage);

                image_cursor.moveToNext();

            }
        }

        if(!image_cursor.isClosed()) {

            image_cursor.close();

        }

        try {

            JsonObject jsonObject = new JsonObject();

            // With both lists empty the JsonObject stays without members, which uploadData treats
            // as nothing to send.
            if(auditTaggingNoteList.size() != 0 || imageList.size() != 0) {

                jsonObject.add("audittaggingnotes", new Gson().toJsonTree(auditTaggingNoteList, new TypeToken<ArrayList<AuditTaggingNoteModel>>() {}.getType()));
                jsonObject.add("images", new Gson().toJsonTree(imageList, new TypeToken<ArrayList<AuditTaggingNoteImageModel>>() {}.getType()));
            }

            requestModel.data = jsonObject;

            requestModel.datetime = DateUtils.getFormattedDateTime(DateUtils.getDateTimeNow(), "yyyy-MM-dd HH:mm:ss");

        } catch (Exception e) {

            Timber.e(e, e.getMessage());

        }

        return requestModel;
    }

    /**
     * Returns one entry per row of the given query in the form image_unique_id + "_" + image_name;
     * for example, unique id g1 and name front.jpg give "g1_front.jpg".
     */
    private static ArrayList<String> getImages(String sql) {

        ArrayList<String> list = new ArrayList<>();

        Cursor cursor = MainApplication.briteDatabaseAsset.query(sql);

        if (cursor.moveToFirst()) {

            while (!cursor.isAfterLast()) {

                String filename = cursor.getString(cursor.getColumnIndex("image_name"));

                String guid = cursor.getString(cursor.getColumnIndex("image_unique_id"));

                list.add(guid + "_" + filename);

                cursor.moveToNext();

            }
        }

        if(!cursor.isClosed()) {

            cursor.close();

        }

        return list;

    }

    /**
     * Expects responseModel.data to hold two JSON string arrays of local _id values,
     * "audittaggingnotes" and "images". It sets is_uploaded on each matching row in
     * audit_tagging_notes and audit_tagging_notes_images respectively.
     */
    public static void updateUploadedAuditTaggingNotes(ResponseModel responseModel){

        Type type = new TypeToken<List<String>>(){}.getType();

        ArrayList<String> draftruns_list = new Gson().fromJson(responseModel.data.get("audittaggingnotes"), type);

        for(String audittaggingnote_id : draftruns_list) {

            String[] selectionArgs = { audittaggingnote_id };

            ContentValues updateContentValues = new ContentValues();

            updateContentValues.put("is_uploaded", true);

            // An id with no matching row updates nothing and raises no error.
            MainApplication.briteDatabaseAsset.update("audit_tagging_notes", updateContentValues, "_id=?", selectionArgs);

        }

        // The same List<String> type token reads the image ids; these are row _ids, unlike the
        // guid_filename names handled by updateUploadedImageFiles.
        ArrayList<String> taxcodes_list = new Gson().fromJson(responseModel.data.get("images"), type);

        for(String taxcode_id : taxcodes_list) {

            String[] selectionArgs = { taxcode_id };

            ContentValues updateContentValues = new ContentValues();

            updateContentValues.put("is_uploaded", true);

            MainApplication.briteDatabaseAsset.update("audit_tagging_notes_images", updateContentValues, "_id=?", selectionArgs);

        }

    }

    /**
     * Takes the server's "images" array of uploaded file names and sets is_image_uploaded on every
     * row whose image_unique_id matches. This flag is separate from is_uploaded, which tracks the
     * row data.
     */
    public static void updateUploadedImageFiles(ResponseModel responseModel){

        Type type = new TypeToken<List<String>>(){}.getType();

        ArrayList<String> images_list = new Gson().fromJson(responseModel.data.get("images"), type);

        for(String taxcodeimage_id : images_list){

            // split("_") cuts each name at every underscore, and index 0 keeps the text before the
            // first one; "g1_front.jpg" gives "g1", matching the image_unique_id prefix that
            // getImages built.
            String splitstring[] = taxcodeimage_id.split("_");

            String[] selectionArgs = { splitstring[0] };

            ContentValues updateContentValues = new ContentValues();

            updateContentValues.put("is_image_uploaded", true);

            MainApplication.briteDatabaseAsset.update("audit_tagging_notes_images", updateContentValues, "image_unique_id=?", selectionArgs);

        }

    }


}
