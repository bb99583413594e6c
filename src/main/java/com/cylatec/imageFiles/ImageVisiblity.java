package com.cylatec.imageFiles;

/**
 * Told when the list of picked images changes, so the owner can show or hide the image strip.
 */
public interface ImageVisiblity {
    void imageVisible();
}
