/*
 * Shows read-only details of one asset in a ten-row table of labels and values. onCreate reads the
 * asset ID and barcode from the arguments. onCreateView builds the view only once: it reads the
 * subsidiary ID from user preferences and then calls setupFragmentUI. That method sets the labels,
 * finds the asset ID by barcode when none was given, runs one joined query on
 * MainApplication.briteDatabaseAsset and writes the results into the value rows. setRetainInstance
 * keeps the instance and its built view, so the queries run once per instance.
 */
package com.dravedex.smartasset.ui.asset.check;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravedex.smartasset.R;
import com.dravedex.smartasset.common.helper.PreferenceHelper;
import com.dravedex.smartasset.ui.MainApplication;

/**
 * Use the {@link CheckAssetDetailsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CheckAssetDetailsFragment extends Fragment {

    // the fragment initialization parameters
    private static final String ARG_ASSET_ID = "AssetId";
    /**
     * 0 means no ID is known; setupFragmentUI then looks one up by barcode and writes the result
     * back here.
     */
    private int mAssetId = 0;

    public static final String ARG_BARCODE = "Barcode";
    /**
     * Used only for the barcode lookup when mAssetId is 0.
     */
    private String mBarcode = "";

    /**
     * Read from preferences, and 0 when no value is stored; both queries limit rows to this
     * subsidiary.
     */
    private long mSubsidiaryId = 0;

    // Utils
    private View mView;
    /**
     * Captured in onCreate and used for preference access in onCreateView.
     */
    private Context mContext;

    /**
     * The framework needs this constructor to recreate the fragment; parameters arrive through
     * newInstance.
     */
    public CheckAssetDetailsFragment() {
        // Required empty constructor
    }

    /**
     * Parameters go into the arguments bundle so they survive recreation; onCreate reads them
     * back.
     */
    public static CheckAssetDetailsFragment newInstance(int assetId, String barcode) {
        CheckAssetDetailsFragment fragment = new CheckAssetDetailsFragment();
        Bundle args = new Bundle();

        args.putInt(ARG_ASSET_ID, assetId);
        args.putString(ARG_BARCODE, barcode);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because the instance survives configuration changes, mView and the fields are kept and
        // onCreateView hands back the same view.
        setRetainInstance(true);

        mContext = getContext();

        if (getArguments() != null) {

            mAssetId = getArguments().getInt(ARG_ASSET_ID);
            mBarcode = getArguments().getString(ARG_BARCODE);

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The UI is built only when this instance has no view yet; otherwise the retained view
        // is returned as it is.
        if (mView == null) {

            // Get last saved subsidiary ID
            SharedPreferences sharedPreferences = PreferenceHelper.getSharedPreferences(mContext, getString(R.string.pref_name_user));
            // Read before setupFragmentUI because both of its queries use it.
            mSubsidiaryId = PreferenceHelper.getLong(R.string.pref_key_subsidiary_id, 0, mContext, sharedPreferences);

            // Inflate the layout for this fragment
            mView = inflater.inflate(R.layout.fragment_check_asset_details, container, false);

            setupFragmentUI(mView);

        }

        return mView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Label row N pairs with value row N: 1 site, 2 location, 3 zone, 4 class, 5 subclass, 6
     * brand, 7 model, 8 remarks, 9 written off, 10 registered.
     */
    private void setupFragmentUI(View view) {

        // Setup labels
        TextView tvItemName = (TextView) view.findViewById(R.id.tvNameRow1);
        tvItemName.setText(getString(R.string.title_table_site));

        tvItemName = (TextView) view.findViewById(R.id.tvNameRow2);
        tvItemName.setText(getString(R.string.title_table_location));

        tvItemName = (TextView) view.findViewById(R.id.tvNameRow3);
        tvItemName.setText(getString(R.string.title_table_zone));

        tvItemName = (TextView) view.findViewById(R.id.tvNameRow4);
        tvItemName.setText(getString(R.string.title_table_class));

        tvItemName = (TextView) view.findViewById(R.id.tvNameRow5);
        tvItemName.setText(getString(R.string.title_table_subclass));

        tvItemName = (TextView) view.findViewById(R.id.tvNameRow6);
        tvItemName.setText(getString(R.string.title_table_brand));

        tvItemName = (TextView) view.findViewById(R.id.tvNameRow7);
        tvItemName.setText(getString(R.string.title_table_model));

        tvItemName = (TextView) view.findViewById(R.id.tvNameRow8);
        tvItemName.setText(getString(R.string.title_table_remark));

        tvItemName = (TextView) view.findViewById(R.id.tvNameRow9);
        tvItemName.setText(getString(R.string.title_table_written_off));

        tvItemName = (TextView) view.findViewById(R.id.tvNameRow10);
        tvItemName.setText(getString(R.string.title_table_registered));

        // Look up the asset ID by barcode if none was given
        int assetId = 0;
        String strSQL;

        // Example: mAssetId 0, barcode "A1", subsidiary 3 selects _id from assets where
        // subsidiary_id = 3 and code = "A1"; the first row's _id becomes mAssetId, and no row
        // leaves it 0.
        if (mAssetId == 0) {

            strSQL = "SELECT _id FROM assets WHERE subsidiary_id = " + mSubsidiaryId + " AND code = ?";
            // The barcode is bound as a parameter; String.valueOf turns a null barcode into the
            // text "null".
            Cursor cursor = MainApplication.briteDatabaseAsset.query(strSQL, String.valueOf(mBarcode));

            if (cursor.moveToFirst()) {
                assetId = cursor.getInt(cursor.getColumnIndex("_id"));
            }

            // The cursor is closed whether or not a row was found.
            if (!cursor.isClosed()) {
                cursor.close();
            }

            // Stored back in the field so the detail query below uses the looked-up ID.
            mAssetId = assetId;

        }

        // When no asset was found, the labels are set but the value rows keep their layout text.
        if (mAssetId > 0) {

            // LEFT JOINs keep the asset row when its distribution, zone, location, site, brand or
            // model is missing, and those columns come back null. The inner JOINs on subclass and
            // class yield no row if either is missing, leaving every value at "". The site is
            // reached through distribution, zone, location and then site, and each join also
            // matches subsidiary_id.
            strSQL = "SELECT A.remarks, A.written_off, A.registered, AB.description AS brand, AM.description AS model," +
                    " Z.description AS zone, L.description AS location, AC.description AS class," +
                    " ASC.description AS subclass, S.description AS site" +
                    " FROM assets A" +
                    " LEFT JOIN asset_distributions AD ON AD.asset_id = A._id AND AD.subsidiary_id = A.subsidiary_id" +
                    " LEFT JOIN zones Z ON Z._id = AD.zone_id AND Z.subsidiary_id = AD.subsidiary_id" +
                    " LEFT JOIN locations L ON L._id = Z.location_id AND L.subsidiary_id = Z.subsidiary_id" +
                    " LEFT JOIN sites S ON S._id = L.site_id AND S.subsidiary_id = L.subsidiary_id" +
                    " JOIN asset_sub_classes ASC ON ASC._id = A.asset_sub_class_id AND ASC.subsidiary_id = A.subsidiary_id" +
                    " JOIN asset_classes AC ON AC._id = ASC.asset_class_id AND AC.subsidiary_id = ASC.subsidiary_id" +
                    " LEFT JOIN asset_brands AB ON AB._id = A.asset_brand_id AND AB.subsidiary_id = A.subsidiary_id" +
                    " LEFT JOIN asset_models AM ON AM._id = A.asset_model_id AND AM.subsidiary_id = A.subsidiary_id" +
                    " WHERE A.subsidiary_id = " + mSubsidiaryId + " AND A._id = '" + mAssetId + "'";

            // No bind arguments; both values are already written into the SQL text.
            Cursor cursor = MainApplication.briteDatabaseAsset.query(strSQL);

            // These empty defaults are what gets shown when the query returns no row.
            String site = "";
            String zone = "";
            String location = "";
            String assetClass = "";
            String assetSubClass = "";
            String assetBrand = "";
            String assetModel = "";
            String assetRemarks = "";
            String assetWrittenOff = "";
            String assetRegistered = "";

            // Only the first row is read; an asset with several distribution rows produces several
            // joined rows.
            if (cursor.moveToFirst()) {

                zone = (cursor.getString(cursor.getColumnIndex("zone")));
                location = (cursor.getString(cursor.getColumnIndex("location")));
                site = (cursor.getString(cursor.getColumnIndex("site")));
                assetClass = (cursor.getString(cursor.getColumnIndex("class")));
                assetSubClass = (cursor.getString(cursor.getColumnIndex("subclass")));
                assetBrand = (cursor.getString(cursor.getColumnIndex("brand")));
                assetModel = (cursor.getString(cursor.getColumnIndex("model")));
                assetRemarks = (cursor.getString(cursor.getColumnIndex("remarks")));
                assetWrittenOff = (cursor.getString(cursor.getColumnIndex("written_off")));
                assetRegistered = (cursor.getString(cursor.getColumnIndex("registered")));

            }

            if (!cursor.isClosed()) {
                cursor.close();
            }

            // Get values
            TextView tvItemDescription;

            tvItemDescription = (TextView) view.findViewById(R.id.tvDescriptionRow1);
            tvItemDescription.setText(site);

            tvItemDescription = (TextView) view.findViewById(R.id.tvDescriptionRow2);
            tvItemDescription.setText(location);

            tvItemDescription = (TextView) view.findViewById(R.id.tvDescriptionRow3);
            tvItemDescription.setText(zone);

            tvItemDescription = (TextView) view.findViewById(R.id.tvDescriptionRow4);
            tvItemDescription.setText(assetClass);

            tvItemDescription = (TextView) view.findViewById(R.id.tvDescriptionRow5);
            tvItemDescription.setText(assetSubClass);

            tvItemDescription = (TextView) view.findViewById(R.id.tvDescriptionRow6);
            tvItemDescription.setText(assetBrand);

            tvItemDescription = (TextView) view.findViewById(R.id.tvDescriptionRow7);
            tvItemDescription.setText(assetModel);

            tvItemDescription = (TextView) view.findViewById(R.id.tvDescriptionRow8);
            tvItemDescription.setText(assetRemarks);

            // "1" shows Yes and "0" shows No; any other value leaves row 9 with its layout text.
            if (assetWrittenOff.equals("1")) {
                tvItemDescription = (TextView) view.findViewById(R.id.tvDescriptionRow9);
                tvItemDescription.setText("Yes");
            } else if (assetWrittenOff.equals("0")) {
                tvItemDescription = (TextView) view.findViewById(R.id.tvDescriptionRow9);
                tvItemDescription.setText("No");
            }

            // Same mapping for the registered flag in row 10.
            if (assetRegistered.equals("1")) {
                tvItemDescription = (TextView) view.findViewById(R.id.tvDescriptionRow10);
                tvItemDescription.setText("Yes");
            } else if (assetRegistered.equals("0")) {
                tvItemDescription = (TextView) view.findViewById(R.id.tvDescriptionRow10);
                tvItemDescription.setText("No");
            }

        }

    }

}
