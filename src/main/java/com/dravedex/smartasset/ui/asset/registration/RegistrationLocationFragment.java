/*
 * A fragment where the user picks a site, then a location, then a zone from three auto-complete
 * drop-downs. Each list is filled by a live SQLBrite query filtered by the subsidiary id stored in
 * the user preferences. Picking a site loads its locations, picking a location loads its zones,
 * and emptying a field resets its selection and the lists below it. The next button checks that
 * all three are chosen and that the zone has no open audit, then hands the zone id and description
 * to the host through OnLocationSelected. Every subscription goes into one CompositeDisposable,
 * which lives as long as the retained instance.
 */
package com.dravedex.smartasset.ui.asset.registration;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.dravedex.smartasset.R;
import com.dravedex.smartasset.adapter.DropDownArrayAdapter;
import com.dravedex.smartasset.common.helper.PreferenceHelper;
import com.dravedex.smartasset.database.model.Locations;
import com.dravedex.smartasset.database.model.Sites;
import com.dravedex.smartasset.database.model.Zones;
import com.dravedex.smartasset.model.DropDownData;
import com.dravedex.smartasset.ui.MainApplication;
import com.squareup.sqlbrite2.QueryObservable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link RegistrationLocationFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class RegistrationLocationFragment extends Fragment {

    /**
     * Captured in onCreate and used for preferences, adapters, strings and toasts, so it is set
     * before onCreateView builds anything.
     */
    private Context                 mContext;

    private View                    mView;
    private AutoCompleteTextView    mDropDownSite;
    private AutoCompleteTextView    mDropDownLocation;
    private AutoCompleteTextView    mDropDownZone;

    private OnLocationSelected      mListener;
    private CompositeDisposable     mDisposable;
    /**
     * The live locations query for the current site; it is kept so that the next loadLocations
     * call can drop it from mDisposable before subscribing again.
     */
    private Disposable              mLocationQuery;
    /**
     * The live zones query for the current location, replaced on each loadZones call in the same
     * way as mLocationQuery.
     */
    private Disposable              mZoneQuery;

    private DropDownArrayAdapter    mSiteAdapter;
    private DropDownArrayAdapter    mLocationAdapter;
    private DropDownArrayAdapter    mZoneAdapter;

    /**
     * These lists are final because each adapter is built on the list object itself; callers clear
     * or fill them in place and then call notifyDataSetChanged.
     */
    private final ArrayList<DropDownData> mSiteList = new ArrayList<>();
    private final ArrayList<DropDownData> mLocationList = new ArrayList<>();
    private final ArrayList<DropDownData> mZoneList = new ArrayList<>();

    /**
     * Read from preferences in onCreateView with 0 as the default; every site, location and zone
     * query is filtered by this value.
     */
    private long    mSubsidiaryId = 0L;
    /**
     * 0 means nothing is selected; the next button and setDropDownMenuError both treat 0 as
     * missing, so real ids must be non-zero.
     */
    private int     mSelectedSiteId = 0;
    private int     mSelectedLocationId = 0;
    private int     mSelectedZoneId = 0;

    public final static String TAG = RegistrationLocationFragment.class.getSimpleName();

    public RegistrationLocationFragment() {
        // Required empty public constructor
    }

    /**
     * Puts an empty Bundle in place, so the fragment carries no arguments and reads its state from
     * preferences and the database.
     */
    public static RegistrationLocationFragment newInstance() {

        RegistrationLocationFragment fragment = new RegistrationLocationFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        setRetainInstance(true);            //Retain fragment state across configuration changes

        // getContext() is non-null here because onAttach has already run, so the view setup can
        // use mContext.
        mContext = this.getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment

        if (mView == null || (savedInstanceState == null && mZoneList.size() == 0)) {

            // Views, adapters and subscriptions are built when this instance holds no view, or
            // when there is no saved state and no zone has been loaded yet. Otherwise the existing
            // mView is returned unchanged, relying on the retained instance to keep its fields.
            mView = inflater.inflate(R.layout.fragment_registration_location, container, false);
            // One container holds the click, query and text subscriptions, so onDetach can dispose
            // them in a single call.
            mDisposable = new CompositeDisposable();

            SharedPreferences userPref = PreferenceHelper.getSharedPreferences(mContext, getString(R.string.pref_name_user));
            mSubsidiaryId = PreferenceHelper.getLong(R.string.pref_key_subsidiary_id, 0, mContext, userPref);

            // Must run before loadSites, because loading fills mSiteList and notifies
            // mSiteAdapter, both of which are bound here.
            setupFragmentUI();

            loadSites();

            FloatingActionButton fab_next = (FloatingActionButton) mView.findViewById(R.id.fab_next);
            // Each click re-checks all three selections, so a field that was cleared after being
            // chosen is flagged again.
            mDisposable.add(RxView.clicks(fab_next)
                    .subscribe(click -> {

                        TextInputLayout textInputSite = (TextInputLayout) mView.findViewById(R.id.text_input_layout_site);
                        TextInputLayout textInputLocation = (TextInputLayout) mView.findViewById(R.id.text_input_layout_location);
                        TextInputLayout textInputZone = (TextInputLayout) mView.findViewById(R.id.text_input_layout_zone);

                        // All three errors are set before the check, so every missing field is
                        // marked at once, not just the first one.
                        setDropDownMenuError(textInputSite, mSelectedSiteId);
                        setDropDownMenuError(textInputLocation, mSelectedLocationId);
                        setDropDownMenuError(textInputZone, mSelectedZoneId);

                        if (mSelectedZoneId != 0 && mSelectedLocationId != 0 && mSelectedSiteId != 0) {

                            // Runs a synchronous query on the main thread; when the zone has an
                            // open audit, only a toast is shown and the listener is not called.
                            if (isActiveAuditZone()) {

                                Toast.makeText(mContext, mContext.getString(R.string.error_active_audit_zone), Toast.LENGTH_SHORT).show();

                            } else {

                                // The description comes from the zone entry whose id matches; if
                                // no entry matches, the listener is not called.
                                if (mSelectedZoneId != 0)
                                    mZoneList.stream()
                                            .filter(zone -> zone.id == mSelectedZoneId)
                                            .findFirst()
                                            .ifPresent(zone -> mListener.onLocationSelected(mSelectedZoneId, zone.description));
                            }
                        }

                    }));

            // Choosing a site clears the zone selection right away; the old locations are cleared
            // when the new locations query emits and calls resetLocationList.
            mDropDownSite.setOnItemClickListener((adapterView, v, position, id) -> {

                if (mSiteList.size() <= 0)
                    return;

                // The item is taken from the adapter by the clicked position rather than from
                // mSiteList, so it matches the row the popup showed.
                DropDownData data = mSiteAdapter.getItem(position);
                if (data == null) return;

                // The field shows code and description through a format string; that text is not
                // empty, so the text watcher below does not reset the selection.
                mDropDownSite.setText(mContext.getString(R.string.drop_down_code_description, data.code, data.description));
                mSelectedSiteId = data.id;
                resetZoneList();
                loadLocations(data.id);
            });

            mDropDownLocation.setOnItemClickListener((adapterView, v, position, id) -> {

                if (mLocationList.size() <= 0)
                    return;

                DropDownData data = mLocationAdapter.getItem(position);
                if (data == null) return;

                mDropDownLocation.setText(mContext.getString(R.string.drop_down_code_description, data.code, data.description));
                mSelectedLocationId = data.id;
                // Zones are reset inside loadZones' subscriber, so an earlier zone choice is
                // cleared once the new query emits.
                loadZones(data.id);
            });

            mDropDownZone.setOnItemClickListener((adapterView, v, position, id) -> {

                if (mZoneList.size() <= 0)
                    return;

                DropDownData data = mZoneAdapter.getItem(position);
                if (data == null) return;

                mDropDownZone.setText(mContext.getString(R.string.drop_down_code_description, data.code, data.description));
                mSelectedZoneId = data.id;
            });

            //Check if the text field is empty and reset the drop down & data
            mDropDownSite.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                    // Only an empty field counts as clearing it; partly typed text leaves
                    // mSelectedSiteId unchanged. Clearing the site also empties the location
                    // field, which fires the location watcher and so resets the zones too.
                    if (editable.toString().isEmpty()) {

                        mSelectedSiteId = 0;
                        resetLocationList();
                    }
                }
            });


            mDropDownLocation.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                    // Clearing the location also clears the zones, so a zone can never stay chosen
                    // without its location.
                    if (editable.toString().isEmpty()) {

                        mSelectedLocationId = 0;
                        resetZoneList();
                    }
                }
            });


            mDropDownZone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                    // The zone is the last level, so only its own id is reset.
                    if (editable.toString().isEmpty())
                        mSelectedZoneId = 0;
                }
            });

            // Each field opens its suggestion list as soon as it gains focus, so the loaded items
            // can be browsed without typing.
            mDropDownSite.setOnFocusChangeListener((view, b) -> {
                if (b)
                    mDropDownSite.showDropDown();
            });

            mDropDownLocation.setOnFocusChangeListener((view, b) -> {
                if (b)
                    mDropDownLocation.showDropDown();
            });

            mDropDownZone.setOnFocusChangeListener((view, b) -> {
                if (b)
                    mDropDownZone.showDropDown();
            });
        }

        return mView;
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnLocationSelected; if it does not, the problem is only
        // logged and mListener stays null.
        if (context instanceof OnLocationSelected) {
            mListener = (OnLocationSelected) context;
        } else {
            Timber.e(context.toString()
                    + " must implement OnLocationSelected");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        mListener = null;

        // With setRetainInstance the fragment also detaches on configuration changes; the
        // subscriptions are kept then and disposed only when the activity finishes or the fragment
        // is removed.
        if (getActivity().isFinishing() || isRemoving()) {

            //Dispose all the subscriptions when the activity is finishing or the fragment is removed
            if (!mDisposable.isDisposed())
                mDisposable.dispose();
        }
    }

    /**
     * Binds each of the three fields to its adapter and to its shared list, and keeps the adapters
     * for later notifyDataSetChanged calls.
     */
    private void setupFragmentUI() {

        mDropDownSite = (AutoCompleteTextView) mView.findViewById(R.id.dropdown_site);
        mDropDownSite.setThreshold(0);
        mSiteAdapter = setDropDownItems(mDropDownSite, mSiteList);

        mDropDownLocation = (AutoCompleteTextView) mView.findViewById(R.id.dropdown_location);
        mDropDownLocation.setThreshold(0);
        mLocationAdapter = setDropDownItems(mDropDownLocation, mLocationList);

        mDropDownZone = (AutoCompleteTextView) mView.findViewById(R.id.dropdown_zone);
        mDropDownZone.setThreshold(0);
        mZoneAdapter = setDropDownItems(mDropDownZone, mZoneList);
    }

    /**
     * The adapter is built on the given list object itself, so later changes to that list appear
     * after notifyDataSetChanged.
     */
    private DropDownArrayAdapter setDropDownItems(AutoCompleteTextView dropDown, ArrayList<DropDownData> dropDownList) {

        DropDownArrayAdapter adapter = new DropDownArrayAdapter(mContext, R.layout.item_drop_down_menu, dropDownList);
        dropDown.setAdapter(adapter);

        return adapter;
    }

    private void loadSites() {

        // The query is tied to the "sites" table, so SQLBrite emits once on subscribe and again
        // whenever that table changes, and each emission rebuilds the list.
        QueryObservable observable = MainApplication.briteDatabaseAsset.createQuery("sites", Sites.FACTORY.SelectSiteBySubsidiaryId(mSubsidiaryId).statement);
        mDisposable.add(observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(query -> {

                    Cursor cursor = query.run();
                    if (cursor != null) {

                        // The list is emptied before it is refilled, so a re-emission replaces the
                        // sites instead of adding duplicates; this also clears the current site
                        // selection.
                        resetSiteList();
                        if (cursor.moveToFirst()) {

                            while (!cursor.isAfterLast()) {
                                String code = cursor.getString(cursor.getColumnIndex("code"));
                                String description = cursor.getString(cursor.getColumnIndex("description"));
                                int id = cursor.getInt(cursor.getColumnIndex("_id"));

                                DropDownData data = new DropDownData();
                                data.description = description;
                                data.code = code;
                                data.id = id;

                                mSiteList.add(data);
                                cursor.moveToNext();
                            }

                            mDisposable.add(RxTextView.textChangeEvents(mDropDownSite)
                                    .debounce(400, TimeUnit.MILLISECONDS)
                                    .subscribe(x -> {
                                    }));

                            mSiteAdapter.notifyDataSetChanged();
                        }

                        // Each emission runs its own cursor, which is closed here once its rows
                        // are copied into DropDownData objects.
                        if (!cursor.isClosed())
                            cursor.close();
                    }
                }));
    }

    private void loadLocations(Integer siteId) {

        QueryObservable observable = MainApplication.briteDatabaseAsset
                .createQuery("locations", Locations.FACTORY.SelectLocationBySubsidiaryId(mSubsidiaryId)
                .statement);

        // A positive siteId narrows the query to that site; null or 0 falls back to every location
        // of the subsidiary. For example, siteId 7 uses SelectLocationBySiteId(mSubsidiaryId, 7),
        // while 0 uses SelectLocationBySubsidiaryId.
        QueryObservable observable2 = siteId != null && siteId > 0
                ? MainApplication.briteDatabaseAsset
                    .createQuery(
                            "locations",
                            Locations.FACTORY
                                    .SelectLocationBySiteId(
                                            mSubsidiaryId,
                                            siteId.longValue())
                                    .statement)
                : observable;

        // Only the chosen site's query stays live, so an earlier site's cannot refill the list.
        if (mLocationQuery != null) mDisposable.remove(mLocationQuery);
        mLocationQuery = observable2
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(query -> {

                    Cursor cursor = query.run();
                    if (cursor != null) {

                        // Runs on every emission, so a change to the locations table clears the
                        // chosen location and reloads the list.
                        resetLocationList();
                        if (cursor.moveToFirst()) {

                            while (!cursor.isAfterLast()) {
                                String code = cursor.getString(cursor.getColumnIndex("code"));
                                String description = cursor.getString(cursor.getColumnIndex("description"));
                                int id = cursor.getInt(cursor.getColumnIndex("_id"));

                                DropDownData data = new DropDownData();
                                data.description = description;
                                data.code = code;
                                data.id = id;

                                mLocationList.add(data);
                                cursor.moveToNext();
                            }

                            mDisposable.add(RxTextView.textChangeEvents(mDropDownLocation)
                                    .debounce(400, TimeUnit.MILLISECONDS)
                                    .subscribe(x -> {
                                    }));

                            mLocationAdapter.notifyDataSetChanged();
                        }

                        if (!cursor.isClosed())
                            cursor.close();
                    }
                });
        // Also added to the container, so a query that is not replaced is still disposed along
        // with everything else.
        mDisposable.add(mLocationQuery);
    }

    private void loadZones(Integer locationId) {

        QueryObservable observable = MainApplication.briteDatabaseAsset
                .createQuery("zones", Zones.FACTORY.SelectZoneBySubsidiaryId(mSubsidiaryId)
                .statement);

        // Same choice as in loadLocations: a positive locationId selects that location's zones,
        // otherwise all zones of the subsidiary are used.
        QueryObservable observable2 = locationId != null && locationId > 0
                ? MainApplication.briteDatabaseAsset
                    .createQuery(
                            "zones",
                            Zones.FACTORY
                                    .SelectZonesByLocationId(
                                            mSubsidiaryId,
                                            locationId.longValue())
                                    .statement)
                : observable;

        // CompositeDisposable.remove also disposes the removed query, so only the newest
        // location's zones can fill mZoneList.
        if (mZoneQuery != null) mDisposable.remove(mZoneQuery);
        mZoneQuery = observable2
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(query -> {

                    // Unlike the other loaders, the zones are cleared before the cursor is
                    // checked, so even a null cursor leaves the list empty.
                    resetZoneList();
                    Cursor cursor = query.run();
                    if (cursor != null) {

                        if (cursor.moveToFirst()) {

                            while (!cursor.isAfterLast()) {
                                String code = cursor.getString(cursor.getColumnIndex("code"));
                                String description = cursor.getString(cursor.getColumnIndex("description"));
                                int id = cursor.getInt(cursor.getColumnIndex("_id"));

                                DropDownData data = new DropDownData();
                                data.description = description;
                                data.code = code;
                                data.id = id;

                                mZoneList.add(data);
                                cursor.moveToNext();
                            }

                            mDisposable.add(RxTextView.textChangeEvents(mDropDownZone)
                                    .debounce(400, TimeUnit.MILLISECONDS)
                                    .subscribe(x -> {
                                    }));

                            mZoneAdapter.notifyDataSetChanged();
                        }

                        if (!cursor.isClosed())
                            cursor.close();
                    }
                });
        mDisposable.add(mZoneQuery);
    }

    /**
     * Emptying the field text fires its watcher, which resets the zones as well; the id is cleared
     * both here and by the watcher.
     */
    private void resetLocationList() {

        mLocationList.clear();
        mSelectedLocationId = 0;

        mDropDownLocation.setText("");
        mLocationAdapter.notifyDataSetChanged();
    }

    /**
     * Called on every sites emission; emptying the site field fires its watcher, which goes on to
     * clear the locations.
     */
    private void resetSiteList() {

        mSiteList.clear();
        mSelectedSiteId = 0;

        mDropDownSite.setText("");
        mSiteAdapter.notifyDataSetChanged();
    }

    private void resetZoneList() {

        mZoneList.clear();
        mSelectedZoneId = 0;

        mDropDownZone.setText("");
        mZoneAdapter.notifyDataSetChanged();
    }

    /**
     * A selected id of 0 shows the required-selection error; any other id clears the error shown
     * earlier.
     */
    private void setDropDownMenuError(TextInputLayout dropDownLayout, int selectedItemId) {

        if (selectedItemId == 0)
            dropDownLayout.setError(mContext.getString(R.string.error_selection_required));
        else
            dropDownLayout.setError(null);
    }

    /**
     * Looks for any open audit on the selected zone, for example zone 12 gives "... WHERE zone_id
     * = 12 AND closed = 0", and returns true if at least one row comes back.
     */
    private boolean isActiveAuditZone() {

        String query = "SELECT * FROM audits WHERE zone_id = " + mSelectedZoneId + " AND closed = 0";
        Cursor cursor = MainApplication.briteDatabaseAsset.query(query);

        boolean result = (cursor.getCount() > 0);
        if (!cursor.isClosed()) cursor.close();

        return result;
    }

    /**
     * Implemented by the host activity, which receives the chosen zone's id and description when
     * the next button passes all checks.
     */
    public interface OnLocationSelected {

        void onLocationSelected(int zoneId, String zoneDescription);
    }
}
