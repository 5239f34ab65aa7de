/*
 * Downloads distribution reference data and stores it as a site, location and zone hierarchy in
 * the local asset database. The download method returns an Observable request that runs on an io
 * thread when subscribed. The caller passes each returned site model to the insert method, which
 * writes the site, then each location, then each zone, using replace-on-conflict throughout.
 */
package com.dravedex.smartasset.network.sync;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dravedex.smartasset.network.RetroFitClient;
import com.dravedex.smartasset.network.TokenHelper;
import com.dravedex.smartasset.network.model.LocationModel;
import com.dravedex.smartasset.network.model.ReferencesDistributionsModel;
import com.dravedex.smartasset.network.model.ResponseModel;
import com.dravedex.smartasset.network.model.ZoneModel;
import com.dravedex.smartasset.network.service.ReferencesDistributionService;
import com.dravedex.smartasset.ui.MainApplication;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

public class ReferencesDistributionsSync {

    private static final String TAG = ReferencesDistributionsSync.class.getSimpleName();

    /**
     * Sends the current access token as a bearer header with the lastsync value the caller
     * supplies; no request is made until the Observable is subscribed.
     */
    public static Observable<Response<ResponseModel>> downloadReferencesDistributions(Context context, String lastsync) {

        return RetroFitClient.getClient(context)
                .create(ReferencesDistributionService.class)
                .getReferencesDistributions("Bearer " + TokenHelper.getAccessToken(context), lastsync)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Each parent row is written before its children, and a null locations or zones list would
     * throw inside the for-each, leaving only the rows written so far.
     */
    public static void insertReferencesDistributionsIntoDatabase(ReferencesDistributionsModel data) {

        // insert into sites
        ContentValues sitesValues = new ContentValues();
        sitesValues.put("_id", data.siteid);
        sitesValues.put("subsidiary_id", data.subsidiaryid);
        sitesValues.put("description", data.description);
        sitesValues.put("code", data.code);
        MainApplication.briteDatabaseAsset.insert("sites", sitesValues, SQLiteDatabase.CONFLICT_REPLACE);

        // insert into locations & zones
        for(LocationModel location : data.locations)
        {
            ContentValues locationsValues = new ContentValues();
            locationsValues.put("_id", location.locationid);
            locationsValues.put("subsidiary_id", location.subsidiaryid);
            locationsValues.put("description", location.description);
            locationsValues.put("code", location.code);
            // The location's site_id comes from the enclosing site model rather than from the
            // location itself.
            locationsValues.put("site_id", data.siteid);
            MainApplication.briteDatabaseAsset.insert("locations", locationsValues, SQLiteDatabase.CONFLICT_REPLACE);

            for(ZoneModel zone : location.zones)
            {
                ContentValues zonesValues = new ContentValues();
                zonesValues.put("_id", zone.zoneid);
                zonesValues.put("subsidiary_id", zone.subsidiaryid);
                zonesValues.put("description", zone.description);
                zonesValues.put("code", zone.code);
                // The zone is linked to the location it was nested under, for example location 12
                // gives location_id 12 on every zone in its list.
                zonesValues.put("location_id", location.locationid);
                MainApplication.briteDatabaseAsset.insert("zones", zonesValues, SQLiteDatabase.CONFLICT_REPLACE);
            }
        }
    }
}
