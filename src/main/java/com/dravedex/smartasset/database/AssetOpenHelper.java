/*
 * Builds and migrates the app's local SQLite database by extending Android's SQLiteOpenHelper. The
 * platform calls onCreate for a database file that has no stored version, and it creates the
 * complete version-4 schema in one pass. Records captured on the device get AUTOINCREMENT keys and
 * flag columns that default to 0; reference tables are keyed by the pair (_id, subsidiary_id). For
 * a file with an older version, onUpgrade starts at the stored version and falls through the later
 * upgradeVersionN steps in ascending order. Every statement is a string built from the keyword and
 * column-definition constants below and run through execSQL.
 */
package com.dravedex.smartasset.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The helper holds no database handle of its own. It only supplies the name, the version, and the
 * create and upgrade callbacks that SQLiteOpenHelper invokes the first time a readable or writable
 * database is requested.
 */
public class AssetOpenHelper extends SQLiteOpenHelper {
    /**
     * SQLiteOpenHelper opens this file, or creates it if absent, in the app's private database
     * directory. Changing the name gives the app a new, empty database that goes through onCreate
     * rather than onUpgrade.
     */
    private static final String ASSET_DB_NAME = "asset.db";
    /**
     * The helper compares this number with the version stored in the file. A stored 0 leads to
     * onCreate, and a smaller stored value leads to onUpgrade(db, stored, 4). Raising it needs a
     * new case at the end of onUpgrade's switch, and onCreate must then build the final schema
     * directly.
     */
    public static final int ASSET_DB_VERSION = 4;

    /**
     * Each COLUMN_ constant holds a column name and its type together, so it can be appended as a
     * complete column definition. For example, ALTER_TABLE + "zones" + ADD_COLUMN +
     * COLUMN_SUBSIDIARY_ID yields "ALTER TABLE zones ADD_COLUMN subsidiary_id INTEGER".
     */
    private static final String COLUMN_USER_ID = "user_id INTEGER";
    private static final String COLUMN_SYSTEM_USER_ID = "system_user_id INTEGER";
    private static final String COLUMN_SUBSIDIARY_ID = "subsidiary_id INTEGER";
    private static final String COLUMN_COMPANY_CODE = "company_code TEXT";
    private static final String COLUMN_COMPANY_NAME = "company_name TEXT";
    private static final String COLUMN_COMPANY_LOGO = "company_logo TEXT";
    /**
     * Because of the DEFAULT 0 clause, SQLite fills rows that already exist when the column is
     * appended with 0 rather than NULL. Later inserts that omit the column also get 0.
     */
    private static final String COLUMN_IS_SCANNED = "is_scanned INTEGER DEFAULT 0";

    /**
     * These keyword fragments are concatenated directly with table names, so the trailing space is
     * required. Without it, "DROP TABLE" + "assets" would run together as "DROP TABLEassets".
     */
    private final String ALTER_TABLE = "ALTER TABLE ";
    private final String CREATE_TABLE = "CREATE TABLE ";
    private final String DROP_TABLE = "DROP TABLE ";
    private final String INSERT_INTO = "INSERT INTO ";
    private final String RENAME_TO = "RENAME TO ";
    /**
     * This fragment has a space on both sides because it sits between a bare table name and a
     * column definition, neither of which supplies a separator.
     */
    private final String ADD_COLUMN = " ADD_COLUMN ";

    /**
     * The null argument is the cursor factory, so the default cursors are used. Nothing is opened
     * here; the file is created or migrated later, when the helper is first asked for a database.
     */
    public AssetOpenHelper(Context context) {
        super(context, ASSET_DB_NAME, null, ASSET_DB_VERSION);
    }

    /**
     * SQLiteOpenHelper runs this inside a transaction and then stores ASSET_DB_VERSION. If any
     * execSQL below throws, none of the tables survive and the file stays at version 0, so the
     * next open calls onCreate again. None of the tables declare REFERENCES clauses, so the order
     * of creation has no effect on success.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The \r\n and tab characters only lay out the SQL text; SQLite treats them as whitespace.
        // The local _id is an AUTOINCREMENT key, so SQLite never reuses a number even after rows
        // are deleted. It is distinct from asset_id, which is stored as an ordinary column.
        String asset_checks_table = CREATE_TABLE + "asset_checks (\r\n" +
                "    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n" +
                "    date TEXT,\r\n" +
                "    user_id INTEGER,\r\n" +
                "    asset_check_unique_id TEXT,\r\n" +
                "    asset_id INTEGER,\r\n" +
                "    subsidiary_id INTEGER,\r\n" +
                "    code TEXT,\r\n" +
                "    description TEXT,\r\n" +
                "    remarks TEXT,\r\n" +
                "    serialized INTEGER,\r\n" +
                "    serial_number TEXT,\r\n" +
                "    asset_condition_id INTEGER,\r\n" +
                "    zone_id INTEGER,\r\n" +
                "    quantity INTEGER,\r\n" +
                "    mark_for_write_off INTEGER,\r\n" +
                "    mark_for_transfer INTEGER,\r\n" +
                "\tgps_latitude TEXT,\r\n" +
                "\tgps_longitude TEXT,\r\n" +
                "    is_verified INTEGER DEFAULT 0,\r\n" +
                "    is_scanned INTEGER DEFAULT 0,\r\n" +
                "    is_uploaded INTEGER DEFAULT 0\r\n" +
                "    )";
        // execSQL runs exactly one statement and throws SQLException on a syntax or constraint
        // error. That error would abort the whole create transaction.
        db.execSQL(asset_checks_table);

        // This table shares the asset_check_unique_id, user_id and subsidiary_id columns with
        // asset_checks. image_unique_id has INTEGER affinity here, so SQLite stores a
        // numeric-looking string such as "42" as the integer 42. Inserts that omit the four flag
        // columns leave each of them at 0.
        String asset_check_images_table = CREATE_TABLE + "asset_check_images (\r\n" +
                "    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n" +
                "    date TEXT,\r\n" +
                "    user_id INTEGER,\r\n" +
                "    asset_check_unique_id TEXT,\r\n" +
                "    subsidiary_id INTEGER,\r\n" +
                "    image_name TEXT,\r\n" +
                "    image_unique_id INTEGER,\r\n" +
                "    is_not_found_on_server INTEGER DEFAULT 0,\r\n" +
                "    is_image_downloaded INTEGER DEFAULT 0,\r\n" +
                "    is_image_uploaded INTEGER DEFAULT 0,\r\n" +
                "    is_uploaded INTEGER DEFAULT 0\r\n" +
                "    )";

        // The statement is assembled from fixed literals only, with no runtime values, so the same
        // text runs on every install.
        db.execSQL(asset_check_images_table);

        // The record's own key is the TEXT column asset_audit_unique_id. The asset_audit_images
        // and asset_audit_udfs tables created next carry a column of the same name. serial_number
        // TEXT NULL only states nullability explicitly and allows NULL, exactly as an
        // unconstrained column would.
        String asset_audits_table = CREATE_TABLE + "asset_audits(\r\n" +
                "\t_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n" +
                "\tdate TEXT,\r\n" +
                "\tremarks TEXT,\r\n" +
                "\tuser_id INTEGER,\r\n" +
                "\taudit_id INTEGER,\r\n" +
                "    asset_audit_unique_id TEXT,\r\n" +
                "\tsubsidiary_id INTEGER,\r\n" +
                "\tcode TEXT,\r\n" +
                "\tdescription TEXT,\r\n" +
                "\tserialized INTEGER DEFAULT 0,\r\n" +
                "\tserial_number TEXT NULL,\r\n" +
                "\tquantity INTEGER,\r\n" +
                "\tpart_number TEXT,\r\n" +
                "\terp INTEGER DEFAULT 0,\r\n" +
                "\terp_code TEXT,\r\n" +
                "\tpurchase_order_number TEXT,\r\n" +
                "\tpurchase_date TEXT,\r\n" +
                "\tpurchase_price REAL,\r\n" +
                "\tinvoice_number TEXT,\r\n" +
                "\tinvoice_date TEXT,\r\n" +
                "\twarranty_start_date TEXT,\r\n" +
                "\twarranty_end_date TEXT,\r\n" +
                "\tnew INTEGER DEFAULT 0,\r\n" +
                "\tasset_id INTEGER,\r\n" +
                "\tasset_condition_id INTEGER,\r\n" +
                "\tzone_id INTEGER,\r\n" +
                "\tasset_supplier_id INTEGER,\r\n" +
                "\tbusiness_area_id INTEGER,\r\n" +
                "\tcost_center_id INTEGER,\r\n" +
                "\tasset_sub_class_id INTEGER,\r\n" +
                "\tasset_model_id INTEGER,\r\n" +
                "\tasset_brand_id INTEGER,\r\n" +
                "\tgps_latitude TEXT,\r\n" +
                "\tgps_longitude TEXT,\r\n" +
                "    is_scanned INTEGER DEFAULT 0,\r\n" +
                "\tis_uploaded INTEGER DEFAULT 0\r\n" +
                "\t)";
        // Creating this table with is_scanned and subsidiary_id included means a fresh install
        // never needs the ALTER steps from the upgrade methods.
        db.execSQL(asset_audits_table);

        // Its columns match asset_check_images except for the key column, which is
        // asset_audit_unique_id, and for column order. Any INSERT that lists no column names has
        // to follow this order.
        String asset_audit_images_table = CREATE_TABLE + "asset_audit_images (\r\n" +
                "    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n" +
                "    asset_audit_unique_id TEXT,\r\n" +
                "    date TEXT,\r\n" +
                "    user_id INTEGER,\r\n" +
                "    subsidiary_id INTEGER,\r\n" +
                "    image_name TEXT,\r\n" +
                "    image_unique_id INTEGER,\r\n" +
                "    is_not_found_on_server INTEGER DEFAULT 0,\r\n" +
                "    is_image_downloaded INTEGER DEFAULT 0,\r\n" +
                "    is_image_uploaded INTEGER DEFAULT 0,\r\n" +
                "    is_uploaded INTEGER DEFAULT 0\r\n" +
                ")";
        // Only this audit images table and the check images table store image_unique_id as INTEGER
        // among the audit and check tables. The reference table asset_images uses TEXT.
        db.execSQL(asset_audit_images_table);

        // Each row holds one value for one udf_id belonging to one audit record. Both value and
        // custom_value are free TEXT with no constraint tying them to udf_items.
        String asset_audit_udfs_table = CREATE_TABLE + "asset_audit_udfs (\r\n" +
                "    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n" +
                "    asset_audit_unique_id TEXT,\r\n" +
                "    date TEXT,\r\n" +
                "    user_id INTEGER,\r\n" +
                "    subsidiary_id INTEGER,\r\n" +
                "    udf_id INTEGER,\r\n" +
                "    value TEXT,\r\n" +
                "    custom_value TEXT,\r\n" +
                "    is_uploaded INTEGER DEFAULT 0\r\n" +
                ")";
        // No uniqueness is declared, so the same (asset_audit_unique_id, udf_id) pair can be
        // inserted more than once.
        db.execSQL(asset_audit_udfs_table);

        // This table follows the asset_audits layout. It adds parent_asset_id, parent_asset_code
        // and reconciled, and drops audit_id. Like the audit table, the record is identified by a
        // TEXT unique id alongside the AUTOINCREMENT _id.
        String asset_registrations_table = CREATE_TABLE + "asset_registrations(\r\n" +
                "\t_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n" +
                "\tdate TEXT,\r\n" +
                "\tremarks TEXT,\r\n" +
                "\tuser_id INTEGER,\r\n" +
                "\tparent_asset_id INTEGER,\r\n" +
                "\tparent_asset_code TEXT,\r\n" +
                "    asset_registration_unique_id TEXT,\r\n" +
                "\tsubsidiary_id INTEGER,\r\n" +
                "\tcode TEXT,\r\n" +
                "\tdescription TEXT,\r\n" +
                "\tserialized INTEGER DEFAULT 0,\r\n" +
                "\tserial_number TEXT,\r\n" +
                "\tquantity INTEGER,\r\n" +
                "\tpart_number TEXT,\r\n" +
                "\terp INTEGER DEFAULT 0,\r\n" +
                "\terp_code TEXT,\r\n" +
                "\tpurchase_order_number TEXT,\r\n" +
                "\tpurchase_date TEXT,\r\n" +
                "\tpurchase_price REAL,\r\n" +
                "\tinvoice_number TEXT,\r\n" +
                "\tinvoice_date TEXT,\r\n" +
                "\twarranty_start_date TEXT,\r\n" +
                "\twarranty_end_date TEXT,\r\n" +
                "\tnew INTEGER DEFAULT 0,\r\n" +
                "\treconciled INTEGER DEFAULT 0,\r\n" +
                "\tasset_id INTEGER,\r\n" +
                "\tasset_condition_id INTEGER,\r\n" +
                "\tzone_id INTEGER,\r\n" +
                "\tasset_supplier_id INTEGER,\r\n" +
                "\tbusiness_area_id INTEGER,\r\n" +
                "\tcost_center_id INTEGER,\r\n" +
                "\tasset_sub_class_id INTEGER,\r\n" +
                "\tasset_model_id INTEGER,\r\n" +
                "\tasset_brand_id INTEGER,\r\n" +
                "\tgps_latitude TEXT,\r\n" +
                "\tgps_longitude TEXT,\r\n" +
                "    is_scanned INTEGER DEFAULT 0,\r\n" +
                "\tis_uploaded INTEGER DEFAULT 0\r\n" +
                "\t)";

        // The column order here matters to any code that reads columns by index or inserts without
        // a column list.
        db.execSQL(asset_registrations_table);

        // These rows point back to their registration only through asset_registration_unique_id.
        // Deleting a registration does not remove its image rows, because no foreign key or
        // trigger is declared.
        String asset_registration_images_table = CREATE_TABLE + "asset_registration_images (\r\n" +
                "    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n" +
                "    asset_registration_unique_id TEXT,\r\n" +
                "    date TEXT,\r\n" +
                "    user_id INTEGER,\r\n" +
                "    subsidiary_id INTEGER,\r\n" +
                "    image_name TEXT,\r\n" +
                "    image_unique_id INTEGER,\r\n" +
                "    is_not_found_on_server INTEGER DEFAULT 0,\r\n" +
                "    is_image_downloaded INTEGER DEFAULT 0,\r\n" +
                "    is_image_uploaded INTEGER DEFAULT 0,\r\n" +
                "    is_uploaded INTEGER DEFAULT 0\r\n" +
                ")";

        // This is the non-cache registration images table; a parallel copy with a TEXT
        // image_unique_id is created at the end of onCreate.
        db.execSQL(asset_registration_images_table);

        // This has the same shape as asset_audit_udfs, keyed by asset_registration_unique_id
        // instead.
        String asset_registration_udfs_table = CREATE_TABLE + "asset_registration_udfs (\r\n" +
                "    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n" +
                "    asset_registration_unique_id TEXT,\r\n" +
                "    date TEXT,\r\n" +
                "    user_id INTEGER,\r\n" +
                "    subsidiary_id INTEGER,\r\n" +
                "    udf_id INTEGER,\r\n" +
                "    value TEXT,\r\n" +
                "    custom_value TEXT,\r\n" +
                "    is_uploaded INTEGER DEFAULT 0\r\n" +
                ")";
        // As with the other udf value tables, the same registration and udf_id pair may appear in
        // several rows.
        db.execSQL(asset_registration_udfs_table);

        // Reference tables have no PRIMARY KEY, only a UNIQUE pair, so SQLite keeps its hidden
        // rowid. The same _id can exist once per subsidiary: rows (5, 1) and (5, 2) coexist, and a
        // plain INSERT of a second (5, 1) fails. SQLite treats NULLs as distinct, so rows with a
        // NULL subsidiary_id never conflict.
        String asset_brands_table = CREATE_TABLE + "asset_brands (\r\n" +
                "    _id INTEGER,\r\n" +
                "    subsidiary_id INTEGER,\r\n" +
                "    code TEXT,\r\n" +
                "    description TEXT,\r\n" +
                "    asset_sub_class_id INTEGER,\r\n" +
                "    unique (_id, subsidiary_id)\r\n" +
                "    )";

        // Brands point to a sub-class through asset_sub_class_id, and models point to a brand
        // further down. Nothing enforces these links.
        db.execSQL(asset_brands_table);

        // The extra column here is asset_classes_id, which differs from the asset_class_id column
        // that asset_sub_classes uses. Queries must use each name as written.
        String asset_classes_table = CREATE_TABLE + "asset_classes (\r\n" +
                "    _id INTEGER,\r\n" +
                "    subsidiary_id INTEGER,\r\n" +
                "    code TEXT,\r\n" +
                "    description TEXT,\r\n" +
                "    asset_classes_id INTEGER,\r\n" +
                "    unique (_id, subsidiary_id)\r\n" +
                "    )";
        // The same unique pair rule applies, so an id received for one subsidiary cannot collide
        // with the same id in another.
        db.execSQL(asset_classes_table);

        // This table has only code and description besides the key pair. Condition ids are
        // referenced from the check, audit, registration, distribution and maintenance tables.
        String asset_conditions_table = CREATE_TABLE + "asset_conditions (\r\n" +
                "    _id INTEGER,\r\n" +
                "    subsidiary_id INTEGER,\r\n" +
                "    code TEXT,\r\n" +
                "    description TEXT,\r\n" +
                "    unique (_id, subsidiary_id)\r\n" +
                "    )";
        // Like every reference table, it is created empty; rows arrive only through later inserts.
        db.execSQL(asset_conditions_table);

        // Here image_unique_id has TEXT affinity, so a value such as "0042" keeps its leading
        // zeros, unlike the INTEGER columns in the captured-image tables. The two flag columns
        // start at 0 for inserted rows that omit them.
        String asset_images_table = CREATE_TABLE + "asset_images (\r\n" +
                "    _id INTEGER,\r\n" +
                "    subsidiary_id INTEGER,\r\n" +
                "    asset_id INTEGER,\r\n" +
                "    remarks TEXT,\r\n" +
                "    image_name TEXT,\r\n" +
                "    image_unique_id TEXT,\r\n" +
                "    upload_date TEXT,\r\n" +
                "    is_not_found_on_server INTEGER DEFAULT 0,\r\n" +
                "    is_image_downloaded INTEGER DEFAULT 0,\r\n" +
                "    unique (_id, subsidiary_id)\r\n" +
                "    )";
        // The unique pair is (_id, subsidiary_id), not image_unique_id, so two rows may hold the
        // same image identifier.
        db.execSQL(asset_images_table);

        // COLLATE NOCASE on code makes =, ORDER BY and indexes on code fold ASCII case, so WHERE
        // code = 'ab12' matches a stored 'AB12'. Non-ASCII letters are still compared exactly.
        String assets_table = CREATE_TABLE + "assets(\r\n" +
                "\t_id INTEGER,\r\n" +
                "\tsubsidiary_id INTEGER,\r\n" +
                "\tcode TEXT collate nocase,\r\n" +
                "\tdescription TEXT,\r\n" +
                "\tserialized INTEGER DEFAULT 0,\r\n" +
                "\tserial_number TEXT,\r\n" +
                "\tpart_number TEXT,\r\n" +
                "\terp INTEGER DEFAULT 0,\r\n" +
                "\terp_code TEXT,\r\n" +
                "\tpurchase_order_number TEXT,\r\n" +
                "\tpurchase_date TEXT,\r\n" +
                "\tpurchase_price REAL,\r\n" +
                "\tinvoice_number TEXT,\r\n" +
                "\tinvoice_date TEXT,\r\n" +
                "\twarranty_start_date TEXT,\r\n" +
                "\twarranty_end_date TEXT,\r\n" +
                "\tremarks TEXT,\r\n" +
                "\tparent_asset_id INTEGER,\r\n" +
                "\tasset_supplier_id INTEGER,\r\n" +
                "\tbusiness_area_id INTEGER,\r\n" +
                "\tcost_center_id INTEGER,\r\n" +
                "\tasset_model_id INTEGER,\r\n" +
                "\tasset_brand_id INTEGER,\r\n" +
                "\tasset_sub_class_id INTEGER,\r\n" +
                "\tregistered INTEGER DEFAULT 0,\r\n" +
                "\twritten_off INTEGER DEFAULT 0,\r\n" +
                "    unique (_id, subsidiary_id)\r\n" +
                "\t)";
        // registered and written_off default to 0, so an asset inserted without them counts as
        // neither.
        db.execSQL(assets_table);

        // Models carry asset_brand_id, so the chain sub-class to brand to model is stored as plain
        // integers across three tables.
        String asset_models_table = CREATE_TABLE + "asset_models (\r\n" +
                "    _id INTEGER,\r\n" +
                "    subsidiary_id INTEGER,\r\n" +
                "    code TEXT,\r\n" +
                "    description TEXT,\r\n" +
                "    asset_brand_id INTEGER,\r\n" +
                "    unique (_id, subsidiary_id)\r\n" +
                "    )";
        // Each of these reference tables is also rebuilt in upgradeVersion3, so a column change
        // here must be mirrored in its _tmp definition there.
        db.execSQL(asset_models_table);

        // The asset_class_id column links a sub-class to asset_classes._id. Because ids are only
        // unique per subsidiary, a correct join must also match subsidiary_id.
        String asset_sub_classes_table = CREATE_TABLE + "asset_sub_classes (\r\n" +
                "    _id INTEGER,\r\n" +
                "    subsidiary_id INTEGER,\r\n" +
                "    code TEXT,\r\n" +
                "    description TEXT,\r\n" +
                "    asset_class_id INTEGER,\r\n" +
                "    unique (_id, subsidiary_id)\r\n" +
                "    )";
        // Sub-class ids are used by brands, by the udfs table, by schedule_asset_sub_classes and
        // by the asset and captured-record tables.
        db.execSQL(asset_sub_classes_table);

        // This table stores one value per (asset, udf) pair received for stored assets. Uniqueness
        // is on the row's own _id, not on (asset_id, udf_id).
        String asset_udfs_table = CREATE_TABLE + "asset_udfs (\r\n" +
                "    _id INTEGER,\r\n" +
                "    subsidiary_id INTEGER,\r\n" +
                "    asset_id INTEGER,\r\n" +
                "    udf_id INTEGER,\r\n" +
                "    value TEXT,\r\n" +
                "    custom_value TEXT,\r\n" +
                "    unique (_id, subsidiary_id)\r\n" +
                "    )";

        // This is the reference counterpart of asset_audit_udfs and asset_registration_udfs, which
        // use a record unique id in place of asset_id.
        db.execSQL(asset_udfs_table);

        // Business areas and cost centers share an identical four-column shape.
        String business_areas_table = CREATE_TABLE + "business_areas (\r\n" +
                "    _id INTEGER,\r\n" +
                "    subsidiary_id INTEGER,\r\n" +
                "    code TEXT,\r\n" +
                "    description TEXT,\r\n" +
                "    unique (_id, subsidiary_id)\r\n" +
                "    )";

        // The statement is followed by cost_centers, which has the same layout.
        db.execSQL(business_areas_table);

        // Only the code and description columns carry data beyond the key pair.
        String cost_centers_table = CREATE_TABLE + "cost_centers (\r\n" +
                "    _id INTEGER,\r\n" +
                "    subsidiary_id INTEGER,\r\n" +
                "    code TEXT,\r\n" +
                "    description TEXT,\r\n" +
                "    unique (_id, subsidiary_id)\r\n" +
                "    )";

        // asset_registrations and asset_audits reference this table through cost_center_id.
        db.execSQL(cost_centers_table);

        // locations.site_id, zones.location_id and the zone_id columns of other tables form a site
        // to location to zone chain of plain integer columns.
        String locations_table = CREATE_TABLE + "locations (\r\n" +
                "    _id INTEGER,\r\n" +
                "    subsidiary_id INTEGER,\r\n" +
                "    code TEXT,\r\n" +
                "    description TEXT,\r\n" +
                "    site_id INTEGER,\r\n" +
                "    unique (_id, subsidiary_id)\r\n" +
                "    )";

        // There is no index besides the one SQLite creates for the UNIQUE pair, so lookups by
        // site_id scan the table.
        db.execSQL(locations_table);

        // Sites are the top of the location chain and hold no parent column.
        String sites_table = CREATE_TABLE + "sites (\r\n" +
                "    _id INTEGER,\r\n" +
                "    subsidiary_id INTEGER,\r\n" +
                "    code TEXT,\r\n" +
                "    description TEXT,\r\n" +
                "    unique (_id, subsidiary_id)\r\n" +
                "    )";

        // This table is rebuilt along with the others in upgradeVersion3.
        db.execSQL(sites_table);

        // Each row is one selectable value for a udf, linked by udf_id.
        String udf_items_table = CREATE_TABLE + "udf_items (\r\n" +
                "    _id INTEGER,\r\n" +
                "    subsidiary_id INTEGER,\r\n" +
                "    udf_id INTEGER,\r\n" +
                "    value TEXT,\r\n" +
                "    unique (_id, subsidiary_id)\r\n" +
                "    )";

        // Like udfs, this table has no column for ordering the items.
        db.execSQL(udf_items_table);

        // The three NOT NULL columns reject inserts that omit them, since none has a default. The
        // same constraints are repeated on udfs_tmp, so copied rows must satisfy them too.
        String udfs_table = CREATE_TABLE + "udfs (\r\n" +
                "    _id INTEGER,\r\n" +
                "    subsidiary_id INTEGER,\r\n" +
                "    asset_sub_class_id INTEGER NOT NULL,\r\n" +
                "    title TEXT NOT NULL,\r\n" +
                "    udf_type_id INTEGER NOT NULL,\r\n" +
                "    unique (_id, subsidiary_id)\r\n" +
                "    )";

        // udf_type_id links to udf_types._id within the same subsidiary.
        db.execSQL(udfs_table);

        // The only data column is type.
        String udf_types_table = CREATE_TABLE + "udf_types (\r\n" +
                "    _id INTEGER,\r\n" +
                "    subsidiary_id INTEGER,\r\n" +
                "    type TEXT,\r\n" +
                "    unique (_id, subsidiary_id)\r\n" +
                "    )";

        // This table is also part of the upgradeVersion3 rebuild.
        db.execSQL(udf_types_table);

        // zones.location_id completes the site, location and zone chain; zone_id appears in
        // checks, audits, registrations, distributions, notes, maintenances and audits.
        String zones_table = CREATE_TABLE + "zones (\r\n" +
                "    _id INTEGER,\r\n" +
                "    subsidiary_id INTEGER,\r\n" +
                "    code TEXT,\r\n" +
                "    description TEXT,\r\n" +
                "    location_id INTEGER,\r\n" +
                "    unique (_id, subsidiary_id)\r\n" +
                "    )";

        // No uniqueness is declared on code, so two zones in one subsidiary may share a code.
        db.execSQL(zones_table);

        // Unlike the reference tables, users has an AUTOINCREMENT _id, and its uniqueness is on
        // (user_id, system_user_id, subsidiary_id). One user_id can therefore appear once per
        // system user and subsidiary combination. Because NULLs count as distinct, rows with a
        // NULL in any of the three columns never conflict.
        String users_table = CREATE_TABLE + "users (\r\n" +
                "    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n" +
                "    user_id INTEGER,\r\n" +
                "    username TEXT,\r\n" +
                "    password TEXT,\r\n" +
                "    system_user_id INTEGER,\r\n" +
                "    subsidiary_id INTEGER,\r\n" +
                "    email TEXT,\r\n" +
                "    phone TEXT,\r\n" +
                "    first_name TEXT,\r\n" +
                "    last_name TEXT,\r\n" +
                "    active INTEGER,\r\n" +
                "    company_id INTEGER,\r\n" +
                "    company_code TEXT,\r\n" +
                "    company_name TEXT,\r\n" +
                "    company_logo TEXT,\r\n" +
                "    image_name TEXT,\r\n" +
                "    image_unique_id TEXT,\r\n" +
                "    access_token TEXT,\r\n" +
                "    refresh_token TEXT,\r\n" +
                "    last_login_date TEXT,\r\n" +
                "    unique (user_id, system_user_id, subsidiary_id)\r\n" +
                "    )";

        // The token and password columns are plain TEXT. Whatever code writes them decides their
        // content.
        db.execSQL(users_table);

        // This table holds a quantity of an asset in a zone with a condition. The asset, zone and
        // condition links are not constrained to be unique, only the row's _id and subsidiary.
        String asset_distributions_table = CREATE_TABLE + "asset_distributions (\r\n" +
                "    _id INTEGER,\r\n" +
                "    subsidiary_id INTEGER,\r\n" +
                "    asset_id INTEGER,\r\n" +
                "    zone_id INTEGER,\r\n" +
                "    quantity INTEGER,\r\n" +
                "    asset_condition_id INTEGER,\r\n" +
                "    remarks TEXT,\r\n" +
                "    unique (_id, subsidiary_id)\r\n" +
                ")";

        // This table is rebuilt in upgradeVersion3 with the same seven columns in the same order.
        db.execSQL(asset_distributions_table);

        // This is the widest of the plain lookup tables, with contact fields beside code and
        // description.
        String asset_suppliers_table = CREATE_TABLE + "asset_suppliers (\r\n" +
                "    _id INTEGER,\r\n" +
                "    subsidiary_id INTEGER,\r\n" +
                "    code TEXT,\r\n" +
                "    description TEXT,\r\n" +
                "    company_name TEXT,\r\n" +
                "    telephone TEXT,\r\n" +
                "    email TEXT,\r\n" +
                "    address TEXT,\r\n" +
                "    postcode TEXT,\r\n" +
                "    remarks TEXT,\r\n" +
                "    unique (_id, subsidiary_id)\r\n" +
                "    )";

        // Suppliers are referenced through asset_supplier_id in assets, audits and registrations.
        db.execSQL(asset_suppliers_table);

        // closed and reconciled default to 0. An audit inserted without them is open and not
        // reconciled.
        String audits_table = CREATE_TABLE + "audits(\r\n" +
                "\t_id INTEGER,\r\n" +
                "\tsubsidiary_id INTEGER,\r\n" +
                "\tzone_id INTEGER,\r\n" +
                "\tstart_date TEXT,\r\n" +
                "\tend_date TEXT,\r\n" +
                "\tremarks TEXT,\r\n" +
                "\tclosed INTEGER DEFAULT 0,\r\n" +
                "\treconciled INTEGER DEFAULT 0,\r\n" +
                "\tunique (_id, subsidiary_id)\r\n" +
                "\t)";

        // Audit rows are referenced by asset_audits.audit_id and audit_tagging_notes.audit_id.
        db.execSQL(audits_table);

        // This table has a local AUTOINCREMENT key and no uniqueness on sync_unique_id. The error
        // flag defaults to 0, and error_message stays NULL unless written.
        String synchronizations_table = CREATE_TABLE + "synchronizations (\r\n" +
                "    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n" +
                "    user_id INTEGER,\r\n" +
                "    username TEXT,\r\n" +
                "    start_date TEXT,\r\n" +
                "    complete_date TEXT,\r\n" +
                "    module_id INTEGER,\r\n" +
                "    module_name TEXT,\r\n" +
                "    sync_unique_id TEXT,\r\n" +
                "    error INTEGER DEFAULT 0,\r\n" +
                "    error_message TEXT,\r\n" +
                "    server_date TEXT\r\n" +
                "    )";

        // This is a log-style table that no upgrade step touches.
        db.execSQL(synchronizations_table);

        // Registration notes carry zone_id while audit notes carry audit_id; otherwise the two
        // note tables match.
        String registration_tagging_notes_table = CREATE_TABLE + "registration_tagging_notes(\r\n" +
                "    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n" +
                "    date TEXT,\r\n" +
                "    user_id INTEGER,\r\n" +
                "    registration_tagging_note_unique_id TEXT,\r\n" +
                "    subsidiary_id INTEGER,\r\n" +
                "    code TEXT,\r\n" +
                "    zone_id INTEGER,\r\n" +
                "    notes TEXT,\r\n" +
                "    gps_latitude TEXT,\r\n" +
                "    gps_longitude TEXT,\r\n" +
                "    is_scanned INTEGER DEFAULT 0,\r\n" +
                "    is_uploaded INTEGER DEFAULT 0\r\n" +
                ")";

        // The same DDL string appears in upgradeVersion1. A change here must be copied there, or
        // upgraded and fresh installs will differ.
        db.execSQL(registration_tagging_notes_table);

        // Audit notes tie to an audit row through audit_id rather than to a zone.
        String audit_tagging_notes_table = CREATE_TABLE + "audit_tagging_notes(\r\n" +
                "    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n" +
                "    date TEXT,\r\n" +
                "    user_id INTEGER,\r\n" +
                "    audit_tagging_note_unique_id TEXT,\r\n" +
                "    subsidiary_id INTEGER,\r\n" +
                "    code TEXT,\r\n" +
                "    audit_id INTEGER,\r\n" +
                "    notes TEXT,\r\n" +
                "    gps_latitude TEXT,\r\n" +
                "    gps_longitude TEXT,\r\n" +
                "    is_scanned INTEGER DEFAULT 0,\r\n" +
                "    is_uploaded INTEGER DEFAULT 0\r\n" +
                ")";

        // This DDL is duplicated in upgradeVersion1 as well.
        db.execSQL(audit_tagging_notes_table);

        // Images of registration notes link by registration_tagging_note_unique_id.
        // image_unique_id uses INTEGER affinity, as in the other captured-image tables.
        String registration_tagging_notes_images_table = CREATE_TABLE + "registration_tagging_notes_images (\r\n" +
                "    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n" +
                "    registration_tagging_note_unique_id TEXT,\r\n" +
                "    date TEXT,\r\n" +
                "    user_id INTEGER,\r\n" +
                "    subsidiary_id INTEGER,\r\n" +
                "    image_name TEXT,\r\n" +
                "    image_unique_id INTEGER,\r\n" +
                "    is_not_found_on_server INTEGER DEFAULT 0,\r\n" +
                "    is_image_downloaded INTEGER DEFAULT 0,\r\n" +
                "    is_image_uploaded INTEGER DEFAULT 0,\r\n" +
                "    is_uploaded INTEGER DEFAULT 0\r\n" +
                ")";

        // This DDL is duplicated in upgradeVersion2.
        db.execSQL(registration_tagging_notes_images_table);

        // This table is the audit-note counterpart of the previous one, linked by
        // audit_tagging_note_unique_id.
        String audit_tagging_notes_images_table = CREATE_TABLE + "audit_tagging_notes_images (\r\n" +
                "    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n" +
                "    audit_tagging_note_unique_id TEXT,\r\n" +
                "    date TEXT,\r\n" +
                "    user_id INTEGER,\r\n" +
                "    subsidiary_id INTEGER,\r\n" +
                "    image_name TEXT,\r\n" +
                "    image_unique_id INTEGER,\r\n" +
                "    is_not_found_on_server INTEGER DEFAULT 0,\r\n" +
                "    is_image_downloaded INTEGER DEFAULT 0,\r\n" +
                "    is_image_uploaded INTEGER DEFAULT 0,\r\n" +
                "    is_uploaded INTEGER DEFAULT 0\r\n" +
                ")";

        // This DDL is also duplicated in upgradeVersion2.
        db.execSQL(audit_tagging_notes_images_table);

        // From here on, the reference tables add is_deleted (default 0) and create/update stamp
        // columns. A row with is_deleted left unset counts as not deleted.
        String document_statuses_table = CREATE_TABLE + "document_statuses (\r\n" +
                "    _id INTEGER,\r\n" +
                "    subsidiary_id INTEGER,\r\n" +
                "    code TEXT,\r\n" +
                "    description TEXT,\r\n" +
                "    is_deleted INTEGER DEFAULT 0,\r\n" +
                "    create_date TEXT,\r\n" +
                "    create_by INTEGER,\r\n" +
                "    update_date TEXT,\r\n" +
                "    update_by INTEGER,\r\n" +
                "    unique (_id, subsidiary_id)\r\n" +
                ")";

        // Document status ids are referenced by asset_maintenances.document_status_id.
        db.execSQL(document_statuses_table);

        // A procedure is a titled set of steps, and procedure_steps maps it to steps.
        String procedures_table = CREATE_TABLE + "procedures (\r\n" +
                "    _id INTEGER,\r\n" +
                "    subsidiary_id INTEGER,\r\n" +
                "    title TEXT,\r\n" +
                "    description TEXT,\r\n" +
                "    is_deleted INTEGER DEFAULT 0,\r\n" +
                "    create_date TEXT,\r\n" +
                "    create_by INTEGER,\r\n" +
                "    update_date TEXT,\r\n" +
                "    update_by INTEGER,\r\n" +
                "    unique (_id, subsidiary_id)\r\n" +
                ")";

        // No upgrade step creates this or any later table in onCreate, so they exist only in files
        // built by onCreate.
        db.execSQL(procedures_table);

        // step_order is a plain integer with no uniqueness. Two steps of one procedure may share
        // an order value, and their relative order then depends on the query.
        String procedure_steps_table = CREATE_TABLE + "procedure_steps (\r\n" +
                "    _id INTEGER,\r\n" +
                "    subsidiary_id INTEGER,\r\n" +
                "    procedure_id INTEGER,\r\n" +
                "    step_id INTEGER,\r\n" +
                "    step_order INTEGER,\r\n" +
                "    is_required INTEGER DEFAULT 0,\r\n" +
                "    is_deleted INTEGER DEFAULT 0,\r\n" +
                "    create_date TEXT,\r\n" +
                "    create_by INTEGER,\r\n" +
                "    update_date TEXT,\r\n" +
                "    update_by INTEGER,\r\n" +
                "    unique (_id, subsidiary_id)\r\n" +
                ")";

        // is_required defaults to 0, so a step is optional unless the value is set.
        db.execSQL(procedure_steps_table);

        // schedule_assets and schedule_asset_sub_classes attach assets and whole sub-classes to a
        // schedule.
        String schedule_assets_table = CREATE_TABLE + "schedule_assets (\r\n" +
                "    _id INTEGER,\r\n" +
                "    subsidiary_id INTEGER,\r\n" +
                "    schedule_id INTEGER,\r\n" +
                "    asset_id INTEGER,\r\n" +
                "    is_deleted INTEGER DEFAULT 0,\r\n" +
                "    create_date TEXT,\r\n" +
                "    create_by INTEGER,\r\n" +
                "    update_date TEXT,\r\n" +
                "    update_by INTEGER,\r\n" +
                "    unique (_id, subsidiary_id)\r\n" +
                ")";

        // This table uses the unique pair only, so the same asset may be listed twice for one
        // schedule under different _ids.
        db.execSQL(schedule_assets_table);

        // This is the sub-class variant of schedule_assets, with the same audit columns.
        String schedule_asset_sub_classes_table = CREATE_TABLE + "schedule_asset_sub_classes (\r\n" +
                "    _id INTEGER,\r\n" +
                "    subsidiary_id INTEGER,\r\n" +
                "    schedule_id INTEGER,\r\n" +
                "    asset_sub_class_id INTEGER,\r\n" +
                "    is_deleted INTEGER DEFAULT 0,\r\n" +
                "    create_date TEXT,\r\n" +
                "    create_by INTEGER,\r\n" +
                "    update_date TEXT,\r\n" +
                "    update_by INTEGER,\r\n" +
                "    unique (_id, subsidiary_id)\r\n" +
                ")";

        // The same uniqueness rule as schedule_assets applies.
        db.execSQL(schedule_asset_sub_classes_table);

        // Recurrence types are referenced by schedules.schedule_recurrence_type_id.
        String schedule_recurrence_types_table = CREATE_TABLE + "schedule_recurrence_types (\r\n" +
                "    _id INTEGER,\r\n" +
                "    subsidiary_id INTEGER,\r\n" +
                "    code TEXT,\r\n" +
                "    description TEXT,\r\n" +
                "    is_deleted INTEGER DEFAULT 0,\r\n" +
                "    create_date TEXT,\r\n" +
                "    create_by INTEGER,\r\n" +
                "    update_date TEXT,\r\n" +
                "    update_by INTEGER,\r\n" +
                "    unique (_id, subsidiary_id)\r\n" +
                ")";

        // This table has the same shape as document_statuses.
        db.execSQL(schedule_recurrence_types_table);

        // The seven weekday flags and the five flags first through last all default to 0. A
        // schedule inserted without them has none set, and recurrence is stored as a bare integer.
        String schedules_table = CREATE_TABLE + "schedules (\r\n" +
                "    _id INTEGER,\r\n" +
                "    subsidiary_id INTEGER,\r\n" +
                "    user_id INTEGER,\r\n" +
                "    title TEXT,\r\n" +
                "    start_date TEXT,\r\n" +
                "    end_date TEXT,\r\n" +
                "    schedule_recurrence_type_id INTEGER,\r\n" +
                "    recurrence INTEGER,\r\n" +
                "    monday INTEGER DEFAULT 0,\r\n" +
                "    tuesday INTEGER DEFAULT 0,\r\n" +
                "    wednesday INTEGER DEFAULT 0,\r\n" +
                "    thursday INTEGER DEFAULT 0,\r\n" +
                "    friday INTEGER DEFAULT 0,\r\n" +
                "    saturday INTEGER DEFAULT 0,\r\n" +
                "    sunday INTEGER DEFAULT 0,\r\n" +
                "    first INTEGER DEFAULT 0,\r\n" +
                "    second INTEGER DEFAULT 0,\r\n" +
                "    third INTEGER DEFAULT 0,\r\n" +
                "    fourth INTEGER DEFAULT 0,\r\n" +
                "    last INTEGER DEFAULT 0,\r\n" +
                "    is_deleted INTEGER DEFAULT 0,\r\n" +
                "    create_date TEXT,\r\n" +
                "    create_by INTEGER,\r\n" +
                "    update_date TEXT,\r\n" +
                "    update_by INTEGER,\r\n" +
                "    unique (_id, subsidiary_id)\r\n" +
                ")";

        // Some of these column names, such as first and last, are also SQL words. The DDL here
        // uses them unquoted.
        db.execSQL(schedules_table);

        // Specific dates are stored as TEXT in schedule_specific_dates.date, one row per date per
        // schedule.
        String schedule_specific_dates_table = CREATE_TABLE + "schedule_specific_dates (\r\n" +
                "    _id INTEGER,\r\n" +
                "    subsidiary_id INTEGER,\r\n" +
                "    schedule_id INTEGER,\r\n" +
                "    date TEXT,\r\n" +
                "    is_deleted INTEGER DEFAULT 0,\r\n" +
                "    create_date TEXT,\r\n" +
                "    create_by INTEGER,\r\n" +
                "    update_date TEXT,\r\n" +
                "    update_by INTEGER,\r\n" +
                "    unique (_id, subsidiary_id)\r\n" +
                ")";

        // No uniqueness exists on (schedule_id, date), only on the row key pair.
        db.execSQL(schedule_specific_dates_table);

        // This table links schedules to procedures, many to many.
        String schedule_procedures_table = CREATE_TABLE + "schedule_procedures (\r\n" +
                "    _id INTEGER,\r\n" +
                "    subsidiary_id INTEGER,\r\n" +
                "    schedule_id INTEGER,\r\n" +
                "    procedure_id INTEGER,\r\n" +
                "    is_deleted INTEGER DEFAULT 0,\r\n" +
                "    create_date TEXT,\r\n" +
                "    create_by INTEGER,\r\n" +
                "    update_date TEXT,\r\n" +
                "    update_by INTEGER,\r\n" +
                "    unique (_id, subsidiary_id)\r\n" +
                ")";

        // As with schedule_assets, a link can be repeated under a different _id.
        db.execSQL(schedule_procedures_table);

        // Each choice belongs to one step through step_id, and asset_maintenance_details stores
        // the chosen step_choice_id.
        String step_choices_table = CREATE_TABLE + "step_choices (\r\n" +
                "    _id INTEGER,\r\n" +
                "    subsidiary_id INTEGER,\r\n" +
                "    step_id INTEGER,\r\n" +
                "    choice TEXT,\r\n" +
                "    is_deleted INTEGER DEFAULT 0,\r\n" +
                "    create_date TEXT,\r\n" +
                "    create_by INTEGER,\r\n" +
                "    update_date TEXT,\r\n" +
                "    update_by INTEGER,\r\n" +
                "    unique (_id, subsidiary_id)\r\n" +
                ")";

        // This table has no order column, so choices come back in whatever order a query yields.
        db.execSQL(step_choices_table);

        // step_type_id links each step to step_types.
        String steps_table = CREATE_TABLE + "steps (\r\n" +
                "    _id INTEGER,\r\n" +
                "    subsidiary_id INTEGER,\r\n" +
                "    title TEXT,\r\n" +
                "    description TEXT,\r\n" +
                "    step_type_id INTEGER,\r\n" +
                "    is_deleted INTEGER DEFAULT 0,\r\n" +
                "    create_date TEXT,\r\n" +
                "    create_by INTEGER,\r\n" +
                "    update_date TEXT,\r\n" +
                "    update_by INTEGER,\r\n" +
                "    unique (_id, subsidiary_id)\r\n" +
                ")";

        // Steps are shared between procedures through procedure_steps rather than owned by one.
        db.execSQL(steps_table);

        // This table has the same shape as document_statuses and schedule_recurrence_types.
        String step_types_table = CREATE_TABLE + "step_types (\r\n" +
                "    _id INTEGER,\r\n" +
                "    subsidiary_id INTEGER,\r\n" +
                "    code TEXT,\r\n" +
                "    description TEXT,\r\n" +
                "    is_deleted INTEGER DEFAULT 0,\r\n" +
                "    create_date TEXT,\r\n" +
                "    create_by INTEGER,\r\n" +
                "    update_date TEXT,\r\n" +
                "    update_by INTEGER,\r\n" +
                "    unique (_id, subsidiary_id)\r\n" +
                ")";

        // It is created before time_tables, though the order has no effect since nothing is
        // enforced.
        db.execSQL(step_types_table);

        // This table has no _id column. A row is identified only by the five-column UNIQUE, so
        // (schedule, subsidiary, user, asset, date) can be inserted once. If any of the five is
        // NULL, the row never conflicts with another.
        String time_tables_table = CREATE_TABLE + "time_tables (\r\n" +
                "    schedule_id INTEGER,\r\n" +
                "    subsidiary_id INTEGER,\r\n" +
                "    user_id INTEGER,\r\n" +
                "    asset_id INTEGER,\r\n" +
                "    date TEXT,\r\n" +
                "    create_by INTEGER,\r\n" +
                "    create_date TEXT,\r\n" +
                "    unique (schedule_id, subsidiary_id, user_id, asset_id, date)\r\n" +
                ")";

        // The table keeps only create stamps, not update or is_deleted columns.
        db.execSQL(time_tables_table);

        // The text after -- is an SQL line comment that ends at the following \r\n. Removing that
        // line break would comment out every column after asset_maintenance_id. That TEXT id is
        // what the details and images tables store in their own asset_maintenance_id column.
        String asset_maintenances_table = CREATE_TABLE + "asset_maintenances (\r\n" +
                "    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n" +
                "    subsidiary_id INTEGER,\r\n" +
                "    asset_maintenance_id TEXT, --unique Id\r\n" +
                "    procedure_id INTEGER,\r\n" +
                "    number TEXT,\r\n" +
                "    document_status_id INTEGER,\r\n" +
                "    date TEXT,\r\n" +
                "    code TEXT,\r\n" +
                "    asset_id INTEGER,\r\n" +
                "    asset_condition_id INTEGER,\r\n" +
                "    zone_id INTEGER,\r\n" +
                "    user_id INTEGER,\r\n" +
                "    schedule_id INTEGER,\r\n" +
                "    begin_time TEXT,\r\n" +
                "    complete_time TEXT,\r\n" +
                "    gps_latitude TEXT,\r\n" +
                "    gps_longitude TEXT,\r\n" +
                "    remarks TEXT,\r\n" +
                "    is_scanned INTEGER DEFAULT 0,\r\n" +
                "    is_uploaded INTEGER DEFAULT 0\r\n" +
                ")";

        // The header row holds begin_time, complete_time, location and scan flags for one
        // maintenance run.
        db.execSQL(asset_maintenances_table);

        // Each detail row records one answered step: step_id, plus either step_choice_id or
        // free-text answer. It repeats the header's asset, zone and timing columns.
        String asset_maintenance_details_table = CREATE_TABLE + "asset_maintenance_details (\r\n" +
                "    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n" +
                "    subsidiary_id INTEGER,\r\n" +
                "    asset_maintenance_detail_id TEXT,\r\n" +
                "    asset_maintenance_id TEXT,\r\n" +
                "    step_id INTEGER,\r\n" +
                "    step_choice_id INTEGER,\r\n" +
                "    answer TEXT,\r\n" +
                "    date TEXT,\r\n" +
                "    code TEXT,\r\n" +
                "    asset_id INTEGER,\r\n" +
                "    asset_condition_id INTEGER,\r\n" +
                "    zone_id INTEGER,\r\n" +
                "    user_id INTEGER,\r\n" +
                "    schedule_id INTEGER,\r\n" +
                "    begin_time TEXT,\r\n" +
                "    complete_time TEXT,\r\n" +
                "    gps_latitude TEXT,\r\n" +
                "    gps_longitude TEXT,\r\n" +
                "    remarks TEXT,\r\n" +
                "    is_uploaded INTEGER DEFAULT 0\r\n" +
                ")";

        // This table has no is_scanned column, unlike its header table.
        db.execSQL(asset_maintenance_details_table);

        // Maintenance images link to the header by the TEXT asset_maintenance_id. image_unique_id
        // uses INTEGER affinity, and the four flag columns default to 0.
        String asset_maintenance_images_table = CREATE_TABLE + "asset_maintenance_images (\r\n" +
                "    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n" +
                "    subsidiary_id INTEGER,\r\n" +
                "    asset_maintenance_image_id TEXT,\r\n" +
                "    asset_maintenance_id TEXT,\r\n" +
                "    image_name TEXT,\r\n" +
                "    image_unique_id INTEGER,\r\n" +
                "    is_not_found_on_server INTEGER DEFAULT 0,\r\n" +
                "    is_image_downloaded INTEGER DEFAULT 0,\r\n" +
                "    is_image_uploaded INTEGER DEFAULT 0,\r\n" +
                "    date TEXT,\r\n" +
                "    code TEXT,\r\n" +
                "    asset_id INTEGER,\r\n" +
                "    asset_condition_id INTEGER,\r\n" +
                "    zone_id INTEGER,\r\n" +
                "    user_id INTEGER,\r\n" +
                "    schedule_id INTEGER,\r\n" +
                "    begin_time TEXT,\r\n" +
                "    complete_time TEXT,\r\n" +
                "    gps_latitude TEXT,\r\n" +
                "    gps_longitude TEXT,\r\n" +
                "    remarks TEXT,\r\n" +
                "    is_uploaded INTEGER DEFAULT 0\r\n" +
                ")";

        // Like the other maintenance tables, this exists only in databases built by onCreate.
        db.execSQL(asset_maintenance_images_table);

        // This table mirrors asset_registrations without parent_asset_id and parent_asset_code.
        // Rows here are independent copies, and nothing ties them to the main table.
        String asset_registrations_cache_table = CREATE_TABLE + "asset_registrations_cache(\r\n" +
                "\t_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n" +
                "\tdate TEXT,\r\n" +
                "\tremarks TEXT,\r\n" +
                "\tuser_id INTEGER,\r\n" +
                "    asset_registration_unique_id TEXT,\r\n" +
                "\tsubsidiary_id INTEGER,\r\n" +
                "\tcode TEXT,\r\n" +
                "\tdescription TEXT,\r\n" +
                "\tserialized INTEGER DEFAULT 0,\r\n" +
                "\tserial_number TEXT,\r\n" +
                "\tquantity INTEGER,\r\n" +
                "\tpart_number TEXT,\r\n" +
                "\terp INTEGER DEFAULT 0,\r\n" +
                "\terp_code TEXT,\r\n" +
                "\tpurchase_order_number TEXT,\r\n" +
                "\tpurchase_date TEXT,\r\n" +
                "\tpurchase_price REAL,\r\n" +
                "\tinvoice_number TEXT,\r\n" +
                "\tinvoice_date TEXT,\r\n" +
                "\twarranty_start_date TEXT,\r\n" +
                "\twarranty_end_date TEXT,\r\n" +
                "\tnew INTEGER DEFAULT 0,\r\n" +
                "\treconciled INTEGER DEFAULT 0,\r\n" +
                "\tasset_id INTEGER,\r\n" +
                "\tasset_condition_id INTEGER,\r\n" +
                "\tzone_id INTEGER,\r\n" +
                "\tasset_supplier_id INTEGER,\r\n" +
                "\tbusiness_area_id INTEGER,\r\n" +
                "\tcost_center_id INTEGER,\r\n" +
                "\tasset_sub_class_id INTEGER,\r\n" +
                "\tasset_model_id INTEGER,\r\n" +
                "\tasset_brand_id INTEGER,\r\n" +
                "\tgps_latitude TEXT,\r\n" +
                "\tgps_longitude TEXT,\r\n" +
                "    is_scanned INTEGER DEFAULT 0,\r\n" +
                "\tis_uploaded INTEGER DEFAULT 0\r\n" +
                "\t)";

        // Column order differs from asset_registrations only where the parent columns are absent,
        // so rows cannot be moved with INSERT ... SELECT * without listing columns.
        db.execSQL(asset_registrations_cache_table);

        // This table has the same columns as asset_registration_udfs.
        String asset_registration_udfs_cache_table = CREATE_TABLE + "asset_registration_udfs_cache (\r\n" +
                "    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n" +
                "    asset_registration_unique_id TEXT,\r\n" +
                "    date TEXT,\r\n" +
                "    user_id INTEGER,\r\n" +
                "    subsidiary_id INTEGER,\r\n" +
                "    udf_id INTEGER,\r\n" +
                "    value TEXT,\r\n" +
                "    custom_value TEXT,\r\n" +
                "    is_uploaded INTEGER DEFAULT 0\r\n" +
                ")";

        // No uniqueness is declared, matching the non-cache udf table.
        db.execSQL(asset_registration_udfs_cache_table);

        // This mirrors asset_registration_images except that image_unique_id is TEXT here, so
        // identifiers keep their exact text, such as leading zeros.
        String asset_registration_images_cache_table = CREATE_TABLE + "asset_registration_images_cache (\r\n" +
                "    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n" +
                "    asset_registration_unique_id TEXT,\r\n" +
                "    date TEXT,\r\n" +
                "    user_id INTEGER,\r\n" +
                "    subsidiary_id INTEGER,\r\n" +
                "    image_name TEXT,\r\n" +
                "    image_unique_id TEXT,\r\n" +
                "    is_not_found_on_server INTEGER DEFAULT 0,\r\n" +
                "    is_image_downloaded INTEGER DEFAULT 0,\r\n" +
                "    is_image_uploaded INTEGER DEFAULT 0,\r\n" +
                "    is_uploaded INTEGER DEFAULT 0\r\n" +
                ")";

        // This is the final statement. Once it succeeds, the helper commits and records
        // ASSET_DB_VERSION.
        db.execSQL(asset_registration_images_cache_table);
    }

    /**
     * The helper calls this only when the stored version is above 0 and below ASSET_DB_VERSION,
     * inside the same kind of transaction as onCreate. A throwing statement rolls back every step
     * already run and leaves the old version stored. For example, a file at version 2 enters at
     * case 2 and runs upgradeVersion2 and then upgradeVersion3.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // cases fall through so every later upgrade step runs too
        switch (oldVersion) {
            // A version-1 file runs all three upgrade steps in sequence.
            case 1:
                // This must finish before upgradeVersion2, which alters the note tables created
                // here.
                upgradeVersion1(db);
            // A version-2 file starts here.
            case 2:
                // This must run before upgradeVersion3, because the rebuild copies tables with
                // SELECT *, so their column sets at that point must match the _tmp definitions.
                upgradeVersion2(db);
            // A version-3 file starts here. A future version needs a case 4 added below this one,
            // with no break, so earlier versions still reach it.
            case 3:
                // This is the last step. When it returns, the helper stores version 4.
                upgradeVersion3(db);
        }
    }

    /**
     * This step brings a version-1 file closer to version 2 by creating the two tagging-note
     * tables and appending an is_scanned column to three record tables.
     */
    private void upgradeVersion1(SQLiteDatabase db){
        // CREATE TABLE has no IF NOT EXISTS, so this throws if the table is already present. This
        // step therefore assumes a version-1 file has no registration_tagging_notes table.
        String createRegistrationTaggingNotesTable = CREATE_TABLE + "registration_tagging_notes(\r\n" +
                "    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n" +
                "    date TEXT,\r\n" +
                "    user_id INTEGER,\r\n" +
                "    registration_tagging_note_unique_id TEXT,\r\n" +
                "    subsidiary_id INTEGER,\r\n" +
                "    code TEXT,\r\n" +
                "    zone_id INTEGER,\r\n" +
                "    notes TEXT,\r\n" +
                "    gps_latitude TEXT,\r\n" +
                "    gps_longitude TEXT,\r\n" +
                "    is_scanned INTEGER DEFAULT 0,\r\n" +
                "    is_uploaded INTEGER DEFAULT 0\r\n" +
                ")";

        // Any exception here propagates out of onUpgrade and rolls the whole upgrade back.
        db.execSQL(createRegistrationTaggingNotesTable);

        // The audit variant uses audit_id where the registration variant uses zone_id.
        String createAuditTaggingNotesTable = CREATE_TABLE + "audit_tagging_notes(\r\n" +
                "    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n" +
                "    date TEXT,\r\n" +
                "    user_id INTEGER,\r\n" +
                "    audit_tagging_note_unique_id TEXT,\r\n" +
                "    subsidiary_id INTEGER,\r\n" +
                "    code TEXT,\r\n" +
                "    audit_id INTEGER,\r\n" +
                "    notes TEXT,\r\n" +
                "    gps_latitude TEXT,\r\n" +
                "    gps_longitude TEXT,\r\n" +
                "    is_scanned INTEGER DEFAULT 0,\r\n" +
                "    is_uploaded INTEGER DEFAULT 0\r\n" +
                ")";

        // The same no-IF-NOT-EXISTS rule applies to audit_tagging_notes.
        db.execSQL(createAuditTaggingNotesTable);

        // The concatenation produces "ALTER TABLE asset_checks ADD_COLUMN is_scanned INTEGER
        // DEFAULT 0".
        String addColumnAssetCheckScan = ALTER_TABLE +
                "asset_checks" +
                ADD_COLUMN + COLUMN_IS_SCANNED;
        // Appending a column with DEFAULT 0 gives every existing row the value 0 without rewriting
        // the data.
        db.execSQL(addColumnAssetCheckScan);

        // The same is_scanned definition is applied to the registrations table.
        String addColumnAssetRegistrationScan = ALTER_TABLE +
                "asset_registrations" +
                ADD_COLUMN + COLUMN_IS_SCANNED;
        // The order of these three ALTERs is irrelevant because they touch different tables.
        db.execSQL(addColumnAssetRegistrationScan);

        // The last of the three is_scanned additions targets asset_audits.
        String addColumnAssetAuditScan = ALTER_TABLE +
                "asset_audits" +
                ADD_COLUMN + COLUMN_IS_SCANNED;
        // After this, onUpgrade falls through to upgradeVersion2.
        db.execSQL(addColumnAssetAuditScan);
    }

    /**
     * This step creates the two note-image tables and then appends subsidiary_id to record and
     * reference tables, adding several columns to users.
     */
    private void upgradeVersion2(SQLiteDatabase db) {
        // This is the same DDL as onCreate's registration_tagging_notes_images, and it has the
        // same no-IF-NOT-EXISTS rule.
        String createRegistrationTaggingNotesImagesTable = CREATE_TABLE + "registration_tagging_notes_images (\r\n" +
                "    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n" +
                "    registration_tagging_note_unique_id TEXT,\r\n" +
                "    date TEXT,\r\n" +
                "    user_id INTEGER,\r\n" +
                "    subsidiary_id INTEGER,\r\n" +
                "    image_name TEXT,\r\n" +
                "    image_unique_id INTEGER,\r\n" +
                "    is_not_found_on_server INTEGER DEFAULT 0,\r\n" +
                "    is_image_downloaded INTEGER DEFAULT 0,\r\n" +
                "    is_image_uploaded INTEGER DEFAULT 0,\r\n" +
                "    is_uploaded INTEGER DEFAULT 0\r\n" +
                ")";

        // This must run before the ALTER on registration_tagging_notes_images further down, which
        // targets the table made here.
        db.execSQL(createRegistrationTaggingNotesImagesTable);

        // This is the audit-note image table, identical to onCreate's definition.
        String createAuditTaggingNotesImagesTable = CREATE_TABLE + "audit_tagging_notes_images (\r\n" +
                "    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n" +
                "    audit_tagging_note_unique_id TEXT,\r\n" +
                "    date TEXT,\r\n" +
                "    user_id INTEGER,\r\n" +
                "    subsidiary_id INTEGER,\r\n" +
                "    image_name TEXT,\r\n" +
                "    image_unique_id INTEGER,\r\n" +
                "    is_not_found_on_server INTEGER DEFAULT 0,\r\n" +
                "    is_image_downloaded INTEGER DEFAULT 0,\r\n" +
                "    is_image_uploaded INTEGER DEFAULT 0,\r\n" +
                "    is_uploaded INTEGER DEFAULT 0\r\n" +
                ")";

        // This must run before its ALTER near the end of this method.
        db.execSQL(createAuditTaggingNotesImagesTable);

        // From here, each statement follows the pattern ALTER_TABLE + table + ADD_COLUMN +
        // COLUMN_SUBSIDIARY_ID, one table per statement.
        String alterTableAssetAuditImages = ALTER_TABLE + "asset_audit_images" +
                ADD_COLUMN + COLUMN_SUBSIDIARY_ID;
        // Each execSQL call runs a single ALTER. A failure on any table aborts all statements
        // before it through the enclosing transaction.
        db.execSQL(alterTableAssetAuditImages);

        // This spells " ADD_COLUMN " inline instead of using the constant. The resulting text,
        // "ALTER TABLE asset_audits ADD_COLUMN subsidiary_id INTEGER", matches what the constant
        // would give.
        String alterTableAssetAudit = ALTER_TABLE +
                "asset_audits ADD_COLUMN " + COLUMN_SUBSIDIARY_ID;
        // asset_audits is the one table this method alters with an inline keyword, alongside
        // asset_audit_udfs.
        db.execSQL(alterTableAssetAudit);

        // The same inline spelling is used for asset_audit_udfs.
        String alterTableAssetAuditUdfs = ALTER_TABLE +
                "asset_audit_udfs ADD_COLUMN " + COLUMN_SUBSIDIARY_ID;
        // This gets the same result as the constant-based statements.
        db.execSQL(alterTableAssetAuditUdfs);

        // This returns to the constant-based pattern for the remaining tables, listed roughly
        // alphabetically.
        String alterTableAssetBrands = ALTER_TABLE + "asset_brands" +
                ADD_COLUMN + COLUMN_SUBSIDIARY_ID;
        // The statement is the same subsidiary_id addition, applied to asset_brands.
        db.execSQL(alterTableAssetBrands);

        // asset_check_images is among the tables altered here.
        String alterTableAssetCheckImages = ALTER_TABLE + "asset_check_images" +
                ADD_COLUMN + COLUMN_SUBSIDIARY_ID;
        // The statement gets the same one-column addition.
        db.execSQL(alterTableAssetCheckImages);

        // asset_checks receives subsidiary_id.
        String alterTableAssetChecks = ALTER_TABLE + "asset_checks" +
                ADD_COLUMN + COLUMN_SUBSIDIARY_ID;
        // This is independent of the is_scanned column added to this table in upgradeVersion1.
        db.execSQL(alterTableAssetChecks);

        // This continues the per-table ALTER series.
        String alterTableAssetClasses = ALTER_TABLE + "asset_classes" +
                ADD_COLUMN + COLUMN_SUBSIDIARY_ID;
        // The statement runs one ALTER on asset_classes.
        db.execSQL(alterTableAssetClasses);

        // asset_conditions is next in the series.
        String alterTableAssetConditions = ALTER_TABLE + "asset_conditions" +
                ADD_COLUMN + COLUMN_SUBSIDIARY_ID;
        // The statement runs one ALTER on asset_conditions.
        db.execSQL(alterTableAssetConditions);

        // asset_distributions is next.
        String alterTableAssetDistributions = ALTER_TABLE + "asset_distributions" +
                ADD_COLUMN + COLUMN_SUBSIDIARY_ID;
        // The statement runs one ALTER on asset_distributions.
        db.execSQL(alterTableAssetDistributions);

        // asset_images is next.
        String alterTableAssetImages = ALTER_TABLE + "asset_images" +
                ADD_COLUMN + COLUMN_SUBSIDIARY_ID;
        // The statement runs one ALTER on asset_images.
        db.execSQL(alterTableAssetImages);

        // asset_models is next.
        String alterTableAssetModels = ALTER_TABLE + "asset_models" +
                ADD_COLUMN + COLUMN_SUBSIDIARY_ID;
        // The statement runs one ALTER on asset_models.
        db.execSQL(alterTableAssetModels);

        // asset_registration_images is next.
        String alterTableAssetRegistrationImages = ALTER_TABLE + "asset_registration_images" +
                ADD_COLUMN + COLUMN_SUBSIDIARY_ID;
        // The statement runs one ALTER on asset_registration_images.
        db.execSQL(alterTableAssetRegistrationImages);

        // asset_registrations is next.
        String alterTableAssetRegistrations = ALTER_TABLE + "asset_registrations" +
                ADD_COLUMN + COLUMN_SUBSIDIARY_ID;
        // The statement runs one ALTER on asset_registrations.
        db.execSQL(alterTableAssetRegistrations);

        // asset_registration_udfs is next.
        String alterTableAssetRegistrationUdfs = ALTER_TABLE + "asset_registration_udfs" +
                ADD_COLUMN + COLUMN_SUBSIDIARY_ID;
        // The statement runs one ALTER on asset_registration_udfs.
        db.execSQL(alterTableAssetRegistrationUdfs);

        // assets is next. upgradeVersion3 later copies this table with SELECT *.
        String alterTableAssets = ALTER_TABLE + "assets" +
                ADD_COLUMN + COLUMN_SUBSIDIARY_ID;
        // After this statement, the assets column list must match assets_tmp for the copy in
        // upgradeVersion3.
        db.execSQL(alterTableAssets);

        // asset_sub_classes is next.
        String alterTableAssetSubClasses = ALTER_TABLE + "asset_sub_classes" +
                ADD_COLUMN + COLUMN_SUBSIDIARY_ID;
        // The statement runs one ALTER on asset_sub_classes.
        db.execSQL(alterTableAssetSubClasses);

        // asset_suppliers is next.
        String alterTableAssetSuppliers = ALTER_TABLE + "asset_suppliers" +
                ADD_COLUMN + COLUMN_SUBSIDIARY_ID;
        // The statement runs one ALTER on asset_suppliers.
        db.execSQL(alterTableAssetSuppliers);

        // asset_udfs is next.
        String alterTableAssetUdfs = ALTER_TABLE + "asset_udfs" +
                ADD_COLUMN + COLUMN_SUBSIDIARY_ID;
        // The statement runs one ALTER on asset_udfs.
        db.execSQL(alterTableAssetUdfs);

        // audits is next.
        String alterTableAudits = ALTER_TABLE + "audits" +
                ADD_COLUMN + COLUMN_SUBSIDIARY_ID;
        // The statement runs one ALTER on audits.
        db.execSQL(alterTableAudits);

        // This targets a table that upgradeVersion1 created.
        String alterTableAuditTaggingNotes = ALTER_TABLE + "audit_tagging_notes" +
                ADD_COLUMN + COLUMN_SUBSIDIARY_ID;
        // The statement runs one ALTER on audit_tagging_notes.
        db.execSQL(alterTableAuditTaggingNotes);

        // This targets a table created at the start of this method.
        String alterTableAuditTaggingNotesImages = ALTER_TABLE + "audit_tagging_notes_images" +
                ADD_COLUMN + COLUMN_SUBSIDIARY_ID;
        // The statement runs one ALTER on audit_tagging_notes_images.
        db.execSQL(alterTableAuditTaggingNotesImages);

        // business_areas is next.
        String alterTableBusinessAreas = ALTER_TABLE + "business_areas" +
                ADD_COLUMN + COLUMN_SUBSIDIARY_ID;
        // The statement runs one ALTER on business_areas.
        db.execSQL(alterTableBusinessAreas);

        // cost_centers is next.
        String alterTableCostCenters = ALTER_TABLE + "cost_centers" +
                ADD_COLUMN + COLUMN_SUBSIDIARY_ID;
        // The statement runs one ALTER on cost_centers.
        db.execSQL(alterTableCostCenters);

        // locations is next.
        String alterTableLocations = ALTER_TABLE + "locations" +
                ADD_COLUMN + COLUMN_SUBSIDIARY_ID;
        // The statement runs one ALTER on locations.
        db.execSQL(alterTableLocations);

        // This targets a table from upgradeVersion1.
        String alterTableRegistrationTaggingNotes = ALTER_TABLE + "registration_tagging_notes" +
                ADD_COLUMN + COLUMN_SUBSIDIARY_ID;
        // The statement runs one ALTER on registration_tagging_notes.
        db.execSQL(alterTableRegistrationTaggingNotes);

        // This targets a table created earlier in this method.
        String alterTableRegistrationTaggingNotesImages = ALTER_TABLE + "registration_tagging_notes_images" +
                ADD_COLUMN + COLUMN_SUBSIDIARY_ID;
        // The statement runs one ALTER on registration_tagging_notes_images.
        db.execSQL(alterTableRegistrationTaggingNotesImages);

        // sites is next.
        String alterTableSites = ALTER_TABLE + "sites" +
                ADD_COLUMN + COLUMN_SUBSIDIARY_ID;
        // The statement runs one ALTER on sites.
        db.execSQL(alterTableSites);

        // udf_items is next.
        String alterTableUdfItems = ALTER_TABLE + "udf_items" +
                ADD_COLUMN + COLUMN_SUBSIDIARY_ID;
        // The statement runs one ALTER on udf_items.
        db.execSQL(alterTableUdfItems);

        // udfs is next.
        String alterTableUdfs = ALTER_TABLE + "udfs" +
                ADD_COLUMN + COLUMN_SUBSIDIARY_ID;
        // The statement runs one ALTER on udfs.
        db.execSQL(alterTableUdfs);

        // udf_types is next.
        String alterTableUdfTypes = ALTER_TABLE + "udf_types" +
                ADD_COLUMN + COLUMN_SUBSIDIARY_ID;
        // The statement runs one ALTER on udf_types.
        db.execSQL(alterTableUdfTypes);

        // Unlike the others, this builds one statement listing six column definitions joined by ",
        // ". The text is "ALTER TABLE users ADD_COLUMN user_id INTEGER, system_user_id INTEGER,
        // subsidiary_id INTEGER, company_code TEXT, company_name TEXT, company_logo TEXT".
        String alterTableUsers = ALTER_TABLE + "users" +
                ADD_COLUMN + COLUMN_USER_ID + ", " +
                COLUMN_SYSTEM_USER_ID + ", " +
                COLUMN_SUBSIDIARY_ID + ", " +
                COLUMN_COMPANY_CODE + ", " +
                COLUMN_COMPANY_NAME + ", " +
                COLUMN_COMPANY_LOGO;

        // This is a single execSQL call for the whole list.
        db.execSQL(alterTableUsers);

        // This is the last table in the series.
        String alterTableZones = ALTER_TABLE + "zones" +
                ADD_COLUMN + COLUMN_SUBSIDIARY_ID;
        // After this, onUpgrade falls through to upgradeVersion3.
        db.execSQL(alterTableZones);

    }

    /**
     * This rebuilds 19 reference tables in four passes: create each _tmp table, copy every row
     * into it, drop the original, and rename the copy to the original name. This replaces a
     * table's whole definition, which SQLite's ALTER TABLE cannot do in place. The passes must run
     * in this order, because the copy needs both tables and the rename needs the original name to
     * be free.
     */
    private void upgradeVersion3(SQLiteDatabase db) {
        // create tmp table
        String createAssetBrandsTmp = CREATE_TABLE + "asset_brands_tmp" + " (_id INTEGER, subsidiary_id INTEGER, code TEXT, description TEXT, asset_sub_class_id INTEGER)";
        // Each _tmp column list follows the onCreate definition of its table, in the same names,
        // order, types and defaults.
        db.execSQL(createAssetBrandsTmp);

        String createAssetClassesTmp = CREATE_TABLE + "asset_classes_tmp" + " (_id INTEGER, subsidiary_id INTEGER, code TEXT, description TEXT, asset_classes_id INTEGER)";
        // This keeps the asset_classes_id column name as onCreate spells it.
        db.execSQL(createAssetClassesTmp);

        String createAssetConditionsTmp = CREATE_TABLE + "asset_conditions_tmp" + " (_id INTEGER, subsidiary_id INTEGER, code TEXT, description TEXT)";
        // This has four columns, matching asset_conditions.
        db.execSQL(createAssetConditionsTmp);

        String createAssetDistributionsTmp = CREATE_TABLE + "asset_distributions_tmp" +  " (_id INTEGER, subsidiary_id INTEGER, asset_id INTEGER, zone_id INTEGER, quantity INTEGER, asset_condition_id INTEGER, remarks TEXT)";
        // This has seven columns in onCreate's order.
        db.execSQL(createAssetDistributionsTmp);

        String createAssetImagesTmp = CREATE_TABLE + "asset_images_tmp" + " (_id INTEGER, subsidiary_id INTEGER, asset_id INTEGER, remarks TEXT, image_name TEXT, image_unique_id TEXT, upload_date TEXT, is_not_found_on_server INTEGER DEFAULT 0, is_image_downloaded INTEGER DEFAULT 0)";
        // The two DEFAULT 0 flags are redeclared so rows inserted after the rebuild still start at
        // 0.
        db.execSQL(createAssetImagesTmp);

        String createAssetModelsTmp = CREATE_TABLE + "asset_models_tmp" + " (_id INTEGER, subsidiary_id INTEGER, code TEXT, description TEXT, asset_brand_id INTEGER)";
        // This has five columns, ending with asset_brand_id.
        db.execSQL(createAssetModelsTmp);

        String createAssetsTmp = CREATE_TABLE + "assets_tmp" + " (_id INTEGER, subsidiary_id INTEGER, code TEXT collate nocase, description TEXT, serialized INTEGER DEFAULT 0, serial_number TEXT, part_number TEXT, erp INTEGER DEFAULT 0, erp_code TEXT, purchase_order_number TEXT, purchase_date TEXT, purchase_price REAL, invoice_number TEXT, invoice_date TEXT, warranty_start_date TEXT, warranty_end_date TEXT, remarks TEXT, parent_asset_id INTEGER, asset_supplier_id INTEGER, business_area_id INTEGER, cost_center_id INTEGER, asset_model_id INTEGER, asset_brand_id INTEGER, asset_sub_class_id INTEGER, registered INTEGER DEFAULT 0, written_off INTEGER DEFAULT 0)";
        // COLLATE NOCASE is repeated so that case-insensitive matching on assets.code survives the
        // rebuild, along with the registered and written_off defaults.
        db.execSQL(createAssetsTmp);

        String createAssetSubClassesTmp = CREATE_TABLE + "asset_sub_classes_tmp" + " (_id INTEGER, subsidiary_id INTEGER, code TEXT, description TEXT, asset_class_id INTEGER)";
        // This has five columns, ending with asset_class_id.
        db.execSQL(createAssetSubClassesTmp);

        String createAssetSuppliersTmp = CREATE_TABLE + "asset_suppliers_tmp" + " (_id INTEGER, subsidiary_id INTEGER, code TEXT, description TEXT, company_name TEXT, telephone TEXT, email TEXT, address TEXT, postcode TEXT, remarks TEXT)";
        // This has ten columns, matching asset_suppliers.
        db.execSQL(createAssetSuppliersTmp);

        String createAssetUdfsTmp = CREATE_TABLE + "asset_udfs_tmp" + " (_id INTEGER, subsidiary_id INTEGER, asset_id INTEGER, udf_id INTEGER, value TEXT, custom_value TEXT)";
        // This has six columns, matching asset_udfs.
        db.execSQL(createAssetUdfsTmp);

        String createAuditsTmp = CREATE_TABLE + "audits_tmp" + " (_id INTEGER, subsidiary_id INTEGER, zone_id INTEGER, start_date TEXT, end_date TEXT, remarks TEXT, closed INTEGER DEFAULT 0, reconciled INTEGER DEFAULT 0)";
        // The closed and reconciled defaults are repeated.
        db.execSQL(createAuditsTmp);

        String createBusinessAreasTmp = CREATE_TABLE + "business_areas_tmp" + " (_id INTEGER, subsidiary_id INTEGER, code TEXT, description TEXT)";
        // This has four columns.
        db.execSQL(createBusinessAreasTmp);

        String createCostCentersTmp = CREATE_TABLE + "cost_centers_tmp" +  " (_id INTEGER, subsidiary_id INTEGER, code TEXT, description TEXT)";
        // This has four columns, the same shape as business_areas_tmp.
        db.execSQL(createCostCentersTmp);

        String createLocationsTmp = CREATE_TABLE + "locations_tmp" + " (_id INTEGER, subsidiary_id INTEGER, code TEXT, description TEXT, site_id INTEGER)";
        // This has five columns, ending with site_id.
        db.execSQL(createLocationsTmp);

        String createSitesTmp = CREATE_TABLE + "sites_tmp" + " (_id INTEGER, subsidiary_id INTEGER, code TEXT, description TEXT)";
        // This has four columns.
        db.execSQL(createSitesTmp);

        String createUdfItemsTmp = CREATE_TABLE + "udf_items_tmp" + " (_id INTEGER, subsidiary_id INTEGER, udf_id INTEGER, value TEXT)";
        // This has four columns, ending with value.
        db.execSQL(createUdfItemsTmp);

        String createUdfsTmp = CREATE_TABLE + "udfs_tmp" + " (_id INTEGER, subsidiary_id INTEGER, asset_sub_class_id INTEGER NOT NULL, title TEXT NOT NULL, udf_type_id INTEGER NOT NULL)";
        // The three NOT NULL constraints are repeated, so the copy below fails if any source udfs
        // row has NULL in those columns.
        db.execSQL(createUdfsTmp);

        String createUdfTypesTmp = CREATE_TABLE + "udf_types_tmp" + " (_id INTEGER, subsidiary_id INTEGER, type TEXT)";
        // This has three columns.
        db.execSQL(createUdfTypesTmp);

        String createZonesTmp = CREATE_TABLE + "zones_tmp" + " (_id INTEGER, subsidiary_id INTEGER, code TEXT, description TEXT, location_id INTEGER)";
        // This is the last _tmp table, and all 19 now exist alongside their originals.
        db.execSQL(createZonesTmp);

        // copy data from original tables to tmp tables
        String copyAssetBrandsTmp = INSERT_INTO + "asset_brands_tmp SELECT * FROM asset_brands";
        // INSERT ... SELECT * matches columns by position, not name. A source with a different
        // column count raises an error, and a different order puts values in the wrong columns.
        db.execSQL(copyAssetBrandsTmp);

        String copyAssetClassesTmp = INSERT_INTO + "asset_classes_tmp SELECT * FROM asset_classes";
        // This copies every row; there is no WHERE clause.
        db.execSQL(copyAssetClassesTmp);

        String copyAssetConditionsTmp = INSERT_INTO + "asset_conditions_tmp SELECT * FROM asset_conditions";
        // This copies asset_conditions as-is.
        db.execSQL(copyAssetConditionsTmp);

        String copyAssetDistributionsTmp = INSERT_INTO + "asset_distributions_tmp SELECT * FROM asset_distributions";
        // This copies asset_distributions as-is.
        db.execSQL(copyAssetDistributionsTmp);

        String copyAssetImagesTmp = INSERT_INTO + "asset_images_tmp SELECT * FROM asset_images";
        // Copied rows keep their stored flag values; defaults apply only to columns an insert
        // omits.
        db.execSQL(copyAssetImagesTmp);

        String copyAssetModelsTmp = INSERT_INTO + "asset_models_tmp SELECT * FROM asset_models";
        // This copies asset_models as-is.
        db.execSQL(copyAssetModelsTmp);

        String copyAssetsTmp = INSERT_INTO + "assets_tmp SELECT * FROM assets";
        // This is usually the largest copy, and it runs inside the upgrade transaction, so the
        // upgrade takes longer as the table grows.
        db.execSQL(copyAssetsTmp);

        String copyAssetSubClassesTmp = INSERT_INTO + "asset_sub_classes_tmp SELECT * FROM asset_sub_classes";
        // This copies asset_sub_classes as-is.
        db.execSQL(copyAssetSubClassesTmp);

        String copyAssetSuppliersTmp = INSERT_INTO + "asset_suppliers_tmp SELECT * FROM asset_suppliers";
        // This copies asset_suppliers as-is.
        db.execSQL(copyAssetSuppliersTmp);

        String copyAssetUdfsTmp = INSERT_INTO + "asset_udfs_tmp SELECT * FROM asset_udfs";
        // This copies asset_udfs as-is.
        db.execSQL(copyAssetUdfsTmp);

        String copyAuditsTmp = INSERT_INTO + "audits_tmp SELECT * FROM audits";
        // This copies audits as-is.
        db.execSQL(copyAuditsTmp);

        String copyBusinessAreasTmp = INSERT_INTO + "business_areas_tmp SELECT * FROM business_areas";
        // This copies business_areas as-is.
        db.execSQL(copyBusinessAreasTmp);

        String copyCostCentersTmp = INSERT_INTO + "cost_centers_tmp SELECT * FROM cost_centers";
        // This copies cost_centers as-is.
        db.execSQL(copyCostCentersTmp);

        String copyLocationsTmp = INSERT_INTO + "locations_tmp SELECT * FROM locations";
        // This copies locations as-is.
        db.execSQL(copyLocationsTmp);

        String copySitesTmp = INSERT_INTO + "sites_tmp SELECT * FROM sites";
        // This copies sites as-is.
        db.execSQL(copySitesTmp);

        String copyUdfItemsTmp = INSERT_INTO + "udf_items_tmp SELECT * FROM udf_items";
        // This copies udf_items as-is.
        db.execSQL(copyUdfItemsTmp);

        String copyUdfsTmp = INSERT_INTO + "udfs_tmp SELECT * FROM udfs";
        // This is where udfs_tmp's NOT NULL constraints are checked against every row.
        db.execSQL(copyUdfsTmp);

        String copyUdfTypesTmp = INSERT_INTO + "udf_types_tmp SELECT * FROM udf_types";
        // This copies udf_types as-is.
        db.execSQL(copyUdfTypesTmp);

        String copyZonesTmp = INSERT_INTO + "zones_tmp SELECT * FROM zones";
        // This is the last copy. Every original's data now also sits in its _tmp table.
        db.execSQL(copyZonesTmp);

        // drop original tables
        String dropAssetBrands = DROP_TABLE + "asset_brands";
        // Dropping happens only after all copies succeed. DROP TABLE also removes any indexes and
        // triggers attached to the table.
        db.execSQL(dropAssetBrands);

        String dropAssetClasses = DROP_TABLE + "asset_classes";
        // This drops asset_classes.
        db.execSQL(dropAssetClasses);

        String dropAssetConditions = DROP_TABLE + "asset_conditions";
        // This drops asset_conditions.
        db.execSQL(dropAssetConditions);

        String dropAssetDistributions = DROP_TABLE + "asset_distributions";
        // This drops asset_distributions.
        db.execSQL(dropAssetDistributions);

        String dropAssetImages = DROP_TABLE + "asset_images";
        // This drops asset_images.
        db.execSQL(dropAssetImages);

        String dropAssetModels = DROP_TABLE + "asset_models";
        // This drops asset_models.
        db.execSQL(dropAssetModels);

        String dropAssets = DROP_TABLE + "assets";
        // After this, the only copy of the asset rows is assets_tmp until the rename below.
        db.execSQL(dropAssets);

        String dropAssetSubClasses = DROP_TABLE + "asset_sub_classes";
        // This drops asset_sub_classes.
        db.execSQL(dropAssetSubClasses);

        String dropAssetSuppliers = DROP_TABLE + "asset_suppliers";
        // This drops asset_suppliers.
        db.execSQL(dropAssetSuppliers);

        String dropAssetUdfs = DROP_TABLE + "asset_udfs";
        // This drops asset_udfs.
        db.execSQL(dropAssetUdfs);

        String dropAudits = DROP_TABLE + "audits";
        // This drops audits.
        db.execSQL(dropAudits);

        String dropBusinessAreas = DROP_TABLE + "business_areas";
        // This drops business_areas.
        db.execSQL(dropBusinessAreas);

        String dropCostCenters = DROP_TABLE + "cost_centers";
        // This drops cost_centers.
        db.execSQL(dropCostCenters);

        String dropLocations = DROP_TABLE + "locations";
        // This drops locations.
        db.execSQL(dropLocations);

        String dropSites = DROP_TABLE + "sites";
        // This drops sites.
        db.execSQL(dropSites);

        String dropUdfItems = DROP_TABLE + "udf_items";
        // This drops udf_items.
        db.execSQL(dropUdfItems);

        String dropUdfs = DROP_TABLE + "udfs";
        // This drops udfs.
        db.execSQL(dropUdfs);

        String dropUdfTypes = DROP_TABLE + "udf_types";
        // This drops udf_types.
        db.execSQL(dropUdfTypes);

        String dropZones = DROP_TABLE + "zones";
        // This is the last drop, which frees all 19 original names.
        db.execSQL(dropZones);

        // rename tmp table to original table
        String renameAssetBrandsTmp = ALTER_TABLE + "asset_brands_tmp" + " RENAME TO asset_brands";
        // RENAME TO fails if a table with the target name still exists, which is why it follows
        // the drop pass.
        db.execSQL(renameAssetBrandsTmp);

        String renameAssetClassesTmp = ALTER_TABLE + "asset_classes_tmp" + " RENAME TO asset_classes";
        // This restores the name asset_classes.
        db.execSQL(renameAssetClassesTmp);

        String renameAssetConditionsTmp = ALTER_TABLE + "asset_conditions_tmp" + " RENAME TO asset_conditions";
        // This restores the name asset_conditions.
        db.execSQL(renameAssetConditionsTmp);

        String renameAssetDistributionsTmp = ALTER_TABLE + "asset_distributions_tmp" + " RENAME TO asset_distributions";
        // This restores the name asset_distributions.
        db.execSQL(renameAssetDistributionsTmp);

        String renameAssetImagesTmp = ALTER_TABLE + "asset_images_tmp" + " RENAME TO asset_images";
        // This restores the name asset_images.
        db.execSQL(renameAssetImagesTmp);

        String renameAssetModelsTmp = ALTER_TABLE + "asset_models_tmp" + " RENAME TO asset_models";
        // This restores the name asset_models.
        db.execSQL(renameAssetModelsTmp);

        String renameAssetsTmp = ALTER_TABLE + "assets_tmp" + " RENAME TO assets";
        // From here, queries against assets read the rebuilt table with the NOCASE code column.
        db.execSQL(renameAssetsTmp);

        String renameAssetSubClassesTmp = ALTER_TABLE + "asset_sub_classes_tmp" + " RENAME TO asset_sub_classes";
        // This restores the name asset_sub_classes.
        db.execSQL(renameAssetSubClassesTmp);

        String renameAssetSuppliersTmp = ALTER_TABLE + "asset_suppliers_tmp" + " RENAME TO asset_suppliers";
        // This restores the name asset_suppliers.
        db.execSQL(renameAssetSuppliersTmp);

        String renameAssetUdfsTmp = ALTER_TABLE + "asset_udfs_tmp" + " RENAME TO asset_udfs";
        // This restores the name asset_udfs.
        db.execSQL(renameAssetUdfsTmp);

        String renameAuditsTmp = ALTER_TABLE + "audits_tmp" + " RENAME TO audits";
        // This restores the name audits.
        db.execSQL(renameAuditsTmp);

        String renameBusinessAreasTmp = ALTER_TABLE + "business_areas_tmp" + " RENAME TO business_areas";
        // This restores the name business_areas.
        db.execSQL(renameBusinessAreasTmp);

        String renameCostCentersTmp = ALTER_TABLE + "cost_centers_tmp" + " RENAME TO cost_centers";
        // This restores the name cost_centers.
        db.execSQL(renameCostCentersTmp);

        String renameLocationsTmp = ALTER_TABLE + "locations_tmp" + " RENAME TO locations";
        // This restores the name locations.
        db.execSQL(renameLocationsTmp);

        String renameSitesTmp = ALTER_TABLE + "sites_tmp" + " RENAME TO sites";
        // This restores the name sites.
        db.execSQL(renameSitesTmp);

        String renameUdfItemsTmp = ALTER_TABLE + "udf_items_tmp" + " RENAME TO udf_items";
        // This restores the name udf_items.
        db.execSQL(renameUdfItemsTmp);

        String renameUdfsTmp = ALTER_TABLE + "udfs_tmp" + " RENAME TO udfs";
        // This restores the name udfs.
        db.execSQL(renameUdfsTmp);

        String renameUdfTypesTmp = ALTER_TABLE + "udf_types_tmp" + " RENAME TO udf_types";
        // This restores the name udf_types.
        db.execSQL(renameUdfTypesTmp);

        String renameZonesTmp = ALTER_TABLE + "zones_tmp" + " RENAME TO zones";
        // After this last rename, every original name refers to its rebuilt table. The helper
        // records version 4 once onUpgrade returns without an exception.
        db.execSQL(renameZonesTmp);

    }
}
