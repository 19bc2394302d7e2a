package com.ixredex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * One request's settings are kept in static fields between the start call and onActivityResult, so
 * only one pick or capture can be pending; a second start overwrites the first.
 */
public class GetPicture {
    private static int mWidth = 0;
    private static int mHeight = 0;
    private static int rotation = 0;
    private static boolean allowCutting = true;
    private static final Intent pickIntent = new Intent(Intent.ACTION_PICK,
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    private static final int IMAGE_PICKER_SELECT = 9071;
    private static final int REQUEST_TAKE_PHOTO = 9070;

    private static File pictureFile;
    private static OnPictureArrivedListener listener;

    public static void selectPicture(Activity activity) {
        GetPicture.selectPicture(activity, 0, 0);
    }

    public static void selectPicture(Activity activity, int w, int h) {
        selectPicture(activity, w, h, true);
    }

    public static void selectPicture(Activity activity, int w, int h,
        boolean allowCut) {
        mWidth = w;
        mHeight = h;
        allowCutting = allowCut;
        File externalCacheDir = activity.getExternalCacheDir();
        // Uses the internal cache when no external cache directory exists. The name is fixed, so
        // every request reuses temp.png.
        pictureFile = new File(externalCacheDir != null && externalCacheDir.exists() ? externalCacheDir
            : activity.getCacheDir(), "temp.png");
        activity.startActivityForResult(pickIntent, IMAGE_PICKER_SELECT);
    }

    /**
     * take a picture with the defined parameter
     *
     * @param activity
     */
    public static void takePicture(Activity activity) {
        takePicture(activity, 0, 0);

    }

    /**
     * take a picture with the defined parameter
     *
     * @param activity
     * @param width
     * @param height
     */
    public static void takePicture(Activity activity, int width, int height) {
        GetPicture.takePicture(activity, width, height, true);
    }

    /**
     * take a picture with the defined parameter
     *
     * @param activity
     * @param width
     * @param height
     * @param allowResize
     */
    public static void takePicture(Activity activity, int width, int height,
        boolean allowResize) {

        mWidth = width;
        mHeight = height;
        allowCutting = allowResize;
        File externalCacheDir = activity.getExternalCacheDir();
        pictureFile = new File(externalCacheDir != null && externalCacheDir.exists() ? externalCacheDir
            : activity.getCacheDir(), "temp.png");

        Intent takePictureIntent = new Intent(
            MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {

            // The camera writes its full-size output into pictureFile; the returned intent is not
            // read.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(pictureFile));
            activity.startActivityForResult(takePictureIntent,
                REQUEST_TAKE_PHOTO);

        }
    }

    /**
     * create a Bitmap from a picture
     *
     * @param file
     * @return the Bitmap
     */
    private static Bitmap getBitmap(File file) {
        // Must run before resizing. For 90 or 270 degrees the target size is swapped, because
        // cutting and scaling work on the unrotated pixels and rotation comes last. A 400x300
        // target at 90 degrees is cut to 300x400, which becomes 400x300 after rotating.
        preRotate(file);
        // A width or height of 0 or less means no resizing, only rotation.
        if (mWidth > 0 && mHeight > 0) {
            if (allowCutting)
                makeSmall(file, 1);
            else
                scaleDown(file);
        }

        rotate(file, 1);
        return BitmapFactory.decodeFile(file.getPath());
    }

    /**
     * @param file
     */
    private static void preRotate(File file) {
        try {
            // On failure, rotation keeps its previous value, which is 0 after reset.
            rotation = getOrientation(file);
            if (rotation == 90 || rotation == 270) {
                int temp = mWidth;
                mWidth = mHeight;
                mHeight = temp;
            }
        } catch (Exception e) {
//          don't do anything on exception.
        }
    }

    /**
     * rotate a picture the value of the rotation variable
     *
     * @param file
     * @param inSampleSize
     */
    private static void rotate(File file, int inSampleSize) {
        if (rotation == 0)
            return;

        Bitmap rotated = null;
        try {

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = inSampleSize;
            Bitmap toRotate = BitmapFactory.decodeFile(file.getPath(), options);
            try {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                rotated = Bitmap.createBitmap(toRotate, 0, 0, toRotate.getWidth(),
                    toRotate.getHeight(), matrix, true);
            } finally {
                // createBitmap may return the source itself, so the source is recycled only when a
                // new bitmap was made.
                if (toRotate != rotated) {
                    toRotate.recycle();
                }
            }
            save(file, rotated);
        } catch (OutOfMemoryError e) {
            // Each OutOfMemoryError doubles inSampleSize, which halves width and height, and then
            // retries.
            rotate(file, inSampleSize * 2);
        } catch (IOException e) {
            // the file keeps its unrotated content
        } finally {
            if (rotated != null) {
                rotated.recycle();
            }
        }
    }

    /**
     * make picture equal to the difined size, it cuts unneeded parts
     *
     * @param file
     * @param inSampleSize
     */
    private static void makeSmall(File file, int inSampleSize) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = inSampleSize;

            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(),
                options);
            // Crops the center so the result fills exactly mWidth x mHeight.
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, mWidth, mHeight);
            save(file, bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            // Retries at half the resolution.
            makeSmall(file, inSampleSize * 2);
        }
    }

    /**
     * make the picture as small as possible, but as long as it scales for the
     * given size
     *
     * @param file
     * @example: scaleDown(pictureFile);
     */
    private static void scaleDown(File file) {
        boolean inBound = false;

        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            int scale = 1;
            // Decodes only the bounds for each power of two until both sides fit. For 4000x3000
            // into 800x600 it stops at 8, giving 500x375.
            while (!inBound) {
                options.inSampleSize = scale;
                options.inJustDecodeBounds = true;

                BitmapFactory.decodeFile(file.getPath(), options);
                if (options.outWidth <= mWidth && options.outHeight <= mHeight)
                    inBound = true;

                // The doubling comes after the check, but inSampleSize already holds the fitting
                // value that the full decode below uses.
                scale = scale * 2;
            }

            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(),
                options);
            save(file, bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * save a bitmap as PNG to a file
     *
     * @param file
     * @param bitmap
     * @throws IOException
     * @example: save(new File("test.png"),bm);
     */
    public static void save(File file, Bitmap bitmap)
        throws IOException {
        final OutputStream stream = new FileOutputStream(file);
        try {
            // PNG is lossless, so the quality value 100 has no effect. The stream is closed even
            // when compress throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } finally {
            stream.close();
        }
    }

    /**
     * get image Orientation
     *
     * @param imageFile
     * @return the rotation in degrees
     * @throws IOException
     */
    private static int getOrientation(File imageFile) throws IOException {
        ExifInterface exif = null;
        int orientationX = 1;

        try {
            exif = new ExifInterface(imageFile.getPath());
            final String orient = exif
                .getAttribute(ExifInterface.TAG_ORIENTATION);
            // A missing tag yields null, and parseInt then throws. Like any runtime error here, it
            // is rethrown as IOException.
            orientationX = Integer.parseInt(orient);
        } catch (RuntimeException ex) {
            throw new IOException(ex);
        }

        switch (orientationX) {
        case ExifInterface.ORIENTATION_ROTATE_90:
            return 90;
        case ExifInterface.ORIENTATION_ROTATE_180:
            return 180;
        case ExifInterface.ORIENTATION_ROTATE_270:
            return 270;
        }
        // Normal, flipped and transposed orientations all return 0, so no rotation is applied to
        // them.
        return 0;
    }

    private static void reset() {
        mWidth = 0;
        mHeight = 0;
        rotation = 0;
        allowCutting = true;
        // Deletes the temp file so the next request starts fresh.
        if (pictureFile != null && pictureFile.exists())
            pictureFile.delete();
        pictureFile = null;
    }

    /**
     * use this function in onActivityResult to get the result of
     * selectPicture or takePicture
     *
     * @param activity
     * @param requestCode
     * @param resultCode
     * @param imageReturnedIntent
     */
    public static void onActivityResult(Activity activity, int requestCode,
        int resultCode, Intent imageReturnedIntent) {
        try {
            // The outer finally resets state for every result, including canceled results and
            // unrelated request codes.
            switch (resultCode) {
            case Activity.RESULT_OK: {
                switch (requestCode) {
                case REQUEST_TAKE_PHOTO:
                case IMAGE_PICKER_SELECT:
                    try {
                        // A picked picture arrives as the result's data; it is copied into
                        // pictureFile, where the camera writes its picture.
                        if (requestCode == IMAGE_PICKER_SELECT)
                            try (InputStream in = activity.getContentResolver()
                                    .openInputStream(imageReturnedIntent.getData())) {
                                Files.copy(in, pictureFile.toPath(),
                                        StandardCopyOption.REPLACE_EXISTING);
                            }
                        // Without a listener the image is never decoded, and the state is still
                        // reset.
                        if (listener != null)
                            listener.onPictureArrived(getBitmap(pictureFile));
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (listener != null)
                            listener.onPictureArrived(null);
                    } finally {
                        reset();
                    }
                    return;
                }
                return;
            }
            case Activity.RESULT_CANCELED: {
                break;
            }
            }
        } finally {
            reset();
        }
    }

    /**
     * check for write external storage permission
     *
     * @param activity
     * @return "can i access the storage"
     */
    @SuppressLint("InlinedApi")
    private static boolean checkWriteExternalPermission(Activity activity) {
        String permission = "android.permission.WRITE_EXTERNAL_STORAGE";
        int res = activity.checkCallingOrSelfPermission(permission);

        return (res == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * check for camera permission
     *
     * @param activity
     * @return "can i use the camera"
     */
    @SuppressLint("InlinedApi")
    private static boolean checkCameraPermission(Activity activity) {
        String permission = "android.permission.CAMERA";
        int res = activity.checkCallingOrSelfPermission(permission);

        return (res == PackageManager.PERMISSION_GRANTED);
    }

    public static void setListener(OnPictureArrivedListener listener) {
        GetPicture.listener = listener;
    }

    public interface OnPictureArrivedListener {
        void onPictureArrived(Bitmap picture);
    }
}
