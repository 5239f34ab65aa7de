/*
 * Wraps a Google Play services fused-location client so callers receive fixes through one
 * LocationCallback. Expected order: construct, then connect. The connection completes
 * asynchronously in onConnected, which caches the last known fix in mLastLocation and starts
 * periodic updates. Each update reaches onLocationChanged and is forwarded to the callback.
 * requestLastLocation reads the cached fix on demand, disconnect stops updates and detaches
 * listeners, and dispose drops every reference so the instance cannot be reused.
 */
package com.dravedex.smartasset.common.provider;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

public class LocationProvider implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener{
	
	public static final String TAG = LocationProvider.class.getSimpleName();
	
	private GoogleApiClient mGoogleApiClient;
	private LocationRequest mLocationRequest;
	/**
	 * Stays null when the constructor gets null; updates then still arrive but are dropped in
	 * onLocationChanged.
	 */
	private LocationCallback mLocationCallback;
	private Context mContext;
	private Location mLastLocation;
	
	private static final int ONE_MINUTE = 1000 * 60;
	/**
	 * Request code passed to startResolutionForResult so the Activity can recognise the resolution
	 * result in its onActivityResult.
	 */
	private static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000;
	
	/**
	 * interval is in seconds. context must be an Activity if connection failures are to be
	 * resolved interactively.
	 */
	public LocationProvider( Context context, LocationCallback callback, int interval ){
		
		mGoogleApiClient = new GoogleApiClient.Builder( context )
				.addConnectionCallbacks( this )
				.addOnConnectionFailedListener( this )
				.addApi( LocationServices.API)
				.build();
		
		if( callback != null ) mLocationCallback = callback;
		
		mLocationRequest = LocationRequest.create()
				.setPriority( LocationRequest.PRIORITY_HIGH_ACCURACY )
				.setInterval( interval*1000 )
				.setFastestInterval( 2 * 1000 ); // In milliseconds
		
		mContext = context;
		
	}
	
	public void connect(){
		mGoogleApiClient.connect();
	}
	
	/**
	 * Listeners are unregistered before the connected check, so no further connection callbacks
	 * arrive even while the client is still connecting.
	 */
	public void disconnect(){
		
		mGoogleApiClient.unregisterConnectionFailedListener( this );
		mGoogleApiClient.unregisterConnectionCallbacks( this );
		
		if( mGoogleApiClient.isConnected() ){
			stopLocationUpdates();
			mGoogleApiClient.disconnect();
			
			if( mLocationCallback != null ) mLocationCallback = null;
		}
	}
	
	/**
	 * Returns the fused provider's cached fix, which may be null. Without fine-location permission
	 * it returns whatever mLastLocation already held, possibly from onConnected.
	 */
	public Location requestLastLocation(){
		
		LocationManager locationManager = (LocationManager) mContext.getSystemService( Context.LOCATION_SERVICE );
		
		if ( ContextCompat.checkSelfPermission( mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ) {
			mLastLocation	= LocationServices.FusedLocationApi.getLastLocation( mGoogleApiClient );
			
			if ( !locationManager.isProviderEnabled( LocationManager.GPS_PROVIDER) ) {
	            Toast.makeText( mContext, "GPS not enabled", Toast.LENGTH_LONG ).show();
	        } else {
	        	
	        	// GPS is on but nothing is cached, so updates are started; a fix later reaches the
	        	// callback even though this call returns null.
	        	if( mLastLocation == null ){
	        		startLocationUpdates();
	        	}
	        	
	        }
			
		}
		
		return mLastLocation;
	}
	
	/**
	 * Does nothing without fine-location permission; any exception from the request is only
	 * logged.
	 */
	public void startLocationUpdates(){
		try {
			
			if ( ContextCompat.checkSelfPermission( mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ) {
				LocationServices.FusedLocationApi.requestLocationUpdates( mGoogleApiClient, mLocationRequest, this );
			}
			
		} catch (Exception e) {
			Log.i(TAG, e.getMessage() );
		}
		
	}
	
	public void stopLocationUpdates(){
		LocationServices.FusedLocationApi.removeLocationUpdates( mGoogleApiClient, this );
	}
	
	/**
	 * Call only after disconnect, because every method here dereferences the fields cleared below.
	 */
	public void dispose(){
		mContext = null;
		mGoogleApiClient = null;
		mLocationCallback = null;
		mLocationRequest = null;
		mLastLocation = null;
	}
	
	@Override
	public void onLocationChanged(Location location) {
		if( mLocationCallback != null ){
			mLocationCallback.handleNewLocation( location );
		}
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {

		// Starting a resolution needs an Activity. With a plain Context, or an error that has no
		// resolution, the failure is only logged.
		if (result.hasResolution() && mContext instanceof Activity) {

			try {

				result.startResolutionForResult( (Activity) mContext, CONNECTION_FAILURE_RESOLUTION_REQUEST );

			} catch (IntentSender.SendIntentException e) {

				e.printStackTrace();

			}
		} else {
			Log.i(TAG, "Location services connection failed with code " + result.getErrorCode());
		}
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		
		if ( ContextCompat.checkSelfPermission( mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ){
			mLastLocation = LocationServices.FusedLocationApi.getLastLocation( mGoogleApiClient );
		}
		
		// Runs even when permission is missing, since startLocationUpdates does its own permission
		// check.
		startLocationUpdates();
	}

	@Override
	public void onConnectionSuspended(int cause) {
		
	}
	
	/**
	 * A fix more than a minute newer wins and one more than a minute older loses; otherwise a
	 * lower getAccuracy wins. Example: the current fix is at time 0 with accuracy 20 and the new
	 * one comes 30 s later with accuracy 50. timeDelta 30000 is inside the minute, and
	 * accuracyDelta 30 makes it less accurate but not by over 100, so it is accepted only if both
	 * came from the same provider.
	 */
	public boolean isBetterLocation( Location location, Location currentBestLocation ){
		
	    if (currentBestLocation == null) {
	        // A new location is always better than no location
	        return true;
	    }
	
	    // Check whether the new location fix is newer or older
	    long timeDelta = location.getTime() - currentBestLocation.getTime();
	    boolean isSignificantlyNewer = timeDelta > ONE_MINUTE;
	    boolean isSignificantlyOlder = timeDelta < -ONE_MINUTE;
	    boolean isNewer = timeDelta > 0;
	
	    // If it's been more than one minute since the current location, use the new location
	    // because the user has likely moved
	    if (isSignificantlyNewer) {
	        return true;
	    // If the new location is more than one minute older, it must be worse
	    } else if (isSignificantlyOlder) {
	        return false;
	    }
	
	    // Check whether the new location fix is more or less accurate
	    int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation.getAccuracy());
	    boolean isLessAccurate = accuracyDelta > 0;
	    boolean isMoreAccurate = accuracyDelta < 0;
	    boolean isSignificantlyLessAccurate = accuracyDelta > 100;
	
	    // Check if the old and new location are from the same provider
	    boolean isFromSameProvider = isSameProvider( location.getProvider(), currentBestLocation.getProvider() );
	
	    // Determine location quality using a combination of timeliness and accuracy
	    if (isMoreAccurate) {
	        return true;
	    } else if (isNewer && !isLessAccurate) {
	        return true;
	    } else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
	        return true;
	    }
	    return false;
	}
	
	/**
	 * Two null providers count as the same, so two fixes both lacking a provider are treated as
	 * same-provider.
	 */
	private boolean isSameProvider( String provider1, String provider2 ){
	    if (provider1 == null) {
	      return provider2 == null;
	    }
	    return provider1.equals( provider2 );
	}
	
	public interface LocationCallback{
		void handleNewLocation( Location location );
	}
}
