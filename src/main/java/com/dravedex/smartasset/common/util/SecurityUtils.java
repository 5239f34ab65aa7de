package com.dravedex.smartasset.common.util;

import com.dravedex.smartasset.common.Constants;

import org.mindrot.jbcrypt.BCrypt;

public class SecurityUtils {

    /**
      * Hash the password with a new salt and a BCrypt cost of 5 (the library default is 10)
      * @param plainTextPassword - plain text password
      * @return BCrypt encrypted password
      */
    public static String encryptPassword(String plainTextPassword){
        // Each call draws a fresh salt, so equal passwords give different hashes; compare with
        // matchEncyptedPassword.
        return BCrypt.hashpw(plainTextPassword,BCrypt.gensalt(Constants.BCRYPT_WORK_FACTOR));
    }

    public static Boolean matchEncyptedPassword(String plainTextPassword, String encryptedPassword){
        // Salt and cost are read from the stored hash.
        return BCrypt.checkpw(plainTextPassword, encryptedPassword);
    }
}
