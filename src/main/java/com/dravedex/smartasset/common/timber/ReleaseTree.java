/*
 * Timber tree for release builds that keeps only ERROR and ASSERT messages. Each is written to
 * logcat at error level and stored as a row in the log_errors table of the logging database.
 */
package com.dravedex.smartasset.common.timber;

import android.content.ContentValues;
import android.util.Log;

import com.dravedex.smartasset.common.util.DateUtils;
import com.dravedex.smartasset.ui.MainApplication;

import timber.log.Timber;

/**
 *  Release Logging function that ignores log on INFO, DEBUG and VERBOSE
 *  Only log on ERROR and ASSERT
 */

public class ReleaseTree extends Timber.Tree {
    @Override
    protected void log(int priority, String tag, String message, Throwable t) {

        // Timber already filters through isLoggable. WARN passes that filter but is still dropped
        // by the check below.
        if( isLoggable( tag, priority ) ) {

            if( priority == Log.ERROR || priority == Log.ASSERT ) {
                // Log to logcat
                Log.e( tag, message );

                saveErrorLog( priority, tag, message );
            }
        }
    }

    /**
     * The date is stored in the dd/MM/yyyy HH:mm:ss form from DateUtils. The Throwable is not
     * recorded.
     */
    public static void saveErrorLog( int priority, String tag, String message ){
        ContentValues values = new ContentValues();
        values.put( "date", DateUtils.getDateTimeNow() );
        values.put( "message", message );
        values.put( "priority", priority );
        values.put( "class_name", tag  );
        MainApplication.briteDatabaseLogging.insert( "log_errors", values );
    }

    /**
     *  Ignore log on VERBOSE, INFO and DEBUG
     */
    @Override
    protected boolean isLoggable( String tag, int priority ){

        return !( priority == Log.VERBOSE || priority == Log.INFO || priority == Log.DEBUG );
    }
}
