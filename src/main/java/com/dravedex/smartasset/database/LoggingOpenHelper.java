/*
 * Creates and migrates logging.db, which holds error log rows, bug reports and the files attached
 * to those reports. A new install runs onCreate, which builds all three tables at the current
 * schema, subsidiary_id included. An older install runs onUpgrade instead, which replays the step
 * methods from the stored version onward. Both paths must end with the same tables, so any schema
 * change needs an edit in onCreate and a new upgrade step.
 */
package com.dravedex.smartasset.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LoggingOpenHelper extends SQLiteOpenHelper {

    private static final String LOGGING_DB_NAME = "logging.db";
    /**
     * When this number is raised, SQLiteOpenHelper calls onUpgrade with the stored version as
     * oldVersion; version 3 is the schema that onCreate builds.
     */
    public static final int LOGGING_DB_VERSION = 3;

    /**
     * Holds the column name and its type together, appended as they stand after ADD COLUMN in
     * upgradeVersion2.
     */
    private static final String COLUMN_SUBSIDIARY_ID = "subsidiary_id INTEGER";

    private final String ALTER_TABLE = "ALTER TABLE ";
    private final String ADD_COLUMN = " ADD COLUMN ";

    /**
     * Constructor for LOGGING_DB
     *
     * @param context context
     */
    public LoggingOpenHelper(Context context) {
        super(context, LOGGING_DB_NAME, null, LOGGING_DB_VERSION);
    }

    /**
     * Runs only when logging.db does not exist yet. Its tables must match what upgradeVersion1 and
     * then upgradeVersion2 produce, apart from column order, because ADD COLUMN always appends at
     * the end.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // On Create new Database tables
        db.execSQL("CREATE TABLE log_errors (\r\n" +
                "    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n" +
                "    subsidiary_id INTEGER,\r\n" +
                "    class_name TEXT,\r\n" +
                "    date TEXT,\r\n" +
                "    message TEXT,\r\n" +
                "    priority INTEGER,\r\n" +
                "    unhandled_exception INTEGER DEFAULT 0,\r\n" +
                "    is_uploaded INTEGER DEFAULT 0\r\n" +
                "    )");
        db.execSQL("CREATE TABLE report_bugs(\r\n" +
                "    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n" +
                "    date TEXT,\r\n" +
                "    username TEXT,\r\n" +
                "    user_id INTEGER,\r\n" +
                "    report_bug_unique_id TEXT,\r\n" +
                "    subsidiary_id INTEGER,\r\n" +
                "    description TEXT,\r\n" +
                "    is_uploaded INTEGER DEFAULT 0\r\n" +
                "    )");
        db.execSQL("CREATE TABLE report_bug_files(\r\n" +
                "    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n" +
                "    date TEXT,\r\n" +
                "    report_bug_unique_id TEXT,\r\n" +
                "    subsidiary_id INTEGER,\r\n" +
                "    file_name TEXT,\r\n" +
                "    file_unique_id TEXT,\r\n" +
                "    is_file_uploaded INTEGER DEFAULT 0,\r\n" +
                "    is_uploaded INTEGER DEFAULT 0\r\n" +
                ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Case 1 has no break and falls through. Going from 1 to 3 runs upgradeVersion1 and then
        // upgradeVersion2, while going from 2 to 3 runs only upgradeVersion2. Any other oldVersion
        // matches no case and leaves the schema as it was.
        switch (oldVersion) {
            case 1:
                upgradeVersion1(db);
            case 2:
                upgradeVersion2(db);
                break;
        }
    }

    /**
     * Creates the two report tables without subsidiary_id; upgradeVersion2 must run after this to
     * add that column.
     */
    private void upgradeVersion1(SQLiteDatabase db) {
        // report_bugs
        db.execSQL("CREATE TABLE report_bugs(\r\n" +
                "    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n" +
                "    date TEXT,\r\n" +
                "    username TEXT,\r\n" +
                "    user_id INTEGER,\r\n" +
                "    report_bug_unique_id TEXT,\r\n" +
                "    description TEXT,\r\n" +
                "    is_uploaded INTEGER DEFAULT 0\r\n" +
                "    )");

        // report_bug_files
        db.execSQL("CREATE TABLE report_bug_files(\r\n" +
                "    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\r\n" +
                "    date TEXT,\r\n" +
                "    report_bug_unique_id TEXT,\r\n" +
                "    file_name TEXT,\r\n" +
                "    file_unique_id TEXT,\r\n" +
                "    is_file_uploaded INTEGER DEFAULT 0,\r\n" +
                "    is_uploaded INTEGER DEFAULT 0\r\n" +
                ")");
    }

    /**
     * SQLite's ADD COLUMN fails when the column already exists, so this step may run only on a
     * version-2 schema and never after onCreate.
     */
    private void upgradeVersion2(SQLiteDatabase db) {
        // Add column to log_errors
        db.execSQL(ALTER_TABLE + "log_errors" + ADD_COLUMN + COLUMN_SUBSIDIARY_ID);

        // Add column to report_bug_files
        db.execSQL(ALTER_TABLE + "report_bug_files" + ADD_COLUMN + COLUMN_SUBSIDIARY_ID);

        // Add column to report_bugs
        db.execSQL(ALTER_TABLE + "report_bugs" + ADD_COLUMN + COLUMN_SUBSIDIARY_ID);
    }

}
