/*
 * Checks the database schema the application builds at start and the upgrade path of the logging
 * database. The first test reads the table names from sqlite_master of both databases that
 * MainApplication holds and requires each listed name. The second test closes the logging database
 * and replaces its file with a hand-built version-one database. It then lets LoggingOpenHelper
 * upgrade that file and queries subsidiary_id in every logging table.
 */
package com.dravedex.smartasset.database;

import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dravedex.smartasset.ui.MainApplication;
import com.squareup.sqlbrite2.BriteDatabase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * The application opens both databases when it starts, with every table their helpers create.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseStartTest {

    /**
     * Only presence is checked, so extra tables do not fail the test, but a listed table that is
     * missing does.
     */
    private static final String[] ASSET_TABLES = {
            "asset_audit_images", "asset_audit_udfs", "asset_audits", "asset_brands", "asset_check_images",
            "asset_checks", "asset_classes", "asset_conditions", "asset_distributions", "asset_images",
            "asset_maintenance_details", "asset_maintenance_images", "asset_maintenances", "asset_models",
            "asset_registration_images", "asset_registration_images_cache", "asset_registration_udfs",
            "asset_registration_udfs_cache", "asset_registrations", "asset_registrations_cache",
            "asset_sub_classes", "asset_suppliers", "asset_udfs", "assets", "audit_tagging_notes",
            "audit_tagging_notes_images", "audits", "business_areas", "cost_centers", "document_statuses",
            "locations", "procedure_steps", "procedures", "registration_tagging_notes",
            "registration_tagging_notes_images", "schedule_asset_sub_classes", "schedule_assets",
            "schedule_procedures", "schedule_recurrence_types", "schedule_specific_dates", "schedules", "sites",
            "step_choices", "step_types", "steps", "synchronizations", "time_tables", "udf_items", "udf_types",
            "udfs", "users", "zones"};

    private static final String[] LOGGING_TABLES = {"log_errors", "report_bugs", "report_bug_files"};

    @Test
    public void applicationStartOpensBothDatabasesWithAllTables() {
        assertHasTables(MainApplication.briteDatabaseAsset, ASSET_TABLES);
        assertHasTables(MainApplication.briteDatabaseLogging, LOGGING_TABLES);
    }

    @Test
    public void aVersionOneLoggingDatabaseIsUpgradedWithTheSubsidiaryInEveryTable() {
        // The application's connection is closed before the file is deleted, so the rebuilt file
        // is not held open by it.
        MainApplication.briteDatabaseLogging.close();
        File file = RuntimeEnvironment.getApplication().getDatabasePath("logging.db");
        SQLiteDatabase.deleteDatabase(file);
        SQLiteDatabase versionOne = SQLiteDatabase.openOrCreateDatabase(file, null);
        // Version one is built with only log_errors and without subsidiary_id, so the upgrade has
        // both the column and the other tables to supply.
        versionOne.execSQL("CREATE TABLE log_errors (_id INTEGER PRIMARY KEY AUTOINCREMENT, date TEXT, error TEXT)");
        // setVersion(1) makes the helper see an older version, so getWritableDatabase runs its
        // upgrade.
        versionOne.setVersion(1);
        versionOne.close();

        SQLiteDatabase upgraded = new LoggingOpenHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        for (String table : LOGGING_TABLES)
            try (Cursor cursor = upgraded.rawQuery("SELECT subsidiary_id FROM " + table, null)) {
                assertTrue(table, cursor.getColumnCount() == 1);
            }
        upgraded.close();
    }

    private static void assertHasTables(BriteDatabase database, String[] expected) {
        Set<String> tables = new HashSet<>();
        // Only entries whose type is 'table' are collected, which leaves out indexes, views and
        // triggers.
        try (Cursor cursor = database.query("SELECT name FROM sqlite_master WHERE type = 'table'")) {
            while (cursor.moveToNext())
                tables.add(cursor.getString(0));
        }
        for (String table : expected)
            assertTrue("missing table " + table, tables.contains(table));
    }
}
