/*
 * Takes one picture with the device's camera app and reads a barcode from it for the caller.
 * onCreate either starts the camera or, after recreation, resumes where it left off, using three
 * flags kept in the saved state. onActivityResult hands the shot to decodePhoto. decodePhoto runs
 * the static decodeBarcode on an io thread and ends in onBarcodeDecoded or onNothingDecoded. Every
 * ending path deletes the picture and finishes the activity.
 */
package com.dravedex.smartasset.ui.barcode;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dravedex.smartasset.R;
import com.dravedex.smartasset.common.Constants;
import com.dravedex.smartasset.common.util.DateUtils;
import com.dravedex.smartasset.common.util.FileUtils;
import com.dravedex.smartasset.ui.base.SAActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.EnumMap;
import java.util.Map;

import timber.log.Timber;

/**
 * Reads a barcode through the device's camera: the camera app takes a picture into the app's
 * external files folder, the picture is decoded with ZXing, and the text goes back to the caller
 * in the "barcode" extra with RESULT_OK. Nothing decoded, or the camera cancelled, gives
 * RESULT_CANCELED.
 */
public class BarcodeScanActivity extends SAActivity {

    public static final String TAG = BarcodeScanActivity.class.getSimpleName();
    public static final String EXTRA_BARCODE = "barcode";

    /**
     * Longest side the picture is scaled down to before decoding.
     */
    private static final int MAX_DECODE_SIZE = 2048;

    /**
     * Bundle keys under which the path and the two progress flags survive recreation while the
     * camera app is in front or decoding runs.
     */
    private static final String PHOTO_PATH_SAVED_KEY = "PhotoPath";
    private static final String CAMERA_STARTED_SAVED_KEY = "CameraStarted";
    private static final String DECODE_STARTED_SAVED_KEY = "DecodeStarted";

    /**
     * Empty until startCameraActivity picks a file, so deletePhoto has nothing to remove before
     * the camera was started.
     */
    private String mCurrentPhotoPath = "";
    /**
     * Set only after startActivityForResult returned without throwing; while it is true and
     * mDecodeStarted is false, a recreated activity just waits for onActivityResult.
     */
    private boolean mCameraStarted = false;
    /**
     * Set when the camera returned RESULT_OK, so a recreation during decoding decodes the same
     * file again instead of reopening the camera.
     */
    private boolean mDecodeStarted = false;
    private ProgressBar mProgressBar;
    private TextView mTextStatus;
    /**
     * Holds the decode subscription; onDestroy disposes it, so a decode finishing after
     * destruction calls none of the result handlers.
     */
    private CompositeDisposable mDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode_scan);

        mDisposable = new CompositeDisposable();

        Toolbar toolbar = (Toolbar) findViewById(R.id.layout_toolbar);
        setSupportActionBar(toolbar);
        setTitle(getString(R.string.title_barcode_scan));

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        mProgressBar = (ProgressBar) findViewById(R.id.progress_barcode_scan);
        mTextStatus = (TextView) findViewById(R.id.text_barcode_scan_status);

        // setResult is kept at RESULT_CANCELED until a barcode has been read.
        setResult(Activity.RESULT_CANCELED);

        if (savedInstanceState != null) {
            // The "" default keeps deletePhoto's empty check meaningful when no path was saved.
            mCurrentPhotoPath = savedInstanceState.getString(PHOTO_PATH_SAVED_KEY, "");
            mCameraStarted = savedInstanceState.getBoolean(CAMERA_STARTED_SAVED_KEY);
            mDecodeStarted = savedInstanceState.getBoolean(DECODE_STARTED_SAVED_KEY);
        }

        // The camera is started once; a recreated activity waits for its result instead, or
        // decodes again a picture that was already taken.
        if (mDecodeStarted) {
            decodePhoto();
        } else if (!mCameraStarted) {
            startCameraActivity();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(PHOTO_PATH_SAVED_KEY, mCurrentPhotoPath);
        outState.putBoolean(CAMERA_STARTED_SAVED_KEY, mCameraStarted);
        outState.putBoolean(DECODE_STARTED_SAVED_KEY, mDecodeStarted);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The picture goes to ASSETS/BARCODE under the app's external files folder, through the
     * FileProvider, as the photo forms do. It is deleted once read.
     */
    private void startCameraActivity() {
        File storageDir = new File(FileUtils.getExternalFilesDirectory(this),
                Constants.ASSET_MAIN_FOLDER_NAME + "/BARCODE");
        // A failed mkdirs is only logged; the FileProvider or the camera app then fails to use the
        // file, which ends in the catch below or a cancelled result.
        if (!storageDir.exists() && !storageDir.mkdirs()) {
            Timber.e("Unable to create %s", storageDir.getAbsolutePath());
        }

        String imageFileName = DateUtils.getFormattedDateTime(DateUtils.getDateTimeNow(),
                Constants.DATETIME_FILENAME_FORMAT) + Constants.IMAGE_JPG_EXTENSION_NAME;
        File imageFile = new File(storageDir, imageFileName);
        // Stored before the camera starts so onSaveInstanceState already carries it while the
        // camera app is in front.
        mCurrentPhotoPath = imageFile.getAbsolutePath();

        try {
            // FileProvider throws IllegalArgumentException when the file lies outside its
            // configured paths, which the catch below turns into the no-camera message.
            Uri imageUri = FileProvider.getUriForFile(this, Constants.FILE_PROVIDER_AUTHORITY, imageFile);

            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            // The camera app gets temporary write access to this content URI only through these
            // flags.
            takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_READ_URI_PERMISSION);

            startActivityForResult(takePictureIntent, Constants.CAMERA_ACTIVITY_REQUEST_CODE);
            mCameraStarted = true;
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            Timber.e(e, "Unable to start the camera");
            Toast.makeText(this, getString(R.string.error_barcode_no_camera), Toast.LENGTH_SHORT).show();
            // Finishes with the RESULT_CANCELED already set in onCreate.
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results of any other request are not this activity's and are ignored.
        if (requestCode != Constants.CAMERA_ACTIVITY_REQUEST_CODE) {
            return;
        }

        if (resultCode != Activity.RESULT_OK) {
            // A cancelled shot may leave an empty or partial file behind, so it is removed before
            // finishing cancelled.
            deletePhoto();
            finish();
            return;
        }

        // Flag first, so that a recreation from here on decodes again rather than starting the
        // camera.
        mDecodeStarted = true;
        decodePhoto();
    }

    private void decodePhoto() {
        mProgressBar.setVisibility(View.VISIBLE);
        mTextStatus.setText(getString(R.string.ui_barcode_reading));

        // Copied into a final local so the io-thread lambda reads a fixed path.
        final String photoPath = mCurrentPhotoPath;

        // Decoding a full camera picture takes a while, so it runs off the main thread.
        mDisposable.add(Maybe.fromCallable(() -> decodeBarcode(photoPath))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onBarcodeDecoded,
                        error -> {
                            // An error is treated like an empty result: when decodeBarcode returns
                            // null, fromCallable completes without a value and the third handler,
                            // onNothingDecoded, runs.
                            Timber.e(error, "Barcode decoding failed");
                            onNothingDecoded();
                        },
                        this::onNothingDecoded));
    }

    private void onBarcodeDecoded(String barcode) {
        deletePhoto();

        Intent result = new Intent();
        result.putExtra(EXTRA_BARCODE, barcode);
        // Replaces the RESULT_CANCELED set in onCreate; the barcode text travels under
        // EXTRA_BARCODE.
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    private void onNothingDecoded() {
        deletePhoto();

        Toast.makeText(this, getString(R.string.error_barcode_not_found), Toast.LENGTH_SHORT).show();
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    private void deletePhoto() {
        if (mCurrentPhotoPath != null && !mCurrentPhotoPath.isEmpty()) {
            File photo = new File(mCurrentPhotoPath);
            // The camera may never have written the file, so only an existing file is deleted; a
            // failed delete is just logged.
            if (photo.exists() && !photo.delete()) {
                Timber.e("Unable to delete %s", mCurrentPhotoPath);
            }
        }
    }

    /**
     * Decodes the barcode in the picture at the given path, or returns null when there is none.
     * The picture is also tried turned a quarter, as a camera may store a portrait picture
     * sideways.
     */
    public static String decodeBarcode(String path) {
        // This first pass reads only the picture's size and allocates no pixels; for an unreadable
        // file the sizes stay at or below zero, so the loop below ends at once and the full decode
        // returns null.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);

        int sampleSize = 1;
        // Halves until both sides fit; e.g. 4000×3000 gives 2 (2000×1500), and 5000×3000 gives 4
        // (1250×750), because 2500 is still over 2048.
        while (bounds.outWidth / sampleSize > MAX_DECODE_SIZE || bounds.outHeight / sampleSize > MAX_DECODE_SIZE) {
            sampleSize *= 2;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel, at most about 2048×2048 ints (16 MB) thanks to the sampling above.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // The pixels are copied out, so the bitmap's memory can be freed before the slower
        // decoding.
        bitmap.recycle();

        String text = decodePixels(width, height, pixels);
        if (text == null) {
            // The turned array is height wide and width tall, so the sizes are passed swapped.
            text = decodePixels(height, width, rotatePixels(width, height, pixels));
        }
        return text;
    }

    private static int[] rotatePixels(int width, int height, int[] pixels) {
        // Turns the picture a quarter clockwise: source pixel (x, y) lands in row x, column
        // height-1-y of a picture that is height wide. For example, with width 3 and height 2, (2,
        // 0) goes to index 2*2+1 = 5, the bottom-right corner.
        int[] rotated = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                rotated[x * height + (height - 1 - y)] = pixels[y * width + x];
            }
        }
        return rotated;
    }

    private static String decodePixels(int width, int height, int[] pixels) {
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER makes the reader spend more time looking for a code in the picture.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);

        MultiFormatReader reader = new MultiFormatReader();
        try {
            Result result = reader.decode(binaryBitmap, hints);
            return result.getText();
        } catch (ReaderException e) {
            // ReaderException covers not found, checksum and format failures; all of them mean "no
            // barcode" to the caller.
            return null;
        } finally {
            // The reader is reset whether decoding succeeded or not, before it is dropped.
            reader.reset();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (!mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
