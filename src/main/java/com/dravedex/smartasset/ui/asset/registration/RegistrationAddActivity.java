/*
 * Runs a multi-step asset registration flow inside one frame by swapping fragments: a location
 * picker, then a barcode scan, then the registration form, with note, pending-zone and
 * pending-list screens as side branches. Callbacks from the hosted fragments store the zone,
 * barcode and asset id in fields, and later fragments receive them through their newInstance
 * arguments. Intent extras choose the first screen, and saved instance state restores the fields
 * after recreation. A save event from RxBusSaveData closes the form through onBackPressed. An
 * unsaved new registration needs two back presses within 2 seconds to leave.
 */
package com.dravedex.smartasset.ui.asset.registration;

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
import android.widget.Toast;

import com.dravedex.smartasset.R;
import com.dravedex.smartasset.common.helper.PreferenceHelper;
import com.dravedex.smartasset.common.util.SystemUtils;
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

public class RegistrationAddActivity extends SAActivity implements 	BarcodeValidateFragment.OnBarcodeValidated,
		BarcodeValidateFragment.OnPendingRegistrationSelected,
		RegistrationLocationFragment.OnLocationSelected,
		RegistrationPendingZoneFragment.OnPendingZoneSelected,
		RegistrationAddFragment.OnAddChildAssetSelected {
	
	private FrameLayout mFrameLayout;
	
	private static final String TAG = RegistrationAddActivity.class.getSimpleName();
	public static final String REGISTRATION_ID = "AssetRegistrationId";
	public static final String REGISTRATION_TAGGING_NOTE_ID = "RegistrationTaggingNoteId";

	private String mBarcode = "";
	private int mAssetId = 0;
	private long mRegistrationId = 0l;
	private long mTaggingNoteId = 0l;
	private int mZoneId = 0;
	private String mZoneName = "";
	private Fragment mFragment;
	/**
	 * Set by the first back press on an unsaved new form and reset to false by a 2 second timer,
	 * so only a second press inside that window leaves.
	 */
	private boolean mDoubleBackPressed = false;
	/**
	 * Set by the save event and consumed in onBackPressed, which then leaves without the warning
	 * and shows the success snackbar.
	 */
	private boolean mSavedData = false;
	private boolean mIsScanned = false;
	private CompositeDisposable mDisposable;
	
	// Holds the value of registration start: pending zones fragment
	private String mStartRegistrationPending = "";
	
	/**
	 * Read from user preferences in onCreate; it limits both SQL queries to the current
	 * subsidiary's rows.
	 */
	private long mSubsidiaryId = 0l;
	/**
	 * Filled as a side effect of isAssetSerialized and passed to the non-serialized asset dialog.
	 */
	private long mNonSerializedAssetRegId = 0l;
	
	/**
	 * Bundle keys used by onSaveInstanceState and onCreate to carry the flow's fields across
	 * recreation.
	 */
	private String BARCODE_SAVED_KEY = "Barcode";
	private String ASSET_ID_SAVED_KEY = "AssetId";
	private String ZONE_ID_SAVED_KEY = "ZoneId";
	private String ZONE_NAME_SAVED_KEY = "ZoneName";
	private String REGISTRATION_ID_SAVED_KEY = "RegistrationId";
	private String TAGGING_NOTE_ID_SAVED_KEY = "TaggingNoteId";
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_registration);

		SharedPreferences userPreferences = PreferenceHelper.getSharedPreferences(this, getString(R.string.pref_name_user));
		mSubsidiaryId = PreferenceHelper.getLong(R.string.pref_key_subsidiary_id, 0l, RegistrationAddActivity.this, userPreferences);

		mDisposable = new CompositeDisposable();
		
		mFrameLayout = (FrameLayout) findViewById(R.id.frame_content);
		
		// Receive onSaveData events
		mDisposable.add(RxBusSaveData.getInstance().getEvents()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(o -> {
					// Marking the data as saved before calling onBackPressed makes it skip the
					// exit warning and show the success message.
					mSavedData = true;
					
					onBackPressed();
				}));
		
        Toolbar toolbar = (Toolbar) findViewById(R.id.layout_toolbar);
        setSupportActionBar(toolbar);
        setTitle(getString(R.string.title_registration));
        
        // To enable up navigation
        ActionBar actionBar = getSupportActionBar();
		
		// Extras are present when an existing registration or tagging note is opened; getLong
		// yields 0 for a missing key, which the routing below treats as new.
		Bundle bundle = getIntent().getExtras();

		if (bundle != null) {
			mRegistrationId = bundle.getLong(RegistrationAddActivity.REGISTRATION_ID);
			mTaggingNoteId = bundle.getLong(RegistrationAddActivity.REGISTRATION_TAGGING_NOTE_ID);
		}

		mStartRegistrationPending = getIntent().getStringExtra(getString(R.string.registration_pending));

		if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        
        // Restore all saved variables
        if (savedInstanceState != null) {
			// No fragment is set up on this path because the fragment manager restores the
			// fragment that was showing.
			mBarcode = savedInstanceState.getString(BARCODE_SAVED_KEY);
			mAssetId = savedInstanceState.getInt(ASSET_ID_SAVED_KEY);
			mZoneId = savedInstanceState.getInt(ZONE_ID_SAVED_KEY);
			mZoneName = savedInstanceState.getString(ZONE_NAME_SAVED_KEY);
        	mRegistrationId = savedInstanceState.getLong(REGISTRATION_ID_SAVED_KEY);
			mTaggingNoteId = savedInstanceState.getLong(TAGGING_NOTE_ID_SAVED_KEY);
		} else {
			// Routing: a registration id opens the edit form, the "StartRegistrationPending" extra
			// opens pending zones, a tagging note id opens the note screen, and otherwise the
			// location picker starts a new registration.
			if(mRegistrationId == 0) {
				if (mStartRegistrationPending != null && mStartRegistrationPending.equals("StartRegistrationPending")) {
					setupRegistrationPendingZoneFragment();
				} else {
					if (mTaggingNoteId == 0) {
						setupLocationFragment();
					} else {
						setupRegistrationNoteFragment();
					}
				}
			} else {
				setupRegistrationAddFragment(false);
			}
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		
		// Save all variables
		savedInstanceState.putInt(ZONE_ID_SAVED_KEY, mZoneId);
		savedInstanceState.putInt(ASSET_ID_SAVED_KEY, mAssetId);
		savedInstanceState.putString(BARCODE_SAVED_KEY, mBarcode);
		savedInstanceState.putString(ZONE_NAME_SAVED_KEY, mZoneName);
		savedInstanceState.putLong(REGISTRATION_ID_SAVED_KEY, mRegistrationId);
		savedInstanceState.putLong(TAGGING_NOTE_ID_SAVED_KEY, mTaggingNoteId);
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu item) {
		this.getMenuInflater().inflate(R.menu.toolbar_asset_add_activity, item);

		// Call parent method
		return super.onPrepareOptionsMenu(item);
	}
	
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle the menu item
        switch (item.getItemId()) {
            case android.R.id.home:
                // Called when the up affordance/carat in Actionbar is pressed
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
	
	@Override
	public void onBackPressed() {
		// The add form is found by its tag; only while it is showing does the unsaved-data guard
		// apply.
		RegistrationAddFragment registrationAddFragment = (RegistrationAddFragment) getSupportFragmentManager().findFragmentByTag(RegistrationAddFragment.TAG);
		
		SystemUtils.hideSoftKeyboard(this);
		
		if(registrationAddFragment != null) {
			// If is data not saved and add new registration
			if(!mSavedData && mRegistrationId == 0l) {
				if(mDoubleBackPressed) {
		            super.onBackPressed();
		        }
		        
		        // Example: a press at 0 s warns, a press at 1.5 s leaves, but a press at 3 s warns
		        // again because the timer has already reset the flag.
		        mDoubleBackPressed = true; 
		        showWindowExitWarning();
		        
		        // Mechanism to override double click to finish activity
		        mDisposable.add(Observable.just(false)
						.delay(2, TimeUnit.SECONDS)
						.subscribe(i -> mDoubleBackPressed = i));
			} else {
				// The flag is cleared so the success snackbar is shown once per save.
				if(mSavedData) {
					mSavedData = false;
					showDataSaveSuccessful();
				}

				super.onBackPressed();
			}
		} else {
			// Every screen other than the add form posts an empty event on RxBus before going
			// back.
			RxBus.getInstance().send("");
			super.onBackPressed();
		}
	}
	
	private void setupRegistrationAddFragment(Boolean isChildAsset) {
		// A new registration is pushed on the back stack so back returns to the barcode scan; an
		// existing one replaces the root, so back leaves the activity.
		mFragment = RegistrationAddFragment.newInstance(mBarcode, mZoneId, mZoneName, mAssetId, mRegistrationId, mIsScanned, isChildAsset);
		
		if(mRegistrationId == 0l) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.frame_content, mFragment, RegistrationAddFragment.TAG)
					.addToBackStack(null)
					.commit();
		} else {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.frame_content, mFragment, RegistrationAddFragment.TAG)
					.commit();
		}
	}
	
	private void setupRegistrationNoteFragment() {
		// Same back-stack rule as the add form, keyed on the tagging note id.
		mFragment = RegistrationNoteFragment.newInstance(mBarcode, mZoneId, mIsScanned, mTaggingNoteId);
		
		if(mTaggingNoteId == 0l) {
			getSupportFragmentManager().beginTransaction()
			.replace(R.id.frame_content, mFragment, RegistrationNoteFragment.TAG)
			.addToBackStack(null)
			.commit();
		} else {
			getSupportFragmentManager().beginTransaction()
			.replace(R.id.frame_content, mFragment, RegistrationNoteFragment.TAG)
			.commit();
		}
	}

	private void setupRegistrationPendingZoneFragment() {
    	mFragment = RegistrationPendingZoneFragment.newInstance();
    	
    	getSupportFragmentManager().beginTransaction()
				.replace(R.id.frame_content, mFragment, RegistrationPendingZoneFragment.TAG)
				.commit();
    }
	
	@Override
	public void onBarcodeValidated(final BarcodeValidateFragment.BarcodeSearchResult result, boolean isTaggingNote, boolean mIsScanned, boolean isChildAsset) {
		// Stored so setupRegistrationAddFragment and setupRegistrationNoteFragment pass them to
		// the next screen.
		mBarcode = result.searchResults;
		mAssetId = result.assetId;
		this.mIsScanned = mIsScanned;

		if (isTaggingNote) {
			setupRegistrationNoteFragment();
		} else {
			// This check also fills mNonSerializedAssetRegId, which
			// setupNonSerializedDialogFragment reads.
			if (isAssetSerialized(mAssetId)) {

				if(mAssetId > 0) {
					// If no asset row matches, writtenOff stays "0" and registration proceeds; a
					// value of "1" blocks it with a toast, and any other value does nothing.
					String selectAssetQuery =
							"SELECT written_off"
									+ " FROM assets"
									+ " WHERE subsidiary_id = " + mSubsidiaryId
									+ " AND _id = '" + mAssetId + '\''
									+ " AND serialized = 1";
					Cursor cursor = MainApplication.briteDatabaseAsset.query(selectAssetQuery);
					String writtenOff = "0";
					if (cursor.moveToFirst()) {
						// Get asset detail from cursor
						writtenOff = cursor.getString(cursor.getColumnIndex("written_off"));
					}

					// Close cursor to avoid memory leak
					if(!cursor.isClosed()){
						cursor.close();
					}

					if (writtenOff.equals("0")){
						// proceed with registration
						setupRegistrationAddFragment(isChildAsset);
						SystemUtils.hideSoftKeyboard(this);
					} else if (writtenOff.equals("1")) {
						Toast.makeText(getApplicationContext(), R.string.asset_written_off, Toast.LENGTH_SHORT).show();
					}
				} else {
					// proceed with registration
					setupRegistrationAddFragment(isChildAsset);
					SystemUtils.hideSoftKeyboard(this);
				}
			} else {
				// A pending non-serialized registration is handled in a dialog instead of the
				// form.
				setupNonSerializedDialogFragment();
			}
		}
	}
	
	/**
	 * Looks for a registration in this subsidiary and zone that is not yet uploaded, matched by
	 * asset id when it is positive, otherwise by code equal to the barcode. The default of 2 means
	 * no matching row counts as serialized. Example: no row gives 2 and returns true, and a row
	 * with serialized 0 returns false.
	 */
	private boolean isAssetSerialized(int assetId) {
		boolean isSerialized = false;

		String conditionString = assetId > 0 ? " AND asset_id = " + assetId : " AND code = ?";
		// The asset-id branch puts the id into the SQL text, so it needs no bound arguments; the
		// code branch binds the barcode to its single placeholder.
		String[] conditionArgs = assetId > 0 ? new String[0] : new String[] { String.valueOf(mBarcode) };

		String selectSerializedQuery =
				"SELECT *"
				+ " FROM asset_registrations"
				+ " WHERE is_uploaded = 0"
				+ " AND subsidiary_id = " + mSubsidiaryId
				+ " AND zone_id = " + mZoneId
				+ conditionString;

		int serialized = 2;

		Cursor cursor = MainApplication.briteDatabaseAsset.query(selectSerializedQuery, conditionArgs);

		if (cursor != null && cursor.moveToFirst()) {
			serialized = cursor.getInt(cursor.getColumnIndex("serialized"));
			// If no row matches, the id from any earlier lookup is kept.
			mNonSerializedAssetRegId = cursor.getLong(cursor.getColumnIndex("_id"));
		}

		if(!cursor.isClosed()){
			cursor.close();
		}

		if(serialized != 0) {
			isSerialized = true;
		}

		return isSerialized;
	}

	private void setupNonSerializedDialogFragment() {
		NonSerializedAssetDialogFragment nonSerializedAssetDialogFragment = NonSerializedAssetDialogFragment.newInstance(mNonSerializedAssetRegId, mZoneId, "Registration");
		nonSerializedAssetDialogFragment.show(getSupportFragmentManager(), NonSerializedAssetDialogFragment.TAG);
	}
	
	@Override
	public void onPendingZoneSelected(int pendingId) {
		// Pushed on the back stack so back returns to the pending zones list.
		mFragment = RegistrationPendingListFragment.newInstance(pendingId);
		
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.frame_content, mFragment, RegistrationPendingListFragment.TAG)
				.addToBackStack(null)
				.commit();
	}
	
	@Override
	public void onPendingRegistrationSelectedFromBarcodeValidate(int pendingId) {
		// Same as onPendingZoneSelected, but reached from the barcode scan screen.
		mFragment = RegistrationPendingListFragment.newInstance(pendingId);

		getSupportFragmentManager().beginTransaction()
				.replace(R.id.frame_content, mFragment, RegistrationPendingListFragment.TAG)
				.addToBackStack(null)
				.commit();
	}
	
	@Override
	public void onLocationSelected(int zoneId, String zoneName) {
		// The zone is kept for the barcode scan, the serialized lookup and the add form.
		mZoneId = zoneId;
		mZoneName = zoneName;
		
		setupBarcodeScanFragment(false);
	}
	
	@Override
	public void onAddChildAssetSelected() {
		// A child asset reuses the barcode scan; the true flag flows through onBarcodeValidated
		// into the add form.
		setupBarcodeScanFragment(true);
	}
	
	private void setupBarcodeScanFragment(Boolean isChildAsset) {
		// Clearing the id makes the next add form a new registration, so it goes on the back stack
		// and the double-press guard applies.
		mRegistrationId = 0l;
		mFragment = BarcodeValidateFragment.newInstance(mZoneId, isChildAsset);
		
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.frame_content, mFragment, BarcodeValidateFragment.TAG)
				.addToBackStack(null)
				.commit();
	}

	private void setupLocationFragment() {
		// The root screen of a new registration, with no back-stack entry, so back from here
		// leaves the activity.
		mFragment = RegistrationLocationFragment.newInstance();
		
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.frame_content, mFragment, RegistrationLocationFragment.TAG)
				.commit();
	}

	private void showWindowExitWarning() {
		Snackbar snackbar = Snackbar.make(
				findViewById(R.id.activity_asset_registration), getString(R.string.error_press_back_twice_exit), Snackbar.LENGTH_SHORT);

		snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white));
		View snackbarView = snackbar.getView();
		snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.redPrimary));

		// The timer dismisses the snackbar after 2.5 s and is held in mDisposable so onDestroy
		// cancels it.
		mDisposable.add(Observable.just(true).delay(2500, TimeUnit.MILLISECONDS).subscribe(i -> snackbar.dismiss()));

		snackbar.show();
	}
	
	private void showDataSaveSuccessful() {
		Snackbar snackbar = Snackbar.make(
				findViewById(R.id.activity_asset_registration), getString(R.string.data_save_successful), Snackbar.LENGTH_SHORT);

		snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.white));
		View snackbarView = snackbar.getView();
		snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.greenPrimary));

		snackbar.show();
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Focus is read before the frame takes it, so the keyboard decision below uses the view
		// that was focused when the touch began.
		View view = getCurrentFocus();
		
		// Handle though event dispatcher, so that soft keyboard can be cancelled,
		// even when user click on toolbars, side nav, etc.
		if(ev.getAction() == MotionEvent.ACTION_DOWN) {
			// On each press the frame takes focus away from any text field and the keyboard is
			// hidden.
			mFrameLayout.setFocusable(true);
			mFrameLayout.setFocusableInTouchMode(true);
			mFrameLayout.requestFocus();
			
			SystemUtils.hideSoftKeyboard(this);
		}
		
		// This runs for every touch event, not only presses, and reopens the keyboard when a text
		// field had focus.
		if(view instanceof EditText) {
			SystemUtils.showSoftKeyboard(this);
		} else {
			SystemUtils.hideSoftKeyboardForced(this);
		}
		
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the save-event subscription and any pending back-press or snackbar timers.
		if(!mDisposable.isDisposed()) {
			mDisposable.dispose();
		}
	}
}
