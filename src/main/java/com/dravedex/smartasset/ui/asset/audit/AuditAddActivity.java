/*
 * Drives one audit session through a single content frame: it reads the audit and zone ids from
 * the launching intent, shows the audited list as root, and swaps in the barcode, form, note and
 * pending screens as the fragment callbacks fire, each on the back stack. The barcode, asset id
 * and scan flag of the last validation survive recreation through the saved state. Saves arrive
 * over RxBusSaveData and steer the back handling, and leaving any screen other than a new audit
 * form sends an RxBus event so lists reload. All subscriptions live in one CompositeDisposable
 * that onDestroy disposes.
 */
package com.dravedex.smartasset.ui.asset.audit;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.dravedex.smartasset.R;
import com.dravedex.smartasset.common.helper.PreferenceHelper;
import com.dravedex.smartasset.common.util.SystemUtils;
import com.dravedex.smartasset.database.model.AssetAudits;
import com.dravedex.smartasset.database.model.AuditTaggingNotes;
import com.dravedex.smartasset.eventbus.RxBus;
import com.dravedex.smartasset.eventbus.RxBusSaveData;
import com.dravedex.smartasset.ui.MainApplication;
import com.dravedex.smartasset.ui.barcode.BarcodeValidateFragment;
import com.dravedex.smartasset.ui.barcode.NonSerializedAssetDialogFragment;
import com.dravedex.smartasset.ui.base.SAActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

/**
 * Hosts one open audit in frame_content. The root screen is the list of audited assets and notes;
 * from there it goes to the barcode step, then the audit form, a tagging note or the
 * non-serialized dialog, and to the pending counts per zone. Rows of the list open read-only.
 */
public class AuditAddActivity extends SAActivity implements
        AuditedAssetListFragment.OnAuditedAssetSelected,
        AuditedAssetListFragment.OnAuditAddClick,
        AuditedAssetListFragment.OnPendingAuditSelected,
        AuditedAssetListFragment.OnAuditTaggingNoteSelected,
        BarcodeValidateFragment.OnBarcodeValidated,
        BarcodeValidateFragment.OnPendingAuditSelected,
        AuditPendingActiveZoneFragment.OnPendingActiveZoneSelected {

    private static final String TAG = AuditAddActivity.class.getSimpleName();
    /**
     * Intent extra keys; AUDIT_ID is read with getLong, so a sender that puts another type gets 0,
     * while ZONE_ID may be a String or a number, see readZoneId.
     */
    public static final String AUDIT_ID = "AuditId";
    public static final String ZONE_ID = "ZoneId";

    private FrameLayout mFrameLayout;
    private CompositeDisposable mDisposable;

    /**
     * Stays 0 when the intent has no audit id; it scopes the list, the forms, the notes and the
     * non-serialized lookup.
     */
    private long mAuditId = 0L;
    private int mZoneId = 0;
    /**
     * The barcode, asset id and scan flag hold the result of the latest barcode validation;
     * onSaveInstanceState stores them and onCreate reads them back after recreation.
     */
    private String mBarcode = "";
    private int mAssetId = 0;
    private boolean mIsScanned = false;
    /**
     * Read once in onCreate from the user preferences; 0 when no subsidiary is stored.
     */
    private long mSubsidiaryId = 0L;
    /**
     * Written only when hasOpenNonSerializedAudit finds a row, and read right after that to build
     * the quantity dialog.
     */
    private long mNonSerializedAssetAuditId = 0L;

    /**
     * True during the two seconds after the first back press on a new audit form.
     */
    private boolean mDoubleBackPressed = false;
    /**
     * Set by a RxBusSaveData event and consumed by the next onBackPressed that reaches a new audit
     * form or any other screen.
     */
    private boolean mSavedData = false;

    /**
     * Keys for the instance state bundle; onSaveInstanceState and onCreate must use the same ones.
     */
    private String BARCODE_SAVED_KEY = "Barcode";
    private String ASSET_ID_SAVED_KEY = "AssetId";
    private String IS_SCANNED_SAVED_KEY = "IsScanned";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_audit);

        SharedPreferences userPreferences = PreferenceHelper.getSharedPreferences(this, getString(R.string.pref_name_user));
        // 0 when no subsidiary is stored, which then becomes the subsidiary_id bound in the lookup
        // query.
        mSubsidiaryId = PreferenceHelper.getLong(R.string.pref_key_subsidiary_id, 0L, this, userPreferences);

        // Created before the first subscription below, which is added to it right away.
        mDisposable = new CompositeDisposable();

        mFrameLayout = (FrameLayout) findViewById(R.id.frame_content);

        // A save from the audit form or a note marks the data as saved and goes back one step:
        // back then skips the exit warning and shows the success snackbar.
        mDisposable.add(RxBusSaveData.getInstance().getEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // observeOn puts this on the main thread, which onBackPressed needs because it
                    // commits fragment changes and shows snackbars.
                    mSavedData = true;
                    onBackPressed();
                }));

        Toolbar toolbar = (Toolbar) findViewById(R.id.layout_toolbar);
        setSupportActionBar(toolbar);
        // BarcodeValidateFragment takes its mode from this title.
        setTitle(getString(R.string.title_audit));

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // getIntent returns the same launch intent after recreation, so the ids are read back on
        // every creation.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getLong gives 0 when the key is missing.
            mAuditId = bundle.getLong(AUDIT_ID);
            // bundle.get returns the raw object so readZoneId can accept either a String or a
            // number.
            mZoneId = readZoneId(bundle.get(ZONE_ID));
        }

        // After recreation the framework restores the back stack; building the list again would
        // replace the restored screen, so only the validation fields are read back.
        if (savedInstanceState != null) {
            mBarcode = savedInstanceState.getString(BARCODE_SAVED_KEY);
            mAssetId = savedInstanceState.getInt(ASSET_ID_SAVED_KEY);
            mIsScanned = savedInstanceState.getBoolean(IS_SCANNED_SAVED_KEY);
        } else {
            setupAuditedAssetListFragment();
        }
    }

    /**
     * MainActivity passes the zone id as a String; a number is accepted too. Anything else is
     * zone 0, the unidentified zone.
     */
    private static int readZoneId(Object zoneExtra) {
        if (zoneExtra instanceof Number) {
            // Example: Integer 3 or Long 3L both give 3; intValue keeps only the low 32 bits of a
            // larger Long.
            return ((Number) zoneExtra).intValue();
        }

        if (zoneExtra instanceof String) {
            try {
                // Example: " 12 " trims to 12, while "abc" throws and falls through to zone 0.
                return Integer.parseInt(((String) zoneExtra).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        // A null extra or any other type fails both instanceof checks and ends here.
        return 0;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only these three values are saved; the ids come back from the intent and mSavedData and
        // mDoubleBackPressed start false again.
        outState.putString(BARCODE_SAVED_KEY, mBarcode);
        outState.putInt(ASSET_ID_SAVED_KEY, mAssetId);
        outState.putBoolean(IS_SCANNED_SAVED_KEY, mIsScanned);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The list of audited assets inflates the shared menu itself; every other audit screen
        // uses the one inflated here.
        if (!(getCurrentFragment() instanceof AuditedAssetListFragment)) {
            getMenuInflater().inflate(R.menu.toolbar_asset_add_activity, menu);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Read before any pop, so the checks below look at the screen being left.
        Fragment fragment = getCurrentFragment();

        // The keyboard is hidden first, on every path, so it does not stay open over the screen
        // shown next.
        SystemUtils.hideSoftKeyboard(this);

        // Only a new audit form guards against leaving; a read-only one backs out at once.
        if (fragment instanceof AuditAddFragment && isNewAuditForm(fragment)) {
            if (mSavedData) {
                // Back after a save: the flag is cleared so the snackbar shows once per save.
                mSavedData = false;
                showDataSaveSuccessful();
                super.onBackPressed();
                return;
            }

            // The first press warns; a second press within two seconds goes back.
            if (mDoubleBackPressed) {
                // Cleared so the next new form starts with a fresh warning.
                mDoubleBackPressed = false;
                super.onBackPressed();
                return;
            }

            // Trace: a press at 0 s sets the flag and warns; a press at 1.5 s finds it set and
            // leaves; a press at 2.5 s finds it reset to false by the delayed emission and warns
            // again.
            mDoubleBackPressed = true;
            showWindowExitWarning();

            // The delayed false is what closes the two-second window; its disposable joins
            // mDisposable so onDestroy stops any reset still pending.
            mDisposable.add(Observable.just(false)
                    .delay(2, TimeUnit.SECONDS)
                    .subscribe(i -> mDoubleBackPressed = i));
        } else {
            // A saved note shows its own message; the flag only has to be cleared.
            mSavedData = false;

            // AuditListFragment ignores the payload and only reloads, so any object works as the
            // signal here.
            RxBus.getInstance().send("");
            super.onBackPressed();
        }
    }

    private Fragment getCurrentFragment() {
        // Whatever fragment sits in frame_content now, or null before the first commit.
        return getSupportFragmentManager().findFragmentById(R.id.frame_content);
    }

    private static boolean isNewAuditForm(Fragment fragment) {
        Bundle args = fragment.getArguments();
        // Example: a form opened from a list row carries its row id, say 12, so this is false and
        // back leaves at once; one from the barcode step carries 0 and gets the warning, and so
        // does a form with no arguments.
        return args == null || args.getLong(AuditAddFragment.ARG_ASSETAUDITID) == 0L;
    }

    /**
     * The root screen, with no back entry: back from it finishes the activity.
     */
    private void setupAuditedAssetListFragment() {
        Fragment fragment = AuditedAssetListFragment.newInstance(mAuditId);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_content, fragment, AuditedAssetListFragment.TAG)
                .commit();
    }

    private void setupBarcodeValidateFragment() {
        // The barcode step reads its mode from the title when it is created.
        setTitle(getString(R.string.title_audit));

        // The intent's zone is passed so the barcode is checked in the same zone the
        // non-serialized lookup later filters on.
        Fragment fragment = BarcodeValidateFragment.newInstance(mZoneId, false);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_content, fragment, BarcodeValidateFragment.TAG)
                .addToBackStack(null)
                .commit();
    }

    /**
     * An assetAuditId of 0 is a new audit of the validated barcode; a positive one opens that
     * stored audit read-only.
     */
    private void setupAuditAddFragment(String barcode, long assetId, int zoneId, long assetAuditId, boolean isScanned) {
        // mAuditId ties every form to the open audit, whether it is new or opened from a row.
        Fragment fragment = AuditAddFragment.newInstance(barcode, assetId, zoneId, mAuditId, assetAuditId, isScanned);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_content, fragment, AuditAddFragment.TAG)
                .addToBackStack(null)
                .commit();
    }

    /**
     * A taggingNoteId of 0 writes a new note for the validated barcode; a positive one opens that
     * stored note read-only.
     */
    private void setupAuditNoteFragment(String barcode, boolean isScanned, long taggingNoteId) {
        Fragment fragment = AuditNoteFragment.newInstance(barcode, mAuditId, isScanned, taggingNoteId);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_content, fragment, AuditNoteFragment.TAG)
                .addToBackStack(null)
                .commit();
    }

    private void setupAuditPendingFragment(int zoneId) {
        // Reached with the intent's zone from the barcode step, or with a zone picked in
        // AuditPendingActiveZoneFragment.
        Fragment fragment = AuditPendingFragment.newInstance(zoneId);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_content, fragment, AuditPendingFragment.TAG)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onAuditAddClick() {
        setupBarcodeValidateFragment();
    }

    @Override
    public void onAuditedAssetSelected(AssetAudits assetAudit) {
        // Example: a row with zone_id null while the intent gave zone 4 opens with zone 4; a row
        // with zone 7 opens with 7.
        int zoneId = assetAudit.zone_id() != null ? assetAudit.zone_id().intValue() : mZoneId;

        // No asset id: the form's UDFs then keep the recorded values, not the asset's master ones.
        setupAuditAddFragment(assetAudit.code(), 0L, zoneId, assetAudit._id(), false);
    }

    @Override
    public void onAuditTaggingNoteSelected(AuditTaggingNotes auditTaggingNote) {
        // The row id is passed, so the note opens read-only; isScanned is false since no scan
        // happened for it.
        setupAuditNoteFragment(auditTaggingNote.code(), false, auditTaggingNote._id());
    }

    @Override
    public void onPendingAuditSelected() {
        // Shows the zone picker; its choice returns through onPendingActiveZoneSelected.
        Fragment fragment = AuditPendingActiveZoneFragment.newInstance();

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_content, fragment, AuditPendingActiveZoneFragment.TAG)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onPendingAuditSelectedFromBarcodeValidate() {
        setupAuditPendingFragment(mZoneId);
    }

    @Override
    public void onPendingActiveZoneSelected(int activeZoneId) {
        setupAuditPendingFragment(activeZoneId);
    }

    @Override
    public void onBarcodeValidated(BarcodeValidateFragment.BarcodeSearchResult result, boolean isTaggingNote,
                                   boolean isScanned, boolean isChildAsset) {
        // Kept in fields, not only passed on, so onSaveInstanceState can store them and
        // hasOpenNonSerializedAudit can read them.
        mBarcode = result.searchResults;
        mAssetId = result.assetId;
        mIsScanned = isScanned;

        SystemUtils.hideSoftKeyboard(this);

        // A tagging note is checked first, so the non-serialized lookup never runs for notes.
        if (isTaggingNote) {
            setupAuditNoteFragment(mBarcode, mIsScanned, 0L);
        } else if (hasOpenNonSerializedAudit()) {
            // A non-serialized asset already audited in this audit and zone gets more quantity
            // instead of a second line.
            NonSerializedAssetDialogFragment dialog = NonSerializedAssetDialogFragment
                    .newInstance(mNonSerializedAssetAuditId, mZoneId, "Audit");
            dialog.show(getSupportFragmentManager(), NonSerializedAssetDialogFragment.TAG);
        } else {
            // assetAuditId 0 makes this a new form, which therefore gets the exit warning on back.
            setupAuditAddFragment(mBarcode, mAssetId, mZoneId, 0L, mIsScanned);
        }
    }

    /**
     * Looks for a not yet uploaded, non-serialized audit line of this audit, zone and subsidiary,
     * by asset id when the asset is known, otherwise by code. Its id is kept for the dialog.
     */
    private boolean hasOpenNonSerializedAudit() {
        // Example: asset id 57 adds "AND asset_id = ?" bound to "57"; an unknown asset (0) with
        // barcode X adds "AND code = ?" bound to "X".
        String condition = mAssetId > 0 ? " AND asset_id = ?" : " AND code = ?";
        String value = mAssetId > 0 ? String.valueOf(mAssetId) : String.valueOf(mBarcode);

        String query = "SELECT _id"
                + " FROM asset_audits"
                + " WHERE is_uploaded = 0"
                + " AND serialized = 0"
                + " AND subsidiary_id = ?"
                + " AND audit_id = ?"
                + " AND zone_id = ?"
                + condition;

        boolean found = false;
        // The four ids and the filter value are bound to the placeholders in order, all as
        // strings.
        Cursor cursor = MainApplication.briteDatabaseAsset.query(query,
                String.valueOf(mSubsidiaryId), String.valueOf(mAuditId), String.valueOf(mZoneId), value);

        if (cursor != null) {
            // Only the first row is read; the query has no ORDER BY, so with several matches the
            // one SQLite returns first is used.
            if (cursor.moveToFirst()) {
                mNonSerializedAssetAuditId = cursor.getLong(0);
                found = true;
            }

            // Closed on both the found and not-found paths so the cursor never outlives this call.
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }

        return found;
    }

    private void showWindowExitWarning() {
        // Anchored on the activity's root view, so it shows whatever fragment is in the frame.
        Snackbar snackbar = Snackbar.make(findViewById(R.id.activity_asset_audit),
                getString(R.string.error_press_back_twice_exit), Snackbar.LENGTH_SHORT);

        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white));
        View snackbarView = snackbar.getView();
        // Red marks a warning here; showDataSaveSuccessful uses green for success.
        snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.redPrimary));

        // Dismissed after 2.5 seconds, a little after the two-second back window closes; observeOn
        // is needed because dismiss touches the view.
        mDisposable.add(Observable.just(true)
                .delay(2500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(i -> snackbar.dismiss()));

        snackbar.show();
    }

    private void showDataSaveSuccessful() {
        Snackbar snackbar = Snackbar.make(findViewById(R.id.activity_asset_audit),
                getString(R.string.data_save_successful), Snackbar.LENGTH_SHORT);

        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white));
        View snackbarView = snackbar.getView();
        // Green marks success; no timer is set, so LENGTH_SHORT alone decides how long it stays.
        snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.greenPrimary));

        snackbar.show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The focused view is read before the frame takes focus, so the keyboard follows the focus
        // from before the touch.
        View view = getCurrentFocus();

        // On each new touch the frame takes focus off any EditText, and the keyboard is hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mFrameLayout.setFocusable(true);
            mFrameLayout.setFocusableInTouchMode(true);
            mFrameLayout.requestFocus();

            SystemUtils.hideSoftKeyboard(this);
        }

        // Example: tapping while an EditText had focus shows the keyboard again after the hide
        // above; tapping while a button had focus forces it hidden.
        if (view instanceof EditText) {
            SystemUtils.showSoftKeyboard(this);
        } else {
            SystemUtils.hideSoftKeyboardForced(this);
        }

        // Always passed on, so the touched view still gets the event after the focus changes.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Also ends any pending back-window reset or snackbar dismissal, so none of them runs on a
        // destroyed activity.
        if (!mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
