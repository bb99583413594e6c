// Stand-in for PSPDFKit's DocumentListener: what a PdfActivity tells about its document, each
// callback doing nothing unless overridden.
package com.pspdfkit.listeners;

import com.pspdfkit.document.DocumentSaveOptions;
import com.pspdfkit.document.PdfDocument;

public interface DocumentListener {

    default void onDocumentLoaded(PdfDocument document) {
    }

    /** Asked before a save; false stops it. */
    default boolean onDocumentSave(PdfDocument document, DocumentSaveOptions saveOptions) {
        return true;
    }

    /** Told after a save, when the file holds the document. */
    default void onDocumentSaved(PdfDocument document) {
    }
}
