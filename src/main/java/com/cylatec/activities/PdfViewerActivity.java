/*
 * Shows an attachment passed through the intent extras path, pt_name, file_name and file_type. A
 * known document type (doc, docx, pdf, xls, xlsx, xml, xmlsx) gets a matching icon beside an
 * "Attachment :" label, and any other type hides that label. A gif is loaded from path into an
 * ImageView with Glide. For every other type the activity finishes and hands path to whichever app
 * handles ACTION_VIEW for it.
 */
package com.cylatec.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.cylatec.R;
import com.cylatec.application.EcotrakApplication;
import com.cylatec.utility.NestedWebView;

public class PdfViewerActivity extends AppCompatActivity {
    ProgressBar pb_load;
    NestedWebView webView;
    TextView txt_pt;
    ImageView img_back,img_doc_type,imageview_gift;
    TextView txt_doc_type;
    LinearLayout lyt_doc_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_viewer);
        init();
    }

    private void init() {
        pb_load = (ProgressBar) findViewById(R.id.pb_load);
        webView = (NestedWebView) findViewById(R.id.wv_pdf);
        txt_pt = (TextView) findViewById(R.id.txt_pt);
        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lyt_doc_type = findViewById(R.id.lyt_doc_type);
        txt_doc_type = findViewById(R.id.txt_doc_type);
        img_doc_type = findViewById(R.id.img_doc_type);
        imageview_gift = findViewById(R.id.imageview_gift);
        openPdf();
    }

    private void openPdf() {
        Intent intent = getIntent();
        // Missing extras fall back to empty strings, so a file_type of "" takes the switch's
        // default branch and then the external-viewer branch.
        String path = "";
        String file_type = "";
        if (intent.hasExtra("path")) {
            path = intent.getStringExtra("path");
        }
        String pt_name = "";
        if (intent.hasExtra("pt_name")) {
            pt_name = intent.getStringExtra("pt_name");
        }
        txt_pt.setText(pt_name);
        String file_name = "";
        if (intent.hasExtra("file_name")) {
            file_name = intent.getStringExtra("file_name");
        }
        if (intent.hasExtra("file_type")) {
            file_type = intent.getStringExtra("file_type");
        }
        lyt_doc_type.setVisibility(View.VISIBLE);
        txt_doc_type.setText("Attachment : "+file_name);
        // gif has no case here, so for a gif the label row is hidden while the image itself is
        // still shown.
        switch (file_type){
            case "doc":
                img_doc_type.setImageResource(R.drawable.img_ts_word);
                break;
            case "docx":
                img_doc_type.setImageResource(R.drawable.img_ts_word);
                break;
            case "pdf":
                img_doc_type.setImageResource(R.drawable.img_ts_pdf);
                break;
            case "xls":
                img_doc_type.setImageResource(R.drawable.img_ts_excel);
                break;
            case "xlsx":
                img_doc_type.setImageResource(R.drawable.img_ts_excel);
                break;
            case "xml":
                img_doc_type.setImageResource(R.drawable.img_icon_xml);
                break;
            case "xmlsx":
                img_doc_type.setImageResource(R.drawable.img_icon_xml);
                break;
            default:
                lyt_doc_type.setVisibility(View.GONE);
        }
        webView.getSettings().setBuiltInZoomControls(true);
        pb_load.setVisibility(View.VISIBLE);
        webView.setVisibility(View.VISIBLE);
        // The progress bar is hidden only when a page finishes loading in the web view.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                pb_load.setVisibility(View.GONE);
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        // This comparison ignores case, while the switch above is case-sensitive, so "PDF" hides
        // the label and still goes to the external viewer.
        if(file_type.equalsIgnoreCase("gif")) {
            webView.setVisibility(View.GONE);
            imageview_gift.setVisibility(View.VISIBLE);
            pb_load.setVisibility(View.GONE);
            Glide.with(EcotrakApplication.getContext())
                    .asGif()
                    .load(path)
                    .into(imageview_gift);
        }else{
            // finish() only schedules closing; the rest of the method still runs, so the external
            // viewer opens and this screen is gone when the user returns.
            finish();
            // Hand non-gif attachments to an external viewer
            Intent tent = new Intent(Intent.ACTION_VIEW, Uri.parse(path));
            try {
                startActivity(tent);
            } catch (ActivityNotFoundException e) {
                // The application context is used because this activity is already finishing; the
                // toast shows when no installed app can handle the URI.
                Toast.makeText(getApplicationContext(), "Unable to open this file", Toast.LENGTH_SHORT).show();
            }
        }

    }
}
