/*
 * Presenter for the asset details screen. It fetches one asset's details, or asks the server to
 * inactivate it, through ApiCall, which reports back to serverResponse with the request id it was
 * given. The detail reply is parsed into the shared AssetDetails object and a few preference keys,
 * then pushed to the view along with image and flag lists. The asset id is always read from the
 * "ast_name_id" preference. openFlagList and openCatalog use whatever the last successful detail
 * reply stored in assetDetails, so they depend on getDetails having completed first.
 */
package com.cylatec.fragments.management.details;

import android.app.Activity;

import com.cylatec.R;
import com.cylatec.apiHandlers.ApiCall;
import com.cylatec.apiHandlers.ApiResponse;
import com.cylatec.helper.CurrencyHelper;
import com.cylatec.manager.AppManager;
import com.cylatec.manager.PreferencesManager;
import com.cylatec.models.CatalogImageItem;
import com.cylatec.models.FlagItems;
import com.cylatec.models.assets.AssetDetails;
import com.cylatec.utility.Constants;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*This is presenter for asset management details screen*/
public class ManagementDetailsPresenter implements ManagementDetailsContract.Presenter, ApiResponse {
    /**
     * Receives every result: messages, parsed details, image and flag lists, and navigation
     * requests such as logout or closing the screen.
     */
    private ManagementDetailsContract.View view;
    private String locationId;
    /**
     * Created once in the constructor and filled field by field on each successful detail reply,
     * so values from an earlier reply stay until a later one overwrites them.
     */
    private AssetDetails assetDetails;
    public CurrencyHelper currencyHelper;
    /**
     * Patterns handed to AppManager.getDateFormat to convert installation, manufacturer and
     * warranty start dates; the other dates are stored as the server sent them.
     */
    public String inputDateFormat;
    public String outputDateFormat;
    /**
     * Request ids passed to ApiCall and echoed back to serverResponse, which uses them to choose
     * the handler; the two must stay distinct.
     */
    private static final int GET_ASSET_DETAILS_ID = 0;
    private static final int INACTIVATE_ASSET_ID = 1;

    /**
     * Only stores its arguments and creates the empty AssetDetails and CurrencyHelper; no request
     * is sent until getDetails or inactivateAsset is called.
     */
    public ManagementDetailsPresenter(ManagementDetailsContract.View view, String locationId, String inputDateFormat, String outputDateFormat) {
        this.view = view;
        this.locationId = locationId;
        this.inputDateFormat = inputDateFormat;
        this.outputDateFormat = outputDateFormat;
        assetDetails = new AssetDetails();
        currencyHelper = new CurrencyHelper();
    }

    /**
     * Posts only the stored asset id to the status changer endpoint. The reply is handled by
     * assetActivateResponse. With no connection, the view shows the offline message and nothing is
     * sent.
     */
    @Override
    public void inactivateAsset(Activity activity) {
        if (AppManager.isConnectingToInternet(activity)) {
            String asset_id = PreferencesManager.getInstance().getPreferencesString("ast_name_id", "");
            String url = AppManager.getCompleteUrl("https://mobile-backend.example/", "WebServices/",
                    "asset_status_changer");
            HashMap<String, String> params = new HashMap<>();
            params.put("asset_id", asset_id);
            String requestType = "post";
            // This presenter is the ApiResponse callback, so the reply comes back through
            // serverResponse tagged with INACTIVATE_ASSET_ID.
            ApiCall apiCall = new ApiCall(activity, params, this, INACTIVATE_ASSET_ID);
            apiCall.execute(url, requestType);
        } else {
            view.showNoInternetMessage();
        }
    }

    /**
     * Requests details for the stored asset id together with the location id given at
     * construction; the reply goes to handleDetailResponse.
     */
    @Override
    public void getDetails(Activity activity) {
        // The refresh indicator is stopped before the connectivity check, so it also stops when
        // the device is offline.
        view.stopRefreshing();
        if (AppManager.isConnectingToInternet(activity)) {
            String asset_id = PreferencesManager.getInstance().getPreferencesString("ast_name_id", "");
            String url = AppManager.getCompleteUrl("https://mobile-backend.example/", "WebServices/",
                    "asset_details");
            HashMap<String, String> params = new HashMap<>();
            params.put("asset_id", asset_id);
            params.put("location_id", locationId);
            String requestType = "post";
            ApiCall apiCall = new ApiCall(activity, params, this, GET_ASSET_DETAILS_ID);
            apiCall.execute(url, requestType);
        } else {
            view.showNoInternetMessage();
        }
    }

    /**
     * Builds the request map for the flag list from the id of the last parsed asset; the key name
     * "refrence_id" is sent exactly as written.
     */
    @Override
    public void openFlagList() {
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("refrence_id", assetDetails.id);
        dataMap.put("module", "Asset");
        dataMap.put("deviceType", "android");
        view.showFlagList(dataMap);
    }

    /**
     * Hands over the shared AssetDetails object as it stands, so the catalog sees the data of the
     * most recent detail reply.
     */
    @Override
    public void openCatalog() {
        view.startCatalogActivity(assetDetails);
    }

    /**
     * Routes each reply by the id given to ApiCall: 0 goes to details parsing, 1 to the
     * inactivation result, and any other id is ignored.
     */
    @Override
    public void serverResponse(String response, int requestType) {
        switch (requestType) {
            case GET_ASSET_DETAILS_ID:
                handleDetailResponse(response);
                break;
            case INACTIVATE_ASSET_ID:
                assetActivateResponse(response);
                break;
            default:
                break;
        }
    }

    /*Handle asset details response*/
    public void handleDetailResponse(String responseString) {
        // These defaults only reach assetDetails for sections the reply leaves out; for example,
        // without an "Asset" object locationName stays "None" and the money fields stay "0.00".
        String areaTypeId = "", geoTagCount = "0", serviceProviderName = "", longitude = "", latitude = "", verticle = "", altitude = "", spExpirationDate = "", ageOfAsset = "0.00", locationName = "None", totalSpend = "0.00", originalValue = "0.00", netBookValue = "0.00", replacementCost = "0.00", customerId = "", manufacturerId = "", manufacturerName = "", assetsId = "", name = "", assetTypeDescription = "", assetTypeId = "", tag = "", serialNo = "", modelNumber = "", notes = "", assetCondition = "", warrantyStatus = "0", areaName = "", warrantyStartFromDate = "", defaultSpId = "", assetLocationId = "";
        String large_img_path = "", thumbnail_path = "", installDate = "", manufacturerDate = "", warrantyStartDate = "", storeOpenDate = "";
        // A null reply and a JSONException both lead to the same generic error message.
        if (responseString == null) {
            view.showErrorMessage();
        } else {
            try {
                JSONObject responseJSONObject = new JSONObject(responseString);
                ArrayList<String> flagsIdList = new ArrayList<>();
                String status = getJSONValue(responseJSONObject, "status", "");
                String msg = getJSONValue(responseJSONObject, "msg", "");
                // The status is compared ignoring case, so "success" and "SUCCESS" also pass; any
                // other status goes to handleErrorResponse, which closes the screen unless it logs
                // the user out.
                if (status.equalsIgnoreCase("Success")) {
                    // Without a "record" object nothing is stored or shown, but flag handling
                    // below still runs, with an empty list of selected ids.
                    if (AppManager.isValidJson(responseJSONObject, "record")) {
                        JSONObject recordJSONObject = responseJSONObject.getJSONObject("record");
                        if (AppManager.isValidJson(recordJSONObject, "Asset")) {
                            JSONObject assetJSONObject = recordJSONObject.getJSONObject("Asset");
                            assetsId = getJSONValue(assetJSONObject, "asset_id", "");
                            name = getJSONValue(assetJSONObject, "asset_name", "");
                            tag = getJSONValue(assetJSONObject, "tag_id", "");
                            serialNo = getJSONValue(assetJSONObject, "serial_number", "");
                            modelNumber = getJSONValue(assetJSONObject, "model_number", "");
                            assetCondition = getJSONValue(assetJSONObject, "asset_condition", "");
                            notes = getJSONValue(assetJSONObject, "asset_note", "");
                            serviceProviderName = getJSONValue(assetJSONObject, "default_sp_name", "");
                            defaultSpId = getJSONValue(assetJSONObject, "default_sp_id", "");
                            spExpirationDate = getJSONValue(assetJSONObject, "sp_expiration_date", "");
                            // A default service provider id of "0" is stored as an empty string.
                            if (defaultSpId.equals("0")) {
                                defaultSpId = "";
                            }
                            // The comma separated ids are kept exactly as split, with no trimming;
                            // for example "3,7" yields ["3","7"], and handleFlagsResponse matches
                            // them against each flag id by exact string equality.
                            if (AppManager.isValidJson(assetJSONObject, "flag_deactive")) {
                                String flagIds = getJSONValue(assetJSONObject, "flag_deactive", "0");
                                String[] splitFlagIds = flagIds.split(",");
                                for (String splitFlagId : splitFlagIds) {
                                    flagsIdList.add(splitFlagId);
                                }
                            }
                            assetLocationId = getJSONValue(assetJSONObject, "location_id", "");
                            warrantyStatus = getJSONValue(assetJSONObject, "warranty_status", "");
                            // This uses the double overload, so the stored text is Java's double
                            // form: 4 becomes "4.0", and a missing field gives "0.0", not the
                            // "0.00" default above.
                            ageOfAsset = String.valueOf(getJSONValue(assetJSONObject, "age_of_asset", 0.00));
                            // Each money value is either CurrencyHelper's formatted text or "None"
                            // when the field fails isValidJson.
                            totalSpend = getMoneyField(assetJSONObject, "total_spend");
                            netBookValue = getMoneyField(assetJSONObject, "net_book_value");
                            replacementCost = getMoneyField(assetJSONObject, "replacement_cost");
                            originalValue = getMoneyField(assetJSONObject, "original_cost");
                            // Net book value is hidden only when both original and replacement
                            // cost are absent; for example, with only replacement_cost missing it
                            // keeps its own formatted value or "None".
                            if ((originalValue.equals("None"))&&(replacementCost.equals("None"))){
                                netBookValue = "None";
                            }
                            // Only these three dates are converted from inputDateFormat to
                            // outputDateFormat.
                            installDate = AppManager.getDateFormat(getJSONValue(assetJSONObject, "installation_date", ""), inputDateFormat, outputDateFormat);
                            manufacturerDate = AppManager.getDateFormat(getJSONValue(assetJSONObject, "manufacturer_date", ""), inputDateFormat, outputDateFormat);
                            warrantyStartDate = AppManager.getDateFormat(getJSONValue(assetJSONObject, "warranty_start_date", ""), inputDateFormat, outputDateFormat);
                            // warranty_start_from_date is kept in the server's raw form, unlike
                            // the warranty start date above.
                            warrantyStartFromDate = getJSONValue(assetJSONObject, "warranty_start_from_date", "");
                        }

                        if (AppManager.isValidJson(recordJSONObject, "Users")) {
                            JSONObject usersJSONObject = recordJSONObject.getJSONObject("Users");
                            customerId = getJSONValue(usersJSONObject, "customer_id", "");
                        }
                        if (AppManager.isValidJson(recordJSONObject, "Assettypes")) {
                            JSONObject assettypesJSONObject = recordJSONObject.getJSONObject("Assettypes");
                            assetTypeDescription = getJSONValue(assettypesJSONObject, "description", "");
                            assetTypeId = getJSONValue(assettypesJSONObject, "asset_type_id", "");
                        }
                        if (AppManager.isValidJson(recordJSONObject, "Assetareas")) {
                            JSONObject assetareasJSONObject = recordJSONObject.getJSONObject("Assetareas");
                            areaName = getJSONValue(assetareasJSONObject, "description", "");
                            areaTypeId = getJSONValue(assetareasJSONObject, "area_type_id", "");
                        }
                        if (AppManager.isValidJson(recordJSONObject, "Manufacturers")) {
                            JSONObject manufacturersJSONObject = recordJSONObject.getJSONObject("Manufacturers");
                            manufacturerName = getJSONValue(manufacturersJSONObject, "company_name", "");
                            manufacturerId = getJSONValue(manufacturersJSONObject, "user_id", "");
                        }
                        if (AppManager.isValidJson(recordJSONObject, "Geotags")) {
                            JSONArray geoTagArray = recordJSONObject.getJSONArray("Geotags");
                            // The count is the full array length, including entries without an
                            // inner "Geotags" object. The loop overwrites the coordinates on each
                            // match, so only the last matching entry's latitude, longitude,
                            // altitude and vertical are kept.
                            geoTagCount = "" + geoTagArray.length();
                            for (int i = 0; i < geoTagArray.length(); i++) {
                                JSONObject geoJSONObject = geoTagArray.getJSONObject(i);
                                if (AppManager.isValidJson(geoJSONObject, "Geotags")) {
                                    JSONObject geoTagsJSONObject = geoJSONObject.getJSONObject("Geotags");
                                    latitude = getJSONValue(geoTagsJSONObject, "latitude", "");
                                    longitude = getJSONValue(geoTagsJSONObject, "longitude", "");
                                    altitude = getJSONValue(geoTagsJSONObject, "altitude", "");
                                    verticle = getJSONValue(geoTagsJSONObject, "vertical", "");
                                }
                            }
                        }
                        // The image list goes to the view at this point, before the main details
                        // below.
                        if (AppManager.isValidJson(recordJSONObject, "Picture")) {
                            handlePictureResponse(recordJSONObject);
                        }

                        // These record level image paths are separate from the per picture paths
                        // in handlePictureResponse and default to empty strings, not "None".
                        large_img_path = getJSONValue(recordJSONObject, "large_img", "");
                        thumbnail_path = getJSONValue(recordJSONObject, "Thumbnail", "");
                        // When present, the location id from "Locations" replaces the one read
                        // from the Asset object.
                        if (AppManager.isValidJson(recordJSONObject, "Locations")) {
                            JSONObject locationsJSONObject = recordJSONObject.getJSONObject("Locations");
                            assetLocationId = getJSONValue(locationsJSONObject, "location_id", "");
                            locationName = getJSONValue(locationsJSONObject, "location_name", "");
                            storeOpenDate = getJSONValue(locationsJSONObject, "store_open_date", "");
                        }
                        // Both counts use the int overload and fall back to 0 when the field fails
                        // isValidJson; they go to the view directly and are not stored in
                        // assetDetails.
                        int notesCount = getJSONValue(recordJSONObject, "notes_count", 0);
                        int pictureCount = getJSONValue(recordJSONObject, "photo_count", 0);
                        assetDetails.name = name;
                        assetDetails.type = assetTypeDescription;
                        assetDetails.areaName = areaName;
                        assetDetails.tag = tag;
                        assetDetails.manufacturerName = manufacturerName;
                        assetDetails.model = modelNumber;
                        assetDetails.serial = serialNo;
                        assetDetails.condition = assetCondition;
                        assetDetails.id = assetsId;
                        assetDetails.largeImagePath = large_img_path;
                        assetDetails.thumbImagePath = thumbnail_path;
                        assetDetails.typeId = assetTypeId;
                        assetDetails.warrantyStatus = warrantyStatus;
                        assetDetails.locationId = assetLocationId;
                        assetDetails.locationName = locationName;
                        assetDetails.customerId = customerId;
                        assetDetails.ageOfAsset = ageOfAsset;
                        assetDetails.totalSpend = totalSpend;
                        assetDetails.originalValue = originalValue;
                        assetDetails.netBooKValue = netBookValue;
                        assetDetails.replacementCost = replacementCost;
                        assetDetails.customerId = customerId;
                        // modelName and isNoteEmail are fixed values for every asset, not read
                        // from the reply.
                        assetDetails.modelName = "Asset";
                        assetDetails.isNoteEmail = 1;
                        assetDetails.note = notes;
                        assetDetails.geoCount = geoTagCount;
                        assetDetails.latitude = latitude;
                        assetDetails.longitude = longitude;
                        assetDetails.altitude = altitude;
                        assetDetails.vertical = verticle;
                        assetDetails.serviceProviderName = serviceProviderName;
                        assetDetails.serviceProviderNameId = defaultSpId;
                        assetDetails.expirationDate = spExpirationDate;
                        assetDetails.installationDate = installDate;
                        assetDetails.manufacturerDate = manufacturerDate;
                        assetDetails.warrantyStartDate = warrantyStartDate;
                        assetDetails.warrantyStartFromDate = warrantyStartFromDate;
                        assetDetails.storeOpenDate = storeOpenDate;
                        // Preferences are always written with is_general_visible false, storing
                        // the asset type id, manufacturer user id and area type id from this
                        // reply; missing sections store empty strings.
                        setAssetPreferences(false, assetTypeId, manufacturerId, areaTypeId);
                        // The view gets the filled object, then the id, name and customer id for
                        // its intent, in that order.
                        view.initializeListAndGridItem(assetDetails, notesCount, pictureCount);
                        view.addDetailsInformationToIntent(assetDetails.id, assetDetails.name, assetDetails.customerId);
                    }
                    // This runs for every successful status, whether or not a record was present.
                    handleFlagsInformation(responseJSONObject, flagsIdList);
                } else {
                    // Passing true lets a failed detail load close the screen when no logout is
                    // required.
                    handleErrorResponse(responseJSONObject, msg, true);
                }

            } catch (JSONException e) {
                view.showErrorMessage();
            }
        }
    }

    /*Handle flag information for a user*/
    public void handleFlagsInformation(JSONObject responseJSONObject, ArrayList<String> flagsIdList) throws JSONException {
        // Flags are handled only when the stored role id matches the customer role, ignoring case.
        // A missing role id defaults to that role, so it also passes. For other roles,
        // updateDetailsInformation is never called.
        if (PreferencesManager.getInstance().getPreferencesString("role_id", Constants.CUSTOMER_ROLE).equalsIgnoreCase(Constants.CUSTOMER_ROLE)) {
            if (AppManager.isValidJson(responseJSONObject, "flags")) {
                JSONArray flagsJSONArray = responseJSONObject.getJSONArray("flags");
                handleFlagsResponse(flagsJSONArray, flagsIdList);
            }
        }
    }

    /*Set assets preferences*/
    public void setAssetPreferences(boolean isGeneralVisible, String assetType, String manufacturerId, String area) {
        // These keys are written to the shared PreferencesManager instance, so they stay after
        // this screen is gone.
        PreferencesManager.getInstance().setPreferencesBoolean("is_general_visible", isGeneralVisible);
        PreferencesManager.getInstance().setPreferencesString("ast_type", assetType);
        PreferencesManager.getInstance().setPreferencesString("ast_manufacturer", manufacturerId);
        PreferencesManager.getInstance().setPreferencesString("ast_area", area);
    }

    /*Handle asset inactivation response*/
    public void assetActivateResponse(String responseString) {
        // Unlike the detail reply, a failure here never closes the screen, because false is passed
        // for isFinishNeeded below.
        if (responseString == null) {
            view.showErrorMessage();
        } else {
            try {
                JSONObject responseJSONObject = new JSONObject(responseString);
                String status = getJSONValue(responseJSONObject, "status", "");
                String msg = getJSONValue(responseJSONObject, "msg", "");
                // On success the server message is shown before leaving for the call screen.
                if (status.equalsIgnoreCase("Success")) {
                    view.showToastMessage(msg);
                    view.navigateToCallScreen();
                } else {
                    handleErrorResponse(responseJSONObject, msg, false);
                }
            } catch (JSONException e) {
                view.showErrorMessage();
            }
        }
    }

    /*Returns api value of moeny field*/
    public String getMoneyField(JSONObject dataObject, String field) throws JSONException {
        // "None" marks a missing or invalid amount; callers compare against this exact text, for
        // example to hide net book value.
        String value = "None";
        if (AppManager.isValidJson(dataObject, field)) {
            value = dataObject.getString(field);
            // The raw string from the reply is formatted by CurrencyHelper only when the field is
            // present.
            value = currencyHelper.getCurrencyFormatted(value);
        }
        return value;
    }
    /*Handle any error message*/
    public void handleErrorResponse(JSONObject responseJSONObject, String msg, boolean isFinishNeeded) throws JSONException {
        // The message is always shown first, even when it is the empty default because the reply
        // had no "msg".
        view.showToastMessage(msg);
        boolean isLogout = false;
        // performLogOut runs only when the server sends app_unautorised_access false; otherwise
        // the activity closes when the caller passed isFinishNeeded = true.
        if (AppManager.isValidJson(responseJSONObject, "app_unautorised_access")) {
            isLogout = !responseJSONObject.getBoolean("app_unautorised_access");
        }
        if (isLogout) {
            view.performLogOut();
        } else if (isFinishNeeded) {
            view.closeActivity();
        }

    }
    /*Handle picture response of assets*/
    public void handlePictureResponse(JSONObject recordJSONObject) throws JSONException {
        // These start as "None" and are reset on every entry, so an entry without "Document" or
        // "DocumentTypes" gets "None" paths or empty ids rather than the previous entry's values.
        String large_img_path = "None";
        String thumbnail_path = "None";
        String imageId = "", imageTypeId = "", imageType = "";
        ArrayList<CatalogImageItem> imageArray = new ArrayList<>();
        JSONArray pictureJSONArray = recordJSONObject.getJSONArray("Picture");
        // Exactly one CatalogImageItem is added for each array entry, in array order, whatever its
        // contents.
        for (int j = 0; j < pictureJSONArray.length(); j++) {
            JSONObject pictureJSONObject = pictureJSONArray.getJSONObject(j);
            if (AppManager.isValidJson(pictureJSONObject, "Document")) {
                JSONObject documentJSONObject = pictureJSONObject.getJSONObject("Document");
                thumbnail_path = getJSONValue(documentJSONObject, "thumbnail_path", "None");
                large_img_path = getJSONValue(documentJSONObject, "large_img_path", "None");
                imageId = getJSONValue(documentJSONObject, "document_id", "");
            } else {
                thumbnail_path = "None";
                large_img_path = "None";
                imageId = "";
            }
            if (AppManager.isValidJson(pictureJSONObject, "DocumentTypes")) {
                JSONObject documentTypesJSONObject = pictureJSONObject.getJSONObject("DocumentTypes");
                imageTypeId = getJSONValue(documentTypesJSONObject, "document_type_id", "");
                imageType = getJSONValue(documentTypesJSONObject, "description", "");
            } else {
                imageTypeId = "";
                imageType = "";
            }
            // Argument order is thumbnail, large path, document id, type id, type description.
            CatalogImageItem imageItem = new CatalogImageItem(thumbnail_path, large_img_path, imageId, imageTypeId, imageType);
            imageArray.add(imageItem);
        }
        // An empty "Picture" array still reaches the view, as an empty list.
        view.updateImageList(imageArray);
    }
    /*Handle flags response*/
    public void handleFlagsResponse(JSONArray flagsJSONArray, ArrayList<String> flagsIdList) throws JSONException {
        ArrayList<FlagItems> flagItemsList = new ArrayList<>();
        // When "alp_view_flag" is not 1, the loop is skipped and the view receives an empty list.
        if (PreferencesManager.getInstance().getPreferencesInt("alp_view_flag", 0) == 1) {
            String did = "", flagIcon = "", where = "", flagName = "", msDate = "", status = "", made_by = "", created = "", updated = "";
            // The edit permission is read once and copied into every FlagItems built below.
            boolean isEdit = PreferencesManager.getInstance().getPreferencesInt("alp_edit_flag", 0) == 1;
            for (int i = 0; i < flagsJSONArray.length(); i++) {
                JSONObject flagJSONObject = flagsJSONArray.getJSONObject(i);
                if (AppManager.isValidJson(flagJSONObject, "Flag")) {
                    JSONObject falgJSonObj = flagJSONObject.getJSONObject("Flag");
                    did = getJSONValue(falgJSonObj, "flags_id", "");
                    flagIcon = getJSONValue(falgJSonObj, "flag_color", "");
                    where = getJSONValue(falgJSonObj, "used_where", "");
                    flagName = getJSONValue(falgJSonObj, "flag_name", "");
                    msDate = getJSONValue(falgJSonObj, "user_id", "");
                    status = getJSONValue(falgJSonObj, "status", "");
                    made_by = getJSONValue(falgJSonObj, "status_changer", "");
                    created = getJSONValue(falgJSonObj, "date_created", "");
                    updated = getJSONValue(falgJSonObj, "date_updated", "");
                    // A flag is marked selected only if its "flags_id" string appears among the
                    // ids split from "flag_deactive"; an empty id list selects none.
                    boolean flagSelected = flagsIdList.size() > 0 && flagsIdList.contains(did);
                    FlagItems flagItems = new FlagItems(did, flagIcon, where, flagName, msDate, status, made_by, created, updated, R.drawable.img_uw, flagSelected, isEdit);
                    flagItemsList.add(flagItems);
                }
            }
        }
        // Called whether or not the list was filled, so the view always replaces its flag data.
        view.updateDetailsInformation(flagItemsList);
    }
    /*Returns json value for a string*/
    public String getJSONValue(JSONObject jsonObject, String field, String value) throws JSONException {
        // The overload is chosen by the type of the default argument; the default is returned
        // unchanged whenever AppManager.isValidJson rejects the field.
        if (AppManager.isValidJson(jsonObject, field)) {
            value = jsonObject.getString(field);
        }
        return value;
    }
    /*Returns json value for an int*/
    public int getJSONValue(JSONObject jsonObject, String field, int value) throws JSONException {
        // getInt throws JSONException when the value cannot be read as an int, and that ends the
        // whole detail parse in the caller's catch.
        if (AppManager.isValidJson(jsonObject, field)) {
            value = jsonObject.getInt(field);
        }
        return value;
    }
    /*Returns json value for a double*/
    public double getJSONValue(JSONObject jsonObject, String field, double value) throws JSONException {
        // Used for the asset age; a present but unreadable value throws JSONException rather than
        // falling back to the default.
        if (AppManager.isValidJson(jsonObject, field)) {
            value = jsonObject.getDouble(field);
        }
        return value;
    }

}
