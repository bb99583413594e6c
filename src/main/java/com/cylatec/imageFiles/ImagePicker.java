package com.cylatec.imageFiles;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.cylatec.application.EcotrakApplication;
import com.cylatec.helper.ImageHelper;
import com.cylatec.utility.FilePath;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * Starts the camera or the gallery for a screen, and holds the bitmap helpers for the picked
 * photos. The results arrive in the activity's onActivityResult with REQUEST_CAMERA or
 * SELECT_FILE.
 */
public class ImagePicker {
    private static final int REQUEST_CAMERA = 0, SELECT_FILE = 1;
    /**
     * Longest side in pixels of a photo kept for upload, and of one shown in a view.
     */
    private static final int UPLOAD_SIDE = 1280, VIEW_SIDE = 600;

    private final FragmentActivity activity;
    private final ImageHelper imageHelper;
    /**
     * Where the camera writes the photo; the screens read the capture from here.
     */
    public Uri imageUri;

    public ImagePicker(FragmentActivity activity, ImageHelper imageHelper) {
        this.activity = activity;
        this.imageHelper = imageHelper;
    }

    /**
     * Lets the user choose; imageResponse gets 0 for the camera and 1 for the gallery.
     */
    public void selectImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Library", "Cancel"};
        new AlertDialog.Builder(activity)
                .setTitle("Add Photo!")
                .setItems(items, (dialog, item) -> {
                    if (item < 2) {
                        imageHelper.imageResponse(item);
                    } else {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    public void cameraIntent() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "New Picture");
        values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
        imageUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void galleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, SELECT_FILE);
    }

    public static String getRealPathFromURI(Context context, Uri uri) {
        return FilePath.getPath(context, uri);
    }

    /**
     * The photo at path scaled down for upload and turned upright; null when it can't be read.
     */
    public static Bitmap getCompressedImageBitmap(String path) {
        return decode(path, UPLOAD_SIDE);
    }

    /**
     * The photo at path, upright and at a size for a view; null when it can't be read.
     */
    public static Bitmap setViewRotationBitmap(String path) {
        return decode(path, VIEW_SIDE);
    }

    /**
     * A scaled-down copy of the photo in the app's cache, under the same name, for upload; the
     * file itself when it can't be read. The copy is deleted once sent (AppManager.clearFile).
     */
    public static File getCompressedImageFile(File file) {
        Bitmap bitmap = getCompressedImageBitmap(file.getPath());
        if (bitmap == null) {
            return file;
        }
        File dir = new File(EcotrakApplication.getContext().getCacheDir(), "compressed");
        dir.mkdirs();
        File compressed = new File(dir, file.getName());
        boolean png = file.getName().toLowerCase(Locale.US).endsWith(".png");
        try (FileOutputStream out = new FileOutputStream(compressed)) {
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 80, out);
            return compressed;
        } catch (IOException e) {
            e.printStackTrace();
            return file;
        }
    }

    /**
     * The EXIF orientation of the photo at path (an ExifInterface.ORIENTATION_ value).
     */
    public static int getOrientation(String path) {
        try {
            return new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            return ExifInterface.ORIENTATION_NORMAL;
        }
    }

    /**
     * The bitmap turned upright for its EXIF orientation.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int orientation) {
        int degrees;
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degrees = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degrees = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degrees = 270;
                break;
            default:
                return bitmap;
        }
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private static Bitmap decode(String path, int maxSide) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > maxSide) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return rotateBitmap(BitmapFactory.decodeFile(path, options), getOrientation(path));
    }
}
