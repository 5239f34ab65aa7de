/*
 * Runs a login form: it checks the typed username and password, then posts them with device,
 * network and GPS details to a login service through Retrofit and RxJava. Each user in the reply
 * is stored in the local "users" table, that user's image is fetched in the background, and the
 * host activity is told through OnFragmentInteractionListener. The host must implement that
 * interface, or attaching fails. The location provider is created in onCreate and connected only
 * between onResume and onPause; handleNewLocation keeps the latest fix in fields that attemptLogin
 * reads. Views and the click subscription are rebuilt in onCreateView.
 */
package com.dravedex.smartasset.ui.login;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.jakewharton.rxbinding2.view.RxView;
import com.dravedex.smartasset.R;
import com.dravedex.smartasset.common.helper.PreferenceHelper;
import com.dravedex.smartasset.common.provider.LocationProvider;
import com.dravedex.smartasset.common.util.DateUtils;
import com.dravedex.smartasset.common.util.FileUtils;
import com.dravedex.smartasset.common.util.RootUtils;
import com.dravedex.smartasset.common.util.SecurityUtils;
import com.dravedex.smartasset.common.util.SystemUtils;
import com.dravedex.smartasset.network.RetroFitClient;
import com.dravedex.smartasset.network.TokenHelper;
import com.dravedex.smartasset.network.model.DeviceModel;
import com.dravedex.smartasset.network.model.LoginModel;
import com.dravedex.smartasset.network.model.ResponseModel;
import com.dravedex.smartasset.network.model.UserModel;
import com.dravedex.smartasset.network.service.LoginService;
import com.dravedex.smartasset.ui.MainApplication;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import timber.log.Timber;

/**
 * A Fragment containing views for a login form.
 * Activities that present this fragment must implement the
 * {@link OnFragmentInteractionListener} interface to handle interaction events.
 */
public class LoginFragment extends Fragment implements LocationProvider.LocationCallback {

    public static final String TAG = LoginFragment.class.getSimpleName();
    /**
     * Bundle key that newInstance writes and onCreate reads into mIsPasswordChanged.
     */
    public static final String ARG_PASSWORDCHANGED = "PasswordChanged";

    /**
     * Holds the login-button click subscription; it is replaced in every onCreateView and disposed
     * in onDetach only when the fragment is really going away.
     */
    private CompositeDisposable mDisposable;

    private EditText mEditUsername;
    private EditText mEditPassword;
    private Button mLoginButton;

    private ProgressBar mProgressBar;

    private Context mContext;
    private View mView;

    /**
     * Boxed so that null can mean "no fix yet"; attemptLogin relies on both being null before it
     * falls back to the last known location.
     */
    private Double mGPSLat;
    private Double mGPSLong;

    /**
     * When true, the username is taken from preferences and locked, so only the password can be
     * typed.
     */
    private boolean mIsPasswordChanged = false;

    // Location
    private LocationProvider mLocationProvider;

    private OnFragmentInteractionListener mListener;

    /**
     * Required empty public constructor
     */
    public LoginFragment() {
    }

    /**
     * Static Fragment instance method to provide Fragment parameters
     *
     * @return A new instance of Fragment LoginFragment
     */
    public static LoginFragment newInstance(boolean isPasswordChanged) {
        // Arguments are attached before the fragment is added, so onCreate can read them back
        // through getArguments().
        Bundle args = new Bundle();
        LoginFragment fragment = new LoginFragment();
        args.putBoolean(ARG_PASSWORDCHANGED, isPasswordChanged);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The instance survives configuration changes, so the location provider and the GPS fields
        // are kept rather than rebuilt.
        setRetainInstance(true);

        mContext = getContext();

        /**
         * Initiate Location Provider
         */
        if (mLocationProvider == null) {
            // Created only once per instance; this fragment is passed as the LocationCallback, so
            // new fixes come back through handleNewLocation.
            mLocationProvider = new LocationProvider(mContext, LoginFragment.this, 2);
        }

        if (getArguments() != null) {
            mIsPasswordChanged = getArguments().getBoolean(ARG_PASSWORDCHANGED);
        }
    }

    /**
     * Connect the location provider while the fragment is resumed
     */
    @Override
    public void onResume() {
        super.onResume();
        mLocationProvider.connect();
    }

    /**
     * Disconnect the location provider when the fragment is paused
     */
    @Override
    public void onPause() {
        super.onPause();
        mLocationProvider.disconnect();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Build the view each time it is created
        mDisposable = new CompositeDisposable();

        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_login, container, false);

        // Looked up before the helpers run, because showErrorMessage hides this bar on every error
        // path.
        mProgressBar = mView.findViewById(R.id.progress_login);

        configureLoginButton();
        configureEditText();
        setVersionInfo();

        return mView;
    }

    /**
     * Successful Login
     */
    private void onSuccesfulLogin(UserModel model) {

        // The host is only notified once the row has been written; a failed insert shows an error
        // and skips the image download and the callback.
        if (saveUserData(model)) {

            // Download user image
            downloadUserImage(model.imagename, model.imageuniqueid);

            // mListener is null after onDetach, so a reply that arrives after detaching still
            // saves the user but notifies no one.
            if (mListener != null) {

                String fullName = model.firstname + " " + model.lastname;
                String username = model.username;
                String password = model.password;
                long systemUserId = Long.valueOf(model.systemuserid);

                // Send callback to activity
                mListener.onSuccessfulLogin(username, password, fullName, systemUserId, "");
            }
        } else {
            showErrorMessage(mContext.getString(R.string.error_saving_user_data));
        }
    }

    private boolean saveUserData(UserModel model) {

        // Insert NEW user credential into the database
        ContentValues values = new ContentValues();
        // Keys must match the column names of the "users" table; the model's field names differ
        // from them, e.g. firstname goes to first_name.
        values.put("user_id", model.userid);
        values.put("username", model.username);
        // Only a hash is kept here; nothing reads this column back as the password.
        values.put("password", model.password == null ? null : SecurityUtils.encryptPassword(model.password));
        values.put("system_user_id", model.systemuserid);
        values.put("subsidiary_id", model.subsidiaryid);
        values.put("email", model.email);
        values.put("phone", model.phone);
        values.put("first_name", model.firstname);
        values.put("last_name", model.lastname);
        values.put("active", model.active);
        values.put("company_id", model.companyid);
        values.put("company_code", model.companycode);
        values.put("company_name", model.companyname);
        values.put("company_logo", model.companylogo);
        values.put("image_name", model.imagename);
        values.put("image_unique_id", model.imageuniqueid);
        // Both tokens start out empty for every saved user.
        values.put("access_token", "");
        values.put("refresh_token", "");
        values.put("last_login_date", DateUtils.getDatabaseFormatDateTime());

        // CONFLICT_REPLACE removes any row that clashes on a unique key and inserts this one, so
        // logging in again as the same user overwrites that user's row.
        long insertedUser = MainApplication.briteDatabaseAsset.insert("users", values, SQLiteDatabase.CONFLICT_REPLACE);

        // The insert returns the new row id, or -1 when it fails, so any positive value counts as
        // saved.
        return insertedUser > 0;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast while attaching, so the host activity must implement the interface for the
        // fragment to be used at all.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;

        // Dispose Disposables
        if (getActivity().isFinishing() || isRemoving()) {
            if (!mDisposable.isDisposed()) {
                mDisposable.dispose();
            }
        }
    }


    /**
     * Button login to start the login process
     */
    private void configureLoginButton() {

        // Get Button view
        mLoginButton = mView.findViewById(R.id.button_login);

        // Set onClickEvent on Button
        mDisposable.add(RxView.clicks(mLoginButton).subscribe(
                click -> {

                    // Hide error message if exists
                    hideErrorMessage();

                    // Change button state
                    mLoginButton.setEnabled(false);

                    // Start Login process
                    startLogin();
                }
        ));
    }

    /**
     * EditText username and password
     */
    private void configureEditText() {

        // Get EditText view
        mEditUsername = mView.findViewById(R.id.edit_username);
        mEditPassword = mView.findViewById(R.id.edit_password);

        // Set from the newInstance argument in onCreate, so it is known before the views exist.
        if (mIsPasswordChanged) {

            String dbName = getString(R.string.pref_name_user);
            SharedPreferences preferences = PreferenceHelper.getSharedPreferences(mContext, dbName);

            String valueUsername = PreferenceHelper.getString(R.string.pref_key_username, "", mContext, preferences);

            // Prefills the stored username and locks the field, then puts the cursor in the
            // password field.
            mEditUsername.setText(valueUsername);
            mEditUsername.setEnabled(false);
            mEditPassword.requestFocus();
        }

        mEditUsername.setOnEditorActionListener(usernameListener());
        mEditPassword.setOnEditorActionListener(passwordListener());
    }

    private void startLogin() {

        // Hide keyboard first
        SystemUtils.hideSoftKeyboard(getActivity());

        // Get Text from EditText username and password
        String username = mEditUsername.getText().toString();
        String password = mEditPassword.getText().toString();

        // Validate if username and password are empty
        if (username.length() == 0) {
            showErrorMessage(getString(R.string.error_username_empty));
            mLoginButton.setEnabled(true);
        } else if (password.length() == 0) {
            showErrorMessage(getString(R.string.error_password_empty));
            mLoginButton.setEnabled(true);
        }
        // Validate internet connection
        else if (!SystemUtils.isConnectedInternet(mContext)) {
            showErrorMessage(getString(R.string.warning_internet_access_not_connected));
            mLoginButton.setEnabled(true);
        } else {

            // Start to attempt login
            attemptLogin(mContext, username, password);
        }
    }

    private void showErrorMessage(String errorMessage) {

        // Display error message
        TextView errorMessageView = mView.findViewById(R.id.text_error_message);
        // A scrolling movement method lets long server messages scroll inside the view rather than
        // being cut off.
        errorMessageView.setMovementMethod(new ScrollingMovementMethod());
        errorMessageView.setText(errorMessage);
        errorMessageView.setVisibility(View.VISIBLE);

        // Every error path goes through here, so the spinner always stops and the button becomes
        // usable again.
        mProgressBar.setVisibility(View.GONE);
        mLoginButton.setEnabled(true);
    }

    private void hideErrorMessage() {

        TextView errorMessageView = mView.findViewById(R.id.text_error_message);
        errorMessageView.setVisibility(View.GONE);
    }

    /**
     * Keypad editor actionId = Go for username EditText to navigate user to Password EditText
     */
    private TextView.OnEditorActionListener usernameListener() {

        return (v, actionId, event) -> {

            // Returning true consumes the Go action; any other action returns false and falls back
            // to the keyboard's default handling.
            if (actionId == EditorInfo.IME_ACTION_GO) {

                mEditPassword.requestFocus();
                return true;
            }
            return false;
        };
    }

    /**
     * Keypad actionId = Done for password EditText to start Login process
     */
    private TextView.OnEditorActionListener passwordListener() {

        return (v, actionId, event) -> {

            if (actionId == EditorInfo.IME_ACTION_DONE) {

                // use this button only as "Click" event
                mLoginButton.performClick();
                return true;
            }
            return false;
        };
    }

    //================ START RetroFit and RxJava2 ===================//
    private void attemptLogin(Context context, String username, String password) {

        // Hide warning message
        hideErrorMessage();

        // Hide Soft Keyboard
        SystemUtils.hideSoftKeyboard(getActivity());

        // Enable progress bar
        mProgressBar.setVisibility(View.VISIBLE);

        final LoginModel loginModel = new LoginModel();
        loginModel.Username = username;
        loginModel.Password = password;
        // Both app values are fixed numbers sent as strings; they are not read from the build.
        loginModel.AppDBVersion = String.valueOf(4);
        loginModel.AppVersion = String.valueOf(21);
        loginModel.DeviceUniqueId = SystemUtils.getDeviceIMEI(context);
        loginModel.PhoneNumber = SystemUtils.getDevicePhoneNumber(context);
        loginModel.SimCountry = SystemUtils.getDeviceSimCountry(context);
        loginModel.MobileDate = DateUtils.getFormattedDateTime(DateUtils.getDateTimeNow(), "yyyy-MM-dd HH:mm:ss");
        loginModel.DeviceLanguage = SystemUtils.getDeviceLanguage();
        loginModel.NetworkProvider = SystemUtils.getDeviceSimProvider(context);
        loginModel.NetworkType = SystemUtils.getNetworkType(context);
        loginModel.NetworkAddress = SystemUtils.getNetworkAddress(context);
        // The nested device record repeats DeviceUniqueId and MobileDate, both built the same way
        // as the outer fields.
        loginModel.Device = getDeviceData(mContext);

        Location lastGPSLocation = mLocationProvider.requestLastLocation();

        // Initialize GPS location if available
        if (mGPSLat == null && mGPSLong == null) {
            if (lastGPSLocation != null) {
                mGPSLat = lastGPSLocation.getLatitude();
                mGPSLong = lastGPSLocation.getLongitude();
            }
        }
        // Save GPS location to Login object model
        loginModel.GPSLatitude = String.valueOf(mGPSLat);
        loginModel.GPSLongitude = String.valueOf(mGPSLong);

        try {
            // Create RetroFit client
            Retrofit client = RetroFitClient.getClient(mContext);
            LoginService service = client.create(LoginService.class);

            // The access token from TokenHelper is sent as a Bearer header. The observer runs on
            // the main thread so it can touch the views directly.
            service.attemptLogin("Bearer " + TokenHelper.getAccessToken(getContext()), loginModel)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableObserver<Response<ResponseModel>>() {

                        @Override
                        public void onNext(@NonNull Response<ResponseModel> response) {
                            // Only 200, 201 and 202 count as success; every other status is
                            // handled as a server error message.
                            switch (response.code()) {
                                case HttpURLConnection.HTTP_OK:
                                case HttpURLConnection.HTTP_CREATED:
                                case HttpURLConnection.HTTP_ACCEPTED:

                                    try {
                                        ResponseModel responseModel = response.body();

                                        // Expects the body's data object to hold a "users" array.
                                        // A missing body, a missing array or a parse failure
                                        // throws and is shown by the catch below.
                                        JsonArray userData = responseModel.data.getAsJsonArray("users");
                                        for (JsonElement value : userData) {
                                            UserModel user = LoganSquare.parse(value.toString(), UserModel.class);
                                            // Called once for each element, so a reply with two
                                            // users saves both and notifies the host twice.
                                            onSuccesfulLogin(user);
                                            mLoginButton.setEnabled(true);
                                        }
                                    } catch (Exception e) {
                                        Timber.e(e, e.getMessage());
                                        showErrorMessage(e.getMessage());
                                    }
                                    break;
                                default:

                                    try {
                                        // The error body must be JSON with a "message" string. For
                                        // example, {"message":"Invalid password"} shows exactly
                                        // that text, while a non-JSON body shows the parser's
                                        // exception message.
                                        String errorResponse = response.errorBody().string();
                                        JSONObject errorObject = new JSONObject(errorResponse);
                                        String errorMessage = errorObject.getString("message");
                                        showErrorMessage(errorMessage);
                                        mLoginButton.setEnabled(true);
                                        Timber.e(errorResponse);
                                    } catch (Exception e) {
                                        Timber.e(e, e.getMessage());
                                        showErrorMessage(e.getMessage());
                                    }
                                    break;
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // showErrorMessage also hides the progress bar; onComplete does not
                            // run after an error.
                            showErrorMessage(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                            // Clears the spinner after a normal end of the stream, then releases
                            // this observer.
                            mProgressBar.setVisibility(View.GONE);
                            dispose();
                        }
                    });
        } catch (Exception e) {
            // Catches failures while building the client or subscribing, before any reply exists.
            Timber.e(e, e.getMessage());
            showErrorMessage(e.getMessage());
        }
    }

    /**
     * Gathers hardware and OS facts, plus whether the device is rooted, for the login request.
     * MobileDate uses the same pattern as the outer model.
     */
    private DeviceModel getDeviceData(Context context) {

        DeviceModel device = new DeviceModel();
        device.DeviceUniqueId = SystemUtils.getDeviceIMEI(context);
        device.Name = SystemUtils.getDeviceName();
        device.Brand = SystemUtils.getDeviceBrand();
        device.Manufacturer = SystemUtils.getDeviceManufacturer();
        device.WLANMAC = SystemUtils.getWLANMACAddress(context);
        device.BluetoothMAC = SystemUtils.getBluetoothMACAddress(context);
        device.OSVersion = SystemUtils.getAndroidOSVersion();
        device.Processor = SystemUtils.getProcessorInfo();
        device.Type = SystemUtils.getDeviceType(context);
        device.Locale = SystemUtils.getDeviceLanguage();
        device.Rooted = RootUtils.isDeviceRooted();
        device.TotalRAM = SystemUtils.getTotalRAMSize();
        device.TotalStorage = SystemUtils.getTotalInternalStorageSize(context);
        device.MobileDate = DateUtils.getFormattedDateTime(DateUtils.getDateTimeNow(), "yyyy-MM-dd HH:mm:ss");

        return device;
    }

    // Download User's image
    private void downloadUserImage(String imageName, String imageUID) {

        // Local and remote name are the unique id and the image name joined by "_". For example,
        // id "abc" and name "me.jpg" give "abc_me.jpg".
        final String imageFileName = imageUID + "_" + imageName;
        final LoginService service = RetroFitClient.getClient(mContext).create(LoginService.class);
        // The header is built here, on the calling thread, before work moves to the io scheduler.
        final String authToken = "Bearer " + TokenHelper.getAccessToken(getContext());

        Observable.just(imageFileName)
                // Always run on background thread
                .subscribeOn(Schedulers.io())
                .subscribe(new DisposableObserver<String>() {

                    @Override
                    public void onComplete() {
                        dispose();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, e.getMessage());
                    }

                    @Override
                    public void onNext(final String value) {

                        Call<ResponseBody> download = service.downloadUserImage(authToken, value);

                        final File pathFolder = new File(FileUtils.getExternalFilesDirectory(mContext), "USERS");
                        final File pathFile = new File(pathFolder, value);

                        // The name comes from the server. A name such as "../x" resolves outside
                        // USERS, so it is logged and nothing is downloaded or deleted.
                        if (!isInsideFolder(pathFolder, pathFile)) {
                            Timber.e("Invalid image file name: %s", value);
                            return;
                        }

                        if (!pathFolder.exists()) pathFolder.mkdirs();

                        // enqueue runs the request asynchronously, and Retrofit delivers the
                        // callback on its own callback executor.
                        download.enqueue(new Callback<ResponseBody>() {

                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                                // Status codes other than 200 and 404 leave any existing local
                                // file untouched.
                                switch (response.code()) {
                                    case HttpURLConnection.HTTP_OK:
                                        // Save the response bytes to the image file
                                        Observable.just(response.body())
                                                // Always run on background thread
                                                .subscribeOn(Schedulers.io())
                                                .subscribe(new DisposableObserver<ResponseBody>() {

                                                    @Override
                                                    public void onNext(ResponseBody responseBody) {
                                                        // Writing is moved to the io scheduler so streaming
                                                        // the body to disk stays off the callback thread.
                                                        new FileUtils().getFileFromStream(pathFile.getAbsolutePath(), responseBody);
                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {
                                                        Timber.e(e, e.getMessage());
                                                        // Deletes a partly written file so a broken image is
                                                        // not left behind.
                                                        pathFile.delete();
                                                    }

                                                    @Override
                                                    public void onComplete() {
                                                        dispose();
                                                    }
                                                });
                                        break;
                                    case HttpURLConnection.HTTP_NOT_FOUND:
                                        // If image is not found, delete it from local storage
                                        pathFile.delete();
                                        break;
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable e) {
                                Timber.e(e, e.getMessage());
                                // Network or request failure: any existing local copy is deleted.
                                pathFile.delete();
                            }
                        });
                    }
                });
    }
    //================ END RetroFit and RxJava2 ===================//

    private static boolean isInsideFolder(File folder, File file) {
        try {
            // Canonical paths resolve ".." and symbolic links. The trailing separator stops a
            // sibling such as "/files/USERS2/a" from matching the prefix "/files/USERS".
            String folderPath = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(folderPath);
        } catch (IOException e) {
            // If the path cannot be resolved, the file is treated as outside the folder, and the
            // caller skips it.
            return false;
        }
    }

    private void setVersionInfo() {

        TextView version = mView.findViewById(R.id.login_version_value);
        // A fixed label; it is not read from the package info.
        version.setText("v. 1.5.0");
    }

    @Override
    public void handleNewLocation(Location location) {

        // Get new GPS Location
        mGPSLat = location.getLatitude();
        mGPSLong = location.getLongitude();
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {

        /**
         * Called once for each user returned by a successful login, with the username, the
         * password from the server reply, "first last" as the name, and an empty token.
         */
        void onSuccessfulLogin(String email, String password, String name, long systemUserId, String token);
    }
}
