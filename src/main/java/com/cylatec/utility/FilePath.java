/*
 * Turns a Uri from a picker or gallery into a file system path. getPath first handles document
 * Uris by provider authority, cutting the document id at ':' into a volume or media type and the
 * rest. Content lookups, whether for a download id, a media row or a plain content Uri, all go
 * through getDataColumn, which reads the data column of the first matching row. A file Uri gives
 * its own path, and anything not matched ends in null.
 */
package com.cylatec.utility;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class FilePath {

    /**
     * The file system path of a picked file: a file Uri, a media or document Uri from the gallery
     * or the file picker. null when the Uri names no file on the device.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String documentId = DocumentsContract.getDocumentId(uri);
            // E.g. "primary:Download/a.pdf" gives split[0] "primary" and split[1]
            // "Download/a.pdf".
            String[] split = documentId.split(":");
            switch (uri.getAuthority()) {
                case "com.android.externalstorage.documents":
                    // The primary volume resolves under the external storage directory; any other
                    // volume id is used as a folder name under /storage.
                    if ("primary".equalsIgnoreCase(split[0])) {
                        return Environment.getExternalStorageDirectory() + "/" + split[1];
                    }
                    return "/storage/" + split[0] + "/" + split[1];
                case "com.android.providers.downloads.documents":
                    // A raw: id already carries the path after its four-character prefix.
                    if (documentId.startsWith("raw:")) {
                        return documentId.substring(4);
                    }
                    // Otherwise the id is parsed as a number and appended to the public downloads
                    // Uri; a non-numeric id gives null.
                    try {
                        return getDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(documentId)), null, null);
                    } catch (NumberFormatException e) {
                        return null;
                    }
                case "com.android.providers.media.documents":
                    // Any type other than video or audio is looked up in the images table.
                    Uri contentUri = "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            : "audio".equals(split[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                            : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    // split[1] is the row id, passed as a bound argument for the _ID=? selection.
                    return getDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
                default:
                    return null;
            }
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        // try-with-resources closes the cursor on every path; any query error is printed and ends
        // in null.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
