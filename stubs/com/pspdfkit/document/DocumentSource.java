// Stand-in for PSPDFKit's DocumentSource: where a PdfDocument was opened from.
package com.pspdfkit.document;

import android.net.Uri;

public class DocumentSource {

    private final Uri fileUri;

    public DocumentSource(Uri fileUri) {
        this.fileUri = fileUri;
    }

    public Uri getFileUri() {
        return fileUri;
    }
}
