/*
 * Shows the cost breakdown of one proposal. Once the view exists, init binds the text views,
 * publishes this instance through the static callBack, then has setProposalRequest post the stored
 * role id and the proposal id from the hosting activity's "_id" intent extra. ApiCall answers
 * through serverResponse with request code 0, which hands the body to getProposalResponse for
 * parsing. The parsed values go into a ProposalDetailsModel held by the GlobalData singleton, and
 * setDataInToInterface reads that model back to fill the views, so other code can reach the same
 * details. onDestroy passes any started request to checkProgress and clears callBack if it still
 * points here.
 */
package com.cylatec.fragments.proposal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cylatec.R;
import com.cylatec.apiHandlers.ApiCall;
import com.cylatec.apiHandlers.ApiResponse;
import com.cylatec.manager.AppManager;
import com.cylatec.manager.PreferencesManager;
import com.cylatec.models.proposal.ProposalDetailsModel;
import com.cylatec.utility.CallBack;
import com.cylatec.utility.GlobalData;
import com.cylatec.utility.UnauthorizedUser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the ApiResponse target of its own request and as a CallBack, but its userCallBack does
 * nothing.
 */
public class ProposalDetailsFragment extends Fragment implements ApiResponse, CallBack {
    /**
     * Overwritten on every view creation and cleared when that instance is destroyed, so this
     * refers to the most recently initialised instance, not necessarily one still on screen.
     */
    public static CallBack callBack;
    /**
     * Kept so onDestroy can reach the request it started. Stays null when setProposalRequest found
     * no connection.
     */
    ApiCall apiCall;
    /**
     * All of these are bound in init by positional ids, so init is the only place that says which
     * id shows which value.
     */
    private TextView laborTextView, materialTextView, taxTextView, otherTextView;
    private TextView freightTextView, totalTextView, budgetTextView, remainingBudgetTextView;
    private TextView ageOfWorkorderTextView, completionTimeTextView;

    /**
     * Runs when the fragment itself goes away, not just its view, so a request started earlier is
     * still handed to checkProgress here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (apiCall != null) {
            apiCall.checkProgress();
        }
        // Clears the static reference only when it is still this instance, so a newer fragment
        // that already registered itself in init stays reachable.
        if (callBack == this) {
            callBack = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_prosposal_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init needs the inflated hierarchy, so it runs here rather than in onCreateView, where
        // the view has not yet been returned.
        init(view);
    }

    private void init(View view) {
        // Registered before the request goes out, so the most recently initialised instance is the
        // one other code reaches through callBack.
        callBack = this;
        laborTextView = view.findViewById(R.id.txt_1);
        materialTextView = view.findViewById(R.id.txt_2);
        taxTextView = view.findViewById(R.id.txt_3);
        otherTextView = view.findViewById(R.id.txt_4);
        totalTextView = view.findViewById(R.id.txt_5);
        budgetTextView = view.findViewById(R.id.txt_6);
        remainingBudgetTextView = view.findViewById(R.id.txt_7);
        ageOfWorkorderTextView = view.findViewById(R.id.txt_8);
        // The ids do not follow field order: completion time is txt_10, freight is txt_11, and no
        // view is bound to txt_9.
        completionTimeTextView = view.findViewById(R.id.txt_10);
        freightTextView = view.findViewById(R.id.txt_11);
        // The request starts only after every text view is bound, so the reply always has views to
        // write into.
        setProposalRequest();

    }

    /**
     * Without a connection it only shows the no-internet toast, so the views keep their layout
     * text and apiCall stays null.
     */
    private void setProposalRequest() {
        if (AppManager.isConnectingToInternet(getActivity())) {
            String roleId = PreferencesManager.getInstance().getPreferencesString("role_id", "");
            // The proposal id comes from the hosting activity's intent, so this fragment expects
            // an activity started with an "_id" extra; without it, proposal_id is put into the map
            // as null.
            String id = getActivity().getIntent().getStringExtra("_id");
            // AppManager.getCompleteUrl builds the endpoint from the base address, the service
            // folder and the action name.
            String url = AppManager.getCompleteUrl("https://api.sample-host.example/"
                    , "WebServices/", "proposalManagement");

            HashMap<String, String> map = new HashMap<>();
            map.put("role_id", roleId);
            map.put("proposal_id", id);
            // Request code 0 is what serverResponse switches on to send the reply back to
            // getProposalResponse.
            apiCall = new ApiCall(getActivity(), map, this
                    , 0);
            apiCall.execute(url, "post");
        } else {
            String message = getResources().getString(R.string.msg_no_internet);
            AppManager.showToast(getActivity(), message);
        }
    }

    /**
     * There are three outcomes. A null body or malformed JSON shows the server-error toast. A
     * status other than "Success" (compared ignoring case) toasts the server's msg. A success
     * reads record.WorkOrders, record.Proposal and record.Statuses. Fields that are absent or
     * rejected by isValidString mostly become the localized na string, so the views show that text
     * instead of staying blank.
     */
    private void getProposalResponse(String response) {
        // status starts empty, so a reply without a status key counts as a failure; msg also stays
        // empty when the key is missing, which gives an empty toast.
        String msg = "", status = "";
        String statusDescription = null, labor = null, parts = null;
        String freight = null, tax = null, other = null, totalAmount = null;
        String budget = null, remainingBudget = null, ageOfWorkorder = null, completionTime = null;
        ArrayList<String> flagDeactiveList = new ArrayList<>();
        if (response != null) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (AppManager.isValidJson(jsonObject, "status")) {
                    status = jsonObject.getString("status");
                }
                if (AppManager.isValidJson(jsonObject, "msg")) {
                    msg = jsonObject.getString("msg");
                }
                if (status.equalsIgnoreCase("Success")) {
                    if (AppManager.isValidJson(jsonObject, "record")) {
                        JSONObject recordObj = jsonObject.getJSONObject("record");
                        // When WorkOrders is absent, ageOfWorkorder stays null rather than na.
                        // Likewise, every Proposal field stays null when Proposal is absent.
                        if (AppManager.isValidJson(recordObj, "WorkOrders")) {
                            JSONObject workOrderObj = recordObj.getJSONObject("WorkOrders");
                            if (AppManager.isValidJson(workOrderObj, "age_of_workorder")) {
                                ageOfWorkorder = workOrderObj.getString("age_of_workorder");
                                // A value that isValidString rejects is swapped for na, just like
                                // a missing key, so the two cases look the same on screen.
                                if (!AppManager.isValidString(ageOfWorkorder)) {
                                    ageOfWorkorder = getResources().getString(R.string.na);
                                }
                            } else {
                                ageOfWorkorder = getResources().getString(R.string.na);
                            }
                        }
                        if (AppManager.isValidJson(recordObj, "Proposal")) {
                            JSONObject proposalObj = recordObj.getJSONObject("Proposal");
                            if (AppManager.isValidJson(proposalObj, "total_amount")) {
                                totalAmount = proposalObj.getString("total_amount") + "";
                                if (!AppManager.isValidString(totalAmount)) {
                                    totalAmount = getResources().getString(R.string.na);
                                }
                            }
                            if (AppManager.isValidJson(proposalObj, "work_description")) {
                                String workDescription = proposalObj.getString("work_description") + "";
                                if (!AppManager.isValidString(workDescription)) {
                                    workDescription = getResources().getString(R.string.na);
                                }
                            }
                            if (AppManager.isValidJson(proposalObj, "date_created")) {
                                String statusDate = proposalObj.getString("date_created") + "";
                                if (!AppManager.isValidString(statusDate)) {
                                    statusDate = getResources().getString(R.string.na);
                                }
                            }
                            if (AppManager.isValidJson(proposalObj, "completion_time")) {
                                completionTime = proposalObj.getString("completion_time") + "";
                                if (!AppManager.isValidString(completionTime)) {
                                    completionTime = getResources().getString(R.string.na);
                                }
                            } else {
                                completionTime = getResources().getString(R.string.na);
                            }
                            // Each cost field follows the same rule: a present value accepted by
                            // isValidString keeps the server text, and anything else becomes na.
                            // For example, labor "120.50" is shown as "120.50", while a response
                            // without labor shows na.
                            if (AppManager.isValidJson(proposalObj, "labor")) {
                                labor = proposalObj.getString("labor") + "";
                                if (!AppManager.isValidString(labor)) {
                                    labor = getResources().getString(R.string.na);
                                }
                            } else {
                                labor = getResources().getString(R.string.na);
                            }
                            if (AppManager.isValidJson(proposalObj, "parts")) {
                                parts = proposalObj.getString("parts") + "";
                                if (!AppManager.isValidString(parts)) {
                                    parts = getResources().getString(R.string.na);
                                }
                            } else {
                                parts = getResources().getString(R.string.na);
                            }

                            if (AppManager.isValidJson(proposalObj, "freight")) {
                                freight = proposalObj.getString("freight") + "";
                                if (!AppManager.isValidString(freight)) {
                                    freight = getResources().getString(R.string.na);
                                }
                            } else {
                                freight = getResources().getString(R.string.na);
                            }

                            if (AppManager.isValidJson(proposalObj, "tax")) {
                                tax = proposalObj.getString("tax") + "";
                                if (!AppManager.isValidString(tax)) {
                                    tax = getResources().getString(R.string.na);
                                }
                            } else {
                                tax = getResources().getString(R.string.na);
                            }

                            if (AppManager.isValidJson(proposalObj, "other")) {
                                other = proposalObj.getString("other") + "";
                                if (!AppManager.isValidString(other)) {
                                    other = getResources().getString(R.string.na);
                                }
                            } else {
                                other = getResources().getString(R.string.na);
                            }
                            if (AppManager.isValidJson(proposalObj, "total_amount")) {
                                totalAmount = proposalObj.getString("total_amount") + "";
                                if (!AppManager.isValidString(totalAmount)) {
                                    totalAmount = getResources().getString(R.string.na);
                                }
                            } else {
                                totalAmount = getResources().getString(R.string.na);
                            }
                            if (AppManager.isValidJson(proposalObj, "budget")) {
                                budget = proposalObj.getString("budget") + "";
                                if (!AppManager.isValidString(budget)) {
                                    budget = getResources().getString(R.string.na);
                                }
                            } else {
                                budget = getResources().getString(R.string.na);
                            }

                            if (AppManager.isValidJson(proposalObj, "remaining_budget")) {
                                remainingBudget = proposalObj.getString("remaining_budget") + "";
                                if (!AppManager.isValidString(remainingBudget)) {
                                    remainingBudget = getResources().getString(R.string.na);
                                }
                            } else {
                                remainingBudget = getResources().getString(R.string.na);
                            }

                            // An invalid flag_deactive counts as "0". The text is split on commas,
                            // so "1,3" yields the entries "1" and "3".
                            if (AppManager.isValidJson(proposalObj, "flag_deactive")) {
                                String flagDeactiveStr = proposalObj.getString("flag_deactive");
                                if (!AppManager.isValidString(flagDeactiveStr)) {
                                    flagDeactiveStr = "0";
                                }
                                String arr[] = flagDeactiveStr.split(",");
                                for (int i = 0; i < arr.length; i++) {
                                    flagDeactiveList.add(arr[i]);
                                }
                            }
                        }
                        if (AppManager.isValidJson(recordObj, "Statuses")) {
                            JSONObject statusObj = recordObj.getJSONObject("Statuses");
                            if (AppManager.isValidJson(statusObj, "description")) {
                                statusDescription = statusObj.getString("description") + "";
                                if (!AppManager.isValidString(statusDescription)) {
                                    statusDescription = getResources().getString(R.string.na);
                                }

                            }
                        }
                    }
                } else {
                    // The server's msg is shown as it arrives, even when it is empty.
                    AppManager.showToast(getActivity(), msg);
                    boolean unauthorizedAccess = AppManager.isValidJson(jsonObject, "app_unautorised_access") ? !jsonObject.getBoolean("app_unautorised_access") : false;
                    if (unauthorizedAccess) {
                        UnauthorizedUser unauthorizedUser = new UnauthorizedUser(getActivity());
                        unauthorizedUser.requestLogout();
                    }
                }
                // This also runs after a failure reply, when every value is still null. It then
                // stores a model of nulls in GlobalData and setText(null) leaves the views empty.
                setDetails(statusDescription, labor, parts, freight, tax,
                        other, totalAmount, budget, remainingBudget, ageOfWorkorder, completionTime);
            } catch (JSONException e) {
                // Checks the context because the reply can arrive after the fragment has detached,
                // when getResources would throw an IllegalStateException.
                if (getContext() != null) {
                    msg = getResources().getString(R.string.msg_server_error);
                    AppManager.showToast(getActivity(), msg);

                }
            }

        } else {
            if (getContext() != null) {
                msg = getResources().getString(R.string.msg_server_error);
                AppManager.showToast(getActivity(), msg);
            }
        }
    }

    /**
     * Builds a fresh model each time and replaces the shared one in GlobalData, so values from any
     * earlier proposal are overwritten before the views are refreshed from that store.
     */
    private void setDetails(String statusDescription, String labor, String parts, String freight,
                            String tax, String other, String totalAmount, String budget, String remainingBudget,
                            String ageOfWorkorder, String completionTime) {
        ProposalDetailsModel proposalDetailsModel = new ProposalDetailsModel();
        proposalDetailsModel.setRemaining_budget(remainingBudget);
        proposalDetailsModel.setLabor(labor);
        proposalDetailsModel.setAge_of_workorder(ageOfWorkorder);
        proposalDetailsModel.setParts(parts);
        proposalDetailsModel.setFreight(freight);
        proposalDetailsModel.setTax(tax);
        proposalDetailsModel.setOther(other);
        proposalDetailsModel.setCompletion_time(completionTime);
        proposalDetailsModel.setTotal_amount(totalAmount);
        proposalDetailsModel.setBudget(budget);
        // Stored in the singleton so the same details stay available after this fragment is gone
        // and can be read by setDataInToInterface.
        GlobalData.getInstance().setProposalDetails(proposalDetailsModel);
        setDataInToInterface();
    }

    /**
     * Only request code 0 is handled; any other code is ignored without feedback.
     */
    @Override
    public void serverResponse(String response, int requestCode) {
        switch (requestCode) {
            case 0:
                getProposalResponse(response);
                break;
            default:
                break;
        }
    }

    /**
     * Reads from GlobalData rather than from the parsed values, so it shows whatever model was
     * stored last. If no model is stored, the views are left unchanged.
     */
    private void setDataInToInterface() {
        ProposalDetailsModel proposalDetailsModel = GlobalData.getInstance().getProposalDetailsModel();
        if (proposalDetailsModel != null) {
            laborTextView.setText(proposalDetailsModel.getLabor());
            materialTextView.setText(proposalDetailsModel.getParts());
            freightTextView.setText(proposalDetailsModel.getFreight());
            taxTextView.setText(proposalDetailsModel.getTax());
            otherTextView.setText(proposalDetailsModel.getOther());
            totalTextView.setText(proposalDetailsModel.getTotal_amount());
            budgetTextView.setText(proposalDetailsModel.getBudget());
            remainingBudgetTextView.setText(proposalDetailsModel.getRemaining_budget());
            ageOfWorkorderTextView.setText(proposalDetailsModel.getAge_of_workorder());
            completionTimeTextView.setText(proposalDetailsModel.getCompletion_time());
        }
    }

    /**
     * Required by CallBack but has no effect on this screen.
     */
    @Override
    public void userCallBack(boolean value) {
    }
}
