/*
 * Sends locally stored bug reports and their attachment records to the server, then marks them as
 * uploaded based on the server's reply. getReportBugJSON reads the not-yet-uploaded rows into one
 * RequestModel, and uploadData posts that model. When updateUploadedReportBugs is given the
 * resulting ResponseModel, it sets is_uploaded on the ids the server returned. Attachment files
 * take a separate path: uploadFile emits names that getFiles builds as file_unique_id, an
 * underscore, then file_name, and updateUploadedFiles turns names of that shape back into ids to
 * set is_file_uploaded. All database access goes through the shared static
 * MainApplication.briteDatabaseLogging handle.
 */
package com.dravedex.smartasset.network.sync;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.dravedex.smartasset.common.util.DateUtils;
import com.dravedex.smartasset.database.model.ReportBugFiles;
import com.dravedex.smartasset.database.model.ReportBugs;
import com.dravedex.smartasset.network.RetroFitClient;
import com.dravedex.smartasset.network.TokenHelper;
import com.dravedex.smartasset.network.model.ReportBugFileModel;
import com.dravedex.smartasset.network.model.ReportBugModel;
import com.dravedex.smartasset.network.model.RequestModel;
import com.dravedex.smartasset.network.model.ResponseModel;
import com.dravedex.smartasset.network.service.ReportBugService;
import com.dravedex.smartasset.ui.MainApplication;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import timber.log.Timber;

public class ReportBugSync {
    /**
     * Returns null rather than an Observable when there are no bug reports to send or when
     * building the request throws, so callers must check before subscribing. The access token is
     * read when this method runs, not at subscription, and results are delivered on the Android
     * main thread.
     */
    public static Observable<Response<ResponseModel>> uploadData(Context context) {
        ReportBugService reportBugService = RetroFitClient.getClient(context).create(ReportBugService.class);

        RequestModel requestModel = getReportBugJSON();

        // data has members only when at least one bug row was found. For example, two bugs and no
        // files give size 2, while zero bugs give size 0 and a null return even if file rows
        // exist.
        if (requestModel.data.size()>0) {
            try {
                Observable<Response<ResponseModel>> uploadDataResponse = reportBugService.uploadData("Bearer " + TokenHelper.getAccessToken(context), requestModel)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());

                return uploadDataResponse;
            } catch (Exception ex) {
                Timber.e(ex, ex.getMessage());
            }
        }

        return null;
    }

    /**
     * Observable.just evaluates getFiles at once on the calling thread, so the query runs when
     * this method is called and subscribeOn(io) only moves the emission. flatMapIterable then
     * emits each name separately, so a list of three names becomes three onNext calls.
     */
    public static Observable<String> uploadFile() {
        final String sql = ReportBugFiles.FACTORY.SelectNotUploadedFiles().statement;
        Observable<String> uploadFileResponse =  Observable.just( getFiles(sql))
                .subscribeOn(Schedulers.io())
                .flatMapIterable(x -> x);

        return uploadFileResponse;
    }

    /**
     * Builds the upload body in two passes, one cursor per table, closing each cursor before the
     * next step. If JSON building throws, the error is logged and the model is returned with
     * whatever fields were set before the failure.
     */
    private static RequestModel getReportBugJSON() {
        RequestModel model = new RequestModel();

        ArrayList<ReportBugModel> reportbugs = new ArrayList<>();
        ArrayList<ReportBugFileModel> reportbugfiles = new ArrayList<>();

        String reportbugSql = ReportBugs.FACTORY.SelectNotUploadedReportBug().statement;
        Cursor reportBugCursor = MainApplication.briteDatabaseLogging.query(reportbugSql);
        // moveToFirst returns false on an empty result, so the loop is skipped and the list stays
        // empty.
        if (reportBugCursor.moveToFirst()) {
            while (!reportBugCursor.isAfterLast()) {
                ReportBugModel reportBugModel = new ReportBugModel();
                reportBugModel.SubsidiaryId = reportBugCursor.getString(reportBugCursor.getColumnIndex("subsidiary_id"));
                reportBugModel.Date = reportBugCursor.getString(reportBugCursor.getColumnIndex("date"));
                reportBugModel.UserName = reportBugCursor.getString(reportBugCursor.getColumnIndex("username"));

                reportBugModel.UserId = reportBugCursor.getString(reportBugCursor.getColumnIndex("user_id"));
                // The local row _id is sent as ReportBugId, and updateUploadedReportBugs later
                // matches the server's returned ids against _id.
                reportBugModel.ReportBugId = reportBugCursor.getString(reportBugCursor.getColumnIndex("_id"));
                reportBugModel.UniqueId = reportBugCursor.getString(reportBugCursor.getColumnIndex("report_bug_unique_id"));
                reportBugModel.Description = reportBugCursor.getString(reportBugCursor.getColumnIndex("description"));
                reportbugs.add(reportBugModel);
                reportBugCursor.moveToNext();
            }
        }

        if (!reportBugCursor.isClosed()) {
            reportBugCursor.close();
        }

        String bugFileSql = ReportBugFiles.FACTORY.SelectNotUploadedReportBugFile().statement;
        Cursor reportBugFileCursor = MainApplication.briteDatabaseLogging.query(bugFileSql);
        if (reportBugFileCursor.moveToFirst()) {
            while (!reportBugFileCursor.isAfterLast()) {
                ReportBugFileModel reportBugFileModel = new ReportBugFileModel();
                reportBugFileModel.SubsidiaryId = reportBugFileCursor.getString(reportBugFileCursor.getColumnIndex("subsidiary_id"));
                reportBugFileModel.Date = reportBugFileCursor.getString(reportBugFileCursor.getColumnIndex("date"));

                reportBugFileModel.ReportBugFileId = reportBugFileCursor.getString(reportBugFileCursor.getColumnIndex("_id"));
                reportBugFileModel.UniqueId = reportBugFileCursor.getString(reportBugFileCursor.getColumnIndex("report_bug_unique_id"));
                reportBugFileModel.FileName = reportBugFileCursor.getString(reportBugFileCursor.getColumnIndex("file_name"));
                reportBugFileModel.FileUniqueId = reportBugFileCursor.getString(reportBugFileCursor.getColumnIndex("file_unique_id"));
                reportbugfiles.add(reportBugFileModel);
                reportBugFileCursor.moveToNext();
            }
        }
        if (!reportBugFileCursor.isClosed()) {
            reportBugFileCursor.close();
        }

        try {
            JsonObject object = new JsonObject();
            // File records are attached only alongside at least one bug. With no bugs the object
            // stays empty, which is the case uploadData tests for.
            if (reportbugs.size()!=0) {
                object.add("reportbugs", new Gson().toJsonTree(reportbugs, new TypeToken<ArrayList<ReportBugModel>>() {}.getType()));
                object.add("reportbugfiles", new Gson().toJsonTree(reportbugfiles, new TypeToken<ArrayList<ReportBugFileModel>>() {}.getType()));
            }

            model.data = object;
            model.datetime = DateUtils.getFormattedDateTime(DateUtils.getDateTimeNow(), "yyyy-MM-dd HH:mm:ss");
        } catch (Exception e) {
            Timber.e(e, e.getMessage());
        }
        return model;
    }

    /**
     * Each entry is file_unique_id + "_" + file_name, so id "a1" with file "shot.png" gives
     * "a1_shot.png", the shape updateUploadedFiles relies on. The query passed in must return both
     * columns, because their indexes are looked up on every row.
     */
    public static ArrayList<String> getFiles(final String sql) {
        ArrayList<String> fileList = new ArrayList<>();

        Cursor cursor = MainApplication.briteDatabaseLogging.query(sql);

        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                String fileName = cursor.getString(cursor.getColumnIndex("file_name"));
                String bugId = cursor.getString(cursor.getColumnIndex("file_unique_id"));
                fileList.add(bugId + "_" + fileName);
                cursor.moveToNext();
            }
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }

        return fileList;
    }

    /**
     * Reads the "reportbugs" and "reportbugfiles" string arrays from the response data and issues
     * one update per id against _id. An id with no matching row updates nothing.
     */
    public static void updateUploadedReportBugs(ResponseModel response) {
        Type list = new TypeToken<List<String>>() {
        }.getType();

        List<String> reportBugs = new Gson().fromJson(response.data.get("reportbugs"), list);
        for (String bugId:reportBugs) {
            // update is_uploaded flag in report_bugs to true
            String[] reportBugArgs = {bugId};
            ContentValues reportBugValues = new ContentValues();
            reportBugValues.put("is_uploaded", true);
            MainApplication.briteDatabaseLogging.update("report_bugs", reportBugValues, "_id=?", reportBugArgs);
        }
        List<String> reportBugFiles = new Gson().fromJson(response.data.get("reportbugfiles"), list);
        for (String bugId:reportBugFiles) {
            // update is_uploaded flag in report_bug_files to true
            String[] reportBugFileArgs = {bugId};
            ContentValues reportBugFileValues = new ContentValues();
            reportBugFileValues.put("is_uploaded", true);
            MainApplication.briteDatabaseLogging.update("report_bug_files", reportBugFileValues, "_id=?", reportBugFileArgs);
        }

    }

    public static void updateUploadedFiles(ResponseModel response) {
        Type list = new TypeToken<List<String>>() {
        }.getType();

        List<String> files = new Gson().fromJson(response.data.get("files"), list);
        for (String fileUniqueId:files) {
            // Keeps only the text before the first underscore, which recovers the file_unique_id
            // from a name built by getFiles: "a1_shot.png" gives "a1". The match therefore needs
            // ids that contain no underscore themselves.
            String[] args = {fileUniqueId.split("_")[0]};
            ContentValues values = new ContentValues();
            values.put("is_file_uploaded", true);

            // Every row sharing that file_unique_id is updated, not just one.
            MainApplication.briteDatabaseLogging.update("report_bug_files", values, "file_unique_id=?", args);
        }
    }

}
