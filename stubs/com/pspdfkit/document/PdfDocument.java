// Stand-in for PSPDFKit's PdfDocument: the PDF file a PdfActivity shows and saves.
package com.pspdfkit.document;

public class PdfDocument {

    private final DocumentSource documentSource;

    public PdfDocument(DocumentSource documentSource) {
        this.documentSource = documentSource;
    }

    public DocumentSource getDocumentSource() {
        return documentSource;
    }
}
