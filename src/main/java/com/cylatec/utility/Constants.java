/*
 * Shared string and number constants for the rest of the app. They cover storage and request keys,
 * server endpoint path segments, tab and model labels, permission codes, status labels, and
 * user-facing messages. The class has no methods: callers read the static fields directly. Each
 * `public static final` field set from a literal is a compile-time constant, so its value is
 * copied into the classes that use it, and those classes must be recompiled when it changes. The
 * fields without `final` are process-wide mutable state: any assignment is seen by every later
 * reader.
 */
package com.cylatec.utility;

/**
 * Tools that accept this token hide every warning for the class, including unused-constant
 * warnings, so a leftover field will not be flagged. The class is final, so it cannot be
 * subclassed.
 */
@SuppressWarnings("ALL")
public final class Constants {

    /**
     * This is an int compile-time constant, unlike most fields here, which are strings. Callers
     * can use it directly as a line count without parsing it.
     */
    public static final int list_details_item_max_line = 3;
    public static final String blank = "";

    public static final String key_client_credentials = "client_credentials";

   public static final String isLocationEnable = "isLocationEnable";
    /**
     * For each key field, the string value is what gets stored or sent, not the field name.
     * Renaming a field is harmless, but changing its text stops the code from finding entries
     * saved under the old text.
     */
    public static final String key_customer_id = "customer_id";
    /**
     * The stored key includes a trailing space ("customer_name "). Any code that reads or writes
     * this entry must use this constant, not a retyped literal without the space.
     */
    public static final String key_customer_name = "customer_name ";
    public static final String key_parent_id = "parent_id";
    /**
     * This field is not final, so any class can reassign it at runtime. Code that runs afterwards
     * then uses the new key text.
     */
    public static String key_show_assigned_to_me = "key_show_assigned_to_me";
    public static final String appCenterSecretApp = "YOUR_APP_CENTER_SECRET";
     public static final String host_name_ip = "192.168.168.201";

    public static final String key_type = "type";
    /**
     * The field names and their values differ: key_user sends "username" and key_pass sends
     * "password". Match the server's fields by these values, not by the field names.
     */
    public static final String key_user = "username";
    public static final String key_pass = "password";
    public static final String key_otp = "otp";
    /**
     * The value is "request", with no mention of OTP. It can therefore match other entries named
     * "request" elsewhere.
     */
    public static final String key_request_otp = "request";
    public static final String key_deviceType = "deviceType";
    public static final String key_push = "push_token";
    /**
     * This holds the same text as url_token further down ("token"). The two are equal strings and
     * can be swapped in comparisons.
     */
    public static final String key_token = "token";
    public static final String key_user_logout = "user_logout";
    public static final String key_user_id = "user_id";
    public static final String key_role_id = "role_id";
    public static final String key_user_name = "user_name";
    public static final String key_company_id = "company_id";
    public static final String key_admin_email = "admin_email";
    /**
     * The plain and "1"-suffixed location keys are separate entries. "selected_location_id" and
     * "selected_location_id1" can hold two different location ids at the same time.
     */
    public static final String key_location_id = "selected_location_id";
    public static final String key_location_id1 = "selected_location_id1";
    public static final String key_location_name1 = "selected_location_name1";
    public static final String key_location_name = "selected_location_name";
    public static final String key_location_store_open_date = "selected_location_store_open_date";
    public static final String key_location_statuses = "selected_location_statuses";
    public static final String key_is_general_visible = "is_general_visible";
    public static final String key_location_status = "selected_location_status";
    public static final String from_list = "List";
    public static final String key_filter_wo = "filter_wo";
    public static final String key_filter_rfp = "filter_rfp";
    public static final String key_filter_proposal = "filter_proposal";
    public static final String key_filter_invoice = "filter_invoice";
    public static final String generated_otp = "generated_otp";
    public static final String key_ast_name_id = "ast_name_id";
    public static final String key_ast_name = "ast_name";
    public static final String key_ast_type = "ast_type";
    /**
     * "ast_typ" and the "ast_type" of key_ast_type are distinct keys. A value written under one is
     * not found under the other.
     */
    public static final String key_ast_typ = "ast_typ";
    public static final String key_ast_manufacturer = "ast_manufacturer";
    public static final String key_ast_large = "ast_large";
    public static final String key_ast_thumb = "ast_thumb";
    /**
     * Each module has its own geo-tag key (work order, RFP, proposal, invoice, SR). Setting one
     * leaves the others unchanged.
     */
    public static final String key_wo_geo_tag = "ast_wo_geo_tag";
    public static final String key_rfp_geo_tag = "ast_rfp_geo_tag";
    public static final String key_proposal_geo_tag = "ast_proposal_geo_tag";
    public static final String key_invoice_geo_tag = "ast_invoice_geo_tag";
    public static final String key_ast_sr_geo_tag = "ast_sr_geo_tag";
    public static final String key_ast_area = "ast_area";
    public static final String key_def_asset = "def_asset";
    /**
     * These key_bdg_* values ("bdg_wo" and so on) are storage keys. The bdg_* fields further down
     * hold different text, such as "WorkOrder", so a key_bdg_* field and a bdg_* field with the
     * same suffix do not match.
     */
    public static final String key_bdg_wo = "bdg_wo";
    public static final String key_bdg_rfp = "bdg_rfp";
    public static final String key_bdg_proposal = "bdg_proposal";
    public static final String key_bdg_invoice = "bdg_invoice";
    public static final String key_bdg_notification = "bdg_notification";
    /**
     * This has the same text as key_admin_email, so both fields read and write one shared entry.
     */
    public static final String key_admin_email_loc = "admin_email";
    public static final String key_sr_sp = "sr_sp";
    public static final String key_rfp_sp = "rfp_sp";
    public static final String key_sr_problem = "sr_problem";
    public static final String key_rfp_problem = "rfp_problem";
    public static final String key_sr_priority = "sr_priority";
    public static final String key_rfp_priority = "rfp_priority";
    public static final String key_rfp_category = "rfp_category";
    /**
     * This field and the next are not final, so both key strings can be replaced at runtime.
     */
    public static String key_ast_priority_type_id = "key_ast_priority_type_id";
    public static String key_ast_priority_type_description = "key_ast_priority_type_description";
    public static final String key_device_id = "device_id";
    public static final String key_device_name = "device_name";
    public static final String key_device_version = "device_version";
    /**
     * The embedded \n puts the second sentence on its own line in any text view that honors
     * newlines.
     */
    public static final String ts_yes_msg = "Your troubleshooting success has been logged. The service request will not be needed. \nIf you're still having a problem, select the problem type again and continue troubleshooting.";


    /**
     * The comparison is case-sensitive: "Active" does not equal "active" under equals().
     */
    public static final String proposal_active = "Active";
    public static final String proposal_inactive = "Inactive";
    public static final String key_offline_locationName = "offline_locationName";
    public static final String key_offline_locationId = "offline_locationId";
    public static final String key_email = "email";
    /**
     * This has the same text as proposal_pr ("Proposal Rejected"). Matching on the string alone
     * cannot tell a work-order status from a proposal status.
     */
    public static final String wom_pr = "Proposal Rejected";
    public static final String msg_close_app = "Are you sure you want to exit?";
    public static final String msg_no_internet = "Please check your internet connection.";
    public static final String msg_server_error = "Server not responding, Please try later.";
    public static final String msg_unmatched_password = "Enter Password doesn't match.";
    public static final String msg_unmatched_otp = "Enter OTP doesn't match.";
    public static final String msg_empty_user = "Invalid username.";
    public static final String msg_empty_pass = "Password can not be empty.";
    public static final String msg_empty_otp = "OTP can not be empty.";
    public static final String msg_geo_loc = "No location found.";
    /**
     * This is a format string with exactly one %s, filled by String.format with the address. The
     * \n breaks put the quoted address on its own line.
     */
    public static final String msg_open_loc_map = "Do you want to open this address \n '%s' \n in map view?";
    public static final String msg_loc_title_def = "Locations(Default)";
    public static final String msg_loc_title_cur = "Locations(Current)";
    public static final String msg_loc_denied = "Permission Denied by User.";
    public static final String msg_loc_not = "Location not get Properly, Please try later.";
    public static final String msg_loc_off = "Location service off.";
    /**
     * The file extensions are lowercase with no leading dot. A comparison must strip the dot and
     * handle case: "PDF" does not equal ts_file_pdf under equals().
     */
    public static final String ts_file_doc = "doc";
    public static final String ts_file_docx = "docx";
    public static final String ts_file_gif = "gif";
    public static final String ts_file_mp4 = "mp4";
    public static final String ts_file_ogg = "ogg";
    public static final String ts_file_pdf = "pdf";
    public static final String ts_file_xls = "xls";
    public static final String ts_file_xlsx = "xlsx";
    public static final String ts_file_xml = "xml";
    public static final String ts_file_xmlsx = "xmlsx";
    public static final String ts_file_webm = "webm";
    public static final String str_space = " ";
    /**
     * This is the text "20", not an int. It can be sent as-is in a request parameter, but it needs
     * Integer.parseInt before any numeric use.
     */
    public static final String str_limit = "20";
    public static final String url_token = "token";
    public static final String url_sr_list = "sr_list";
    public static final String url_wo_list = "wo_list";
    public static final String url_rfp_list = "rfp_list";
    public static final String url_rfp = "rfp";
    public static final String url_update_sp = "update_sp";
    /**
     * Some path segments carry slashes and some do not. For example, url_locations + "7" +
     * url_location_lease builds "locations/7/lease": the trailing slash on one and the leading
     * slash on the other supply both separators.
     */
    public static final String url_sp_list = "/sp_list";
    public static final String url_locations = "locations/";
    public static final String url_location_lease = "/lease";
    public static final String url_logout = "logout";
    public static final String url_servicerequest = "servicerequest";
    public static final String url_SpByProblemtype = "SpByProblemtype";
    public static final String url_RfpDetails = "RfpDetails";
    public static final String url_RfpAcceptReject = "RfpAcceptReject";
    public static final String url_RfpProposal = "RfpProposal";
    public static final String url_RfpCancel = "RfpCancel";
    /**
     * The short field name hides the full endpoint text "RFPProposalStatusUpdate". The value is
     * what gets appended to requests.
     */
    public static final String url_rpsu = "RFPProposalStatusUpdate";
    /**
     * This is not final, so the endpoint segment can be changed at runtime. Later requests built
     * from it use the new value.
     */
    public static String url_ota_update = "overtime_approved_update";
    /**
     * Tab identifiers are compared as exact strings. tab_detail_proposal uses snake case while its
     * neighbours use capitalized words, so each must be matched by its own constant.
     */
    public static final String tab_detail = "Detail";
    public static final String tab_attachment = "Attachment";
    public static final String tab_detail_proposal = "tab_detail_proposal";
    public static final String tab_rfp = "RFP";
    public static final String tab_proposal = "Proposal";
    public static final String tab_sr = "SR";
    public static final String tab_note = "Note";
    public static final String tab_history = "History";
    public static final String tab_pd = "ProposalDetail";
    public static final String tab_id = "InvoiceDetail";
    /**
     * modelProposal holds "Proposal", the same text as tab_proposal and manag_req_proposal.
     * Equality checks cannot tell these three apart.
     */
    public static final String modelAsset = "Asset";
    public static final String modelWorkOrder = "WorkOrder";
    public static final String modelProposal = "Proposal";
    public static final String modelInvoice = "Invoice";
    public static final String modelNotes = "Notes";
    public static final String modelRequestForPricing = "RequestForPricing";
    public static final String msg_internal = "Internal";
    /**
     * manag_req_rfps and manag_req_rfp both hold "RFP", so they are interchangeable in
     * comparisons.
     */
    public static final String manag_req_rfps = "RFP";
    public static final String manag_req_rfp = "RFP";
    public static final String manag_req_wos = "Workorders";
    /**
     * "WorkOrder", "Workorder" and "Workorders" differ only in case or in a plural. equals() keeps
     * them apart, but equalsIgnoreCase() would treat the first two as equal.
     */
    public static final String manag_req_woc = "WorkOrder";
    public static final String manag_req_wo = "Workorder";
    public static final String manag_req_proposals = "Proposals";
    public static final String manag_req_proposal = "Proposal";
    public static final String manag_req_assets = "Assets";
    public static final String manag_req_asset = "Asset";
    public static final String manag_req_invoices = "Invoices";
    public static final String manag_req_invoice = "Invoice";

    /**
     * This is a mutable int starting at -2 that any class can read and overwrite. Its current
     * value is shared across the whole process.
     */
    public static int homeActivityIndicator = -2;

    /**
     * The permission codes follow a prefix pattern per module, such as srp_, womp_, cp_, ivp_,
     * pp_, alp_ and rfpp_. The string is matched against permission names, so a wrong value grants
     * or hides the wrong action.
     */
    public static final String per_srp_priority = "srp_priority";
    public static final String per_srp_ota = "srp_ota";
    public static final String per_srp_additional_info = "srp_additional_info";
    public static final String per_srp_serviceprovider = "srp_serviceprovider";
    public static final String per_srp_upload_photo = "srp_upload_photo";
    public static final String per_srp_create = "srp_create";

    public static final String per_womp_list = "womp_list";
    public static final String per_womp_edit = "womp_edit";
    /**
     * Unlike its siblings, this value keeps the "per_" prefix ("per_womp_po_edit"). The matching
     * permission must be named with that full text.
     */
    public static final String per_womp_po_edit = "per_womp_po_edit";
    public static final String per_womp_nte_edit = "womp_nte_edit";
    public static final String per_womp_edit_flag = "womp_edit_flag";
    public static final String per_womp_view_flag = "womp_view_flag";
    public static final String per_womp_view_photo = "womp_view_photo";
    public static final String per_womp_edit_photo = "womp_edit_photo";
    public static final String per_womp_add_photo = "womp_add_photo";
    public static final String per_womp_view_note = "womp_view_note";
    public static final String per_womp_edit_note = "womp_edit_note";
    public static final String per_womp_add_note = "womp_add_note";
    public static final String per_womp_category_edit = "womp_category_edit";
    public static final String per_womp_history = "womp_history";

    public static final String per_cp_model = "cp_model";
    public static final String per_cp_serial = "cp_serial";
    public static final String per_cp_manufacturer = "cp_manufacturer";
    public static final String per_cp_condition = "cp_condition";
    public static final String per_cp_area = "cp_area";
    public static final String per_cp_tag_id = "cp_tag_id";
    public static final String per_cp_note = "cp_note";
    public static final String per_cp_catalog = "cp_catalog";
    public static final String per_cp_catalog_description = "cp_catalog_description";


    public static final String per_ivp_view = "ivp_view";
    public static final String per_ivp_edit = "ivp_edit";
    public static final String per_ivp_category_edit = "ivp_category_edit";
    public static final String per_ivp_edit_flag = "ivp_edit_flag";
    public static final String per_ivp_view_flag = "ivp_view_flag";
    public static final String per_ivp_view_photo = "ivp_view_photo";
    public static final String per_ivp_edit_photo = "ivp_edit_photo";
    public static final String per_ivp_add_photo = "ivp_add_photo";
    public static final String per_ivp_view_note = "ivp_view_note";
    public static final String per_ivp_edit_note = "ivp_edit_note";
    public static final String per_ivp_add_note = "ivp_add_note";
    public static final String per_ivp_history = "ivp_history";
    public static final String per_ivp_create = "ivp_create";
    public static final String per_ivp_not_fixed = "ivp_not_fixed";
    public static final String per_ivp_more_info = "ivp_more_info";
    public static final String per_ivp_approve = "ivp_approve";
    public static final String per_ivp_reject = "ivp_reject";
    public static final String per_ivp_hold = "ivp_hold";

    public static final String per_pp_edit = "pp_edit";
    public static final String per_pp_view = "pp_view";
    public static final String per_pp_category_edit = "pp_category_edit";
    public static final String per_pp_edit_flag = "pp_edit_flag";
    public static final String per_pp_view_flag = "pp_view_flag";
    public static final String per_pp_view_photo = "pp_view_photo";
    public static final String per_pp_edit_photo = "pp_edit_photo";
    public static final String per_pp_add_photo = "pp_add_photo";
    public static final String per_pp_view_note = "pp_view_note";
    public static final String per_pp_edit_note = "pp_edit_note";
    public static final String per_pp_add_note = "pp_add_note";
    public static final String per_pp_history = "pp_history";
    public static final String per_pp_create_proposal = "pp_create_proposal";
    public static final String per_pp_active_inactive = "pp_active_inactive";

    public static final String per_alp_edit_flag = "alp_edit_flag";
    public static final String per_alp_view_flag = "alp_view_flag";
    public static final String per_alp_view_photo = "alp_view_photo";
    public static final String per_alp_edit_photo = "alp_edit_photo";
    public static final String per_alp_add_photo = "alp_add_photo";
    public static final String per_alp_view_note = "alp_view_note";
    public static final String per_alp_edit_note = "alp_edit_note";
    public static final String per_alp_add_note = "alp_add_note";
    public static final String per_alp_history = "alp_history";
    /**
     * The value is "historyApp", which does not follow the alp_ prefix used by the rest of this
     * group.
     */
    public static final String per_alp_historyApp = "historyApp";
    public static final String per_alp_active_inactive = "alp_active_inactive";
    public static final String per_alp_assetlist = "alp_assetlist";
    public static final String per_alp_asset_replace = "alp_asset_replace";
    public static final String per_alp_dmt = "alp_dmt";
    /**
     * The value is "asset_edit", without the alp_ prefix its field name suggests.
     */
    public static final String per_alp_asset_edit = "asset_edit";

    public static final String per_app_messaging = "app_messaging";

    public static final String per_rfpp_view = "rfpp_view";
    public static final String per_rfpp_edit = "rfpp_edit";
    public static final String per_rfpp_category_edit = "rfpp_category_edit";
    public static final String per_rfpp_edit_flag = "rfpp_edit_flag";
    public static final String per_rfpp_view_flag = "rfpp_view_flag";
    public static final String per_rfpp_view_photo = "rfpp_view_photo";
    public static final String per_rfpp_edit_photo = "rfpp_edit_photo";
    public static final String per_rfpp_add_photo = "rfpp_add_photo";
    public static final String per_rfpp_view_note = "rfpp_view_note";
    public static final String per_rfpp_edit_note = "rfpp_edit_note";
    public static final String per_rfpp_add_note = "rfpp_add_note";
    /**
     * The value ends with a space ("rfpp_history "). It matches only a permission name that
     * carries the same trailing space.
     */
    public static final String per_rfpp_history = "rfpp_history ";
    public static final String per_rfpp_create = "rfpp_create";
    public static final String per_rfpp_create_proposal = "rfpp_create_proposal";
    public static final String per_rfpp_edit_proposal = "rfpp_edit_proposal";
    public static final String per_rfpp_view_proposal = "rfpp_view_proposal";


    /**
     * The module names mix lowercase and capitalized forms, for example "invoices" and
     * "WorkOrders". Comparisons are exact, so each must be used as written.
     */
    public static final String em_mod_history = "history";
    public static final String em_mod_assets = "assets";
    public static final String em_mod_view_assets = "view_assets";
    public static final String em_mod_view_map = "view_map";
    public static final String em_mod_email_quick_approve = "email_quick_approve";
    public static final String em_mod_wo = "WorkOrders";
    public static final String em_mod_invoice = "invoices";
    public static final String em_mod_proposal = "Proposals";
    public static final String em_mod_servicerequests = "servicerequests";
    public static final String em_mod_notes = "Notes";
    public static final String em_mod_SchedulerServices = "SchedulerServices";
    public static final String em_mod_req_wo = "WorkOrder";
    public static final String em_mod_req_rfp = "RFP";
    public static final String em_mod_req_proposal = "Proposal";
    public static final String em_mod_req_invoice = "Invoice";

    /**
     * Several status labels in different groups share text. wom_pa equals proposal_pa, and
     * proposal_rmi equals rfp_rmi. A status string alone does not identify its module.
     */
    public static final String wom_pa = "Proposal Approved";
    public static final String wom_pp = "Pending Parts";
    public static final String wom_complete = "Complete";
    public static final String proposal_pa = "Proposal Approved";
    public static final String proposal_pca = "Pending Client Approval";
    public static final String proposal_rmi = "Request More Info";

    public static final String msg_success = "Success";
    public static final String msg_sr_rb = "Please enter your name";
    public static final String msg_sr_prt = "Please select priority";
    public static final String msg_sr_pt = "Please select problem type";
    public static final String msg_sr_af = "Please enter description.";

    public static final String em_mod_rfp = "RequestForPricing";
    /**
     * This double is not final, so the size limit can be changed at runtime. Every later reader
     * sees the new value.
     */
    public static double DEFAULT_MB_SET = 24.5;
    /**
     * This is also mutable. Its value starts at 5.0 and can be replaced globally.
     */
    public static double DEFAULT_MB_IMAGE = 5.0;

    /**
     * This label ends with a colon. A name is appended after it, for example ts_file_name +
     * str_space + "report.pdf" gives "Attachment : report.pdf".
     */
    public static final String ts_file_name = "Attachment :";

    public static final String problemType = "Scheduled Service";
    public static final String NONE = "None";
    public static final String EMPTY_STRING = "";
    public static final String tag = "ecotrak";
    /**
     * This is the text "0", not a number. It needs parsing before any arithmetic.
     */
    public static final String ws = "0";
    public static final String msg_ca_an = "Enter asset name";
    public static final String msg_ca_at = "Select asset type";
    public static final String msg_ca_ln = "Select location name";

    /**
     * Each path ends with a slash, so a file name can be appended directly. For example,
     * image_path + "a.jpg" gives "img/uploads/photos/a.jpg". The paths are relative, so a base URL
     * or directory must come before them.
     */
    public static final String image_path = "img/uploads/photos/";
    public static final String thumb_path = "img/uploads/photos/cache/80x80/100/portrait/";
    public static final String doc_path = "img/uploads/documents/";
    public static final String pms_generated = "PMs Generated";
    public static final String assetName = "Multiple Asset";

    /**
     * This format string needs four arguments, which are joined by ", ". For example,
     * String.format with "A", "B", "C", "D" gives "A, B, C, D". Passing fewer than four arguments
     * throws MissingFormatArgumentException.
     */
    public static final String location_map_address = "%s, %s, %s, %s";

    /**
     * These are the values of the badge types, such as "WorkOrder" and "Invoice". They are
     * different from the key_bdg_* storage keys above.
     */
    public static final String bdg_wo = "WorkOrder";
    public static final String bdg_sr = "Servicerequest";
    public static final String bdg_rfp = "RequestForPricing";
    public static final String bdg_proposal = "Proposal";
    public static final String bdg_customer = "Customer";
    public static final String bdg_invoice = "Invoice";
    public static final String bdg_asset = "Asset";
    public static final String bdg_location = "Location";
    public static final String bdg_notification = "Notification";

    public static final String url_login = "login";
    public static final String url_proposals = "proposals";
    public static final String msg_cp_rb = "Please enter Requested By";
    public static final String msg_cp_category = "Please enter Category type";
    public static final String msg_cp_prt = "Please enter Priority type";
    public static final String msg_cp_pt = "Please enter Problem type";
    public static final String msg_ci_ivne = "Invoice number can not be empty";
    public static final String msg_cp_pte = "Proposal title is empty";
    public static final String msg_cp_wo_empty = "Workorder is empty";
    public static final String msg_cp_desc_work = "Please enter a description of work";
    /**
     * This text differs from msg_cp_pte only in capitalization and word order. Each call site
     * shows whichever field it names.
     */
    public static final String msg_cp_title = "proposal title is empty";
    public static final String msg_cp_total = "Please enter value in one of the Labor, Material, Freight, Tax, Other";
    /**
     * This is message text only. The photo limit the message mentions is not enforced by anything
     * in this class.
     */
    public static final String msg_max_photo = "Maximum five images allowed.";
    public static final String msg_max_photo_invoice = "Maximum one images allowed.";
    public static final String msg_cp_empty_attachment = "Please upload an attachment";
    public static final String ts_pop_up_continue = "Continue";
    /**
     * The discard button label is "No", matching the "Press No" wording inside ts_pop_up_msg.
     * Changing one without the other makes the dialog text disagree with its button.
     */
    public static final String ts_pop_up_discard = "No";
    public static final String ts_pop_up_msg = "To create a service request, you will need to troubleshoot your problem first. \n \nPress No to return to the Service Request page.\n \nOtherwise, press Continue to proceed with troubleshooting.";
    public static final String ts_msg_for_all = "Thank you for attempting to troubleshoot your problem. Please proceed with creating a Service Request.";
	 public static final String url_forgotPassword = "forgotPassword";

    public static final String tab_wod = "WoDetail";
    public static final String tab_lease = "Lease";
    public static final String tab_pq = "PriceQuote";
    public static final String tab_dmt = "DMT";
    public static final String tab_service_history = "ServiceHistory";
    public static final String tab_rfpd = "RfpDetail";
    public static final String warranty_start_date_required_field_error_message = "Select Warranty Start Date";
    public static final String msg_ci_wpn = "Enter  warenty period number";
    public static final String msg_ci_ft = "Please select resolution/failure type";
    public static final String msg_wom_nf = "Do you want to update the status of this Work Order to NOT FIXED?";
    public static final String proposal_closed = "Proposal Closed";
    public static final String proposal_pr = "Proposal Rejected";

    public static final String rfp_abs = "Accepted by SP";
    public static final String rfp_accepted = "Accepted";
    public static final String rfp_cancelled = "Cancelled";
    public static final String rfp_pps = "Pending Price Quote from SP";
    public static final String rfp_pqs = "Price Quote Submitted";
    public static final String rfp_rejected = "Rejected";
    public static final String rfp_awarded = "Awarded";
    public static final String rfp_spq = "Submitting Price Quote";
    public static final String rfp_rmi = "Request More Info";


    public static final String msg_rfp_accept = "Do you want to Accept this Request for Pricing?";
    public static final String msg_rfp_pq_accept = "Do you want to APPROVE this Price Quote?";
    public static final String msg_rfp_sp = "Do you want to SUBMIT PRICE QUOTE on this Request for Pricing?";
    public static final String msg_rfp_cancel = "Do you want to Cancel this Request for Pricing?";
    public static final String msg_rfp_mi = "Do you want to More info on this Request for Pricing?";
    public static final String msg_rfp_pq_mi = "Do you want to More info this Price Quote?";
    public static final String msg_rfp_pq_reject = "Do you want to Reject this Price Quote?";
    public static final String msg_rfp_reject = "Do you want to Reject this Request for Pricing?";
    /**
     * The created-RFP message is built in two parts around the RFP identifier. For example,
     * msg_rfp_created1 + "42" + msg_rfp_created2 gives "Request for Pricing 42 created
     * successfully.": the space at the end of part one and the start of part two supply the
     * separators.
     */
    public static final String msg_rfp_created1 = "Request for Pricing ";
    public static final String msg_rfp_created2 = " created successfully.";
    public static final String msg_rfp_an = "Please select asset name";
    public static final String msg_rfp_at = "please select Asset Type";
    public static final String msg_rfp_loc = "please select location";
    public static final String msg_rfp_serpr = "Please select service provider";
    public static final String msg_rfp_rb = "Please enter requested by";
    public static final String msg_rfp_catt = "Please select category type";
    public static final String msg_rfp_prt = "Please select priority type";
    public static final String msg_rfp_pt = "Please select problem type";
    public static final String msg_rfp_desc = "Please enter description";
    public static final String msg_rfp_title = "Please enter RFP title";

    public static final String wom_rvr = "Return Visit Required";
    public static final String wom_accepted = "Accepted";
    public static final String wom_psa = "Pending SP Acceptance";
    /**
     * "UnAssigned" and "ReAssign" use mixed case that exact comparisons must reproduce.
     * msg_wom_UnAssigned below repeats "UnAssigned" in its prompt.
     */
    public static final String wom_ua = "UnAssigned";
    public static final String wom_ra = "ReAssign";
    public static final String wom_sp = "Submitting Proposal";
    public static final String wom_ps = "Proposal Submitted";
    public static final String wom_arrived = "Arrived";
    /**
     * The work-order label is "Not Fixed" while invoice_Notfix is "Notfix". The same state is
     * spelled differently per module, so each comparison needs its own constant.
     */
    public static final String wom_nf = "Not Fixed";
    public static final String wom_er = "EnRoute";
    /**
     * This has the same text as rfp_cancelled, and wom_rejected equals rfp_rejected and
     * invoice_rejected. A status string alone does not tell these modules apart.
     */
    public static final String wom_cancel = "Cancelled";
    public static final String wom_rejected = "Rejected";

    public static final String msg_wom_accept = "Do you want to update the status of this Work Order to ACCEPTED?";
    public static final String msg_wom_UnAssigned = "Do you want to update the status of this Work Order to UnAssigned?";
    public static final String msg_wom_rvr = "Do you want to update the status of this Work Order to RETURN VISIT REQUIRED?";
    public static final String msg_wom_sp = "Do you want to update the status of this Work Order to SUBMITTING PROPOSAL?";
    public static final String msg_wom_er = "Do you want to update the status of this Work Order to ENROUTE?";
    public static final String msg_wom_arrive = "Do you want to update the status of this Work Order to ARRIVED?";
    public static final String msg_wom_complete = "Do you want to update the status of this Work Order to COMPLETE?";
    public static final String msg_wom_cp = "Do you want to create a PROPOSAL for this Work Order?";
    public static final String msg_wom_ci = "Do you want to create an INVOICE for this Work Order?";
    public static final String msg_wom_ra = "Do you want to Reassign the status of this Work Order?";
    public static final String msg_sai = "Sorry the Asset is In-active.";
    public static final String msg_ast_inactive = "Are you sure you want to change status?";
    public static final String msg_ur = "Unauthorized Request";
    /**
     * This is not final, unlike the other messages near it. The "Conflict" text can be replaced at
     * runtime for every later reader.
     */
    public static String msg_conflict = "Conflict";
    public static final String msg_deny = "Permission error! you are not permitted to perform this action";

    public static final String invoice_ai = "Awaiting Invoice";
    public static final String invoice_pa = "Pending Approval";
    public static final String invoice_approved = "Approved";
    public static final String invoice_rejected = "Rejected";
    /**
     * The invoice label "Notfix" has no space and differs from wom_nf. Matching must use this
     * constant for invoices.
     */
    public static final String invoice_Notfix = "Notfix";
    public static final String invoice_mi = "More Information";
    public static final String invoice_hold = "Hold";
    public static final String invoice_aip = "Approval in Process";

    ///////// List////////////
    public static final String list_select_all = "Select All";
    public static final String list_unselect_all = "Deselect All";
    /**
     * This is a single long display string with no line breaks. The widget that shows it decides
     * how it wraps.
     */
    public static final String list_noteMessage = "Note: If this device is shared, it is strongly recommended that all offline catalogued assets be synchronized and stored required data be removed prior to logging out.";

    public static final String url_refrence_access_check = "refrence_access_check";
    public static final String url_flagStatusUpdate = "flagStatusUpdate";
    public static final String url_wo_unassign = "wo_unassign";
    public static final String url_wo_notfixed = "wo_notfixed";
    public static final String url_custom = "custom";
    public static final String url_catalog_asset = "catalog_asset";
    public static final String url_near_me_assets = "near_me_assets";
    public static final String url_ud = "user_dashboard";
    public static final String url_cl = "customer_locations";
    public static final String url_ua = "user_assets";
    public static final String url_gl = "geo_locations";
    public static final String url_asset_overview = "asset_overview";
    public static final String url_history = "history";
    public static final String url_asset_history = "asset_history";
    public static final String url_asset_warranty_info = "asset_warranty_info";
    public static final String url_wocg = "work_order_common_get";
    public static final String url_wocp = "work_order_common_post";
    public static final String url_woc = "WorkOrderCancel";
    public static final String url_woa = "WorkOrderAccept";
    public static final String url_wor = "WorkOrderReject";
    public static final String url_work_order_by_woid = "work_order_by_woid";
    public static final String url_asset_status_changer = "asset_status_changer";
    public static final String url_ad = "asset_details";
    public static final String url_asset_list = "asset_list";
    public static final String url_categories = "categories";
    public static final String url_category_update = "category_update";
    public static final String url_common_notes_recipients = "getCommonNotesRecipients";
    public static final String url_singleNoteDetails = "singleNoteDetails";
    public static final String url_commonNote = "commonNote";
    public static final String url_photosoftDelete = "photosoftDelete";
    public static final String url_commonPhoto = "commonPhoto";
    public static final String url_commonPhotoEdit = "commonPhotoEdit";
    public static final String url_PN_mark_all_read = "PN_mark_all_read";
    public static String url_priority_update = "priority_update";
    public static final String url_dmt = "AssetDmt";
    public static final String url_proposalManagement = "proposalManagement";
    public static final String url_proposalList = "proposalList";
    public static final String url_invoiceManagement = "invoiceManagement";
    public static final String url_psu = "proposalStatusUpdate";
    public static final String url_appVersionCheck = "appVersionCheck";
    public static final String url_inAppNotifications = "inAppNotifications";
    public static final String url_mediaType = "mediaType";
    public static final String url_createInvoice = "createInvoice";
    public static final String url_updateNotificationReadStatus = "updateNotificationReadStatus";
    public static final String url_invoiceList = "invoiceList";
    public static final String url_usersByJobTitles = "usersByJobTitles";
    public static final String url_spCustomerList = "spCustomerList";
    public static final String url_invoiceStatusUpdate = "invoiceStatusUpdate";
    /**
     * This has the same endpoint text as url_invoiceStatusUpdate, so either field builds the same
     * request path.
     */
    public static final String url_isu = "invoiceStatusUpdate";
    public static final String url_validInvoiceNO = "validInvoiceNO";
    public static final String url_callpopup = "callpopup";
    public static final String url_troubleshoot_type_rank_update = "troubleshoot_type_rank_update";
    public static final String url_nte_update = "nte_update";




    /**
     * This is an int compile-time constant equal to list_details_item_max_line. The two can still
     * be changed independently.
     */
    public static final int list_notes_item_max_line = 3;

    /////////// Header params/////////
    public static final String value_deviceType = "android";


    public static final String key_isFromEmail = "isFromEmail";
    /**
     * The flag value is the lowercase "yes". A check using equals() will not match "Yes" or "YES".
     */
    public static final String key_isFromEmail_yes = "yes";
    public static final String zendesk = "zendesk";
    public static final String isZendeskEnable = "isZendeskEnable";

    //////////////////////  List Information /////////////////////////
    public static final String from_management = "Management";

    /**
     * This holds the same "android" text as value_deviceType, so the two are interchangeable in
     * comparisons.
     */
    public static final String str_device = "android";



    ////////////////////  LOGIN PHONE, EMAIL AND WEBSITE
    public static final String login_copy_right = "©2020, Acme Works Co. All Rights Reserved.";
    /**
     * The contact strings on these lines are plain text with no formatting. Any dialing, mailing
     * or browsing behaviour is left to the caller.
     */
    public static final String login_email = "support@vendor.example";
    public static final String login_phone = "555-010-0000";
    public static final String login_web = "www.vendor.example";


    public static final String my_preferance = "my_preferance";
    /**
     * The selected_doc_* and selected_* keys below are not final. Their key text can be reassigned
     * at runtime, which changes which entries later reads and writes touch.
     */
    public static String selected_doc_id = "selected_doc_id";
    public static String selected_doc_url = "selected_doc_url";
    public static String selected_doc_type_id = "selected_doc_type_id";
    public static String selected_doc_incremental_id = "selected_doc_incremental_id";
    public static String selected_description = "selected_description";
    public static String selected_secure = "selected_secure";
    public static String selected_exp_date = "selected_exp_date";


    /**
     * This is fallback display text. Callers show it in place of a missing value instead of an
     * empty field.
     */
    public static final String nas = "N/A";
    public static final String msg_store_no = "Store No.-";
    public static final String msg_status_unavailable = "Status not available.";
    public static final String msg_rec_sp_unavailable = "No service provider available.";
    public static final String msg_rec_unavailable = "No record available.";


    /**
     * This holds a bare host name with no scheme, so on its own it is not a complete URL.
     */
    public static final String url_youtube = "www.youtube.com";

    /**
     * The request method names are lowercase. Code that compares them against uppercase method
     * names must normalize case first.
     */
    public static final String request_get = "get";
    public static final String request_post = "post";

    /**
     * This is the message text for the case where no map application can open a location.
     */
    public static final String message_maps_unavailable_error = "We are sorry, your device needs a map application to open the location.";
    /**
     * Role ids are stored as strings, not ints, so checks must use equals(). For example, "5" ==
     * someRoleString may be false even when the texts match. This field is also not final.
     */
    public static String CUSTOMER_ROLE = "5";
    public static String SERVICE_PROVIDER_ROLE = "2";
    /**
     * This holds the text "-1", not an int, and is not final. Comparisons against a location id
     * must use string equality, and any runtime reassignment is seen by every later reader.
     */
    public static String DEFAULTLOCATION = "-1";

}
