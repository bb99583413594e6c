/*
 * Shows one image downloaded from a URL in a scrolling dialog, with optional expiry date,
 * description and media type rows. onCreate hides each detail row and its divider when its text is
 * empty, fills in the texts, and then starts DownloadAsyncTask. That task hides the image and
 * shows the progress bar, decodes the stream off the main thread, and when done shows either the
 * bitmap or a default drawable. The short constructor sets all three detail strings to empty, so
 * only the image is shown.
 */
package com.cylatec.dialogues;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cylatec.R;
import com.cylatec.manager.AppManager;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class LargeImageDialogue extends Dialog {
    Activity activity;
    ImageView img_close, imageView;
    ScrollView nsv_li;
    TextView txt_exp_date, txt_desc, txt_mt;
    LinearLayout lyt_exp_date, lyt_desc, lyt_mt;
    LinearLayout lyt_div_exp_date, lyt_div_desc, lyt_div_mt;
    ProgressBar progressDialog;
    String path, thumb, desc, exp_date, media_type;
    int loader;

    public LargeImageDialogue(Activity mContext, String image, String image2) {
        super(mContext);
        activity = mContext;
        path = image;
        thumb = image2;
        // Set to empty, not null, so the isEmpty checks in onCreate hide every detail row.
        desc = exp_date = media_type = "";
        setCancelable(false);
    }

    public LargeImageDialogue(Activity mContext, String image, String image2, String desc, String exp_date, String media_type) {
        super(mContext);
        activity = mContext;
        path = image;
        thumb = image2;
        this.desc = desc;
        this.exp_date = exp_date;
        this.media_type = media_type;
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.big_image);

        img_close = (ImageView) findViewById(R.id.img_close);
        img_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        nsv_li = findViewById(R.id.nsv_li);
        // This listener removes itself after the first layout pass, so later relayouts, such as
        // the one after the description expands, keep the scroll position.
        nsv_li.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                nsv_li.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Leaves the dialog scrolled to the top once the first layout has finished.
                nsv_li.scrollTo(0, 0);
            }
        });

        lyt_exp_date = findViewById(R.id.lyt_exp_date);
        lyt_div_exp_date = findViewById(R.id.lyt_div_exp_date);
        // Each detail row is shown or hidden together with its divider, based only on whether its
        // text is empty.
        if (exp_date.isEmpty()) {
            lyt_div_exp_date.setVisibility(View.GONE);
            lyt_exp_date.setVisibility(View.GONE);
        } else {
            lyt_div_exp_date.setVisibility(View.VISIBLE);
            lyt_exp_date.setVisibility(View.VISIBLE);
        }
        lyt_desc = findViewById(R.id.lyt_desc);
        lyt_div_desc = findViewById(R.id.lyt_div_desc);
        if (desc.isEmpty()) {
            lyt_div_desc.setVisibility(View.GONE);
            lyt_desc.setVisibility(View.GONE);
        } else {
            lyt_div_desc.setVisibility(View.VISIBLE);
            lyt_desc.setVisibility(View.VISIBLE);
        }
        lyt_mt = findViewById(R.id.lyt_mt);
        lyt_div_mt = findViewById(R.id.lyt_div_mt);
        if (media_type.isEmpty()) {
            lyt_div_mt.setVisibility(View.GONE);
            lyt_mt.setVisibility(View.GONE);
        } else {
            lyt_div_mt.setVisibility(View.VISIBLE);
            lyt_mt.setVisibility(View.VISIBLE);
        }
        txt_exp_date = findViewById(R.id.txt_exp_date);
        // Date and media type get a leading space; the description is shown as passed in.
        txt_exp_date.setText(" " + exp_date);
        txt_desc = findViewById(R.id.txt_desc);
        txt_desc.setText(desc);
        txt_mt = findViewById(R.id.txt_mt);
        txt_mt.setText(" " + media_type);
        AppManager.makeTextViewResizable(txt_desc, 3, "More", true);

        progressDialog = findViewById(R.id.progressBar);
        imageView = (ImageView) findViewById(R.id.img_big);
        loader = R.drawable.img_default_large;
        // get the bitmap.
        DownloadAsyncTask downloadAsyncTask = new DownloadAsyncTask(imageView);
        downloadAsyncTask.execute(path);
    }

    /**
     * Scales the bitmap so its longer side equals newDimension and its aspect ratio is kept. For
     * example, 800x400 with 200 gives ratio 2 and a 200x100 result, while 300x600 gives 100x200. A
     * square image takes the else branch and becomes newDimension on both sides, the int casts
     * truncate fractions, and null is returned unchanged.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newDimension) {
        if (bm != null) {
            int width = bm.getWidth();
            int height = bm.getHeight();
            float ratio = (float) width / (float) height;
            int newHeight;
            int newWidth;
            if (ratio > 1) {
                newWidth = newDimension;
                newHeight = (int) (newDimension / ratio);
            } else {
                newHeight = newDimension;
                newWidth = (int) (newDimension * ratio);
            }
            Bitmap resizedBitmap = Bitmap.createScaledBitmap(bm, newWidth, newHeight, true);
            return resizedBitmap;
        }
        return bm;
    }

    /**
     * An Async Task to Download Image in background and set it to ImageView
     */
    public class DownloadAsyncTask extends AsyncTask<String, Void, Bitmap> {

        ImageView imageView = null;

        public DownloadAsyncTask(ImageView imageView) {
            this.imageView = imageView;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The image stays hidden and the progress bar visible until onPostExecute swaps them
            // back.
            imageView.setVisibility(View.INVISIBLE);
            progressDialog.setVisibility(View.VISIBLE);
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            Bitmap bitmap = null;
            try {
                // A malformed URL throws MalformedURLException, which is an IOException, so it
                // reaches the same catch and yields null.
                URL url = new URL(params[0]);
                // Try-with-resources closes the stream after decoding. decodeStream returns null
                // for data it cannot decode, which also leads to the placeholder.
                try (InputStream in = FirebasePerfUrlConnection.openStream(url)) {
                    bitmap = BitmapFactory.decodeStream(in);
                }

            } catch (IOException e) {
                Log.e("error", "Downloading Image Failed");
                bitmap = null;
            }
            return bitmap;
        }


        @Override
        protected void onPostExecute(Bitmap bitmap) {
            progressDialog.setVisibility(View.INVISIBLE);
            imageView.setVisibility(View.VISIBLE);
            // A failed download or a failed decode both end here and show the default large image.
            if (bitmap == null) {
                imageView.setImageResource(R.drawable.img_default_large);
            } else {
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
