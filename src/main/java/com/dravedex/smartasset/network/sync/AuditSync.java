/*
 * Fetches a subsidiary's audits from the server as an RxJava stream and writes each received audit
 * into the local audits table. downloadAudits only builds the request. The caller subscribes and
 * hands every AuditModel from the response to insertAuditsIntoDatabase, which maps it to columns
 * and replaces any earlier row with the same key.
 */
package com.dravedex.smartasset.network.sync;

import android.content.ContentValues;
import android.content.Context;

import com.dravedex.smartasset.common.util.DateUtils;
import com.dravedex.smartasset.common.util.TextUtils;
import com.dravedex.smartasset.network.RetroFitClient;
import com.dravedex.smartasset.network.TokenHelper;
import com.dravedex.smartasset.network.model.AuditModel;
import com.dravedex.smartasset.network.model.ResponseModel;
import com.dravedex.smartasset.network.service.AuditService;
import com.dravedex.smartasset.ui.MainApplication;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import static android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE;

public class AuditSync {

    private static final String TAG = AuditSync.class.getSimpleName();

    // Download from server to local device
    public static Observable<Response<ResponseModel>> downloadAudits(Context context, String SubsidiaryId){

        AuditService auditService = RetroFitClient.getClient(context)
                .create(AuditService.class);

        // The token is read once, when the Observable is built, so a later token refresh does not
        // change this request.
        String access_token = "Bearer " + TokenHelper.getAccessToken(context);

        // subscribeOn moves the network call to the io scheduler; the caller still has to
        // subscribe for anything to be sent.
        return auditService
                .getAudits(
                        access_token,
                        SubsidiaryId
                )
                .subscribeOn(Schedulers.io());
    }

    public static void insertAuditsIntoDatabase(AuditModel audit){

        ContentValues contentValues = new ContentValues();

        contentValues.put("_id", audit.auditid);
        contentValues.put("subsidiary_id", audit.subsidiaryid);
        contentValues.put("zone_id", audit.zoneid);
        // Dates go through DateUtils.dateCorrection and the two flags through booleanToInteger
        // before storage.
        contentValues.put("start_date", DateUtils.dateCorrection(audit.startdate));
        contentValues.put("end_date", DateUtils.dateCorrection(audit.enddate));
        contentValues.put("remarks", audit.remarks);
        contentValues.put("closed", TextUtils.booleanToInteger(audit.closed));
        contentValues.put("reconciled", TextUtils.booleanToInteger(audit.reconciled));

        // CONFLICT_REPLACE makes a repeated download overwrite the earlier row for the same _id
        // instead of failing.
        MainApplication.briteDatabaseAsset.insert("audits", contentValues, CONFLICT_REPLACE);

    }

}
