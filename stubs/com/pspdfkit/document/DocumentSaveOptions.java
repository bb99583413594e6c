// Stand-in for PSPDFKit's DocumentSaveOptions: how a document is to be saved. This stand-in saves
// in one way only, so the options hold nothing.
package com.pspdfkit.document;

public class DocumentSaveOptions {
}
