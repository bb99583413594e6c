/*
 * Uploads a PDF edited in the viewer to the server and records the image path the server returns.
 * Once the viewer has saved, the saved source file is posted together with document details read
 * from shared preferences. The activity is also its own ApiResponse, so serverResponse parses the
 * reply and writes the returned path and its incremental id back into those preferences.
 */
package com.cylatec.fragments.management;

import com.cylatec.R;
import com.cylatec.apiHandlers.ApiCall;
import com.cylatec.apiHandlers.ApiResponse;
import com.cylatec.manager.AppManager;
import com.cylatec.manager.PreferencesManager;
import com.cylatec.utility.Constants;
import com.pspdfkit.document.DocumentSaveOptions;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.ui.PdfActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PdfSaveActivity extends PdfActivity implements ApiResponse {

    @Override
    public void onDocumentLoaded (PdfDocument document) {
        super.onDocumentLoaded (document);
    }

    @Override
    public void onDocumentSaved (PdfDocument document) {
        // This runs only after the save has finished, so the file taken from the document source
        // already holds the edits.
        savePhotoRequest(document);
    }

    @Override
    public boolean onDocumentSave (PdfDocument document, DocumentSaveOptions documentSaveOptions) {
        // Returning true lets the viewer go ahead with the save, which then leads to
        // onDocumentSaved.
        return true;
    }

    private void savePhotoRequest( PdfDocument document){
        // Without a connection nothing is sent and only a toast is shown, though the edit is
        // already saved to the file.
        if (AppManager.isConnectingToInternet(this)) {
            File photoFile = new File(document.getDocumentSource().getFileUri().getPath());
            String finalUrl = AppManager.getCompleteUrl("https://api.service.example/","WebServices/","commonPhotoEdit");
            HashMap<String, String> reqParams = new HashMap<String, String>();
            reqParams.put( "deviceType", "android");
            // Each value falls back to an empty string when its preference was never set, so these
            // keys are sent even without stored details.
            reqParams.put( "document_type_id", PreferencesManager.getInstance().getPreferencesString (Constants.selected_doc_type_id,""));
            reqParams.put( "description", PreferencesManager.getInstance().getPreferencesString (Constants.selected_description,""));
            reqParams.put( "secure", PreferencesManager.getInstance().getPreferencesString (Constants.selected_secure,""));
            reqParams.put( "exp_date", PreferencesManager.getInstance().getPreferencesString (Constants.selected_exp_date,""));
            reqParams.put( "document_id",PreferencesManager.getInstance().getPreferencesString (Constants.selected_doc_id,""));
            ArrayList<File> photo_file = new ArrayList<>();
            photo_file.add(photoFile);
            // The activity is passed as the ApiResponse listener with request code 0, and
            // serverResponse does not check that code.
            new ApiCall(this, reqParams, this, 0, photo_file).execute(finalUrl, "post");
        } else {
            AppManager.showToast(this, getResources().getString(R.string.msg_no_internet));
        }
    }

    @Override
    public void serverResponse (String serverResponse, int requestCode) {
        if (serverResponse != null) {
            try {
                JSONObject jsonObject = new JSONObject(serverResponse);
                // Any status other than Success, compared without regard to case, leaves the
                // preferences untouched.
                if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                    if (!jsonObject.isNull("record") && jsonObject.has("record")) {
                        JSONArray recordsObject = jsonObject.getJSONArray("record");
                        // Each record overwrites the same two preferences, so with several records
                        // the last one that has a large_img_path wins.
                        for (int i = 0; i < recordsObject.length(); i++) {
                            JSONObject document = recordsObject.getJSONObject(i).getJSONObject("Document");
                            if(document.has("large_img_path") && ! document.isNull("large_img_path")){
                                String imagePathUrl = document.getString("large_img_path");
                                PreferencesManager.getInstance().setPreferencesString(Constants.selected_doc_url,imagePathUrl);
                                // the incremental id is the second underscore-separated part of the path
                                String[] parts = imagePathUrl.split("_");
                                // For example "img_42_large.jpg" splits into img, 42 and
                                // large.jpg, so "42" is stored.
                                PreferencesManager.getInstance().setPreferencesString(Constants.selected_doc_incremental_id, parts[1]);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON, a missing status or a record without a Document object is only
                // logged, and values written before the failure stay.
                e.printStackTrace();
            }
        }
    }
}
