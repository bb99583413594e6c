// Stand-in for PSPDFKit's PdfActivityConfiguration: how a PdfActivity behaves; here only whether
// it saves the document by itself when the screen is left.
package com.pspdfkit.configuration.activity;

import android.content.Context;

public class PdfActivityConfiguration {

    private final boolean autosaveEnabled;

    private PdfActivityConfiguration(boolean autosaveEnabled) {
        this.autosaveEnabled = autosaveEnabled;
    }

    public boolean isAutosaveEnabled() {
        return autosaveEnabled;
    }

    public static class Builder {

        private boolean autosaveEnabled;

        public Builder(Context context) {
        }

        public Builder autosaveEnabled(boolean autosaveEnabled) {
            this.autosaveEnabled = autosaveEnabled;
            return this;
        }

        public PdfActivityConfiguration build() {
            return new PdfActivityConfiguration(autosaveEnabled);
        }
    }
}
