/*
 * Maps a file extension to the MIME type sent with an upload, using a fixed table in getMediaType.
 */
package com.cylatec.utility;

import java.util.Locale;

public class FileUtils {

    /**
     * MIME type of an upload from its extension with the dot, e.g. ".jpg" gives "image/jpeg".
     * Extensions not listed are sent as application/octet-stream.
     */
    public static String getMediaType(String extension) {
        // Lower-casing with Locale.US lets ".JPG" match ".jpg" whatever the device locale; an
        // extension without its dot falls to the default, and a null one throws
        // NullPointerException.
        switch (extension.toLowerCase(Locale.US)) {
            // .jpg and .jpeg fall through to one shared type.
            case ".jpg":
            case ".jpeg":
                return "image/jpeg";
            case ".png":
                return "image/png";
            case ".gif":
                return "image/gif";
            case ".pdf":
                return "application/pdf";
            case ".mp4":
                return "video/mp4";
            case ".webm":
                return "video/webm";
            case ".ogg":
                return "audio/ogg";
            case ".doc":
                return "application/msword";
            case ".docx":
                return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
            case ".xls":
                return "application/vnd.ms-excel";
            case ".xlsx":
                return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
            case ".xml":
                return "text/xml";
            default:
                return "application/octet-stream";
        }
    }
}
