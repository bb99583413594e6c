/*
 * Lists the dashboard tiles, each with a label string resource, a type code from "1" to "10"
 * (there is no "8"), a preference key, an icon and an optional badge key.
 */
package com.cylatec.activities;

import com.cylatec.R;

enum DashBoardOption {
    ASSET(R.string.asset,"1","srp_create", R.drawable.assets,false,""),
    SERVICE_REQUEST(R.string.sr, "2","alp_assetlist",R.drawable.servicerequest, false, ""),
    WORK_ORDER(R.string.db_wo,"3","womp_list",R.drawable.assets, true, "bdg_wo"),
    PROPOSAL(R.string.db_proposal, "4","pp_view", R.drawable.proposals, true, "bdg_proposal"),
    REQUEST_FOR_PRICING(R.string.db_rfp, "5","rfpp_view", R.drawable.rfp, true, "bdg_rfp"),
    INVOICE(R.string.invoice, "6","ivp_view", R.drawable.invoice, true, "bdg_invoice"),
    LOCATION(R.string.db_loc, "7", "isLocationEnable", R.drawable.location_icon, false, ""),
    OFFLINE_CATALOG(R.string.offlineCatalogActivity, "9","cp_catalog",R.drawable.img_catalog_offline,false, ""),
    ZENDESK(R.string.zendesk, "10", "isZendeskEnable",R.drawable.img_zendesk, false, "");

    public int nameId;
    public int drawableId;
    public String type;
    public String preferenceKey;
    public boolean hasBadge;
    public String badgeKey;

    /**
     * The argument order differs from the field order, with the icon fourth after preferenceKey.
     * Options without a badge pass false and an empty badgeKey.
     */
    DashBoardOption(int nameId, String type, String preferenceKey,int drawableId, boolean hasBadge, String badgeKey) {
        this.nameId = nameId;
        this.type = type;
        this.preferenceKey = preferenceKey;
        this.drawableId = drawableId;
        this.hasBadge = hasBadge;
        this.badgeKey = badgeKey;
    }
}
