/*
 * Lets the user type, scan or pick a barcode, shows matching asset suggestions, and passes a
 * resolved result to the host activity through listener interfaces. onCreate reads the arguments
 * and the screen title. onCreateView reads the subsidiary id, then setupFragmentUI wires the views
 * and calls setupSearchResults. That query subscription refills compiledSearchResults each time
 * the assets table emits. onQueryTextChange filters those entries into
 * compiledSearchResultsFilter, which the adapter displays, while submissions, scanner results and
 * newline-terminated input go through getBarcodeSearchResult to look up the asset id before the
 * listener is called.
 */
package com.dravedex.smartasset.ui.barcode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;
import com.dravedex.smartasset.R;
import com.dravedex.smartasset.adapter.AssetSearchRecyclerViewAdapter;
import com.dravedex.smartasset.common.Constants;
import com.dravedex.smartasset.common.helper.PreferenceHelper;
import com.dravedex.smartasset.common.util.SystemUtils;
import com.dravedex.smartasset.database.model.Assets;
import com.dravedex.smartasset.ui.MainApplication;
import com.dravedex.smartasset.ui.asset.registration.RegistrationChildAssetInfoActivity;
import com.squareup.sqlbrite2.QueryObservable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment may implement the listener interfaces
 * below to handle interaction events.
 * Use the {@link BarcodeValidateFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class BarcodeValidateFragment extends Fragment
    implements SearchView.OnQueryTextListener  {

    public static final String TAG = BarcodeValidateFragment.class.getSimpleName();
    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    public static String ARG_ZONEID = "ZoneId";
    public static String ARG_ISCHILDASSET = "IsChildAsset";

    private View mView;
    private ImageButton btnBarcodeScan;
    private CompositeDisposable mDisposable;
    private SearchView mSearchViewBarCode;
    private SwitchCompat mSwitchTaggingNotes;
    private Context mContext;

    private RecyclerView recyclerView;
    private AssetSearchRecyclerViewAdapter mSearchRecyclerViewAdapter;

    /**
     * Mirrors the tagging-notes switch. When true, suggestions are hidden and an empty submit
     * sends "No Label".
     */
    private boolean mIsNoteChecked = false;
    /**
     * Set to true only when the query text arrived containing a newline, and passed to the
     * listener with each result.
     */
    private boolean mIsScanned = false;
    /**
     * Compared against string resources to choose menu item visibility, which pending listener
     * fires, and whether the notes switch is shown.
     */
    private String mTitle = "";
    /**
     * Every suggestion entry for the subsidiary's assets, with up to three per asset row (code,
     * description, serial number).
     */
    private ArrayList<BarcodeSearchResult> compiledSearchResults = new ArrayList<>();
    /**
     * The same list instance is handed to the adapter in setupFragmentUI, so it is cleared and
     * refilled in place rather than reassigned.
     */
    private ArrayList<BarcodeSearchResult> compiledSearchResultsFilter = new ArrayList<>();
    /**
     * Stays 0 when newInstance received a null zone id, because the key is then absent and getInt
     * falls back to 0.
     */
    private int mZoneId = 0;
    private Boolean mIsChildAsset = false;
    /**
     * Read from user preferences in onCreateView and used to scope both asset queries.
     */
    private long mSubsidiaryId = 0;
    AtomicBoolean isSearching = new AtomicBoolean();

    private OnBarcodeValidated mListener;
    private OnPendingRegistrationSelected mPendingRegistrationListener;
    private OnPendingAuditSelected mPendingAuditListener;

    public BarcodeValidateFragment() {
        // Required empty public constructor
        isSearching.set(false);
    }

    public static BarcodeValidateFragment newInstance(Integer zoneId, Boolean isChildAsset) {
        BarcodeValidateFragment fragment = new BarcodeValidateFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_ISCHILDASSET, isChildAsset);
        // A null zone id leaves the key out of the bundle entirely.
        if (zoneId != null) {
            args.putInt(ARG_ZONEID, zoneId);
        }

        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        // The instance is retained across configuration changes, so fields such as the result
        // lists and title survive while the view is recreated.
        setRetainInstance(true);

        mContext = getContext();
        mIsChildAsset = getArguments().getBoolean(ARG_ISCHILDASSET);
        // Child mode uses a fixed title resource. Otherwise the activity's current title is
        // copied, and onCreateView writes it back to the activity.
        if (mIsChildAsset) {
            mTitle = getString(R.string.title_registration_child);
        } else {
            mTitle = String.valueOf(getActivity().getTitle());
        }

        if (getArguments() != null) {
            mZoneId = getArguments().getInt(ARG_ZONEID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_barcode_validate, container, false);
        // Because the instance is retained, onCreateView can run again for a new view.
        // Subscriptions bound to the old views are disposed before fresh ones are added.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        mDisposable = new CompositeDisposable();

        SharedPreferences sharedPreferences = PreferenceHelper.getSharedPreferences(mContext, getString(R.string.pref_name_user));
        // Must be read before setupFragmentUI, because setupSearchResults builds its query from
        // mSubsidiaryId.
        mSubsidiaryId = PreferenceHelper.getLong(R.string.pref_key_subsidiary_id, 0L, mContext, sharedPreferences);

        setupFragmentUI();

        mDisposable.add(RxView.clicks(btnBarcodeScan)
                .subscribe(o -> {
                    startBarcodeScannerActivity();
                }));

        getActivity().setTitle(mTitle);

        // On each switch change, the current query is re-run through onQueryTextChange so the
        // suggestion list is hidden or refiltered at once, then focus and the keyboard return to
        // the search field.
        mDisposable.add(RxCompoundButton.checkedChanges(mSwitchTaggingNotes)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(isChecked -> {
                            mIsNoteChecked = isChecked;
                            onQueryTextChange(String.valueOf(mSearchViewBarCode.getQuery()));
                            mSearchViewBarCode.requestFocus();
                            SystemUtils.showSoftKeyboardForced(getActivity());
                        })
        );

        return mView;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        // The pending item appears only on the registration screen, and the child-asset info item
        // only in child mode.
        boolean isRegistrationVisible = mTitle.equals(getString(R.string.title_registration));
        boolean isChildAssetVisible = mIsChildAsset;

        menu.findItem(R.id.toolbar_pending).setVisible(isRegistrationVisible);
        menu.findItem(R.id.toolbar_child_asset_info).setVisible(isChildAssetVisible);

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.toolbar_child_asset_info:
                Intent intent = new Intent(getActivity(), RegistrationChildAssetInfoActivity.class);
                startActivity(intent);
                return true;

            // Registration sends the zone id to its listener, audit calls the audit listener, and
            // any other title does nothing, though the item is still reported as handled.
            case R.id.toolbar_pending:
                if (mTitle.equals(getString(R.string.title_registration))) {
                    mPendingRegistrationListener.onPendingRegistrationSelectedFromBarcodeValidate(mZoneId);
                } else if (mTitle.equals(getString(R.string.title_audit))) {
                    mPendingAuditListener.onPendingAuditSelectedFromBarcodeValidate();
                }

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Resolves the text to an asset id, passes it with the current flags, then clears the field
     * without submitting again.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        // Hand the submitted barcode over to the listener
        mListener.onBarcodeValidated(getBarcodeSearchResult(query), mIsNoteChecked, mIsScanned, mIsChildAsset);
        mSearchViewBarCode.setQuery("", false);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // In notes mode, suggestions are hidden and no filtering happens.
        if (mIsNoteChecked) {
            recyclerView.setVisibility(View.GONE);
        } else {
            filter(newText);
            recyclerView.setVisibility(View.VISIBLE);
        }

        // Treats a newline in the text as a submission, as a scanner typing into the field would
        // produce. For example, "A123\n" sets mIsScanned to true and submits "A123" before the
        // flag is read by the listener.
        if (newText != null && (newText.contains("\n"))){
            mIsScanned = true;
            onQueryTextSubmit(newText.replace("\n",""));
        } else {
            mIsScanned = false;
        }
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each listener is assigned only if the host implements its interface, and otherwise stays
        // null.
        if (context instanceof OnBarcodeValidated) {
            mListener = (OnBarcodeValidated) context;
        }

        if (context instanceof OnPendingRegistrationSelected) {
            mPendingRegistrationListener = (OnPendingRegistrationSelected) context;
        }

        if (context instanceof OnPendingAuditSelected) {
            mPendingAuditListener = (OnPendingAuditSelected) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        mPendingRegistrationListener = null;
        mPendingAuditListener = null;
        // Ends every subscription added in onCreateView and setupSearchResults when the fragment
        // leaves its host.
        if (!mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    private void setupFragmentUI() {

        // Replaces the context captured in onCreate with the inflated view's context, which the
        // adapter and scanner intent then use.
        mContext = mView.getContext();

        mSwitchTaggingNotes = (SwitchCompat) mView.findViewById(R.id.switch_tagging_notes);
        mSearchViewBarCode = (SearchView) mView.findViewById(R.id.barcode_searchview);
        mSearchViewBarCode.setOnQueryTextListener(this);

        mSearchViewBarCode.setSubmitButtonEnabled(true);
        mSearchViewBarCode.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchViewBarCode.setFocusable(true);
        mSearchViewBarCode.setFocusableInTouchMode(true);
        mSearchViewBarCode.requestFocus();

        SystemUtils.showSoftKeyboardForced(getActivity());

        // Overrides the submit button's click handling. An empty query submits "No Label" only in
        // notes mode, any non-empty query submits its text, and an empty query outside notes mode
        // is ignored.
        ImageView submitButton = (ImageView) mSearchViewBarCode.findViewById(R.id.search_go_btn);
        submitButton.setOnClickListener(view -> {
            if (mIsNoteChecked && mSearchViewBarCode.getQuery().length() == 0) {
                onQueryTextSubmit("No Label");
            } else if (mSearchViewBarCode.getQuery().length() != 0) {
                onQueryTextSubmit(String.valueOf(mSearchViewBarCode.getQuery()));
            }
        });

        // set up recyclerView
        recyclerView = (RecyclerView) mView.findViewById(R.id.recycler_search_result);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter receives the filter list by reference, along with the listener assigned in
        // onAttach, which runs before onCreateView.
        mSearchRecyclerViewAdapter = new AssetSearchRecyclerViewAdapter(mContext, compiledSearchResultsFilter, mListener, mIsChildAsset);
        recyclerView.setAdapter(mSearchRecyclerViewAdapter);
        // Hidden until onQueryTextChange runs with notes mode off.
        recyclerView.setVisibility(View.GONE);

        // The notes switch is hidden on the check screen and in child mode, so the user cannot
        // turn on notes mode there.
        if (mTitle.equals(getString(R.string.title_check)) || mIsChildAsset) {
            mSwitchTaggingNotes.setVisibility(View.GONE);
        }

        btnBarcodeScan = (ImageButton) mView.findViewById(R.id.button_barcode_scan);
        // Called last because it needs mDisposable, mSubsidiaryId and the adapter already set up.
        setupSearchResults();
    }

    private void setupSearchResults() {
        // The query is tied to the "assets" table, so the subscription receives a new emission
        // whenever that table changes. Each emission is run on the main thread.
        QueryObservable queryAssets = MainApplication.briteDatabaseAsset
                .createQuery("assets", Assets.FACTORY.SelectAssetBySubsidiaryId(mSubsidiaryId).statement);
        mDisposable.add(queryAssets.observeOn(AndroidSchedulers.mainThread())
                .subscribe(query -> {
                    Cursor cursor = query.run();
                    // A null cursor leaves the previous entries untouched.
                    if (cursor == null) return;

                    compiledSearchResults.clear();

                    // Null columns are skipped, so a row with code "X1", no description and serial
                    // "S9" adds two entries. An empty cursor clears the list without notifying the
                    // adapter. The displayed filter list is not rebuilt here; it picks up new
                    // entries on the next filter call.
                    if (cursor.moveToFirst()) {
                        while (!cursor.isAfterLast()) {
                            String code = cursor.getString(cursor.getColumnIndex("code"));
                            String description = cursor.getString(cursor.getColumnIndex("description"));
                            String serialNum = cursor.getString(cursor.getColumnIndex("serial_number"));
                            int assetId = cursor.getInt(cursor.getColumnIndex("_id"));

                            if (code != null) {
                                BarcodeSearchResult barcodeSearchResult = new BarcodeSearchResult(code, "Barcode", assetId);
                                compiledSearchResults.add(barcodeSearchResult);
                            }

                            if (description != null) {
                                BarcodeSearchResult barcodeSearchResult = new BarcodeSearchResult(description, "Description", assetId);
                                compiledSearchResults.add(barcodeSearchResult);
                            }

                            if (serialNum != null) {
                                BarcodeSearchResult barcodeSearchResult = new BarcodeSearchResult(serialNum, "Serial Number", assetId);
                                compiledSearchResults.add(barcodeSearchResult);
                            }

                            cursor.moveToNext();
                        }

                        mSearchRecyclerViewAdapter.notifyDataSetChanged();
                    }

                    // The cursor is closed after each emission has been read.
                    if (!cursor.isClosed()) {
                        cursor.close();
                    }
                }));
    }

    private void startBarcodeScannerActivity() {
        // start BarcodeScanner Activity

        Intent barcodeScanIntent = new Intent(mContext, BarcodeScanActivity.class);
        // The result comes back in onActivityResult under this request code.
        startActivityForResult(barcodeScanIntent, Constants.BARCODE_ACTIVITY_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results for this request are used. The value is read from the "barcode"
        // extra and sent with the flags as they currently stand.
        if (requestCode == Constants.BARCODE_ACTIVITY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            String barcodeValue = data.getExtras().getString("barcode");
            mListener.onBarcodeValidated(getBarcodeSearchResult(barcodeValue), mIsNoteChecked, mIsScanned, mIsChildAsset);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Performs a case-insensitive substring match over all compiled entries. An empty search
     * yields an empty list rather than every entry.
     */
    public void filter(String search) {
        // Rebuild the filtered list from the compiled search results
        compiledSearchResultsFilter.clear();
        if (search.length() == 0) {
            compiledSearchResultsFilter.clear();
        } else {
            for (int i = 0; i < compiledSearchResults.size(); i++) {
                if (compiledSearchResults.get(i).searchResults.toLowerCase(Locale.getDefault()).contains(search.toLowerCase())) {
                    compiledSearchResultsFilter.add(compiledSearchResults.get(i));
                }
            }

            // Orders matches by type, then text, using BarcodeSearchResult.compareTo. For example,
            // a "Barcode" match sorts before a "Description" match, which sorts before a "Serial
            // Number" match.
            Collections.sort(compiledSearchResultsFilter);
        }
        mSearchRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Runs a synchronous lookup on the calling thread. The code is bound as a query argument,
     * while the numeric subsidiary id is concatenated into the SQL.
     */
    private BarcodeSearchResult getBarcodeSearchResult(String barcode) {
        String assetCode = barcode;
        int assetId = 0;

        String queryString = "SELECT _id"
                        + " FROM assets"
                        + " WHERE subsidiary_id = " + mSubsidiaryId
                        + " AND code = ?";

        Cursor cursor = MainApplication.briteDatabaseAsset.query(queryString, String.valueOf(assetCode));

        // If several rows match, the first one is used. If none match, assetId stays 0 while the
        // typed text is still returned.
        if (cursor.moveToFirst()) {
            assetId = cursor.getInt(cursor.getColumnIndex("_id"));
        }

        if (!cursor.isClosed()) {
            cursor.close();
        }

        // The type "result" marks a submitted value, as opposed to the suggestion types built in
        // setupSearchResults.
        BarcodeSearchResult barcodeSearchResult = new BarcodeSearchResult(assetCode, "result", assetId);

        return barcodeSearchResult;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The keyboard is shown on resume and hidden again in onPause.
        SystemUtils.showSoftKeyboard(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        SystemUtils.hideSoftKeyboard(getActivity());
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnBarcodeValidated {
        /**
         * Called for typed submissions, newline input and scanner results, each time with the
         * note, scanned and child-asset flags.
         */
        void onBarcodeValidated(BarcodeSearchResult assetBarcode, boolean isNoteChecked, boolean isScanned, boolean isChildAsset);
    }

    public interface OnPendingRegistrationSelected {
        void onPendingRegistrationSelectedFromBarcodeValidate(int zoneId);
    }

    public interface OnPendingAuditSelected {
        void onPendingAuditSelectedFromBarcodeValidate();
    }

    /**
     * One suggestion or submitted value: the matched text, the field it came from, and its asset
     * id, which is 0 when the lookup found nothing.
     */
    public class BarcodeSearchResult implements Comparable<BarcodeSearchResult>{
        public String searchResults;
        public String searchType;
        public int assetId;

        BarcodeSearchResult(String searchResults, String searchType, int assetId) {
            this.searchResults = searchResults;
            this.searchType = searchType;
            this.assetId = assetId;
        }

        @Override
        public int compareTo(BarcodeSearchResult barcodeSearchResult) {
            // String comparison is case-sensitive, so among entries of the same type, "B1" sorts
            // before "a1".
            int comparison = this.searchType.compareTo(barcodeSearchResult.searchType);
            if (comparison == 0) {
                comparison = this.searchResults.compareTo(barcodeSearchResult.searchResults);
            }
            return comparison;
        }
    }
}
