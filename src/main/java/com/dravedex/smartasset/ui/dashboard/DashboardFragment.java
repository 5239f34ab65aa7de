/*
 * Shows per-subsidiary counts of open audits and of records still waiting for upload, plus the
 * time of the last synchronization, and starts a synchronization from the toolbar. Counts are read
 * once, when the view is first built, by building one SQL string per table and counting the cursor
 * rows. The sync date label is refreshed whenever any event arrives on the RxBus, by re-reading
 * the stored date. A sync request first needs a token from TokenHelper, which reports back through
 * the NetworkCallback methods here. Only on success are upload and download run.
 */
package com.dravedex.smartasset.ui.dashboard;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dravedex.smartasset.R;
import com.dravedex.smartasset.common.helper.NotificationHelper;
import com.dravedex.smartasset.common.helper.PreferenceHelper;
import com.dravedex.smartasset.common.util.DateUtils;
import com.dravedex.smartasset.common.util.SystemUtils;
import com.dravedex.smartasset.eventbus.RxBus;
import com.dravedex.smartasset.eventbus.RxBusSyncDownload;
import com.dravedex.smartasset.eventbus.RxBusSyncUpload;
import com.dravedex.smartasset.network.Synchronizer;
import com.dravedex.smartasset.network.TokenHelper;
import com.dravedex.smartasset.network.sync.DownloadSync;
import com.dravedex.smartasset.network.sync.UploadSync;
import com.dravedex.smartasset.ui.MainApplication;
import com.dravedex.smartasset.ui.login.LoginActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Objects;

/**
 * DashboardFragment Class
 *
 * User data processing
 *
 */

public class DashboardFragment extends Fragment implements TokenHelper.NetworkCallback {
    /**
     * Holds the RxBus subscription made in updateSyncDate. It is created together with the view
     * and disposed only in onDetach.
     */
    private CompositeDisposable mDisposable;
    private Context mContext;
    /**
     * Cached root view. Because the instance is retained, onCreateView returns this same view on
     * later calls instead of inflating again.
     */
    private View mView;
    private TextView mTextLastSyncDate;
    private TextView mTextActiveAudit;
    private TextView mTextCheckNotSync;
    private TextView mTextRegNotSync;
    private TextView mTextRegTaggingNoteNotSync;
    private TextView mTextAuditNotSync;
    private TextView mTextAuditTaggingNoteNotSync;
    /**
     * Subsidiary whose rows are counted. It is read from the user preferences, with 0 when the key
     * is absent, and is baked into every SQL string.
     */
    private long mSubsidiaryId;
    private String mLastSync;

    public DashboardFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of this fragment using
     * the provided parameters.
     *
     * @return DashboardFragment object
     */
    public static DashboardFragment newInstance() {
        DashboardFragment fragment = new DashboardFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeping the instance across configuration changes lets the cached mView and the live
        // subscription survive recreation of the activity.
        setRetainInstance(true);
        // Without this, onCreateOptionsMenu is never called and the synchronize action never
        // shows.
        setHasOptionsMenu(true);
        mContext = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Setup runs only on the first call. Repeating it would create a second
        // CompositeDisposable and a second RxBus subscription, and the first one would never be
        // disposed.
        if (mView == null) {
            mDisposable = new CompositeDisposable();
            mView = inflater.inflate(R.layout.fragment_dashboard, container, false);
            setupFragmentUI();
            SharedPreferences preferences = PreferenceHelper.getSharedPreferences(mContext,
                    getString(R.string.pref_name_user));
            // Must run before updateDashboard, because getSqlString reads mSubsidiaryId when it
            // builds each query.
            mSubsidiaryId = PreferenceHelper.getLong(R.string.pref_key_subsidiary_id, 0, mContext,
                    preferences);
            mLastSync = PreferenceHelper.getString(R.string.pref_key_latest_sync_date,
                    getString(R.string.no_synchronization), mContext, preferences);
            mLastSync = DateUtils.getFormattedDateTime(mLastSync, "yyyy-MM-dd HH:mm:ss");
            mTextLastSyncDate.setText(mLastSync);
            // Sets up later refreshes of the label. The setText just above covers the value stored
            // at creation time.
            updateSyncDate(mTextLastSyncDate);
            updateDashboard();
        }
        return mView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.toolbar_dashboard_activity, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.toolbar_synchronize:
                beginSynchronization();
                return true;
            default:
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Requires an internet connection and no synchronization already in progress. Only then is a
     * token requested, and the outcome comes back asynchronously through onSuccess, onError,
     * onInvalidPassword or onInvalidRefreshToken.
     */
    private void beginSynchronization() {
        if (SystemUtils.isConnectedInternet(mContext)) {
            if (!Synchronizer.with(mContext).isSynchronizing()) {
                TokenHelper tokenHelper = new TokenHelper(mContext, this);
                tokenHelper.obtainToken();
            } else {
                showSynchronizingWarning();
            }
        } else {
            showInternetAccessWarning();
        }
    }

    private void showSynchronizingWarning() {
        Snackbar snackbar = Snackbar.make(mView, getString(R.string.warning_synchronizing), Snackbar.LENGTH_SHORT);
        snackbar.setActionTextColor(ContextCompat.getColor(mContext, R.color.white));
        View sbView = snackbar.getView();
        sbView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.redPrimary));
        snackbar.show();
    }

    private void showInternetAccessWarning() {
        Snackbar snackbar = Snackbar.make(mView, getString(R.string.warning_internet_access_not_connected), Snackbar.LENGTH_SHORT);
        snackbar.setActionTextColor(ContextCompat.getColor(mContext, R.color.white));
        View sbView = snackbar.getView();
        sbView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.redPrimary));
        snackbar.show();
    }

    private void setupFragmentUI() {
        // Get view
        mTextLastSyncDate = (TextView) mView.findViewById(R.id.value_last_sync);
        mTextActiveAudit = (TextView) mView.findViewById(R.id.value_active_audit);
        mTextCheckNotSync = (TextView) mView.findViewById(R.id.value_check_not_sync);
        mTextRegNotSync = (TextView) mView.findViewById(R.id.value_registration_not_sync);
        mTextRegTaggingNoteNotSync = (TextView) mView.findViewById(R.id.value_registration_tagging_note_not_sync);
        mTextAuditNotSync = (TextView) mView.findViewById(R.id.value_audit_not_sync);
        mTextAuditTaggingNoteNotSync = (TextView) mView.findViewById(R.id.value_audit_tagging_note_not_sync);
    }

    private void updateSyncDate(TextView textView) {
        mDisposable.add(RxBus.getInstance().getEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // Events can arrive while the fragment is detached. getString and the
                    // preference lookup need an attached fragment, so those events are ignored.
                    if (isAdded()) {
                        SharedPreferences preferences = PreferenceHelper.getSharedPreferences(mContext,
                                getString(R.string.pref_name_user));
                        mLastSync = PreferenceHelper.getString(R.string.pref_key_latest_sync_date,
                                getString(R.string.no_synchronization), mContext, preferences);
                        mLastSync = DateUtils.getFormattedDateTime(mLastSync, "yyyy-MM-dd HH:mm:ss");
                        textView.setText(mLastSync);
                    }
                }));
    }

    private void updateDashboard() {
        // Condition 0 means open audits for the audits table and rows not yet uploaded for every
        // other table.
        String sqlActiveAudit = getSqlString("audits", 0);
        String sqlCheckedAsset = getSqlString("asset_checks", 0);
        String sqlRegisteredAsset = getSqlString("asset_registrations", 0);
        String sqlRegTaggingNote = getSqlString("registration_tagging_notes", 0);
        String sqlAssetAudit = getSqlString("asset_audits", 0);
        String sqlAudTaggingNote = getSqlString("audit_tagging_notes", 0);

        getCountCursor(sqlActiveAudit, mTextActiveAudit, true);
        getCountCursor(sqlCheckedAsset, mTextCheckNotSync, true);
        getCountCursor(sqlRegisteredAsset, mTextRegNotSync, true);
        getCountCursor(sqlRegTaggingNote, mTextRegTaggingNoteNotSync, true);
        getCountCursor(sqlAssetAudit, mTextAuditNotSync, true);
        getCountCursor(sqlAudTaggingNote, mTextAuditTaggingNoteNotSync, true);
    }

    /**
     * Chooses the filter column by table. For example, getSqlString("asset_checks", 0) with
     * mSubsidiaryId 7 gives "SELECT * FROM asset_checks WHERE is_uploaded = 0 AND subsidiary_id =
     * 7".
     */
    private String getSqlString(String tableName, int condition) {
        return tableName.equals("audits")
                ? "SELECT * FROM " + tableName + " WHERE closed = " + condition + " AND subsidiary_id = " + mSubsidiaryId
                : "SELECT * FROM " + tableName + " WHERE is_uploaded = " + condition + " AND subsidiary_id = " + mSubsidiaryId;
    }

    /**
     * Counts rows by selecting them all and reading the cursor size. A nonzero count is also
     * painted red when showHighlight is set, while an empty result shows "0" in the label's
     * existing colour.
     */
    private void getCountCursor(String sql, TextView textView, boolean showHighlight) {
        Cursor cursor = MainApplication.briteDatabaseAsset.query(sql);
        if (cursor.moveToFirst()) {
            textView.setText(String.valueOf(cursor.getCount()));
            if (showHighlight) {
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.red));
            }
        } else {
            textView.setText("0");
        }
        // The cursor is owned here and closed after the count is read, so no query leaves an open
        // cursor behind.
        if (!cursor.isClosed()) {
            cursor.close();
        }
    }

    @Override
    public void onSuccess() {
        // Called once a token has been obtained. It marks the synchronization as started, so later
        // presses of the button hit the warning branch in beginSynchronization.
        Synchronizer.with(mContext).onStart(20);
        UploadSync uploadSync = new UploadSync(mContext);
        uploadSync.uploadData();
        // After each call on the sync object, an empty-string event goes to the matching bus,
        // upload first and then download.
        RxBusSyncUpload.getInstance().send("");
        DownloadSync downloadSync = new DownloadSync(mContext);
        downloadSync.downloadData();
        RxBusSyncDownload.getInstance().send("");
    }

    @Override
    public void onError(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onInvalidPassword(String message) {
        // The notification opens the login screen. The flag set below makes LoginActivity start in
        // its password-changed logout mode.
        final Intent intent = new Intent(mContext, LoginActivity.class);
        final PendingIntent pendingIntent = PendingIntent.getActivity(
                mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        SharedPreferences preferences = PreferenceHelper.getSharedPreferences(mContext,
                getString(R.string.pref_name_user));
        PreferenceHelper.setBoolean(R.string.pref_key_is_password_changed,true, mContext, preferences);
        NotificationHelper helper = new NotificationHelper(mContext, getString(R.string.default_channel_id));
        helper.createNotification(getString(R.string.error_password_changed),
                getString(R.string.error_password_changed_message),
                R.drawable.icon_lock_black_24dp,
                pendingIntent);
        helper.sendNotification(101);
    }

    @Override
    public void onInvalidRefreshToken(String message) {
        // Falls back to the credentials that LoginActivity.onSuccessfulLogin stored and requests a
        // new access token with them. If either one is missing, which means an empty default, the
        // user only sees a toast.
        SharedPreferences preferences = PreferenceHelper.getSharedPreferences(mContext,
                getString(R.string.pref_name_user));
        String username = PreferenceHelper.getString(R.string.pref_key_username,
                "",
                mContext,
                preferences);
        String password = PreferenceHelper.getString(R.string.pref_key_password, ""
                , mContext
                , preferences);
        if (username.length() > 0 && password.length() > 0) {
            TokenHelper tokenHelper = new TokenHelper(mContext, this);
            tokenHelper.requestAccessToken(username, password);
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.error_unable_obtain_token), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Disposes only when the fragment is really going away. On a configuration change the
        // retained subscription is kept for reuse. requireNonNull throws if there is no activity
        // at this point.
        if (Objects.requireNonNull(getActivity()).isFinishing() || isRemoving()) {
            if (!mDisposable.isDisposed()) {
                mDisposable.dispose();
            }
        }
    }
}
