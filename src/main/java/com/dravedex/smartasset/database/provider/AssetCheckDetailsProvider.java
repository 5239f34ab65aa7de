/*
 * Answers ContentProvider queries on the asset_checks table. UriMatcher sorts each URI into a list
 * code or a single-id code, and the id form adds an _id filter taken from the last path segment.
 * The database is opened on the first query and kept in a static field for later calls. Each
 * returned cursor is registered for change notifications on the queried URI. insert, update and
 * delete change nothing.
 */
package com.dravedex.smartasset.database.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.dravedex.smartasset.database.AssetDatabaseManager;
import com.dravedex.smartasset.database.contract.AssetCheckContract;

/**
 * Read-only provider for asset checks, as a list or by id
 */
public class AssetCheckDetailsProvider extends
        ContentProvider {

    /**
     * Paths are matched under the "com.dravedex.smartasset" authority. Any other URI matches neither
     * code.
     */
    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    private static final int ASSET_CHECK_LIST = 1;

    private static final int ASSET_CHECK_ID = 2;

    static {
        URI_MATCHER.addURI(AssetCheckContract.CONTENT_AUTHORITY, AssetCheckContract.PATH_ASSET_CHECK, ASSET_CHECK_LIST);
        URI_MATCHER.addURI(AssetCheckContract.CONTENT_AUTHORITY, AssetCheckContract.PATH_ASSET_CHECK + "/#", ASSET_CHECK_ID);
    }

    /**
     * Static, so every instance of this provider in the process shares it; it stays null until the
     * first query.
     */
    private static SQLiteDatabase mDatabase;

    @Override
    public boolean onCreate() {
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {

        // The asset database is opened on first use, after the application has started.
        if (mDatabase == null) {
            mDatabase = AssetDatabaseManager.getInstance(getContext()).getReadableDatabase();
        }

        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();

        switch (URI_MATCHER
                .match(uri)) {

            case ASSET_CHECK_LIST:
                queryBuilder.setTables("asset_checks");
                break;
            case ASSET_CHECK_ID:
                queryBuilder.setTables("asset_checks");
                // Adds an id filter on top of any caller selection. For "assetcheck/42" this
                // gives "_id = 42".
                queryBuilder.appendWhere("_id = " + uri
                        .getLastPathSegment());
        }

        // This runs for every match result, including NO_MATCH, so an unmatched URI still reads
        // asset_checks with only the caller's selection applied.
        queryBuilder.setTables("asset_checks");

        Cursor cursor = queryBuilder
                .query(mDatabase, projection, selection,
                        selectionArgs, null, null, sortOrder);
        // Observers of this cursor are told when a notifyChange is issued for the same URI.
        cursor.setNotificationUri(getContext()
                .getContentResolver(), uri);

        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Inserts are ignored and no new row URI is returned.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Reports zero rows deleted; the table is untouched.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        // Reports zero rows updated.
        return 0;
    }
}
