/*
 * Lists the price quotes for one request-for-pricing, whose id is read from the host activity's
 * "_id" intent extra. getRequestPqList posts the id through ApiCall with code 0. serverResponse
 * hands the reply to getResponsePqList, which rebuilds the list through initList and fills it with
 * one RfpPqModel per proposal. Tapping a row wires that row's accept, reject and more-info icons
 * to dialogs that carry a status-update request. The fragment is passed to those dialogs as the
 * CallBack, and userCallBack(true) reloads the list. The phone callback and the permission result
 * both lead to callPhone, which keeps the number in `number` so a call can be retried once
 * permission is granted.
 */
package com.cylatec.fragments.management;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cylatec.R;
import com.cylatec.adapters.rfp.RfpPqlistAdapterOld;
import com.cylatec.apiHandlers.ApiCall;
import com.cylatec.apiHandlers.ApiResponse;
import com.cylatec.dialogues.AlertDialogue;
import com.cylatec.dialogues.NoteDialogue;
import com.cylatec.helper.RecyclerItemClickListenerHelper;
import com.cylatec.manager.AppManager;
import com.cylatec.manager.PermissionManager;
import com.cylatec.manager.PreferencesManager;
import com.cylatec.utility.CallBack;
import com.cylatec.utility.PhoneCallBack;
import com.cylatec.utility.PriceQuoteActionIcons;
import com.cylatec.utility.RfpPqModel;
import com.cylatec.utility.UnauthorizedUser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ManagementPqFragment extends Fragment implements ApiResponse, CallBack, PhoneCallBack {

    LinearLayout lyt_save;
    RfpPqlistAdapterOld rfpPqlistAdapterOld;
    RecyclerView rvPq;
    SwipeRefreshLayout srlList;
    ArrayList<RfpPqModel> rfpPqModels;
    /**
     * The last number passed to callPhone, kept so onRequestPermissionsResult can retry the call.
     */
    String number = "";

    public ManagementPqFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.management_pq, container, false);
        // init runs here rather than in onViewCreated, so the first load starts as soon as the
        // view is inflated.
        init(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the tab becomes visible while resumed, it hides the host activity's save bar and
        // fetches the list again.
        if (isVisibleToUser && isResumed()) {
            lyt_save = (LinearLayout) getActivity().findViewById(R.id.lyt_save);
            lyt_save.setVisibility(View.GONE);
            getRequestPqList();
        }
    }

    private void init(View view) {
        rvPq = view.findViewById(R.id.rvPq);
        rvPq.addOnItemTouchListener(new RecyclerItemClickListenerHelper(getContext(), rvPq, new RecyclerItemClickListenerHelper.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads from rfpPqModels, which only exists once initList has run after a
                // successful response.
                RfpPqModel rfpPqModel = rfpPqModels.get(position);
                // The icon listeners are attached while this tap is handled, so a row's icons
                // respond only after the row itself has been tapped.
                updateStatus(view, rfpPqModel);

            }
            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));

        srlList = view.findViewById(R.id.srlList);
        srlList.setColorSchemeResources(R.color.colorAccent);
        srlList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is not stopped here; getResponsePqList stops it when the reply
                // arrives.
                getRequestPqList();
            }
        });
        getRequestPqList();
    }

    /**
     * Finds the three action icons inside the tapped row's view and binds each to a handler for
     * that row's ids. The ids are copied into finals because the anonymous listeners capture them.
     */
    private void updateStatus(View view, RfpPqModel model) {
        final String rfpId = model.rfpId;
        // The proposal id sent as rfp_proposal_id is read from the model's priceQuote field.
        final String rfpPqId = model.priceQuote;
        ImageView imgAccept = view.findViewById(R.id.imgAccept);
        ImageView imgReject = view.findViewById(R.id.imgReject);
        ImageView imgMoreInfo = view.findViewById(R.id.imgMoreInfo);

        imgAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rfpAccept(rfpId, rfpPqId);
            }
        });

        imgReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rfpReject(rfpId, rfpPqId);
            }
        });

        imgMoreInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rfpMi(rfpId, rfpPqId);
            }
        });
    }

    private void rfpAccept(String rfpId, String rfpProposalId) {
        HashMap<String, String> param = new HashMap<>();
        // The role id comes from preferences and is an empty string when none is stored.
        String roleId = PreferencesManager.getInstance().getPreferencesString("role_id", "");
        param.put("role_id", roleId);
        param.put("rfp_id", rfpId);
        param.put("status", "Accept");
        param.put("rfp_proposal_id", rfpProposalId);

        String completeUrl = AppManager.getCompleteUrl("https://appapi.example/", "WebServices/", "RFPProposalStatusUpdate");
        // The confirmation dialog receives the parameters, endpoint, method and this fragment as
        // its CallBack. A successful userCallBack then reloads the list.
        AlertDialogue dialogue = new AlertDialogue(getActivity(), param, completeUrl, "post", "Do you want to APPROVE this Price Quote?", "", "RFP", false, R.drawable.img_gap, getActivity().getResources().getString(R.string.alt_approve), this);
        dialogue.show();
    }

    /**
     * The same as rfpAccept except for the status "Reject" and the use of NoteDialogue with mode 4
     * instead of a confirmation dialog.
     */
    private void rfpReject(String rfpId, String rfpProposalId) {
        final HashMap<String, String> param = new HashMap<>();
        String roleId = PreferencesManager.getInstance().getPreferencesString("role_id", "");
        param.put("role_id", roleId);
        param.put("rfp_id", rfpId);
        param.put("status", "Reject");
        param.put("rfp_proposal_id", rfpProposalId);

        final String completeUrl = AppManager.getCompleteUrl("https://appapi.example/", "WebServices/", "RFPProposalStatusUpdate");
        NoteDialogue dialogue = new NoteDialogue(getActivity(), param, 4, completeUrl, "post", "", "RFP", false, this);
        dialogue.show();
    }

    /**
     * The same as rfpReject except for the status "More Info".
     */
    private void rfpMi(String rfpId, String rfpProposalId) {
        final HashMap<String, String> param = new HashMap<>();
        String roleId = PreferencesManager.getInstance().getPreferencesString("role_id", "");
        param.put("role_id", roleId);
        param.put("rfp_id", rfpId);
        param.put("status", "More Info");
        param.put("rfp_proposal_id", rfpProposalId);

        final String completeUrl = AppManager.getCompleteUrl("https://appapi.example/", "WebServices/", "RFPProposalStatusUpdate");
        NoteDialogue dialogue = new NoteDialogue(getActivity(), param, 4, completeUrl, "post", "", "RFP", false, this);
        dialogue.show();
    }

    /**
     * A fresh list and adapter are created on every successful response, so a reload replaces the
     * rows instead of appending to them. The adapter also receives this fragment, which implements
     * both callbacks.
     */
    private void initList() {
        rfpPqModels = new ArrayList<>();
        rfpPqlistAdapterOld = new RfpPqlistAdapterOld(getContext(), rfpPqModels, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

        rvPq.setAdapter(rfpPqlistAdapterOld);
        rvPq.setLayoutManager(linearLayoutManager);

    }

    private void getRequestPqList() {
        String completeUrl = AppManager.getCompleteUrl("https://appapi.example/", "WebServices/", "RfpProposal");
        // getStringExtra returns null when "_id" is absent, and that null is then put into the
        // parameters.
        String rfpId = getActivity().getIntent().getStringExtra("_id");
        if (AppManager.isConnectingToInternet(getActivity())) {
            HashMap<String, String> params = new HashMap<>();
            params.put("rfp_id", rfpId);
            ApiCall apiCall = new ApiCall(getActivity(), params, this, 0);
            apiCall.execute(completeUrl, "post");
        } else {
            AppManager.showToast(getActivity(), "Please check your internet connection.");
        }
    }

    private void getResponsePqList(String responseJson) {
        // The spinner is stopped here because onRefresh only starts the request.
        if (srlList.isRefreshing()) {
            srlList.setRefreshing(false);
        }
        if (responseJson != null) {
            try {
                JSONObject jsonObject = new JSONObject(responseJson);

                String status = "", msg = "";
                double approvalLimit = 0.0;

                if (AppManager.isValidJson(jsonObject, "status")) {
                    status = jsonObject.getString("status");

                }
                if (AppManager.isValidJson(jsonObject, "msg")) {
                    msg = jsonObject.getString("msg");
                }
                // approval_limit may arrive as a String, Integer, Long or Double and is normalised
                // to a double. Any other type, or a non-numeric string, leaves 0.0.
                if (AppManager.isValidJson(jsonObject, "approval_limit")) {
                    Object obj = jsonObject.get("approval_limit");
                    if (obj != null) {
                        if (obj instanceof String) {
                            String approvalLimitText = jsonObject.getString("approval_limit");
                            try {
                                approvalLimit = Double.parseDouble(approvalLimitText);
                            } catch (NumberFormatException e) {
                                approvalLimit = 0.0;
                            }
                        } else if (obj instanceof Integer) {
                            approvalLimit = jsonObject.getInt("approval_limit");
                        } else if (obj instanceof Double) {
                            approvalLimit = jsonObject.getDouble("approval_limit");
                        } else if (obj instanceof Long) {
                            approvalLimit = jsonObject.getDouble("approval_limit");
                        }
                    }
                }
                // A successful response without "RfpProposals" leaves the current list and adapter
                // untouched.
                if (status.equalsIgnoreCase("Success")) {
                    if (AppManager.isValidJson(jsonObject, "RfpProposals")) {
                        initList();
                        JSONArray rfpPqList = jsonObject.getJSONArray("RfpProposals");
                        for (int i = 0; i < rfpPqList.length(); i++) {
                            JSONObject rfpPqObject = rfpPqList.getJSONObject(i);

                            String rfpId = "";
                            String rfpProposalId;
                            String completionTime;
                            String dateCreated;
                            String totalAmount;
                            String companyName;
                            String priceQuoteStatus;
                            String statusId = "";
                            String companyContact;
                            PriceQuoteActionIcons priceQuoteActionIcons;


                            //rfp proposal data
                            if (AppManager.isValidJson(rfpPqObject, "RfpProposal")) {
                                JSONObject rfpPropositionObject = rfpPqObject.getJSONObject("RfpProposal");
                                rfpProposalId = AppManager.isValidJson(rfpPropositionObject, "rfp_proposal_id") ? rfpPropositionObject.getString("rfp_proposal_id") : "None";
                                // rfpId falls back to an empty string, not "None"; the model keeps
                                // it for the status-update requests.
                                rfpId = AppManager.isValidJson(rfpPropositionObject, "request_for_pricing_id") ? rfpPropositionObject.getString("request_for_pricing_id") : "";
                                completionTime = AppManager.isValidJson(rfpPropositionObject, "completion_time") ? rfpPropositionObject.getString("completion_time") : "None";
                                dateCreated = AppManager.isValidJson(rfpPropositionObject, "date_created") ? rfpPropositionObject.getString("date_created") : "None";
                                totalAmount = AppManager.isValidJson(rfpPropositionObject, "total_amount") ? rfpPropositionObject.getString("total_amount") : "None";
                            } else {
                                rfpProposalId = "None";
                                completionTime = "None";
                                dateCreated = "None";
                                totalAmount = "None";
                            }

                            // The contact starts as the na_na resource string and only changes
                            // when phone_number is present.
                            companyContact=getString(R.string.na_na);
                            //company data
                            if (AppManager.isValidJson(rfpPqObject, "UserProfile")) {
                                JSONObject userProfileObj = rfpPqObject.getJSONObject("UserProfile");
                                companyName = AppManager.isValidJson(userProfileObj, "company_name") ? userProfileObj.getString("company_name") : "None";
                                companyContact =AppManager.isValidJson(userProfileObj, "phone_number")?userProfileObj.getString("phone_number"):companyContact;
                            } else {
                                companyName = "None";

                            }

                            //status data
                            if (AppManager.isValidJson(rfpPqObject, "Status")) {
                                JSONObject statusObject = rfpPqObject.getJSONObject("Status");
                                priceQuoteStatus = AppManager.isValidJson(statusObject, "description") ? statusObject.getString("description") : "None";
                                // statusId stays empty when the Status object or its status_id is
                                // missing.
                                statusId = AppManager.isValidJson(statusObject, "status_id") ? statusObject.getString("status_id") : "";
                            } else {
                                priceQuoteStatus = "None";
                            }

                            //action icon object
                            if(AppManager.isValidJson(rfpPqObject, "action_icons")){
                                JSONObject ActionIconObject = rfpPqObject.getJSONObject("action_icons");
                                // Each icon flag defaults to 0 when its key is missing.
                                int accept=AppManager.isValidJson(ActionIconObject, "accept")?ActionIconObject.getInt("accept"):0;
                                int reject=AppManager.isValidJson(ActionIconObject, "reject")?ActionIconObject.getInt("reject"):0;
                                int moreInfo=AppManager.isValidJson(ActionIconObject, "more_info")?ActionIconObject.getInt("more_info"):0;
                                priceQuoteActionIcons =new PriceQuoteActionIcons(accept,reject,moreInfo);
                            } else{
                                // A row without action_icons passes null to its model.
                                priceQuoteActionIcons=null;
                            }

                            // The same response-wide approvalLimit goes into every row.
                            RfpPqModel rfpPqModel = new RfpPqModel(rfpId, rfpProposalId, companyName, completionTime, dateCreated, priceQuoteStatus,statusId, totalAmount, approvalLimit,companyContact,priceQuoteActionIcons);
                            rfpPqModels.add(rfpPqModel);
                        }

                        rfpPqlistAdapterOld.notifyDataSetChanged();
                        // After filling, an empty result shows the no-record image and any other
                        // result a white background.
                        if(rfpPqModels.size()>0){
                            rvPq.setBackgroundColor(getActivity().getResources().getColor(R.color.appWhite));
                        } else{
                            rvPq.setBackgroundResource(R.drawable.img_no_record);
                        }
                        


                    }
                } else {
                    AppManager.showToast(getActivity(), msg);
                    boolean unauthorized = false;
                    if (AppManager.isValidJson(jsonObject, "app_unautorised_access")) {
                        // Logout is requested only when the key is present and false, because the
                        // flag is negated.
                        unauthorized = !jsonObject.getBoolean("app_unautorised_access");
                    }
                    if (unauthorized) {
                        UnauthorizedUser unauthorizedUser = new UnauthorizedUser(getActivity());
                        unauthorizedUser.requestLogout();
                    }
                }

            } catch (JSONException e) {
                // On a parse error the exception is dropped and the list stays as it was; only a
                // toast is shown.
                AppManager.showToast(getActivity(), "Server not responding, Please try later.");

            }
        } else {
            AppManager.showToast(getActivity(), "Server not responding, Please try later.");
        }
    }

    @Override
    public void serverResponse(String responseJson, int code) {
        if (code == 0) {
            getResponsePqList(responseJson);

        }

    }

    @Override
    public void userCallBack(boolean success) {
        if (success) {
            getRequestPqList();
        }
    }

    private void callPhone(String number) {
        // Saved before the permission check so onRequestPermissionsResult can call again with the
        // same number.
        this.number = number;
        // The call only goes ahead when PermissionManager.askForPhonePermission returns true;
        // otherwise it waits for the permission result.
        if (PermissionManager.askForPhonePermission(getActivity())) {
            if (AppManager.isValidString(number)) {
                // ACTION_CALL with a tel: URI places the call directly instead of opening the
                // dialer.
                Intent intentCall = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                // If CALL_PHONE is still not granted here, the method returns without calling and
                // without any message.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                startActivity(intentCall);
            } else {
                AppManager.showToast(getActivity(), getString(R.string.call_unvalid_number));
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 121 is handled. When the first result is granted, it retries with the
        // number saved in callPhone.
        if (requestCode == 121) {
            if (grantResults.length > 0) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhone(number);
                }
            }
        }
    }

    @Override
    public void userCallBack(boolean success, String phoneNumber) {
        if(success){
            callPhone(phoneNumber);
        }
    }
}
