package com.cylatec.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.provider.Settings;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.cylatec.R;

import org.json.JSONObject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Static helpers shared by the screens: URLs, checks on strings and JSON, toasts, text styling and
 * the temporary image folders.
 */
public class AppManager {

    /**
     * Folders under the public Pictures directory where the screens keep the photos of a form
     * until it is sent. ecotrakOffline is not among them: the offline catalog keeps its photos.
     */
    private static final String[] IMAGE_FOLDERS = {"fieldapp", "invoiceapp", "ecotrak", "assetapp", "assetcatalog", "fieldservice"};
    private static final String OFFLINE_IMAGE_FOLDER = "ecotrakOffline";

    /**
     * Host, service version and endpoint joined, e.g. "https://h/" + "WebServices/" + "login".
     */
    public static String getCompleteUrl(String baseUrl, String versionUrl, String methodName) {
        return toBackendUrl(baseUrl + versionUrl + methodName);
    }

    /**
     * With the JVM system property backend.url set (e.g. http://127.0.0.1:8089/), the scheme, host
     * and port of url are replaced by the setting; the path and query stay. Unset, url is returned
     * as given.
     */
    public static String toBackendUrl(String url) {
        String backend = System.getProperty("backend.url");
        if (!isValidString(backend) || url == null) {
            return url;
        }
        int scheme = url.indexOf("://");
        if (scheme < 0) {
            return url;
        }
        int path = url.indexOf('/', scheme + 3);
        String rest = path < 0 ? "" : url.substring(path + 1);
        return (backend.endsWith("/") ? backend : backend + "/") + rest;
    }

    /**
     * True when obj holds key with a value other than JSON null.
     */
    public static boolean isValidJson(JSONObject obj, String key) {
        return obj != null && obj.has(key) && !obj.isNull(key);
    }

    /**
     * False for null, blank and the text "null" that a JSON null becomes through getString.
     */
    public static boolean isValidString(String value) {
        return value != null && !value.trim().isEmpty() && !value.trim().equalsIgnoreCase("null");
    }

    public static String getDefaultString(String value) {
        return isValidString(value) ? value : "";
    }

    /**
     * The parent id when one is set ("0" means none), else the user's own id: the records of a
     * sub-user belong to its parent account.
     */
    public static String getUserId(String parentId, String userId) {
        return isValidString(parentId) && !parentId.equals("0") ? parentId : userId;
    }

    /**
     * True when value parses as a number, so Double.parseDouble(value) is then safe.
     */
    public static boolean isNum(String value) {
        if (value == null) {
            return false;
        }
        try {
            Double.parseDouble(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * An amount with two decimals, e.g. "12.5" gives "12.50". Text that is not a number is returned
     * as given.
     */
    public static String convertToDecimal(String value) {
        if (!isNum(value)) {
            return value;
        }
        return String.format(Locale.US, "%.2f", Double.parseDouble(value));
    }

    public static boolean isValidEmail(String email) {
        return isValidString(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isConnectingToInternet(Activity activity) {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void showToast(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    public static void showToastShort(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    public static void hideSoftKeyboard(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Shows text with the character at index (the asterisk of a mandatory label) in red.
     */
    public static void setRedColorAstric(TextView textView, String text, int index) {
        setColorSpan(textView, text, textView.getResources().getColor(R.color.appRed), index, index + 1);
    }

    /**
     * Shows text with the part from start to end in the theme colour, e.g. a store number after
     * the location name, or an asset name that opens the asset.
     */
    public static void setThemeColorLoc(Activity activity, TextView textView, String text, int start, int end) {
        setColorSpan(textView, text, activity.getResources().getColor(R.color.blueCylatec), start, end);
    }

    public static void setThemeColorLoc(TextView textView, String text, int start, int end) {
        setColorSpan(textView, text, textView.getResources().getColor(R.color.blueCylatec), start, end);
    }

    private static void setColorSpan(TextView textView, String text, int color, int start, int end) {
        SpannableString spannable = new SpannableString(text);
        if (start >= 0 && start < end && end <= text.length()) {
            spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
    }

    /**
     * Once laid out, text longer than maxLine lines is cut to them and ends in "... " + expandText,
     * a link that shows the whole text. With viewMore false the text stays whole.
     */
    public static void makeTextViewResizable(final TextView textView, final int maxLine, final String expandText, final boolean viewMore) {
        final CharSequence fullText = textView.getText();
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Layout layout = textView.getLayout();
                if (!viewMore || layout == null || textView.getLineCount() <= maxLine) {
                    return;
                }
                int cut = Math.max(0, layout.getLineEnd(maxLine - 1) - expandText.length() - 4);
                SpannableStringBuilder shortText = new SpannableStringBuilder(fullText.subSequence(0, cut)).append("... ");
                int linkStart = shortText.length();
                shortText.append(expandText);
                shortText.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        textView.setText(fullText);
                    }
                }, linkStart, shortText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(shortText, TextView.BufferType.SPANNABLE);
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        });
    }

    public static float dpFromPx(Activity activity, float px) {
        return px / activity.getResources().getDisplayMetrics().density;
    }

    /**
     * value read with inputFormat and written with outputFormat; text that does not parse, such as
     * an empty date, is returned as given.
     */
    public static String getDateFormat(String value, String inputFormat, String outputFormat) {
        try {
            return new SimpleDateFormat(outputFormat, Locale.US).format(new SimpleDateFormat(inputFormat, Locale.US).parse(value));
        } catch (Exception e) {
            return value;
        }
    }

    /**
     * The address lines of the place at lat, lon joined by ", ", or "" when there is none.
     */
    public static String getAddressFromLatLon(Activity activity, String lat, String lon) {
        try {
            List<Address> addresses = new Geocoder(activity, Locale.getDefault()).getFromLocation(Double.parseDouble(lat), Double.parseDouble(lon), 1);
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                StringBuilder text = new StringBuilder();
                for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                    text.append(i > 0 ? ", " : "").append(address.getAddressLine(i));
                }
                return text.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Asks the user to turn location on in the system settings; the activity's onActivityResult
     * gets requestCode when the user comes back.
     */
    public static void displayLocationSettingsRequest(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode);
    }

    /**
     * Deletes the photos that the forms keep until they are sent.
     */
    public static void clearImage() {
        for (String folder : IMAGE_FOLDERS) {
            deleteTree(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder));
        }
    }

    /**
     * Deletes the offline catalog's photos, once no offline record is left.
     */
    public static void clearOfflineImage() {
        deleteTree(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), OFFLINE_IMAGE_FOLDER));
    }

    public static void clearFile(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }
}
