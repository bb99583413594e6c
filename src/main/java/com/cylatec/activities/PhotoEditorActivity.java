/*
 * Downloads an image from the URL in the "large" extra, shows it in img_edit, and lets the user
 * rotate, flip, crop or replace it before passing the final bitmap back. Each edit reads the
 * bitmap now in img_edit, builds a transformed copy with one of the static Matrix helpers, and
 * puts the copy back into the same view, so img_edit is the one piece of state shared by every
 * step. Replacing goes through a chooser dialog, a permission check and then the camera or
 * gallery, with results routed by request code in onActivityResult. Cropping writes the current
 * image to a JPEG file and opens the CropImage activity on it. Done passes the bitmap to
 * AssetImageItemDialogue.imageCallBacks and closes the screen.
 */
package com.cylatec.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cylatec.R;
import com.cylatec.dialogues.AssetImageItemDialogue;
import com.cylatec.fragments.management.ManagementPhotosFragment;
import com.cylatec.imageFiles.ImagePicker;
import com.cylatec.manager.AppManager;
import com.cylatec.manager.PermissionManager;
import com.cylatec.utility.FilePath;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class PhotoEditorActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The image being edited; every edit action casts its drawable to BitmapDrawable, so it must
     * hold a bitmap-backed drawable when any button is pressed.
     */
    ImageView img_edit;

    ImageView img_rotate;

    ImageView img_crop;

    ImageView img_ver;

    ImageView img_hor;

    ImageView img_back;

    ImageView img_new;

    TextView txt_done;
    /**
     * MediaStore entry created by cameraIntent before capture; onCaptureImageResult decodes the
     * photo from this uri, not from the returned intent.
     */
    Uri imageUri;
    /**
     * Pending action kept across a permission request: "Take Photo", "Choose from Library", or ""
     * which onPhotoPermissionGranted treats as crop.
     */
    private String userChoosenTask;
    /**
     * Request codes that let onActivityResult tell camera results from gallery results.
     */
    private int REQUEST_CAMERA = 0;
    private int SELECT_FILE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_editor);
        init();
    }

    /************************************************
     * method for initializing views
     *************************************************/
    private void init() {
        img_edit = findViewById(R.id.img_edit);
        img_edit.setOnClickListener(this);
        img_rotate = findViewById(R.id.img_rotate);
        img_rotate.setOnClickListener(this);
        img_crop = findViewById(R.id.img_crop);
        img_crop.setOnClickListener(this);
        img_ver = findViewById(R.id.img_ver);
        img_ver.setOnClickListener(this);
        img_hor = findViewById(R.id.img_hor);
        img_hor.setOnClickListener(this);
        img_new = findViewById(R.id.img_new);
        img_new.setOnClickListener(this);
        txt_done = findViewById(R.id.txt_done);
        txt_done.setOnClickListener(this);
        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The buttons are wired before the download finishes, so img_edit shows whatever the
        // layout holds until onPostExecute sets the downloaded bitmap; a failed download closes
        // the screen.
        String url = getIntent().getStringExtra("large");
        new DownloadAsyncTask().execute(url);


    }

    /************************************************
     * method calls on click of views
     *************************************************/
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_crop:
                // Clearing the pending choice makes a later permission grant retry crop rather
                // than a camera or gallery pick.
                userChoosenTask = "";
                crop();
                break;

            case R.id.img_hor:
                flipHorizontal();
                break;

            case R.id.img_new:
                selectImage();
                break;

            case R.id.img_rotate:
                rotate();
                break;

            case R.id.img_ver:
                flipVertical();
                break;

            case R.id.txt_done:
                doneEditing();
                break;
        }
    }

    /************************************************
     * method for select image from camera and gallery
     *************************************************/
    private void selectImage() {
        // The click handler compares these labels by text, so a changed label must be changed
        // there too.
        final CharSequence[] items = {"Take Photo", "Choose from Library",
                "Cancel"};
        android.app.AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Permission is checked on every pick, Cancel included; without it the choice is
                // recorded in userChoosenTask and its picker starts once permission is granted.
                boolean result = PermissionManager.checkPhotoPermission(PhotoEditorActivity.this);
                if (items[item].equals("Take Photo")) {
                    userChoosenTask = "Take Photo";
                    if (result)
                        cameraIntent();
                } else if (items[item].equals("Choose from Library")) {
                    userChoosenTask = "Choose from Library";
                    if (result)
                        galleryIntent();
                } else if (items[item].equals("Cancel")) {
                    userChoosenTask = "";
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /************************************************
     * method for select image from Gallery
     *************************************************/
    private void galleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The picked image comes back in onActivityResult under SELECT_FILE and is handled by
        // onSelectFromGalleryResult.
        startActivityForResult(intent, SELECT_FILE);
    }

    /************************************************
     * method for select image from camera
     *************************************************/
    private void cameraIntent() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "New Picture");
        values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
        // An empty MediaStore entry is inserted first and passed as EXTRA_OUTPUT, so the camera
        // writes the full image to that uri; it is kept in imageUri for onCaptureImageResult.
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }


    /************************************************
     * method for camera capture result
     *************************************************/
    private void onCaptureImageResult(Intent data) {
        try {
            // Resolves the stored uri to a file path and decodes a compressed bitmap from it;
            // img_count is set to 1 only when decoding yields a bitmap, and any error,
            // OutOfMemoryError included, is printed and leaves the current image in place.
            Bitmap mbitmap = ImagePicker.getCompressedImageBitmap(ImagePicker.getRealPathFromURI(this, imageUri));
            if (mbitmap != null) {
                img_edit.setImageBitmap(mbitmap);
                AssetImageItemDialogue.img_count = 1;
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /************************************************
     * Get image path from URI
     *************************************************/
    public String getRealPathFromURI(Uri uri) {
        // Reads the DATA column of the first row of the query result; the cursor is closed in
        // finally even when reading the column throws.
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        try {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            return cursor.getString(idx);
        } finally {
            cursor.close();
        }
    }


    /*
     * for delete camera capture file
     * */
    private void deleteCapturedFile(File file) {
        // Deletes only a regular file that exists and is writable; in every other case the call
        // does nothing.
        if (file.exists() && file.isFile() && file.canWrite()) {
            file.delete();
        }
    }


    /************************************************
     * method for getting URI of image of Bitmap
     *************************************************/
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // insertImage stores the bitmap in the MediaStore and returns the new entry's uri as a
        // string, which is parsed back into a Uri.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /************************************************
     * method Select from Gallery result
     *************************************************/
    private void onSelectFromGalleryResult(Intent data) {
        // A result without data does nothing and leaves the current image.
        Uri selectedImageUri = data.getData();
        if (selectedImageUri != null) {
            try {
                String selectedImagePath = FilePath.getPath(PhotoEditorActivity.this, selectedImageUri);

                // The format check is a substring match on the whole path in the listed case
                // forms: "/pics/a.jpeg" passes, while "/pics/a.Jpg" fails and only shows the
                // toast.
                if (selectedImagePath.contains(".jpg") || selectedImagePath.contains(".JPG")
                        || selectedImagePath.contains(".png") || selectedImagePath.contains(".PNG")
                        || selectedImagePath.contains(".JPEG") || selectedImagePath.contains(".jpeg")) {
                    Bitmap bm = ImagePicker.getCompressedImageBitmap(selectedImagePath);
                    if (bm != null) {
                        img_edit.setImageBitmap(bm);
                        AssetImageItemDialogue.img_count = 1;
                    }
                } else {
                    AppManager.showToast(PhotoEditorActivity.this, "Please select a valid image format");
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /************************************************
     * method for done action
     *************************************************/
    private void doneEditing() {
        // Clears the shared selected path, then hands the shown bitmap to the static callback with
        // the other arguments null or 0, and closes the editor.
        ManagementPhotosFragment.selectedFilePath = "";
        Bitmap bitmap = ((BitmapDrawable) img_edit.getDrawable()).getBitmap();
        AssetImageItemDialogue.imageCallBacks.userCallBack(null, 0, bitmap, null);
        finish();
    }

    private void selectNew() {
    }


    /************************************************
     * method for rotate action
     *************************************************/
    private void rotate() {
        // The helper recycles the source bitmap, so the view is given the new bitmap right away
        // and the old one must not be drawn again.
        Bitmap src = ((BitmapDrawable) img_edit.getDrawable()).getBitmap();
        Bitmap rotatedBitmap = PhotoEditorActivity.rotateBitmap(src);
        img_edit.setImageBitmap(rotatedBitmap);
    }

    /************************************************
     * method for flip vertical action
     *************************************************/
    private void flipVertical() {
        // Same pattern as rotate: read the shown bitmap, replace it with the transformed copy.
        Bitmap src = ((BitmapDrawable) img_edit.getDrawable()).getBitmap();
        Bitmap flippedVertical = PhotoEditorActivity.flipVerticalBitmap(src);
        img_edit.setImageBitmap(flippedVertical);
    }

    /************************************************
     * method for flip horizontal action
     *************************************************/
    private void flipHorizontal() {
        Bitmap src = ((BitmapDrawable) img_edit.getDrawable()).getBitmap();
        Bitmap flippedHorizontal = PhotoEditorActivity.flipHorizontalBitmap(src);
        img_edit.setImageBitmap(flippedHorizontal);
    }

    /************************************************
     * method for crop action
     *************************************************/
    private void crop() {
        // When permission is missing nothing happens here; a grant later calls crop again through
        // onPhotoPermissionGranted because userChoosenTask is "".
        if (PermissionManager.checkPhotoPermission(PhotoEditorActivity.this)) {
            Bitmap src = ((BitmapDrawable) img_edit.getDrawable()).getBitmap();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The current image is encoded as JPEG at quality 90 before being written out for the
            // cropper.
            src.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
            // A fixed name in the public Pictures directory, so each crop overwrites the file from
            // the previous one.
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "img.jpg");
            FileOutputStream fo;
            try {
                // createNewFile returns false when the file already exists, but the
                // FileOutputStream then truncates it, so the write proceeds either way.
                file.createNewFile();
                fo = new FileOutputStream(file);
                try {
                    fo.write(bytes.toByteArray());
                } finally {
                    fo.close();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // A failed write ends the crop without starting the crop activity.
                return;
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            Uri uri = Uri.fromFile(file);
            if (uri != null) {
                // The cropper's own rotate and flip are turned off, leaving those to this screen's
                // buttons; its result returns under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                CropImage.activity(uri)
                        .setAllowRotation(false)
                        .setAllowFlipping(false)
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .start(this);
            }
        }
    }

    /************************************************
     * method for result of permissions
     *************************************************/
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Request codes 123 and 127 are handled alike: both retry the pending action on a grant.
        switch (requestCode) {
            case 123:
                // grantResults can be empty when the permission request is interrupted; the
                // pending action is retried only on an explicit grant.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onPhotoPermissionGranted();
                }
                break;

            case 127:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onPhotoPermissionGranted();
                }
                break;

        }

    }

    private void onPhotoPermissionGranted() {
        // Any value other than the two picker labels, including "" after Cancel, leads to crop.
        if ("Take Photo".equals(userChoosenTask))
            cameraIntent();
        else if ("Choose from Library".equals(userChoosenTask))
            galleryIntent();
        else
            crop();
    }


    /************************************************
     * method for activity result callback
     *************************************************/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The crop result is checked before the generic branch; on success img_edit loads the
        // cropped file by uri, replacing the in-memory bitmap.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.getUri();
                img_edit.setImageURI(resultUri);
            }
        } else if (resultCode == Activity.RESULT_OK) {
            // Camera and gallery results are handled only on RESULT_OK; a cancelled pick leaves
            // the image and imageUri as they are.
            if (requestCode == SELECT_FILE)
                onSelectFromGalleryResult(data);
            else if (requestCode == REQUEST_CAMERA)
                onCaptureImageResult(data);
        }
    }


    /************************************************
     * method for rotate bitmap
     *************************************************/
    public static Bitmap rotateBitmap(Bitmap bitmap) {
        // Rotates 90 degrees clockwise and swaps the dimensions, so a 400x300 image becomes
        // 300x400; the source is recycled only after the copy succeeds, and on OutOfMemoryError
        // the source is left intact and null is returned.
        Matrix rotatingMatrix = new Matrix();
        rotatingMatrix.setRotate(90);
        try {
            Bitmap bmpImage = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotatingMatrix, true);
            bitmap.recycle();
            return bmpImage;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }


    /************************************************
     * method for flip bitmap vertical
     *************************************************/
    public static Bitmap flipVerticalBitmap(Bitmap bitmap) {
        Matrix rotatingMatrix = new Matrix();
        // A 180-degree turn maps (x, y) to (-x, -y), then postScale(-1, 1) gives (x, -y), a
        // top-to-bottom mirror with the width and height unchanged.
        rotatingMatrix.setRotate(180);
        rotatingMatrix.postScale(-1, 1);
        try {
            Bitmap bmpImage = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotatingMatrix, true);
            bitmap.recycle();
            return bmpImage;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }


    /************************************************
     * method for flip bitmap horizontal
     *************************************************/
    public static Bitmap flipHorizontalBitmap(Bitmap bitmap) {
        Matrix rotatingMatrix = new Matrix();
        // Mirrors left to right; createBitmap shifts the mirrored bounds back to the origin, so
        // the output has the same size as the source.
        rotatingMatrix.setScale(-1, 1);
        try {
            Bitmap bmpImage = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotatingMatrix, true);
            bitmap.recycle();
            return bmpImage;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }


    /*********************************************
     * Getting images from server URL
     *********************************************/
    public class DownloadAsyncTask extends AsyncTask<String, Void, Bitmap> {

        /**
         * Each task builds its own dialog; onPreExecute makes it non-cancelable, so the user waits
         * until onPostExecute dismisses it.
         */
        ProgressDialog progressDialog = new ProgressDialog(PhotoEditorActivity.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading data...");
            progressDialog.show();
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            Bitmap bitmap = null;
            try {
                String img_url = params[0]; //url of the image
                URL url = new URL(img_url);
                // Opens the stream through Firebase Performance's URL wrapper so the request is
                // monitored; the stream is closed in finally once decoding ends.
                InputStream in = FirebasePerfUrlConnection.openStream(url);
                try {
                    // decodeStream gives null for data that is not a decodable image, and an
                    // IOException also leaves bitmap null; onPostExecute treats both as failure.
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            } catch (IOException e) {
            }
            return bitmap;
        }


        @Override
        protected void onPostExecute(Bitmap result) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
            // On failure the editor closes and a short toast reports it.
            if (result == null) {
                finish();
                AppManager.showToastShort(PhotoEditorActivity.this, "Image Download failed.");
            } else {
                img_edit.setImageBitmap(result);
            }
        }
    }
}
