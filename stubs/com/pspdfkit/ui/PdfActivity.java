// Stand-in for PSPDFKit's PdfActivity (the PDF viewer and editor is not rebuilt): opens the PDF
// file from its intent, shows its name and tells onDocumentLoaded; with autosave on it saves the
// document whenever the screen is left: asks onDocumentSave and, unless that refuses, tells
// onDocumentSaved. It has no editing tools, so a save leaves the file as it was opened. Pages are
// not drawn: android.graphics.pdf.PdfRenderer does not run under Robolectric.
package com.pspdfkit.ui;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pspdfkit.document.DocumentSaveOptions;
import com.pspdfkit.document.DocumentSource;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.listeners.DocumentListener;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class PdfActivity extends AppCompatActivity implements DocumentListener {

    private static final byte[] PDF_HEADER = "%PDF-".getBytes(StandardCharsets.US_ASCII);

    private PdfDocument document;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getParcelableExtra(PdfActivityIntentBuilder.EXTRA_URI);
        byte[] header = new byte[PDF_HEADER.length];
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            if (in.read(header) != header.length || !Arrays.equals(header, PDF_HEADER)) {
                throw new IOException("not a PDF file");
            }
        } catch (IOException e) {
            Log.e("PdfActivity", "document not opened: " + uri, e);
            finish();
            return;
        }
        TextView name = new TextView(this);
        name.setGravity(Gravity.CENTER);
        name.setText(uri.getLastPathSegment());
        setContentView(name);
        document = new PdfDocument(new DocumentSource(uri));
        onDocumentLoaded(document);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (document != null && getIntent().getBooleanExtra(PdfActivityIntentBuilder.EXTRA_AUTOSAVE, false)
                && onDocumentSave(document, new DocumentSaveOptions())) {
            onDocumentSaved(document);
        }
    }
}
