package com.dravedex.smartasset.common.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import timber.log.Timber;

public class ImageUtils {
    private static String TAG = ImageUtils.class.getSimpleName();

    /***
     * Append the new image to the device gallery
     * @param imageFile - the new image file
     * @param context - caller context
     */
    public static void addImageToGallery(File imageFile , Context context){
        //add new image to the gallery so it will show up in the photo gallery of the device
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(imageFile);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }

    /**
     * Save the supplied bitmap into the supplied file
     * @param bitmapToSave - the bitmap
     * @param destinationFile - the file this will be saved to
     */
    public static void saveBitmapFile(Bitmap bitmapToSave, File destinationFile){
        // A null bitmap is ignored and nothing is written.
        if (bitmapToSave != null) {
            //rotate the image as necessary
            bitmapToSave = imageOrientationValidator(bitmapToSave, destinationFile.getAbsolutePath());

            // Null here means rotation ran out of memory; the destination file is then left
            // unchanged.
            if (bitmapToSave != null) {
                try {
                    FileOutputStream outStream = new FileOutputStream(destinationFile);
                    bitmapToSave.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                    outStream.flush();
                    outStream.close();
                    // The bitmap is recycled after writing and must not be used by the caller
                    // afterwards.
                    bitmapToSave.recycle();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Resize the supplied image file to fit the supplied width and height.
     * This will save the supplied file as JPEG at 70% quality.
     * @param file - image file to resize
     * @param width - maximum resize width
     * @param height - maximum resize height
     * @return boolean to indicate if the file was scaled successfully or not
     */
    public static boolean imageResize(File file, int width, int height) {
        FileOutputStream out = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // read only the image bounds first
            options.inJustDecodeBounds = true;
            // Only the bounds are decoded here, so no pixel memory is allocated.
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            int  srcWidth = options.outWidth;
            int  srcHeight = options.outHeight;
            int inSampleSize = 1;
            if ((srcWidth != 0 || srcHeight != 0)) {

                if (width < srcWidth
                        || height < srcHeight ) {
                    // Halve while both sides stay at or above the target, so the decoded image is
                    // never smaller than width by height. E.g. 4000x3000 into 1000x750 gives 2,
                    // then 4; at 8 the width would be 500, so decoding yields 1000x750.
                    while ((srcWidth / 2 / inSampleSize) >= width
                            && (srcHeight / 2 / inSampleSize) >= height) {
                        inSampleSize *= 2;
                    }
                }
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = inSampleSize;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // The whole image is decoded before the output stream opens, because opening it
            // truncates this same file.
            Bitmap scaledImage = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            // A failed decode returns null, which is reported as false before the file is
            // opened.
            if (scaledImage == null) {
                return false;
            }
            // Write the resized image file to the supplied file
            out = new FileOutputStream(file);
            scaledImage.compress(Bitmap.CompressFormat.JPEG, 70, out);
            out.flush();
            return true;
        }
        catch (Exception exception) {
            Timber.e(exception, exception.getMessage());
            return false;
        }finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                Timber.e(e, e.getMessage());
            }
        }
    }

    /***
     * Rotate the supplied bitmap according to the EXIF orientation of the image file.
     * @param originalBitmap the bitmap to rotate
     * @param imagePath the image file's real absolute path
     * @return a properly oriented bitmap, the original one if the EXIF data can't be read,
     *         or null if the rotation failed
     */
    private static Bitmap imageOrientationValidator(Bitmap originalBitmap, String imagePath) {

        ExifInterface ei;
        try {
            ei = new ExifInterface(imagePath);
            // A missing orientation tag counts as normal.
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            Bitmap bitmapRotated = null;
            switch (orientation) {

                case ExifInterface.ORIENTATION_ROTATE_90:
                    bitmapRotated = rotateImage(originalBitmap, 90);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    bitmapRotated = rotateImage(originalBitmap, 180);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    bitmapRotated = rotateImage(originalBitmap, 270);
                    break;

                case ExifInterface.ORIENTATION_NORMAL:
                // Mirrored and transposed orientations also fall through and are returned
                // unrotated.
                default:
                    bitmapRotated = originalBitmap;
            }

            return bitmapRotated;

        } catch (IOException e) {
            Log.e(TAG, e.getMessage(), e);
            // If the EXIF cannot be read, the bitmap is used as is.
            return originalBitmap;
        }
    }

    /***
     * Rotate the supplied Bitmap image to the requested angle of rotation
     * @param source     the source Bitmap image
     * @param angle      the angle to rotate by
     * @return           the rotated Bitmap, or null if there was not enough memory
     */
    private static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);

        Bitmap bitmapRotated = null;
        try {
            // Filtering smooths the rotated pixels; a 90 or 270 degree turn swaps width and
            // height.
            bitmapRotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                    matrix, true);
        } catch (OutOfMemoryError ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }

        return bitmapRotated;
    }
}
