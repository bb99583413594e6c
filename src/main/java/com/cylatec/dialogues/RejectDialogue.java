/*
 * Shows a dialog that either rejects a work order or reassigns it to a service provider, depending
 * on the mode field. When mode is 1 it fetches providers, lists them with a search box, and
 * tapping one posts the reassign request. Any other mode shows the work order details, a reason
 * picker and a note field, and submit posts the rejection. Every request goes through ApiCall with
 * this dialog as the ApiResponse, and serverResponse sends each reply to its parser by the request
 * code. A successful reply sets DashBoardActivity.isAnyChange, calls callBack and dismisses the
 * dialog.
 */
package com.cylatec.dialogues;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.R;
import com.cylatec.activities.DashBoardActivity;
import com.cylatec.adapters.general.RecyclerTouchListenerOld;
import com.cylatec.adapters.prob.ProbAdapterOld;
import com.cylatec.apiHandlers.ApiCall;
import com.cylatec.apiHandlers.ApiResponse;
import com.cylatec.manager.AppManager;
import com.cylatec.models.Lists;
import com.cylatec.utility.CallBack;
import com.cylatec.utility.UnauthorizedUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RejectDialogue extends Dialog implements View.OnClickListener,com.cylatec.apiHandlers.ApiResponse {
    // Set by RejectListDialogue when a reason has been picked
    public static boolean is_rr_selected= false;
    ApiResponse apiResponse;
    Activity activity;
    TextView txt_close,txt_cancel,txt_submit,txt_h_desc,txt_prob,txt_asset,txt_loc,txt_h_rfd,txt_rr,txt_wo;
    EditText edt_search;
    ImageView img_search;
    LinearLayout lyt_search;
    TextView txt_title;
    ArrayList<Lists> list;
    RecyclerView list_prob;
    ProbAdapterOld probAdapterOld;
    String url;
    String type;
    HashMap<String,String>param,providerLookupParams;
    String wo_id,loc_name,ast_name,problem,status,model;
    /**
     * Only the value 1 selects the provider flow; every other value, including this default 0,
     * shows the reject form.
     */
    int mode=0;
    LinearLayout lyt_top,lyt_bottom;
    TextView txt_note;
    ArrayList<Lists> dec_list;
    /**
     * Set to true only when the picked reason reads "Other", ignoring case; submit then refuses a
     * blank note.
     */
    boolean is_other_mandatory=false;
    CallBack callBack;

    /**
     * Used for the reject form. dec_list supplies the reasons and providerLookupParams stays null.
     * prob_name is shown as the asset and new_prob as the problem.
     */
    public RejectDialogue(Activity activity, int mode, String url, String type, HashMap<String, String> param,
                          String wo_id, String location_name, String prob_name, String new_prob,
                          String status, String model,ArrayList<Lists> dec_list, CallBack callBack) {
        super(activity);
        this.activity = activity;
        this.mode = mode;
        this.url = url;
        this.type = type;
        this.param = param;
        this.wo_id=wo_id;
        loc_name=location_name;
        ast_name=prob_name;
        problem=new_prob;
        this.status=status;
        this.model=model;
        this.dec_list=dec_list;
        this.callBack=callBack;
        // Back presses and outside touches do not close the dialog, so it closes only through
        // txt_close or a reply handler that calls dismiss.
        setCancelable(false);
    }

    /**
     * Used for reassigning. providerLookupParams is the request body for the provider lookup and
     * param is the body for the reassign call.
     */
    public RejectDialogue(Activity activity, int mode, String url, String type, HashMap<String, String> param,
                          HashMap<String, String> providerLookupParams, String wo_id,
                          String loc_name, String ast_name, String problem,
                          String status, String model, CallBack callBack) {
        super(activity);
        this.activity = activity;
        this.mode = mode;
        this.url = url;
        this.type = type;
        this.param = param;
        this.providerLookupParams = providerLookupParams;
        this.wo_id=wo_id;
        this.loc_name=loc_name;
        this.ast_name=ast_name;
        this.problem=problem;
        this.status=status;
        this.model=model;
        this.callBack=callBack;
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.reject);
        // Must run after setContentView, because findViewById only finds views in the inflated
        // layout.
        init();
        // Starts empty; getSpList replaces it with the provider list when that reply arrives.
        list=new ArrayList<>();

        // The provider lookup runs in the background, so the list fills in later through
        // serverResponse with code 1. The top section is hidden and the bottom section shown here;
        // other modes do the reverse.
        if(mode==1){
            getSp();
            txt_title.setText(activity.getResources().getString(R.string.wom_selectServiceProvider));
            lyt_top.setVisibility(View.GONE);
            lyt_bottom.setVisibility(View.VISIBLE);
        }else {
            lyt_top.setVisibility(View.VISIBLE);
            lyt_bottom.setVisibility(View.GONE);
        }

    }

    /**
     * Finds the views and wires listeners for both modes whatever the mode is, so only the
     * visibility set in onCreate decides which controls the user sees.
     */
    private void init() {
        lyt_search=(LinearLayout)findViewById(R.id.lyt_search);
        lyt_search.setVisibility(View.VISIBLE);
        txt_title=(TextView)findViewById(R.id.txt_title);
        txt_title.setText(activity.getResources().getString(R.string.wom_declined));
        img_search=(ImageView)findViewById(R.id.img_search);
        txt_close=(TextView)findViewById(R.id.txt_close);
        txt_close.setOnClickListener(this);

        list_prob = (RecyclerView) findViewById(R.id.list_location);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity);
        list_prob.setLayoutManager(mLayoutManager);
        list_prob.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        list_prob.addOnItemTouchListener(new RecyclerTouchListenerOld(activity, list_prob, new RecyclerTouchListenerOld.ClickListener() {
            @Override
            public void onClick(View view, int position) {

                // Taps on the list do nothing outside mode 1.
                if(mode==1) {
                    // The tapped provider's id is added to the reassign body, and the request is
                    // posted at once with no confirmation step.
                    param.put("service_provider_id", list.get(position).id);
                    setReAssignStatus();
                }

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        lyt_top=(LinearLayout)findViewById(R.id.lyt_top);
        lyt_bottom=(LinearLayout)findViewById(R.id.lyt_bottom);
        txt_h_rfd=(TextView)findViewById(R.id.txt_h_rfd);
        String tmp=activity.getResources().getString(R.string.wom_rfd);
        // Passes the header text with an offset two characters before its end, for example 10 for
        // a 12-character header.
        AppManager.setRedColorAstric(txt_h_rfd,tmp,tmp.length()-2);
        txt_h_desc=(TextView)findViewById(R.id.txt_h_desc);
        txt_h_desc.setText(activity.getResources().getString(R.string.wom_other));
        txt_submit=(TextView)findViewById(R.id.txt_submit);
        txt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // txt_rr shows this placeholder until a reason is picked, so a label that still
                // matches it, ignoring case, means no reason has been chosen yet.
                String chk_txt=activity.getResources().getString(R.string.select);

                String str=txt_rr.getText().toString().trim();
                if (!str.equalsIgnoreCase(chk_txt)) {

                    // When the reason is "Other", a note with only spaces counts as empty and
                    // blocks the request.
                    if (is_other_mandatory) {
                        String note = txt_note.getText().toString();
                        if (note.trim().length() > 0) {
                            // The note keeps its own spaces here: reason "Other" and note "pump
                            // leaking" give "Other pump leaking".
                            str += " " + note;

                            param.put("reject_note", str);
                            setRejectStatus();
                        } else {
                            AppManager.showToast(activity, "Notes field is mandatory");
                        }
                    } else {
                        String note = txt_note.getText().toString().trim();
                        // A blank note still adds the space, so reason "Busy" with no note sends
                        // "Busy ".
                        str += " " + note;

                        param.put("reject_note", str);
                        setRejectStatus();
                    }
                }else
                    AppManager.showToast(activity,"Select reason");

            }
        });

        txt_note=(TextView)findViewById(R.id.txt_note);
        txt_note.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each touch opens a NoteDialogue seeded with the current note text; returning
                // false lets the touch event go on to the view.
                new NoteDialogue(activity,txt_note,5,
                        txt_note.getText().toString().trim()).show();
                return false;
            }
        });

        //work order;
        txt_wo=(TextView)findViewById(R.id.txt_wo);
        // The four detail lines use fixed English prefixes before the values passed to the
        // constructor.
        txt_wo.setText("Work Order #"+wo_id);
        //asset_name
        txt_asset=(TextView)findViewById(R.id.txt_asset);
        txt_asset.setText("Asset : "+ast_name);
        //location name
        txt_loc=(TextView)findViewById(R.id.txt_loc);
        txt_loc.setText("Location : "+loc_name);
        //problem name
        txt_prob=(TextView)findViewById(R.id.txt_prob);
        txt_prob.setText("Problem : "+problem);
        //rejection reason;
        txt_rr=(TextView)findViewById(R.id.txt_rr);
        txt_rr.setText(activity.getResources().getString(R.string.select));
        txt_rr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The picker opens only when at least one reason was supplied.
                if(dec_list.size()>0) {

                    // Both flags are cleared before each open; only a tap on an entry in
                    // RejectListDialogue sets is_rr_selected back to true.
                    is_rr_selected=false;
                    is_other_mandatory=false;
                    final RejectListDialogue rejectListDialogue = new RejectListDialogue(activity, dec_list,
                            txt_rr,txt_rr.getText().toString().trim());
                    // Runs after RejectListDialogue closes, by which time a tap has already
                    // written the picked name into txt_rr.
                    rejectListDialogue.setOnDismissListener(new OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {

                            if(is_rr_selected) {

                                if (txt_rr.getText().toString().trim().equalsIgnoreCase("Other")) {

                                    is_other_mandatory=true;
                                    String hdr_txt=activity.getResources().getString(R.string.wom_others);
                                    // The header switches to the marked text with the same offset
                                    // rule as txt_h_rfd.
                                    AppManager.setRedColorAstric(txt_h_desc,hdr_txt,hdr_txt.length()-2);

                                } else {
                                    is_other_mandatory=false;
                                    // Any other reason puts back the plain, unmarked header.
                                    txt_h_desc.setText(activity.getResources().getString(R.string.wom_other));
                                }

                            }

                        }
                    });
                    rejectListDialogue.show();
                }else{
                    AppManager.showToast(activity,"There is no decline item.");
                }

            }
        });

        img_search=(ImageView)findViewById(R.id.img_search);
        txt_cancel=(TextView)findViewById(R.id.txt_cancel);

        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clearing the text also fires onTextChanged, which filters with an empty string
                // as well.
                edt_search.setText("");
                if (probAdapterOld != null) {
                    probAdapterOld.filter("");
                }
                AppManager.hideSoftKeyboard(activity, v);
            }
        });

        edt_search=(EditText)findViewById(R.id.edt_search);
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The text is trimmed and lowercased with the default locale before it reaches the
                // adapter's filter.
                String text = edt_search.getText().toString().trim()
                        .toLowerCase(Locale.getDefault());
                if (probAdapterOld != null) {
                    probAdapterOld.filter(text);
                }

                // The search icon stays visible either way; only the cancel button changes, and it
                // is shown once the text is not empty.
                if(text.length()<=0){
                    img_search.setVisibility(View.VISIBLE);
                    txt_cancel.setVisibility(View.GONE);
                }else{
                    img_search.setVisibility(View.VISIBLE);
                    txt_cancel.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only txt_close uses this listener; every other clickable view has its own listener.
        switch (v.getId()){

            case R.id.txt_close:
                dismiss();
                break;

        }
    }

    @Override
    public void serverResponse(String result, int apiCode) {
        // These codes match the last argument given to ApiCall: 0 for reject, 1 for the provider
        // list, 2 for reassign. Other codes are ignored.
        switch (apiCode) {
            case 0:
                changeStatusResponse(result);
                break;
            case 1:
                getSpList(result);
                break;

            case 2:
                setReAssignStatusResponse(result);
                break;
        }
    }

    private void setRejectStatus() {

        if (AppManager.isConnectingToInternet(activity)) {
            // The caller's type goes in the same argument where getSp passes "post".
            new ApiCall(activity, param, this, 0).execute(url,type);
        }
        else  {
            AppManager.showToast(activity,activity.getResources().getString(R.string.msg_no_internet));
        }
    }

    private void setReAssignStatus() {
        if (AppManager.isConnectingToInternet(activity)) {
            new ApiCall(activity, param, this, 2).execute(url,type);
        } else {
            AppManager.showToast(activity,activity.getResources().getString(R.string.msg_no_internet));
        }
    }

    private void setReAssignStatusResponse(String result) {
        // Both default to empty, so a reply without status takes the failure branch and shows an
        // empty toast.
        String  status = "", msg = "";
        if(result!=null) {
            try {
                JSONObject object = new JSONObject(result);
                // isNull is true for a key that is missing or holds JSON null, so either case
                // keeps the default.
                if (!object.isNull("status")) {
                    if (object.has("status")) {
                        status = object.getString("status");
                    }
                }
                if (!object.isNull("msg")) {
                    if (object.has("msg")) {
                        msg = object.getString("msg");
                    }
                }
                if (status.equalsIgnoreCase("Success")) {
                    AppManager.showToast(activity, msg);
                    DashBoardActivity.isAnyChange=true;
                    callBack.userCallBack(true);
                    dismiss();
                } else {
                    AppManager.showToast(activity, msg);
                    // Logout is requested only when the reply has app_unautorised_access set to
                    // false; a missing key leaves tag true.
                    boolean tag=true;
                    if(AppManager.isValidJson(object,"app_unautorised_access")){
                        tag=object.getBoolean("app_unautorised_access");
                    }
                    if(!tag) {
                        (new UnauthorizedUser(activity)).requestLogout();
                    }
                }

            } catch (JSONException e) {
                // A reply that cannot be parsed shows the server error and leaves the dialog open,
                // so the user can tap another provider.
                e.printStackTrace();
                AppManager.showToast(activity,activity.getResources().getString(R.string.msg_server_error));
            }

        }else{
            AppManager.showToast(activity,activity.getResources().getString(R.string.msg_server_error));

        }
    }

    private void getSp(){
        if (AppManager.isConnectingToInternet(activity)) {
            // The endpoint is built from the base URL, the path and the method name. It is posted
            // with providerLookupParams, not param.
            String completeUrl=AppManager.getCompleteUrl("https://api.vendor.example/", "WebServices/", "SpByProblemtype");
            // Code 1 sends the reply to getSpList.
            new ApiCall(activity, providerLookupParams, this, 1).execute(completeUrl,"post");
        }
        else  {
            AppManager.showToast(activity,activity.getResources().getString(R.string.msg_no_internet));
        }
    }

    private void getSpList(String result){
            if (result != null) {
                // A new list is built on each reply, and this same object goes to the adapter and
                // is read by the list's touch listener.
                list = new ArrayList<>();
                try {

                    JSONObject object = new JSONObject(result);
                    String status = "";
                    String msg = "";
                    if (object.has("status")) {
                        status = object.getString("status");
                    }
                    if (object.has("msg")) {
                        msg = object.getString("msg");
                    }
                    if (status.equalsIgnoreCase("Success")) {
                        if (object.has("data")) {
                            JSONObject data = object.getJSONObject("data");
                            if (data.has("serviceproviders")) {
                                JSONArray array = data.getJSONArray("serviceproviders");
                                for (int i = 0; i < array.length(); i++) {
                                    // Each array element is parsed again from its string form into
                                    // a JSONObject.
                                    JSONObject provider = new JSONObject(String.valueOf(array.get(i)));
                                    Lists lists = null;
                                    // A provider with no usable value shows as "None", and one
                                    // with no usable key gets an empty id.
                                    String name = "None", id = "";

                                    if (provider.has("value")) {
                                        name = provider.getString("value");
                                        if(!AppManager.isValidString(name)){
                                            name="None";
                                        }
                                    }
                                    if (provider.has("key")) {
                                        id = provider.getString("key");
                                        if(!AppManager.isValidString(id)){
                                            id="";
                                        }
                                    }
                                    lists = new Lists(name, id);
                                    list.add(lists);
                                }
                            }
                        }
                        // A successful reply with no data or no providers still ends with a toast
                        // and closes the dialog.
                        if (list.size() > 0) {
                            probAdapterOld = new ProbAdapterOld(activity, list);
                            list_prob.setAdapter(probAdapterOld);
                        }else{
                            AppManager.showToast(activity,"No service provider available.");
                            dismiss();
                        }
                    } else {
                        AppManager.showToast(activity, msg);
                        boolean tag=true;
                        if(AppManager.isValidJson(object,"app_unautorised_access")){
                            tag=object.getBoolean("app_unautorised_access");
                        }
                        // Unlike the other two parsers, a failed reply that does not force logout
                        // also closes the dialog.
                        if(!tag){
                            (new UnauthorizedUser(activity)).requestLogout();
                        }else{
                            dismiss();
                        }
                    }

                } catch (JSONException e) {
                    // A parse error leaves the dialog open with no adapter set, so the list stays
                    // empty.
                    e.printStackTrace();
                    AppManager.showToast(activity,"Server not responding, Please try later.");
                }

            }else{
                // A null reply closes the dialog before the toast is shown.
                dismiss();
                AppManager.showToast(activity,"Server not responding, Please try later.");

            }
    }


    /**
     * Handles the reply to the rejection; a failed reply leaves the dialog open so the user can
     * edit and submit again.
     */
    private void changeStatusResponse(String result) {
        if(result!=null) {
            try {

                JSONObject object = new JSONObject(result);
                String status = "";
                String msg = "";
                if (!object.isNull("status")) {
                    if (object.has("status")) {
                        status = object.getString("status");
                    }
                }
                if (!object.isNull("msg")) {
                    if (object.has("msg")) {
                        msg = object.getString("msg");
                    }
                }
                if (status.equalsIgnoreCase("Success")) {
                    DashBoardActivity.isAnyChange = true;
                    AppManager.showToast(activity, msg);
                    // The callback is optional on this path and is skipped when null.
                    if (callBack != null) {
                        callBack.userCallBack(true);
                    }
                    dismiss();
                } else {
                    AppManager.showToast(activity, msg);
                    boolean tag=true;
                    if(AppManager.isValidJson(object,"app_unautorised_access")){
                        tag=object.getBoolean("app_unautorised_access");
                    }
                    if(!tag){
                        (new UnauthorizedUser(activity)).requestLogout();
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
                AppManager.showToast(activity,activity.getResources().getString(R.string.msg_server_error));
            }

        }else{
            AppManager.showToast(activity,activity.getResources().getString(R.string.msg_server_error));

        }
    }
}
