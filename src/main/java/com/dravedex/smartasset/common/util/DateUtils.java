/*
 * Formats the current time and converts date strings between SimpleDateFormat patterns, using the
 * default locale and time zone. Each converter parses with one pattern and formats with another.
 * On failure it logs and returns an empty string, or null for convertDateToMillis, instead of
 * throwing.
 */
package com.dravedex.smartasset.common.util;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public class DateUtils {
	
	public final static String DEFAULT_SQL_DATE_FORMAT = "yyyy-MM-dd";
	private final static String DEFAULT_TIME_FORMAT 	= "HH:mm:ss";
	public final static String DEFAULT_DATE_FORMAT 	= "dd/MM/yyyy";
	/**
	 * Combines to dd/MM/yyyy HH:mm:ss, the form that getDateTimeNow produces and
	 * getFormattedDateTime expects as input.
	 */
	public final static String DEFAULT_DATETIME_FORMAT = DEFAULT_DATE_FORMAT + " " + DEFAULT_TIME_FORMAT;
	private final static String DEFAULT_SQL_DATETIME_FORMAT = DEFAULT_SQL_DATE_FORMAT + " " + DEFAULT_TIME_FORMAT;
	public final static String DEFAULT_DATETIME_DATABASE_FORMAT		= "yyyy-MM-dd HH:mm:ss";
	public final static String VIEW_DATE_FORMAT		= "EEE, d MMM yyyy";
	
	private static final String TAG = DateUtils.class.getSimpleName();
	
	public static String getTodayDate(){
		// Get todays date
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat dateformatter = new SimpleDateFormat( DEFAULT_DATE_FORMAT, Locale.getDefault());
		return dateformatter.format( cal.getTime() );
	}
	
	public static String getDateTimeNow(){
		// Get current date and time
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat dateformatter = new SimpleDateFormat( DEFAULT_DATETIME_FORMAT, Locale.getDefault() );
		return dateformatter.format( cal.getTime() );
	}
	
	public static String getTimeNow(){
		// Get current time
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat dateformatter = new SimpleDateFormat( DEFAULT_TIME_FORMAT, Locale.getDefault() );
		return dateformatter.format( cal.getTime() );
	}
	
	/**
	 * dateTime must match DEFAULT_DATETIME_FORMAT. Otherwise, including null, the exception is
	 * caught and an empty string is returned.
	 */
	public static String getFormattedDateTime( String dateTime, String format ){
		
		try{
			
			SimpleDateFormat formatter = new SimpleDateFormat( DEFAULT_DATETIME_FORMAT, Locale.getDefault() );
			Date dateTimeNow = formatter.parse( dateTime );
		
			formatter = new SimpleDateFormat( format, Locale.getDefault() );
			String output = formatter.format( dateTimeNow );
			
			return output;
		}catch(Exception e ){
			Log.e( TAG, e.getMessage(), e );
			return "";
		}
	}
	
	public static String convertDateTimeFormat( String dateValue, String inputDateFormat, String outputDateFormat ){
		try{
			SimpleDateFormat formatter = new SimpleDateFormat( inputDateFormat, Locale.getDefault() );
			Date date = formatter.parse( dateValue );
			formatter = new SimpleDateFormat( outputDateFormat, Locale.getDefault() );
			String output = formatter.format( date );

			return output;
		}catch( Exception e ){
			Timber.e( e.getMessage() );
			return "";
		}
	}
	
	/**
	 * Round-trips through the display format, so seconds are kept but milliseconds are lost,
	 * giving yyyy-MM-dd HH:mm:ss.
	 */
	public static String getDatabaseFormatDateTime(){
		return getFormattedDateTime( getDateTimeNow(), DEFAULT_DATETIME_DATABASE_FORMAT );
	}
	
	/**
	 * Returns null when parsing fails or dateValue is null, so callers must check before unboxing.
	 */
	public static Long convertDateToMillis( String dateValue, String inputFormat ){

		SimpleDateFormat formatter		= new SimpleDateFormat( inputFormat, Locale.getDefault() );
		Long dateMillis	= null;

		try {
			dateMillis	= formatter.parse( dateValue ).getTime();
		} catch (Exception e) {
			Timber.e( e, e.getMessage() );
		}
		
		return dateMillis;
	}
	
	public static String convertMillisToDate( String millis, String outputFormat ){
		
		String outputDate	= "";
		
		if( millis != null && millis.length() > 0 ){
			
			// Strips a /Date(...)/ wrapper, so "/Date(1500)/" becomes "1500". Anything left over,
			// such as the offset in "/Date(1500+0100)/", makes Long.valueOf throw and the result
			// stays empty.
			millis = millis.replace( "/", "" ).replace( "Date", "" ).replace( "(", "" ).replace( ")", "" ).replace( "T", " " );
			
			try {
				
				Calendar calendar	= Calendar.getInstance();
				calendar.setTimeInMillis( Long.valueOf(millis) );
				
				// Format date according to <Format>
				SimpleDateFormat formatter	= new SimpleDateFormat( outputFormat, Locale.getDefault() );
				outputDate	= formatter.format( calendar.getTime()  );
				
			} catch (Exception e) {
				Timber.e( e, e.getMessage() );
			}
			
		}

		return outputDate;
	}
	
	/**
	 * Accepts yyyy-MM-dd HH:mm:ss with either a space or a T before the time and keeps only the
	 * yyyy-MM-dd part. Null, empty or unparseable input gives an empty string.
	 */
	public static String dateCorrection( String dateValue ){
		
		if( dateValue != null && !dateValue.isEmpty() ){
			
			dateValue = replaceTWithSpace( dateValue );
			
			SimpleDateFormat formatter = new SimpleDateFormat( DEFAULT_SQL_DATETIME_FORMAT, Locale.getDefault() );
			
			try {
				Date date = formatter.parse( dateValue );
				
				formatter = new SimpleDateFormat( DEFAULT_SQL_DATE_FORMAT, Locale.getDefault() );
				dateValue = formatter.format( date );
				
				return dateValue;
			} catch (Exception e) {
				Timber.e( e );
			}
			
		}
		
		return "";
	}

	/**
	 * Replaces every T, not only the date-time separator. Null or empty input returns an empty
	 * string.
	 */
	public static String replaceTWithSpace( String dateValue ){

		if( dateValue != null && !dateValue.isEmpty() ){

			return dateValue.replace( "T", " " );

		}

		return "";
	}
}
