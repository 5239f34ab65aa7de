/*
 * Shows the maintenance assets scheduled on one date at a time, for the subsidiary id stored in
 * the user preferences. On first view creation it loads the distinct schedule dates from
 * time_tables and adds today if it is missing. It then shows today and subscribes a live query for
 * that date's rows. The previous and next buttons, and a date picker that allows only scheduled
 * dates, move to another date and resubscribe the query. The displayed date text is the only
 * record of the current date. Search text narrows a filtered copy of the rows that the adapter
 * shows, and a barcode scan result is matched against the shown rows.
 */
package com.dravedex.smartasset.ui.asset.maintenance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.jakewharton.rxbinding2.view.RxView;
import com.dravedex.smartasset.R;
import com.dravedex.smartasset.adapter.AssetMaintenanceRecycleViewAdapter;
import com.dravedex.smartasset.common.Constants;
import com.dravedex.smartasset.common.helper.PreferenceHelper;
import com.dravedex.smartasset.common.util.DateUtils;
import com.dravedex.smartasset.ui.MainApplication;
import com.dravedex.smartasset.ui.barcode.BarcodeScanActivity;
import com.squareup.sqlbrite2.QueryObservable;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/**
 * The fragment is its own search listener and date picker callback, so typing goes to
 * onQueryTextChange and a picked date goes to onDateSet.
 */
public class MaintenanceScheduleFragment extends Fragment implements SearchView.OnQueryTextListener, DatePickerDialog.OnDateSetListener {

    private static final String TAG = MaintenanceScheduleFragment.class.getSimpleName();
    /**
     * Holds the click subscriptions and the current schedule query. Once onDetach disposes it, the
     * next onCreateView rebuilds the whole view.
     */
    private CompositeDisposable mDisposable;
    /**
     * Kept so the previous date's query can be removed from mDisposable before a new date is
     * subscribed.
     */
    private Disposable mScheduleQuery;
    private Context mContext;
    private View mView;
    private TextView mMaintenanceScheduleDate, mTextEmptyState;
    private SearchView mSearchView;

    /**
     * Every row for the shown date. It is the source for filtering, for the empty state and for
     * barcode lookup.
     */
    private List<ScheduleAsset> mDataAdapterValues = new ArrayList<>();
    /**
     * This is the same list instance the adapter holds, so it is only cleared and refilled in
     * place and never reassigned.
     */
    private List<ScheduleAsset> mDataFilterValues = new ArrayList<>();
    private AssetMaintenanceRecycleViewAdapter mAdapter;

    /**
     * Dates are stored as yyyy-MM-dd strings, whose string order matches date order. Their indices
     * drive the previous and next buttons.
     */
    private List<String> mScheduleDates = new ArrayList<>();

    /**
     * Used in every query here. It stays 0 when the preference key is absent.
     */
    private long mSubsidiaryId = 0;

    public static MaintenanceScheduleFragment newInstance() {
        MaintenanceScheduleFragment fragment = new MaintenanceScheduleFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public MaintenanceScheduleFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Retain the instance across configuration changes
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Setup runs on first creation or when the earlier subscriptions were disposed in
        // onDetach; otherwise the previously built mView is returned as is.
        if (savedInstanceState == null || mDisposable == null || mDisposable.isDisposed()) {

            // Inflate the layout for this fragment
            mView = inflater.inflate(R.layout.fragment_maintenance_schedule, container, false);

            // Shared Preferences
            mContext = this.getContext();
            SharedPreferences preferences = PreferenceHelper.getSharedPreferences(mContext, getString(R.string.pref_name_user));
            mSubsidiaryId = PreferenceHelper.getLong(R.string.pref_key_subsidiary_id, 0, mContext, preferences);

            mDisposable = new CompositeDisposable();

            mMaintenanceScheduleDate = (TextView) mView.findViewById(R.id.textview_maintenanceschedule_date);
            AppCompatImageButton imageButtonPreviousDate = (AppCompatImageButton) mView.findViewById(R.id.imagebutton_maintenanceschedule_previousdate);
            AppCompatImageButton imageButtonNextDate = (AppCompatImageButton) mView.findViewById(R.id.imagebutton_maintenanceschedule_nextdate);
            AppCompatImageButton imageButtonBarcode = (AppCompatImageButton) mView.findViewById(R.id.imagebutton_maintenanceschedule_barcodescan);

            mSearchView = (SearchView) mView.findViewById(R.id.searchview_maintenanceschedule);
            mSearchView.setOnQueryTextListener(this);
            mSearchView.setSubmitButtonEnabled(true);
            mSearchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

            mTextEmptyState = (TextView) mView.findViewById(R.id.textview_maintenanceschedule_emptystate);

            RecyclerView mRecyclerView = (RecyclerView) mView.findViewById(R.id.recyclerview_maintenanceschedule);
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
            // The adapter is given the filtered list, so it only ever shows rows that match the
            // current search text.
            mAdapter = new AssetMaintenanceRecycleViewAdapter(mContext, mDataFilterValues);
            mRecyclerView.setAdapter(mAdapter);

            // Order matters here: the dates must be loaded before setTodayDate inserts and looks
            // up today, and the list query runs for today last.
            getScheduleDates();
            setTodayDate();
            updateScheduleAssetList(getTodayDate());

            // The index comes from converting the displayed text back to yyyy-MM-dd. At index 0
            // the previous index is -1 and the click does nothing. If the shown date is not in the
            // list, indexOf gives -1, so previous does nothing and next jumps to index 0.
            mDisposable.add(RxView.clicks(imageButtonPreviousDate).subscribe(aVoid -> {

                // The search is cleared first so the new date's rows are not hidden by old search
                // text.
                clearSearchView();
                int currentDateIndex = mScheduleDates.indexOf(getCurrentShowingDate());
                int previousDateIndex = currentDateIndex - 1;

                if (previousDateIndex >= 0) {
                    mMaintenanceScheduleDate.setText(getViewFormatDate(mScheduleDates.get(previousDateIndex)));
                    updateScheduleAssetList(mScheduleDates.get(previousDateIndex));
                }

            }));

            mDisposable.add(RxView.clicks(imageButtonNextDate).subscribe(aVoid -> {

                clearSearchView();
                int currentDateIndex = mScheduleDates.indexOf(getCurrentShowingDate());
                int nextDateIndex = currentDateIndex + 1;

                if (nextDateIndex < mScheduleDates.size()) {
                    mMaintenanceScheduleDate.setText(getViewFormatDate(mScheduleDates.get(nextDateIndex)));
                    updateScheduleAssetList(mScheduleDates.get(nextDateIndex));
                }

            }));

            mDisposable.add(RxView.clicks(mMaintenanceScheduleDate).subscribe(aVoid -> {

                // Builds the array passed to setSelectableDays so the picker offers only scheduled
                // dates. A date that fails to parse leaves its slot null.
                Calendar[] scheduleDates = new Calendar[mScheduleDates.size()];
                for (int i = 0; i < mScheduleDates.size(); i++) {
                    Calendar scheduleDate = Calendar.getInstance();
                    SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    try {
                        scheduleDate.setTime(dt.parse(mScheduleDates.get(i)));
                        scheduleDates[i] = scheduleDate;
                    } catch (Exception e) {
                        Timber.e(e.getMessage());
                    }
                }

                // The shown text is converted to yyyy-MM-dd and then sliced at fixed positions:
                // characters 0–3 are the year, 5–6 the month and 8–9 the day. The month has 1
                // subtracted because the picker counts months from zero, so "03" becomes 2.
                String currentShownDate = getDBFormatDate(mMaintenanceScheduleDate.getText().toString());
                int currentShownYear = Integer.valueOf(currentShownDate.substring(0, 4));
                int currentShownMonth = Integer.valueOf(currentShownDate.substring(5, 7)) - 1;
                int currentShownDay = Integer.valueOf(currentShownDate.substring(8, 10));

                DatePickerDialog dpd = new DatePickerDialog();
                // Passing this routes the chosen date to onDateSet.
                dpd.initialize(this, currentShownYear, currentShownMonth, currentShownDay);
                dpd.setSelectableDays(scheduleDates);
                dpd.show(getActivity().getFragmentManager(), "DatePickerDialog");
            }));

            // The scanned code comes back through onActivityResult.
            mDisposable.add(RxView.clicks(imageButtonBarcode).subscribe(aVoid -> {
                startBarcodeScannerActivity();
            }));
        }

        return mView;
    }

    /**
     * Ends the previous date's query. Each emission of the new one, on the main thread, replaces
     * both lists with the rows for the given yyyy-MM-dd date.
     */
    private void updateScheduleAssetList(String mModifiedDate) {

        // CompositeDisposable.remove also disposes, so the old date's query stops writing into the
        // shared lists.
        if (mScheduleQuery != null) mDisposable.remove(mScheduleQuery);

        // The LEFT JOIN keeps schedule rows that have no matching asset; their code and
        // description are null, which filter and onActivityResult both check for.
        String sql = "SELECT T.asset_id AS assetid, " +
                "T.schedule_id AS scheduleid, " +
                "A.code AS code, " +
                "A.description AS description " +
                "FROM time_tables T " +
                "LEFT JOIN assets A on A._id = T.asset_id " +
                "WHERE T.subsidiary_id = " + mSubsidiaryId + " AND T.date = '" + mModifiedDate + "'";

        // A sqlbrite createQuery re-emits whenever time_tables changes through briteDatabaseAsset,
        // so the list refreshes without a new subscription.
        QueryObservable query = MainApplication.briteDatabaseAsset.createQuery("time_tables", sql);
        mScheduleQuery = query.observeOn(AndroidSchedulers.mainThread()).subscribe(aQuery -> {
            Cursor cursor = aQuery.run();
            mDataAdapterValues.clear();
            mDataFilterValues.clear();
            if (cursor != null) {

                while (cursor.moveToNext()) {
                    ScheduleAsset asset = new ScheduleAsset();
                    int assetId = cursor.getInt(cursor.getColumnIndex("assetid"));
                    int scheduleId = cursor.getInt(cursor.getColumnIndex("scheduleid"));
                    String code = cursor.getString(cursor.getColumnIndex("code"));
                    String description = cursor.getString(cursor.getColumnIndex("description"));
                    asset.assetId = assetId;
                    asset.assetCode = code;
                    asset.assetDescription = description;
                    asset.scheduleId = scheduleId;
                    // The date comes from the method argument and is used later by
                    // onActivityResult to decide whether the asset is due today.
                    asset.date = mModifiedDate;
                    asset.status = true;
                    mDataAdapterValues.add(asset);
                }
            }
            if (!cursor.isClosed()) cursor.close();

            // On every emission the filtered list is rebuilt as a full copy, not re-filtered
            // against the current search text.
            mDataFilterValues.addAll(mDataAdapterValues);
            mAdapter.notifyDataSetChanged();
            // The empty state depends on the full list, so a search with no matches does not show
            // the empty text.
            setEmptyState();
        });
        mDisposable.add(mScheduleQuery);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting only consumes the event, since filtering already happens on each text change.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        filter(newText);
        return true;
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        clearSearchView();
        String m_year = String.valueOf(year);
        // The picker's month is zero-based, so 1 is added.
        String m_month = String.valueOf(monthOfYear + 1);
        String m_day = String.valueOf(dayOfMonth);

        // Single digits are padded to keep the yyyy-MM-dd form: month index 2 becomes "3" and then
        // "03", and day 12 stays "12".
        String modifiedDate = m_year + "-" + (m_month.length() == 1 ? ("0" + m_month) : m_month) + "-" + (m_day.length() == 1 ? ("0" + m_day) : m_day);
        mMaintenanceScheduleDate.setText(getViewFormatDate(modifiedDate));
        updateScheduleAssetList(modifiedDate);
    }

    private void getScheduleDates() {

        mScheduleDates.clear();

        // GROUP BY date returns one row per distinct schedule date.
        String sql = "SELECT date FROM time_tables WHERE subsidiary_id = " + mSubsidiaryId + " Group BY date";

        // BriteDatabase.query runs synchronously on the calling thread, unlike the observable
        // createQuery.
        Cursor cursor = MainApplication.briteDatabaseAsset.query(sql);

        if (cursor != null) {
            String date;
            while (cursor.moveToNext()) {
                date = cursor.getString(cursor.getColumnIndex("date"));
                mScheduleDates.add(date);
            }
        }

        assert cursor != null;
        if (!cursor.isClosed()) cursor.close();
    }

    private void setTodayDate() {

        String todayDate = getTodayDate();
        // Today is added even when nothing is scheduled, so the view can always open on it. The
        // sort then restores date order: with [a, c] and today b, the list becomes [a, b, c].
        if (!mScheduleDates.contains(todayDate)) {
            mScheduleDates.add(todayDate);
            Collections.sort(mScheduleDates);
        }

        int todayDateIndex = mScheduleDates.indexOf(todayDate);
        String firstDate = mScheduleDates.get(todayDateIndex);
        mMaintenanceScheduleDate.setText(getViewFormatDate(firstDate));
    }

    @NonNull
    private String getTodayDate() {
        // Uses the device's default time zone with Latin digits. The result must keep the
        // yyyy-MM-dd form used in time_tables.
        Calendar todayDate = Calendar.getInstance();
        SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return dt.format(todayDate.getTime());
    }

    private void filter(String text) {
        mDataFilterValues.clear();

        // Empty text restores every row.
        if (text.isEmpty()) {
            mDataFilterValues.addAll(mDataAdapterValues);
        } else {
            for (ScheduleAsset asset : mDataAdapterValues) {
                // A row matches on a case-insensitive substring of its code or its description,
                // and null fields never match.
                if ((asset.assetCode != null && asset.assetCode.toLowerCase().contains(text.toLowerCase())) || (asset.assetDescription != null && asset.assetDescription.toLowerCase().contains(text.toLowerCase()))) {
                    mDataFilterValues.add(asset);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private String getCurrentShowingDate() {
        return getDBFormatDate(mMaintenanceScheduleDate.getText().toString());
    }

    /**
     * These two formats must stay exact inverses, because the displayed text is turned back into
     * the query date.
     */
    private String getDBFormatDate(String date) {
        return DateUtils.convertDateTimeFormat(date, "EEE, d MMM yyyy", "yyyy-MM-dd");
    }

    private String getViewFormatDate(String date) {
        return DateUtils.convertDateTimeFormat(date, "yyyy-MM-dd", "EEE, d MMM yyyy");
    }

    private void setEmptyState() {
        if (mDataAdapterValues.isEmpty()) {
            mTextEmptyState.setVisibility(View.VISIBLE);
        } else {
            mTextEmptyState.setVisibility(View.GONE);
        }
    }

    private void clearSearchView() {
        mSearchView.clearFocus();
        // Setting an empty query fires onQueryTextChange, which calls filter("") and restores the
        // full list. It is skipped when the query is already empty.
        if (!mSearchView.getQuery().toString().isEmpty()) {
            mSearchView.setQuery("", false);
        }
    }

    private void startBarcodeScannerActivity() {
        Intent intent = new Intent(mContext, BarcodeScanActivity.class);
        // Started from the fragment, so the result comes back to this fragment's onActivityResult
        // with the same request code.
        startActivityForResult(intent, Constants.BARCODE_ACTIVITY_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == Constants.BARCODE_ACTIVITY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                String barcode = data.getExtras().getString("barcode");
                int assetId = -1, scheduleId = -1;
                String assetDescription = "", scheduleDate = "";
                // Only the rows of the currently shown date are searched, using an exact code
                // match, and the first match wins.
                for (ScheduleAsset asset : mDataAdapterValues) {
                    if (asset.assetCode != null && asset.assetCode.equals(barcode)) {
                        assetId = asset.assetId;
                        scheduleId = asset.scheduleId;
                        assetDescription = asset.assetDescription;
                        scheduleDate = asset.date;
                        break;
                    }
                }

                if (assetId != -1) {
                    // The checklist opens only when the shown date is today. A match on any other
                    // date shows a toast instead.
                    if (scheduleDate.equals(getTodayDate())) {
                        // Go to maintenance checklist page
                        Intent intent = new Intent(mContext, MaintenanceAddActivity.class);
                        intent.putExtra(MaintenanceAddActivity.BARCODE, barcode);
                        intent.putExtra(MaintenanceAddActivity.ASSET_ID, assetId);
                        intent.putExtra(MaintenanceAddActivity.ASSET_DESCRIPTION, assetDescription);
                        intent.putExtra(MaintenanceAddActivity.SCHEDULE_ID, scheduleId);
                        mContext.startActivity(intent);
                    } else {
                        Toast.makeText(mContext, "No maintenance required today for this asset", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(mContext, "There is no such asset scheduled", Toast.LENGTH_LONG).show();
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Ends the click streams and the live query, which makes the next onCreateView take the
        // full setup path.
        if (!mDisposable.isDisposed()) mDisposable.dispose();

    }

    /**
     * One time_tables row joined with its asset's code and description. The date is kept in
     * yyyy-MM-dd form.
     */
    public class ScheduleAsset {
        public int assetId;
        public int scheduleId;
        public String assetCode;
        public String assetDescription;
        public String date;
        public boolean status;
    }
}
