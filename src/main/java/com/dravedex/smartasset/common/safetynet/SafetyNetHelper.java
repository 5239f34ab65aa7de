/*
 * Runs a SafetyNet attestation for the hosting activity and reports the outcome over
 * RxBusSafetyNet, either as an error message string or as a boolean root flag.
 * startSafetyNetChecking builds a nonce and asks SafetyNet to attest it. On success it hands the
 * signed JWS to verifyOnline, which posts it to the attestation verify endpoint through Retrofit.
 * Only when that endpoint reports a valid signature does decodeJWS read the payload, match its
 * nonce and package name, and derive the flag. mRequestNonce is shared between the first and last
 * steps, so a second call before the first finishes replaces the nonce the first answer is checked
 * against.
 */
package com.dravedex.smartasset.common.safetynet;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.util.Base64;
import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.Gson;
import com.dravedex.smartasset.R;
import com.dravedex.smartasset.eventbus.RxBusSafetyNet;
import com.dravedex.smartasset.network.model.SafetyNetJWSModel;
import com.dravedex.smartasset.network.model.SafetyNetRequestModel;
import com.dravedex.smartasset.network.model.SafetyNetResponseModel;
import com.dravedex.smartasset.network.service.SafetyNetService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SafetyNetHelper {

    public static final String TAG = SafetyNetHelper.class.getSimpleName();

    private static final String GOOGLE_API_VERIFY_URL = "https://www.googleapis.com/androidcheck/v1/attestations/";

    private Activity mActivity;
    /**
     * Nonce of the latest startSafetyNetChecking call; decodeJWS compares the attested payload's
     * nonce against its Base64 form.
     */
    private byte[] mRequestNonce;

    public SafetyNetHelper( Activity activity ){
        mActivity = activity;
    }

    public void startSafetyNetChecking( @NonNull String apiKey ){

        // The nonce is 24 random bytes followed by the bytes of the API key plus the current time
        // in milliseconds; for example, key "k" at time 1000 appends "k1000", giving 29 bytes.
        mRequestNonce = getRequestNonce( apiKey + System.currentTimeMillis() );

        // Both listeners are registered with mActivity, so the Tasks API removes them when the
        // activity stops and nothing is reported after that.
        SafetyNet.getClient( mActivity.getApplicationContext() )
            .attest( mRequestNonce, apiKey )
            .addOnSuccessListener( mActivity, new OnSuccessListener<SafetyNetApi.AttestationResponse>() {

                @Override
                public void onSuccess(SafetyNetApi.AttestationResponse response) {
                    verifyOnline( response.getJwsResult(), apiKey );
                }
            })
            .addOnFailureListener( mActivity, new OnFailureListener() {

                @Override
                public void onFailure(@NonNull Exception e) {

                    // An ApiException contributes its status code's constant name and its status
                    // message. Any other exception contributes only getMessage, which prints as
                    // "null" when absent.
                    if (e instanceof ApiException) {

                        // An error with the Google Play Services API contains some additional details.
                        ApiException apiException = (ApiException) e;
                        String errorMessage = mActivity.getApplicationContext().getString( R.string.error_safetynet_apiexception )
                                + " " + CommonStatusCodes.getStatusCodeString( apiException.getStatusCode() )
                                + ": " + apiException.getStatusMessage();

                        Log.d( TAG, errorMessage );
                        RxBusSafetyNet.getInstance().send( errorMessage );

                    } else {

                        // A different, unknown type of error occurred.
                        String errorMessage = mActivity.getApplicationContext().getString( R.string.error_safetynet ) + " " + e.getMessage();

                        Log.d( TAG, errorMessage );
                        RxBusSafetyNet.getInstance().send( errorMessage );
                    }
                }
            });
    }

    /**
     * Builds the nonce as a random prefix followed by data encoded in the platform default
     * charset. ByteArrayOutputStream does not fail on write, so the catch exists only for the
     * checked IOException declared by OutputStream.
     */
    private byte[] getRequestNonce( String data ) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] nonce = new byte[24];

        SecureRandom random = new SecureRandom();
        random.nextBytes( nonce );

        try {
            bytes.write( nonce );
            bytes.write( data.getBytes() );
        }catch( IOException e ){
            return null;
        }

        return bytes.toByteArray();
    }

    /**
     * Asks the verify endpoint whether the JWS signature is valid, sending apiKey with the
     * request. A new Retrofit instance is built on every call.
     */
    private void verifyOnline( @NonNull final String jws, @NonNull final String apiKey ) {

        // Create retrofit object
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl( GOOGLE_API_VERIFY_URL )
                .addConverterFactory( GsonConverterFactory.create() )
                .build();

        // Create service object
        SafetyNetService service = retrofit.create( SafetyNetService.class );

        // Create request payload
        SafetyNetRequestModel request = new SafetyNetRequestModel();
        request.setSignedAttestation( jws );

        // Call verification api
        service.getResult( request, apiKey )
                .enqueue(new Callback<SafetyNetResponseModel>() {

                    @Override
                    public void onResponse(@NonNull Call<SafetyNetResponseModel> call, @NonNull Response<SafetyNetResponseModel> result) {

                        SafetyNetResponseModel responseBody = result.body();
                        // A null body counts as an invalid signature; Retrofit delivers HTTP error
                        // statuses to onResponse with a null body rather than to onFailure.
                        boolean validSignature = responseBody != null && responseBody.isValidSignature();

                        if( validSignature ){
                            decodeJWS( jws );
                        }else{
                            // Cannot verify signature
                            String errorMessage = mActivity.getApplicationContext().getString( R.string.error_safetynet_signature_verification );
                            RxBusSafetyNet.getInstance().send( errorMessage );
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<SafetyNetResponseModel> call, @NonNull Throwable t) {
                        // Covers network and conversion failures, reusing the generic response
                        // error text with the throwable's localized message appended.
                        String errorMessage = mActivity.getApplicationContext().getString( R.string.error_safetynet_response )
                                + " " + t.getLocalizedMessage();
                        Log.d( TAG, errorMessage );
                        RxBusSafetyNet.getInstance().send( errorMessage );
                    }
                });
    }

    /**
     * Takes the second dot-separated segment of the JWS, the payload, decodes it from URL-safe
     * Base64 and parses it as JSON into SafetyNetJWSModel.
     */
    private void decodeJWS( String jws ){

        String[] parts = jws.split("[.]");
        String body = new String( Base64.decode( parts[1], Base64.URL_SAFE ), StandardCharsets.UTF_8 );

        // Decode body to SafetyNetJWSModel
        SafetyNetJWSModel model = new Gson().fromJson( body, SafetyNetJWSModel.class );

        // Only an answer to this request, for this app, counts. The nonce holds this request's
        // random bytes and time, so a statement from another device or session does not match.
        if( !Base64.encodeToString( mRequestNonce, Base64.NO_WRAP ).equals( model.getNonce() )
                || !mActivity.getPackageName().equals( model.getApkPackageName() ) ){
            // On a mismatch only an error string is sent, so subscribers get no root flag for this
            // attestation.
            RxBusSafetyNet.getInstance().send( mActivity.getApplicationContext().getString( R.string.error_safetynet_response ) );
            return;
        }

        // Rooted only when both basicIntegrity and ctsProfileMatch are false; for example,
        // basicIntegrity true with ctsProfileMatch false gives !true && !false, which is false.
        boolean isRooted = !model.isBasicIntegrity() && !model.isCtsProfileMatch();
        RxBusSafetyNet.getInstance().send( isRooted );
    }
}
