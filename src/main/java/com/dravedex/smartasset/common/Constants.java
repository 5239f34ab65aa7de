/*
 * Holds app-wide constants: activity request codes, folder names, server endpoint paths, HTTP
 * result field names, image size presets, formats, a bcrypt cost and argument keys for the barcode
 * and camera options.
 */
package com.dravedex.smartasset.common;

public class Constants {
    // Barcode Activity Setting Intent Request Code
    public static final int BARCODE_ACTIVITY_REQUEST_CODE = 1001;

    // Custom Camera Activity Intent Request Code
    public static final int CAMERA_ACTIVITY_REQUEST_CODE = 1000;

    // Environment File Path
    public final static String APK_FOLDER_NAME = "APK";
    /**
     * Folder names; import, export, users, the main asset folder, each asset process (audit,
     * check, maintenance, registration) and tagging notes each get their own name.
     */
    public final static String IMPORT_FOLDER_NAME = "IMPORT";
    public final static String EXPORT_FOLDER_NAME = "EXPORT";
    public static final String USER_FOLDER_NAME = "USERS";
    public static final String ASSET_MAIN_FOLDER_NAME = "ASSETS";
    public static final String ASSET_AUDIT_FOLDER_NAME = "AUDITS";
    public static final String ASSET_CHECK_FOLDER_NAME = "CHECKS";
    public static final String ASSET_MAINTENANCE_FOLDER_NAME = "MAINTENANCES";
    public static final String ASSET_REGISTRATION_FOLDER_NAME = "REGISTRATIONS";
    public static final String TAGGING_NOTE_FOLDER_NAME = "TAGGING_NOTE";
    /**
     * FileProvider lookups made with this string only succeed if it matches the authority of a
     * registered provider.
     */
    public static final String FILE_PROVIDER_AUTHORITY = "com.dravedex.smartasset.fileprovider";
    /**
     * This is the standard MIME type for Android package archives.
     */
    public static final String APPLICATION_FILE_TYPE = "application/vnd.android.package-archive";

    // Multi-Scan Name
    public final static String MULTI_SCAN = "MULTIPLE";
    public final static String SINGLE_SCAN = "SINGLE";

    // URL
    public final static String LOGIN_IMAGE_URL = "api/login/images";
    /**
     * Endpoint paths have no leading slash, and each image endpoint is its record endpoint
     * followed by /images.
     */
    public final static String TOKEN_URL = "token";
    public final static String LOGIN_URL = "api/login";
    public final static String FCM_URL = "api/fcm";
    public final static String DATABASE_BACKUP_URL = "api/databasebackup";
    public final static String REPORT_BUG_URL = "api/bugs";
    public final static String REPORT_BUG_FILE_URL = "api/bugs/files";
    public final static String APK_UPDATE_CHECKING_URL = "autoupdater/latestapkdetail";
    public final static String APK_DOWNLOAD_URL = "autoupdater/apkdownload";
    public final static String ASSET_REGISTRATION_URL = "api/processes/registrations";
    public final static String ASSET_REGISTRATION_IMAGE_URL = "api/processes/registrations/images";
    public final static String REGISTRATION_TAGGING_NOTE_URL = "api/processes/registrations/notes";
    public final static String REGISTRATION_TAGGING_NOTE_IMAGE_URL = "api/processes/registrations/notes/images";
    public final static String ASSET_AUDIT_URL = "api/processes/audits";
    public final static String ASSET_AUDIT_IMAGE_URL = "api/processes/audits/images";
    public final static String ASSET_CHECK_URL = "api/processes/checks";
    public final static String ASSET_CHECK_IMAGE_URL = "api/processes/checks/images";
    public final static String ASSET_MAINTENANCE_URL = "api/processes/maintenances";
    public final static String ASSET_MAINTENANCE_IMAGE_URL = "api/processes/maintenances/images";
    public final static String AUDIT_TAGGING_NOTE_URL = "api/processes/audits/notes";
    public final static String AUDIT_TAGGING_NOTE_IMAGES_URL = "api/processes/audits/notes/images";

    /**
     * Each preset holds two sizes, larger first, and the tiers shrink from 1920/1080 down to
     * 960/640.
     */
    public final static int[] IMAGE_QUALITY_HIGH = new int[] {1920, 1080};
    public final static int[] IMAGE_QUALITY_MEDIUM = new int[] {1280, 720};
    public final static int[] IMAGE_QUALITY_LOW = new int[] {960, 640};
    /**
     * Name of the status field, its two expected values, and the name of the content field.
     */
    public final static String HTTP_RESULT_STATUS = "status";
    public final static String HTTP_RESULT_SUCCESS = "success";
    public final static String HTTP_RESULT_ERROR = "error";
    public final static String HTTP_RESULT_CONTENT = "content";
    /**
     * The quoted T is a literal separator, and the pattern uses no colons or slashes, so the
     * result can go into a file name.
     */
    public final static String DATETIME_FILENAME_FORMAT = "yyyyMMdd'T'HHmmss";
    public final static String IMAGE_JPG_EXTENSION_NAME = ".jpg";
    /**
     * A bcrypt cost of 5 means 2^5 = 32 key-expansion rounds, and each added step doubles the
     * hashing time.
     */
    public final static int BCRYPT_WORK_FACTOR = 5;

    /**
     * Keys used to pass the barcode mode and the camera options.
     */
    public static final String ARG_BARCODE_MODE = "BarcodeMode";
    public static final String ARG_CAMERA_FRONT_FACING = "CameraFrontFacing";
    public static final String ARG_CAMERA_AUTO_FOCUS = "CameraAutoFocus";
    public static final String ARG_CAMERA_FLASH = "CameraFlash";
}
