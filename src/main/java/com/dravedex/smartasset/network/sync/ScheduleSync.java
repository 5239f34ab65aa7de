/*
 * Fetches maintenance schedule data from the server and writes downloaded records into the asset
 * database. downloadSchedule only builds the request Observable. Each insert method takes one
 * already parsed model, never a ResponseModel, and maps its fields onto the columns of one table.
 * Every insert puts the server's id in _id and uses CONFLICT_REPLACE, so a row that collides with
 * an existing one on a unique key replaces it instead of raising an error.
 */
package com.dravedex.smartasset.network.sync;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dravedex.smartasset.common.util.DateUtils;
import com.dravedex.smartasset.common.util.TextUtils;
import com.dravedex.smartasset.network.RetroFitClient;
import com.dravedex.smartasset.network.TokenHelper;
import com.dravedex.smartasset.network.model.ResponseModel;
import com.dravedex.smartasset.network.model.maintenance.ScheduleAssetModel;
import com.dravedex.smartasset.network.model.maintenance.ScheduleAssetSubClassModel;
import com.dravedex.smartasset.network.model.maintenance.ScheduleModel;
import com.dravedex.smartasset.network.model.maintenance.ScheduleProcedureModel;
import com.dravedex.smartasset.network.model.maintenance.ScheduleRecurrenceTypeModel;
import com.dravedex.smartasset.network.model.maintenance.ScheduleSpecificDateModel;
import com.dravedex.smartasset.network.service.ScheduleService;
import com.dravedex.smartasset.ui.MainApplication;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

public class ScheduleSync {
    private static final String TAG = ScheduleSync.class.getSimpleName();

    /**
     * No observeOn is applied, so the response and everything downstream run on an io thread
     * unless the subscriber switches threads. The datetime string is passed to the service
     * unchanged, and the token is read when this method runs.
     */
    public static Observable<Response<ResponseModel>> downloadSchedule(Context context, String datetime) {
        ScheduleService scheduleService =  RetroFitClient.getClient(context).create(ScheduleService.class);
        Observable<Response<ResponseModel>> downloadScheduleResponse =
                scheduleService.getSchedule("Bearer " + TokenHelper.getAccessToken(context), datetime)
                        .subscribeOn(Schedulers.io());

        return downloadScheduleResponse;
    }

    /**
     * The flags Monday through Sunday and First through Last are stored as integers via
     * TextUtils.booleanToInteger, and every date passes through DateUtils.replaceTWithSpace before
     * storage.
     */
    public static void insertScheduleIntoDatabase(ScheduleModel model) {
        ContentValues values = new ContentValues();
        values.put("_id", model.ScheduleId);
        values.put("subsidiary_id", model.SubsidiaryId);
        values.put("user_id", model.UserId);
        values.put("title", model.Title);
        values.put("start_date", DateUtils.replaceTWithSpace(model.StartDate));
        values.put("end_date", DateUtils.replaceTWithSpace(model.EndDate));
        values.put("schedule_recurrence_type_id", model.ScheduleRecurrenceTypeId);
        values.put("recurrence", model.Recurrence);
        values.put("monday", TextUtils.booleanToInteger(model.Monday));
        values.put("tuesday", TextUtils.booleanToInteger(model.Tuesday));
        values.put("wednesday", TextUtils.booleanToInteger(model.Wednesday));
        values.put("thursday", TextUtils.booleanToInteger(model.Thursday));
        values.put("friday", TextUtils.booleanToInteger(model.Friday));
        values.put("saturday", TextUtils.booleanToInteger(model.Saturday));
        values.put("sunday", TextUtils.booleanToInteger(model.Sunday));
        values.put("first", TextUtils.booleanToInteger(model.First));
        values.put("second", TextUtils.booleanToInteger(model.Second));
        values.put("third", TextUtils.booleanToInteger(model.Third));
        values.put("fourth", TextUtils.booleanToInteger(model.Fourth));
        values.put("last", TextUtils.booleanToInteger(model.Last));
        // The deleted flag is stored as received, so a record the server marks deleted stays as a
        // local row with is_deleted set rather than being removed.
        values.put("is_deleted", TextUtils.booleanToInteger(model.IsDeleted));
        values.put("create_date", DateUtils.replaceTWithSpace(model.CreatedDate));
        values.put("create_by", model.CreatedBy);
        values.put("update_date", DateUtils.replaceTWithSpace(model.UpdatedDate));
        values.put("update_by", model.UpdatedBy);

        // With CONFLICT_REPLACE, SQLite deletes the conflicting row and inserts this one. Any
        // column not set here therefore falls back to its default instead of keeping the old
        // value.
        MainApplication.briteDatabaseAsset.insert("schedules", values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Links one schedule to one asset by id, without checking that either referenced row exists
     * locally.
     */
    public static void insertScheduleAssetIntoDatabase(ScheduleAssetModel model) {
        ContentValues values = new ContentValues();
        values.put("_id", model.ScheduleAssetId);
        values.put("subsidiary_id", model.SubsidiaryId);
        values.put("schedule_id", model.ScheduleId);
        values.put("asset_id", model.AssetId);
        values.put("is_deleted", TextUtils.booleanToInteger(model.IsDeleted));
        values.put("create_date", DateUtils.replaceTWithSpace(model.CreatedDate));
        values.put("create_by", model.CreatedBy);
        values.put("update_date", DateUtils.replaceTWithSpace(model.UpdatedDate));
        values.put("update_by", model.UpdatedBy);

        MainApplication.briteDatabaseAsset.insert("schedule_assets", values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Links one schedule to one asset sub-class by id, with the same audit columns as the other
     * link tables.
     */
    public static void insertScheduleAssetSubClassIntoDatabase(ScheduleAssetSubClassModel model) {
        ContentValues values = new ContentValues();
        values.put("_id", model.ScheduleAssetSubClassId);
        values.put("subsidiary_id", model.SubsidiaryId);
        values.put("schedule_id", model.ScheduleId);
        values.put("asset_sub_class_id", model.AssetSubClassId);
        values.put("is_deleted", TextUtils.booleanToInteger(model.IsDeleted));
        values.put("create_date", DateUtils.replaceTWithSpace(model.CreatedDate));
        values.put("create_by", model.CreatedBy);
        values.put("update_date", DateUtils.replaceTWithSpace(model.UpdatedDate));
        values.put("update_by", model.UpdatedBy);

        MainApplication.briteDatabaseAsset.insert("schedule_asset_sub_classes", values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Links one schedule to one procedure by id, with the same audit columns as the other link
     * tables.
     */
    public static void insertScheduleProcedureIntoDatabase(ScheduleProcedureModel model) {
        ContentValues values = new ContentValues();
        values.put("_id", model.ScheduleProcedureId);
        values.put("subsidiary_id", model.SubsidiaryId);
        values.put("schedule_id", model.ScheduleId);
        values.put("procedure_id", model.ProcedureId);
        values.put("is_deleted", TextUtils.booleanToInteger(model.IsDeleted));
        values.put("create_date", DateUtils.replaceTWithSpace(model.CreatedDate));
        values.put("create_by", model.CreatedBy);
        values.put("update_date", DateUtils.replaceTWithSpace(model.UpdatedDate));
        values.put("update_by", model.UpdatedBy);

        MainApplication.briteDatabaseAsset.insert("schedule_procedures", values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Recurrence types are lookup rows holding a code and a description, and schedules refer to
     * them through schedule_recurrence_type_id.
     */
    public static void insertScheduleRecurrenceTypeIntoDatabase(ScheduleRecurrenceTypeModel model) {
        ContentValues values = new ContentValues();
        values.put("_id", model.ScheduleRecurrenceTypeId);
        values.put("subsidiary_id", model.SubsidiaryId);
        values.put("code", model.Code);
        values.put("description", model.Description);
        values.put("is_deleted", TextUtils.booleanToInteger(model.IsDeleted));
        values.put("create_date", DateUtils.replaceTWithSpace(model.CreatedDate));
        values.put("create_by", model.CreatedBy);
        values.put("update_date", DateUtils.replaceTWithSpace(model.UpdatedDate));
        values.put("update_by", model.UpdatedBy);

        MainApplication.briteDatabaseAsset.insert("schedule_recurrence_types", values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static void insertScheduleSpecificDateIntoDatabase(ScheduleSpecificDateModel model) {
        ContentValues values = new ContentValues();
        values.put("_id", model.ScheduleSpecificDateId);
        values.put("subsidiary_id", model.SubsidiaryId);
        values.put("schedule_id", model.ScheduleId);
        // The specific date goes through replaceTWithSpace just like the audit dates, so every
        // stored date has the same form.
        values.put("date", DateUtils.replaceTWithSpace(model.Date));
        values.put("is_deleted", TextUtils.booleanToInteger(model.IsDeleted));
        values.put("create_date", DateUtils.replaceTWithSpace(model.CreatedDate));
        values.put("create_by", model.CreatedBy);
        values.put("update_date", DateUtils.replaceTWithSpace(model.UpdatedDate));
        values.put("update_by", model.UpdatedBy);

        MainApplication.briteDatabaseAsset.insert("schedule_specific_dates", values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
