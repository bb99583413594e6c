/*
 * Binds invoice rows from a list of AssetList records into a RecyclerView, choosing labels, fields
 * and click actions by the user's role and by permission flags read from PreferencesManager on
 * every bind. A service-provider row shows customer and location and only offers invoice creation
 * or the details screen. Any other role shows location, service provider and a callable phone
 * number, plus accept and reject buttons gated by the ivp_approve and ivp_reject flags and by the
 * row's InvoiceActionItem. Clicks either open InvoiceDetailsActivity directly or hand work to a
 * dialog: AlertDialogue for create and approve, NoteDialogue for reject, CallAlertDialogue for
 * calls and FlagDialogue for flags. Customer users can also open the flag list when ivp_view_flag
 * is 1 and the row has flags.
 */
package com.cylatec.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.R;
import com.cylatec.activities.InvoiceActivity;
import com.cylatec.activities.InvoiceDetailsActivity;
import com.cylatec.dialogues.AlertDialogue;
import com.cylatec.dialogues.CallAlertDialogue;
import com.cylatec.dialogues.FlagDialogue;
import com.cylatec.dialogues.NoteDialogue;
import com.cylatec.manager.AppManager;
import com.cylatec.manager.PreferencesManager;
import com.cylatec.models.FlagItems;
import com.cylatec.models.assets.AssetList;
import com.cylatec.utility.Constants;
import com.cylatec.utility.InvoiceActionItem;
import com.cylatec.utility.PhoneCallBack;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Each bind reassigns every listener it relies on, so a recycled holder does not keep the click
 * action of the row it showed before.
 */
public class InvoiceAdapterOld extends RecyclerView.Adapter<InvoiceAdapterOld.MyInvoice> {

    /**
     * Used for string and colour resources, toasts, dialogs and starting activities.
     */
    Activity activity;
    /**
     * Passed unchanged to each CallAlertDialogue opened from a phone number.
     */
    PhoneCallBack phoneCallBack;
    /**
     * list drives binding and the item count; arraylist is a separate copy filled once in the
     * constructor, so later edits to list do not reach it.
     */
    ArrayList<AssetList> list, arraylist;

    public InvoiceAdapterOld(Activity activity, ArrayList<AssetList> list, PhoneCallBack phoneCallBack) {
        this.activity = activity;
        // Kept by reference, so binding and getItemCount see later changes the caller makes to the
        // same list once the adapter is notified.
        this.list = list;

        arraylist = new ArrayList<AssetList>();
        arraylist.addAll(list);

        this.phoneCallBack = phoneCallBack;
    }

    @Override
    public MyInvoice onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; attaching here as
        // well would make RecyclerView fail when it adds the view.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.asset_item, parent, false);
        return new MyInvoice(v);
    }

    /**
     * Builds a row in three passes: reset visibility, fill the role-specific layout and click
     * actions, then decide whether the flag button shows.
     */
    @Override
    public void onBindViewHolder(final MyInvoice holder, int position) {

        // Final so the click listeners below capture this row's data rather than whatever row the
        // holder shows later.
        final AssetList rowItem = list.get(position);
        // Read on every bind, so a role change takes effect on the next rebind without recreating
        // the adapter.
        String role_id = PreferencesManager.getInstance().getPreferencesString("role_id", "");

        // Visibility is reset first because holders are recycled; without it a row could keep rows
        // hidden or shown for a different role or status.
        holder.lyt_1.setVisibility(View.VISIBLE);
        holder.lyt_2.setVisibility(View.VISIBLE);
        holder.lyt_3.setVisibility(View.VISIBLE);
        holder.lyt_4.setVisibility(View.VISIBLE);
        holder.lyt_5.setVisibility(View.VISIBLE);
        holder.lyt_6.setVisibility(View.VISIBLE);
        holder.lyt_7.setVisibility(View.VISIBLE);
        holder.lyt_8.setVisibility(View.VISIBLE);
        holder.lyt_9.setVisibility(View.GONE);
        holder.lyt_10.setVisibility(View.GONE);
        holder.lyt_11.setVisibility(View.GONE);
        holder.lyt_12.setVisibility(View.GONE);
        holder.lyt_13.setVisibility(View.GONE);
        holder.lyt_14.setVisibility(View.GONE);
        holder.lyt_15.setVisibility(View.GONE);
        holder.lyt_dd.setVisibility(View.GONE);

        // Service-provider layout: txt_1 to txt_8 show invoice_id, _id, aset, cust, loc, prob,
        // fail and the amount, and txt_10 and txt_11 show category_name and statuss; the accept
        // and reject bar lyt_15 stays hidden from the reset above.
        if (role_id.equalsIgnoreCase(Constants.SERVICE_PROVIDER_ROLE)) {

            holder.txt_h1.setText(activity.getResources().getString(R.string.h_inv_));
            holder.txt_h2.setText(activity.getResources().getString(R.string.h_inv_wo));
            holder.txt_h3.setText(activity.getResources().getString(R.string.h_inv__an));
            holder.txt_h4.setText(activity.getResources().getString(R.string.h_inv_cust));
            holder.txt_h5.setText(activity.getResources().getString(R.string.h_inv_cl));
            holder.txt_h6.setText(activity.getResources().getString(R.string.h_inv_prob));
            holder.txt_h7.setText(activity.getResources().getString(R.string.h_inv_fail));
            holder.txt_h8.setText(activity.getResources().getString(R.string.h_inv_amount) + " ($):");
            holder.txt_h10.setText(activity.getResources().getString(R.string.h_inv_category));
            holder.txt_h11.setText(activity.getResources().getString(R.string.h_inv_status));

            holder.txt_1.setText(rowItem.invoice_id);
            holder.txt_2.setText(rowItem._id);
            holder.txt_3.setText(rowItem.aset);
            holder.txt_4.setText(rowItem.cust);
            holder.txt_5.setText(rowItem.loc);
            holder.txt_6.setText(rowItem.prob);
            holder.txt_7.setText(rowItem.fail);

            // The amount goes through AppManager.convertToDecimal before display; the raw value is
            // not shown.
            holder.txt_8.setText(AppManager.convertToDecimal(rowItem.amount));
            holder.txt_10.setText(rowItem.category_name);


            holder.txt_11.setText(rowItem.statuss);

            // Rows 7 and 8 repeat the reset, and rows 10 and 11 open because they carry category
            // and status in this layout; row 9 stays hidden.
            holder.lyt_7.setVisibility(View.VISIBLE);
            holder.lyt_8.setVisibility(View.VISIBLE);
            holder.lyt_9.setVisibility(View.GONE);
            holder.lyt_10.setVisibility(View.VISIBLE);
            holder.lyt_11.setVisibility(View.VISIBLE);

            // statuss must be non-null, since a switch on a null String throws
            // NullPointerException. The match is exact and case-sensitive, so "awaiting invoice"
            // falls to default.
            switch (rowItem.statuss) {
                case "Awaiting Invoice":

                    // Awaiting Invoice rows start invoice creation instead of opening details.
                    holder.lyt_cell.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            boolean isPms = rowItem.isPms;
                            // def_asset must be non-null; "0" maps to false and any other value,
                            // such as "2", to true, which is later sent as 1.
                            boolean defaultAsset = rowItem.def_asset.equalsIgnoreCase("0") ? false : true;

                            // Only the exact value 1 grants creation; the default 0 or any other
                            // number shows the permission toast.
                            int invoicePermission = PreferencesManager.getInstance().getPreferencesInt("ivp_create", 0);

                            if (invoicePermission == 1) {

                                Intent intent = new Intent(activity, InvoiceActivity.class);
                                intent.putExtra("name", rowItem.aset);
                                intent.putExtra("wo_id", rowItem._id);
                                intent.putExtra("nte", rowItem.nte);
                                intent.putExtra("loc_name", rowItem.loc);
                                intent.putExtra("location_id", rowItem.loc_id);
                                intent.putExtra("problem", rowItem.prob);
                                intent.putExtra("problem_type_id", rowItem.problem_type);
                                intent.putExtra("customer", rowItem.cust);
                                intent.putExtra("customer_id", rowItem.cust_id);

                                // Booleans travel as ints: isPms true gives type 1, false gives 0.
                                intent.putExtra("type", isPms ? 1 : 0);
                                intent.putExtra("def_asset", defaultAsset ? 1 : 0);

                                // The Intent is not started here; it goes to ciWoStatus with the
                                // confirmation dialog, and this adapter never starts it itself.
                                ciWoStatus("Awaiting Invoice", intent);

                            } else {
                                AppManager.showToast(activity, "Permission error! you are not permitted to perform this action");
                            }
                        }
                    });

                    break;

                default:

                    // Every status except "Awaiting Invoice" opens the details screen, with no
                    // permission check.
                    holder.lyt_cell.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Intent intent = new Intent(activity, InvoiceDetailsActivity.class);
                            intent.putExtra("management_type", 3);
                            intent.putExtra("asset_id", rowItem.aset_id);
                            intent.putExtra("_id", rowItem.invoice_id);
                            // Under the key "wo_id" this path sends wo_status_id, while the
                            // creation path sends _id under the same key.
                            intent.putExtra("wo_id", rowItem.wo_status_id);
                            intent.putExtra("model_name", "Invoice");
                            intent.putExtra("aset", rowItem.aset);
                            intent.putExtra("loc_name", rowItem.loc);

                            intent.putExtra("history", "Invoices");
                            intent.putExtra("module", "Invoice");
                            activity.startActivity(intent);

                        }
                    });

                    break;

            }
        } else {

            // Other roles: txt_1 to txt_8 show invoice_id, _id, aset, loc, sp, phone_number, prob
            // and fail, and txt_10 to txt_12 show amount, category and status, so row 12 is shown
            // here as well.
            holder.txt_h1.setText(activity.getResources().getString(R.string.h_inv_));
            holder.txt_h2.setText(activity.getResources().getString(R.string.h_inv_wo));
            holder.txt_h3.setText(activity.getResources().getString(R.string.h_inv__an));
            holder.txt_h4.setText(activity.getResources().getString(R.string.h_inv_cl));
            holder.txt_h5.setText(activity.getResources().getString(R.string.h_inv_sp));
            holder.txt_h6.setText(activity.getResources().getString(R.string.wo_phoneNumber));
            holder.txt_h7.setText(activity.getResources().getString(R.string.h_inv_prob));
            holder.txt_h8.setText(activity.getResources().getString(R.string.h_inv_fail));
            holder.txt_h10.setText(activity.getResources().getString(R.string.h_inv_amount) + " ($):");

            holder.txt_h11.setText(activity.getResources().getString(R.string.h_inv_category));
            holder.txt_h12.setText(activity.getResources().getString(R.string.h_inv_status));

            holder.txt_1.setText(rowItem.invoice_id);
            holder.txt_2.setText(rowItem._id);
            holder.txt_3.setText(rowItem.aset);
            holder.txt_4.setText(rowItem.loc);
            holder.txt_5.setText(rowItem.sp);
            holder.txt_6.setText(rowItem.phone_number);
            holder.txt_7.setText(rowItem.prob);
            holder.txt_8.setText(rowItem.fail);

            holder.txt_10.setText(AppManager.convertToDecimal(rowItem.amount));
            holder.txt_11.setText(rowItem.category_name);
            holder.txt_12.setText(rowItem.statuss);

            holder.lyt_7.setVisibility(View.VISIBLE);
            holder.lyt_8.setVisibility(View.VISIBLE);
            holder.lyt_9.setVisibility(View.GONE);
            holder.lyt_10.setVisibility(View.VISIBLE);
            holder.lyt_11.setVisibility(View.VISIBLE);
            holder.lyt_12.setVisibility(View.VISIBLE);

            // The null test must come first so equalsIgnoreCase is never called on null; a number
            // equal to the na_na string or rejected by isValidString is also treated as absent.
            if (rowItem.phone_number == null || rowItem.phone_number.equalsIgnoreCase(activity.getString(R.string.na_na)) || !AppManager.isValidString(rowItem.phone_number)) {
                holder.txt_6.setTextColor(activity.getResources().getColor(R.color.appBlack));
                // The empty listener replaces any call listener left on this recycled view by an
                // earlier row with a valid number.
                holder.txt_6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });

            } else {

                holder.txt_6.setTextColor(activity.getResources().getColor(R.color.blueCylatec));
                // Valid numbers get the link colour and open CallAlertDialogue with the shared
                // phoneCallBack.
                holder.txt_6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String phoneNumber = rowItem.phone_number;
                        CallAlertDialogue callAlertDialogue = new CallAlertDialogue(activity, phoneCallBack, phoneNumber);
                        callAlertDialogue.show();
                    }
                });
            }

            holder.lyt_15.setVisibility(View.GONE);
            // May be null; each check below treats null the same as a denied action.
            InvoiceActionItem invoiceActionItem = rowItem.invoiceActionItem;

            // Any nonzero value grants approval; 0, the default, hides the accept button.
            int accStatus = PreferencesManager.getInstance().getPreferencesInt("ivp_approve", 0);
            if (accStatus == 0) {
                holder.lyt_15.setVisibility(View.GONE);
                holder.lyt_acc.setVisibility(View.GONE);
                holder.lyt_default.setVisibility(View.VISIBLE);
            } else {

                holder.lyt_15.setVisibility(View.VISIBLE);
                holder.lyt_acc.setVisibility(View.VISIBLE);

                // With permission, accept shows only when the action item has accept exactly 1;
                // otherwise lyt_acc is hidden again and no listener is set.
                if (invoiceActionItem == null || invoiceActionItem.accept != 1) {
                    holder.lyt_acc.setVisibility(View.GONE);
                    holder.lyt_default.setVisibility(View.VISIBLE);
                } else {
                    holder.lyt_acc.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // role_id is the value read when the row was bound, not at click time.
                            accInvoiceStatus(role_id, rowItem.invoice_id);
                        }
                    });
                }
            }

            // Reject follows the same pattern as accept, using ivp_reject and reject; its lyt_15
            // setting overwrites the one from the accept block.
            int rejStatus = PreferencesManager.getInstance().getPreferencesInt("ivp_reject", 0);
            if (rejStatus == 0) {
                holder.lyt_15.setVisibility(View.GONE);
                holder.lyt_rej.setVisibility(View.GONE);
                holder.lyt_default.setVisibility(View.VISIBLE);
            } else {

                holder.lyt_15.setVisibility(View.VISIBLE);
                holder.lyt_rej.setVisibility(View.VISIBLE);

                if (invoiceActionItem == null || invoiceActionItem.reject != 1) {
                    holder.lyt_rej.setVisibility(View.GONE);
                    holder.lyt_default.setVisibility(View.VISIBLE);
                } else {
                    holder.lyt_rej.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            rejectInvoiceStatus(role_id, rowItem.invoice_id);
                        }
                    });
                }
            }

            // This decides lyt_15, overriding both blocks above: it is hidden only when both
            // permissions are 0 and the action item is null or has accept and reject both 0.
            // Example: ivp_approve 0, ivp_reject 0 and accept 1 keep lyt_15 visible while lyt_acc
            // stays hidden; ivp_approve 1 with a null action item also keeps it visible though
            // both buttons are gone.
            if (accStatus == 0 && (invoiceActionItem == null || invoiceActionItem.accept == 0) && rejStatus == 0 && (invoiceActionItem == null || invoiceActionItem.reject == 0)) {
                holder.lyt_15.setVisibility(View.GONE);
            } else {
                holder.lyt_15.setVisibility(View.VISIBLE);
            }

            // Same status switch as the service-provider branch, but creation is restricted
            // further.
            switch (rowItem.statuss) {
                case "Awaiting Invoice":

                    holder.lyt_cell.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Creation needs wo_status_id equal to "14" and wo_type equal to
                            // "Internal", both case-insensitive and both non-null, before the
                            // ivp_create check; either mismatch shows "Invoice not created".
                            if (rowItem.wo_status_id.equalsIgnoreCase("14")) {

                                if (rowItem.wo_type.equalsIgnoreCase("Internal")) {

                                    boolean isPms = rowItem.isPms;
                                    boolean defaultAsset = rowItem.def_asset.equalsIgnoreCase("0") ? false : true;

                                    int invoicePermission = PreferencesManager.getInstance().getPreferencesInt("ivp_create", 0);

                                    if (invoicePermission == 1) {

                                        Intent intent = new Intent(activity, InvoiceActivity.class);
                                        intent.putExtra("name", rowItem.aset);
                                        intent.putExtra("wo_id", rowItem._id);
                                        intent.putExtra("nte", rowItem.nte);
                                        intent.putExtra("loc_name", rowItem.loc);
                                        intent.putExtra("location_id", rowItem.loc_id);
                                        intent.putExtra("problem", rowItem.prob);
                                        intent.putExtra("problem_type_id", rowItem.problem_type);
                                        intent.putExtra("customer", rowItem.cust);
                                        intent.putExtra("customer_id", rowItem.cust_id);
                                        intent.putExtra("type", isPms ? 1 : 0);
                                        intent.putExtra("def_asset", defaultAsset ? 1 : 0);

                                        ciWoStatus("Awaiting Invoice", intent);

                                    } else {
                                        AppManager.showToast(activity, "Permission error! you are not permitted to perform this action");
                                    }

                                } else {
                                    AppManager.showToast(activity, "Invoice not created");
                                }

                            } else {
                                AppManager.showToast(activity, "Invoice not created");
                            }
                        }
                    });

                    break;

                default:

                    // Same details path as the service-provider branch, again with wo_status_id
                    // under "wo_id".
                    holder.lyt_cell.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Intent intent = new Intent(activity, InvoiceDetailsActivity.class);
                            intent.putExtra("management_type", 3);
                            intent.putExtra("asset_id", rowItem.aset_id);
                            intent.putExtra("_id", rowItem.invoice_id);
                            intent.putExtra("wo_id", rowItem.wo_status_id);
                            intent.putExtra("model_name", "Invoice");
                            intent.putExtra("aset", rowItem.aset);
                            intent.putExtra("loc_name", rowItem.loc);

                            intent.putExtra("history", "Invoices");
                            intent.putExtra("module", "Invoice");
                            activity.startActivity(intent);
                        }
                    });

                    break;
            }
        }

        // Flag access is checked apart from the layout branches and applies only to the customer
        // role; every other role hides lytFlag.
        if (role_id.equalsIgnoreCase(Constants.CUSTOMER_ROLE)) {
            // Only the value 1 enables flags; the default 0 hides the button.
            boolean isFlag = PreferencesManager.getInstance().getPreferencesInt("ivp_view_flag", 0) == 1 ? true : false;
            if (isFlag) {
                // flagItems must be non-null; an empty list hides the flag button even when flags
                // are permitted.
                if (rowItem.flagItems.size() > 0) {
                    holder.lytFlag.setVisibility(View.VISIBLE);
                    holder.lytFlag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showFlagList(rowItem);
                        }
                    });
                } else {
                    holder.lytFlag.setVisibility(View.GONE);
                }

            } else {
                holder.lytFlag.setVisibility(View.GONE);
            }
        } else {
            holder.lytFlag.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Counts list, not the arraylist copy, so the caller must notify the adapter after
        // changing list.
        return list.size();
    }

    /**
     * Holds view references looked up once per inflated row, so binding does not repeat
     * findViewById.
     */
    class MyInvoice extends RecyclerView.ViewHolder {
        LinearLayout lyt_acc, lyt_rej, lyt_default, lyt_dd;
        LinearLayout lyt_cell;
        TextView txt_acc, txt_rej;
        ImageView img_acc, img_rej, img_9;
        TextView txt_1;
        TextView txt_2;
        TextView txt_3;
        TextView txt_4;
        TextView txt_5;
        TextView txt_6;
        TextView txt_7;
        TextView txt_8;
        TextView txt_10;
        TextView txt_11;
        TextView txt_12;

        LinearLayout lyt_1, lyt_2, lyt_3, lyt_4, lyt_5, lyt_6, lyt_7, lyt_8, lyt_9, lyt_10, lyt_11, lyt_12, lyt_13, lyt_14, lyt_15, lytFlag;

        TextView txt_h1, txt_h2, txt_h3, txt_h4, txt_h5, txt_h6, txt_h7, txt_h8, txt_h9, txt_h10, txt_h11, txt_h12, txt_h_flag;

        ImageView img_flag;


        /**
         * Every id must exist in asset_item; a missing one leaves its field null, and binding then
         * throws NullPointerException where that field is used.
         */
        public MyInvoice(View view) {
            super(view);

            txt_1 = view.findViewById(R.id.txt_1);
            txt_2 = view.findViewById(R.id.txt_2);
            txt_3 = view.findViewById(R.id.txt_3);
            txt_4 = view.findViewById(R.id.txt_4);
            txt_5 = view.findViewById(R.id.txt_5);
            txt_6 = view.findViewById(R.id.txt_6);
            txt_7 = view.findViewById(R.id.txt_7);
            txt_8 = view.findViewById(R.id.txt_8);
            img_9 = view.findViewById(R.id.img_9);
            txt_10 = view.findViewById(R.id.txt_10);
            txt_11 = view.findViewById(R.id.txt_11);
            txt_12 = view.findViewById(R.id.txt_12);

            txt_acc = view.findViewById(R.id.txt_acc);
            txt_rej = view.findViewById(R.id.txt_rej);

            img_acc = view.findViewById(R.id.img_acc);
            img_rej = view.findViewById(R.id.img_rej);

            lyt_acc = view.findViewById(R.id.lyt_acc);
            lyt_rej = view.findViewById(R.id.lyt_rej);
            lyt_default = view.findViewById(R.id.lyt_default);

            txt_h1 = view.findViewById(R.id.txt_h1);
            txt_h2 = view.findViewById(R.id.txt_h2);
            txt_h3 = view.findViewById(R.id.txt_h3);
            txt_h4 = view.findViewById(R.id.txt_h4);
            txt_h5 = view.findViewById(R.id.txt_h5);
            txt_h6 = view.findViewById(R.id.txt_h6);
            txt_h7 = view.findViewById(R.id.txt_h7);
            txt_h8 = view.findViewById(R.id.txt_h8);
            txt_h9 = view.findViewById(R.id.txt_h9);
            txt_h10 = view.findViewById(R.id.txt_h10);
            txt_h11 = view.findViewById(R.id.txt_h11);
            txt_h12 = view.findViewById(R.id.txt_h12);

            lyt_1 = view.findViewById(R.id.lyt_1);
            lyt_2 = view.findViewById(R.id.lyt_2);
            lyt_3 = view.findViewById(R.id.lyt_3);
            lyt_4 = view.findViewById(R.id.lyt_4);
            lyt_5 = view.findViewById(R.id.lyt_5);
            lyt_6 = view.findViewById(R.id.lyt_6);
            lyt_7 = view.findViewById(R.id.lyt_7);
            lyt_8 = view.findViewById(R.id.lyt_8);
            lyt_9 = view.findViewById(R.id.lyt_9);
            lyt_10 = view.findViewById(R.id.lyt_10);
            lyt_11 = view.findViewById(R.id.lyt_11);
            lyt_12 = view.findViewById(R.id.lyt_12);
            lyt_13 = view.findViewById(R.id.lyt_13);
            lyt_14 = view.findViewById(R.id.lyt_14);
            lyt_15 = view.findViewById(R.id.lyt_15);

            lyt_cell = view.findViewById(R.id.lyt_cell);

            lyt_dd = view.findViewById(R.id.lyt_dd);

            lytFlag = view.findViewById(R.id.lytFlag);
            txt_h_flag = view.findViewById(R.id.txt_h_flag);
            img_flag = view.findViewById(R.id.img_flag);

        }
    }

    /**
     * postMessage and "Awaiting Invoice" are both given to AlertDialogue together with the Intent,
     * a mode of 1, an icon and a title string; this method only builds and shows the dialog.
     */
    private void ciWoStatus(final String postMessage, final Intent intent) {

        String message = "Do you want to create an INVOICE for this Work Order?";
        AlertDialogue alertDialogue = new AlertDialogue(activity, message, postMessage, "Awaiting Invoice", intent,
                1, R.drawable.img_ci, activity.getResources().getString(R.string.alt_ci));
        alertDialogue.show();
    }


    /**
     * Builds the form fields role_id, invoice_id and status "Accept" and the invoiceStatusUpdate
     * endpoint, then hands them with the "post" method and a confirmation message to
     * AlertDialogue; no request is made in this method.
     */
    private void accInvoiceStatus(final String role_id, final String invoice_id) {

        HashMap<String, String> httpPostHeader = new HashMap<String, String>();
        httpPostHeader.put("role_id", role_id);
        httpPostHeader.put("invoice_id", invoice_id);
        httpPostHeader.put("status", "Accept");
        String completeUrl = AppManager.getCompleteUrl("https://api.service.example/", "WebServices/", "invoiceStatusUpdate");
        String message = "Do you want to APPROVE this Invoice?";
        AlertDialogue alertDialogue = new AlertDialogue(activity, httpPostHeader, completeUrl, "post", message, "Approved",
                "Invoice", true, R.drawable.img_gap, activity.getResources().getString(R.string.alt_approve), null);
        alertDialogue.show();
    }

    /**
     * Same fields and endpoint as accInvoiceStatus with status "Reject", but handed to
     * NoteDialogue instead of AlertDialogue.
     */
    private void rejectInvoiceStatus(final String role_id, final String invoice_id) {

        HashMap<String, String> httpPostHeader = new HashMap<String, String>();
        httpPostHeader.put("role_id", role_id);
        httpPostHeader.put("invoice_id", invoice_id);
        httpPostHeader.put("status", "Reject");
        String completeUrl = AppManager.getCompleteUrl("https://api.service.example/", "WebServices/", "invoiceStatusUpdate");
        NoteDialogue noteDialogue = new NoteDialogue(activity, httpPostHeader, 3, completeUrl, "post", "Rejected",
                "Invoice", true, null);
        noteDialogue.show();
    }

    /**
     * Marks which of the row's flags are already set, then opens FlagDialogue for this invoice
     * with the invoice_id as the reference.
     */
    private void showFlagList(AssetList assetList) {
        ArrayList<FlagItems> flagItems = assetList.flagItems;
        String refrence_id = assetList.invoice_id;
        String flag_deactive = assetList.flag_deactive;
        ArrayList<String> alreadySelected = new ArrayList<>();
        // flag_deactive must be non-null; it is split on commas, so "3,7" gives "3" and "7". Ids
        // are matched exactly, so spaces around a comma stop a match.
        for (String f_id : flag_deactive.split(",")) {
            alreadySelected.add(f_id);
        }
        // isSelected is written onto the row's own FlagItems objects, so the marks stay on the
        // model after the dialog closes; with "3,7", an item with flagsId "7" becomes selected and
        // one with "5" does not.
        for (int i = 0; i < flagItems.size(); i++) {
            FlagItems items = flagItems.get(i);
            items.isSelected = alreadySelected.contains(items.flagsId);
        }
        HashMap<String, String> postHeader = new HashMap<String, String>();
        postHeader.put("refrence_id", refrence_id);
        postHeader.put("module", "Invoice");
        postHeader.put("deviceType", "android");
        FlagDialogue flagDialogue = new FlagDialogue(activity, flagItems, postHeader, flag_deactive, assetList);
        flagDialogue.show();
    }

}
