package com.cylatec.utility;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;

public class Utils {

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * True while the files together stay within Constants.DEFAULT_MB_SET megabytes (24.5), the most
     * one request may carry. Each file's own limit, Constants.DEFAULT_MB_IMAGE, is checked by the
     * callers before a file joins the list.
     */
    public static boolean isWithinUploadLimit(ArrayList<File> files) {
        long bytes = 0;
        for (File file : files) {
            bytes += file.length();
        }
        return bytes / 1024.0 / 1024.0 <= Constants.DEFAULT_MB_SET;
    }

    /**
     * Downloads url into the public Downloads folder as fileName, replacing an earlier copy, and
     * returns the file's path, or null when the download fails. It blocks, so it runs off the main
     * thread.
     */
    public static String DownloadPdfFiles(String url, String fileName) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        dir.mkdirs();
        File file = new File(dir, fileName);
        File part = new File(dir, fileName + ".part");
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.close();
            if (!part.renameTo(file)) {
                throw new IOException("Could not move " + part + " to " + file);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            part.delete();
            return null;
        }
    }
}
