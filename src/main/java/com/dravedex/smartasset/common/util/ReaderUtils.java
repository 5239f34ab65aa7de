/*
 * Reads a whole input stream into one string, decoding it with the named charset.
 */
package com.dravedex.smartasset.common.util;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ReaderUtils {
    private static String TAG = ReaderUtils.class.getSimpleName();

    public static String getInputStreamResult(InputStream inputStream,
                                              String charsetString){
        String inputStreamString = "";
        try {
            StringBuilder stringBuilder = new StringBuilder();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, charsetString));
            String line = "";
            // readLine drops line terminators, so lines are joined with no separator: "a\nb"
            // becomes "ab".
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
            bufferedReader.close();
            inputStreamString = stringBuilder.toString();
        } catch (Exception ex) {
            // Any exception, such as an unknown charset name or a read error, is only logged, and
            // the method returns the empty string with any partly read text discarded.
            Log.e(TAG,ex.getMessage(),ex);
        }
        return inputStreamString;
    }
}
