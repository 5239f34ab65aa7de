/*
 * Downloads server data changed since the last stored sync time and writes it into the local asset
 * database, one category at a time. downloadData reads the stored date and subscribes to the
 * download bus. Each bus event bumps a shared counter that picks the next step: assets, general
 * references, classifications, distributions, audits, procedures, schedules, then time tables.
 * Every step reports its start and its request failure on the progress buses through
 * updateProgress, and inserts its rows inside one database transaction. The asset step parses its
 * body with a streaming JSON reader and the hand-written read methods, while the other steps parse
 * each array element with LoganSquare. After the eighth step, the next event saves the run's start
 * time as the new last update date.
 */
package com.dravedex.smartasset.network.sync;

import android.content.Context;
import android.content.SharedPreferences;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.dravedex.smartasset.R;
import com.dravedex.smartasset.common.helper.PreferenceHelper;
import com.dravedex.smartasset.eventbus.RxBusSyncDownload;
import com.dravedex.smartasset.eventbus.RxBusSyncProgress;
import com.dravedex.smartasset.eventbus.RxBusSyncProgressError;
import com.dravedex.smartasset.network.Synchronizer;
import com.dravedex.smartasset.network.TokenHelper;
import com.dravedex.smartasset.network.model.AssetClassModel;
import com.dravedex.smartasset.network.model.AssetConditionModel;
import com.dravedex.smartasset.network.model.AssetDistributionModel;
import com.dravedex.smartasset.network.model.AssetImageModel;
import com.dravedex.smartasset.network.model.AssetModel;
import com.dravedex.smartasset.network.model.AssetSupplierModel;
import com.dravedex.smartasset.network.model.AssetUDFModel;
import com.dravedex.smartasset.network.model.AuditModel;
import com.dravedex.smartasset.network.model.BusinessAreaModel;
import com.dravedex.smartasset.network.model.CostCenterModel;
import com.dravedex.smartasset.network.model.ReferencesDistributionsModel;
import com.dravedex.smartasset.network.model.ResponseModel;
import com.dravedex.smartasset.network.model.UDFModel;
import com.dravedex.smartasset.network.model.UDFTypeModel;
import com.dravedex.smartasset.network.model.maintenance.DocumentStatusModel;
import com.dravedex.smartasset.network.model.maintenance.ProcedureModel;
import com.dravedex.smartasset.network.model.maintenance.ProcedureStepModel;
import com.dravedex.smartasset.network.model.maintenance.ScheduleAssetModel;
import com.dravedex.smartasset.network.model.maintenance.ScheduleAssetSubClassModel;
import com.dravedex.smartasset.network.model.maintenance.ScheduleModel;
import com.dravedex.smartasset.network.model.maintenance.ScheduleProcedureModel;
import com.dravedex.smartasset.network.model.maintenance.ScheduleRecurrenceTypeModel;
import com.dravedex.smartasset.network.model.maintenance.ScheduleSpecificDateModel;
import com.dravedex.smartasset.network.model.maintenance.StepChoiceModel;
import com.dravedex.smartasset.network.model.maintenance.StepModel;
import com.dravedex.smartasset.network.model.maintenance.StepTypeModel;
import com.dravedex.smartasset.network.model.maintenance.TimeTableModel;
import com.dravedex.smartasset.ui.MainApplication;
import com.squareup.sqlbrite2.BriteDatabase;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Response;

import timber.log.Timber;

/**
 * Holds the state of one download run: the context used for preferences and for every sync call,
 * the counter that selects the current step, and the bus subscription that failures dispose.
 * Within the chain, each later step is started by the event that the step before it sends from its
 * finally block.
 */
public class DownloadSync {

    /**
     * Context from the caller. It is passed to every sync class call and used to open the sync
     * preferences, so it must stay usable for the whole run.
     */
    private Context mContext;

    /*
     * Maximum progress of download sync.
     * It includes:
     *  1. Assets
     *  2. References General
     *  3. References Classifications
     *  4. References Distributions
     *  5. Audits
     *  6. Procedures
     *  7. Schedules
     *  8. Time Tables
    */
    public static final  int                DOWNLOAD_MAX_PROGRESS       = 8;
    /**
     * Built once in the constructor from the word Bearer, a space and the access token held at
     * that moment. A token stored after construction is not reflected here.
     */
    String authorization    = "";
    /**
     * Counts the events received by the chain subscription. A value from 1 to 8 picks a step, and
     * 9 ends the run. It starts at zero when the object is built, and the increment in
     * downloadData is the only place that changes it.
     */
    private int mCurrentProgress    = 0;
    /**
     * Refers to the composite created by the latest downloadData call, so updateProgress can end
     * the chain subscription when a step fails. It is null until downloadData runs, so
     * updateProgress relies on downloadData having been called first.
     */
    private CompositeDisposable mDownloadDisposable;

    /**
     * Constructor for DownloadSync class
     * Params : context from the caller
     */
    public DownloadSync(Context context){
        this.mContext = context;
        this.authorization = "Bearer " + TokenHelper.getAccessToken(context);
    }

    /**
     * Method to start downloading data
     * Params : none
     */
    public void downloadData(){

        /*
         * The last update date is sent to the Web server to get only new data.
         * The current datetime is stored as the new last update date once all steps have run.
        */
        Calendar calendar = Calendar.getInstance();
        // The pattern uses a 24-hour clock. The same formatter renders both the time passed to the
        // time table step and the date saved at the end, so both strings share one format.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // Opens the preference file named by the sync preference resource. The same prefs object
        // is used at the end to save the new date.
        SharedPreferences prefs = PreferenceHelper.getSharedPreferences(mContext,mContext.getString(R.string.pref_name_sync));
        // Falls back to the empty default when no date has been stored yet. The value is read once
        // and captured by the lambda, so every step of this run from assets to schedules sends the
        // same date.
        String lastUpdateDate = String.valueOf(PreferenceHelper.getString(R.string.pref_key_last_update_date,"", mContext,prefs));

        /*
         * The logic system that calls each download process step by step.
         * Uses Rx-based observer to notify each finished step
        */
        final CompositeDisposable compositeDisposable = new CompositeDisposable();
        // Kept in a field so that updateProgress, which the step observers call, can reach this
        // composite and dispose it on failure.
        mDownloadDisposable = compositeDisposable;
        // Runs the steps as a chain driven by the download bus. Nothing starts until the first
        // event arrives. After that, each step sends the next event from its own finally block, so
        // the steps run one at a time in the order below. A step that gets onError, a response
        // that fails isValidResponse, or a step rolled back after a parse or insert error (other
        // than time tables) sends nothing. In that case the later steps and the saving of the last
        // update date do not happen in this run.
        compositeDisposable.add(RxBusSyncDownload.getInstance().getEvents()
                .observeOn(Schedulers.io())
                .subscribe(event -> {
                    // The counter is incremented before the checks, so the first event yields 1
                    // and starts assets. Trace: assets commits and sends, and the count of 2
                    // starts general references, and so on. Time tables then sends the ninth
                    // event, which falls to the else branch below.
                    mCurrentProgress++;
                    if (mCurrentProgress == 1){
                        downloadAssets(lastUpdateDate);
                    } else if (mCurrentProgress == 2){
                        downloadReferencesGeneral(lastUpdateDate);
                    } else if (mCurrentProgress == 3){
                        downloadReferencesClassifications(lastUpdateDate);
                    } else if (mCurrentProgress == 4){
                        downloadReferencesDistributions(lastUpdateDate);
                    } else if (mCurrentProgress == 5){
                        downloadAudits(lastUpdateDate);
                    } else if (mCurrentProgress == 6){
                        downloadProcedures(lastUpdateDate);
                    } else if (mCurrentProgress == 7){
                        downloadSchedules(lastUpdateDate);
                    } else if (mCurrentProgress == 8){
                        // Unlike the other steps, time tables receive the start time of this run,
                        // formatted with the pattern above, and not the stored last update date.
                        downloadTimeTables(simpleDateFormat.format(calendar.getTime()));
                    } else {
                        // Disposing the composite from inside its own subscriber ends the bus
                        // subscription, so this run does not count any later event on the bus.
                        compositeDisposable.dispose();
                        // Saves the time captured when downloadData was called, not when it
                        // finished. Rows changed on the server while the sync ran therefore lie
                        // after the saved date and are fetched again next time.
                        PreferenceHelper.setString(R.string.pref_key_last_update_date,simpleDateFormat.format(calendar.getTime()), mContext,prefs);
                    }
                }));
    }

    /**
     * Method to download data for Assets
     * Params : last update date
     */
    private void downloadAssets(String lastUpdateDate){

        // The asset request yields a raw ResponseBody, not a Response, so no status code is
        // checked here. The body is read as a stream by readResponse and its helpers instead of
        // being mapped whole.
        AssetSync.downloadAssets(mContext,lastUpdateDate)
                .subscribe(new DisposableObserver<ResponseBody>(){
                @Override
                protected void onStart() {
                    // Reports the start of this step before any data arrives, because onStart runs
                    // when subscribe attaches the observer.
                    updateProgress(false,Synchronizer.DN_Assets);
                    super.onStart();
                }

                @Override
                public void onComplete() {
                    // Releases only this observer. Advancing the chain is left to onNext.
                    dispose();
                }

                @Override
                public void onError(Throwable e) {
                    // A request failure reports an error through updateProgress, which also
                    // disposes the chain subscription, so no later step can start in this run.
                    updateProgress(true,Synchronizer.DN_Assets);
                    Timber.e(e,e.getMessage());
                }

                @Override
                public void onNext(ResponseBody response) {

                    // Transaction begins here
                    BriteDatabase.Transaction transaction = MainApplication.briteDatabaseAsset.newTransaction();

                    // Reading data from JSON-stream response
                    InputStream inputStream = response.byteStream();
                    JsonReader reader;
                    List<AssetModel> assetList;
                    // Set only after markSuccessful, which lets the finally block tell a commit
                    // from a rollback.
                    boolean committed = false;

                    try {

                        // Decodes the byte stream as UTF-8 for the streaming reader.
                        reader = new JsonReader(new InputStreamReader(inputStream,"UTF-8"));
                        // The whole asset list is parsed into memory before the first insert, so a
                        // malformed body fails before any row is written.
                        assetList = readResponse(reader);

                        for (AssetModel asset:assetList){
                            // An exception from any insert jumps straight to the catch and skips
                            // markSuccessful. Inserts follow the order of the JSON array.
                            AssetSync.insertAssetsIntoDatabase(asset);
                        }
                        // commit the inserted rows
                        transaction.markSuccessful();
                        committed = true;

                    } catch (Exception e) {
                        updateProgress(true,Synchronizer.DN_Assets);
                        Timber.e(e,e.getMessage());
                    } finally {
                        // end() commits only if markSuccessful was reached, and otherwise rolls
                        // back every row of this step. The send below advances the chain only
                        // when the rows were committed.
                        transaction.end();
                        if (committed) {
                            RxBusSyncDownload.getInstance().send("");
                        }
                    }
                }
            });
    }
    
    /**
     * Method to read root JSON-stream object for Assets
     * Params : Json Reader
     * Return : List<AssetModel>
     */
    private List<AssetModel> readResponse(JsonReader reader) throws IOException{
        // Collects datetime and message, but only the asset list leaves this method.
        ResponseModel response = new ResponseModel();
        List<AssetModel> assets = new ArrayList<>();
        reader.beginObject();
        while(reader.hasNext()){
            String name = reader.nextName();
            switch (name) {
                case "data":
                    assets = readData(reader);
                    break;
                case "datetime":
                    response.datetime = reader.nextString();
                    break;
                case "message":
                    response.message = reader.nextString();
                    break;
                default:
                    // Members other than data, datetime and message are skipped whatever their
                    // type, so extra server fields do not break parsing.
                    reader.skipValue();
            }
        }
        reader.endObject();
        // Returns an empty list when the root has no data member. The step then inserts nothing
        // and still commits.
        return assets;
    }
    
    /**
     * Method to read Data object for Assets
     * Params : Json Reader
     * Return : List<AssetModel>
     */
    private List<AssetModel> readData(JsonReader reader) throws IOException{
        // Stays empty when assets is missing or null, so the caller gets an empty list in that
        // case.
        List<AssetModel> assets = new ArrayList<>();
        reader.beginObject();
        while(reader.hasNext()){
            String name = reader.nextName();
            // Only a non-null assets value is parsed as an array. The else branch reads every
            // other member value with nextNull, which accepts only a JSON null.
            if (name.equals("assets") && reader.peek() != JsonToken.NULL) {
                assets = readAssets(reader);
            } else {
                reader.nextNull();
            }
        }
        reader.endObject();
        return assets;
    }
    
    /**
     * Method to read array of assets
     * Params : Json Reader
     * Return : List<AssetModel>
     */
    private List<AssetModel> readAssets(JsonReader reader) throws IOException{
        List<AssetModel> assets = new ArrayList<>();
        // Reads the array elements in order with one readAssetModel call per object, so the list
        // keeps the server's order.
        reader.beginArray();
        while(reader.hasNext()){
            assets.add(readAssetModel(reader));
        }
        reader.endArray();
        return assets;
    }
    
    /**
     * Method to read asset object
     * Params : Json Reader
     * Return : each AssetModel
     */
    private AssetModel readAssetModel(JsonReader reader) throws IOException{
        // Fresh nested lists for each asset keep one asset's UDFs, distributions and images out of
        // the next asset.
        AssetModel assetModel = new AssetModel();
        List<AssetUDFModel> udfModels = new ArrayList<>();
        List<AssetDistributionModel> distributionModels = new ArrayList<>();
        List<AssetImageModel> images = new ArrayList<>();
        reader.beginObject();
        while(reader.hasNext()){
            switch(reader.nextName()){
                // Each scalar member follows one pattern. A JSON null is consumed with nextNull
                // and the field keeps its default, and any other value is read as text.
                case "assetid" :
                    if (reader.peek() != JsonToken.NULL) {
                        assetModel.assetid = reader.nextString();
                    } else {
                        reader.nextNull();
                    }
                    break;
                case "assetmodelid" :
                    if (reader.peek() != JsonToken.NULL) {
                        assetModel.assetmodelid = reader.nextString();
                    } else {
                        reader.nextNull();
                    }
                    break;
                case "assetbrandid" :
                    if (reader.peek() != JsonToken.NULL) {
                        assetModel.assetbrandid = reader.nextString();
                    } else {
                        reader.nextNull();
                    }
                    break;
                case "costcenterid" :
                    if (reader.peek() != JsonToken.NULL) {
                        assetModel.costcenterid = reader.nextString();
                    } else {
                        reader.nextNull();
                    }
                    break;
                case "businessareaid" :
                    if (reader.peek() != JsonToken.NULL) {
                        assetModel.businessareaid = reader.nextString();
                    } else {
                        reader.nextNull();
                    }
                    break;
                case "assetsupplierid" :
                    if (reader.peek() != JsonToken.NULL) {
                        assetModel.assetsupplierid = reader.nextString();
                    } else {
                        reader.nextNull();
                    }
                    break;
                case "parentassetid" :
                    if (reader.peek() != JsonToken.NULL) {
                        assetModel.parentassetid = reader.nextString();
                    } else {
                        reader.nextNull();
                    }
                    break;
                case "invoicedate" :
                    if (reader.peek() != JsonToken.NULL) {
                        assetModel.invoicedate = reader.nextString();
                    } else {
                        reader.nextNull();
                    }
                    break;
                case "purchaseprice" :
                    // nextString also accepts a JSON number and returns its text, so a price sent
                    // as 1500.5 is stored as the string 1500.5.
                    if (reader.peek() != JsonToken.NULL) {
                        assetModel.purchaseprice = reader.nextString();
                    } else {
                        reader.nextNull();
                    }
                    break;
                case "purchasedate" :
                    if (reader.peek() != JsonToken.NULL) {
                        assetModel.purchasedate = reader.nextString();
                    } else {
                        reader.nextNull();
                    }
                    break;
                case "remarks" :
                    if (reader.peek() != JsonToken.NULL) {
                        assetModel.remarks = reader.nextString();
                    } else {
                        reader.nextNull();
                    }
                    break;
                case "warrantyenddate" :
                    if (reader.peek() != JsonToken.NULL) {
                        assetModel.warrantyenddate = reader.nextString();
                    } else {
                        reader.nextNull();
                    }
                    break;
                case "subsidiaryid" :
                    if (reader.peek() != JsonToken.NULL) {
                        assetModel.subsidiaryid = reader.nextString();
                    } else {
                        reader.nextNull();
                    }
                    break;
                case "warrantystartdate" :
                    if (reader.peek() != JsonToken.NULL) {
                        assetModel.warrantystartdate = reader.nextString();
                    } else {
                        reader.nextNull();
                    }
                    break;
                case "invoicenumber" :
                    if (reader.peek() != JsonToken.NULL) {
                        assetModel.invoicenumber = reader.nextString();
                    } else {
                        reader.nextNull();
                    }
                    break;
                case "purchaseordernumber" :
                    if (reader.peek() != JsonToken.NULL) {
                        assetModel.purchaseordernumber = reader.nextString();
                    } else {
                        reader.nextNull();
                    }
                    break;
                case "writtenoff" :
                    if (reader.peek() != JsonToken.NULL) {
                        // Flags are read with nextBoolean and kept as text, so true becomes the
                        // string true. The value must be a JSON boolean: a quoted string here
                        // makes nextBoolean throw, and the asset step is rolled back.
                        assetModel.writtenoff = String.valueOf(reader.nextBoolean());
                    } else {
                        reader.nextNull();
                    }
                    break;
                case "erpcode" :
                    if (reader.peek() != JsonToken.NULL) {
                        assetModel.erpcode = reader.nextString();
                    } else {
                        reader.nextNull();
                    }
                    break;
                case "registered" :
                    if (reader.peek() != JsonToken.NULL) {
                        assetModel.registered = String.valueOf(reader.nextBoolean());
                    } else {
                        reader.nextNull();
                    }
                    break;
                case "assetsubclassid" :
                    if (reader.peek() != JsonToken.NULL) {
                        assetModel.assetsubclassid = reader.nextString();
                    } else {
                        reader.nextNull();
                    }
                    break;
                case "partnumber" :
                    if (reader.peek() != JsonToken.NULL) {
                        assetModel.partnumber = reader.nextString();
                    } else {
                        reader.nextNull();
                    }
                    break;
                case "serialnumber" :
                    if (reader.peek() != JsonToken.NULL) {
                        assetModel.serialnumber = reader.nextString();
                    } else {
                        reader.nextNull();
                    }
                    break;
                case "description" :
                    if (reader.peek() != JsonToken.NULL) {
                        assetModel.description = reader.nextString();
                    } else {
                        reader.nextNull();
                    }
                    break;
                case "code" :
                    if (reader.peek() != JsonToken.NULL) {
                        assetModel.code = reader.nextString();
                    } else {
                        reader.nextNull();
                    }
                    break;
                case "erp" :
                    if (reader.peek() != JsonToken.NULL) {
                        assetModel.erp = String.valueOf(reader.nextBoolean());
                    } else {
                        reader.nextNull();
                    }
                    break;
                case "serialized" :
                    if (reader.peek() != JsonToken.NULL) {
                        assetModel.serialized = String.valueOf(reader.nextBoolean());
                    } else {
                        reader.nextNull();
                    }
                    break;
                case "udfs":
                    // The nested arrays are opened without a null check, so udfs, distributions
                    // and images must be arrays when present. A JSON null there makes beginArray
                    // throw.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        udfModels.add(readAssetUDFModel(reader));
                    }
                    reader.endArray();
                    // The list is assigned after the array has been read. If the member appears
                    // twice, both arrays are appended to the same list. When the member is absent,
                    // the field is not set here.
                    assetModel.udfs = udfModels;
                    break;
                case "distributions":
                    reader.beginArray();
                    while (reader.hasNext()) {
                        distributionModels.add(readDistributionModel(reader));
                    }
                    reader.endArray();
                    assetModel.distributions = distributionModels;
                    break;
                case "images":
                    reader.beginArray();
                    while (reader.hasNext()) {
                        images.add(readImageModel(reader));
                    }
                    reader.endArray();
                    assetModel.images = images;
                    break;
                default:
                    // Unknown members are skipped, including nested objects and arrays.
                    reader.skipValue();
            }
        }
        reader.endObject();
        return assetModel;
    }
    
    /**
     * Method to read image objects
     * Params : Json Reader
     * Return : each AssetImageModel
     */
    private AssetImageModel readImageModel(JsonReader reader) throws IOException{
        // Reads one image object with the same null pattern. Every field stays a string, including
        // uploaddate, which is not parsed as a date here.
        AssetImageModel image = new AssetImageModel();
        reader.beginObject();
        while(reader.hasNext()){
            switch(reader.nextName()){
                case "assetimageid" :
                    if (reader.peek() != JsonToken.NULL) {
                        image.assetimageid = reader.nextString();
                    } else {
                        reader.nextNull();
                    }
                    break;
                case "assetid" :
                    if (reader.peek() != JsonToken.NULL) {
                        image.assetid = reader.nextString();
                    } else {
                        reader.nextNull();
                    }
                    break;
                case "filename" :
                    if (reader.peek() != JsonToken.NULL) {
                        image.filename = reader.nextString();
                    } else {
                        reader.nextNull();
                    }
                    break;
                case "remarks" :
                    if (reader.peek() != JsonToken.NULL) {
                        image.remarks = reader.nextString();
                    } else {
                        reader.nextNull();
                    }
                    break;
                case "subsidiaryid" :
                    if (reader.peek() != JsonToken.NULL) {
                        image.subsidiaryid = reader.nextString();
                    } else {
                        reader.nextNull();
                    }
                    break;
                case "uploaddate" :
                    if (reader.peek() != JsonToken.NULL) {
                        image.uploaddate = reader.nextString();
                    } else {
                        reader.nextNull();
                    }
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        return image;
    }
    
    /**
     * Method to read distribution objects
     * Params : Json Reader
     * Return : each AssetDistributionModel
     */
    private AssetDistributionModel readDistributionModel(JsonReader reader) throws IOException{
        // Reads one distribution entry. quantity is kept as text, so a numeric 3 becomes the
        // string 3.
        AssetDistributionModel distribution = new AssetDistributionModel();
        reader.beginObject();
        while(reader.hasNext()){
            switch(reader.nextName()){
                case "zoneid" :
                    if (reader.peek() != JsonToken.NULL) {
                        distribution.zoneid = reader.nextString();
                    } else {
                        reader.nextNull();
                    }
                    break;
                case "quantity" :
                    if (reader.peek() != JsonToken.NULL) {
                        distribution.quantity = reader.nextString();
                    } else {
                        reader.nextNull();
                    }
                    break;
                case "assetdistributionid" :
                    if (reader.peek() != JsonToken.NULL) {
                        distribution.assetdistributionid = reader.nextString();
                    } else {
                        reader.nextNull();
                    }
                    break;
                case "assetconditionid" :
                    if (reader.peek() != JsonToken.NULL) {
                        distribution.assetconditionid = reader.nextString();
                    } else {
                        reader.nextNull();
                    }
                    break;
                case "assetid" :
                    if (reader.peek() != JsonToken.NULL) {
                        distribution.assetid = reader.nextString();
                    } else {
                        reader.nextNull();
                    }
                    break;
                case "subsidiaryid" :
                    if (reader.peek() != JsonToken.NULL) {
                        distribution.subsidiaryid = reader.nextString();
                    } else {
                        reader.nextNull();
                    }
                    break;
                case "remarks" :
                    if (reader.peek() != JsonToken.NULL) {
                        distribution.remarks = reader.nextString();
                    } else {
                        reader.nextNull();
                    }
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        return distribution;
    }
    
    /**
     * Method to read each udf object of assets
     * Params : Json Reader
     * Return : AssetUDFModel
     */
    private AssetUDFModel readAssetUDFModel(JsonReader reader) throws IOException{
        // Reads one user-defined field entry of an asset. Both value and customvalue are kept as
        // text, and a null leaves the field at its default.
        AssetUDFModel udf = new AssetUDFModel();
        reader.beginObject();
        while(reader.hasNext()){
            switch(reader.nextName()){
                case "assetudfid" :
                    if (reader.peek() != JsonToken.NULL) {
                        udf.assetudfid = reader.nextString();
                    } else {
                        reader.nextNull();
                    }
                    break;
                case "assetid" :
                    if (reader.peek() != JsonToken.NULL) {
                        udf.assetid = reader.nextString();
                    } else {
                        reader.nextNull();
                    }
                    break;
                case "subsidiaryid" :
                    if (reader.peek() != JsonToken.NULL) {
                        udf.subsidiaryid = reader.nextString();
                    } else {
                        reader.nextNull();
                    }
                    break;
                case "value" :
                    if (reader.peek() != JsonToken.NULL) {
                        udf.value = reader.nextString();
                    } else {
                        reader.nextNull();
                    }
                    break;
                case "udfid" :
                    if (reader.peek() != JsonToken.NULL) {
                        udf.udfid = reader.nextString();
                    } else {
                        reader.nextNull();
                    }
                    break;
                case "customvalue" :
                    if (reader.peek() != JsonToken.NULL) {
                        udf.customvalue = reader.nextString();
                    } else {
                        reader.nextNull();
                    }
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        return udf;
    }
    
    /**
     * Method to download References General
     * Params : last update date
     */
    private void downloadReferencesGeneral( String lastUpdateDate){
        // The general references request returns a Response that wraps a ResponseModel, so the
        // HTTP status can be checked before the body is used.
        ReferencesGeneralSync.downloadReferencesGeneral(mContext, lastUpdateDate)
                .subscribe(new DisposableObserver<Response<ResponseModel>>() {
                    @Override
                    protected void onStart() {
                        // The references step type is used both for this start report and for the
                        // failure reports below.
                        updateProgress(false,Synchronizer.DN_References);
                        super.onStart();
                    }

                    @Override
                    public void onComplete() {
                        dispose();
                    }

                    @Override
                    public void onError(Throwable e) {
                        updateProgress(true,Synchronizer.DN_References);
                        Timber.e(e,e.getMessage());
                    }

                    @Override
                    public void onNext(Response<ResponseModel> response) {

                        // An invalid status skips the transaction entirely. No rows are written
                        // and no error event is sent either, because updateProgress is not called
                        // on this path.
                        if (isValidResponse(response)){
                            // Transaction begins here
                            BriteDatabase.Transaction transaction = MainApplication.briteDatabaseAsset.newTransaction();
                            boolean committed = false;
                            try {
                                // data is a Gson JsonObject held by the response model, and the
                                // four arrays are looked up in it by name.
                                JsonObject body = response.body().data;
                                // getAsJsonArray yields null when a key is missing and throws when
                                // the value is not an array. Either way the lookup or its loop
                                // throws, and the catch reports the error.
                                JsonArray bA = body.getAsJsonArray("businessarea");
                                JsonArray cC = body.getAsJsonArray("costcenter");
                                JsonArray aC = body.getAsJsonArray("assetcondition");
                                JsonArray aS = body.getAsJsonArray("assetsupplier");

                                // BusinessArea
                                for (JsonElement element: bA){
                                    // Each element is turned back into JSON text and parsed by
                                    // LoganSquare into the model, so every row costs one serialize
                                    // and one parse.
                                    ReferencesGeneralSync.insertBusinessAreaIntoDatabase(LoganSquare.parse(element.toString(),BusinessAreaModel.class));
                                }

                                // CostCenter
                                for (JsonElement element: cC){
                                    ReferencesGeneralSync.insertCostCenterIntoDatabase(LoganSquare.parse(element.toString(),CostCenterModel.class));
                                }

                                // AssetCondition
                                for (JsonElement element: aC){
                                    ReferencesGeneralSync.insertAssetConditionIntoDatabase(LoganSquare.parse(element.toString(),AssetConditionModel.class));
                                }

                                // AssetSupplier
                                for (JsonElement element: aS){
                                    ReferencesGeneralSync.insertAssetSupplierIntoDatabase(LoganSquare.parse(element.toString(),AssetSupplierModel.class));
                                }

                                // commit the inserted rows
                                transaction.markSuccessful();
                                committed = true;
                            } catch (Exception e) {
                                updateProgress(true,Synchronizer.DN_References);
                                Timber.e(e,e.getMessage());
                            } finally {
                                // Commits only if all four lists were inserted; any failure undoes
                                // the whole step, and then the chain stops.
                                transaction.end();
                                if (committed) {
                                    RxBusSyncDownload.getInstance().send("");
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Method to download References Distributions (Sites)
     * Params : last update date
     */
    private void downloadReferencesDistributions(String lastUpdateDate){

        // Same structure as the general references step, with a single sites array.
        ReferencesDistributionsSync.downloadReferencesDistributions(mContext, lastUpdateDate)
                .subscribe(new DisposableObserver<Response<ResponseModel>>() {

                @Override
                protected void onStart() {
                    updateProgress(false,Synchronizer.DN_Distributions);
                    super.onStart();

                }

                @Override
                public void onComplete() {
                    dispose();
                }

                @Override
                public void onError(Throwable e) {
                    updateProgress(true,Synchronizer.DN_Distributions);
                    Timber.e(e,e.getMessage());
                }

                @Override
                public void onNext(Response<ResponseModel> response) {

                    // Same status check as the general step. An invalid status leaves the local
                    // site rows untouched.
                    if (isValidResponse(response)){
                        // Transaction begins here
                        BriteDatabase.Transaction transaction = MainApplication.briteDatabaseAsset.newTransaction();
                        boolean committed = false;
                        try {
                            JsonObject body = response.body().data;
                            // "sites" must be present as an array; otherwise the step rolls back
                            // and the chain stops.
                            JsonArray sites = body.getAsJsonArray("sites");
                            for (JsonElement element: sites){
                                // Each site is parsed into a ReferencesDistributionsModel and
                                // inserted inside this step's transaction.
                                ReferencesDistributionsSync.insertReferencesDistributionsIntoDatabase(LoganSquare.parse(element.toString(),ReferencesDistributionsModel.class));
                            }

                            // commit the inserted rows
                            transaction.markSuccessful();
                            committed = true;
                        } catch (Exception e) {
                            updateProgress(true,Synchronizer.DN_Distributions);
                            Timber.e(e,e.getMessage());
                        } finally {
                            transaction.end();
                            if (committed) {
                                RxBusSyncDownload.getInstance().send("");
                            }
                        }
                    }
                }
            });
    }

    /**
     * Method to download References Classifications (Classes, UDFs, UDF Types)
     * Params : last update date
     */
    private void downloadReferencesClassifications(String lastUpdateDate){

        // Classifications run third, between general references and distributions, as fixed by the
        // counter in downloadData.
        ReferencesClassificationsSync.downloadReferencesClassifications(mContext, lastUpdateDate)
                .subscribe(new DisposableObserver<Response<ResponseModel>>() {
                    @Override
                    protected void onStart() {
                        updateProgress(false,Synchronizer.DN_Classifications);
                        super.onStart();
                    }

                    @Override
                    public void onComplete() {
                        dispose();
                    }

                    @Override
                    public void onError(Throwable e) {
                        updateProgress(true,Synchronizer.DN_Classifications);
                        Timber.e(e,e.getMessage());
                    }

                    @Override
                    public void onNext(Response<ResponseModel> response) {

                            if (isValidResponse(response)){
                                // Transaction begins here
                                BriteDatabase.Transaction transaction = MainApplication.briteDatabaseAsset.newTransaction();
                                boolean committed = false;
                                try {
                                    JsonObject body = response.body().data;
                                    // All three lookups run before any insert. A missing list,
                                    // however, only throws when its own loop starts, after the
                                    // earlier lists were inserted but before anything was
                                    // committed.
                                    JsonArray classes = body.getAsJsonArray("assetclasses");
                                    JsonArray udfs = body.getAsJsonArray("udfs");
                                    JsonArray udfTypes = body.getAsJsonArray("udftypes");

                                    // Asset Class
                                    for (JsonElement element: classes){
                                        ReferencesClassificationsSync.insertAssetClassIntoDatabase(LoganSquare.parse(element.toString(),AssetClassModel.class));
                                    }

                                    // UDFs
                                    for (JsonElement element: udfs){
                                        ReferencesClassificationsSync.insertUDFIntoDatabase(LoganSquare.parse(element.toString(),UDFModel.class));
                                    }

                                    // UDF Types
                                    for (JsonElement element: udfTypes){
                                        ReferencesClassificationsSync.insertUDFTypeIntoDatabase(LoganSquare.parse(element.toString(),UDFTypeModel.class));
                                    }
                                    // commit the inserted rows
                                    transaction.markSuccessful();
                                    committed = true;
                                } catch (Exception e) {
                                    updateProgress(true,Synchronizer.DN_Classifications);
                                    Timber.e(e,e.getMessage());
                                } finally {
                                    transaction.end();
                                    if (committed) {
                                        RxBusSyncDownload.getInstance().send("");
                                    }
                                }
                            }
                        }
                });
    }

    /**
     * Method to download Audits
     * Params : last update date
     */
    private void downloadAudits(String lastUpdateDate){

        // Audits follow distributions in the chain and use the same status check and transaction
        // pattern.
        AuditSync.downloadAudits(mContext, lastUpdateDate)
                .subscribe(new DisposableObserver<Response<ResponseModel>>() {
                    @Override
                    protected void onStart() {
                        updateProgress(false,Synchronizer.DN_Audits);
                        super.onStart();
                    }

                    @Override
                    public void onComplete() {
                        dispose();
                    }

                    @Override
                    public void onError(Throwable e) {
                        updateProgress(true,Synchronizer.DN_Audits);
                        Timber.e(e,e.getMessage());
                    }

            @Override
            public void onNext(Response<ResponseModel> response) {

                if (isValidResponse(response)){
                    // Transaction begins here
                    BriteDatabase.Transaction transaction = MainApplication.briteDatabaseAsset.newTransaction();
                    boolean committed = false;
                    try {
                        JsonObject body = response.body().data;
                        // A body with an empty audits array inserts nothing and still commits, so
                        // the chain moves on.
                        JsonArray audits = body.getAsJsonArray("audits");

                        // Audits
                        for (JsonElement element: audits){
                            AuditSync.insertAuditsIntoDatabase(LoganSquare.parse(element.toString(),AuditModel.class));
                        }

                        // commit the inserted rows
                        transaction.markSuccessful();
                        committed = true;
                    } catch (Exception e) {
                        updateProgress(true,Synchronizer.DN_Audits);
                        Timber.e(e,e.getMessage());
                    } finally {
                        transaction.end();
                        if (committed) {
                            RxBusSyncDownload.getInstance().send("");
                        }
                    }
                }
            }
        });
    }

    /**
     * Downloads procedure data as six lists and writes them in one transaction. Like the reference
     * and audit steps, it checks the HTTP status first.
     */
    private void downloadProcedures(String lastUpdateDate){

        ProcedureSync.downloadProcedure(mContext, lastUpdateDate)
                .subscribe(new DisposableObserver<Response<ResponseModel>>() {
                    @Override
                    protected void onStart() {
                        updateProgress(false,Synchronizer.DN_Procedures);
                        super.onStart();
                    }

                    @Override
                    public void onComplete() {
                        dispose();
                    }

                    @Override
                    public void onError(Throwable e) {
                        updateProgress(true,Synchronizer.DN_Procedures);
                        Timber.e(e,e.getMessage());
                    }

                    @Override
                    public void onNext(Response<ResponseModel> response) {

                        if (isValidResponse(response)){
                            // Transaction begins here
                            BriteDatabase.Transaction transaction = MainApplication.briteDatabaseAsset.newTransaction();
                            boolean committed = false;
                            try {
                                JsonObject body = response.body().data;
                                // These keys start with a capital letter, unlike the lower-case
                                // keys of the earlier steps. A key spelled differently reads as
                                // null and fails the step.
                                JsonArray procedures = body.getAsJsonArray("Procedures");
                                JsonArray procedureSteps = body.getAsJsonArray("ProcedureSteps");
                                JsonArray steps = body.getAsJsonArray("Steps");
                                JsonArray stepChoices = body.getAsJsonArray("StepChoices");
                                JsonArray stepTypes = body.getAsJsonArray("StepTypes");
                                JsonArray documentStatuses = body.getAsJsonArray("DocumentStatuses");


                                // Procedures
                                for (JsonElement element: procedures){
                                    // The lists are inserted in the order they were looked up
                                    // above: procedures first, then procedure steps, steps,
                                    // choices, types and document statuses.
                                    ProcedureSync.insertProcedureIntoDatabase(LoganSquare.parse(element.toString(), ProcedureModel.class));
                                }

                                // Procedure Step
                                for (JsonElement element: procedureSteps){
                                    ProcedureSync.insertProcedureStepIntoDatabase(LoganSquare.parse(element.toString(), ProcedureStepModel.class));
                                }

                                // Step
                                for (JsonElement element: steps){
                                    ProcedureSync.insertStepIntoDatabase(LoganSquare.parse(element.toString(), StepModel.class));
                                }

                                // Step Choice
                                for (JsonElement element: stepChoices){
                                    ProcedureSync.insertStepChoiceIntoDatabase(LoganSquare.parse(element.toString(), StepChoiceModel.class));
                                }

                                // Step Type
                                for (JsonElement element: stepTypes){
                                    ProcedureSync.insertStepTypeIntoDatabase(LoganSquare.parse(element.toString(), StepTypeModel.class));
                                }

                                // Document Status
                                for (JsonElement element: documentStatuses){
                                    ProcedureSync.insertDocumentStatusIntoDatabase(LoganSquare.parse(element.toString(), DocumentStatusModel.class));
                                }

                                // commit the inserted rows
                                transaction.markSuccessful();
                                committed = true;
                            } catch (Exception e) {
                                updateProgress(true,Synchronizer.DN_Procedures);
                                Timber.e(e,e.getMessage());
                            } finally {
                                transaction.end();
                                if (committed) {
                                    RxBusSyncDownload.getInstance().send("");
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Downloads schedules and five related lists in one transaction, using the same stored date as
     * the earlier steps.
     */
    private void downloadSchedules(String lastUpdateDate){

        ScheduleSync.downloadSchedule(mContext, lastUpdateDate)
                .subscribe(new DisposableObserver<Response<ResponseModel>>() {
                    @Override
                    protected void onStart() {
                        updateProgress(false,Synchronizer.DN_Schedules);
                        super.onStart();
                    }

                    @Override
                    public void onComplete() {
                        dispose();
                    }

                    @Override
                    public void onError(Throwable e) {
                        updateProgress(true,Synchronizer.DN_Schedules);
                        // Logs only the message, without the throwable that the earlier steps pass
                        // to Timber.
                        Timber.e(e.getMessage());
                    }

                    // No status check is made here, unlike the reference, audit and procedure
                    // steps. A response with no body makes the data access throw, the catch reports
                    // it, and the step is rolled back. No event is sent, so the chain stops here.
                    @Override
                    public void onNext(Response<ResponseModel> response) {

                        // Transaction begins here
                        BriteDatabase.Transaction transaction = MainApplication.briteDatabaseAsset.newTransaction();
                        boolean committed = false;
                        try {
                            JsonObject body = response.body().data;
                            // There are six capitalized keys, and each must be an array for the
                            // step to reach markSuccessful.
                            JsonArray schedules = body.getAsJsonArray("Schedules");
                            JsonArray scheduleAssets = body.getAsJsonArray("ScheduleAssets");
                            JsonArray scheduleAssetSubClasses = body.getAsJsonArray("ScheduleAssetSubClasses");
                            JsonArray scheduleProcedures = body.getAsJsonArray("ScheduleProcedures");
                            JsonArray scheduleRecurrenceTypes = body.getAsJsonArray("ScheduleRecurrenceTypes");
                            JsonArray scheduleSpecificDates = body.getAsJsonArray("ScheduleSpecificDates");


                            // Schedules
                            for (JsonElement element: schedules){
                                ScheduleSync.insertScheduleIntoDatabase(LoganSquare.parse(element.toString(), ScheduleModel.class));
                            }

                            // Schedule Asset
                            for (JsonElement element: scheduleAssets){
                                ScheduleSync.insertScheduleAssetIntoDatabase(LoganSquare.parse(element.toString(), ScheduleAssetModel.class));
                            }

                            // Schedule Asset Sub Classes
                            for (JsonElement element: scheduleAssetSubClasses){
                                ScheduleSync.insertScheduleAssetSubClassIntoDatabase(LoganSquare.parse(element.toString(), ScheduleAssetSubClassModel.class));
                            }

                            // Schedule Procedures
                            for (JsonElement element: scheduleProcedures){
                                ScheduleSync.insertScheduleProcedureIntoDatabase(LoganSquare.parse(element.toString(), ScheduleProcedureModel.class));
                            }

                            // Schedule Recurrence Types
                            for (JsonElement element: scheduleRecurrenceTypes){
                                ScheduleSync.insertScheduleRecurrenceTypeIntoDatabase(LoganSquare.parse(element.toString(), ScheduleRecurrenceTypeModel.class));
                            }

                            // Schedule Specific Dates
                            for (JsonElement element: scheduleSpecificDates){
                                // Specific dates are the last list, so reaching markSuccessful
                                // needs all six loops to finish.
                                ScheduleSync.insertScheduleSpecificDateIntoDatabase(LoganSquare.parse(element.toString(), ScheduleSpecificDateModel.class));
                            }

                            // commit the inserted rows
                            transaction.markSuccessful();
                            committed = true;
                        } catch (Exception e) {
                            updateProgress(true,Synchronizer.DN_Schedules);
                            Timber.e(e.getMessage());
                        } finally {
                            transaction.end();
                            if (committed) {
                                RxBusSyncDownload.getInstance().send("");
                            }
                        }
                    }
                });
    }

    /**
     * Downloads the complete time table list and replaces the local table with it. Its request
     * date is the start time of this run.
     */
    private void downloadTimeTables(String lastUpdateDate){

        TimeTableSync.downloadTimeTable(mContext, lastUpdateDate)
                .subscribe(new DisposableObserver<Response<ResponseModel>>() {
                    @Override
                    protected void onStart() {
                        updateProgress(false,Synchronizer.DN_Time_Tables);
                        super.onStart();
                    }

                    @Override
                    public void onComplete() {
                        dispose();
                    }

                    @Override
                    public void onError(Throwable e) {
                        updateProgress(true,Synchronizer.DN_Time_Tables);
                        Timber.e(e.getMessage());
                    }

                    // No status check is made here: any response reaches the parse, and the
                    // chain continues whatever happens inside the try block.
                    @Override
                    public void onNext(Response<ResponseModel> response) {

                        // Transaction begins here
                        BriteDatabase.Transaction transaction = MainApplication.briteDatabaseAsset.newTransaction();
                        try {
                            // data is read before the delete, so a response with no body throws
                            // before any row is removed.
                            JsonObject body = response.body().data;
                            // Clears every row of time_tables before inserting, so the table ends
                            // up holding only this response. The delete runs inside the
                            // transaction, so if anything later throws, end rolls it back and the
                            // old rows remain.
                            MainApplication.briteDatabaseAsset.delete("time_tables", null);
                            JsonArray timeTables = body.getAsJsonArray("TimeTables");

                            // Time Tables
                            for (JsonElement element: timeTables){
                                // Inserts run after the delete within the same transaction.
                                TimeTableSync.insertTimeTableIntoDatabase(LoganSquare.parse(element.toString(), TimeTableModel.class));
                            }

                            // commit the inserted rows
                            transaction.markSuccessful();
                        } catch (Exception e) {
                            // A failure here is only logged. updateProgress is not called, so no
                            // error event is sent and the chain is not disposed.
                            Timber.e(e.getMessage());
                        } finally {
                            transaction.end();
                            RxBusSyncDownload.getInstance().send("");
                        }
                    }
                });
    }

    /**
     * Starts and failures go to separate buses, each carrying the Synchronizer step type. Nothing
     * here advances the download chain, and a failure releases its bus subscription.
     */
    private void updateProgress (boolean isError, int progressType){
        // A start reports the step type on the progress bus and returns without touching the
        // chain.
        if (!isError){
            RxBusSyncProgress.getInstance().send(progressType);
            return;
        }
        // mDownloadDisposable must already have been set by downloadData. Disposing it ends the
        // counter-driven chain, so the remaining steps and the date save are skipped for this run.
        mDownloadDisposable.dispose();
        RxBusSyncProgressError.getInstance().send(progressType);
    }

    /**
     * It is to check if response of each request is valid
     * Params : Response from web server
     * Note  : doesn't consider 204 and 304
     */
    private boolean isValidResponse(Response<ResponseModel> response){
        // The status code is read first, and only the body of a failed call is consumed below.
        int responseCode = response.code();
        try {
            switch (responseCode) {
                case 200:
                case 201:
                case 202:
                    // For example, 201 returns true, while 401 logs the error body and returns
                    // false.
                    return true;
                default:
                    // errorBody is read fully as a string for the log. If reading it throws, the
                    // catch below logs that exception instead, and the result is still false.
                    Timber.e(response.errorBody().string());
                    return false;
            }
        } catch (Exception e) {
            Timber.e(e,e.getMessage());
            return false;
        }
    }
}
