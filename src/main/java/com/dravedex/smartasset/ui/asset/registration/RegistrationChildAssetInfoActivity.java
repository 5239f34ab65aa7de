/*
 * Shows a list of asset registration cache rows for the current subsidiary. onCreate reads the
 * subsidiary id from user preferences, and getChildAssetData loads the matching rows into
 * mChildAssetData synchronously. Only after that is the list handed to the RecyclerView adapter,
 * so the adapter is built with the rows already loaded.
 */
package com.dravedex.smartasset.ui.asset.registration;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.dravedex.smartasset.R;
import com.dravedex.smartasset.adapter.RegistrationChildAssetInfoRecyclerViewAdapter;
import com.dravedex.smartasset.common.helper.PreferenceHelper;
import com.dravedex.smartasset.database.model.AssetRegistrationsCache;
import com.dravedex.smartasset.ui.MainApplication;
import com.dravedex.smartasset.ui.base.SAActivity;

import java.util.ArrayList;
import java.util.List;

public class RegistrationChildAssetInfoActivity extends SAActivity {
	private RecyclerView mRecyclerView;
	
	/**
	 * Filled once in onCreate and given to the adapter; nothing here reloads it.
	 */
	private List<AssetRegistrationsCache> mChildAssetData = new ArrayList<>();

	private long mSubsidiaryId = 0l;
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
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
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registration_child_asset_info);
		
		setupActionBar();

		SharedPreferences userPreferences = PreferenceHelper.getSharedPreferences(this, getString(R.string.pref_name_user));
		mSubsidiaryId = PreferenceHelper.getLong(R.string.pref_key_subsidiary_id, 0l, RegistrationChildAssetInfoActivity.this, userPreferences);

		getChildAssetData();	
		
		mRecyclerView = (RecyclerView) findViewById(R.id.recycler_registration_child_asset_info);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
		RegistrationChildAssetInfoRecyclerViewAdapter assetRecyclerViewAdapter = new RegistrationChildAssetInfoRecyclerViewAdapter(mChildAssetData);
        mRecyclerView.setAdapter(assetRecyclerViewAdapter);
	}
	
	private void getChildAssetData() {
		// Each row is mapped into the list in cursor order; a null cursor leaves the list empty.
		Cursor cursor = MainApplication.briteDatabaseAsset.query(AssetRegistrationsCache.FACTORY
				.SelectAllBySubsidiaryId(mSubsidiaryId)
				.statement);

		if(cursor != null) {
			while (cursor.moveToNext()) {
				AssetRegistrationsCache assetRegistrationsCache = AssetRegistrationsCache.SELECT_ALL_BY_SUBSIDIARY_ID_MAPPER.map(cursor);
				mChildAssetData.add(assetRegistrationsCache);
			}

			if (!cursor.isClosed()) {
				cursor.close();
			}
		}
	}

	private void setupActionBar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.layout_toolbar);
		setSupportActionBar(toolbar);
		setTitle(getString(R.string.title_child_asset_info));
		
		ActionBar actionBar = getSupportActionBar();

		if (actionBar != null) {
			// A close icon replaces the up arrow, and onOptionsItemSelected turns the home press
			// into a back press.
			actionBar.setHomeAsUpIndicator(R.drawable.icon_close_activity);
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
	}
}
