/*
 * Helpers for files: picking the app's files folder on external storage with an internal fallback,
 * copying, renaming, deleting folders recursively, and saving an HTTP response body to disk. Every
 * copy goes through writeStream, which moves the bytes in 8 KB chunks until the end of the stream.
 * The try-with-resources blocks close both streams even when a copy fails.
 */
package com.dravedex.smartasset.common.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import timber.log.Timber;

public class FileUtils {

    /**
     * The app's folder on the external storage, where photos, exports and downloads are kept.
     */
    public static String getExternalFilesDirectory(Context context) {
        File directory = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, so the app's
        // internal folder is used instead.
        if (directory == null)
            directory = context.getFilesDir();
        return directory.getAbsolutePath();
    }

    public static void copy(File source, File destination) throws IOException {
        File parent = destination.getParentFile();
        // Missing parent folders are created first, because FileOutputStream fails on a folder
        // that does not exist. The result of mkdirs is not checked, so a failure shows up as the
        // IOException from opening the stream.
        if (parent != null && !parent.exists())
            parent.mkdirs();

        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(destination)) {
            writeStream(in, out);
        }
    }

    public static boolean renameFile(File from, File to) {
        return from.renameTo(to);
    }

    /**
     * Deletes a folder with all that it holds.
     */
    public static boolean deleteDir(File directory) {
        // listFiles returns null for a plain file, so the same method also deletes single files.
        // Children go first because File.delete fails on a folder that is not empty. The result
        // reports only whether the top entry was deleted.
        File[] children = directory.listFiles();
        if (children != null) {
            for (File child : children)
                deleteDir(child);
        }
        return directory.delete();
    }

    /**
     * Writes the body of a web response to the file at the given path.
     */
    public File getFileFromStream(String path, ResponseBody body) {
        File file = new File(path);
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            writeStream(in, out);
        } catch (IOException e) {
            Timber.e(e, e.getMessage());
            // The partly written file is deleted, and null tells the caller that the write failed.
            file.delete();
            return null;
        }
        return file;
    }

    private static void writeStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        // read returns -1 only at the end of the stream. Only the bytes actually read are written,
        // since the last chunk is usually shorter than the buffer.
        while ((read = in.read(buffer)) != -1)
            out.write(buffer, 0, read);
    }
}
