/*
 * Turns an incoming Intent into a module, a target and an action code. Intents with a URI are
 * parsed from its path segments, with the host deciding whether the segments shift by one. They
 * are then gated on a stored access token, a user id, and per-module view or note permissions from
 * PreferencesManager, before a per-module helper picks code 0, 1, 2 or 4. Intents without a URI
 * but with an "id" extra take the module from "module_name" and go through a user-id and
 * view-permission check. Both routes set the notification flag in GlobalData.
 */
package com.cylatec.manager;

import android.content.Intent;
import android.net.Uri;

import com.cylatec.utility.Constants;
import com.cylatec.utility.GlobalData;
import com.cylatec.utility.Utils;

import java.util.List;

public class NotificationManager  {
    /**
     * Eagerly created shared instance. It holds no per-call state, so each call works only from
     * its arguments and PreferencesManager.
     */
    private static final NotificationManager holder = new NotificationManager();

    public static NotificationManager getInstance() {
        return holder;
    }

    public void getDataNotification(Intent intent) {
        Uri data = intent.getData();
        // With no URI and no "id" extra, the intent is ignored and the notification flag is left
        // unchanged.
        if (data == null) {
            if (intent.hasExtra("id")) {
                String notificationFor = intent.getStringExtra("module_name");
                String userId = intent.getStringExtra("id");

                GlobalData.getInstance().setIsNotification(true);

                // Maps the "Request For pricing" label, ignoring case, onto the "RFP" key. Other
                // names must match the switch keys exactly, since a String switch is
                // case-sensitive.
                if (notificationFor != null && notificationFor.equalsIgnoreCase("Request For pricing")) {
                    notificationFor = "RFP";
                }
                validateNotificationData(notificationFor, userId);
            }
        } else {
            GlobalData.getInstance().setIsNotification(true);
            getParamsFromData(data);
        }
    }

    private void validateNotificationData(String moduleName, String notificationId) {
        // Proceeds only when a user id is stored and both the module and the notification id are
        // present.
        if (!Utils.isNullOrEmpty(PreferencesManager.getInstance().getUserId()) && !Utils.isNullOrEmpty(moduleName) && !Utils.isNullOrEmpty(notificationId))
            callPushNotificationAction(moduleName, notificationId);
    }

    private void callPushNotificationAction(String module, String notificationId) {
        validateData(module);
    }

    // Returns false when the view permission of the module is granted.
    private boolean validateData(String module) {
        // These are the same four keys getDataFromPushNotification handles. Any other key returns
        // true, just like a denied permission.
        switch (module) {
            case "Proposal":
                if (PreferencesManager.getInstance().getProposalView() == 1)
                    return false;
                break;
            case "WorkOrder":
                if (PreferencesManager.getInstance().getWorkOrderManagementList() == 1)
                    return false;
                break;
            case "Invoice":
                if (PreferencesManager.getInstance().getInvoiceView() == 1)
                    return false;
                break;
            case "RFP":
                if (PreferencesManager.getInstance().getRequestForProposalView() == 1)
                    return false;
                break;
            default:
                return true;
        }
        return true;
    }

    private void getParamsFromData(Uri data) {
        List<String> path = data.getPathSegments();
        // Each value defaults to "", so a short path leaves it empty rather than null and the
        // later equalsIgnoreCase calls still run. An empty module then matches no case.
        String module = "";
        String userId = "";
        String actionTo = "";
        String id = "";
        String action = "";
        String host = data.getHost();
        // Links from this host carry one extra leading path segment.
        if (host.equalsIgnoreCase(Constants.host_name_ip)) {
            // Every value here sits one index later than in the else branch, including action.
            if (path.size() > 3)
                userId = path.get(3);
            if (path.size() > 5) {
                // action and id come from the same segment, so an action of "Notes" also makes id
                // "Notes".
                action = path.get(5);
                id = path.get(5);
            }
            if (path.size() > 2)
                module = verifyModuleFromUrl(path.get(2));
            if (path.size() > 4) {
                actionTo = path.get(4);
            }


        } else {
            // Example: the path /a/WorkOrders/u1/t9/history gives segments [a, WorkOrders, u1, t9,
            // history], so userId is "u1", action and id are "history", module is "WorkOrder" and
            // actionTo is "t9".
            if (path.size() > 2)
                userId = path.get(2);
            if (path.size() > 4) {
                action = path.get(4);
            }

            if (path.size() > 4) {
                id = path.get(4);
            }

            if (path.size() > 1)
                module = verifyModuleFromUrl(path.get(1));
            if (path.size() > 3)
                actionTo = path.get(3);
        }

        validateDataPushNotification(module, actionTo, action, userId, id);
    }


    private void validateDataPushNotification(String module, String actionTo, String action, String userId, String id) {
        // Nothing happens unless both an access token and a user id are stored.
        if (!Utils.isNullOrEmpty(PreferencesManager.getInstance().getAccessToken()) && !Utils.isNullOrEmpty(PreferencesManager.getInstance().getUserId()))
            getDataFromPushNotification(module, actionTo, action, userId, id);
    }

    private void callApiForEmail(String action, String userId, int actionTo) {
    }


    /**
     * An action of "Notes" picks the note branch, gated by the module's
     * note permission; otherwise the view permission applies. "assets" and "" match no case and do
     * nothing. Under the special host action comes from the sixth path segment.
     */
    private void getDataFromPushNotification(String module, String actionTo, String action, String userId, String id) {

        // Every case follows one rule. An action of "Notes" passes code 4 when the note permission
        // equals 1. Otherwise the view permission must equal 1, and the module's helper chooses
        // the code. For WorkOrder that permission is getWorkOrderManagementList. In the traced
        // example, action "history" skips the note branch and reaches workOrderPushNotification
        // when that value is 1.
        switch (module) {
            case "Proposal":
                if (action.equalsIgnoreCase("Notes")) {
                    if (PreferencesManager.getInstance().getProposalViewNote() == 1)
                        if (module != null) {
                            callApiForEmail(module, actionTo, 4);
                        }
                } else if (PreferencesManager.getInstance().getProposalView() == 1) {
                    proposalViewPushNotification(module, actionTo, userId, id);

                }


                break;
            case "WorkOrder":
                if (action.equalsIgnoreCase("Notes")) {
                    if (PreferencesManager.getInstance().getWorkOrderViewNote() == 1) {
                        if (module != null) {
                            callApiForEmail(module, actionTo, 4);
                        }
                    }

                } else if (PreferencesManager.getInstance().getWorkOrderManagementList() == 1) {
                    workOrderPushNotification(userId, module, id, actionTo);

                }
                break;
            case "Invoice":

                if (action.equalsIgnoreCase("Notes")) {
                    if (PreferencesManager.getInstance().getInvoiceViewNote() == 1)
                        if (module != null) {
                            callApiForEmail(module, actionTo, 4);
                        }
                } else if (PreferencesManager.getInstance().getInvoiceView() == 1) {
                    invoicePushNotification(userId, module, actionTo, id);

                }


                break;
            case "RFP":


                if (action.equalsIgnoreCase("Notes")) {
                    if (PreferencesManager.getInstance().getRequestForProposalViewNote() == 1) {
                        if (module != null) {
                            callApiForEmail(module, actionTo, 4);
                        }
                    }
                } else if (PreferencesManager.getInstance().getRequestForProposalView() == 1) {
                    requestProposalPushNotification(userId, module, id, actionTo);
                }

                break;

        }
    }

    /**
     * Continuing the example, userId "view_map" yields code 0 with actionTo "7".
     */
    private void requestProposalPushNotification(String userId, String module, String id, String actionTo) {

        // Same decision as the other three helpers: "view_map" gives 0, id "history" gives 2,
        // anything else 1.
        if (userId.equalsIgnoreCase("view_map")) {

            if (module != null) {
                callApiForEmail(module, actionTo, 0);
            }
        } else {
            if (id.equalsIgnoreCase("history")) {

                if (module != null) {
                    callApiForEmail(module, actionTo, 2);
                }
            } else {
                if (module != null) {
                    callApiForEmail(module, actionTo, 1);
                }

            }
        }
    }

    /**
     * Parameters run userId, module, actionTo, id; each helper has its own order, which its call
     * site matches.
     */
    private void invoicePushNotification(String userId, String module, String actionTo, String id) {
        if (userId.equalsIgnoreCase("view_map")) {

            if (module != null) {
                callApiForEmail(module, actionTo, 0);
            }
        } else {
            if (id.equalsIgnoreCase("history")) {


                if (module != null) {
                    callApiForEmail(module, actionTo, 2);
                }
            } else {

                if (module != null) {
                    callApiForEmail(module, actionTo, 1);
                }
            }
        }
    }

    private void proposalViewPushNotification(String module, String actionTo, String userId, String id) {
        // Here module comes first, ahead of actionTo, userId and id.
        if (userId.equalsIgnoreCase("view_map")) {

            if (module != null) {
                callApiForEmail(module, actionTo, 0);
            }
        } else {
            if (id.equalsIgnoreCase("history")) {


                if (module != null) {
                    callApiForEmail(module, actionTo, 2);
                }
            } else {

                if (module != null) {
                    callApiForEmail(module, actionTo, 1);
                }
            }
        }
    }

    private void workOrderPushNotification(String userId, String module, String id, String actionTo) {
        // A userId equal to "view_map", ignoring case, passes code 0. Otherwise an id of "history"
        // passes 2 and anything else passes 1. actionTo is passed through unchanged. The traced
        // userId "u1" with id "history" gives code 2 and actionTo "t9".
        if (userId.equalsIgnoreCase("view_map")) {

            if (module != null) {
                callApiForEmail(module, actionTo, 0);
            }
        } else {
            if (id.equalsIgnoreCase("history")) {


                if (module != null) {
                    callApiForEmail(module, actionTo, 2);
                }
            } else {

                if (module != null) {
                    callApiForEmail(module, actionTo, 1);
                }
            }
        }

    }

    private String verifyModuleFromUrl(String module) {
        // Maps a URL segment to a switch key, ignoring case. For example, "servicerequests" and
        // "SchedulerServices" both give "WorkOrder". Unknown segments give "", which no switch
        // case handles.
        if (module.equalsIgnoreCase("WorkOrders") ||
                module.equalsIgnoreCase("SchedulerServices") ||
                module.equalsIgnoreCase("servicerequests")) {
            return "WorkOrder";
        } else if (module.equalsIgnoreCase("RequestForPricing")) {
            return "RFP";
        } else if (module.equalsIgnoreCase("Proposals")) {
            return "Proposal";
        } else if (module.equalsIgnoreCase("invoices")) {
            return "Invoice";
        } else if (module.equalsIgnoreCase("assets")) {
            return "assets";
        }
        return "";
    }
}
