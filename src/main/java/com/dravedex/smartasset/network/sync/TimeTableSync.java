/*
 * Downloads time-table entries and stores each one in the asset database's time_tables table.
 * downloadTimeTable returns a request that has not been subscribed, set to run on an io thread.
 * insertTimeTableIntoDatabase writes one already parsed TimeTableModel.
 */
package com.dravedex.smartasset.network.sync;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dravedex.smartasset.common.util.DateUtils;
import com.dravedex.smartasset.network.RetroFitClient;
import com.dravedex.smartasset.network.TokenHelper;
import com.dravedex.smartasset.network.model.ResponseModel;
import com.dravedex.smartasset.network.model.maintenance.TimeTableModel;
import com.dravedex.smartasset.network.service.TimeTableService;
import com.dravedex.smartasset.ui.MainApplication;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

public class TimeTableSync {
    private static final String TAG = TimeTableSync.class.getSimpleName();

    /**
     * No observeOn is set, so results arrive on an io thread, and the datetime argument is sent
     * unchanged.
     */
    public static Observable<Response<ResponseModel>> downloadTimeTable(Context context, String datetime) {
        TimeTableService timeTableService =  RetroFitClient.getClient(context).create(TimeTableService.class);
        Observable<Response<ResponseModel>> downloadTimeTableResponse =
                timeTableService.getTimeTable("Bearer " + TokenHelper.getAccessToken(context), datetime)
                        .subscribeOn(Schedulers.io());

        return downloadTimeTableResponse;
    }

    /**
     * Unlike the schedule inserts, no _id is set, so whether CONFLICT_REPLACE overwrites an older
     * entry depends only on the table's own unique keys.
     */
    public static void insertTimeTableIntoDatabase(TimeTableModel model) {
        ContentValues values = new ContentValues();
        values.put("schedule_id", model.ScheduleId);
        values.put("subsidiary_id", model.SubsidiaryId);
        values.put("user_id", model.UserId);
        values.put("asset_id", model.AssetId);
        values.put("date", DateUtils.replaceTWithSpace(model.Date));
        values.put("create_by", model.CreatedBy);
        values.put("create_date", DateUtils.replaceTWithSpace(model.CreatedDate));

        MainApplication.briteDatabaseAsset.insert("time_tables", values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
