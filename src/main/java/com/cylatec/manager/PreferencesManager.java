package com.cylatec.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.cylatec.application.EcotrakApplication;
import com.cylatec.models.LocCustItem;
import com.cylatec.modelsRetrofit.loginData.Filters;
import com.google.gson.Gson;

import io.realm.Realm;

/**
 * Description: This class manages user preferences.
 */
public class PreferencesManager {

    private static final String LOG_TAG = PreferencesManager.class.getCanonicalName();
    private static final PreferencesManager holder = new PreferencesManager();
    /**
     * No typed method in this class uses the three email-management keys. They are read and
     * written through the generic accessors, with the key passed in.
     */
    public String DATA_EMAIL_MANAGEMENT_VIEW_MAP = "view_map";
    public String DATA_EMAIL_MANAGEMENT_HISTORY = "history";
    public String DATA_EMAIL_MANAGEMENT_NOTES = "Notes";
    private SharedPreferences sharedPreferences;
    private String SHARED_PREFS_TOKEN_KEY = "token";
    private String SHARED_PREFS_USER_ID_KEY = "user_id";
    private String SHARED_PREFS_DEVICE_ID_KEY = "device_id";
    private String SHARED_PREFS_ROLE_ID_KEY = "role_id";
    private String SHARED_PREFS_USER_TYPE_KEY = "user_type";
    private String SHARED_PREFS_MAIN_IND = "main_ind";
    private String SHARED_PREFS_NOTIFICATION_IND = "notifi_ind";
    private String SHARED_PREFS_DASHBOARD_TYPE = "dashboard_type";
    private String SHARED_PREFS_LOCATION_ID = "location_id";
    private String SHARED_PREFS_PARENT_ID_KEY = "parent_id";
    private String SHARED_PREFS_FILTERS_KEY = "filters";
    private String DATA_FILTER_WORK_ORDER = "filter_wo";
    private String DATA_FILTER_RFP = "filter_rfp";
    private String DATA_FILTER_PROPOSAL = "filter_proposal";
    private String DATA_FILTER_INVOICE = "filter_invoice";
    private String DATA_PREFERENCES_MANAGER_MANUFACTURER = "cp_manufacturer";
    private String DATA_PREFERENCES_MANAGER_CATALOG = "cp_catalog";
    private String DATA_PREFERENCES_MANAGER_NOTE = "cp_note";
    private String DATA_PREFERENCES_MANAGER_CONDITION = "cp_condition";
    private String DATA_PREFERENCES_MANAGER_SERIAL = "cp_serial";
    private String DATA_PREFERENCES_MANAGER_TAG_ID = "cp_tag_id";
    private String DATA_PREFERENCES_MANAGER_CATALOG_DESCRIPTION = "cp_catalog_description";
    private String DATA_PREFERENCES_MANAGER_AREA = "cp_area";
    private String DATA_PREFERENCES_MANAGER_MODEL = "cp_model";
    private String DATA_ASSETS_LIST_APP_MESSAGING = "app_messaging";
    private String DATA_ASSETS_LIST_ASSET_LIST = "alp_assetlist";
    private String DATA_ASSETS_LIST_HISTORY = "alp_history";
    private String DATA_ASSETS_LIST_ASSET_REPLACE = "alp_asset_replace";
    private String DATA_ASSETS_LIST_EDIT_PHOTO = "alp_edit_photo";
    private String DATA_ASSETS_LIST_EDIT_NOTE = "alp_edit_note";
    private String DATA_ASSETS_LIST_ADD_PHOTO = "alp_add_photo";
    private String DATA_ASSETS_LIST_ADD_NOTE = "alp_add_note";
    private String DATA_ASSETS_LIST_VIEW_PHOTO = "alp_view_photo";
    private String DATA_ASSETS_LIST_VIEW_NOTE = "alp_view_note";
    private String DATA_ASSETS_LIST_EDIT_FLAG = "alp_edit_flag";
    private String DATA_ASSETS_LIST_VIEW_FLAG = "alp_view_flag";
    private String DATA_ASSETS_LIST_ACTIVE_INACTIVE = "alp_active_inactive";
    private String DATA_ASSETS_LIST_HISTORY_APP = "historyApp";
    private String DATA_ASSETS_LIST_DMT = "alp_dmt";
    private String DATA_ASSETS_LIST_ASSETS_EDIT = "asset_edit";
    private String DATA_SERVICE_REQUEST_CREATE = "srp_create";
    private String DATA_SERVICE_REQUESR_UPLOAD_PHOTO = "srp_upload_photo";
    private String DATA_SERVICE_REQUEST_ADDITIONAL_INFO = "srp_additional_info";
    private String DATA_SERVICE_PROVIDER_OTA = "srp_ota";
    private String DATA_SRP_PRIORITY = "srp_priority";
    private String DATA_SRP_SERVICE_PROVIDER = "srp_serviceprovider";
    private String DATA_WORK_ORDER_MANAGEMENT = "womp_edit";
    private String DATA_WORK_ORDER_MANAGEMENT_ADD_NOE = "womp_add_note";
    private String DATA_WORK_ORDER_MANAGEMENT_VIEW_NOTE = "womp_view_note";
    private String DATA_WORK_ORDER_MANAGEMENT_view_photo = "womp_view_photo";
    private String DATA_womp_add_photo = "womp_add_photo";
    private String DATA_WORK_ORDER_MANAGEMENT_LIST = "womp_list";
    private String DATA_WORK_ORDER_MANAGEMENT_edit_photo = "womp_edit_photo";
    private String DATA_WORK_ORDER_MANAGEMENT_edit_note = "womp_edit_note";
    private String DATA_WORK_ORDER_MANAGEMENT_history = "womp_history";
    private String DATA_WORK_ORDER_MANAGEMENT_edit_flag = "womp_edit_flag";
    private String DATA_WORK_ORDER_MANAGEMENT_view_flag = "womp_view_flag";
    private String DATA_WORK_ORDER_MANAGEMENT_nte_edit = "womp_nte_edit";
    private String DATA_WORK_ORDER_MANAGEMENT_category_edit = "womp_category_edit";
    private String DATA_pp_create_proposal = "pp_create_proposal";
    private String DATA_PROPOSAL_VIEW = "pp_view";
    private String DATA_pp_edit = "pp_edit";
    private String DATA_pp_active_inactive = "pp_active_inactive";
    private String DATA_pp_edit_photo = "pp_edit_photo";
    private String DATA_PP_EDIT_NOTE = "pp_edit_note";
    private String DATA_pp_add_photo = "pp_add_photo";
    private String DATA_pp_add_note = "pp_add_note";
    private String DATA_pp_view_photo = "pp_view_photo";
    private String DATA_PROPOSAL_VIEW_NOTE = "pp_view_note";
    private String DATA_pp_history = "pp_history";
    private String DATA_pp_edit_flag = "pp_edit_flag";
    private String DATA_pp_view_flag = "pp_view_flag";
    private String DATA_pp_category_edit = "pp_category_edit";
    private String DATA_rfpp_create_proposal = "rfpp_create_proposal";
    private String DATA_REQUEST_FOR_PROPOSAL_VIEW = "rfpp_view";
    private String DATA_rfpp_edit = "rfpp_edit";
    private String DATA_REQUEST_FOR_PROPOSAL_CREATE = "rfpp_create";
    private String DATA_rfpp_view_proposal = "rfpp_view_proposal";
    private String DATA_rfpp_edit_proposal = "rfpp_edit_proposal";
    private String DATA_rfpp_edit_photo = "rfpp_edit_photo";
    private String DATA_rfpp_edit_note = "rfpp_edit_note";
    private String DATA_rfpp_add_photo = "rfpp_add_photo";
    private String DATA_rfpp_add_note = "rfpp_add_note";
    private String DATA_rfpp_view_photo = "rfpp_view_photo";
    private String DATA_REQUEST_FOR_PROPOSAL_VIEW_NOTE = "rfpp_view_note";
    private String DATA_rfpp_history = "rfpp_history ";
    private String DATA_rfpp_edit_flag = "rfpp_edit_flag";
    private String DATA_rfpp_view_flag = "rfpp_view_flag";
    private String DATA_rfpp_category_edit = "rfpp_category_edit";
    private String DATA_INVOICE_VIEW = "ivp_view";
    private String DATA_ivp_create = "ivp_create";
    private String DATA_ivp_edit = "ivp_edit";
    private String DATA_ivp_more_info = "ivp_more_info";
    private String DATA_ivp_approve = "ivp_approve";
    private String DATA_ivp_reject = "ivp_reject";
    private String DATA_ivp_hold = "ivp_hold";
    private String DATA_ivp_edit_photo = "ivp_edit_photo";
    private String DATA_ivp_edit_note = "ivp_edit_note";
    private String DATA_ivp_add_photo = "ivp_add_photo";
    private String DATA_ivp_add_note = "ivp_add_note";
    private String DATA_ivp_view_photo = "ivp_view_photo";
    private String DATA_INVOICE_VIEW_NOTE = "ivp_view_note";
    private String DATA_ivp_history = "ivp_history";
    private String DATA_ivp_edit_flag = "ivp_edit_flag";
    private String DATA_ivp_view_flag = "ivp_view_flag";
    private String DATA_ivp_category_edit = "ivp_category_edit";
    private String DATA_ivp_not_fixed = "ivp_not_fixed";

    /**
     * This method is used to get instance of PreferencesManager.
     *
     * @return holder
     */
    public static PreferencesManager getInstance() {
        // The one instance is built when the class loads. Its only changing state is the
        // sharedPreferences field, which every method reassigns before using it.
        return holder;
    }

    /**
     * This is used for saving the dashboard type in SharedPreference.
     *
     * @param type dashboard type
     */
    public void setDashboardType(int type) {
        // Every method opens the preferences file by the name "my_preferance". Android hands back
        // the same SharedPreferences object for a given name within a process, so reopening it per
        // call is cheap and all methods share one store. Changing the name in one method alone
        // would make it read and write a separate file.
        sharedPreferences = EcotrakApplication.getContext().getSharedPreferences("my_preferance", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // apply() updates the in-memory map at once and writes to disk in the background. A read
        // straight after this sees the new value, but the process being killed before the write
        // ends can lose it.
        editor.putInt(SHARED_PREFS_DASHBOARD_TYPE, type).apply();
    }

    /**
     * This is used for reading the dashboard type from SharedPreferences.
     *
     * @return type
     */
    public int getDashboardType() {
        sharedPreferences = EcotrakApplication.getContext().getSharedPreferences("my_preferance", Context.MODE_PRIVATE);
        // An unset dashboard type reads as 0, so 0 must keep meaning "not chosen" or match
        // whatever dashboard the caller shows by default.
        return sharedPreferences.getInt(SHARED_PREFS_DASHBOARD_TYPE, 0);
    }

    /**
     * This is used for saving the access token in SharedPreference.
     *
     * @param token token
     */
    public void setAccessToken(String token) {
        sharedPreferences = EcotrakApplication.getContext().getSharedPreferences("my_preferance", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(SHARED_PREFS_TOKEN_KEY, token).apply();
    }

    /**
     * This is used for reading the access token from SharedPreferences.
     *
     * @return the stored token, or an empty string
     */
    public String getAccessToken() {
        sharedPreferences = EcotrakApplication.getContext().getSharedPreferences("my_preferance", Context.MODE_PRIVATE);
        // This delegates to getPreferencesString, which reopens the same file. A missing token
        // comes back as "" rather than null.
        return PreferencesManager.getInstance().getPreferencesString(SHARED_PREFS_TOKEN_KEY, "");
    }

    /**
     * This is used for saving the user id for particular user in SharedPreference.
     *
     * @param userId userId
     */
    public void setUserId(String userId) {
        sharedPreferences = EcotrakApplication.getContext().getSharedPreferences("my_preferance", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(SHARED_PREFS_USER_ID_KEY, userId).apply();
    }

    /**
     * This is used for reading the user id for particular user from SharedPreferences.
     *
     * @return user id
     */
    public String getUserId() {
        sharedPreferences = EcotrakApplication.getContext().getSharedPreferences("my_preferance", Context.MODE_PRIVATE);
        // A missing user id reads as "", like the device id and token. getRoleId, getUserType,
        // getParentId and getLocationId return null when unset, so callers have to handle each
        // getter's own default.
        return sharedPreferences.getString(SHARED_PREFS_USER_ID_KEY, "");
    }

    /**
     * This is used for saving the role id for particular user in SharedPreference.
     *
     * @param roleId role id
     */
    public void setRoleId(String roleId) {
        sharedPreferences = EcotrakApplication.getContext().getSharedPreferences("my_preferance", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(SHARED_PREFS_ROLE_ID_KEY, roleId).apply();
    }

    /**
     * This is used for reading the role id for particular user from SharedPreferences.
     *
     * @return role id, or null if not set
     */
    public String getRoleId() {
        sharedPreferences = EcotrakApplication.getContext().getSharedPreferences("my_preferance", Context.MODE_PRIVATE);
        return sharedPreferences.getString(SHARED_PREFS_ROLE_ID_KEY, null);
    }

    /**
     * This is used for saving the device id for particular device in SharedPreference.
     *
     * @param deviceId device id
     */
    public void setDeviceId(String deviceId) {
        sharedPreferences = EcotrakApplication.getContext().getSharedPreferences("my_preferance", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(SHARED_PREFS_DEVICE_ID_KEY, deviceId).apply();
    }

    /**
     * This is used for reading the device id for particular device from SharedPreferences.
     *
     * @return device id
     */
    public String getDeviceId() {
        sharedPreferences = EcotrakApplication.getContext().getSharedPreferences("my_preferance", Context.MODE_PRIVATE);
        return sharedPreferences.getString(SHARED_PREFS_DEVICE_ID_KEY, "");
    }

    /**
     * This is used for saving the user type for particular user in SharedPreference.
     *
     * @param userType user type
     */
    public void setUserType(String userType) {
        sharedPreferences = EcotrakApplication.getContext().getSharedPreferences("my_preferance", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(SHARED_PREFS_USER_TYPE_KEY, userType).apply();
    }

    /**
     * This is used for reading the user type for particular user from SharedPreferences.
     *
     * @return user type, or null if not set
     */
    public String getUserType() {
        sharedPreferences = EcotrakApplication.getContext().getSharedPreferences("my_preferance", Context.MODE_PRIVATE);
        return sharedPreferences.getString(SHARED_PREFS_USER_TYPE_KEY, null);
    }

    /**
     * This is used for saving the parent id in SharedPreference.
     *
     * @param parentId parent id
     */
    public void setParentId(String parentId) {
        sharedPreferences = EcotrakApplication.getContext().getSharedPreferences("my_preferance", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(SHARED_PREFS_PARENT_ID_KEY, parentId).apply();
    }

    /**
     * This is used for reading the parent id from SharedPreferences.
     *
     * @return parent id, or null if not set
     */
    public String getParentId() {
        sharedPreferences = EcotrakApplication.getContext().getSharedPreferences("my_preferance", Context.MODE_PRIVATE);
        return sharedPreferences.getString(SHARED_PREFS_PARENT_ID_KEY, null);
    }

    /**
     * This method is used to save notification indicator in SharedPreferences.
     *
     * @param notifi_ind notifi_ind
     */
    public void setNotificationInd(int notifi_ind) {
        sharedPreferences = EcotrakApplication.getContext().getSharedPreferences("my_preferance", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(SHARED_PREFS_NOTIFICATION_IND, notifi_ind).apply();

    }

    /**
     * This method is used to get notification indicator from SharedPreferences.
     *
     * @return notifi_ind
     */
    public int getNotificationInd() {
        sharedPreferences = EcotrakApplication.getContext().getSharedPreferences("my_preferance", Context.MODE_PRIVATE);
        // An unset notification indicator reads as 0, the same as an explicitly stored 0.
        return sharedPreferences.getInt(SHARED_PREFS_NOTIFICATION_IND, 0);
    }


    /* Permission flags of the responsibility for the individual modules */


    /**
     * This is used to save whether the responsibility is having permission to use the module Work order management
     *
     * @param activeInactive activeInactive
     */
    public void setWorkOrderManagementList(int activeInactive) {
        // Each permission flag is stored as an int under its own key and reads back as 0 when it
        // was never set. A responsibility with nothing stored therefore gets 0 for every module,
        // and the same holds after removePreferences on a flag key.
        sharedPreferences = EcotrakApplication.getContext().getSharedPreferences("my_preferance", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(DATA_WORK_ORDER_MANAGEMENT_LIST, activeInactive).apply();

    }

    /**
     * @return work order management permission flag
     */
    public int getWorkOrderManagementList() {
        sharedPreferences = EcotrakApplication.getContext().getSharedPreferences("my_preferance", Context.MODE_PRIVATE);
        return sharedPreferences.getInt(DATA_WORK_ORDER_MANAGEMENT_LIST, 0);
    }

    /**
     * This is used to save whether the responsibility is having permission to use the module RequestforProposalview
     *
     * @param activeInactive activeInactive
     */
    public void setRequestForProposalView(int activeInactive) {
        sharedPreferences = EcotrakApplication.getContext().getSharedPreferences("my_preferance", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The flag is stored under "rfpp_view" and must be read back with
        // getRequestForProposalView, because getInt on the same key is the only matching read.
        editor.putInt(DATA_REQUEST_FOR_PROPOSAL_VIEW, activeInactive).apply();

    }

    /**
     * @return request for proposal view permission flag
     */
    public int getRequestForProposalView() {
        sharedPreferences = EcotrakApplication.getContext().getSharedPreferences("my_preferance", Context.MODE_PRIVATE);
        return sharedPreferences.getInt(DATA_REQUEST_FOR_PROPOSAL_VIEW, 0);
    }

    /**
     * This is used to save whether the responsibility is having permission to use the module ProposalView
     *
     * @param activeInactive activeInactive
     */
    public void setProposalView(int activeInactive) {
        sharedPreferences = EcotrakApplication.getContext().getSharedPreferences("my_preferance", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(DATA_PROPOSAL_VIEW, activeInactive).apply();

    }

    /**
     * @return proposal view permission flag
     */
    public int getProposalView() {
        sharedPreferences = EcotrakApplication.getContext().getSharedPreferences("my_preferance", Context.MODE_PRIVATE);
        return sharedPreferences.getInt(DATA_PROPOSAL_VIEW, 0);
    }

    /**
     * This is used to save whether the responsibility is having permission to use the module InvoiceView
     *
     * @param activeInactive activeInactive
     */
    public void setInvoiceView(int activeInactive) {
        sharedPreferences = EcotrakApplication.getContext().getSharedPreferences("my_preferance", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(DATA_INVOICE_VIEW, activeInactive).apply();

    }

    /**
     * @return invoice view permission flag
     */
    public int getInvoiceView() {
        sharedPreferences = EcotrakApplication.getContext().getSharedPreferences("my_preferance", Context.MODE_PRIVATE);
        return sharedPreferences.getInt(DATA_INVOICE_VIEW, 0);
    }

    /**
     * This is used to save whether the responsibility is having permission to view Proposal notes
     *
     * @param activeInactive activeInactive
     */
    public void setProposalViewNote(int activeInactive) {
        sharedPreferences = EcotrakApplication.getContext().getSharedPreferences("my_preferance", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(DATA_PROPOSAL_VIEW_NOTE, activeInactive).apply();

    }

    /**
     * @return proposal view note permission flag
     */
    public int getProposalViewNote() {
        sharedPreferences = EcotrakApplication.getContext().getSharedPreferences("my_preferance", Context.MODE_PRIVATE);
        return sharedPreferences.getInt(DATA_PROPOSAL_VIEW_NOTE, 0);
    }

    /**
     * This is used to save whether the responsibility is having permission to view Work Order notes
     *
     * @param activeInactive activeInactive
     */
    public void setWorkOrderViewNote(int activeInactive) {
        sharedPreferences = EcotrakApplication.getContext().getSharedPreferences("my_preferance", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(DATA_WORK_ORDER_MANAGEMENT_VIEW_NOTE, activeInactive).apply();

    }

    /**
     * @return work order view note permission flag
     */
    public int getWorkOrderViewNote() {
        sharedPreferences = EcotrakApplication.getContext().getSharedPreferences("my_preferance", Context.MODE_PRIVATE);
        return sharedPreferences.getInt(DATA_WORK_ORDER_MANAGEMENT_VIEW_NOTE, 0);
    }

    /**
     * This is used to save whether the responsibility is having permission to view Request For Proposal notes
     *
     * @param activeInactive activeInactive
     */
    public void setRequestForProposalViewNote(int activeInactive) {
        sharedPreferences = EcotrakApplication.getContext().getSharedPreferences("my_preferance", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(DATA_REQUEST_FOR_PROPOSAL_VIEW_NOTE, activeInactive).apply();

    }

    /**
     * @return request for proposal view note permission flag
     */
    public int getRequestForProposalViewNote() {
        sharedPreferences = EcotrakApplication.getContext().getSharedPreferences("my_preferance", Context.MODE_PRIVATE);
        return sharedPreferences.getInt(DATA_REQUEST_FOR_PROPOSAL_VIEW_NOTE, 0);
    }

    /**
     * This is used to save whether the responsibility is having permission to view Invoice notes
     *
     * @param activeInactive activeInactive
     */
    public void setInvoiceViewNote(int activeInactive) {
        sharedPreferences = EcotrakApplication.getContext().getSharedPreferences("my_preferance", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(DATA_INVOICE_VIEW_NOTE, activeInactive).apply();

    }


    /**
     * @return invoice view note permission flag
     */
    public int getInvoiceViewNote() {
        sharedPreferences = EcotrakApplication.getContext().getSharedPreferences("my_preferance", Context.MODE_PRIVATE);
        return sharedPreferences.getInt(DATA_INVOICE_VIEW_NOTE, 0);
    }

    /**
     * This is used for saving the Main screen indicator in SharedPreference.
     *
     * @param main_ind main_ind
     */
    public void setMainScreenInd(int main_ind) {
        sharedPreferences = EcotrakApplication.getContext().getSharedPreferences("my_preferance", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(SHARED_PREFS_MAIN_IND, main_ind).apply();
    }

    /**
     * This is used for reading the Main screen indicator from SharedPreferences.
     *
     * @return main_ind
     */
    public int getMainScreenInd() {
        sharedPreferences = EcotrakApplication.getContext().getSharedPreferences("my_preferance", Context.MODE_PRIVATE);
        // An unset main-screen indicator reads as 0, indistinguishable from a stored 0 without
        // containPreferences.
        return sharedPreferences.getInt(SHARED_PREFS_MAIN_IND, 0);
    }

    /**
     * This is used for saving the catalog indicator in SharedPreference.
     *
     * @param main_ind catalog indicator
     */
    public void setCatalogInd(int main_ind) {
        sharedPreferences = EcotrakApplication.getContext().getSharedPreferences("my_preferance", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The catalog indicator is stored as an int under "cp_catalog". Writing this key as a
        // string through setPreferencesString would make getCatalogInd throw ClassCastException.
        editor.putInt(DATA_PREFERENCES_MANAGER_CATALOG, main_ind).apply();
    }

    /**
     * This is used for reading the catalog indicator from SharedPreferences.
     *
     * @return catalog indicator
     */
    public int getCatalogInd() {
        sharedPreferences = EcotrakApplication.getContext().getSharedPreferences("my_preferance", Context.MODE_PRIVATE);
        return sharedPreferences.getInt(DATA_PREFERENCES_MANAGER_CATALOG, 0);
    }

    /**
     * This is used for Setting Request for Proposal creation
     *
     * @param activeInactive activeInactive
     */
    public void setRequestForProposalCreateInd(int activeInactive) {
        sharedPreferences = EcotrakApplication.getContext().getSharedPreferences("my_preferance", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(DATA_REQUEST_FOR_PROPOSAL_CREATE, activeInactive).apply();
    }

    /**
     * This is used to get request for proposal create preference.
     *
     * @return request for proposal create indicator
     */
    public int getRequestForProposalCreateInd() {
        sharedPreferences = EcotrakApplication.getContext().getSharedPreferences("my_preferance", Context.MODE_PRIVATE);
        // An unset create indicator reads as 0, like the permission flags.
        return sharedPreferences.getInt(DATA_REQUEST_FOR_PROPOSAL_CREATE, 0);
    }


    /**
     * This is used for saving the location id for particular location in SharedPreference.
     *
     * @param locationId locationId
     */
    public void setLocationId(String locationId) {
        sharedPreferences = EcotrakApplication.getContext().getSharedPreferences("my_preferance", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(SHARED_PREFS_LOCATION_ID, locationId).apply();
    }

    /**
     * This is used for reading the location id for particular location from SharedPreferences.
     *
     * @return location id, or null if not set
     */
    public String getLocationId() {
        sharedPreferences = EcotrakApplication.getContext().getSharedPreferences("my_preferance", Context.MODE_PRIVATE);
        // An unset location id comes back as null, unlike the empty-string default of getUserId.
        return sharedPreferences.getString(SHARED_PREFS_LOCATION_ID, null);
    }

    /**
     * This is used for saving the filters in SharedPreference.
     *
     * @param filters filters
     */
    public void setFilters(Filters filters) {
        // Gson would otherwise read a Realm-managed proxy, whose values are reached through
        // accessors rather than held in fields. copyFromRealm builds a detached plain copy whose
        // fields Gson can serialise.
        Realm realm = Realm.getDefaultInstance();
        String json;
        try {
            json = new Gson().toJson(realm.copyFromRealm(filters));
        } finally {
            realm.close();
        }
        sharedPreferences = EcotrakApplication.getContext().getSharedPreferences("my_preferance", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // getFilters reads the JSON back from this same key, so the two methods must always use
        // one key together.
        editor.putString(SHARED_PREFS_FILTERS_KEY, json).apply();
    }

    /**
     * This is used for reading the filters from SharedPreferences.
     *
     * @return filters
     */
    public Filters getFilters() {
        Realm realm = Realm.getDefaultInstance();
        sharedPreferences = EcotrakApplication.getContext().getSharedPreferences("my_preferance", Context.MODE_PRIVATE);
        // createObjectFromJson inserts a new Filters into the default Realm, so Realm requires the
        // caller to already be inside a write transaction on that Realm on this thread, or it
        // throws. The returned object is managed and tied to that Realm and thread. If no filters
        // were ever stored, the JSON passed in is null.
        return realm.createObjectFromJson(Filters.class, sharedPreferences.getString(SHARED_PREFS_FILTERS_KEY, null));
    }

    /**
     * This method is used to save key value pair in user's preferences.
     *
     * @param preferenceKey   It is the key value in shared preferences.
     * @param preferenceValue It is the value stored in the shared preferences.
     */
    public void setPreferencesString(String preferenceKey, String preferenceValue) {
        sharedPreferences = EcotrakApplication.getContext().getSharedPreferences("my_preferance", Context.MODE_PRIVATE);
        // These generic accessors share the "my_preferance" file with the typed methods. Passing a
        // key such as "token" or "user_id" here overwrites the value those methods read.
        sharedPreferences.edit().putString(preferenceKey, preferenceValue).apply();
    }

    /**
     * This method is used to read the stored string value from user's preferences.
     *
     * @param preferenceKey It is key value in shared preferences for particular required object
     * @param defaultValue  value returned when the key is absent
     * @return key value in string type
     */
    public String getPreferencesString(String preferenceKey, String defaultValue) {
        sharedPreferences = EcotrakApplication.getContext().getSharedPreferences("my_preferance", Context.MODE_PRIVATE);
        // defaultValue is returned only when the key is absent. A stored empty string is returned
        // as is.
        return sharedPreferences.getString(preferenceKey, defaultValue);
    }


    /**
     * This method is used to save key value pair in user's preferences.
     *
     * @param preferenceKey   It is the key value in shared preferences.
     * @param preferenceValue It is the value stored in the shared preferences.
     */
    public void setPreferencesBoolean(String preferenceKey, Boolean preferenceValue) {
        // putBoolean takes a primitive, so a null Boolean value is unboxed here and throws
        // NullPointerException before anything is stored.
        sharedPreferences = EcotrakApplication.getContext().getSharedPreferences("my_preferance", Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(preferenceKey, preferenceValue).apply();
    }


    /**
     * This method used to read the stored boolean value.
     *
     * @param preferenceKey It is key value in shared preferences for particular required object.
     * @param defaultValue  value returned when the key is absent
     * @return key value in boolean type.
     */
    public boolean getPreferencesBoolean(String preferenceKey, Boolean defaultValue) {
        sharedPreferences = EcotrakApplication.getContext().getSharedPreferences("my_preferance", Context.MODE_PRIVATE);
        // A null defaultValue is unboxed for getBoolean and throws NullPointerException, even when
        // the key exists.
        return sharedPreferences.getBoolean(preferenceKey, defaultValue);
    }

    /**
     * This method is used to save key value pair in user's preferences.
     *
     * @param preferenceKey   It is the key value in shared preferences.
     * @param preferenceValue It is the value stored in the shared preferences.
     */
    public void setPreferencesInt(String preferenceKey, int preferenceValue) {
        sharedPreferences = EcotrakApplication.getContext().getSharedPreferences("my_preferance", Context.MODE_PRIVATE);
        // Use this only for keys that are always stored as ints, such as the permission flags.
        // Storing an int under a key that a typed getter reads as a string makes that getter
        // throw.
        sharedPreferences.edit().putInt(preferenceKey, preferenceValue).apply();
    }

    /**
     * This method used to read the stored int value.
     *
     * @param preferenceKey It is key value in shared preferences for particular required object.
     * @param defaultValue  value returned when the key is absent
     * @return key value in int type.
     */
    public int getPreferencesInt(String preferenceKey, int defaultValue) {
        // SharedPreferences throws ClassCastException when the stored value under a key has a
        // different type. Each key must be written and read with one type, for example "main_ind"
        // only as an int and "token" only as a string.
        sharedPreferences = EcotrakApplication.getContext().getSharedPreferences("my_preferance", Context.MODE_PRIVATE);
        return sharedPreferences.getInt(preferenceKey, defaultValue);
    }


    /**
     * This method is used to remove values from Preferences with the help of key.
     *
     * @param preferenceKey It is key value in shared preferences for particular object.
     */
    public void removePreferences(String preferenceKey) {
        sharedPreferences = EcotrakApplication.getContext().getSharedPreferences("my_preferance", Context.MODE_PRIVATE);
        // Once removed, the typed getters fall back to their defaults: 0 for ints, "" for token,
        // user id and device id, and null for role id, user type, parent id and location id.
        sharedPreferences.edit().remove(preferenceKey).apply();
    }

    /**
     * This method is used to check with the help of key whether preferences are contain the particular object or not.
     *
     * @param preferenceKey It is key value in shared preferences for particular object.
     * @return true if the SharedPreference contains the object else false
     */
    public boolean containPreferences(String preferenceKey) {
        sharedPreferences = EcotrakApplication.getContext().getSharedPreferences("my_preferance", Context.MODE_PRIVATE);
        // The typed getters return their default both when a key is missing and when that default
        // was stored. A missing permission flag and a stored 0 both read as 0, and this check is
        // the only way to tell them apart.
        return sharedPreferences.contains(preferenceKey);
    }

    /**
     * set selected location into sharedPreference
     *
     * @param preferenceKey Selected Location
     */
    public void setLocation(LocCustItem preferenceKey) {
        sharedPreferences = EcotrakApplication.getContext().getSharedPreferences("my_preferance", Context.MODE_PRIVATE);
        // preferenceKey is dereferenced on this first line, so a null location throws
        // NullPointerException before any key is written.
        sharedPreferences.edit().putString("selected_location_id", preferenceKey.loc_id).apply();
        // The "1" variants of the id and name keys always receive the same loc_id and loc_name as
        // the keys without the suffix, so a reader of either key in a pair sees the same value
        // once both writes are done.
        sharedPreferences.edit().putString("selected_location_id1", preferenceKey.loc_id).apply();
        sharedPreferences.edit().putString("selected_location_name", preferenceKey.loc_name).apply();
        sharedPreferences.edit().putString("selected_location_name1", preferenceKey.loc_name).apply();
        // Status and store-open date are stored as strings just as they arrive on the item,
        // including null, and putString with null removes the key.
        sharedPreferences.edit().putString("selected_location_statuses", preferenceKey.location_status).apply();
        sharedPreferences.edit().putString("selected_location_store_open_date", preferenceKey.loc_store_open_date).apply();
    }

}
