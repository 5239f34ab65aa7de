/*
 * Presents a non-cancelable dialog that lists the stored user records for the current system user,
 * ordered by subsidiary name, so one can be picked. onAttach takes the hosting activity as the
 * SwitchSubsidiaryCallBack. onCreateView then hands that listener and a shared list to the
 * RecyclerView adapter before starting a live database query. Each query emission refills the
 * shared list and refreshes the adapter, and the subscription lives in a CompositeDisposable that
 * onDetach disposes.
 */
package com.dravedex.smartasset.ui.login;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.dravedex.smartasset.R;
import com.dravedex.smartasset.adapter.SwitchSubsidiaryRecyclerViewAdapter;
import com.dravedex.smartasset.common.helper.PreferenceHelper;
import com.dravedex.smartasset.database.model.Users;
import com.dravedex.smartasset.database.model.UsersModel;
import com.dravedex.smartasset.ui.MainApplication;
import com.squareup.sqlbrite2.QueryObservable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link DialogFragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link SwitchSubsidiaryDialogFragment.SwitchSubsidiaryCallBack} interface
 * to handle interaction events.
 */
public class SwitchSubsidiaryDialogFragment extends DialogFragment {

    public static final String TAG = SwitchSubsidiaryDialogFragment.class.getSimpleName();

    private SwitchSubsidiaryCallBack mListener;
    private CompositeDisposable mDisposable;

    /**
     * Owned here but passed by reference to the adapter, so clearing and filling it in
     * updateSubsidiaryList changes what the adapter shows. Query results are observed on the main
     * thread before they touch it.
     */
    private List<UsersModel> mUsersData = new ArrayList<>();
    private SwitchSubsidiaryRecyclerViewAdapter mAdapter;


    public SwitchSubsidiaryDialogFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // A fresh container for each view creation, since onDetach disposes the previous one and a
        // disposed CompositeDisposable immediately disposes anything added to it later.
        mDisposable = new CompositeDisposable();

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.dialog_fragment_switch_subsidiary, container, false);

        // Set dialog fragment properties
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Neither outside touches nor the back key dismiss the dialog.
        getDialog().setCanceledOnTouchOutside(false);
        setCancelable(false);

        // Set LayoutManager & Adapter
        RecyclerView recyclerView = view.findViewById(R.id.recycler_switch_subsidiary);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // onAttach runs before onCreateView, so the adapter receives the hosting activity's
        // callback here.
        mAdapter = new SwitchSubsidiaryRecyclerViewAdapter(getContext(), mUsersData, mListener);
        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        // Starts the query only after the adapter exists, because each result notifies it.
        updateSubsidiaryList(getContext());

        return view;
    }

    /**
     * Method to update the Subsidiary list in the RecyclerView
     */
    private void updateSubsidiaryList(Context context) {

        // Get System user Id
        long systemUserId = PreferenceHelper.getLong(R.string.pref_key_system_user_id, 0L, context,
                PreferenceHelper.getSharedPreferences(context, getString(R.string.pref_name_user)));

        // The system user id comes from the user preferences and defaults to 0 when absent.
        // sqlbrite re-runs this query and emits again whenever the users table changes through
        // briteDatabaseAsset, so the list updates live.
        QueryObservable query = MainApplication.briteDatabaseAsset.createQuery("users",
                Users.FACTORY.SelectUserByIdOrderBySubsidiaryName(systemUserId).statement);

        // Disposed in onDetach()
        mDisposable.add(query.observeOn(AndroidSchedulers.mainThread()).subscribe(
                query1 -> {

                    // When run() returns null, the previous list is left untouched.
                    Cursor cursor = query1.run();
                    if (cursor != null) {

                        // Clear Adapter Data
                        mUsersData.clear();

                        // Each row is mapped with SELECT_ALL_MAPPER and appended, and the adapter
                        // is notified after every row.
                        while (cursor.moveToNext()) {
                            mUsersData.add(Users.SELECT_ALL_MAPPER.map(cursor));
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                    // Closing the cursor after reading releases each emission's own cursor.
                    if (cursor != null && !cursor.isClosed()) cursor.close();
                }
        ));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast with a RuntimeException when the host does not implement
        // SwitchSubsidiaryCallBack.
        if (context instanceof SwitchSubsidiaryCallBack) {
            mListener = (SwitchSubsidiaryCallBack) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement SwitchSubsidiaryCallBack");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener and disposing the query subscription stop database emissions from
        // reaching the adapter after detach.
        mListener = null;

        // Dispose Disposables
        if (!mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface SwitchSubsidiaryCallBack {

        void onSubsidiarySelected(long subsirdiaryId, String accessToken, long systemUserId);
    }
}
