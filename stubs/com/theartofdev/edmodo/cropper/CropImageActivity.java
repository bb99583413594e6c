// Stand-in for the edmodo image cropper's crop screen: shows the image given by CropImage in a
// CropImageView with buttons to rotate and flip it (when allowed), cancel, or crop; Crop writes
// the cut-out to a JPEG file in the cache and hands its Uri back as the result, RESULT_OK.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Loads and crops the image on the main thread, where the edmodo cropper uses background tasks,
 * and the result holds only the output Uri.
 */
public class CropImageActivity extends Activity {

    private static final String TAG = "CropImageActivity";
    private CropImageView cropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bitmap bitmap = null;
        try (InputStream in = getContentResolver().openInputStream(intent.getParcelableExtra(CropImage.EXTRA_SOURCE))) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Log.e(TAG, "image not readable", e);
        }
        // An unreadable image here, or a failed write in crop, only finishes, so the caller sees
        // RESULT_CANCELED; edmodo instead returns CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE with the
        // exception.
        if (bitmap == null) {
            finish();
            return;
        }
        cropImageView = new CropImageView(this);
        cropImageView.setImageBitmap(bitmap);
        cropImageView.setGuidelines((CropImageView.Guidelines) intent.getSerializableExtra(CropImage.EXTRA_GUIDELINES));

        LinearLayout buttons = new LinearLayout(this);
        if (intent.getBooleanExtra(CropImage.EXTRA_ALLOW_ROTATION, true)) {
            addButton(buttons, "Rotate", v -> cropImageView.rotateImage(90));
        }
        if (intent.getBooleanExtra(CropImage.EXTRA_ALLOW_FLIPPING, true)) {
            addButton(buttons, "Flip H", v -> cropImageView.flipImageHorizontally());
            addButton(buttons, "Flip V", v -> cropImageView.flipImageVertically());
        }
        addButton(buttons, "Cancel", v -> finish());
        addButton(buttons, "Crop", v -> crop());

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(cropImageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(buttons);
        setContentView(root);
    }

    private void addButton(LinearLayout row, String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    private void crop() {
        File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            cropImageView.getCroppedImage().compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Log.e(TAG, "cropped image not written", e);
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(CropImage.EXTRA_RESULT, Uri.fromFile(file)));
        finish();
    }
}
