/*
 * Shows the app's version history in a dialog. Four title and detail pairs built in onCreateView
 * are handed to a RecyclerView adapter and shown as a vertical list. The dialog has no title bar
 * and closes when touched outside.
 */
package com.dravedex.smartasset.ui.about;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.dravedex.smartasset.R;
import com.dravedex.smartasset.adapter.VersionsHistoryRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class VersionsHistoryDialogFragment extends DialogFragment {

    public static final String TAG = VersionsHistoryDialogFragment.class.getSimpleName();

    private List<VersionsHistoryData> mVersionsList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private VersionsHistoryRecyclerViewAdapter mRecyclerViewAdapter;
    private View mView;

    /**
     * Plain holder for one list entry; as an inner class, each instance keeps a reference to the
     * enclosing fragment.
     */
    public class VersionsHistoryData {

        public String mTitle;
        public String mDetails;

        public VersionsHistoryData(String title, String details) {
            mTitle = title;
            mDetails = details;
        }

    }

    /**
     * Defers to the default dialog, whose window onCreateView then adjusts.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        mView = inflater.inflate(R.layout.dialog_fragment_versions_history, container, false);
        Context context = mView.getContext();

        // Entries appear in the order they are added, oldest version first.
        VersionsHistoryData data1 = new VersionsHistoryData("v1.12", "Fix UI Issue");
        VersionsHistoryData data2 = new VersionsHistoryData("v1.13", "Fix issue where the action bar is not showing up on screen");
        VersionsHistoryData data3 = new VersionsHistoryData("v1.14", "Added new fragments to the app");
        VersionsHistoryData data4 = new VersionsHistoryData("v1.15", "Added new item to tabs");

        mVersionsList.add(data1);
        mVersionsList.add(data2);
        mVersionsList.add(data3);
        mVersionsList.add(data4);

        mRecyclerView = mView.findViewById(R.id.recycler_versions_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerViewAdapter = new VersionsHistoryRecyclerViewAdapter(context, mVersionsList);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);

        // This works here because the dialog's content view is set only after onCreateView
        // returns, and requestWindowFeature must come before that.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);

        return mView;
    }

}
