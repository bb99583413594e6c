// Stand-in for PSPDFKit's PdfActivityIntentBuilder: the Intent that opens a PDF file in a
// PdfActivity (or the subclass given) with a configuration.
package com.pspdfkit.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pspdfkit.configuration.activity.PdfActivityConfiguration;

/**
 * Only the configuration's autosave switch reaches the Intent, while PSPDFKit's builder passes the
 * whole configuration to the activity.
 */
public class PdfActivityIntentBuilder {

    static final String EXTRA_URI = "PdfActivity.DocumentUri";
    static final String EXTRA_AUTOSAVE = "PdfActivity.AutosaveEnabled";

    private final Context context;
    private final Uri uri;
    private PdfActivityConfiguration configuration;
    private Class<? extends PdfActivity> activityClass = PdfActivity.class;

    private PdfActivityIntentBuilder(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    public static PdfActivityIntentBuilder fromUri(Context context, Uri uri) {
        return new PdfActivityIntentBuilder(context, uri);
    }

    public PdfActivityIntentBuilder configuration(PdfActivityConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public PdfActivityIntentBuilder activityClass(Class<? extends PdfActivity> activityClass) {
        this.activityClass = activityClass;
        return this;
    }

    public Intent build() {
        return new Intent(context, activityClass)
                .putExtra(EXTRA_URI, uri)
                .putExtra(EXTRA_AUTOSAVE, configuration != null && configuration.isAutosaveEnabled());
    }
}
