package com.dravedex.smartasset.database.contract;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.BaseColumns;

public class AssetCheckContract {

    /*
        Content Authority
     */
    public static final String CONTENT_AUTHORITY = "com.dravedex.smartasset";

    /*
        Base Content URI
     */
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    /*
        Possible Paths
     */
    public static final String PATH_ASSET_CHECK = "assetcheck";

    /**
     * Because it implements BaseColumns it inherits the _ID and _COUNT names; COLUMN_ID also
     * spells out _id.
     */
    public static final class AssetCheckEntry implements BaseColumns {
        // Content Uri
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon()
                .appendPath(PATH_ASSET_CHECK)
                .build();

        // Content Type for Directory
        public static final String CONTENT_DIR_TYPE = "vnd.android.cursor.dir"
                + CONTENT_URI
                + "/"
                + PATH_ASSET_CHECK;

        // Content Type for Item
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item"
                + CONTENT_URI
                + "/"
                + PATH_ASSET_CHECK;

        // Table Name for Asset Checks
        public static final String TABLE_NAME = "asset_checks";

        // Table Columns
        public static final String COLUMN_ID = "_id";
        /**
         * This string unique id is separate from the integer _id row key.
         */
        public static final String COLUMN_ASSET_CHECK_ID = "asset_check_unique_id";
        public static final String COLUMN_ASSET_ID = "asset_id";
        public static final String COLUMN_ASSET_CODE = "code";
        public static final String COLUMN_ASSET_CHECK_REMARKS = "remarks";

        public static Uri buildCallplanUri(long id) {
            return ContentUris.withAppendedId(CONTENT_URI, id);
        }
    }

}
