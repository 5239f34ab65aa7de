package com.dravedex.smartasset.common.util;

import android.util.Patterns;

import java.util.Locale;

public class TextUtils {

    /***
     * Validate an email string - return boolean
     * @param emailString - email string
     * @return true if valid email
     */
    public static boolean isStringEmail(String emailString) {
        // A null string throws; an empty one returns false before pattern matching.
        return emailString.length() > 0 &&
                Patterns.EMAIL_ADDRESS.matcher(emailString).matches();
    }

    /**
     * Apply the supplied format to the supplied string
     * @param format the format
     * @param inputString the string
     * @return the new formatted string
     */
    public static String formatString(String format, Object inputString) {
        // Uses the device locale, so number output can vary, for instance a decimal comma.
        return String.format(Locale.getDefault(), format, inputString);
    }

    /***
     * Convert a numeric string to a boolean; any non-zero number is true
     * @param inputString a numeric string
     * @return a boolean, false if the string is not a number
     */
    public static boolean stringToBoolean(String inputString) {
        int number;
        try{
            // Signs are accepted, so "-3" is true; "1.0", " 1" and null all give false.
            number = Integer.valueOf(inputString);
        }catch (Exception e){
            return false;
        }
        return number != 0;
    }

    /**
     * Convert the string to an integer - returns 0 or 1
     * @param inputString true / false string
     * @return 0 or 1 integer
     */
    public static int booleanToInteger(String inputString) {
        // Case is ignored; any other text, including "1", gives 0, and null throws.
        if (inputString.toLowerCase().equals("true")) {
            return 1;
        }
        else{
            return 0;
        }
    }
}
