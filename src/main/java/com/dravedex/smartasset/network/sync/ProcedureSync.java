/*
 * Downloads a subsidiary's maintenance procedure data and stores it locally, one table per kind of
 * record. downloadProcedure returns the request as an RxJava stream on the io scheduler; the
 * caller subscribes and passes each received record to the matching insert method. Each insert
 * method maps one model to ContentValues for its table (procedures, procedure_steps, steps,
 * step_choices, step_types or document_statuses), turns flags into integers and runs dates through
 * DateUtils.replaceTWithSpace. All of them use CONFLICT_REPLACE, so downloading a record again
 * overwrites the earlier copy with the same key.
 */
package com.dravedex.smartasset.network.sync;

import android.content.ContentValues;
import android.content.Context;

import com.dravedex.smartasset.common.util.DateUtils;
import com.dravedex.smartasset.common.util.TextUtils;
import com.dravedex.smartasset.network.RetroFitClient;
import com.dravedex.smartasset.network.TokenHelper;
import com.dravedex.smartasset.network.model.ResponseModel;
import com.dravedex.smartasset.network.model.maintenance.DocumentStatusModel;
import com.dravedex.smartasset.network.model.maintenance.ProcedureModel;
import com.dravedex.smartasset.network.model.maintenance.ProcedureStepModel;
import com.dravedex.smartasset.network.model.maintenance.StepChoiceModel;
import com.dravedex.smartasset.network.model.maintenance.StepModel;
import com.dravedex.smartasset.network.model.maintenance.StepTypeModel;
import com.dravedex.smartasset.network.service.ProcedureService;
import com.dravedex.smartasset.ui.MainApplication;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import static android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE;

public class ProcedureSync {

    private static final String TAG = ProcedureSync.class.getSimpleName();

    // Download from server to local device
    public static Observable<Response<ResponseModel>> downloadProcedure(Context context, String SubsidiaryId){

        ProcedureService procedureService = RetroFitClient.getClient(context)
                .create(ProcedureService.class);

        // The access token is read when the Observable is built, not at subscription time.
        String access_token = "Bearer " + TokenHelper.getAccessToken(context);

        return procedureService
                .getProcedure(
                        access_token,
                        SubsidiaryId
                )
                .subscribeOn(Schedulers.io());
    }

    /**
     * Records with IsDeleted set are still written, with the flag stored in is_deleted through
     * booleanToInteger, so a server-side delete replaces the local row instead of removing it.
     */
    public static void insertProcedureIntoDatabase(ProcedureModel procedure){

        ContentValues contentValues = new ContentValues();
        contentValues.put("_id", procedure.ProcedureId);
        contentValues.put("subsidiary_id", procedure.SubsidiaryId);
        contentValues.put("title", procedure.Title);
        contentValues.put("description", procedure.Description);
        contentValues.put("is_deleted", TextUtils.booleanToInteger(procedure.IsDeleted));
        // Create and update dates pass through replaceTWithSpace before storage, while AuditSync
        // uses dateCorrection for its dates.
        contentValues.put("create_date", DateUtils.replaceTWithSpace(procedure.CreatedDate));
        contentValues.put("create_by", procedure.CreatedBy);
        contentValues.put("update_date", DateUtils.replaceTWithSpace(procedure.UpdatedDate));
        contentValues.put("update_by", procedure.UpdatedBy);
        // CONFLICT_REPLACE overwrites an existing row with the same _id, so repeating a download
        // leaves one row per id holding the latest values.
        MainApplication.briteDatabaseAsset.insert("procedures", contentValues, CONFLICT_REPLACE);
    }

    /**
     * Stores the link between a procedure and one of its steps: procedure_id and step_id refer to
     * procedures and steps rows, and step_order and is_required are kept per link rather than on
     * the step itself.
     */
    public static void insertProcedureStepIntoDatabase(ProcedureStepModel procedureStep){

        ContentValues contentValues = new ContentValues();
        contentValues.put("_id", procedureStep.ProcedureStepId);
        contentValues.put("subsidiary_id", procedureStep.SubsidiaryId);
        contentValues.put("procedure_id", procedureStep.ProcedureId);
        contentValues.put("step_id", procedureStep.StepId);
        // step_order is stored as received; nothing here checks it for gaps or duplicates.
        contentValues.put("step_order", procedureStep.StepOrder);
        contentValues.put("is_required", TextUtils.booleanToInteger(procedureStep.IsRequired));
        contentValues.put("is_deleted", TextUtils.booleanToInteger(procedureStep.IsDeleted));
        contentValues.put("create_date", DateUtils.replaceTWithSpace(procedureStep.CreatedDate));
        contentValues.put("create_by", procedureStep.CreatedBy);
        contentValues.put("update_date", DateUtils.replaceTWithSpace(procedureStep.UpdatedDate));
        contentValues.put("update_by", procedureStep.UpdatedBy);
        MainApplication.briteDatabaseAsset.insert("procedure_steps", contentValues, CONFLICT_REPLACE);
    }

    /**
     * Stores a step definition; its step_type_id refers to a step_types row, and its choices are
     * kept separately in step_choices under this StepId.
     */
    public static void insertStepIntoDatabase(StepModel step){

        ContentValues contentValues = new ContentValues();
        contentValues.put("_id", step.StepId);
        contentValues.put("subsidiary_id", step.SubsidiaryId);
        contentValues.put("title", step.Title);
        contentValues.put("description", step.Description);
        contentValues.put("step_type_id", step.StepTypeId);
        contentValues.put("is_deleted", TextUtils.booleanToInteger(step.IsDeleted));
        contentValues.put("create_date", DateUtils.replaceTWithSpace(step.CreatedDate));
        contentValues.put("create_by", step.CreatedBy);
        contentValues.put("update_date", DateUtils.replaceTWithSpace(step.UpdatedDate));
        contentValues.put("update_by", step.UpdatedBy);
        MainApplication.briteDatabaseAsset.insert("steps", contentValues, CONFLICT_REPLACE);
    }

    /**
     * Each row holds one choice text for the step given by step_id, so a step with several choices
     * needs several StepChoiceModel records.
     */
    public static void insertStepChoiceIntoDatabase(StepChoiceModel stepChoice){

        ContentValues contentValues = new ContentValues();
        contentValues.put("_id", stepChoice.StepChoiceId);
        contentValues.put("subsidiary_id", stepChoice.SubsidiaryId);
        contentValues.put("step_id", stepChoice.StepId);
        contentValues.put("choice", stepChoice.Choice);
        contentValues.put("is_deleted", TextUtils.booleanToInteger(stepChoice.IsDeleted));
        contentValues.put("create_date", DateUtils.replaceTWithSpace(stepChoice.CreatedDate));
        contentValues.put("create_by", stepChoice.CreatedBy);
        contentValues.put("update_date", DateUtils.replaceTWithSpace(stepChoice.UpdatedDate));
        contentValues.put("update_by", stepChoice.UpdatedBy);
        MainApplication.briteDatabaseAsset.insert("step_choices", contentValues, CONFLICT_REPLACE);
    }

    /**
     * Step types are keyed by StepTypeId, the value steps store in step_type_id.
     */
    public static void insertStepTypeIntoDatabase(StepTypeModel stepType){

        ContentValues contentValues = new ContentValues();
        contentValues.put("_id", stepType.StepTypeId);
        contentValues.put("subsidiary_id", stepType.SubsidiaryId);
        contentValues.put("code", stepType.Code);
        contentValues.put("description", stepType.Description);
        contentValues.put("is_deleted", TextUtils.booleanToInteger(stepType.IsDeleted));
        contentValues.put("create_date", DateUtils.replaceTWithSpace(stepType.CreatedDate));
        contentValues.put("create_by", stepType.CreatedBy);
        contentValues.put("update_date", DateUtils.replaceTWithSpace(stepType.UpdatedDate));
        contentValues.put("update_by", stepType.UpdatedBy);
        MainApplication.briteDatabaseAsset.insert("step_types", contentValues, CONFLICT_REPLACE);
    }

    /**
     * Document statuses use the same code, description and audit columns as step types but go to
     * the document_statuses table.
     */
    public static void insertDocumentStatusIntoDatabase(DocumentStatusModel documentStatus){

        ContentValues contentValues = new ContentValues();
        contentValues.put("_id", documentStatus.DocumentStatusId);
        contentValues.put("subsidiary_id", documentStatus.SubsidiaryId);
        contentValues.put("code", documentStatus.Code);
        contentValues.put("description", documentStatus.Description);
        contentValues.put("is_deleted", TextUtils.booleanToInteger(documentStatus.IsDeleted));
        contentValues.put("create_date", DateUtils.replaceTWithSpace(documentStatus.CreatedDate));
        contentValues.put("create_by", documentStatus.CreatedBy);
        contentValues.put("update_date", DateUtils.replaceTWithSpace(documentStatus.UpdatedDate));
        contentValues.put("update_by", documentStatus.UpdatedBy);
        MainApplication.briteDatabaseAsset.insert("document_statuses", contentValues, CONFLICT_REPLACE);
    }

}
